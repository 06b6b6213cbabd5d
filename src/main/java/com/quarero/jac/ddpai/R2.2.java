package com.quarero.jac.ddpai;

import android.support.annotation.IdRes;

/**
 * Resource identifier constants for view ids, grouped in the nested id class.
 */
public final class R2 {

    /**
     * Every field in this class is set from the R.id entry of the same name, never from a literal
     * number. That way its value always equals the id the resource build assigned, and it stays in
     * step when resources are regenerated. New entries should follow the same pattern.
     */
    public static final class id {
        @IdRes
        public static final int image_desc_edit = R.id.image_desc_edit;
        @IdRes
        public static final int image_guide_line = R.id.image_guide_line;
        @IdRes
        public static final int image_info = R.id.image_info;
        @IdRes
        public static final int image_tag = R.id.image_tag;
        /**
         * The mixed case in this name is part of the resource name and has to stay exactly as it
         * is in R.id. Changing only one side breaks compilation.
         */
        @IdRes
        public static final int img_arrows_Association_carmera = R.id.img_arrows_Association_carmera;
        @IdRes
        public static final int img_arrows_fetch_video = R.id.img_arrows_fetch_video;
        @IdRes
        public static final int img_arrows_name = R.id.img_arrows_name;
        @IdRes
        public static final int img_arrows_name1 = R.id.img_arrows_name1;
        @IdRes
        public static final int img_arrows_name3 = R.id.img_arrows_name3;
        @IdRes
        public static final int img_arrows_name5 = R.id.img_arrows_name5;
        @IdRes
        public static final int img_arrows_name6 = R.id.img_arrows_name6;
        @IdRes
        public static final int img_arrows_pwd = R.id.img_arrows_pwd;
        @IdRes
        public static final int img_black_bottom = R.id.img_black_bottom;
        @IdRes
        public static final int img_black_top = R.id.img_black_top;
        @IdRes
        public static final int img_ctrl_menu = R.id.img_ctrl_menu;
        @IdRes
        public static final int img_ctrl_menu_layout = R.id.img_ctrl_menu_layout;
        @IdRes
        public static final int img_current_front_carmera = R.id.img_current_front_carmera;
        @IdRes
        public static final int img_film_frame_frame_control = R.id.img_film_frame_frame_control;
        @IdRes
        public static final int img_film_frame_text_control = R.id.img_film_frame_text_control;
        @IdRes
        public static final int img_filter_content = R.id.img_filter_content;
        @IdRes
        public static final int img_filter_item = R.id.img_filter_item;
        @IdRes
        public static final int img_guide_download = R.id.img_guide_download;
        @IdRes
        public static final int img_guide_icons_cut = R.id.img_guide_icons_cut;
        @IdRes
        public static final int img_music_item = R.id.img_music_item;
        @IdRes
        public static final int img_shadow = R.id.img_shadow;
        @IdRes
        public static final int img_type_item = R.id.img_type_item;
        @IdRes
        public static final int img_watcher_item = R.id.img_watcher_item;
        @IdRes
        public static final int img_watermark_item = R.id.img_watermark_item;
        @IdRes
        public static final int img_watermark_item_select = R.id.img_watermark_item_select;
        @IdRes
        public static final int indicator_add_btn = R.id.indicator_add_btn;
        @IdRes
        public static final int info = R.id.info;
        @IdRes
        public static final int info_text = R.id.info_text;
        @IdRes
        public static final int info_toast_img = R.id.info_toast_img;
        @IdRes
        public static final int info_toast_text = R.id.info_toast_text;
        @IdRes
        public static final int info_word_num_text = R.id.info_word_num_text;
        @IdRes
        public static final int italic = R.id.italic;
        @IdRes
        public static final int item_im = R.id.item_im;
        @IdRes
        public static final int item_image_layout = R.id.item_image_layout;
        @IdRes
        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        @IdRes
        public static final int item_tv = R.id.item_tv;
        @IdRes
        public static final int iv_back = R.id.iv_back;
        @IdRes
        public static final int iv_circle_rotate = R.id.iv_circle_rotate;
        @IdRes
        public static final int iv_download = R.id.iv_download;
        @IdRes
        public static final int iv_download_playback = R.id.iv_download_playback;
        @IdRes
        public static final int iv_downloading_light = R.id.iv_downloading_light;
        @IdRes
        public static final int iv_drive_elevation_bmp = R.id.iv_drive_elevation_bmp;
        @IdRes
        public static final int iv_drive_property_bmp = R.id.iv_drive_property_bmp;
        @IdRes
        public static final int iv_drive_scroe_bmp = R.id.iv_drive_scroe_bmp;
        @IdRes
        public static final int iv_drive_speed_bmp = R.id.iv_drive_speed_bmp;
        @IdRes
        public static final int iv_duty_confirm = R.id.iv_duty_confirm;
        @IdRes
        public static final int iv_error = R.id.iv_error;
        @IdRes
        public static final int iv_file_delete_icon = R.id.iv_file_delete_icon;
        @IdRes
        public static final int iv_file_down_icon = R.id.iv_file_down_icon;
        @IdRes
        public static final int iv_file_item_download = R.id.iv_file_item_download;
        @IdRes
        public static final int iv_guide_icons_cut = R.id.iv_guide_icons_cut;
        @IdRes
        public static final int iv_h265_warn = R.id.iv_h265_warn;
        @IdRes
        public static final int iv_item_jac_alarm_msg = R.id.iv_item_jac_alarm_msg;
        @IdRes
        public static final int iv_jac_alarm_detail = R.id.iv_jac_alarm_detail;
        @IdRes
        public static final int iv_jac_alarm_detail_video = R.id.iv_jac_alarm_detail_video;
        @IdRes
        public static final int iv_last_video = R.id.iv_last_video;
        @IdRes
        public static final int iv_loading = R.id.iv_loading;
        @IdRes
        public static final int iv_more_menu = R.id.iv_more_menu;
        @IdRes
        public static final int iv_next_video = R.id.iv_next_video;
        @IdRes
        public static final int iv_pause_video = R.id.iv_pause_video;
        @IdRes
        public static final int iv_play_pause = R.id.iv_play_pause;
        @IdRes
        public static final int iv_playback_cover = R.id.iv_playback_cover;
        @IdRes
        public static final int iv_playback_h265_warn = R.id.iv_playback_h265_warn;
        @IdRes
        public static final int iv_qiniu_remote_live_menu_player_mic = R.id.iv_qiniu_remote_live_menu_player_mic;
        @IdRes
        public static final int iv_share_menu = R.id.iv_share_menu;
        @IdRes
        public static final int iv_sport_more = R.id.iv_sport_more;
        @IdRes
        public static final int iv_start = R.id.iv_start;
        @IdRes
        public static final int iv_tab_icon = R.id.iv_tab_icon;
        @IdRes
        public static final int iv_track_map_bmp = R.id.iv_track_map_bmp;
        @IdRes
        public static final int jac_alarm_pull_refresh_list = R.id.jac_alarm_pull_refresh_list;
        @IdRes
        public static final int lable_name = R.id.lable_name;
        @IdRes
        public static final int lable_new_password = R.id.lable_new_password;
        @IdRes
        public static final int language_alarm_img = R.id.language_alarm_img;
        @IdRes
        public static final int language_list = R.id.language_list;
        @IdRes
        public static final int language_settting_layout = R.id.language_settting_layout;
        /**
         * Entries are kept in byte-wise name order: uppercase letters sort before the underscore,
         * which sorts before lowercase letters. That is why largeLabel follows
         * language_settting_layout here.
         */
        @IdRes
        public static final int largeLabel = R.id.largeLabel;
        @IdRes
        public static final int latitude_text = R.id.latitude_text;
        @IdRes
        public static final int layout_agree_note = R.id.layout_agree_note;
        @IdRes
        public static final int layout_sr_adding_text = R.id.layout_sr_adding_text;
        @IdRes
        public static final int ldpi = R.id.ldpi;
        @IdRes
        public static final int left = R.id.left;
        @IdRes
        public static final int left_seekbar = R.id.left_seekbar;
        @IdRes
        public static final int level_next = R.id.level_next;
        @IdRes
        public static final int level_now = R.id.level_now;
        @IdRes
        public static final int level_pre = R.id.level_pre;
        @IdRes
        public static final int life_time_tip = R.id.life_time_tip;
        @IdRes
        public static final int lifetime_used_data = R.id.lifetime_used_data;
        @IdRes
        public static final int line = R.id.line;
        /**
         * Digits sort before letters in this ordering, so line1 to line3 come before
         * linearLayout2. Insert new ids at their sorted position so that a name clash sits next to
         * its twin and is easy to spot.
         */
        @IdRes
        public static final int line1 = R.id.line1;
        @IdRes
        public static final int line2 = R.id.line2;
        @IdRes
        public static final int line3 = R.id.line3;
        @IdRes
        public static final int linearLayout2 = R.id.linearLayout2;
        /**
         * listMode comes before list_filter because 'M' sorts before '_'. Adding an id in the
         * wrong place does not break the build, but it makes the list harder to scan.
         */
        @IdRes
        public static final int listMode = R.id.listMode;
        @IdRes
        public static final int list_filter = R.id.list_filter;
        @IdRes
        public static final int list_item = R.id.list_item;
        @IdRes
        public static final int list_subtitles = R.id.list_subtitles;
        @IdRes
        public static final int list_watcher = R.id.list_watcher;
        @IdRes
        public static final int ll_btn = R.id.ll_btn;
        @IdRes
        public static final int ll_content = R.id.ll_content;
        @IdRes
        public static final int ll_download_img = R.id.ll_download_img;
        @IdRes
        public static final int ll_downloaded_menu = R.id.ll_downloaded_menu;
        @IdRes
        public static final int ll_h265_setting = R.id.ll_h265_setting;
        @IdRes
        public static final int ll_main_camera_version = R.id.ll_main_camera_version;
        @IdRes
        public static final int ll_playback_video_list = R.id.ll_playback_video_list;
        @IdRes
        public static final int ll_qualitvideo = R.id.ll_qualitvideo;
        @IdRes
        public static final int ll_remind_title = R.id.ll_remind_title;
        @IdRes
        public static final int ll_reporter = R.id.ll_reporter;
        @IdRes
        public static final int ll_sub_camera_version = R.id.ll_sub_camera_version;
        @IdRes
        public static final int ll_tap = R.id.ll_tap;
        @IdRes
        public static final int ll_this_time_device_traffic_consumption = R.id.ll_this_time_device_traffic_consumption;
        @IdRes
        public static final int ll_title_bar = R.id.ll_title_bar;
        @IdRes
        public static final int ll_x2p_version = R.id.ll_x2p_version;
        @IdRes
        public static final int llyt_cut = R.id.llyt_cut;
        @IdRes
        public static final int llyt_download = R.id.llyt_download;
        @IdRes
        public static final int llyt_summary_data = R.id.llyt_summary_data;
        /**
         * Two fields with the same name in this class would fail to compile, so each R.id entry
         * can be mirrored here at most once.
         */
        @IdRes
        public static final int load = R.id.load;
        @IdRes
        public static final int load_status_conn_camera_row = R.id.load_status_conn_camera_row;
        @IdRes
        public static final int load_status_conn_camera_text = R.id.load_status_conn_camera_text;
        @IdRes
        public static final int load_status_conn_camera_view = R.id.load_status_conn_camera_view;
        @IdRes
        public static final int load_status_conn_internet_text = R.id.load_status_conn_internet_text;
        @IdRes
        public static final int load_status_downlad_row = R.id.load_status_downlad_row;
        @IdRes
        public static final int load_status_downlad_view = R.id.load_status_downlad_view;
        @IdRes
        public static final int load_status_download_progressBar = R.id.load_status_download_progressBar;
        @IdRes
        public static final int load_status_download_progressBar_size = R.id.load_status_download_progressBar_size;
        @IdRes
        public static final int load_status_download_text = R.id.load_status_download_text;
        @IdRes
        public static final int load_status_internet_row = R.id.load_status_internet_row;
        @IdRes
        public static final int load_status_internet_view = R.id.load_status_internet_view;
        @IdRes
        public static final int load_status_success_row = R.id.load_status_success_row;
        @IdRes
        public static final int load_status_success_text = R.id.load_status_success_text;
        @IdRes
        public static final int load_status_success_view = R.id.load_status_success_view;
        @IdRes
        public static final int load_status_upload_progressBar = R.id.load_status_upload_progressBar;
        @IdRes
        public static final int load_status_upload_progressBar_size = R.id.load_status_upload_progressBar_size;
        @IdRes
        public static final int load_status_upload_row = R.id.load_status_upload_row;
        @IdRes
        public static final int load_status_upload_text = R.id.load_status_upload_text;
        @IdRes
        public static final int load_status_upload_view = R.id.load_status_upload_view;
        @IdRes
        public static final int load_status_wait_reboot_row = R.id.load_status_wait_reboot_row;
        @IdRes
        public static final int load_status_wait_reboot_text = R.id.load_status_wait_reboot_text;
        @IdRes
        public static final int load_status_wait_reboot_view = R.id.load_status_wait_reboot_view;
        @IdRes
        public static final int loading = R.id.loading;
        @IdRes
        public static final int location_img = R.id.location_img;
        @IdRes
        public static final int location_info_text = R.id.location_info_text;
        @IdRes
        public static final int location_ly = R.id.location_ly;
        @IdRes
        public static final int location_marker = R.id.location_marker;
        @IdRes
        public static final int location_menu_iv = R.id.location_menu_iv;
        @IdRes
        public static final int location_mode_btn = R.id.location_mode_btn;
        @IdRes
        public static final int login_info = R.id.login_info;
        @IdRes
        public static final int logo_iv = R.id.logo_iv;
        @IdRes
        public static final int logon_area = R.id.logon_area;
        @IdRes
        public static final int logon_detail = R.id.logon_detail;
        @IdRes
        public static final int logon_detail_expand = R.id.logon_detail_expand;
        @IdRes
        public static final int logon_list = R.id.logon_list;
        @IdRes
        public static final int logon_name_text = R.id.logon_name_text;
        @IdRes
        public static final int longitude_text = R.id.longitude_text;
        @IdRes
        public static final int ly_switch_btn = R.id.ly_switch_btn;
        @IdRes
        public static final int main_camera_name = R.id.main_camera_name;
        @IdRes
        public static final int main_camera_version = R.id.main_camera_version;
        @IdRes
        public static final int main_content = R.id.main_content;
        @IdRes
        public static final int main_device_bar = R.id.main_device_bar;
        @IdRes
        public static final int main_device_name = R.id.main_device_name;
        @IdRes
        public static final int main_device_upgrade_progress = R.id.main_device_upgrade_progress;
        @IdRes
        public static final int main_tabs = R.id.main_tabs;
        @IdRes
        public static final int manualOnly = R.id.manualOnly;
        @IdRes
        public static final int map_ly = R.id.map_ly;
        @IdRes
        public static final int map_view_lay = R.id.map_view_lay;
        @IdRes
        public static final int margin = R.id.margin;
        @IdRes
        public static final int marginBottom = R.id.marginBottom;
        @IdRes
        public static final int marginLeft = R.id.marginLeft;
        @IdRes
        public static final int marginRight = R.id.marginRight;
        @IdRes
        public static final int marginTop = R.id.marginTop;
        @IdRes
        public static final int marker_view = R.id.marker_view;
        @IdRes
        public static final int masked = R.id.masked;
        @IdRes
        public static final int match_parent = R.id.match_parent;
        @IdRes
        public static final int maxHeight = R.id.maxHeight;
        @IdRes
        public static final int maxWidth = R.id.maxWidth;
        @IdRes
        public static final int mcv_pager = R.id.mcv_pager;
        @IdRes
        public static final int mdpi = R.id.mdpi;
        @IdRes
        public static final int media_actions = R.id.media_actions;
        @IdRes
        public static final int media_switch_btn = R.id.media_switch_btn;
        @IdRes
        public static final int media_switch_layout = R.id.media_switch_layout;
        @IdRes
        public static final int memuItem = R.id.memuItem;
        @IdRes
        public static final int menuImg = R.id.menuImg;
        @IdRes
        public static final int menuList = R.id.menuList;
        @IdRes
        public static final int menu_dev_res = R.id.menu_dev_res;
        @IdRes
        public static final int menu_display_mode = R.id.menu_display_mode;
        @IdRes
        public static final int menu_down_file = R.id.menu_down_file;
        @IdRes
        public static final int menu_down_new = R.id.menu_down_new;
        @IdRes
        public static final int menu_download = R.id.menu_download;
        @IdRes
        public static final int menu_film_border = R.id.menu_film_border;
        @IdRes
        public static final int menu_film_border_text = R.id.menu_film_border_text;
        @IdRes
        public static final int menu_film_zoom = R.id.menu_film_zoom;
        @IdRes
        public static final int menu_film_zoom_text = R.id.menu_film_zoom_text;
        @IdRes
        public static final int menu_filter = R.id.menu_filter;
        @IdRes
        public static final int menu_filter_text = R.id.menu_filter_text;
        @IdRes
        public static final int menu_land_new = R.id.menu_land_new;
        @IdRes
        public static final int menu_nav = R.id.menu_nav;
        @IdRes
        public static final int menu_palyback_2k_crop_btn = R.id.menu_palyback_2k_crop_btn;
        @IdRes
        public static final int menu_palyback_2k_select_qualitvideo = R.id.menu_palyback_2k_select_qualitvideo;
        @IdRes
        public static final int menu_palyback_qualitvideo_tv = R.id.menu_palyback_qualitvideo_tv;
        @IdRes
        public static final int menu_pic_on_video = R.id.menu_pic_on_video;
        @IdRes
        public static final int menu_player_crop_btn = R.id.menu_player_crop_btn;
        @IdRes
        public static final int menu_player_mic = R.id.menu_player_mic;
        @IdRes
        public static final int menu_player_setting = R.id.menu_player_setting;
        @IdRes
        public static final int menu_recode_mode = R.id.menu_recode_mode;
        @IdRes
        public static final int menu_recode_mode_layout = R.id.menu_recode_mode_layout;
        @IdRes
        public static final int menu_select = R.id.menu_select;
        @IdRes
        public static final int menu_share = R.id.menu_share;
        @IdRes
        public static final int menu_share_camera = R.id.menu_share_camera;
        @IdRes
        public static final int menu_snapshot = R.id.menu_snapshot;
        @IdRes
        public static final int menu_snapshot_mode_layout = R.id.menu_snapshot_mode_layout;
        @IdRes
        public static final int menu_snapshot_old = R.id.menu_snapshot_old;
        @IdRes
        public static final int menu_videoquality = R.id.menu_videoquality;
        /**
         * Short generic names such as message, middle and none are still just the R.id entries of
         * those names. They carry no meaning beyond the id value itself.
         */
        @IdRes
        public static final int message = R.id.message;
        @IdRes
        public static final int mic_switch = R.id.mic_switch;
        @IdRes
        public static final int middle = R.id.middle;
        @IdRes
        public static final int minHeight = R.id.minHeight;
        @IdRes
        public static final int minWidth = R.id.minWidth;
        @IdRes
        public static final int mini = R.id.mini;
        @IdRes
        public static final int monday = R.id.monday;
        @IdRes
        public static final int month = R.id.month;
        @IdRes
        public static final int more_dev_lv = R.id.more_dev_lv;
        @IdRes
        public static final int more_lay = R.id.more_lay;
        @IdRes
        public static final int more_line = R.id.more_line;
        @IdRes
        public static final int more_menu = R.id.more_menu;
        @IdRes
        public static final int more_menu_delete_layout = R.id.more_menu_delete_layout;
        @IdRes
        public static final int more_menu_filter_layout = R.id.more_menu_filter_layout;
        @IdRes
        public static final int more_menu_report_layout = R.id.more_menu_report_layout;
        @IdRes
        public static final int msg_add_img = R.id.msg_add_img;
        @IdRes
        public static final int msg_add_layout = R.id.msg_add_layout;
        @IdRes
        public static final int msg_add_layout_line = R.id.msg_add_layout_line;
        @IdRes
        public static final int msg_alam_img = R.id.msg_alam_img;
        @IdRes
        public static final int msg_alam_layout = R.id.msg_alam_layout;
        @IdRes
        public static final int msg_alam_layout_line = R.id.msg_alam_layout_line;
        @IdRes
        public static final int msg_delete_layout = R.id.msg_delete_layout;
        @IdRes
        public static final int msg_num = R.id.msg_num;
        @IdRes
        public static final int msg_remote_img = R.id.msg_remote_img;
        @IdRes
        public static final int msg_remote_img_layout = R.id.msg_remote_img_layout;
        @IdRes
        public static final int msg_remote_img_line = R.id.msg_remote_img_line;
        @IdRes
        public static final int multiply = R.id.multiply;
        @IdRes
        public static final int mypager_main_xx = R.id.mypager_main_xx;
        @IdRes
        public static final int navigation_header_container = R.id.navigation_header_container;
        @IdRes
        public static final int nd_select_state = R.id.nd_select_state;
        @IdRes
        public static final int nd_video_down_duration = R.id.nd_video_down_duration;
        @IdRes
        public static final int nd_video_down_duration_tip = R.id.nd_video_down_duration_tip;
        @IdRes
        public static final int nd_video_size = R.id.nd_video_size;
        @IdRes
        public static final int nd_video_size_tip = R.id.nd_video_size_tip;
        @IdRes
        public static final int network_flow_realdata = R.id.network_flow_realdata;
        @IdRes
        public static final int network_flow_tip = R.id.network_flow_tip;
        @IdRes
        public static final int never = R.id.never;
        @IdRes
        public static final int new_function_layout = R.id.new_function_layout;
        @IdRes
        public static final int new_sdcard_detail_layout = R.id.new_sdcard_detail_layout;
        @IdRes
        public static final int next_btn = R.id.next_btn;
        @IdRes
        public static final int next_level_progress = R.id.next_level_progress;
        @IdRes
        public static final int no_iv = R.id.no_iv;
        @IdRes
        public static final int no_remind_ly = R.id.no_remind_ly;
        @IdRes
        public static final int none = R.id.none;
        @IdRes
        public static final int normal = R.id.normal;
        @IdRes
        public static final int not_allow_share_friends_rl = R.id.not_allow_share_friends_rl;
        @IdRes
        public static final int notification_background = R.id.notification_background;
        @IdRes
        public static final int notification_main_column = R.id.notification_main_column;
        @IdRes
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        @IdRes
        public static final int null_layout = R.id.null_layout;
        @IdRes
        public static final int obd_use_info = R.id.obd_use_info;
        @IdRes
        public static final int offline_status_description = R.id.offline_status_description;
        @IdRes
        public static final int offmaps_settting_layout = R.id.offmaps_settting_layout;
        @IdRes
        public static final int old_sdcard_size_used_chart = R.id.old_sdcard_size_used_chart;
        @IdRes
        public static final int one = R.id.one;
        @IdRes
        public static final int onekey_report_switch = R.id.onekey_report_switch;
        @IdRes
        public static final int onekey_traffic_report_switch = R.id.onekey_traffic_report_switch;
        @IdRes
        public static final int original_container_layout = R.id.original_container_layout;
        @IdRes
        public static final int osd_control_view = R.id.osd_control_view;
        @IdRes
        public static final int other_user_authority = R.id.other_user_authority;
        @IdRes
        public static final int out_center_area = R.id.out_center_area;
        @IdRes
        public static final int overlay_bg_img = R.id.overlay_bg_img;
        @IdRes
        public static final int packed = R.id.packed;
        @IdRes
        public static final int padding = R.id.padding;
        @IdRes
        public static final int paddingBottom = R.id.paddingBottom;
        @IdRes
        public static final int paddingLeft = R.id.paddingLeft;
        @IdRes
        public static final int paddingRight = R.id.paddingRight;
        @IdRes
        public static final int paddingTop = R.id.paddingTop;
        @IdRes
        public static final int pager = R.id.pager;
        @IdRes
        public static final int paly_load_view = R.id.paly_load_view;
        @IdRes
        public static final int paly_seekbar_lay = R.id.paly_seekbar_lay;
        @IdRes
        public static final int paly_seekbar_layout = R.id.paly_seekbar_layout;
        @IdRes
        public static final int parallax = R.id.parallax;
        @IdRes
        public static final int parent = R.id.parent;
        @IdRes
        public static final int parentLayout = R.id.parentLayout;
        @IdRes
        public static final int parentPanel = R.id.parentPanel;
        @IdRes
        public static final int parent_matrix = R.id.parent_matrix;
        @IdRes
        public static final int parking_power_spinner_model = R.id.parking_power_spinner_model;
        @IdRes
        public static final int parking_status_description = R.id.parking_status_description;
        @IdRes
        public static final int parking_switch = R.id.parking_switch;
        @IdRes
        public static final int parking_title_info = R.id.parking_title_info;
        @IdRes
        public static final int parking_video_spinner_model = R.id.parking_video_spinner_model;
        @IdRes
        public static final int pause = R.id.pause;
        @IdRes
        public static final int pause2 = R.id.pause2;
        @IdRes
        public static final int pb_loading = R.id.pb_loading;
        @IdRes
        public static final int personal_ver_new = R.id.personal_ver_new;
        @IdRes
        public static final int phone_camera_layout = R.id.phone_camera_layout;
        @IdRes
        public static final int pin = R.id.pin;
        @IdRes
        public static final int play_cache_btn_layout = R.id.play_cache_btn_layout;
        @IdRes
        public static final int play_pause = R.id.play_pause;
        @IdRes
        public static final int play_surface_view = R.id.play_surface_view;
        @IdRes
        public static final int playback_flow = R.id.playback_flow;
        @IdRes
        public static final int playback_flow_out = R.id.playback_flow_out;
        @IdRes
        public static final int playerFramelayout = R.id.playerFramelayout;
        @IdRes
        public static final int player_dial_settting_layout = R.id.player_dial_settting_layout;
        @IdRes
        public static final int player_dial_switch = R.id.player_dial_switch;
        @IdRes
        public static final int player_menu_rec = R.id.player_menu_rec;
        @IdRes
        public static final int player_time_flow_show = R.id.player_time_flow_show;
        @IdRes
        public static final int player_timeseek_bar = R.id.player_timeseek_bar;
        /**
         * The numbers in names like this one are part of the resource name and are not parsed or
         * used as values anywhere in this class.
         */
        @IdRes
        public static final int player_vide_diplay_16_9_btn = R.id.player_vide_diplay_16_9_btn;
        @IdRes
        public static final int player_vide_diplay_16_9_img = R.id.player_vide_diplay_16_9_img;
        @IdRes
        public static final int player_vide_diplay_16_9_layout = R.id.player_vide_diplay_16_9_layout;
        @IdRes
        public static final int player_vide_diplay_16_9_txt = R.id.player_vide_diplay_16_9_txt;
        @IdRes
        public static final int player_vide_diplay_24_10_btn = R.id.player_vide_diplay_24_10_btn;
        @IdRes
        public static final int player_vide_diplay_24_10_img = R.id.player_vide_diplay_24_10_img;
        @IdRes
        public static final int player_vide_diplay_24_10_layout = R.id.player_vide_diplay_24_10_layout;
        @IdRes
        public static final int player_vide_diplay_24_10_txt = R.id.player_vide_diplay_24_10_txt;
        @IdRes
        public static final int player_vide_quality_2k_btn = R.id.player_vide_quality_2k_btn;
        @IdRes
        public static final int player_vide_quality_2k_img = R.id.player_vide_quality_2k_img;
        @IdRes
        public static final int player_vide_quality_2k_layout = R.id.player_vide_quality_2k_layout;
        @IdRes
        public static final int player_vide_quality_2k_plus_btn = R.id.player_vide_quality_2k_plus_btn;
        @IdRes
        public static final int player_vide_quality_2k_plus_img = R.id.player_vide_quality_2k_plus_img;
        @IdRes
        public static final int player_vide_quality_2k_plus_layout = R.id.player_vide_quality_2k_plus_layout;
        @IdRes
        public static final int player_vide_quality_2k_plus_txt = R.id.player_vide_quality_2k_plus_txt;
        @IdRes
        public static final int player_vide_quality_2k_txt = R.id.player_vide_quality_2k_txt;
        @IdRes
        public static final int player_vide_quality_fhd_btn = R.id.player_vide_quality_fhd_btn;
        @IdRes
        public static final int player_vide_quality_fhd_img = R.id.player_vide_quality_fhd_img;
        @IdRes
        public static final int player_vide_quality_fhd_layout = R.id.player_vide_quality_fhd_layout;
        @IdRes
        public static final int player_vide_quality_fhd_txt = R.id.player_vide_quality_fhd_txt;
        @IdRes
        public static final int player_vide_quality_hd_btn = R.id.player_vide_quality_hd_btn;
        @IdRes
        public static final int player_vide_quality_hd_img = R.id.player_vide_quality_hd_img;
        @IdRes
        public static final int player_vide_quality_hd_layout = R.id.player_vide_quality_hd_layout;
        @IdRes
        public static final int player_vide_quality_hd_txt = R.id.player_vide_quality_hd_txt;
        @IdRes
        public static final int player_vide_quality_sd_btn = R.id.player_vide_quality_sd_btn;
        @IdRes
        public static final int player_vide_quality_sd_img = R.id.player_vide_quality_sd_img;
        @IdRes
        public static final int player_vide_quality_sd_layout = R.id.player_vide_quality_sd_layout;
    }
}
