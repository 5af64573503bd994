package com.tallarix.woodpecker;

public final class R {

    /**
     * Animation resource IDs. Each value is 0x7F040000 plus an entry index; for example,
     * master_alpha_tohide 2130968576 is 0x7F040000, entry 0. The fields are compile-time constants, so
     * code that reads them keeps its own copy of each value and must be rebuilt when they change.
     */
    public static final class anim {
        public static final int master_alpha_tohide = 2130968576;
        public static final int master_alpha_toshow = 2130968577;
        public static final int master_alpha_transparency = 2130968578;
        public static final int master_slide_in_from_bottom = 2130968579;
        public static final int master_slide_in_from_right = 2130968580;
        public static final int master_slide_in_from_top = 2130968581;
        public static final int master_slide_out_to_bottom = 2130968582;
        public static final int master_slide_out_to_right = 2130968583;
        public static final int master_slide_out_to_top = 2130968584;
    }

    /**
     * Attribute IDs, with resource type 0x01. For example, master_cf_front 2130771968 is 0x7F010000.
     * The value order inside the R.styleable arrays follows these IDs, not the order of the fields
     * listed here.
     */
    public static final class attr {
        public static final int master_cf_animationDuration = 2130771970;
        public static final int master_cf_back = 2130771969;
        public static final int master_cf_front = 2130771968;
        public static final int master_color_progress_back = 2130771973;
        public static final int master_color_progress_front = 2130771972;
        public static final int master_init_viewgroup = 2130771976;
        public static final int master_page_content_view = 2130771975;
        /**
         * The master_ptr* IDs run from 2130771977 to 2130771995 with no gaps. These are the 19 values
         * of the MasterPullToRefresh array in R.styleable.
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

    /**
     * Color resource IDs, with type 0x08. For example, 2131230720 is 0x7F080000, entry 0. Entry order
     * does not follow the field names: master_black_light is entry 0 and master_black_dark is entry 1.
     */
    public static final class color {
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
        public static final int light_blue = 2131230748;
    }

    /**
     * Dimension resource IDs, with type 0x09. For example, master_window_corner 2131296256 is
     * 0x7F090000, entry 0. These values are IDs, not sizes; the size is looked up through Resources at
     * run time.
     */
    public static final class dimen {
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
        public static final int master_launch_window_logo_size_big = 2131296277;
        public static final int master_launch_window_logo_size_small = 2131296278;
        public static final int master_plugins_window_height = 2131296279;
        public static final int master_plugins_window_height_role = 2131296280;
    }

    /**
     * Drawable IDs, with type 0x02. For example, bg_horizontal_line 2130837504 is 0x7F020000. Entries
     * 0 to 180 follow field-name order up to maximize. Four names hold the top entries 181 to 184 out
     * of that order, so the numeric order of IDs does not track the names.
     */
    public static final class drawable {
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
        public static final int default_banner = 2130837689;
        public static final int ic_empty_bg_selector = 2130837690;
        public static final int ic_launcher = 2130837691;
        public static final int master_bg_inject = 2130837692;
        public static final int master_ic_game_screenshot_delete = 2130837693;
        public static final int master_ic_game_screenshot_share = 2130837694;
        public static final int master_ic_notification_icon = 2130837695;
        public static final int master_ic_plugin_default = 2130837696;
        public static final int master_ic_plugin_del_off = 2130837697;
        public static final int master_ic_plugin_del_on = 2130837698;
        public static final int master_ic_window_logo_lock = 2130837699;
        public static final int master_skin_default = 2130837700;
        public static final int master_tab_background_select = 2130837701;
        public static final int master_tab_background_unselect = 2130837702;
    }

