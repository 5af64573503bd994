package master.com.tmiao.android.gamemaster.entity.resp;

/**
 * Used by createFromParcel. Each setter writes straight into one shared instance and returns this
 * for chaining. getGameStrategryItemRespEntity hands out that instance itself, so reusing the
 * builder would also change the item already returned.
 */
public class GameStrategryItemRespEntity$Builder {

    private GameStrategryItemRespEntity gameStrategryItemRespEntity = new GameStrategryItemRespEntity();

    public GameStrategryItemRespEntity$Builder setId(int id) {
        gameStrategryItemRespEntity.id = id;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setStrategyId(int strategyId) {
        gameStrategryItemRespEntity.strategyId = strategyId;
        return this;
    }

    /**
     * A null passed here replaces the "" default that the field would otherwise keep.
     */
    public GameStrategryItemRespEntity$Builder setTitle(String title) {
        gameStrategryItemRespEntity.title = title;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setSubTitle(String subTitle) {
        gameStrategryItemRespEntity.subTitle = subTitle;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setPic(String pic) {
        gameStrategryItemRespEntity.pic = pic;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setAuthor(String author) {
        gameStrategryItemRespEntity.author = author;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setTime(String time) {
        gameStrategryItemRespEntity.time = time;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setCount(int count) {
        gameStrategryItemRespEntity.count = count;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setContent(String content) {
        gameStrategryItemRespEntity.content = content;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setUserId(String userId) {
        gameStrategryItemRespEntity.userId = userId;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setDiggcount(int diggcount) {
        gameStrategryItemRespEntity.diggcount = diggcount;
        return this;
    }

    public GameStrategryItemRespEntity$Builder setBurycount(int burycount) {
        gameStrategryItemRespEntity.burycount = burycount;
        return this;
    }

    public GameStrategryItemRespEntity getGameStrategryItemRespEntity() {
        return gameStrategryItemRespEntity;
    }
}
