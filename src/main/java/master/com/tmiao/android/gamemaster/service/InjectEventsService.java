package master.com.tmiao.android.gamemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 触屏事件录制与回放服务
 */
public class InjectEventsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