    /**
     * View and menu item IDs, with type 0x0A. For example, master_view_globle_progress 2131361792 is
     * 0x7F0A0000, entry 0. Entries do not follow field-name order: appIcon is 2131361827, entry 35.
     * Never derive one ID from another by arithmetic.
     */
    public static final class id {
        public static final int appIcon = 2131361827;
        public static final int body = 2131361895;
        public static final int both = 2131361808;
        /**
         * The digit key IDs do not ascend with the digit. btnNum1 is 2131361941 and btnNum0 is
         * 2131361949, so btnNum1 - btnNum0 is -8. Map each button to its digit by name, not by
         * subtracting a base ID.
         */
        public static final int btnNum0 = 2131361949;
        public static final int btnNum1 = 2131361941;
        public static final int btnNum2 = 2131361944;
        public static final int btnNum3 = 2131361947;
        public static final int btnNum4 = 2131361950;
        public static final int btnNum5 = 2131361942;
        public static final int btnNum6 = 2131361945;
        public static final int btnNum7 = 2131361948;
        public static final int btnNum8 = 2131361951;
        public static final int btnNum9 = 2131361946;
        public static final int btnNumDel = 2131361952;
        public static final int btn_add_local_save = 2131361875;
        public static final int btn_inject_events_delete_cancle = 2131361914;
        public static final int btn_inject_events_delete_ok = 2131361913;
        public static final int btn_inject_events_record = 2131361953;
        public static final int btn_inject_events_setting_cancle = 2131361929;
        public static final int btn_inject_events_setting_ok = 2131361928;
        public static final int btn_putaway = 2131361943;
        public static final int btn_recommend_game_download = 2131361861;
        public static final int btn_skin_download = 2131361873;
        public static final int btn_window_inject_events_events_delete = 2131361843;
        public static final int chb_game_save_delete = 2131361838;
        public static final int chb_setting_enable_floating_check = 2131361868;
        /**
         * close, corner, hide and maximize also exist as drawables with different IDs. A view ID and a
         * drawable of the same name are never interchangeable.
         */
        public static final int close = 2131361894;
        public static final int content = 2131361889;
        public static final int corner = 2131361896;
        public static final int description = 2131361830;
        public static final int disabled = 2131361809;
        public static final int edt_inject_events_setting_name = 2131361927;
        public static final int first_layout = 2131361961;
        public static final int fl_inner = 2131361883;
        public static final int flip = 2131361815;
        public static final int frl_content = 2131361874;
        public static final int gridview = 2131361800;
        public static final int grv_card_plugin_list = 2131361977;
        public static final int gv_skin = 2131361991;
        public static final int hide = 2131361892;
        public static final int icon = 2131361833;
        public static final int imb_game_save_delete = 2131361856;
        public static final int imb_game_save_load = 2131361839;
        public static final int imb_menu_back = 2131361930;
        public static final int imb_menu_close = 2131361933;
        public static final int imb_menu_recommend = 2131361935;
        public static final int imb_menu_setting = 2131361934;
        public static final int imv_dialog_close = 2131361904;
        public static final int imv_game_notice_icon = 2131361834;
        public static final int imv_my_crop_browser = 2131361939;
        /**
         * imv_my_crop_item_1 to _3 are consecutive here (2131361848 to 2131361850). The btnNum IDs
         * show that related IDs need not be, so look each one up by name.
         */
        public static final int imv_my_crop_item_1 = 2131361848;
        public static final int imv_my_crop_item_2 = 2131361849;
        public static final int imv_my_crop_item_3 = 2131361850;
        public static final int imv_plugin_list_icon = 2131361857;
        public static final int imv_recommend_game_icon = 2131361859;
        public static final int imv_setting_enable_floating_arrow = 2131361981;
        public static final int imv_setting_enable_floating_icon = 2131361866;
        public static final int imv_setting_skin_arrow = 2131361983;
        public static final int imv_skin_icon = 2131361869;
        public static final int imv_window_launch_enter = 2131361992;
        public static final int inc_my_crop_menu = 2131361938;
        public static final int ivg_btn_localsave = 2131361956;
        public static final int ivg_btn_onlinesave = 2131361958;
        public static final int lin_content = 2131361978;
        public static final int lin_global_error = 2131361818;
        public static final int lin_global_loading = 2131361817;
        public static final int lin_menu_container = 2131361932;
        public static final int lin_my_crop_container = 2131361937;
        public static final int lin_setting_about_block = 2131361986;
        public static final int lin_webview_title = 2131361899;
        public static final int list_layout = 2131361975;
        public static final int llNumKeyBoard = 2131361940;
        public static final int lsv_common = 2131361876;
        public static final int lsv_inject_events_list = 2131361955;
        public static final int lsv_master_common = 2131361897;
        public static final int lsv_setting_game_list = 2131361990;
        public static final int manualOnly = 2131361810;
        public static final int master_menu_collect_strategy = 2131361802;
        public static final int master_menu_crop_delete = 2131361804;
        public static final int master_menu_crop_share = 2131361805;
        public static final int master_menu_forum_send = 2131361801;
        public static final int master_menu_scanmem_reset = 2131361806;
        public static final int master_menu_scanmem_stop = 2131361807;
        public static final int master_menu_user_register = 2131361803;
        public static final int master_view_bottom = 2131361979;
        public static final int master_view_globle_dialog_gift = 2131361797;
        public static final int master_view_globle_dialog_gift_has = 2131361798;
        public static final int master_view_globle_empty = 2131361794;
        public static final int master_view_globle_error = 2131361793;
        public static final int master_view_globle_operate = 2131361795;
        public static final int master_view_globle_operate_result = 2131361796;
        /**
         * The seven master_view_globle_* IDs plus master_webview take entries 0 to 7 (2131361792 to
         * 2131361799).
         */
        public static final int master_view_globle_progress = 2131361792;
        public static final int master_webview = 2131361799;
        public static final int maximize = 2131361893;
        public static final int memeryDataLists = 2131361974;
        public static final int metion_layout = 2131361822;
        public static final int no_mention_again = 2131361823;
        public static final int paused_text = 2131361832;
        public static final int progress_bar = 2131361831;
        public static final int progress_text = 2131361828;
        public static final int pullDownFromTop = 2131361811;
        public static final int pullFromEnd = 2131361812;
        public static final int pullFromStart = 2131361813;
        public static final int pullUpFromBottom = 2131361814;
        public static final int pull_to_refresh_footer = 2131361877;
        public static final int pull_to_refresh_footer_loading = 2131361880;
        public static final int pull_to_refresh_footer_more = 2131361878;
        public static final int pull_to_refresh_image = 2131361884;
        public static final int pull_to_refresh_more_loading_text = 2131361882;
        public static final int pull_to_refresh_more_text = 2131361879;
        public static final int pull_to_refresh_progress = 2131361881;
        public static final int pull_to_refresh_sub_text = 2131361887;
        public static final int pull_to_refresh_text = 2131361886;
        public static final int rel_game_save = 2131361837;
        public static final int rel_inner = 2131361885;
        public static final int rel_setting_check_update = 2131361987;
        public static final int rel_setting_clean_cache = 2131361985;
        public static final int rel_setting_enable_floating = 2131361980;
        public static final int rel_setting_enable_miui_floating = 2131361984;
        public static final int rel_setting_skin = 2131361982;
        public static final int rotate = 2131361816;
        public static final int scanmemCheckBoxMemory = 2131361864;
        public static final int scanmem_btn_goonsearch = 2131361970;
        public static final int scanmem_btn_modify = 2131361973;
        public static final int scanmem_btn_search = 2131361963;
        public static final int scanmem_first_input = 2131361962;
        public static final int scanmem_second_input = 2131361969;
        public static final int scanmem_step_three = 2131361971;
        public static final int scanmem_third_input = 2131361972;
        public static final int scanmenBtnDelete = 2131361865;
        public static final int scanmenBtnLock = 2131361863;
        public static final int scanmenBtnSelectAll = 2131361888;
        public static final int scanmen_default_text = 2131361967;
        public static final int scanmen_first_result = 2131361968;
        public static final int scanmen_step_two = 2131361966;
        public static final int scl_container = 2131361898;
        public static final int scv_my_crop = 2131361936;
        public static final int second_layout = 2131361964;
        public static final int title = 2131361829;
        public static final int titlebar = 2131361890;
        public static final int tvSearchResult = 2131361965;
        public static final int tv_local_line = 2131361957;
        public static final int tv_online_line = 2131361959;
        public static final int txv_game_notice_publish_time = 2131361836;
        public static final int txv_game_notice_title = 2131361835;
        public static final int txv_game_save_description = 2131361855;
        public static final int txv_game_save_name = 2131361840;
        public static final int txv_game_save_publish_time = 2131361842;
        public static final int txv_game_save_version_name = 2131361841;
        public static final int txv_gift_copy = 2131361908;
        public static final int txv_gift_has_tip = 2131361905;
        public static final int txv_gift_pack_code = 2131361907;
        public static final int txv_global_error = 2131361819;
        public static final int txv_globel_operate_result_hint = 2131361910;
        public static final int txv_inject_events_delete_content = 2131361912;
        public static final int txv_inject_events_hide_window = 2131361921;
        public static final int txv_inject_events_long_click = 2131361954;
        public static final int txv_inject_events_record_content = 2131361917;
        public static final int txv_inject_events_record_content1 = 2131361918;
        public static final int txv_inject_events_record_content2 = 2131361919;
        public static final int txv_inject_events_record_title = 2131361915;
        public static final int txv_inject_events_replay_content = 2131361922;
        public static final int txv_inject_events_replay_content1 = 2131361923;
        public static final int txv_inject_events_replay_content2 = 2131361924;
        public static final int txv_inject_events_replay_title = 2131361920;
        public static final int txv_inject_events_setting_rename = 2131361926;
        public static final int txv_inject_events_setting_title = 2131361925;
        public static final int txv_inject_record_hide_window = 2131361916;
        public static final int txv_label_delete_event_content = 2131361911;
        public static final int txv_loading_hint = 2131361909;
        public static final int txv_menu_title = 2131361931;
        public static final int txv_my_crop_date_day = 2131361846;
        public static final int txv_my_crop_date_month = 2131361847;
        public static final int txv_my_gift = 2131361906;
        public static final int txv_my_gift_copy = 2131361852;
        public static final int txv_my_gift_end_time = 2131361854;
        public static final int txv_my_gift_name = 2131361851;
        public static final int txv_my_gift_packcode = 2131361853;
        public static final int txv_notice_detail_info = 2131361902;
        public static final int txv_notice_detail_sub_title = 2131361901;
        public static final int txv_notice_detail_title = 2131361900;
        public static final int txv_plugin_list_name = 2131361858;
        public static final int txv_recommend_game_name = 2131361860;
        public static final int txv_recommend_game_size = 2131361862;
        public static final int txv_save_operate_cancel = 2131361825;
        public static final int txv_save_operate_description = 2131361821;
        public static final int txv_save_operate_sure = 2131361824;
        public static final int txv_save_operate_title = 2131361820;
        public static final int txv_setting_current_version = 2131361988;
        public static final int txv_setting_enable_floating_name = 2131361867;
        public static final int txv_setting_exit = 2131361989;
        public static final int txv_skin_size = 2131361871;
        public static final int txv_skin_title = 2131361870;
        public static final int txv_user_agreement = 2131361826;
        public static final int txv_window_inject_events_file_date = 2131361845;
        public static final int txv_window_inject_events_file_name = 2131361844;
        public static final int viewpager_save = 2131361960;
        /**
         * 2131361993 is entry 201 (0xC9), the highest ID entry.
         */
        public static final int vip_window_floating_container = 2131361993;
        public static final int vvp_card_plugin_list_notice = 2131361976;
        public static final int webview_content = 2131361903;
        public static final int window_icon = 2131361891;
        public static final int agree = 2131361994;
        public static final int agreement_tv = 2131361995;
        public static final int app_name = 2131361996;
        public static final int btn_cancel = 2131361997;
        public static final int btn_ok = 2131361998;
        public static final int btn_save = 2131361999;
        public static final int container = 2131362000;
        public static final int dialog_dont_remind = 2131362001;
        public static final int dialog_gift_view = 2131362002;
        public static final int dialog_message = 2131362003;
        public static final int dialog_negtive_btn = 2131362004;
        public static final int dialog_positive_btn = 2131362005;
        public static final int dialog_title = 2131362006;
        public static final int empty_bottom_text = 2131362007;
        public static final int et_rename = 2131362008;
        public static final int globle_empty = 2131362009;
        public static final int globle_error = 2131362010;
        public static final int globle_operate = 2131362011;
        public static final int globle_operate_result = 2131362012;
        public static final int globle_progress = 2131362013;
        public static final int home_menu = 2131362014;
        public static final int id_ib_delete_photo = 2131362015;
        public static final int id_ib_share_photo = 2131362016;
        public static final int id_iv_screenshot = 2131362017;
        public static final int id_screenshot_abs = 2131362018;
        public static final int id_view_screenshot_pop_menu = 2131362019;
        public static final int id_view_screenshot_pop_menu_alt = 2131362020;
        public static final int inject_event_record_button = 2131362021;
        public static final int inject_list = 2131362022;
        public static final int keyButton1 = 2131362023;
        public static final int keyButton10 = 2131362024;
        public static final int keyButton2 = 2131362025;
        public static final int keyButton3 = 2131362026;
        public static final int keyButton4 = 2131362027;
        public static final int keyButton5 = 2131362028;
        public static final int keyButton6 = 2131362029;
        public static final int keyButton7 = 2131362030;
        public static final int keyButton8 = 2131362031;
        public static final int keyButton9 = 2131362032;
        public static final int keyButtonBackspace = 2131362033;
        public static final int keyButtonClose = 2131362034;
        public static final int keyContainer = 2131362035;
        public static final int layout_globle_progress = 2131362036;
        public static final int lv_refresh = 2131362037;
        public static final int master_btn_com_delete = 2131362038;
        public static final int master_checkbox_log_file = 2131362039;
        public static final int master_clean_data_item = 2131362040;
        public static final int master_crash_report_arrow = 2131362041;
        public static final int master_crash_report_enable = 2131362042;
        public static final int master_exit_apk = 2131362043;
        public static final int master_first_research_result = 2131362044;
        public static final int master_first_search_btn = 2131362045;
        public static final int master_first_search_input = 2131362046;
        public static final int master_game_settings_arrow = 2131362047;
        public static final int master_game_skin_setting = 2131362048;
        public static final int master_go_miui_setting = 2131362049;
        public static final int master_inupt_value_btn = 2131362050;
        public static final int master_inupt_value_input = 2131362051;
        public static final int master_launch_view_logo = 2131362052;
        public static final int master_modify_value_input = 2131362053;
        public static final int master_page_container_pager = 2131362054;
        public static final int master_plugin_list_item_image = 2131362055;
        public static final int master_plugin_list_item_text = 2131362056;
        public static final int master_plugins_window_pager = 2131362057;
        public static final int master_result_list = 2131362058;
        public static final int master_scan_list_item_del = 2131362059;
        public static final int master_scan_list_item_text = 2131362060;
        public static final int master_scanmem_modify = 2131362061;
        public static final int master_scanmen_modify_input_panel = 2131362062;
        public static final int master_scanmen_modify_panel = 2131362063;
        public static final int master_scanmen_options = 2131362064;
        public static final int master_scanmen_result_panel = 2131362065;
        public static final int master_scanmen_search_panel = 2131362066;
        public static final int master_search_result = 2131362067;
        public static final int master_search_result_label = 2131362068;
        public static final int master_share_app = 2131362069;
        public static final int master_skin_download_btn = 2131362070;
        public static final int master_skin_download_pb = 2131362071;
        public static final int master_text_com_name = 2131362072;
        public static final int master_text_com_time = 2131362073;
        public static final int master_text_log_file_name = 2131362074;
        public static final int master_text_log_file_time = 2131362075;
        public static final int master_text_log_file_version = 2131362076;
        public static final int master_text_mark = 2131362077;
        public static final int master_version = 2131362078;
        public static final int master_wall_img_icon = 2131362079;
        public static final int master_wall_txt_content = 2131362080;
        public static final int master_wall_txt_title = 2131362081;
        public static final int menu_imv_close = 2131362082;
        public static final int operate_msg = 2131362083;
        public static final int output_msg = 2131362084;
        public static final int refuse = 2131362085;
        public static final int tab_1_background = 2131362086;
        public static final int tab_1text = 2131362087;
        public static final int tab_2_background = 2131362088;
        public static final int tab_2text = 2131362089;
        public static final int tv_inject_hint_rename = 2131362090;
        public static final int tv_inject_hint_setting = 2131362091;
        public static final int viewPager = 2131362092;
        public static final int view_pager = 2131362093;
    }

