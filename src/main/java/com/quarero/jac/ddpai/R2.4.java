package com.quarero.jac.ddpai;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Holds only compile-time int constants, so javac copies each value into every class that reads
 * it. Changing a number here does nothing for callers already compiled against the old one until
 * they are rebuilt.
 */
public final class R2 {
    /**
     * The nested class names are lowercase so that references read as R2.color.name and
     * R2.dimen.name, matching the resource type name.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        /**
         * The dark and light variants sit on consecutive IDs because the entries are ordered by
         * name, and "dark" sorts before "light".
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    }

    /**
     * All 301 dimen values share the high 16 bits 0x7F08. The first entry, 2131230820, is
     * 0x7F080064 (entry 100), and the last, 2131231120, is 0x7F080190 (entry 400). Every step
     * between them is exactly +1, so there are no gaps.
     */
    public static final class dimen {
        @DimenRes
        public static final int com_grid_item_pading_vertical = 2131230820;
        @DimenRes
        public static final int com_grid_item_width = 2131230821;
        @DimenRes
        public static final int com_left_width_4car = 2131230822;
        @DimenRes
        public static final int comm_line_width_1 = 2131230823;
        @DimenRes
        public static final int common_dimen_spacing_10 = 2131230824;
        @DimenRes
        public static final int common_dimen_spacing_30 = 2131230825;
        @DimenRes
        public static final int common_dimen_spacing_50 = 2131230826;
        @DimenRes
        public static final int common_font_large = 2131230827;
        @DimenRes
        public static final int common_font_larger = 2131230828;
        @DimenRes
        public static final int common_font_normal = 2131230829;
        @DimenRes
        public static final int common_font_small = 2131230830;
        @DimenRes
        public static final int common_item_height = 2131230831;
        @DimenRes
        public static final int common_spacing_huge = 2131230832;
        @DimenRes
        public static final int common_spacing_large = 2131230833;
        @DimenRes
        public static final int common_spacing_normal = 2131230834;
        @DimenRes
        public static final int common_spacing_small = 2131230835;
        @DimenRes
        public static final int common_spacing_tiny = 2131230836;
        @DimenRes
        public static final int common_title_height = 2131230837;
        @DimenRes
        public static final int compat_button_inset_horizontal_material = 2131230838;
        @DimenRes
        public static final int compat_button_inset_vertical_material = 2131230839;
        @DimenRes
        public static final int compat_button_padding_horizontal_material = 2131230840;
        @DimenRes
        public static final int compat_button_padding_vertical_material = 2131230841;
        @DimenRes
        public static final int compat_control_corner_material = 2131230842;
        @DimenRes
        public static final int cover_flow_child_spaceing = 2131230843;
        @DimenRes
        public static final int design_appbar_elevation = 2131230844;
        @DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 2131230845;
        @DimenRes
        public static final int design_bottom_navigation_active_text_size = 2131230846;
        @DimenRes
        public static final int design_bottom_navigation_elevation = 2131230847;
        @DimenRes
        public static final int design_bottom_navigation_height = 2131230848;
        @DimenRes
        public static final int design_bottom_navigation_item_max_width = 2131230849;
        @DimenRes
        public static final int design_bottom_navigation_item_min_width = 2131230850;
        @DimenRes
        public static final int design_bottom_navigation_margin = 2131230851;
        @DimenRes
        public static final int design_bottom_navigation_shadow_height = 2131230852;
        @DimenRes
        public static final int design_bottom_navigation_text_size = 2131230853;
        @DimenRes
        public static final int design_bottom_sheet_modal_elevation = 2131230854;
        @DimenRes
        public static final int design_bottom_sheet_peek_height_min = 2131230855;
        @DimenRes
        public static final int design_fab_border_width = 2131230856;
        @DimenRes
        public static final int design_fab_elevation = 2131230857;
        @DimenRes
        public static final int design_fab_image_size = 2131230858;
        @DimenRes
        public static final int design_fab_size_mini = 2131230859;
        @DimenRes
        public static final int design_fab_size_normal = 2131230860;
        @DimenRes
        public static final int design_fab_translation_z_pressed = 2131230861;
        @DimenRes
        public static final int design_navigation_elevation = 2131230862;
        @DimenRes
        public static final int design_navigation_icon_padding = 2131230863;
        @DimenRes
        public static final int design_navigation_icon_size = 2131230864;
        @DimenRes
        public static final int design_navigation_max_width = 2131230865;
        @DimenRes
        public static final int design_navigation_padding_bottom = 2131230866;
        @DimenRes
        public static final int design_navigation_separator_vertical_padding = 2131230867;
        @DimenRes
        public static final int design_snackbar_action_inline_max_width = 2131230868;
        @DimenRes
        public static final int design_snackbar_background_corner_radius = 2131230869;
        @DimenRes
        public static final int design_snackbar_elevation = 2131230870;
        @DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 2131230871;
        @DimenRes
        public static final int design_snackbar_max_width = 2131230872;
        @DimenRes
        public static final int design_snackbar_min_width = 2131230873;
        @DimenRes
        public static final int design_snackbar_padding_horizontal = 2131230874;
        @DimenRes
        public static final int design_snackbar_padding_vertical = 2131230875;
        @DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 2131230876;
        @DimenRes
        public static final int design_snackbar_text_size = 2131230877;
        @DimenRes
        public static final int design_tab_max_width = 2131230878;
        @DimenRes
        public static final int design_tab_scrollable_min_width = 2131230879;
        @DimenRes
        public static final int design_tab_text_size = 2131230880;
        @DimenRes
        public static final int design_tab_text_size_2line = 2131230881;
        @DimenRes
        public static final int detail_play_title_height = 2131230882;
        @DimenRes
        public static final int detail_play_title_size = 2131230883;
        @DimenRes
        public static final int dev_dialog_height = 2131230884;
        @DimenRes
        public static final int dev_dialog_width = 2131230885;
        @DimenRes
        public static final int dev_dlg_pwd_hit_size = 2131230886;
        @DimenRes
        public static final int dev_line_font_size = 2131230887;
        @DimenRes
        public static final int devinfo_logon_info_listitem_height = 2131230888;
        @DimenRes
        public static final int dialog_btn_text_size = 2131230889;
        @DimenRes
        public static final int dialog_fixed_height_major = 2131230890;
        @DimenRes
        public static final int dialog_fixed_height_minor = 2131230891;
        @DimenRes
        public static final int dialog_fixed_width_major = 2131230892;
        @DimenRes
        public static final int dialog_fixed_width_minor = 2131230893;
        @DimenRes
        public static final int dialog_head_height_car = 2131230894;
        @DimenRes
        public static final int dialog_height = 2131230895;
        @DimenRes
        public static final int dialog_text_size = 2131230896;
        @DimenRes
        public static final int dialog_title_text_size = 2131230897;
        @DimenRes
        public static final int dialog_width = 2131230898;
        @DimenRes
        public static final int disabled_alpha_material_dark = 2131230899;
        @DimenRes
        public static final int disabled_alpha_material_light = 2131230900;
        @DimenRes
        public static final int double_update_dlg_height = 2131230901;
        @DimenRes
        public static final int event_placard_height = 2131230902;
        @DimenRes
        public static final int event_placard_width = 2131230903;
        @DimenRes
        public static final int event_row_height = 2131230904;
        @DimenRes
        public static final int fastscroll_default_thickness = 2131230905;
        @DimenRes
        public static final int fastscroll_margin = 2131230906;
        @DimenRes
        public static final int fastscroll_minimum_range = 2131230907;
        @DimenRes
        public static final int fav_head = 2131230908;
        @DimenRes
        public static final int fav_user_list_item_height = 2131230909;
        @DimenRes
        public static final int font_chart = 2131230910;
        @DimenRes
        public static final int font_chart_title_large = 2131230911;
        @DimenRes
        public static final int font_info_large = 2131230912;
        @DimenRes
        public static final int font_setting_explain = 2131230913;
        @DimenRes
        public static final int font_size_10 = 2131230914;
        @DimenRes
        public static final int font_size_11 = 2131230915;
        @DimenRes
        public static final int font_size_12 = 2131230916;
        @DimenRes
        public static final int font_size_13 = 2131230917;
        @DimenRes
        public static final int font_size_14 = 2131230918;
        /**
         * The "_car" variant follows its base name directly because a name sorts right after its
         * own prefix, so font_size_14_car lands before font_size_15.
         */
        @DimenRes
        public static final int font_size_14_car = 2131230919;
        @DimenRes
        public static final int font_size_15 = 2131230920;
        @DimenRes
        public static final int font_size_16 = 2131230921;
        @DimenRes
        public static final int font_size_16_car = 2131230922;
        @DimenRes
        public static final int font_size_17 = 2131230923;
        @DimenRes
        public static final int font_size_18 = 2131230924;
        @DimenRes
        public static final int font_size_18_car = 2131230925;
        @DimenRes
        public static final int font_size_19 = 2131230926;
        @DimenRes
        public static final int font_size_20 = 2131230927;
        @DimenRes
        public static final int font_size_20_car = 2131230928;
        @DimenRes
        public static final int font_size_21 = 2131230929;
        @DimenRes
        public static final int font_size_22 = 2131230930;
        @DimenRes
        public static final int font_size_22_car = 2131230931;
        @DimenRes
        public static final int font_size_23 = 2131230932;
        @DimenRes
        public static final int font_size_24 = 2131230933;
        @DimenRes
        public static final int font_size_24_car = 2131230934;
        @DimenRes
        public static final int font_size_25 = 2131230935;
        @DimenRes
        public static final int font_size_26 = 2131230936;
        @DimenRes
        public static final int font_size_27 = 2131230937;
        @DimenRes
        public static final int font_size_28 = 2131230938;
        @DimenRes
        public static final int font_size_29 = 2131230939;
        @DimenRes
        public static final int font_size_30 = 2131230940;
        @DimenRes
        public static final int font_size_30_car = 2131230941;
        @DimenRes
        public static final int font_size_31 = 2131230942;
        @DimenRes
        public static final int font_size_32 = 2131230943;
        /**
         * font_size_6 through font_size_9 come after font_size_32 because sorting compares
         * characters, not numbers: "6" > "3". Numeric suffixes therefore do not appear in numeric
         * order.
         */
        @DimenRes
        public static final int font_size_6 = 2131230944;
        @DimenRes
        public static final int font_size_7 = 2131230945;
        @DimenRes
        public static final int font_size_8 = 2131230946;
        @DimenRes
        public static final int font_size_9 = 2131230947;
        @DimenRes
        public static final int font_wheel = 2131230948;
        @DimenRes
        public static final int general_list_item_height = 2131230949;
        @DimenRes
        public static final int gridview_item_heigh = 2131230950;
        @DimenRes
        public static final int gridview_item_heigh_no_img = 2131230951;
        @DimenRes
        public static final int gridview_item_width = 2131230952;
        @DimenRes
        public static final int header_footer_left_right_padding = 2131230953;
        @DimenRes
        public static final int header_footer_top_bottom_padding = 2131230954;
        @DimenRes
        public static final int header_nav_height = 2131230955;
        @DimenRes
        public static final int header_view_end_margin_left = 2131230956;
        @DimenRes
        public static final int header_view_end_margin_right = 2131230957;
        @DimenRes
        public static final int header_view_start_margin_bottom = 2131230958;
        @DimenRes
        public static final int header_view_start_margin_left = 2131230959;
        @DimenRes
        public static final int highlight_alpha_material_colored = 2131230960;
        @DimenRes
        public static final int highlight_alpha_material_dark = 2131230961;
        @DimenRes
        public static final int highlight_alpha_material_light = 2131230962;
        @DimenRes
        public static final int hint_alpha_material_dark = 2131230963;
        @DimenRes
        public static final int hint_alpha_material_light = 2131230964;
        @DimenRes
        public static final int hint_pressed_alpha_material_dark = 2131230965;
        @DimenRes
        public static final int hint_pressed_alpha_material_light = 2131230966;
        @DimenRes
        public static final int img_film_border = 2131230967;
        @DimenRes
        public static final int indicator_corner_radius = 2131230968;
        @DimenRes
        public static final int indicator_internal_padding = 2131230969;
        @DimenRes
        public static final int indicator_right_padding = 2131230970;
        @DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230971;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131230972;
        @DimenRes
        public static final int item_touch_helper_swipe_escape_velocity = 2131230973;
        @DimenRes
        public static final int list_padding = 2131230974;
        @DimenRes
        public static final int live_play_osd_back_height = 2131230975;
        @DimenRes
        public static final int live_play_osd_big_btn_width = 2131230976;
        @DimenRes
        public static final int live_play_osd_bottom_margin = 2131230977;
        @DimenRes
        public static final int live_play_osd_left_width = 2131230978;
        @DimenRes
        public static final int live_play_osd_small_btn_width = 2131230979;
        @DimenRes
        public static final int main_above_tab_padding_height = 2131230980;
        @DimenRes
        public static final int main_tab_height = 2131230981;
        @DimenRes
        public static final int main_tab_height_brand = 2131230982;
        @DimenRes
        public static final int map_offline_listitem_height = 2131230983;
        @DimenRes
        public static final int margin_base = 2131230984;
        @DimenRes
        public static final int margin_mini = 2131230985;
        @DimenRes
        public static final int margin_small = 2131230986;
        @DimenRes
        public static final int menu_item_height = 2131230987;
        @DimenRes
        public static final int mine_info_row_height = 2131230988;
        @DimenRes
        public static final int mine_normal_row_height = 2131230989;
        @DimenRes
        public static final int normal_font_size = 2131230990;
        @DimenRes
        public static final int notification_action_icon_size = 2131230991;
        @DimenRes
        public static final int notification_action_text_size = 2131230992;
        @DimenRes
        public static final int notification_big_circle_margin = 2131230993;
        @DimenRes
        public static final int notification_content_margin_start = 2131230994;
        @DimenRes
        public static final int notification_large_icon_height = 2131230995;
        @DimenRes
        public static final int notification_large_icon_width = 2131230996;
        @DimenRes
        public static final int notification_main_column_padding_top = 2131230997;
        @DimenRes
        public static final int notification_media_narrow_margin = 2131230998;
        @DimenRes
        public static final int notification_right_icon_size = 2131230999;
        /**
         * 2131231000 being a round decimal number means nothing; it is entry 0x118 (280) in the
         * 0x7F08 block, reached by counting up from 0x64.
         */
        @DimenRes
        public static final int notification_right_side_padding_top = 2131231000;
        @DimenRes
        public static final int notification_small_icon_background_padding = 2131231001;
        @DimenRes
        public static final int notification_small_icon_size_as_large = 2131231002;
        @DimenRes
        public static final int notification_subtext_size = 2131231003;
        @DimenRes
        public static final int notification_top_pad = 2131231004;
        @DimenRes
        public static final int notification_top_pad_large_text = 2131231005;
        @DimenRes
        public static final int notify_height = 2131231006;
        @DimenRes
        public static final int notify_width = 2131231007;
        @DimenRes
        public static final int onroad_category_listitem_spacing = 2131231008;
        @DimenRes
        public static final int onroad_nearby_map_thumb_img_w = 2131231009;
        @DimenRes
        public static final int onroad_nearby_map_thumb_layout_w = 2131231010;
        @DimenRes
        public static final int onroad_nearby_map_thumblist_height = 2131231011;
        @DimenRes
        public static final int onroad_share_margin_border_spacing = 2131231012;
        @DimenRes
        public static final int onroad_shop_map_logo_img_w = 2131231013;
        @DimenRes
        public static final int onroad_shop_map_thumb_img_w = 2131231014;
        @DimenRes
        public static final int onroad_travel_side_spacing = 2131231015;
        @DimenRes
        public static final int onroad_travel_small_img_spacing = 2131231016;
        @DimenRes
        public static final int padding = 2131231017;
        @DimenRes
        public static final int padding_large = 2131231018;
        @DimenRes
        public static final int padding_medium = 2131231019;
        @DimenRes
        public static final int padding_small = 2131231020;
        @DimenRes
        public static final int pager_dot_length = 2131231021;
        @DimenRes
        public static final int pager_dot_spacing = 2131231022;
        @DimenRes
        public static final int photo_crop_stroke_width = 2131231023;
        @DimenRes
        public static final int photo_crop_width = 2131231024;
        @DimenRes
        public static final int photo_preview_size = 2131231025;
        @DimenRes
        public static final int player_full_osd_ctrl_margin = 2131231026;
        @DimenRes
        public static final int player_full_vershow_ctrl_margin = 2131231027;
        @DimenRes
        public static final int player_live_crop_title_height = 2131231028;
        @DimenRes
        public static final int player_live_seekbar_height = 2131231029;
        @DimenRes
        public static final int player_live_seekbar_popupview_info_height = 2131231030;
        @DimenRes
        public static final int player_live_time_landspace_height = 2131231031;
        @DimenRes
        public static final int player_live_vertical_gps_layout_height = 2131231032;
        @DimenRes
        public static final int player_live_vertical_title_height = 2131231033;
        @DimenRes
        public static final int pop_menu_img = 2131231034;
        /**
         * popupWindow_* sorts before popupview_* because uppercase 'W' has a lower character code
         * than lowercase 'v'. Mixed-case names follow code order, not alphabetical order that
         * ignores case.
         */
        @DimenRes
        public static final int popupWindow_height = 2131231035;
        @DimenRes
        public static final int popupWindow_margin = 2131231036;
        @DimenRes
        public static final int popupWindow_menu_text_size = 2131231037;
        @DimenRes
        public static final int popupWindow_width = 2131231038;
        @DimenRes
        public static final int popupview_video_qualit_switch_margin = 2131231039;
        @DimenRes
        public static final int popupview_video_qualit_switch_margin_right = 2131231040;
        /**
         * preference_icon_minWidth keeps its capital letter. Any lookup by name has to match that
         * case exactly.
         */
        @DimenRes
        public static final int preference_icon_minWidth = 2131231041;
        @DimenRes
        public static final int preference_item_padding_inner = 2131231042;
        @DimenRes
        public static final int preference_item_padding_side = 2131231043;
        @DimenRes
        public static final int preference_widget_width = 2131231044;
        @DimenRes
        public static final int preview_child_margin = 2131231045;
        @DimenRes
        public static final int preview_child_padding = 2131231046;
        @DimenRes
        public static final int push_msglist_height = 2131231047;
        @DimenRes
        public static final int rateplan_buy_item_height = 2131231048;
        @DimenRes
        public static final int rateplan_buy_item_width = 2131231049;
        @DimenRes
        public static final int reason_list_item_height = 2131231050;
        @DimenRes
        public static final int remote_contrl_touch_margin = 2131231051;
        @DimenRes
        public static final int report_gridview_hor_size = 2131231052;
        @DimenRes
        public static final int report_gridview_ver_size = 2131231053;
        @DimenRes
        public static final int res_grid_des_height = 2131231054;
        @DimenRes
        public static final int retry_button_size = 2131231055;
        @DimenRes
        public static final int section_distance = 2131231056;
        @DimenRes
        public static final int setting_bg_heigh_car = 2131231057;
        @DimenRes
        public static final int setting_bg_width_car = 2131231058;
        @DimenRes
        public static final int setting_edit_font_size = 2131231059;
        @DimenRes
        public static final int setting_image_size_car = 2131231060;
        @DimenRes
        public static final int setting_row_height = 2131231061;
        @DimenRes
        public static final int setting_row_piece_top_margin = 2131231062;
        @DimenRes
        public static final int setting_tab_height_car = 2131231063;
        @DimenRes
        public static final int setting_tag_marginleft_car = 2131231064;
        @DimenRes
        public static final int setting_text_size = 2131231065;
        @DimenRes
        public static final int shadow_width = 2131231066;
        @DimenRes
        public static final int share_theme_cover_size = 2131231067;
        @DimenRes
        public static final int sim_card_flow_plan_padding = 2131231068;
        @DimenRes
        public static final int sim_card_flow_plan_vertial_space = 2131231069;
        @DimenRes
        public static final int sim_item_height = 2131231070;
        @DimenRes
        public static final int sim_item_top_margin = 2131231071;
        @DimenRes
        public static final int sliderbar_font_size = 2131231072;
        @DimenRes
        public static final int sliderbar_row_height = 2131231073;
        @DimenRes
        public static final int small_font_size = 2131231074;
        @DimenRes
        public static final int small_icon_size = 2131231075;
        @DimenRes
        public static final int sport_player_more_tip_distance = 2131231076;
        @DimenRes
        public static final int suttitle_font_size = 2131231077;
        @DimenRes
        public static final int switch_min_heigh_car = 2131231078;
        @DimenRes
        public static final int switch_min_width_car = 2131231079;
        /**
         * switch_min_width_car2 follows switch_min_width_car because the shorter name is a prefix
         * of the longer one. A future "_car3" would go right after this entry and push every later
         * ID up by one.
         */
        @DimenRes
        public static final int switch_min_width_car2 = 2131231080;
        @DimenRes
        public static final int tab_img_magin_bottom = 2131231081;
        @DimenRes
        public static final int tab_img_size = 2131231082;
        @DimenRes
        public static final int tab_img_size_car = 2131231083;
        @DimenRes
        public static final int toast_yoffset = 2131231084;
        @DimenRes
        public static final int tooltip_corner_radius = 2131231085;
        @DimenRes
        public static final int tooltip_horizontal_padding = 2131231086;
        @DimenRes
        public static final int tooltip_margin = 2131231087;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset = 2131231088;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold = 2131231089;
        @DimenRes
        public static final int tooltip_vertical_padding = 2131231090;
        @DimenRes
        public static final int tooltip_y_offset_non_touch = 2131231091;
        @DimenRes
        public static final int tooltip_y_offset_touch = 2131231092;
        @DimenRes
        public static final int track_detail_point_pop_capture_height = 2131231093;
        @DimenRes
        public static final int track_detail_point_pop_height = 2131231094;
        @DimenRes
        public static final int track_detail_tip2_pop_show_distance = 2131231095;
        @DimenRes
        public static final int track_detail_tip_pop_show_distance = 2131231096;
        @DimenRes
        public static final int track_list_footer_height = 2131231097;
        @DimenRes
        public static final int track_mapview_height = 2131231098;
        @DimenRes
        public static final int track_mapview_height_new = 2131231099;
        @DimenRes
        public static final int track_point_auto_circle_radius = 2131231100;
        @DimenRes
        public static final int track_point_capture_img_height = 2131231101;
        @DimenRes
        public static final int track_point_capture_img_width = 2131231102;
        @DimenRes
        public static final int track_point_dlg_distance_to_top = 2131231103;
        @DimenRes
        public static final int track_point_statics_first_line_margin_top = 2131231104;
        @DimenRes
        public static final int track_point_statics_line_distance = 2131231105;
        @DimenRes
        public static final int track_point_statics_margin_left = 2131231106;
        @DimenRes
        public static final int track_point_statics_margin_right = 2131231107;
        @DimenRes
        public static final int unconnect_camera_height = 2131231108;
        @DimenRes
        public static final int unconnect_camera_width = 2131231109;
        @DimenRes
        public static final int unconnect_text_font = 2131231110;
        @DimenRes
        public static final int unconnect_text_height = 2131231111;
        @DimenRes
        public static final int update_help_detail_item_margin = 2131231112;
        @DimenRes
        public static final int update_line_font_size = 2131231113;
        @DimenRes
        public static final int user_third_binded_icon_height = 2131231114;
        @DimenRes
        public static final int user_third_binded_icon_margin = 2131231115;
        @DimenRes
        public static final int user_third_binded_icon_width = 2131231116;
        @DimenRes
        public static final int violation_empty_view_full_height = 2131231117;
        @DimenRes
        public static final int violation_empty_view_height = 2131231118;
        @DimenRes
        public static final int wait_dialog_height = 2131231119;
        /**
         * The last dimen entry is 0x7F080190. The next free ID in this block would be 2131231121,
         * provided nothing that sorts after "wait_dialog_width" is added.
         */
        @DimenRes
        public static final int wait_dialog_width = 2131231120;
    }
}
