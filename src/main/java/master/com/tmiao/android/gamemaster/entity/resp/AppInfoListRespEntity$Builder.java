package master.com.tmiao.android.gamemaster.entity.resp;

import java.util.List;

/**
 * Every setter writes into one shared instance. The list passed to setData is stored as given, not
 * copied.
 */
public class AppInfoListRespEntity$Builder {

    private AppInfoListRespEntity appInfoListRespEntity = new AppInfoListRespEntity();

    public AppInfoListRespEntity$Builder setData(List<AppInfoRespEntity> data) {
        appInfoListRespEntity.data = data;
        return this;
    }

    public AppInfoListRespEntity$Builder setSuccess(String success) {
        appInfoListRespEntity.success = success;
        return this;
    }

    public AppInfoListRespEntity getAppInfoListRespEntity() {
        return appInfoListRespEntity;
    }
}
