package com.tallarix.woodpecker;

/**
 * Color resource IDs, with type 0x08. For example, 2131230720 is 0x7F080000, entry 0. Entry order
 * does not follow the field names: master_black_light is entry 0 and master_black_dark is entry 1.
 */
public final class R$color {
    public static final int master_black_dark = 2131230721;
    public static final int master_black_light = 2131230720;
    public static final int master_blue_deep_dark = 2131230730;
    public static final int master_blue_deep_light = 2131230731;
    public static final int master_blue_shallow_dark = 2131230732;
    public static final int master_blue_shallow_light = 2131230733;
    public static final int master_dialog_dark_bg = 2131230740;
    public static final int master_gray_dark = 2131230722;
    public static final int master_gray_light = 2131230724;
    public static final int master_gray_light_rect = 2131230725;
    public static final int master_gray_medium = 2131230723;
    public static final int master_green_dark = 2131230728;
    public static final int master_green_light = 2131230729;
    public static final int master_grey_dark = 2131230739;
    public static final int master_grey_light = 2131230738;
    public static final int master_keyboard_default = 2131230744;
    public static final int master_keyboard_split = 2131230745;
    public static final int master_orange_dark = 2131230734;
    public static final int master_orange_light = 2131230735;
    public static final int master_red = 2131230743;
    public static final int master_red_dark = 2131230736;
    public static final int master_red_light = 2131230737;
    public static final int master_save_tv_common = 2131230747;
    public static final int master_save_tv_select = 2131230746;
    public static final int master_white_dark = 2131230726;
    /**
     * This is not the same resource as R.drawable.master_white_light (2130837686). The nested
     * class decides which ID a reference gets.
     */
    public static final int master_white_light = 2131230727;
    public static final int master_yellow_dark = 2131230742;
    public static final int master_yellow_light = 2131230741;
}
