package master.com.tmiao.android.gamemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tallarix.woodpecker.R;

import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.helper.ScreenShotHelper;

/**
 * 截屏服务: 用root执行screencap，结果以 MasterConstant.Action.TAKE_PHOTO_RESULT 广播
 */
public class TakeScreenShotService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// root检查与命令会阻塞，放到线程中执行
		new Thread(new Runnable() {
			@Override
			public void run() {
				String filePath = ScreenShotHelper.getScreenShotSavePath() + System.currentTimeMillis() + ".png";
				ShotResultListener listener = new ShotResultListener(TakeScreenShotService.this, filePath);
				int resultCode = ScreenShotHelper.takeScreenShotWithRoot(filePath, listener);
				// 0: 命令已执行，结果由listener返回
				if (resultCode != 0) {
					listener.sendResult(resultCode, resultCode == 1 ? getString(R.string.master_error_no_support) : null);
				}
			}
		}).start();
		return START_NOT_STICKY;
	}

	/**
	 * 截屏命令的结果: 广播结果码、文件名与失败原因，然后结束服务
	 */
	static class ShotResultListener implements ResultListener {

		final Service service;
		final String filePath;

		ShotResultListener(Service service, String filePath) {
			this.service = service;
			this.filePath = filePath;
		}

		@Override
		public void resultSuccess(int resultCode) {
			sendResult(0, null);
		}

		@Override
		public void resultFail(String output) {
			sendResult(-1, output);
		}

		@Override
		public void resultOutPut(String output) {
		}

		void sendResult(int resultCode, String reason) {
			Intent intent = new Intent(MasterConstant.Action.TAKE_PHOTO_RESULT);
			intent.putExtra("TAKE_PHOTO_RESULT", resultCode);
			intent.putExtra("TAKESCREEN_FILENAME", filePath);
			intent.putExtra("reason", reason);
			service.sendBroadcast(intent);
			service.stopSelf();
		}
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
