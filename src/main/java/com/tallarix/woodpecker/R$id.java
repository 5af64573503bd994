package com.tallarix.woodpecker;

/**
 * View and menu item IDs, with type 0x0A. For example, master_view_globle_progress 2131361792 is
 * 0x7F0A0000, entry 0. Entries do not follow field-name order: appIcon is 2131361827, entry 35.
 * Never derive one ID from another by arithmetic.
 */
public final class R$id {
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
}
