/*
 * Handles a click on a skin row's action button, starting from the selected skin code stored in
 * preferences. The selected skin gets a toast. The default skin is applied again from resources.
 * For any other skin, a null button tag leads to install or to a new download request. A tag
 * holding a download id leads to a status query that pauses, resumes or installs.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferencesHelper;
import com.tandy.android.fw2.utils.ToastHelper;

import java.util.List;

import master.com.mozillaonline.providers.DownloadManager;
import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.resp.SkinItemRespEntity;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.SkinSettingView;

/**
 * Click handler for one skin row. It uses the row's item and its `savedItems` list, both fixed when
 * the listener is created.
 */
class SkinItemClickListener implements View.OnClickListener {

    final SkinItemRespEntity item;
    final SkinListAdapter adapter;
    final List savedItems;

    SkinItemClickListener(SkinListAdapter adapter, SkinItemRespEntity item, List savedItems) {
        this.adapter = adapter;
        this.item = item;
        this.savedItems = savedItems;
    }

    @Override
    public void onClick(View v) {
        // When nothing is saved this is "default", so the default row then counts as the selected
        // one.
        String selectedSkin = PreferencesHelper.getInstance().getString("SELECTED_SKIN_CODE", "default");

        if (Helper.equalString(this.item.getCode(), selectedSkin, false)) {
            ToastHelper.showToast("正在使用");
        } else if (Helper.equalString(this.item.getCode(), "default", true)) {
            // The default skin resets the skin resources, stores its code, clears the saved skin
            // pack name and refreshes the list so every row shows the new selection.
            MasterSkinUtils.initDefaultSkin(adapter.skinView.getResources());
            MasterSkinUtils.setNewSkinPack();
            PreferencesHelper.getInstance().putString("SELECTED_SKIN_CODE", this.item.getCode());
            // 将皮肤包名置空
            PreferencesHelper.getInstance().putString("SELECTED_SKIN_PACK", "");
            SkinSettingView.getAdapter(adapter.skinView).notifyDataSetChanged();
            // 在主程序中通过广播通知皮肤已更换
            if (Helper.equalString(adapter.context.getPackageName(), "com.tmiao.android.gamemaster", false)) {
                Intent intent = new Intent();
                intent.setAction("com.tmiao.android.gamemaster.receiver.default.SkinReceiver");
                adapter.context.sendBroadcast(intent);
            }
        } else {
            // The clicked view must be a Button for this cast.
            final Button btnDownload = (Button) v;
            if (v.getTag() == null) {
                // A non-empty saved list means the skin is installed from what is already there,
                // with no new download.
                if (this.savedItems.size() != 0) {
                    adapter.installSkin(this.item.getCode());
                    //安装
                } else {
                    //下载
                    RequestDataHelper.requestDownloadSkinUrl(this.item.getSvid(), adapter.skinView);
                    // The button is handed to the settings view right after the download URL is
                    // requested.
                    SkinSettingView.setDownloadButton(adapter.skinView, btnDownload);
                }
            } else {
                DownloadManager.Query query = new DownloadManager.Query();
                // The tag must hold this button's download id as a Long; it is cast without a
                // check.
                Long downloadId = (Long) v.getTag();
                query.setFilterById(downloadId);
                Cursor cursor = SkinSettingView.getDownloadManager(adapter.skinView).query(query);
                // An id with no matching row ends the click with no effect, and the cursor is
                // closed in both cases.
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    // Pending and running both pause, paused resumes and successful installs; any
                    // other status does nothing.
                    switch (status) {
                        case DownloadManager.STATUS_PENDING:
                            //暂停
                            SkinSettingView.getDownloadManager(adapter.skinView).pauseDownload(downloadId);
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            //暂停
                            SkinSettingView.getDownloadManager(adapter.skinView).pauseDownload(downloadId);
                            break;
                        case DownloadManager.STATUS_PAUSED:
                            //继续
                            SkinSettingView.getDownloadManager(adapter.skinView).resumeDownload(downloadId);
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            //安装
                            adapter.installSkin(this.item.getCode());
                            break;
                    }
                }
                cursor.close();
            }
        }
    }
}
