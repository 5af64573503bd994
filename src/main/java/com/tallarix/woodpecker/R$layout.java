package com.tallarix.woodpecker;

/**
 * Layout IDs, with type 0x03. global_loading 2130903040 is 0x7F030000 and master_window_plugins
 * 2130903097 is entry 57 (0x39), so the 58 layouts run with no gaps in field-name order. Like
 * every R field these are inlined constants, so callers must be rebuilt when values change.
 */
public final class R$layout {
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
}
