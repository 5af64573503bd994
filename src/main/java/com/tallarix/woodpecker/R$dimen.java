package com.tallarix.woodpecker;

/**
 * Dimension resource IDs, with type 0x09. For example, master_window_corner 2131296256 is
 * 0x7F090000, entry 0. These values are IDs, not sizes; the size is looked up through Resources at
 * run time.
 */
public final class R$dimen {
    public static final int master_button_height = 2131296263;
    public static final int master_first_window_height = 2131296259;
    public static final int master_game_icon = 2131296271;
    public static final int master_header_footer_left_right_padding = 2131296269;
    public static final int master_header_footer_top_bottom_padding = 2131296270;
    public static final int master_indicator_corner_radius = 2131296267;
    public static final int master_indicator_internal_padding = 2131296268;
    public static final int master_indicator_right_padding = 2131296266;
    public static final int master_list_item_height = 2131296262;
    public static final int master_logo_size = 2131296260;
    public static final int master_logo_size_small = 2131296261;
    public static final int master_menu_item_size = 2131296272;
    public static final int master_strategy_list_item_icon_height = 2131296265;
    public static final int master_strategy_list_item_icon_width = 2131296264;
    public static final int master_title_bar_height = 2131296273;
    public static final int master_web_bottom_padding = 2131296274;
    public static final int master_window_corner = 2131296256;
    public static final int master_window_height = 2131296258;
    public static final int master_window_width = 2131296257;
    public static final int text_save_tag_size = 2131296276;
    public static final int text_size_one = 2131296275;
}
