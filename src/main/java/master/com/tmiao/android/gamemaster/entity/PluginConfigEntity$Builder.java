package master.com.tmiao.android.gamemaster.entity;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;

/**
 * Each setter changes one shared instance and returns this for chaining. getPluginConfigEntity
 * returns that same instance every time, so later setter calls also change an entity already
 * handed out. Unset fields stay 0 and null.
 */
public class PluginConfigEntity$Builder {
    private PluginConfigEntity entity = new PluginConfigEntity();

    public PluginConfigEntity$Builder setVersion(int version) {
        entity.version = version;
        return this;
    }

    public PluginConfigEntity$Builder setList(List<PluginInfoDbEntity> list) {

        entity.list = list;

        return this;
    }

    public PluginConfigEntity getPluginConfigEntity() {
        return entity;
    }
}
