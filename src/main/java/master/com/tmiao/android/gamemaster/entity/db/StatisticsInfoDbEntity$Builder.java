package master.com.tmiao.android.gamemaster.entity.db;

/**
 * Fills one entity in place. getStatisticsInfoDbEntity returns that same instance, so setter calls
 * made afterwards still change the returned object.
 */
public class StatisticsInfoDbEntity$Builder {

    private StatisticsInfoDbEntity statisticsInfoDbEntity = new StatisticsInfoDbEntity();

    public StatisticsInfoDbEntity$Builder setId(long id) {
        statisticsInfoDbEntity.id = id;
        return this;
    }

    public StatisticsInfoDbEntity$Builder setQt(int qt) {
        statisticsInfoDbEntity.qt = qt;
        return this;
    }

    public StatisticsInfoDbEntity$Builder setTime(long time) {
        statisticsInfoDbEntity.time = time;
        return this;
    }

    public StatisticsInfoDbEntity getStatisticsInfoDbEntity() {
        return statisticsInfoDbEntity;
    }
}
