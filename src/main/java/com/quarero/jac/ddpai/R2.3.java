package com.quarero.jac.ddpai;

import android.support.annotation.IdRes;

/**
 * Every field here is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant. That lets these ids appear where only constants are allowed, such as
 * annotation arguments and switch case labels. javac copies the number into each class that reads
 * it rather than looking it up at run time. After a value changes, every class that uses it must
 * be recompiled, or it keeps the old number.
 */
public final class R2 {
  /**
   * The values follow the Android resource id layout 0xPPTTEEEE: package byte, type byte, then a
   * 16-bit entry index. All of them share the prefix 0x7f0c, so only the low 16 bits tell them
   * apart. For example, 0x7f0c0378 is entry 0x0378 and 0x7f0c04cb is entry 0x04cb. That makes
   * 0x04cb - 0x0378 + 1 = 340 consecutive entries in this run. The entries climb by exactly one
   * per field in name order, so adding or removing a name shifts the number of every name after
   * it.
   */
  public static final class id {
    /**
     * An id is only useful while it equals the number the packaged resources give that same name.
     * A hand-edited value still compiles, but a view lookup with it then finds a different view or
     * none at all. Change these only together with the resources they mirror.
     */
    @IdRes
    public static final int player_vide_quality_sd_txt = 0x7f0c0378;

    @IdRes
    public static final int player_video_title = 0x7f0c0379;

    @IdRes
    public static final int poi_input_et = 0x7f0c037a;

    @IdRes
    public static final int poi_list_widget = 0x7f0c037b;

    @IdRes
    public static final int poi_lv = 0x7f0c037c;

    @IdRes
    public static final int poi_search_widget = 0x7f0c037d;

    @IdRes
    public static final int pointer_img = 0x7f0c037e;

    @IdRes
    public static final int popuview_ctrl_tv = 0x7f0c037f;

    @IdRes
    public static final int popuview_time_ctrl = 0x7f0c0380;

    @IdRes
    public static final int power_guard_spinner_model = 0x7f0c0381;

    @IdRes
    public static final int power_time_spinner_model = 0x7f0c0382;

    @IdRes
    public static final int poweroff_status_description = 0x7f0c0383;

    @IdRes
    public static final int pre_btn = 0x7f0c0384;

    @IdRes
    public static final int progressBar = 0x7f0c0385;

    @IdRes
    public static final int progress_bar_parent = 0x7f0c0386;

    @IdRes
    public static final int progress_circular = 0x7f0c0387;

    @IdRes
    public static final int progress_desc = 0x7f0c0388;

    @IdRes
    public static final int progress_horizontal = 0x7f0c0389;

    @IdRes
    public static final int progress_text = 0x7f0c038a;

    @IdRes
    public static final int progress_title = 0x7f0c038b;

    @IdRes
    public static final int provinceAndCity = 0x7f0c038c;

    @IdRes
    public static final int pullDownFromTop = 0x7f0c038d;

    @IdRes
    public static final int pullFromEnd = 0x7f0c038e;

    @IdRes
    public static final int pullFromStart = 0x7f0c038f;

    @IdRes
    public static final int pullUpFromBottom = 0x7f0c0390;

    @IdRes
    public static final int pull_bar = 0x7f0c0391;

    @IdRes
    public static final int pull_to_refresh_image = 0x7f0c0392;

    @IdRes
    public static final int pull_to_refresh_progress = 0x7f0c0393;

    @IdRes
    public static final int pull_to_refresh_sub_text = 0x7f0c0394;

    @IdRes
    public static final int pull_to_refresh_text = 0x7f0c0395;

    @IdRes
    public static final int pwd_input = 0x7f0c0396;

    @IdRes
    public static final int quality_full_screen_btn = 0x7f0c0397;

    @IdRes
    public static final int quality_list = 0x7f0c0398;

    @IdRes
    public static final int quality_setting_ly = 0x7f0c0399;

    @IdRes
    public static final int quality_setting_status_iv = 0x7f0c039a;

    @IdRes
    public static final int quality_setting_status_text = 0x7f0c039b;

    @IdRes
    public static final int radio = 0x7f0c039c;

    @IdRes
    public static final int real_horizontal_mirror_switch = 0x7f0c039d;

    @IdRes
    public static final int real_vertical_mirror_switch = 0x7f0c039e;

