/*
 * Permission name strings grouped in a nested permission class, matching the shape of the
 * platform's Manifest.permission so callers write Manifest.permission.NAME.
 */
package wei.mark.standout;

public final class Manifest {

    /**
     * Permission names; as compile-time constants they are inlined into callers, so changes need
     * recompiling.
     */
    public static final class permission {
        public final static String ACCESS_DOWNLOAD_MANAGER = "com.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER";
        public final static String ACCESS_DOWNLOAD_MANAGER_ADVANCED = "com.mozillaonline.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
        public final static String SEND_DOWNLOAD_COMPLETED_INTENTS = "com.mozillaonline.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
    }
}
