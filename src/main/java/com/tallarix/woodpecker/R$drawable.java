package com.tallarix.woodpecker;

/**
 * Drawable IDs, with type 0x02. For example, bg_horizontal_line 2130837504 is 0x7F020000. Entries
 * 0 to 180 follow field-name order up to maximize. Four names hold the top entries 181 to 184 out
 * of that order, so the numeric order of IDs does not track the names.
 */
public final class R$drawable {
    public static final int bg_horizontal_line = 2130837504;
    public static final int border = 2130837505;
    public static final int border_focused = 2130837506;
    public static final int btn_save_download = 2130837507;
    /**
     * This is a different ID from R.id.close (2131361894). The drawable is 0x7F020004 and the view
     * ID is 0x7F0A0066.
     */
    public static final int close = 2130837508;
    /**
     * This is a different resource from R.id.corner (2131361896), despite the shared name.
     */
    public static final int corner = 2130837509;
    public static final int global_loading_error = 2130837510;
    public static final int global_loading_more = 2130837511;
    public static final int global_loading_progress = 2130837512;
    /**
     * This is a different resource from R.id.hide (2131361892), despite the shared name.
     */
    public static final int hide = 2130837513;
    public static final int ic_empty_view = 2130837514;
    public static final int ic_game_save_delete = 2130837515;
    public static final int ic_game_save_load = 2130837516;
    public static final int master_app_icon = 2130837517;
    public static final int master_bg_check_off = 2130837518;
    public static final int master_bg_check_on = 2130837519;
    public static final int master_bg_gift_detail_get_gift = 2130837520;
    public static final int master_bg_gift_detail_get_gift_disabled = 2130837521;
    public static final int master_bg_green = 2130837522;
    public static final int master_bg_grid_item_selected = 2130837523;
    public static final int master_bg_help_launch = 2130837524;
    public static final int master_bg_horizontal_line = 2130837525;
    public static final int master_bg_inject_event_input = 2130837526;
    public static final int master_bg_item_skin_setting = 2130837527;
    /**
     * Entry 183 (0x7F0200B7), placed after maximize instead of among the other master_bg_* names.
     */
    public static final int master_bg_layout = 2130837687;
    public static final int master_bg_onekey_disable = 2130837528;
    public static final int master_bg_operate_dialog = 2130837529;
    public static final int master_bg_orange_dot = 2130837530;
    public static final int master_bg_orange_frame = 2130837531;
    public static final int master_bg_packcode_copy = 2130837532;
    public static final int master_bg_red = 2130837533;
    public static final int master_bg_search_input = 2130837534;
    public static final int master_bg_tool_box = 2130837535;
    public static final int master_bg_user_login_disable = 2130837536;
    public static final int master_bg_user_login_normal = 2130837537;
    public static final int master_bg_user_login_out_normal = 2130837538;
    public static final int master_bg_user_login_out_press = 2130837539;
    public static final int master_bg_user_login_press = 2130837540;
    public static final int master_bg_user_name_input = 2130837541;
    public static final int master_bg_user_password_input = 2130837542;
    public static final int master_bg_user_register_disable = 2130837543;
    public static final int master_bg_user_register_input_error = 2130837544;
    public static final int master_bg_user_register_input_normal = 2130837545;
    public static final int master_bg_user_register_normal = 2130837546;
    public static final int master_bg_user_register_press = 2130837547;
    /**
     * Entry 184 (0x7F0200B8), the highest drawable entry.
     */
    public static final int master_bg_white = 2130837688;
    public static final int master_bg_widow_big = 2130837548;
    public static final int master_bg_window = 2130837549;
    public static final int master_btn_checkbox = 2130837550;
    public static final int master_btn_close = 2130837551;
    public static final int master_btn_get_gift = 2130837552;
    public static final int master_btn_green = 2130837553;
    public static final int master_btn_grid_item = 2130837554;
    public static final int master_btn_inject_event_button = 2130837555;
    public static final int master_btn_inject_events_delete = 2130837556;
    public static final int master_btn_list_item = 2130837557;
    public static final int master_btn_number_color = 2130837558;
    public static final int master_btn_recommend = 2130837559;
    public static final int master_btn_round = 2130837560;
    public static final int master_btn_round_press = 2130837561;
    public static final int master_btn_setting = 2130837562;
    public static final int master_btn_switch = 2130837563;
    public static final int master_btn_user_login = 2130837564;
    public static final int master_btn_user_login_out = 2130837565;
    public static final int master_btn_user_register = 2130837566;
    public static final int master_dialog_bg = 2130837567;
    public static final int master_ic_arrow_right = 2130837568;
    public static final int master_ic_back = 2130837569;
    public static final int master_ic_btn_gary_bg = 2130837570;
    public static final int master_ic_btn_green_bg = 2130837571;
    public static final int master_ic_btn_red_bg = 2130837572;
    public static final int master_ic_btn_yellow_bg = 2130837573;
    public static final int master_ic_close = 2130837574;
    public static final int master_ic_close_pressed = 2130837575;
    public static final int master_ic_default_launch = 2130837576;
    public static final int master_ic_default_launch_strategy = 2130837577;
    public static final int master_ic_default_skin_icon = 2130837578;
    public static final int master_ic_delete_input = 2130837579;
    public static final int master_ic_dlg_close = 2130837580;
    public static final int master_ic_dot_bg_enable = 2130837581;
    public static final int master_ic_file = 2130837582;
    public static final int master_ic_game_gift_helper = 2130837583;
    public static final int master_ic_global_loading_error = 2130837584;
    public static final int master_ic_help_launch = 2130837585;
    public static final int master_ic_inject_events_delete = 2130837586;
    public static final int master_ic_inject_events_delete_pressed = 2130837587;
    public static final int master_ic_launcher = 2130837588;
    public static final int master_ic_menu_recommend_normal = 2130837589;
    public static final int master_ic_menu_recommend_pressed = 2130837590;
    public static final int master_ic_my_collect = 2130837591;
    public static final int master_ic_my_collect_normal = 2130837592;
    public static final int master_ic_my_collect_press = 2130837593;
    public static final int master_ic_my_crop = 2130837594;
    public static final int master_ic_my_crop_delete = 2130837595;
    public static final int master_ic_my_crop_normal = 2130837596;
    public static final int master_ic_my_crop_press = 2130837597;
    public static final int master_ic_my_crop_share = 2130837598;
    public static final int master_ic_my_gift = 2130837599;
    public static final int master_ic_my_gift_normal = 2130837600;
    public static final int master_ic_my_gift_press = 2130837601;
    public static final int master_ic_plugin_centre = 2130837602;
    public static final int master_ic_plugin_centre_pressed = 2130837603;
    public static final int master_ic_post_thread = 2130837604;
    public static final int master_ic_progress_bg = 2130837605;
    public static final int master_ic_progress_pro = 2130837606;
    public static final int master_ic_pull_refresh = 2130837607;
    public static final int master_ic_search_tag = 2130837608;
    public static final int master_ic_send = 2130837609;
    public static final int master_ic_setting = 2130837610;
    public static final int master_ic_setting_pressed = 2130837611;
    public static final int master_ic_start = 2130837612;
    public static final int master_ic_step = 2130837613;
    public static final int master_ic_stop = 2130837614;
    public static final int master_ic_strategy_collected = 2130837615;
    public static final int master_ic_strategy_to_collect = 2130837616;
    public static final int master_ic_switch_off = 2130837617;
    public static final int master_ic_switch_on = 2130837618;
    public static final int master_ic_tag_new = 2130837619;
    /**
     * Entry 181 (0x7F0200B5), out of name order like the entries listed after maximize.
     */
    public static final int master_ic_transparent = 2130837685;
    public static final int master_ic_user_avator = 2130837620;
    public static final int master_ic_window_logo = 2130837621;
    public static final int master_ic_window_logo_small = 2130837622;
    public static final int master_ic_window_logo_small_transparent = 2130837623;
    public static final int master_ic_window_logo_transparent = 2130837624;
    public static final int master_icon_scanmem_backspace = 2130837625;
    public static final int master_icon_scanmem_delete = 2130837626;
    public static final int master_icon_scanmem_douhao = 2130837627;
    public static final int master_icon_scanmem_lock = 2130837628;
    public static final int master_icon_scanmem_modify = 2130837629;
    public static final int master_icon_scanmem_ok = 2130837630;
    public static final int master_icon_scanmem_putaway = 2130837631;
    public static final int master_icon_scanmem_reset = 2130837632;
    public static final int master_icon_scanmem_reset_common = 2130837633;
    public static final int master_icon_scanmem_reset_press = 2130837634;
    public static final int master_icon_scanmem_search = 2130837635;
    public static final int master_icon_scanmem_stop = 2130837636;
    public static final int master_icon_scanmem_tv_bg = 2130837637;
    public static final int master_indicator_arrow = 2130837638;
    public static final int master_indicator_bg_bottom = 2130837639;
    public static final int master_indicator_bg_top = 2130837640;
    public static final int master_line_dotted_gray = 2130837641;
    public static final int master_line_gray = 2130837642;
    public static final int master_line_gray_bold = 2130837643;
    public static final int master_main_close_common = 2130837644;
    public static final int master_main_close_icon = 2130837645;
    public static final int master_main_close_press = 2130837646;
    public static final int master_plugin_icon_2big = 2130837647;
    public static final int master_plugin_icon_2small = 2130837648;
    public static final int master_plugin_icon_clean_memory = 2130837649;
    public static final int master_plugin_icon_forum = 2130837650;
    public static final int master_plugin_icon_gallery = 2130837651;
    public static final int master_plugin_icon_gift = 2130837652;
    public static final int master_plugin_icon_inject_event = 2130837653;
    public static final int master_plugin_icon_inject_event_common = 2130837654;
    public static final int master_plugin_icon_inject_event_press = 2130837655;
    public static final int master_plugin_icon_notice = 2130837656;
    public static final int master_plugin_icon_save = 2130837657;
    public static final int master_plugin_icon_save_common = 2130837658;
    public static final int master_plugin_icon_save_press = 2130837659;
    public static final int master_plugin_icon_scanmem = 2130837660;
    public static final int master_plugin_icon_scanmem_common = 2130837661;
    public static final int master_plugin_icon_scanmem_press = 2130837662;
    public static final int master_plugin_icon_screen_shot = 2130837663;
    public static final int master_plugin_icon_screen_shot_common = 2130837664;
    public static final int master_plugin_icon_screen_shot_press = 2130837665;
    public static final int master_plugin_icon_strategy = 2130837666;
    public static final int master_plugin_icon_tool_box = 2130837667;
    public static final int master_plugin_icon_user_centre = 2130837668;
    public static final int master_progress = 2130837669;
    public static final int master_rect_black_top_corners = 2130837670;
    public static final int master_rect_gray = 2130837671;
    public static final int master_rect_gray_corners = 2130837672;
    public static final int master_rect_gray_light_top_corners = 2130837673;
    public static final int master_rect_gray_top_corners = 2130837674;
    public static final int master_rect_gray_transparent_bottom_corners = 2130837675;
    public static final int master_rect_light_gray_bottom_corners = 2130837676;
    public static final int master_rect_white_corners = 2130837677;
    public static final int master_save_common_line = 2130837678;
    public static final int master_save_select_line = 2130837679;
    public static final int master_scanmem_check_false = 2130837680;
    public static final int master_scanmem_check_true = 2130837681;
    public static final int master_scanmem_key_bg = 2130837682;
    public static final int master_style_btn_rect_alpha_0p = 2130837683;
    /**
     * Entry 182. R.color.master_white_light has the same name but a different ID. Both are plain
     * ints, so the compiler cannot catch one passed where the other is meant.
     */
    public static final int master_white_light = 2130837686;
    /**
     * Entry 180 (0x7F0200B4). This is a different ID from R.id.maximize (2131361893).
     */
    public static final int maximize = 2130837684;
}