    @IdRes
    public static final int real_video_frame_img = 0x7f0c039f;

    @IdRes
    public static final int reason_list = 0x7f0c03a0;

    @IdRes
    public static final int reason_select_iv = 0x7f0c03a1;

    @IdRes
    public static final int reason_text = 0x7f0c03a2;

    @IdRes
    public static final int rec_size_des_text = 0x7f0c03a3;

    @IdRes
    public static final int rec_size_layout = 0x7f0c03a4;

    @IdRes
    public static final int rec_size_list = 0x7f0c03a5;

    @IdRes
    public static final int recode_state = 0x7f0c03a6;

    @IdRes
    public static final int record_stauts_img = 0x7f0c03a7;

    @IdRes
    public static final int record_time_text = 0x7f0c03a8;

    /**
     * reflesh_btn (0x03a9) and refresh_btn (0x03aa) are separate names with separate ids. Code
     * that looks up one does not reach a view declared under the other.
     */
    @IdRes
    public static final int reflesh_btn = 0x7f0c03a9;

    @IdRes
    public static final int refresh_btn = 0x7f0c03aa;

    @IdRes
    public static final int refresh_menu = 0x7f0c03ab;

    @IdRes
    public static final int relativeLayout = 0x7f0c03ac;

    @IdRes
    public static final int remote_ctrl_pair_enable_btn = 0x7f0c03ad;

    @IdRes
    public static final int remote_ctrl_pair_exp_text = 0x7f0c03ae;

    @IdRes
    public static final int remote_gps_status_iv = 0x7f0c03af;

    @IdRes
    public static final int remote_location_mode_btn = 0x7f0c03b0;

    @IdRes
    public static final int remote_watcher_img = 0x7f0c03b1;

    @IdRes
    public static final int remote_watcher_tv = 0x7f0c03b2;

    @IdRes
    public static final int requester_head_img = 0x7f0c03b3;

    @IdRes
    public static final int requester_head_ly = 0x7f0c03b4;

    @IdRes
    public static final int requester_nickname_tv = 0x7f0c03b5;

    @IdRes
    public static final int reset_system_cfg = 0x7f0c03b6;

    @IdRes
    public static final int resolution_text = 0x7f0c03b7;

    @IdRes
    public static final int retry_iv = 0x7f0c03b8;

    @IdRes
    public static final int retry_ly = 0x7f0c03b9;

    @IdRes
    public static final int rew = 0x7f0c03ba;

    @IdRes
    public static final int rid_fog_intensity_text = 0x7f0c03bb;

    @IdRes
    public static final int rid_fog_seekbar = 0x7f0c03bc;

    @IdRes
    public static final int right = 0x7f0c03bd;

    @IdRes
    public static final int right_icon = 0x7f0c03be;

    /**
     * right_next_img_1 and right_next_img_1_old each have their own id. The suffix makes them
     * separate entries, so both names must keep matching the resources to stay usable. The same
     * holds for setting_advanced_layout_old, setting_storage_layout_old and storage_warn_img_old.
     */
    @IdRes
    public static final int right_next_img_1 = 0x7f0c03bf;

    @IdRes
    public static final int right_next_img_1_old = 0x7f0c03c0;

    @IdRes
    public static final int right_point = 0x7f0c03c1;

    @IdRes
    public static final int right_seekbar = 0x7f0c03c2;

    @IdRes
    public static final int right_side = 0x7f0c03c3;

    @IdRes
    public static final int rl_device_version = 0x7f0c03c4;

    @IdRes
    public static final int rl_drive_elevation = 0x7f0c03c5;

    @IdRes
    public static final int rl_error_view = 0x7f0c03c6;

    @IdRes
    public static final int rl_filmfont = 0x7f0c03c7;

    @IdRes
    public static final int rl_img_area = 0x7f0c03c8;

    @IdRes
    public static final int rl_img_area_layout = 0x7f0c03c9;

    @IdRes
    public static final int rl_jac_alarm_detail_video = 0x7f0c03ca;

    @IdRes
    public static final int rl_loading = 0x7f0c03cb;

    @IdRes
    public static final int rl_setting_iov_bind = 0x7f0c03cc;

    @IdRes
    public static final int rl_surface_layout = 0x7f0c03cd;

    @IdRes
    public static final int rlyt_root = 0x7f0c03ce;

