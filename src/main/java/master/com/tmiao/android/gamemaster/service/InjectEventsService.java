package master.com.tmiao.android.gamemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.tandy.android.fw2.utils.PreferencesHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.com.stericson.RootTools.RootTools;
import master.com.stericson.RootTools.execution.CommandCapture;
import master.com.stericson.RootTools.execution.Shell;
import master.com.tmiao.android.gamemaster.constant.MasterConstant;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import wei.mark.standout.StandOutWindow;

/**
 * 触屏事件录制与回放服务。录制时 getevent -t 把输入设备的事件写入文件，回放时按记录的时间间隔用
 * sendevent 写回。ACTION_INFO 给出文件与类型，Logo 的点击发 ACTION_START / ACTION_STOP；
 * 会话结束时回复 Logo 10002，服务自行结束会话（回放完毕、出错）时回复 10003。
 */
public class InjectEventsService extends Service {

	/** getevent -t 的一行: "[   12345.678901] /dev/input/event1: 0003 0035 000001c2" */
	private static final Pattern EVENT = Pattern.compile("^\\[\\s*(\\d+)\\.(\\d{6})\\]\\s*(\\S+):\\s+([0-9a-fA-F]+)\\s+([0-9a-fA-F]+)\\s+([0-9a-fA-F]+)");

	private static final String KILL = "kill $INJECT_EVENTS_PID";

	private final Handler handler = new Handler();

	private String filePath;

	private String type;

	private boolean recording;

	private Thread replayThread;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if ("ACTION_INIT".equals(action)) {
			init();
		} else if ("ACTION_INFO".equals(action)) {
			filePath = intent.getStringExtra("EXTRA_FILE_PATH");
			type = intent.getStringExtra("EXTRA_TYPE");
		} else if ("ACTION_START".equals(action)) {
			if ("TYPE_RECORD".equals(type)) {
				record();
			} else if ("TYPE_REPLAY".equals(type)) {
				replay();
			}
		} else if ("ACTION_STOP".equals(action)) {
			stop();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		stopWork();
		super.onDestroy();
	}

	/** 根 shell 里有 getevent 与 sendevent 即准备好，以后不再初始化 */
	private void init() {
		Shell shell = openShell();
		if (shell != null) {
			shell.add(new CommandCapture(0, "command -v getevent && command -v sendevent") {
				@Override
				public void commandCompleted(int id, int exitCode) {
					if (exitCode == 0) {
						PreferencesHelper.getInstance().putBoolean("FIRST_INIT_INJECTEVENT", false);
					}
				}
			});
		}
	}

	private void record() {
		Shell shell = openShell();
		if (shell == null) {
			endSession(MasterConstant.RequestCode.RESET_INJECTTING);
			return;
		}
		recording = true;
		shell.add(new CommandCapture(0, "getevent -t > '" + filePath + "' & INJECT_EVENTS_PID=$!"));
	}

	private void replay() {
		final Shell shell = openShell();
		if (shell == null) {
			endSession(MasterConstant.RequestCode.RESET_INJECTTING);
			return;
		}
		final String path = filePath;
		replayThread = new Thread(new Runnable() {
			@Override
			public void run() {
				final Thread self = Thread.currentThread();
				try {
					BufferedReader reader = new BufferedReader(new FileReader(path));
					try {
						long last = -1;
						String line;
						while ((line = reader.readLine()) != null) {
							Matcher m = EVENT.matcher(line);
							if (!m.find()) {
								continue;
							}
							long time = Long.parseLong(m.group(1)) * 1000000L + Long.parseLong(m.group(2));
							if (last >= 0 && time > last) {
								Thread.sleep((time - last) / 1000);
							}
							last = time;
							if (self.isInterrupted()) {
								return;
							}
							shell.add(new CommandCapture(0, "sendevent " + m.group(3) + " " + Integer.parseInt(m.group(4), 16) + " "
									+ Integer.parseInt(m.group(5), 16) + " " + (int) Long.parseLong(m.group(6), 16)));
						}
					} finally {
						reader.close();
					}
				} catch (IOException e) {
					// 文件读不了: 会话照样结束
				} catch (InterruptedException e) {
					return;
				}
				// 回放完毕: 服务自行结束会话
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (replayThread == self) {
							replayThread = null;
							endSession(MasterConstant.RequestCode.RESET_INJECTTING);
						}
					}
				});
			}
		}, "InjectEventsReplay");
		replayThread.start();
	}

	/** Logo 第二次点击: 结束录制或回放，回复 10002；录制在 getevent 结束、文件写完后回复 */
	private void stop() {
		Shell shell = recording ? openShell() : null;
		if (shell != null) {
			recording = false;
			shell.add(new CommandCapture(0, KILL) {
				@Override
				public void commandCompleted(int id, int exitCode) {
					endSession(MasterConstant.RequestCode.STOP_INJECTTING);
				}

				@Override
				public void commandTerminated(int id, String reason) {
					endSession(MasterConstant.RequestCode.STOP_INJECTTING);
				}
			});
			return;
		}
		stopWork();
		endSession(MasterConstant.RequestCode.STOP_INJECTTING);
	}

	private void stopWork() {
		if (recording) {
			recording = false;
			Shell shell = openShell();
			if (shell != null) {
				shell.add(new CommandCapture(0, KILL));
			}
		}
		if (replayThread != null) {
			replayThread.interrupt();
			replayThread = null;
		}
	}

	private void endSession(int requestCode) {
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		StandOutWindow.sendData(this, LaunchWindow.class, MasterConstant.WindowId.LAUNCH, requestCode, bundle, null, 0);
	}

	private Shell openShell() {
		try {
			return RootTools.getShell(true);
		} catch (Exception e) {
			return null;
		}
	}
}