    /**
     * Layout IDs, with type 0x03. global_loading 2130903040 is 0x7F030000 and master_window_plugins
     * 2130903097 is entry 57 (0x39), so the 58 layouts run with no gaps in field-name order. Like
     * every R field these are inlined constants, so callers must be rebuilt when values change.
     */
    public static final class layout {
        public static final int global_loading = 2130903040;
        public static final int master_dlg_sava_operate_confirm = 2130903041;
        public static final int master_dlg_user_agreement = 2130903042;
        public static final int master_download_status_bar_ongoing_event_progress_bar = 2130903043;
        public static final int master_drop_down_list_item = 2130903044;
        public static final int master_item_game_notice = 2130903045;
        public static final int master_item_game_save = 2130903046;
        public static final int master_item_inject_events = 2130903047;
        public static final int master_item_my_crop = 2130903048;
        public static final int master_item_my_gift_list = 2130903049;
        public static final int master_item_notice = 2130903050;
        public static final int master_item_online_save = 2130903051;
        public static final int master_item_plugin_list = 2130903052;
        public static final int master_item_recommend_list = 2130903053;
        public static final int master_item_scanmem = 2130903054;
        public static final int master_item_setting_game_list = 2130903055;
        public static final int master_item_skin_setting = 2130903056;
        public static final int master_line_gray = 2130903057;
        public static final int master_line_orange = 2130903058;
        public static final int master_local_save_vp_item = 2130903059;
        public static final int master_online_save_vp_item = 2130903060;
        public static final int master_pull_to_refresh_footer = 2130903061;
        public static final int master_pull_to_refresh_header_horizontal = 2130903062;
        public static final int master_pull_to_refresh_header_vertical = 2130903063;
        public static final int master_scanmem_list_title = 2130903064;
        public static final int master_system_window_decorators = 2130903065;
        public static final int master_view_common_list = 2130903066;
        public static final int master_view_game_notice_detail = 2130903067;
        public static final int master_view_gift_detail_packcode = 2130903068;
        public static final int master_view_gift_detail_packcode_random = 2130903069;
        public static final int master_view_globle_empty = 2130903070;
        public static final int master_view_globle_error = 2130903071;
        public static final int master_view_globle_operate = 2130903072;
        public static final int master_view_globle_operate_result = 2130903073;
        /**
         * R.layout.master_view_globle_progress (2130903074) and R.id.master_view_globle_progress
         * (2131361792) are different resources with the same name. One names a layout file, the other
         * a view inside a layout.
         */
        public static final int master_view_globle_progress = 2130903074;
        public static final int master_view_help = 2130903075;
        public static final int master_view_inject_event_delete = 2130903076;
        public static final int master_view_inject_event_record = 2130903077;
        public static final int master_view_inject_event_replay = 2130903078;
        public static final int master_view_inject_event_setting = 2130903079;
        public static final int master_view_local_save_list = 2130903080;
        public static final int master_view_menu_back = 2130903081;
        public static final int master_view_menu_plugin_list = 2130903082;
        public static final int master_view_my_crop = 2130903083;
        public static final int master_view_my_crop_browser = 2130903084;
        public static final int master_view_numkeyboard = 2130903085;
        public static final int master_view_pageitem_gallery = 2130903086;
        public static final int master_view_pageitem_inject_event = 2130903087;
        public static final int master_view_pageitem_notice = 2130903088;
        public static final int master_view_pageitem_save = 2130903089;
        public static final int master_view_pageitem_scanmem = 2130903090;
        public static final int master_view_plugins_list = 2130903091;
        public static final int master_view_setting = 2130903092;
        public static final int master_view_setting_enable_floating = 2130903093;
        public static final int master_view_skin_setting = 2130903094;
        public static final int master_view_toast = 2130903095;
        public static final int master_window_launch = 2130903096;
        public static final int master_window_plugins = 2130903097;
        public static final int common_empty = 2130903098;
        public static final int common_error = 2130903099;
        public static final int common_operate = 2130903100;
        public static final int common_operate_result = 2130903101;
        public static final int common_progress = 2130903102;
        public static final int dialog_normal_load_save_warning = 2130903103;
        public static final int include_list_empty = 2130903104;
        public static final int inject_delete_dialog = 2130903105;
        public static final int inject_record_dialog = 2130903106;
        public static final int inject_replay_dialog = 2130903107;
        public static final int inject_setting_dialog = 2130903108;
        public static final int layout_plugins_list_notice_item = 2130903109;
        public static final int masker = 2130903110;
        public static final int master_item_log_file = 2130903111;
        public static final int master_layout_launch_help_view = 2130903112;
        public static final int master_layout_launch_view = 2130903113;
        public static final int master_layout_plugins_page_container = 2130903114;
        public static final int master_layout_plugins_view = 2130903115;
        public static final int master_plugin_list_item = 2130903116;
        public static final int master_scanmen_list_item = 2130903117;
        public static final int master_screenshot_popmenu = 2130903118;
        public static final int master_setting_skin = 2130903119;
        public static final int master_skin_list_item = 2130903120;
        public static final int vw_keyboard_number = 2130903121;
        public static final int vw_master_menu = 2130903122;
        public static final int vw_skin_list = 2130903123;
        public static final int xml_user_agreement_dialog_view = 2130903124;
    }