    @IdRes
    public static final int root = 0x7f0c03cf;

    @IdRes
    public static final int root_detele_btn_lay = 0x7f0c03d0;

    @IdRes
    public static final int root_view = 0x7f0c03d1;

    @IdRes
    public static final int rotate = 0x7f0c03d2;

    @IdRes
    public static final int router_title = 0x7f0c03d3;

    @IdRes
    public static final int rtv_msg_tip = 0x7f0c03d4;

    @IdRes
    public static final int rx_text = 0x7f0c03d5;

    @IdRes
    public static final int sanpshot_img_btn = 0x7f0c03d6;

    @IdRes
    public static final int sanpshot_img_show = 0x7f0c03d7;

    @IdRes
    public static final int saturday = 0x7f0c03d8;

    @IdRes
    public static final int save_image_matrix = 0x7f0c03d9;

    @IdRes
    public static final int save_menu = 0x7f0c03da;

    @IdRes
    public static final int save_non_transition_alpha = 0x7f0c03db;

    @IdRes
    public static final int save_scale_type = 0x7f0c03dc;

    @IdRes
    public static final int sb_subtitle = 0x7f0c03dd;

    @IdRes
    public static final int scl_filter = 0x7f0c03de;

    @IdRes
    public static final int screen = 0x7f0c03df;

    @IdRes
    public static final int scrollIndicatorDown = 0x7f0c03e0;

    @IdRes
    public static final int scrollIndicatorUp = 0x7f0c03e1;

    /**
     * scrollView (0x03e2) and scrollview (0x03e4) are two distinct ids, just like the
     * share_gridView pair. scrollable (0x03e3) sits between them because 'V' sorts before 'a' and
     * 'a' sorts before 'v'.
     */
    @IdRes
    public static final int scrollView = 0x7f0c03e2;

    @IdRes
    public static final int scrollable = 0x7f0c03e3;

    @IdRes
    public static final int scrollview = 0x7f0c03e4;

    @IdRes
    public static final int sd_card_lay = 0x7f0c03e5;

    @IdRes
    public static final int sd_card_lay2 = 0x7f0c03e6;

    @IdRes
    public static final int sd_card_name1 = 0x7f0c03e7;

    @IdRes
    public static final int sd_card_name2 = 0x7f0c03e8;

    @IdRes
    public static final int sd_content = 0x7f0c03e9;

    @IdRes
    public static final int sdcard_type_icon = 0x7f0c03ea;

    @IdRes
    public static final int sdcard_used_progerss_show = 0x7f0c03eb;

    @IdRes
    public static final int sdcard_warn_info = 0x7f0c03ec;

    @IdRes
    public static final int search_badge = 0x7f0c03ed;

    @IdRes
    public static final int search_bar = 0x7f0c03ee;

    @IdRes
    public static final int search_button = 0x7f0c03ef;

    @IdRes
    public static final int search_close_btn = 0x7f0c03f0;

    @IdRes
    public static final int search_edit_frame = 0x7f0c03f1;

    @IdRes
    public static final int search_go_btn = 0x7f0c03f2;

    @IdRes
    public static final int search_mag_icon = 0x7f0c03f3;

    @IdRes
    public static final int search_plate = 0x7f0c03f4;

    @IdRes
    public static final int search_src_text = 0x7f0c03f5;

    @IdRes
    public static final int search_voice_btn = 0x7f0c03f6;

    @IdRes
    public static final int second_content = 0x7f0c03f7;

    @IdRes
    public static final int seekbar_center_text = 0x7f0c03f8;

    @IdRes
    public static final int seekbar_left_text = 0x7f0c03f9;

    @IdRes
    public static final int seekbar_right_text = 0x7f0c03fa;

    @IdRes
    public static final int select_complete_text = 0x7f0c03fb;

    @IdRes
    public static final int select_dialog_listview = 0x7f0c03fc;

    @IdRes
    public static final int select_item_view = 0x7f0c03fd;

    @IdRes
    public static final int select_tag_img = 0x7f0c03fe;

    /**
     * The entry index crosses a byte boundary between this field and the next one.
     * select_tag_img_new is 0x03ff and select_tag_ly is 0x0400. This is still a step of one within
     * the 16-bit entry, not a jump to another type or package.
     */
    @IdRes
    public static final int select_tag_img_new = 0x7f0c03ff;

