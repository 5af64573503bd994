/*
 * Turns the config response into the global GameMaster config. On success the JSON is parsed into
 * a ConfigRespEntity and its data is stored, while a null parse or a network error sets the config
 * to null and reports false.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;

import master.com.tmiao.android.gamemaster.GameMaster;
import master.com.tmiao.android.gamemaster.entity.resp.ConfigRespEntity;

public final class ConfigResponseListener implements ResponseListener {

	@Override
	public boolean onResponseSuccess(int requestCode, String result, Object... params) {
		
		// ConfigTypeToken supplies the generic type so parsing yields a ConfigRespEntity.
		ConfigRespEntity mRespEntity = JsonHelper.fromJson(result, new ConfigTypeToken(this).getType());
		if(Helper.isNull(mRespEntity)){
			GameMaster.setConfig(null);
			return false;
		}
		
		GameMaster.setConfig(mRespEntity.getData());
		return true;
	}

	@Override
	public boolean onResponseError(int code, String response, VolleyError error, Object... params) {
		GameMaster.setConfig(null);
		return false;
	}

}
