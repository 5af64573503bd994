package master.com.tmiao.android.gamemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 截屏服务
 */
public class TakeScreenShotService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 根命令的结果回调: 成功的退出码、失败的输出、逐行输出
	 */
	public static interface ResultListener {
		void resultSuccess(int resultCode);

		void resultFail(String output);

		void resultOutPut(String output);
	}
}