    @IdRes
    public static final int select_tag_ly = 0x7f0c0400;

    @IdRes
    public static final int select_time_line = 0x7f0c0401;

    @IdRes
    public static final int select_time_tv = 0x7f0c0402;

    @IdRes
    public static final int sensor_dial_view = 0x7f0c0403;

    /**
     * Names sort by character code, so upper-case letters come before lower-case ones. 'A' (0x41)
     * sorts below 'a' (0x61), which places setting_Association_carmera_layout (0x0404) ahead of
     * setting_advanced_layout (0x0405). A name is used exactly as spelled, so changing its case
     * makes it a different resource name with a different id.
     */
    @IdRes
    public static final int setting_Association_carmera_layout = 0x7f0c0404;

    @IdRes
    public static final int setting_advanced_layout = 0x7f0c0405;

    @IdRes
    public static final int setting_advanced_layout_old = 0x7f0c0406;

    @IdRes
    public static final int setting_auto_rec_switch = 0x7f0c0407;

    @IdRes
    public static final int setting_autorecord_layout = 0x7f0c0408;

    @IdRes
    public static final int setting_awss3_layout = 0x7f0c0409;

    @IdRes
    public static final int setting_current_front_carmera_layout = 0x7f0c040a;

    @IdRes
    public static final int setting_default_switch = 0x7f0c040b;

    @IdRes
    public static final int setting_delete_layout = 0x7f0c040c;

    @IdRes
    public static final int setting_device_name_layout = 0x7f0c040d;

    @IdRes
    public static final int setting_device_password_layout = 0x7f0c040e;

    @IdRes
    public static final int setting_edog_layout = 0x7f0c040f;

    @IdRes
    public static final int setting_edog_switch = 0x7f0c0410;

    @IdRes
    public static final int setting_flow_statistics_layout = 0x7f0c0411;

    @IdRes
    public static final int setting_graphic_layout = 0x7f0c0412;

    @IdRes
    public static final int setting_gsensor_layout = 0x7f0c0413;

    @IdRes
    public static final int setting_horizontal_mirror_layout = 0x7f0c0414;

    @IdRes
    public static final int setting_img_fetch_video_layout = 0x7f0c0415;

    @IdRes
    public static final int setting_img_fetch_video_layout_2 = 0x7f0c0416;

    @IdRes
    public static final int setting_img_fetch_video_switch = 0x7f0c0417;

    @IdRes
    public static final int setting_info_layout = 0x7f0c0418;

    @IdRes
    public static final int setting_lable_device_video_region_layout = 0x7f0c0419;

    @IdRes
    public static final int setting_menu = 0x7f0c041a;

    @IdRes
    public static final int setting_mic_switch = 0x7f0c041b;

    @IdRes
    public static final int setting_name_layout = 0x7f0c041c;

    @IdRes
    public static final int setting_onekey_traffic_report_layout = 0x7f0c041d;

    @IdRes
    public static final int setting_parking_layout = 0x7f0c041e;

    @IdRes
    public static final int setting_parking_power_layout = 0x7f0c041f;

    @IdRes
    public static final int setting_parking_video_layout = 0x7f0c0420;

    @IdRes
    public static final int setting_password_layout = 0x7f0c0421;

    @IdRes
    public static final int setting_power_guard = 0x7f0c0422;

    @IdRes
    public static final int setting_power_time_layout = 0x7f0c0423;

    @IdRes
    public static final int setting_real_horizontal_mirror_layout = 0x7f0c0424;

    @IdRes
    public static final int setting_real_vertical_mirror_layout = 0x7f0c0425;

    @IdRes
    public static final int setting_record_size_layout = 0x7f0c0426;

    @IdRes
    public static final int setting_release_association_layout = 0x7f0c0427;

    @IdRes
    public static final int setting_remote_ctrl_layout = 0x7f0c0428;

    @IdRes
    public static final int setting_rid_fog_intensity_layout = 0x7f0c0429;

    @IdRes
    public static final int setting_router_layout = 0x7f0c042a;

    @IdRes
    public static final int setting_split_time_layout = 0x7f0c042b;

    @IdRes
    public static final int setting_storage_layout = 0x7f0c042c;

    @IdRes
    public static final int setting_storage_layout_old = 0x7f0c042d;

    @IdRes
    public static final int setting_timerec_layout = 0x7f0c042e;

