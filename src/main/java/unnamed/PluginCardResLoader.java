/*
 * Background task that looks up a plugin's stored record by id and sends the record's card
 * resource name to the given handler. The handler gets exactly one message per run, and obj stays
 * null when no record matches.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tandy.android.fw2.utils.Helper;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;
import master.com.tmiao.android.gamemaster.helper.DbHelper;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

public class PluginCardResLoader implements Runnable {

    final PluginsWindow window;
    final Handler handler;
    final String pluginId;

    public PluginCardResLoader(PluginsWindow window, String pluginId, Handler handler) {
        this.window = window;
        this.pluginId = pluginId;
        this.handler = handler;
    }

    @Override
    public void run() {
        // 转义单引号，避免拼接到查询条件中出错
        String safeId = this.pluginId == null ? null : this.pluginId.replace("'", "''");
        // For example, the id ab'c becomes the condition pluginId='ab''c'.
        String where = String.format("pluginId='%s'", safeId);
        List<PluginInfoDbEntity> infos = DbHelper.getDb().findAllByWhere(PluginInfoDbEntity.class, where);
        Message msg = this.handler.obtainMessage();
        // When several rows match, only the first one's card resource name is sent.
        if (Helper.isNotEmpty(infos)) {
            msg.obj = infos.get(0).getCardResName();
        }
        this.handler.sendMessage(msg);
    }
}
