package com.tallarix.woodpecker;

/**
 * Each int[] holds the attribute IDs that obtainStyledAttributes reads, and each Name_attr
 * constant is a position in that array, so the two must change together. For example,
 * MasterCardFlip[2] is 2130771970, which is R$attr.master_cf_animationDuration and matches
 * MasterCardFlip_master_cf_animationDuration = 2.
 */
public final class R$styleable {
    /**
     * Check: master_cf_front, back and animationDuration are 2130771968, 2130771969 and
     * 2130771970, at positions 0, 1 and 2.
     */
    public static final int MasterCardFlip_master_cf_animationDuration = 2;
    public static final int MasterCardFlip_master_cf_back = 1;
    public static final int MasterCardFlip_master_cf_front = 0;
    public static final int MasterCircleProgress_master_color_progress_back = 2;
    public static final int MasterCircleProgress_master_color_progress_front = 1;
    /**
     * master_stroke_width (2130771971) has the lowest ID of the three, so it is index 0, ahead of
     * the front and back colors.
     */
    public static final int MasterCircleProgress_master_stroke_width = 0;
    /**
     * The android_ prefix marks framework attributes. Their IDs (0x0101xxxx) are smaller than the
     * app's 0x7F01xxxx IDs, so they take indices 0 to 2 and masterdividerWidth is 3.
     */
    public static final int MasterHorizontalListView_android_divider = 1;
    public static final int MasterHorizontalListView_android_fadingEdgeLength = 0;
    public static final int MasterHorizontalListView_android_requiresFadingEdge = 2;
    public static final int MasterHorizontalListView_masterdividerWidth = 3;
    public static final int MasterPageItemContainer_master_init_viewgroup = 0;
    public static final int MasterPageItem_master_page_content_view = 0;
    public static final int MasterPullToRefresh_master_ptrAdapterViewBackground = 16;
    public static final int MasterPullToRefresh_master_ptrAnimationStyle = 12;
    public static final int MasterPullToRefresh_master_ptrDrawable = 6;
    /**
     * Indices 17 and 18 go to ptrDrawableTop and ptrDrawableBottom because their IDs (2130771994
     * and 2130771995) are the largest in the array, not because of their field order.
     */
    public static final int MasterPullToRefresh_master_ptrDrawableBottom = 18;
    public static final int MasterPullToRefresh_master_ptrDrawableEnd = 8;
    public static final int MasterPullToRefresh_master_ptrDrawableStart = 7;
    public static final int MasterPullToRefresh_master_ptrDrawableTop = 17;
    public static final int MasterPullToRefresh_master_ptrHeaderBackground = 1;
    public static final int MasterPullToRefresh_master_ptrHeaderSubTextColor = 3;
    public static final int MasterPullToRefresh_master_ptrHeaderTextAppearance = 10;
    public static final int MasterPullToRefresh_master_ptrHeaderTextColor = 2;
    public static final int MasterPullToRefresh_master_ptrListViewExtrasEnabled = 14;
    public static final int MasterPullToRefresh_master_ptrMode = 4;
    public static final int MasterPullToRefresh_master_ptrOverScroll = 9;
    public static final int MasterPullToRefresh_master_ptrRefreshableViewBackground = 0;
    public static final int MasterPullToRefresh_master_ptrRotateDrawableWhilePulling = 15;
    public static final int MasterPullToRefresh_master_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int MasterPullToRefresh_master_ptrShowIndicator = 5;
    public static final int MasterPullToRefresh_master_ptrSubHeaderTextAppearance = 11;
    public static final int MasterRoundAngleImageView_master_roundHeight = 1;
    public static final int MasterRoundAngleImageView_master_roundWidth = 0;
    public static final int[] MasterCardFlip = {2130771968, 2130771969, 2130771970};
    public static final int[] MasterCircleProgress = {2130771971, 2130771972, 2130771973};
    /**
     * The values are in ascending ID order: three framework attributes, then 2130771974 for
     * masterdividerWidth.
     */
    public static final int[] MasterHorizontalListView = {16842976, 16843049, 16843685, 2130771974};
    public static final int[] MasterPageItem = {2130771975};
    public static final int[] MasterPageItemContainer = {2130771976};
    /**
     * 19 values, indices 0 to 18. Each equals 2130771977 plus its index, which holds only as long
     * as the ptr attribute IDs stay contiguous.
     */
    public static final int[] MasterPullToRefresh = {2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995};
    public static final int[] MasterRoundAngleImageView = {2130771996, 2130771997};
}