    @IdRes
    public static final int setting_unit_layout = 0x7f0c042f;

    @IdRes
    public static final int setting_update_layout = 0x7f0c0430;

    @IdRes
    public static final int setting_vertical_mirror_layout = 0x7f0c0431;

    @IdRes
    public static final int setting_video_mode_layout = 0x7f0c0432;

    @IdRes
    public static final int setting_voice_layout = 0x7f0c0433;

    @IdRes
    public static final int shareVideoLy = 0x7f0c0434;

    @IdRes
    public static final int share_area = 0x7f0c0435;

    @IdRes
    public static final int share_exposure_layout = 0x7f0c0436;

    /**
     * share_gridView (0x0437) and share_gridview (0x0438) differ only in letter case. They are
     * still two separate ids with two separate values. A view declared under one name is not found
     * through the other.
     */
    @IdRes
    public static final int share_gridView = 0x7f0c0437;

    @IdRes
    public static final int share_gridview = 0x7f0c0438;

    @IdRes
    public static final int share_iv = 0x7f0c0439;

    @IdRes
    public static final int share_line = 0x7f0c043a;

    @IdRes
    public static final int share_location_line_img = 0x7f0c043b;

    @IdRes
    public static final int share_menu = 0x7f0c043c;

    @IdRes
    public static final int share_picture_layout = 0x7f0c043d;

    @IdRes
    public static final int share_trace_layout = 0x7f0c043e;

    @IdRes
    public static final int share_tv = 0x7f0c043f;

    @IdRes
    public static final int share_user_cover = 0x7f0c0440;

    @IdRes
    public static final int share_user_name = 0x7f0c0441;

    @IdRes
    public static final int share_usernum_realdata = 0x7f0c0442;

    @IdRes
    public static final int share_video_back_iv = 0x7f0c0443;

    @IdRes
    public static final int share_video_back_ly = 0x7f0c0444;

    @IdRes
    public static final int share_video_back_tv = 0x7f0c0445;

    @IdRes
    public static final int share_video_crop_tips_text = 0x7f0c0446;

    @IdRes
    public static final int share_video_crop_view = 0x7f0c0447;

    @IdRes
    public static final int share_video_file_watermark_layout = 0x7f0c0448;

    @IdRes
    public static final int share_video_layout = 0x7f0c0449;

    @IdRes
    public static final int share_video_music_List = 0x7f0c044a;

    @IdRes
    public static final int share_video_music_img = 0x7f0c044b;

    @IdRes
    public static final int share_video_music_layout = 0x7f0c044c;

    @IdRes
    public static final int share_video_music_text = 0x7f0c044d;

    @IdRes
    public static final int share_video_music_title = 0x7f0c044e;

    @IdRes
    public static final int share_video_music_title_select_line = 0x7f0c044f;

    @IdRes
    public static final int share_video_mute_iv = 0x7f0c0450;

    @IdRes
    public static final int share_video_mute_title = 0x7f0c0451;

    @IdRes
    public static final int share_video_next = 0x7f0c0452;

    @IdRes
    public static final int share_video_publish_bt = 0x7f0c0453;

    @IdRes
    public static final int share_video_save_bt = 0x7f0c0454;

    @IdRes
    public static final int share_video_save_ly = 0x7f0c0455;

    @IdRes
    public static final int share_video_save_text = 0x7f0c0456;

    @IdRes
    public static final int share_video_sportview_iv = 0x7f0c0457;

    @IdRes
    public static final int share_video_tilte_line = 0x7f0c0458;

    @IdRes
    public static final int share_video_watermark_List = 0x7f0c0459;

    @IdRes
    public static final int share_video_watermark_img = 0x7f0c045a;

    @IdRes
    public static final int share_video_watermark_layout = 0x7f0c045b;

    @IdRes
    public static final int share_video_watermark_text = 0x7f0c045c;

    @IdRes
    public static final int share_video_watermark_title = 0x7f0c045d;

    @IdRes
    public static final int share_video_watermark_title_select_line = 0x7f0c045e;

    @IdRes
    public static final int shortcut = 0x7f0c045f;

    @IdRes
    public static final int showCustom = 0x7f0c0460;

    @IdRes
    public static final int showHome = 0x7f0c0461;

    @IdRes
    public static final int showTitle = 0x7f0c0462;

