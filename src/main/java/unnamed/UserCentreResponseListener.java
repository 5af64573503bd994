package unnamed;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;

import master.com.tmiao.android.gamemaster.data.CurrentUser;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.helper.EncryptHelper;

import org.json.JSONObject;

/**
 * Decrypts the user-centre response with its own key, loads the current user, then requests the
 * game gift with giftListener as callback.
 */
public final class UserCentreResponseListener implements ResponseListener {

	final ResponseListener giftListener;

	public UserCentreResponseListener(ResponseListener listener) {
		giftListener = listener;
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String result,
			Object... params) {

		String json = EncryptHelper.decryptWithcXXTEA(result,
				EncryptHelper.KEY_USER_CENTRE);
		try {

			JSONObject jSONObject = new JSONObject(json);

			// Parse failures are printed and reported as false.
			CurrentUser.getInstance().born(jSONObject.optString("Data"));

			RequestDataHelper.requestGetGameGift(3839, giftListener);
			String sMsg = jSONObject.optString("ResultMessage");

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String result,
			VolleyError error, Object... params) {
		return false;
	}

}
