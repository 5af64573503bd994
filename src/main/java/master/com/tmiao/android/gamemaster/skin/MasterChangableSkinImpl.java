package master.com.tmiao.android.gamemaster.skin;

/**
 * 可换肤的界面，皮肤更换后重新设置皮肤
 */
public interface MasterChangableSkinImpl {

    void setSkin();
}