    @IdRes
    public static final int smallLabel = 0x7f0c0463;

    @IdRes
    public static final int snackbar_action = 0x7f0c0464;

    @IdRes
    public static final int snackbar_text = 0x7f0c0465;

    @IdRes
    public static final int snap_down_layout = 0x7f0c0466;

    @IdRes
    public static final int snap_layout = 0x7f0c0467;

    @IdRes
    public static final int socialize_image_view = 0x7f0c0468;

    @IdRes
    public static final int socialize_text_view = 0x7f0c0469;

    @IdRes
    public static final int sound_swtich = 0x7f0c046a;

    @IdRes
    public static final int spacer = 0x7f0c046b;

    @IdRes
    public static final int spare_backup_block_data = 0x7f0c046c;

    @IdRes
    public static final int spare_backup_block_detail_layout = 0x7f0c046d;

    @IdRes
    public static final int spare_backup_block_tip = 0x7f0c046e;

    @IdRes
    public static final int spare_flow = 0x7f0c046f;

    @IdRes
    public static final int spare_life_time_detail_layout = 0x7f0c0470;

    @IdRes
    public static final int spare_lifetime_data = 0x7f0c0471;

    @IdRes
    public static final int spare_lifetime_tip = 0x7f0c0472;

    @IdRes
    public static final int speed_down_status_layout = 0x7f0c0473;

    @IdRes
    public static final int speed_osd_layout = 0x7f0c0474;

    @IdRes
    public static final int speed_osd_switch = 0x7f0c0475;

    @IdRes
    public static final int speed_text = 0x7f0c0476;

    @IdRes
    public static final int speed_up_status_layout = 0x7f0c0477;

    @IdRes
    public static final int split_action_bar = 0x7f0c0478;

    @IdRes
    public static final int split_time_spinner_model = 0x7f0c0479;

    @IdRes
    public static final int sport_data_switch = 0x7f0c047a;

    @IdRes
    public static final int sport_elevation_img = 0x7f0c047b;

    @IdRes
    public static final int sport_elevation_layout = 0x7f0c047c;

    @IdRes
    public static final int sport_gsensor_view = 0x7f0c047d;

    @IdRes
    public static final int sport_mileage_img = 0x7f0c047e;

    @IdRes
    public static final int sport_mileage_layout = 0x7f0c047f;

    @IdRes
    public static final int sport_normal_layout = 0x7f0c0480;

    @IdRes
    public static final int sport_pitch_view = 0x7f0c0481;

    @IdRes
    public static final int sport_speed_elevation_ll = 0x7f0c0482;

    @IdRes
    public static final int sport_time_img = 0x7f0c0483;

    @IdRes
    public static final int sport_time_layout = 0x7f0c0484;

    @IdRes
    public static final int sport_view_lay = 0x7f0c0485;

    @IdRes
    public static final int sport_view_lay_stub = 0x7f0c0486;

    @IdRes
    public static final int sport_view_lay_water = 0x7f0c0487;

    @IdRes
    public static final int sport_view_water_lay = 0x7f0c0488;

    @IdRes
    public static final int sport_view_water_lay_id = 0x7f0c0489;

    @IdRes
    public static final int spread = 0x7f0c048a;

    @IdRes
    public static final int spread_inside = 0x7f0c048b;

    @IdRes
    public static final int square_progress_bar = 0x7f0c048c;

    @IdRes
    public static final int sr_add_btn = 0x7f0c048d;

    @IdRes
    public static final int sr_edit_btn = 0x7f0c048e;

    @IdRes
    public static final int sr_overlay_progress = 0x7f0c048f;

    @IdRes
    public static final int src_atop = 0x7f0c0490;

    @IdRes
    public static final int src_in = 0x7f0c0491;

    @IdRes
    public static final int src_over = 0x7f0c0492;

    @IdRes
    public static final int srl_classics_arrow = 0x7f0c0493;

    @IdRes
    public static final int srl_classics_center = 0x7f0c0494;

    @IdRes
    public static final int srl_classics_progress = 0x7f0c0495;

    @IdRes
    public static final int srl_classics_title = 0x7f0c0496;

    @IdRes
    public static final int srl_classics_update = 0x7f0c0497;

    @IdRes
    public static final int standby_status_description = 0x7f0c0498;

    @IdRes
    public static final int start = 0x7f0c0499;

