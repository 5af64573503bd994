/*
 * Streams one asset file into the app's private files directory.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * assets 中文件的处理
 */
public class AssetsHelper {

	/**
	 * 把 assets 中的文件复制到应用的 files 目录, 同名文件被覆盖
	 * 
	 * @param context
	 * @param assetsName
	 */
	public static void copyToDataDir(Context context, String assetsName) {
		try {
			InputStream in = context.getAssets().open(assetsName);
			try {
				// assetsName is used as the file name under getFilesDir, so a name with subfolders
				// needs those folders to exist already.
				OutputStream out = new FileOutputStream(new File(context.getFilesDir(), assetsName));
				try {
					byte[] buffer = new byte[8192];
					int count;
					// read returns -1 at the end of the stream and may fill less than the 8 KB
					// buffer, so only count bytes are written each time.
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Errors are printed and swallowed; the method returns normally either way.
			e.printStackTrace();
		}
	}
}