    /**
     * String resource IDs, with type 0x06. For example, tandy_pid 2131099648 is 0x7F060000, entry 0.
     * Entries are grouped rather than sorted by name: tandy_pid and tandy_ch are 0 and 1, the
     * permlab_/permdesc_ strings 2 to 11, and master_hint_file_already_exist is the highest at 191.
     * The values are IDs; the text is fetched through Resources at run time.
     */
    public static final class string {
        public static final int button_cancel_download = 2131099671;
        public static final int button_queue_for_wifi = 2131099670;
        public static final int button_start_now = 2131099672;
        public static final int cancel_running_download = 2131099701;
        public static final int delete_download = 2131099697;
        public static final int deselect_all = 2131099703;
        public static final int dialog_cannot_resume = 2131099692;
        public static final int dialog_failed_body = 2131099684;
        public static final int dialog_file_already_exists = 2131099693;
        public static final int dialog_file_missing_body = 2131099689;
        public static final int dialog_insufficient_space_on_cache = 2131099691;
        public static final int dialog_insufficient_space_on_external = 2131099690;
        public static final int dialog_media_not_found = 2131099694;
        /**
         * dialog_title_not_wifi (2131099773) and dialog_message_not_wifi (2131099774) are adjacent
         * entries, but they are still referenced by name.
         */
        public static final int dialog_message_not_wifi = 2131099774;
        public static final int dialog_paused_body = 2131099686;
        public static final int dialog_queued_body = 2131099688;
        public static final int dialog_running_body = 2131099685;
        public static final int dialog_title_not_available = 2131099683;
        public static final int dialog_title_not_wifi = 2131099773;
        public static final int dialog_title_queued_body = 2131099687;
        public static final int download_error = 2131099682;
        public static final int download_menu_sort_by_date = 2131099677;
        public static final int download_menu_sort_by_size = 2131099676;
        public static final int download_no_application_title = 2131099695;
        public static final int download_paused = 2131099680;
        public static final int download_queued = 2131099678;
        public static final int download_running = 2131099679;
        public static final int download_success = 2131099681;
        public static final int download_title = 2131099673;
        public static final int download_unknown_title = 2131099660;
        public static final int keep_queued_download = 2131099700;
        public static final int master_app_name = 2131099712;
        public static final int master_app_name_other = 2131099713;
        public static final int master_app_sub_name = 2131099714;
        public static final int master_bottom_more_refreshing = 2131099710;
        public static final int master_bottom_more_release = 2131099711;
        public static final int master_btn_access = 2131099785;
        public static final int master_btn_build_save = 2131099783;
        public static final int master_btn_copy = 2131099778;
        public static final int master_btn_copy_packcode = 2131099782;
        public static final int master_btn_delete_save = 2131099784;
        public static final int master_btn_download = 2131099795;
        public static final int master_btn_game_crop_delete = 2131099794;
        public static final int master_btn_game_crop_share = 2131099793;
        public static final int master_btn_game_gift_copy = 2131099789;
        public static final int master_btn_game_gift_end_state = 2131099790;
        public static final int master_btn_game_gift_not_start = 2131099792;
        public static final int master_btn_game_gift_random_get = 2131099730;
        public static final int master_btn_game_gift_remain_state = 2131099729;
        public static final int master_btn_game_gift_time_out = 2131099791;
        public static final int master_btn_get_gift = 2131099777;
        public static final int master_btn_load_save = 2131099788;
        public static final int master_btn_setting_check_update = 2131099786;
        public static final int master_btn_setting_checking = 2131099787;
        public static final int master_btn_user_login = 2131099779;
        public static final int master_btn_user_register = 2131099780;
        public static final int master_btn_window_inject_events_record = 2131099781;
        public static final int master_error_page_not_found = 2131099715;
        public static final int master_hint_backup_save = 2131099833;
        public static final int master_hint_brightness_auto = 2131099807;
        public static final int master_hint_brightness_manul = 2131099808;
        public static final int master_hint_cancel_collect = 2131099826;
        public static final int master_hint_clear_unused_memory_count = 2131099796;
        public static final int master_hint_clearing_memory = 2131099836;
        public static final int master_hint_collect_success = 2131099825;
        public static final int master_hint_copy_success = 2131099827;
        public static final int master_hint_delete_save = 2131099835;
        public static final int master_hint_download_success = 2131099775;
        public static final int master_hint_file_already_exist = 2131099839;
        public static final int master_hint_input_empty = 2131099813;
        public static final int master_hint_input_not_support_charset = 2131099814;
        public static final int master_hint_input_user_account = 2131099809;
        public static final int master_hint_input_user_email = 2131099812;
        public static final int master_hint_input_user_name = 2131099811;
        public static final int master_hint_input_user_password = 2131099810;
        public static final int master_hint_login_loading = 2131099822;
        public static final int master_hint_login_out_loading = 2131099824;
        public static final int master_hint_mobile_data_off = 2131099806;
        public static final int master_hint_mobile_data_on = 2131099805;
        public static final int master_hint_no_root = 2131099800;
        public static final int master_hint_no_update = 2131099817;
        public static final int master_hint_please_input_key_for_strategy = 2131099837;
        public static final int master_hint_please_input_post_content = 2131099820;
        public static final int master_hint_please_input_post_title = 2131099819;
        public static final int master_hint_please_input_reply_content = 2131099821;
        public static final int master_hint_please_login_first = 2131099838;
        public static final int master_hint_rebuild_cache = 2131099818;
        public static final int master_hint_regist_loading = 2131099823;
        public static final int master_hint_register_input_user_password = 2131099815;
        public static final int master_hint_register_input_verify = 2131099816;
        public static final int master_hint_restore_save = 2131099834;
        public static final int master_hint_root_first = 2131099799;
        public static final int master_hint_save_backup_error = 2131099831;
        public static final int master_hint_save_backup_success = 2131099830;
        public static final int master_hint_save_delete_success = 2131099832;
        public static final int master_hint_save_restore_error = 2131099829;
        public static final int master_hint_save_restore_success = 2131099828;
        public static final int master_hint_screenshot_fail = 2131099797;
        public static final int master_hint_screenshot_success = 2131099798;
        public static final int master_hint_sound_off = 2131099804;
        public static final int master_hint_sound_on = 2131099803;
        public static final int master_hint_wifi_off = 2131099802;
        public static final int master_hint_wifi_on = 2131099801;
        public static final int master_label_choosed_plugin = 2131099756;
        public static final int master_label_click_to_hide_window = 2131099762;
        public static final int master_label_delete_event_content = 2131099747;
        public static final int master_label_file_size = 2131099727;
        public static final int master_label_game_gift_end_state = 2131099719;
        public static final int master_label_game_gift_not_start = 2131099721;
        public static final int master_label_game_gift_remain_state = 2131099718;
        public static final int master_label_game_gift_time_out = 2131099720;
        public static final int master_label_gift_detail = 2131099723;
        public static final int master_label_gift_get_condition = 2131099722;
        public static final int master_label_gift_has = 2131099724;
        public static final int master_label_gift_tips = 2131099725;
        public static final int master_label_gift_tips2 = 2131099726;
        public static final int master_label_long_click_to_setting = 2131099760;
        public static final int master_label_my_collect = 2131099733;
        public static final int master_label_my_crop = 2131099734;
        public static final int master_label_my_gift = 2131099732;
        public static final int master_label_network_break = 2131099763;
        public static final int master_label_network_break_check = 2131099764;
        public static final int master_label_network_save_break = 2131099766;
        public static final int master_label_record_date = 2131099761;
        public static final int master_label_record_hint1 = 2131099745;
        public static final int master_label_record_hint2 = 2131099746;
        public static final int master_label_remain = 2131099758;
        public static final int master_label_replay_hint1 = 2131099743;
        public static final int master_label_replay_hint2 = 2131099744;
        public static final int master_label_save_load = 2131099776;
        public static final int master_label_save_time = 2131099738;
        public static final int master_label_save_version = 2131099737;
        public static final int master_label_scanmem_input = 2131099768;
        public static final int master_label_scanmem_input_setvalue = 2131099769;
        public static final int master_label_scanmem_reset = 2131099767;
        public static final int master_label_scanmem_search_errow = 2131099765;
        public static final int master_label_scanmem_show_modify_success = 2131099770;
        public static final int master_label_setting_check_update = 2131099752;
        public static final int master_label_setting_clean_cache = 2131099751;
        public static final int master_label_setting_current_version = 2131099753;
        public static final int master_label_setting_enable_floating = 2131099748;
        public static final int master_label_setting_enable_miui_floating = 2131099750;
        public static final int master_label_setting_exit = 2131099755;
        public static final int master_label_setting_skin = 2131099749;
        public static final int master_label_setting_user_agreement = 2131099754;
        public static final int master_label_strategy_search_result = 2131099759;
        public static final int master_label_switchs_brightness = 2131099741;
        public static final int master_label_switchs_data = 2131099740;
        public static final int master_label_switchs_sound = 2131099742;
        public static final int master_label_switchs_wifi = 2131099739;
        public static final int master_label_unchoosed_plugin = 2131099757;
        public static final int master_label_user_level = 2131099736;
        public static final int master_label_user_login_out = 2131099735;
        public static final int master_label_user_register_verify_switch = 2131099728;
        public static final int master_label_user_sure_register = 2131099731;
        public static final int master_model_end_time = 2131099717;
        public static final int master_model_percent = 2131099716;
        public static final int master_pull_to_refresh_from_bottom_pull_label = 2131099707;
        public static final int master_pull_to_refresh_from_bottom_refreshing_label = 2131099709;
        public static final int master_pull_to_refresh_from_bottom_release_label = 2131099708;
        /**
         * The pull labels run pull, release, refreshing (2131099704 to 2131099706). The from_bottom
         * set follows at 2131099707 to 2131099709, in the same order.
         */
        public static final int master_pull_to_refresh_pull_label = 2131099704;
        public static final int master_pull_to_refresh_refreshing_label = 2131099706;
        public static final int master_pull_to_refresh_release_label = 2131099705;
        public static final int missing_title = 2131099675;
        public static final int model_save_time = 2131099772;
        public static final int model_save_version = 2131099771;
        public static final int no_downloads = 2131099674;
        public static final int notification_download_complete = 2131099663;
        public static final int notification_download_failed = 2131099664;
        public static final int notification_filename_extras = 2131099662;
        public static final int notification_filename_separator = 2131099661;
        public static final int notification_need_wifi_for_size = 2131099665;
        public static final int pause_download = 2131099698;
        public static final int permdesc_accessAllDownloads = 2131099659;
        public static final int permdesc_downloadCacheNonPurgeable = 2131099657;
        public static final int permdesc_downloadCompletedIntent = 2131099655;
        public static final int permdesc_downloadManager = 2131099651;
        public static final int permdesc_downloadManagerAdvanced = 2131099653;
        public static final int permlab_accessAllDownloads = 2131099658;
        public static final int permlab_downloadCacheNonPurgeable = 2131099656;
        public static final int permlab_downloadCompletedIntent = 2131099654;
        /**
         * In each of the five permlab_/permdesc_ pairs, the label ID is one below its description. For
         * example, permlab_downloadManager is 2131099650 and permdesc_downloadManager is 2131099651.
         */
        public static final int permlab_downloadManager = 2131099650;
        public static final int permlab_downloadManagerAdvanced = 2131099652;
        public static final int remove_download = 2131099696;
        public static final int resume_download = 2131099699;
        public static final int retry_download = 2131099702;
        public static final int tandy_ch = 2131099649;
        public static final int tandy_pid = 2131099648;
        public static final int wifi_recommended_body = 2131099669;
        public static final int wifi_recommended_title = 2131099668;
        public static final int wifi_required_body = 2131099667;
        public static final int wifi_required_title = 2131099666;
        public static final int clear_memory_release_success = 2131099840;
        public static final int dialog_warning_nowifi_msg_str = 2131099841;
        public static final int dialog_warning_title_str = 2131099842;
        public static final int info_backup_create_ongoing = 2131099843;
        public static final int info_backup_restore_ongoing = 2131099844;
        public static final int info_log_reding = 2131099845;
        public static final int master_add_time = 2131099846;
        public static final int master_app_name_message = 2131099847;
        public static final int master_backup = 2131099848;
        public static final int master_backup_failed = 2131099849;
        public static final int master_backup_succ = 2131099850;
        public static final int master_clean_datas_success_tip = 2131099851;
        public static final int master_config_version = 2131099852;
        public static final int master_delete_logs = 2131099853;
        public static final int master_delete_success = 2131099854;
        public static final int master_empty_modify_tip = 2131099855;
        public static final int master_empty_search_tip = 2131099856;
        public static final int master_error_no_support = 2131099857;
        public static final int master_error_socket_failed = 2131099858;
        public static final int master_not_root = 2131099859;
        public static final int master_restore_failed = 2131099860;
        public static final int master_restore_success = 2131099861;
        public static final int master_save_time_text = 2131099862;
        public static final int master_screen_shot_failed = 2131099863;
        public static final int master_toast_inject_input_empty = 2131099864;
        public static final int master_toast_inject_input_filter = 2131099865;
        public static final int master_toast_inject_name_duplicate = 2131099866;
        public static final int master_version_format = 2131099867;
        public static final int no_root_phone = 2131099868;
        public static final int ts_picdel_error = 2131099869;
        public static final int ts_picdel_success = 2131099870;
    }