    @IdRes
    public static final int start_button = 0x7f0c049a;

    @IdRes
    public static final int state_icon = 0x7f0c049b;

    @IdRes
    public static final int state_stranger_icon = 0x7f0c049c;

    @IdRes
    public static final int status_bar = 0x7f0c049d;

    @IdRes
    public static final int status_bar_latest_event_content = 0x7f0c049e;

    @IdRes
    public static final int status_description = 0x7f0c049f;

    @IdRes
    public static final int status_img = 0x7f0c04a0;

    @IdRes
    public static final int status_view = 0x7f0c04a1;

    @IdRes
    public static final int stop_share_btn = 0x7f0c04a2;

    @IdRes
    public static final int storage_alarm_img = 0x7f0c04a3;

    @IdRes
    public static final int storage_current_used_size = 0x7f0c04a4;

    @IdRes
    public static final int storage_last_cur_used = 0x7f0c04a5;

    @IdRes
    public static final int storage_last_used_size = 0x7f0c04a6;

    @IdRes
    public static final int storage_last_used_tip = 0x7f0c04a7;

    @IdRes
    public static final int storage_settting_layout = 0x7f0c04a8;

    @IdRes
    public static final int storage_size_chart_area = 0x7f0c04a9;

    @IdRes
    public static final int storage_sum_size = 0x7f0c04aa;

    @IdRes
    public static final int storage_title = 0x7f0c04ab;

    @IdRes
    public static final int storage_warn_img = 0x7f0c04ac;

    @IdRes
    public static final int storage_warn_img_old = 0x7f0c04ad;

    @IdRes
    public static final int stroage_size_used_detail = 0x7f0c04ae;

    @IdRes
    public static final int stroke = 0x7f0c04af;

    @IdRes
    public static final int sub_camera_name = 0x7f0c04b0;

    @IdRes
    public static final int sub_camera_status = 0x7f0c04b1;

    @IdRes
    public static final int sub_camera_version = 0x7f0c04b2;

    @IdRes
    public static final int sub_title_tv = 0x7f0c04b3;

    @IdRes
    public static final int submenuarrow = 0x7f0c04b4;

    @IdRes
    public static final int submit_area = 0x7f0c04b5;

    @IdRes
    public static final int subtitle_trans_layout = 0x7f0c04b6;

    @IdRes
    public static final int sunday = 0x7f0c04b7;

    @IdRes
    public static final int surface_cover_view = 0x7f0c04b8;

    @IdRes
    public static final int surface_parent_layout = 0x7f0c04b9;

    @IdRes
    public static final int surface_view = 0x7f0c04ba;

    @IdRes
    public static final int surface_view_lay = 0x7f0c04bb;

    @IdRes
    public static final int sv_share_view = 0x7f0c04bc;

    @IdRes
    public static final int svr_subtitles_layout = 0x7f0c04bd;

    @IdRes
    public static final int switchWidget = 0x7f0c04be;

    @IdRes
    public static final int switch_setting_iov_bind = 0x7f0c04bf;

    @IdRes
    public static final int switch_to_parking_mode = 0x7f0c04c0;

    @IdRes
    public static final int switch_to_standby_mode = 0x7f0c04c1;

    @IdRes
    public static final int sysinfo_layout = 0x7f0c04c2;

    @IdRes
    public static final int system_runing_time = 0x7f0c04c3;

    @IdRes
    public static final int tabMode = 0x7f0c04c4;

    @IdRes
    public static final int table_list_scorll = 0x7f0c04c5;

    @IdRes
    public static final int tag_transition_group = 0x7f0c04c6;

    /**
     * Names such as ten, text, start, right and root are used exactly as they stand. Each is an id
     * name in this table, not a number or a keyword. They take part in the same ordering as every
     * other entry.
     */
    @IdRes
    public static final int ten = 0x7f0c04c7;

    @IdRes
    public static final int text = 0x7f0c04c8;

    @IdRes
    public static final int text2 = 0x7f0c04c9;

    @IdRes
    public static final int textSize = 0x7f0c04ca;

    /**
     * textSpacerNoButtons holds the highest value in this run, 0x7f0c04cb. A name added after it
     * in sort order would take 0x04cc, unless the resources assign numbers differently.
     */
    @IdRes
    public static final int textSpacerNoButtons = 0x7f0c04cb;
  }
}
