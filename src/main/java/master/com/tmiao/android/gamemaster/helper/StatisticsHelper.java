/*
 * Records statistics events in the local database and uploads every stored event as one JSON
 * payload once the stored count reaches MAX_STATISTICS_CACHE_COUNT; it also keeps a process-wide
 * set of PIDs. event saves first and then re-reads the whole table, so the upload always includes
 * the event just saved along with any earlier rows still stored.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.util.SparseArray;

import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;

import java.util.List;

import master.com.tmiao.android.gamemaster.data.RequestDataHelper;
import master.com.tmiao.android.gamemaster.entity.db.StatisticsInfoDbEntity;

import unnamed.ClearStatisticsListener;

/**
 * 将统计的信息通知到服务器
 * 功能:将事件类型，及发送该事件的时间。重新封装成数据源Entity。然后存入Db缓存到本地
 * 当Db中的表记录达到一定数量时，由{@link #MAX_STATISTICS_CACHE_COUNT}定义，就执行上传逻辑
 *
 */
public class StatisticsHelper {

    /**
     * 记录开始游戏的应用PID的PID列表
     */
    private static SparseArray<String> pidCache = new SparseArray<>();

    /**
     * 缓存待发送的事件,达到该值就发送
     */
    public static final int MAX_STATISTICS_CACHE_COUNT = 1;

    /**
     * 记录一个统计事件
     */
    public static void event(int qt) {
        StatisticsInfoDbEntity sie = new StatisticsInfoDbEntity.Builder()
                .setQt(qt)
                .setTime(System.currentTimeMillis())
                .getStatisticsInfoDbEntity();
        DbHelper.getDb().save(sie);

        //check if have enough record  then post the events
        List<StatisticsInfoDbEntity> events = DbHelper.getDb().findAll(StatisticsInfoDbEntity.class);
        // With the limit at 1, the first saved event gives a count of 1, which is at least 1, so
        // every call to event triggers an upload of all stored rows.
        if (Helper.isNotEmpty(events) && events.size() >= MAX_STATISTICS_CACHE_COUNT) {

            uploadStatistics(events);
        }
    }

    /**
     * add one pid for the pid cache
     */
    public static void addPidCache(int pid) {

        if (Helper.isNotNull(pidCache)) {

            // The empty string is only a presence marker; isPidCached checks for a non-null value,
            // never its content.
            pidCache.put(pid, "");
        }
    }

    /**
     * clear the pid cache
     */
    public static void clearPidCache() {

        if (Helper.isNotNull(pidCache)) {

            pidCache.clear();
        }
    }

    /**
     * check if the pid has already cached
     */
    public static boolean isPidCached(int pid) {

        return Helper.isNotNull(pidCache.get(pid));
    }

    private static void uploadStatistics(List<StatisticsInfoDbEntity> events) {

        RequestDataHelper.requestSendStatisticsEvent(JsonHelper.toJson(events), new ClearStatisticsListener());
    }
}