    /**
     * Style IDs, with type 0x07. For example, FW2_Custom_Dialog 2131165184 is 0x7F070000, entry 0.
     * Entries do not follow field-name order.
     */
    public static final class style {
        public static final int AppTranslucentTheme = 2131165190;
        public static final int FW2_Custom_Dialog = 2131165184;
        public static final int FloatingTheme = 2131165191;
        public static final int MasterAppTheme = 2131165189;
        public static final int PopWindowAnimStyle = 2131165193;
        public static final int Theme_Translucent = 2131165185;
        public static final int _MasterAppTheme = 2131165192;
        public static final int btn_keyboardview_center_numkey_style = 2131165188;
        public static final int btn_keyboardview_numkey_style = 2131165187;
        public static final int scanmem_button_rect_alpha0 = 2131165186;
        public static final int Dialog = 2131165194;
        public static final int FadeAnimation = 2131165195;
        public static final int GameMasterPluginsAnimation = 2131165196;
        public static final int dialog = 2131165197;
        public static final int master_AnimationPopuup = 2131165198;
    }

    /**
     * Each int[] holds the attribute IDs that obtainStyledAttributes reads, and each Name_attr
     * constant is a position in that array, so the two must change together. For example,
     * MasterCardFlip[2] is 2130771970, which is R.attr.master_cf_animationDuration and matches
     * MasterCardFlip_master_cf_animationDuration = 2.
     */
    public static final class styleable {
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

    /**
     * XML resource IDs, with type 0x05. For example, master_plugin_info_inject_event 2131034112 is
     * 0x7F050000, entry 0.
     */
    public static final class xml {
        public static final int master_plugin_info_inject_event = 2131034112;
        public static final int master_plugin_info_save = 2131034113;
        public static final int master_plugin_info_scanmem = 2131034114;
    }
}
