/*
 * Decorates a response listener by decrypting the body with XXTEA and EncryptHelper.KEY before
 * passing it on. The same rule runs for success and error callbacks. The wrapped listener's answer
 * becomes the returned value.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;
import com.tandy.android.fw2.utils.Helper;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.helper.EncryptHelper;

public final class HostDecryptListener implements ResponseListener{
	
	final ResponseListener listener;
	
	public HostDecryptListener(ResponseListener listener){
		this.listener = listener;
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String result, Object... params) {
		
		// The default host decrypts every non-empty body, and a custom host decrypts only when the
		// encryption setting is enabled. Null or empty bodies are forwarded as they are.
		if(RequestDataHelper.isHostDefault()){
			//默认服务器
			result = Helper.isNotEmpty(result) ? EncryptHelper.decryptWithcXXTEA(result, EncryptHelper.KEY) : result;
		}else{
			//自有服务器，根据设置决定是否加密
			result = Helper.isNotEmpty(result) && RequestDataHelper.getSettingEncrpy() ? EncryptHelper.decryptWithcXXTEA(result, EncryptHelper.KEY) : result;
		}
		
		// A missing wrapped listener yields false.
		return Helper.isNotNull(listener) ? listener.onResponseSuccess(requestCode, result, params) : false;
	}

	@Override
	public boolean onResponseError(int requestCode, String result, VolleyError error, Object... params) {
		
		// Error bodies go through the same host-dependent decryption before being forwarded.
		if(RequestDataHelper.isHostDefault()){
			//默认服务器
			result = Helper.isNotEmpty(result) ? EncryptHelper.decryptWithcXXTEA(result, EncryptHelper.KEY) : result;
		}else{
			//自有服务器，根据设置决定是否加密
			result = Helper.isNotEmpty(result) && RequestDataHelper.getSettingEncrpy() ? EncryptHelper.decryptWithcXXTEA(result, EncryptHelper.KEY) : result;
		}
		
		// A missing wrapped listener yields false.
		return Helper.isNotNull(listener) ? listener.onResponseError(requestCode, result, error, params) : false;
	}
	
}
