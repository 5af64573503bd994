package com.tallarix.woodpecker;

/**
 * Attribute IDs, with resource type 0x01. For example, master_cf_front 2130771968 is 0x7F010000.
 * The value order inside the R$styleable arrays follows these IDs, not the order of the fields
 * listed here.
 */
public final class R$attr {
    public static final int master_cf_animationDuration = 2130771970;
    public static final int master_cf_back = 2130771969;
    public static final int master_cf_front = 2130771968;
    public static final int master_color_progress_back = 2130771973;
    public static final int master_color_progress_front = 2130771972;
    public static final int master_init_viewgroup = 2130771976;
    public static final int master_page_content_view = 2130771975;
    /**
     * The master_ptr* IDs run from 2130771977 to 2130771995 with no gaps. These are the 19 values
     * of the MasterPullToRefresh array in R$styleable.
     */
    public static final int master_ptrAdapterViewBackground = 2130771993;
    public static final int master_ptrAnimationStyle = 2130771989;
    public static final int master_ptrDrawable = 2130771983;
    public static final int master_ptrDrawableBottom = 2130771995;
    public static final int master_ptrDrawableEnd = 2130771985;
    public static final int master_ptrDrawableStart = 2130771984;
    public static final int master_ptrDrawableTop = 2130771994;
    public static final int master_ptrHeaderBackground = 2130771978;
    public static final int master_ptrHeaderSubTextColor = 2130771980;
    public static final int master_ptrHeaderTextAppearance = 2130771987;
    public static final int master_ptrHeaderTextColor = 2130771979;
    public static final int master_ptrListViewExtrasEnabled = 2130771991;
    public static final int master_ptrMode = 2130771981;
    public static final int master_ptrOverScroll = 2130771986;
    public static final int master_ptrRefreshableViewBackground = 2130771977;
    public static final int master_ptrRotateDrawableWhilePulling = 2130771992;
    public static final int master_ptrScrollingWhileRefreshingEnabled = 2130771990;
    public static final int master_ptrShowIndicator = 2130771982;
    public static final int master_ptrSubHeaderTextAppearance = 2130771988;
    public static final int master_roundHeight = 2130771997;
    public static final int master_roundWidth = 2130771996;
    public static final int master_stroke_width = 2130771971;
    public static final int masterdividerWidth = 2130771974;
}
