package master.com.tmiao.android.gamemaster.constant;

/**
 * action名称
 */
public final class MasterConstant$Action {

    /**
     * Each action is this class's full name with the suffix appended directly, so renaming or
     * moving the class changes every action string.
     */
    public final static String QUERY_INSTALLED_PACKAGES = MasterConstant$Action.class
            .getName() + "QUERY_INSTALLED_PACKAGES";

    public final static String QUERY_INSTALLED_GAMES = MasterConstant$Action.class
            .getName() + "QUERY_INSTALLED_GAMES";

    public final static String INSTALL_PACKAGE = MasterConstant$Action.class.getName()
            + "INSTALL_PACKAGE";

    public final static String REMOVE_PACKAGE = MasterConstant$Action.class.getName()
            + "REMOVE_PACKAGE";

    /**
     * 当前应用改变时的action
     */
    public final static String CHANGED_CURRENT_APPLICATION = MasterConstant$Action.class
            .getName() + "CHANGED_CURRENT_APPLICATION";

    /**
     * Not equal to MasterConstant.TAKE_PHOTO_RESULT, which is the bare string without the
     * class-name prefix.
     */
    public final static String TAKE_PHOTO_RESULT = MasterConstant$Action.class.getName() + "TAKE_PHOTO_RESULT";

}
