/*
 * Queues file downloads through one lazily created DownloadManager into a Download folder under
 * the app's save path, one method for package files and one for zip files hidden from the
 * downloads list. Before each download is queued, a mobile-network check may show a no-wifi dialog
 * once, then stores a flag so it is not shown again. openDownload checks that a finished file can
 * be opened and then asks the system to view it as a package.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tandy.android.fw2.helper.RequestHelper;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;
import com.tandy.android.fw2.utils.app.TandyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import master.com.mozillaonline.providers.DownloadManager;
import master.com.tmiao.android.gamemaster.app.MasterApplication;

public class DownLoadHelper {

    private static DownloadManager downloadManager;

    /**
     * get a downloadmanager
     *
     * @return
     */
    public static DownloadManager getDownloadManager() {
        // Built only on first use from the application context and its package name; every later
        // call returns the same cached manager with setAccessAllDownloads already on.
        if (Helper.isNull(downloadManager)) {
            Context context = MasterApplication.getInstance();
            downloadManager = new DownloadManager(context.getContentResolver(),
                    context.getPackageName());
            downloadManager.setAccessAllDownloads(true);
        }
        return downloadManager;
    }

    /**
     * get download path
     *
     * @return
     */
    public static String getDownloadPath() {
        // The folder name is appended with concat, with no separator added, so it only becomes a
        // subfolder if getSavePath ends with a separator; a save path of "/sdcard/app/" gives
        // "/sdcard/app/Download". The folder is created if missing on each call.
        String path = MasterHelper.getSavePath().concat("Download");
        MasterHelper.makeDirectoryIfNessary(path);
        return path;
    }

    /**
     * 开始下载对应的url文件
     *
     * @param context
     * @param iconUrl
     * @param title
     * @param downloadUrl
     * @return 下载ID
     */
    public static long startDownload(Context context, String iconUrl, String title,
                                     String downloadUrl) {
        Uri srcUri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(srcUri);
        // The destination is the download folder URI itself, with no file name given here.
        request.setDestinationUri(Uri.withAppendedPath(
                Uri.fromFile(new File(getDownloadPath())), "/"));
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle(title);
        request.setIcon(iconUrl);

        // The wifi check runs before enqueue, and enqueue then runs in every case, so the download
        // is queued even when the dialog is shown.
        checkWifiDownloadPrompt(context);
        // The returned value is the id from enqueue, which callers can use to refer to this
        // download later.
        return getDownloadManager().enqueue(request);
    }

    /**
     * openDownload
     *
     * @param uri
     */
    public static void openDownload(Uri uri) {
        // Opening and closing a read descriptor checks that the file exists and is readable; a
        // FileNotFoundException stops the method, while any other IOException is ignored and the
        // viewer is still launched.
        try {
            TandyApplication.getInstance().getContentResolver()
                    .openFileDescriptor(uri, "r").close();
        } catch (FileNotFoundException e) {
            // file is not available
            return;
        } catch (IOException e) {
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity, and the read grant lets the receiving app open the URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can handle the package type, ActivityNotFoundException is caught and nothing
        // further happens.
        try {
            TandyApplication.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * 开始下载对应的url文件
     *
     * @param context
     * @param iconUrl
     * @param title
     * @param downloadUrl
     * @return 下载ID
     */
    public static long startDownloadGameSave(Context context, String iconUrl, String title,
                                             String downloadUrl) {
        Uri srcUri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(srcUri);
        request.setDestinationUri(Uri.withAppendedPath(
                Uri.fromFile(new File(getDownloadPath())), "/"));
        // Unlike startDownload, this request uses the zip MIME type and is hidden from the
        // downloads list, but it shares the same folder, the same wifi check and the same manager.
        request.setMimeType("application/zip");
        request.setTitle(title);
        request.setIcon(iconUrl);
        request.setVisibleInDownloadsUi(false);
        checkWifiDownloadPrompt(context);
        return getDownloadManager().enqueue(request);
    }

    /**
     * check wifi download prompt
     */
    private static void checkWifiDownloadPrompt(Context context) {
        // The wifi-only preference is treated as on unless it has been stored as false.
        boolean isDownloadOnlyWifi = PreferencesHelper.getInstance().getBoolean("IS_DOWNLOAD_ONLY_WIFI",
                true);
        boolean isDownloadOnlyWifiShowed = PreferencesHelper.getInstance().getBoolean("IS_DOWNLOAD_ONLY_WIFI_SHOWED");
        // The prompt applies only on a mobile connection, with wifi-only on and the shown flag not
        // yet set. For example, the first mobile download with default settings shows the dialog,
        // and every later one skips this block.
        if (RequestHelper.getNetWorkType() == RequestHelper.NETWORK_MOBILE
                && isDownloadOnlyWifi && !isDownloadOnlyWifiShowed) {

            // check if should not mention again dialog
            boolean isNotMentionAgain = PreferencesHelper.getInstance().getBoolean("IS_NOT_MENTION_AGAIN", false);
            if (!isNotMentionAgain) {
                LoadSaveDialogHelper.showNoWifiConfirmDialog(context);
            }

            // The shown flag is set even when IS_NOT_MENTION_AGAIN suppressed the dialog, so after
            // the first mobile download this check never passes again until the flag is cleared.
            PreferencesHelper.getInstance().putBoolean("IS_DOWNLOAD_ONLY_WIFI_SHOWED", true);
        }
    }

}
