/*
 * Measures RAM and storage and frees RAM by asking the system to kill background processes.
 * clearMemory reads available RAM in MB, runs clearUnusedMemory, reads again and shows the gain in
 * a toast on the floating window, so its context must be a PluginsWindow. The four size getters
 * use StatFs in bytes; the two named Ram measure the data partition and the two named SD measure
 * external storage.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.tandy.android.fw2.utils.Helper;

import java.util.List;

import com.tallarix.woodpecker.R;
import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class MemoryHelper {
	public static void clearMemory(Context context) {
		long availMemoryStart = getAvailMemory(context);
		clearUnusedMemory(context);
		long availMemoryEnd = getAvailMemory(context);
		String showText = context.getResources().getString(
				R.string.clear_memory_release_success, (availMemoryEnd - availMemoryStart));
		MasterToastHelper.showToastAtWindow((PluginsWindow)context, showText);
	}
	
	// 获取内存的已用空间大小
	public static long getRamUsedSize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long availableBlocks = stat.getAvailableBlocks();
		// blockSize is a long, so the product is computed in long and does not overflow on large
		// partitions.
		return blockSize * (totalBlocks - availableBlocks);
	}
	
	// 获取内存的可用空间大小
	public static long getRamAvailableSize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}
	
	// 获取sdcard的已用空间大小
	public static long getSDUsedSize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * (totalBlocks - availableBlocks);
	}
	
	// 获取sdcard的可用空间大小
	public static long getSDAvailableSize() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * 获取可用内存大小
	 * @param context
	 * @return
	 */
	public static long getAvailMemory(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo info = new MemoryInfo();
		am.getMemoryInfo(info);
		// 返回当前系统的可用内存, 单位:MB
		return info.availMem / 1048576L;// 将获取的内存大小规格化
	}
	
	/**
	 * 清除内存
	 * 
	 * @param context
	 */
	public static void clearUnusedMemory(Context context) {
		ActivityManager actvityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// 获得系统里所有正在运行的进程
		List<RunningAppProcessInfo> appProcessList = actvityManager
				.getRunningAppProcesses();
		// getRunningAppProcesses can return null, in which case nothing is killed.
		if (Helper.isNull(appProcessList)) {
			return;
		}
		RunningAppProcessInfo appProcess;
		String processName;
		String boomPackageName = MasterApplication.getInstance().getPackageName();
		String[] packageList;
		int size = appProcessList.size();
		for (int i = 0; i < size; i++) {
			appProcess = appProcessList.get(i);
			// 进程名
			processName = appProcess.processName;
			// Skips every process whose name contains this app's package, including its own named
			// sub-processes.
			if (processName.contains(boomPackageName)) {
				continue;
			}
			packageList = appProcess.pkgList;
			// 重要性低于服务的进程
			if (appProcess.importance > RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				for (int j = 0; j < packageList.length; j++) {
					actvityManager.killBackgroundProcesses(packageList[j]);
				}
			}
		}
	}
	
}
