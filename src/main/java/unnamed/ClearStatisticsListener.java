/*
 * Response callback that empties the local statistics table when a request succeeds, without
 * reading the response body.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.helper.ResponseListener;

import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;

public final class ClearStatisticsListener implements ResponseListener {

	@Override
	public boolean onResponseSuccess(int requestCode, String result, Object... params) {
		DbHelper.getDb().clearTable(StatisticsInfoDbEntity.class);
		return true;
	}

	@Override
	public boolean onResponseError(int code, String response, VolleyError error, Object... params) {
		// An error leaves the table untouched, and both callbacks return true.
		return true;
	}

}
