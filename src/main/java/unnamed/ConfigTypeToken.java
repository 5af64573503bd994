/*
 * Gson TypeToken subclass that captures ConfigRespEntity as a runtime Type for JSON parsing,
 * holding the listener that created it.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.ConfigRespEntity;

class ConfigTypeToken extends TypeToken<ConfigRespEntity> {
	final ConfigResponseListener listener;
	ConfigTypeToken(ConfigResponseListener listener) {
		this.listener = listener;
	}
}
