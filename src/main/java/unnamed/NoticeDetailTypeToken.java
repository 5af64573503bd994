/*
 * Gson type token that captures the full type NoticeDetailRespEntity, so a notice-detail response
 * can be parsed into that class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.NoticeDetailRespEntity;
import master.com.tmiao.android.gamemaster.ui.view.NoticeDetailView;

public class NoticeDetailTypeToken extends TypeToken<NoticeDetailRespEntity> {
	final NoticeDetailView view;
	public NoticeDetailTypeToken(NoticeDetailView view) {
		this.view = view;
	}
}
