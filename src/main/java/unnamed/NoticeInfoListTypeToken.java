/*
 * Gson type token that captures the full type NoticeInfoListRespEntity, so a notice-list response
 * can be parsed into that class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.NoticeInfoListRespEntity;
import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;

public class NoticeInfoListTypeToken extends
		TypeToken<NoticeInfoListRespEntity> {
	final PluginsListLayout layout;

	public NoticeInfoListTypeToken(PluginsListLayout layout) {
		this.layout = layout;
	}
}
