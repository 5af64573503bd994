package com.tallarix.woodpecker;

/**
 * String resource IDs, with type 0x06. For example, tandy_pid 2131099648 is 0x7F060000, entry 0.
 * Entries are grouped rather than sorted by name: tandy_pid and tandy_ch are 0 and 1, the
 * permlab_/permdesc_ strings 2 to 11, and master_hint_file_already_exist is the highest at 191.
 * The values are IDs; the text is fetched through Resources at run time.
 */
public final class R$string {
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
}
