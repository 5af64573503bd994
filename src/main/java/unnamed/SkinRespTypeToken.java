/*
 * Subclassing Gson's TypeToken captures SkinRespEntity as the type, so getType() yields it for
 * parsing; the instance also holds the SkinSettingView passed in.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.SkinRespEntity;
import master.com.tmiao.android.gamemaster.ui.view.SkinSettingView;

public class SkinRespTypeToken extends TypeToken<SkinRespEntity> {

	final SkinSettingView skinView;

	public SkinRespTypeToken(SkinSettingView skinView) {
		this.skinView = skinView;
	}

}
