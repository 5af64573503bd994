/*
 * Gson type token that captures the full type PluginAllocationInfoListRespEntity, so a
 * plugin-allocation list response can be parsed into that class.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.PluginAllocationInfoListRespEntity;
import master.com.tmiao.android.gamemaster.ui.view.PluginsListLayout;

public class PluginAllocationTypeToken extends
		TypeToken<PluginAllocationInfoListRespEntity> {
	final PluginsListLayout layout;

	public PluginAllocationTypeToken(PluginsListLayout layout) {
		this.layout = layout;
	}
}
