/*
 * Wraps another response listener and decrypts the body with XXTEA and EncryptHelper.KEY before
 * forwarding it. The success path and the error path follow the same rule. The wrapped listener's
 * return value becomes this listener's result.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.helper.EncryptHelper;

public final class EncryptedResponseListener implements ResponseListener{
	
	final ResponseListener listener;
	
	public EncryptedResponseListener(ResponseListener listener){
		this.listener = listener;
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String result, Object... params) {
		
		// On the default host any non-empty body is decrypted, and on another host only when the
		// encryption setting is on. A null or empty body passes through unchanged.
		if(RequestDataHelper.isHostDefault()){
			//默认服务器
			result = Helper.isNotEmpty(result) ? EncryptHelper.decryptWithcXXTEA(result, EncryptHelper.KEY) : result;
		}else{
			//自有服务器，根据设置决定是否加密
			result = Helper.isNotEmpty(result) && RequestDataHelper.getSettingEncrpy() ? EncryptHelper.decryptWithcXXTEA(result, EncryptHelper.KEY) : result;
		}
		
		// With no wrapped listener the result is false.
		return Helper.isNotNull(listener) ? listener.onResponseSuccess(requestCode, result, params) : false;
	}

	@Override
	public boolean onResponseError(int requestCode, String result, VolleyError error, Object... params) {
		
		// Error bodies are decrypted under the same host rule, so the wrapped listener receives
		// plain text.
		if(RequestDataHelper.isHostDefault()){
			//默认服务器
			result = Helper.isNotEmpty(result) ? EncryptHelper.decryptWithcXXTEA(result, EncryptHelper.KEY) : result;
		}else{
			//自有服务器，根据设置决定是否加密
			result = Helper.isNotEmpty(result) && RequestDataHelper.getSettingEncrpy() ? EncryptHelper.decryptWithcXXTEA(result, EncryptHelper.KEY) : result;
		}
		
		// With no wrapped listener the result is false.
		return Helper.isNotNull(listener) ? listener.onResponseError(requestCode, result, error, params) : false;
	}
	
}
