package com.quarero.jac.ddpai;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Resource ids as compile-time constants, grouped by resource type in nested classes and read
 * statically, as R2.attr.actionBarSize. Each field is a static final int set from a literal, so
 * Java treats it as a constant expression. It may appear in annotation elements and switch case
 * labels, and javac copies the number into every class that reads it. A class compiled against an
 * old value keeps that old value until it is rebuilt too. Each value must equal the id the app's
 * resource table gives the same name. Otherwise a lookup returns some other resource or throws
 * Resources.NotFoundException.
 */
public final class R2 {
    /**
     * Attribute ids. Android packs a resource id as 0xPPTTEEEE: a package byte, a type byte and a
     * 16-bit entry index. Every value in this class starts with 0x7F03, so they all belong to one
     * resource type. An attribute id carries no value of its own. It has to be resolved against a
     * theme, through obtainStyledAttributes or Theme.resolveAttribute, to yield a color, dimension
     * or style.
     */
    public static final class attr {
        @AttrRes
        public static final int actionBarDivider = 2130968579;
        @AttrRes
        public static final int actionBarItemBackground = 2130968580;
        @AttrRes
        public static final int actionBarPopupTheme = 2130968581;
        @AttrRes
        public static final int actionBarSize = 2130968582;
        @AttrRes
        public static final int actionBarSplitStyle = 2130968583;
        @AttrRes
        public static final int actionBarStyle = 2130968584;
        @AttrRes
        public static final int actionBarTabBarStyle = 2130968585;
        @AttrRes
        public static final int actionBarTabStyle = 2130968586;
        @AttrRes
        public static final int actionBarTabTextStyle = 2130968587;
        @AttrRes
        public static final int actionBarTheme = 2130968588;
        @AttrRes
        public static final int actionBarWidgetTheme = 2130968589;
        @AttrRes
        public static final int actionButtonStyle = 2130968590;
        @AttrRes
        public static final int actionDropDownStyle = 2130968591;
        @AttrRes
        public static final int actionLayout = 2130968592;
        @AttrRes
        public static final int actionMenuTextAppearance = 2130968593;
        @AttrRes
        public static final int actionMenuTextColor = 2130968594;
        @AttrRes
        public static final int actionModeBackground = 2130968595;
        @AttrRes
        public static final int actionModeCloseButtonStyle = 2130968596;
        @AttrRes
        public static final int actionModeCloseDrawable = 2130968597;
        @AttrRes
        public static final int actionModeCopyDrawable = 2130968598;
        @AttrRes
        public static final int actionModeCutDrawable = 2130968599;
        @AttrRes
        public static final int actionModeFindDrawable = 2130968600;
        @AttrRes
        public static final int actionModePasteDrawable = 2130968601;
        @AttrRes
        public static final int actionModePopupWindowStyle = 2130968602;
        @AttrRes
        public static final int actionModeSelectAllDrawable = 2130968603;
        @AttrRes
        public static final int actionModeShareDrawable = 2130968604;
        @AttrRes
        public static final int actionModeSplitBackground = 2130968605;
        @AttrRes
        public static final int actionModeStyle = 2130968606;
        @AttrRes
        public static final int actionModeWebSearchDrawable = 2130968607;
        @AttrRes
        public static final int actionOverflowButtonStyle = 2130968608;
        @AttrRes
        public static final int actionOverflowMenuStyle = 2130968609;
        @AttrRes
        public static final int actionProviderClass = 2130968610;
        @AttrRes
        public static final int actionViewClass = 2130968611;
        @AttrRes
        public static final int activeColor = 2130968612;
        @AttrRes
        public static final int activeRadius = 2130968613;
        @AttrRes
        public static final int activeType = 2130968614;
        @AttrRes
        public static final int activityChooserViewStyle = 2130968615;
        @AttrRes
        public static final int alertDialogButtonGroupStyle = 2130968616;
        @AttrRes
        public static final int alertDialogCenterButtons = 2130968617;
        @AttrRes
        public static final int alertDialogStyle = 2130968618;
        @AttrRes
        public static final int alertDialogTheme = 2130968619;
        @AttrRes
        public static final int allowStacking = 2130968620;
        @AttrRes
        public static final int alpha = 2130968621;
        @AttrRes
        public static final int alphabeticModifiers = 2130968622;
        @AttrRes
        public static final int arrowHeadLength = 2130968623;
        @AttrRes
        public static final int arrowShaftLength = 2130968624;
        @AttrRes
        public static final int autoCompleteTextViewStyle = 2130968625;
        @AttrRes
        public static final int autoFitSize = 2130968626;
        @AttrRes
        public static final int autoSizeMaxTextSize = 2130968627;
        @AttrRes
        public static final int autoSizeMinTextSize = 2130968628;
        @AttrRes
        public static final int autoSizePresetSizes = 2130968629;
        @AttrRes
        public static final int autoSizeStepGranularity = 2130968630;
        @AttrRes
        public static final int autoSizeTextType = 2130968631;
        @AttrRes
        public static final int background = 2130968632;
        @AttrRes
        public static final int backgroundSplit = 2130968633;
        @AttrRes
        public static final int backgroundStacked = 2130968634;
        @AttrRes
        public static final int backgroundTint = 2130968635;
        @AttrRes
        public static final int backgroundTintMode = 2130968636;
        @AttrRes
        public static final int background_color = 2130968637;
        @AttrRes
        public static final int barColor = 2130968638;
        @AttrRes
        public static final int barLength = 2130968639;
        @AttrRes
        public static final int barWidth = 2130968640;
        @AttrRes
        public static final int behavior_autoHide = 2130968641;
        @AttrRes
        public static final int behavior_hideable = 2130968642;
        @AttrRes
        public static final int behavior_overlapTop = 2130968643;
        @AttrRes
        public static final int behavior_peekHeight = 2130968644;
        @AttrRes
        public static final int behavior_skipCollapsed = 2130968645;
        @AttrRes
        public static final int borderWidth = 2130968646;
        @AttrRes
        public static final int border_color = 2130968647;
        /**
         * border_width and borderWidth (2130968646) are separate attributes with separate ids. A
         * layout that sets one does not set the other, so code reading this id sees nothing from
         * borderWidth.
         */
        @AttrRes
        public static final int border_width = 2130968648;
        @AttrRes
        public static final int borderlessButtonStyle = 2130968649;
        @AttrRes
        public static final int bottomSheetDialogTheme = 2130968650;
        @AttrRes
        public static final int bottomSheetStyle = 2130968651;
        @AttrRes
        public static final int buttonBarButtonStyle = 2130968652;
        @AttrRes
        public static final int buttonBarNegativeButtonStyle = 2130968653;
        @AttrRes
        public static final int buttonBarNeutralButtonStyle = 2130968654;
        @AttrRes
        public static final int buttonBarPositiveButtonStyle = 2130968655;
        @AttrRes
        public static final int buttonBarStyle = 2130968656;
        @AttrRes
        public static final int buttonGravity = 2130968657;
        @AttrRes
        public static final int buttonIconDimen = 2130968658;
        @AttrRes
        public static final int buttonPanelSideLayout = 2130968659;
        @AttrRes
        public static final int buttonStyle = 2130968660;
        @AttrRes
        public static final int buttonStyleSmall = 2130968661;
        @AttrRes
        public static final int buttonTint = 2130968662;
        @AttrRes
        public static final int buttonTintMode = 2130968663;
        @AttrRes
        public static final int cardBackgroundColor = 2130968664;
        @AttrRes
        public static final int cardCornerRadius = 2130968665;
        @AttrRes
        public static final int cardElevation = 2130968666;
        @AttrRes
        public static final int cardMaxElevation = 2130968667;
        @AttrRes
        public static final int cardPreventCornerOverlap = 2130968668;
        @AttrRes
        public static final int cardUseCompatPadding = 2130968669;
        @AttrRes
        public static final int cardViewStyle = 2130968670;
        @AttrRes
        public static final int centered = 2130968671;
        @AttrRes
        public static final int checkboxStyle = 2130968672;
        @AttrRes
        public static final int checkedTextViewStyle = 2130968673;
        @AttrRes
        public static final int circleColor = 2130968674;
        @AttrRes
        public static final int circleSeparation = 2130968675;
        @AttrRes
        public static final int circle_stroke_width = 2130968676;
        @AttrRes
        public static final int circleradius = 2130968677;
        @AttrRes
        public static final int clipPadding = 2130968678;
        @AttrRes
        public static final int closeIcon = 2130968679;
        @AttrRes
        public static final int closeItemLayout = 2130968680;
        /**
         * The cn_ attributes have their own ids (2130968681 to 2130968683), apart from
         * background_color (2130968637), border_color and border_width. Styled attributes are
         * looked up by id, so setting one spelling in XML leaves the other unset.
         */
        @AttrRes
        public static final int cn_background_color = 2130968681;
        @AttrRes
        public static final int cn_border_color = 2130968682;
        @AttrRes
        public static final int cn_border_width = 2130968683;
        @AttrRes
        public static final int collapseContentDescription = 2130968684;
        @AttrRes
        public static final int collapseIcon = 2130968685;
        @AttrRes
        public static final int collapsedTitleGravity = 2130968686;
        @AttrRes
        public static final int collapsedTitleTextAppearance = 2130968687;
        /**
         * These two hold entries 1 and 2 (0x7F030001, 0x7F030002), the lowest in this class,
         * though they are declared last. That matches ASCII order, where capital letters sort
         * before lowercase ones. Position in this file says nothing about the id, so read the
         * number rather than inferring it from neighbours.
         */
        @AttrRes
        public static final int DriveScoreCircleProgressStyle = 2130968577;
        @AttrRes
        public static final int SimpleLineChartAttrsStyle = 2130968578;
    }

    /**
     * Boolean resource ids, type 0x05. The first, 2131034113, is 0x7F050001, and the eight entries
     * run contiguously from 1 to 8. Resources.getBoolean(id) returns the value; the id itself is
     * not the boolean. A resource value can differ across configuration qualifiers, so the result
     * belongs to the configuration it was read under.
     */
    public static final class bool {
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        @BoolRes
        public static final int abc_action_bar_embed_tabs_pre_jb = 2131034114;
        @BoolRes
        public static final int abc_action_bar_expanded_action_views_exclusive = 2131034115;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 2131034116;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 2131034117;
        @BoolRes
        public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034118;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 2131034119;
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131034120;
    }

    /**
     * Color resource ids, type 0x06. The first, 2131099971, is 0x7F060143 (entry 323), and the
     * last, 2131100155, is 0x7F0601FB (entry 507). That makes 185 contiguous entries, one per
     * field below.
     */
    public static final class color {
        @ColorRes
        public static final int material_grey_100 = 2131099971;
        @ColorRes
        public static final int material_grey_300 = 2131099972;
        @ColorRes
        public static final int material_grey_50 = 2131099973;
        @ColorRes
        public static final int material_grey_600 = 2131099974;
        @ColorRes
        public static final int material_grey_800 = 2131099975;
        @ColorRes
        public static final int material_grey_850 = 2131099976;
        @ColorRes
        public static final int material_grey_900 = 2131099977;
        @ColorRes
        public static final int mcv_text_date_dark = 2131099978;
        @ColorRes
        public static final int mcv_text_date_light = 2131099979;
        @ColorRes
        public static final int normal_sub_title_color = 2131099980;
        @ColorRes
        public static final int normal_text_color = 2131099981;
        @ColorRes
        public static final int notification_action_color_filter = 2131099982;
        @ColorRes
        public static final int notification_icon_bg_color = 2131099983;
        @ColorRes
        public static final int notification_material_background_media_default_color = 2131099984;
        @ColorRes
        public static final int nv_ripple = 2131099985;
        @ColorRes
        public static final int orange_8b = 2131099986;
        /**
         * Resource names are case-sensitive, so orange_F46859 and a lowercase spelling of it would
         * be two different resources. Its id, 2131099987, sits below that of orange_f29157
         * (2131099989), which fits uppercase letters sorting before lowercase ones.
         */
        @ColorRes
        public static final int orange_F46859 = 2131099987;
        @ColorRes
        public static final int orange_F46859_alpha50 = 2131099988;
        @ColorRes
        public static final int orange_f29157 = 2131099989;
        @ColorRes
        public static final int orange_f5a649 = 2131099990;
        @ColorRes
        public static final int orange_ff = 2131099991;
        @ColorRes
        public static final int orange_ff6306 = 2131099992;
        @ColorRes
        public static final int orange_ff6619 = 2131099993;
        @ColorRes
        public static final int orange_red = 2131099994;
        @ColorRes
        public static final int orange_red_0 = 2131099995;
        @ColorRes
        public static final int orange_red_1 = 2131099996;
        @ColorRes
        public static final int orange_red_1_55 = 2131099997;
        @ColorRes
        public static final int orange_red_2 = 2131099998;
        @ColorRes
        public static final int orange_red_3 = 2131099999;
        @ColorRes
        public static final int orange_red_alpha20 = 2131100000;
        @ColorRes
        public static final int orange_red_alpha80 = 2131100001;
        @ColorRes
        public static final int player_menu_bg = 2131100002;
        @ColorRes
        public static final int primary_dark_material_dark = 2131100003;
        @ColorRes
        public static final int primary_dark_material_light = 2131100004;
        @ColorRes
        public static final int primary_material_dark = 2131100005;
        @ColorRes
        public static final int primary_material_light = 2131100006;
        @ColorRes
        public static final int primary_text_default_material_dark = 2131100007;
        @ColorRes
        public static final int primary_text_default_material_light = 2131100008;
        @ColorRes
        public static final int primary_text_disabled_material_dark = 2131100009;
        @ColorRes
        public static final int primary_text_disabled_material_light = 2131100010;
        @ColorRes
        public static final int red = 2131100011;
        @ColorRes
        public static final int red_88f36959 = 2131100012;
        @ColorRes
        public static final int red_df3830 = 2131100013;
        @ColorRes
        public static final int red_e50011 = 2131100014;
        @ColorRes
        public static final int red_e81a1d = 2131100015;
        @ColorRes
        public static final int red_ed = 2131100016;
        @ColorRes
        public static final int red_f36858 = 2131100017;
        @ColorRes
        public static final int red_f36959 = 2131100018;
        @ColorRes
        public static final int red_grd_color = 2131100019;
        @ColorRes
        public static final int red_light = 2131100020;
        @ColorRes
        public static final int red_pink = 2131100021;
        @ColorRes
        public static final int red_plum = 2131100022;
        @ColorRes
        public static final int ripple_material_dark = 2131100023;
        @ColorRes
        public static final int ripple_material_light = 2131100024;
        @ColorRes
        public static final int sdcard_arcProgressview_blue_one = 2131100025;
        @ColorRes
        public static final int sdcard_arcProgressview_blue_two = 2131100026;
        @ColorRes
        public static final int sdcard_arcProgressview_gray_back = 2131100027;
        @ColorRes
        public static final int sdcard_arcProgressview_healthstate_color = 2131100028;
        @ColorRes
        public static final int sdcard_arcProgressview_orange_one = 2131100029;
        @ColorRes
        public static final int sdcard_arcProgressview_orange_two = 2131100030;
        @ColorRes
        public static final int sdcard_circlechartview_firstColor = 2131100031;
        @ColorRes
        public static final int sdcard_circlechartview_outCirCleCol = 2131100032;
        @ColorRes
        public static final int sdcard_circlechartview_secondColor = 2131100033;
        @ColorRes
        public static final int sdcard_storage_block_image = 2131100034;
        @ColorRes
        public static final int sdcard_storage_block_playback = 2131100035;
        @ColorRes
        public static final int sdcard_storage_block_sensor = 2131100036;
        @ColorRes
        public static final int sdcard_storage_block_video = 2131100037;
        @ColorRes
        public static final int sdcard_storage_layout_cur_last_sizeuesd_color = 2131100038;
        @ColorRes
        public static final int sdcard_storage_layout_lifetime_tip = 2131100039;
        @ColorRes
        public static final int sdcard_storage_layout_smartcard_need_update_color = 2131100040;
        @ColorRes
        public static final int sdcard_storage_layout_spare_backup_block_tip = 2131100041;
        @ColorRes
        public static final int sdcard_storage_layout_spare_lifetime_data = 2131100042;
        @ColorRes
        public static final int sdcard_storage_layout_warntext_color = 2131100043;
        @ColorRes
        public static final int secondary_text_default_material_dark = 2131100044;
        @ColorRes
        public static final int secondary_text_default_material_light = 2131100045;
        @ColorRes
        public static final int secondary_text_disabled_material_dark = 2131100046;
        @ColorRes
        public static final int secondary_text_disabled_material_light = 2131100047;
        @ColorRes
        public static final int shape_press_color = 2131100048;
        @ColorRes
        public static final int shape_solid_nor_color = 2131100049;
        @ColorRes
        public static final int shape_solid_pre_color = 2131100050;
        @ColorRes
        public static final int shape_stroke_color = 2131100051;
        @ColorRes
        public static final int shape_stroke_color_1 = 2131100052;
        @ColorRes
        public static final int slider_bar_color = 2131100053;
        @ColorRes
        public static final int slider_bar_color_pre = 2131100054;
        @ColorRes
        public static final int slight_red = 2131100055;
        @ColorRes
        public static final int spare_flow = 2131100056;
        @ColorRes
        public static final int sslight_red = 2131100057;
        @ColorRes
        public static final int switch_thumb_disabled_material_dark = 2131100058;
        @ColorRes
        public static final int switch_thumb_disabled_material_light = 2131100059;
        @ColorRes
        public static final int switch_thumb_material_dark = 2131100060;
        @ColorRes
        public static final int switch_thumb_material_light = 2131100061;
        @ColorRes
        public static final int switch_thumb_normal_material_dark = 2131100062;
        @ColorRes
        public static final int switch_thumb_normal_material_light = 2131100063;
        @ColorRes
        public static final int tabindicatorcolor = 2131100064;
        @ColorRes
        public static final int tabselectedtextcolor = 2131100065;
        @ColorRes
        public static final int tabtextcolor = 2131100066;
        @ColorRes
        public static final int textMinor = 2131100067;
        @ColorRes
        public static final int textPrimary = 2131100068;
        @ColorRes
        public static final int textcolor_sel_account_hyperlink = 2131100069;
        @ColorRes
        public static final int theme_disable_btn_normal = 2131100070;
        @ColorRes
        public static final int theme_disable_btn_press = 2131100071;
        @ColorRes
        public static final int theme_menu_color = 2131100072;
        @ColorRes
        public static final int tooltip_background_dark = 2131100073;
        @ColorRes
        public static final int tooltip_background_light = 2131100074;
        @ColorRes
        public static final int trans_dark_black = 2131100075;
        @ColorRes
        public static final int transparent = 2131100076;
        @ColorRes
        public static final int transparent_6 = 2131100077;
        @ColorRes
        public static final int v_dark_orange = 2131100078;
        @ColorRes
        public static final int v_orange = 2131100079;
        @ColorRes
        public static final int vod_player_action_nor = 2131100080;
        @ColorRes
        public static final int vod_player_action_pre = 2131100081;
        @ColorRes
        public static final int vod_remotelocation_action_nor = 2131100082;
        @ColorRes
        public static final int vod_remotelocation_action_pre = 2131100083;
        @ColorRes
        public static final int white = 2131100084;
        /**
         * white_alf50 (2131100085) and white_alpha50 (2131100087) are distinct entries with
         * distinct ids. A reference to one is never redirected to the other, so changing the value
         * behind one name leaves the other as it was.
         */
        @ColorRes
        public static final int white_alf50 = 2131100085;
        @ColorRes
        public static final int white_alpha0 = 2131100086;
        @ColorRes
        public static final int white_alpha50 = 2131100087;
        @ColorRes
        public static final int white_alpha59 = 2131100088;
        @ColorRes
        public static final int white_alpha60 = 2131100089;
        @ColorRes
        public static final int white_alpha70 = 2131100090;
        @ColorRes
        public static final int white_alpha90 = 2131100091;
        @ColorRes
        public static final int white_blur = 2131100092;
        @ColorRes
        public static final int white_e6ecf2 = 2131100093;
        @ColorRes
        public static final int white_efecf2 = 2131100094;
        @ColorRes
        public static final int white_f0d3ca = 2131100095;
        @ColorRes
        public static final int white_f1f1f1 = 2131100096;
        @ColorRes
        public static final int white_f6a805 = 2131100097;
        @ColorRes
        public static final int white_f6af05 = 2131100098;
        @ColorRes
        public static final int white_f9cb68 = 2131100099;
        @ColorRes
        public static final int white_full = 2131100100;
        @ColorRes
        public static final int white_grey = 2131100101;
        @ColorRes
        public static final int white_grey_1 = 2131100102;
        @ColorRes
        public static final int white_grey_10 = 2131100103;
        @ColorRes
        public static final int white_grey_2 = 2131100104;
        @ColorRes
        public static final int white_grey_3 = 2131100105;
        @ColorRes
        public static final int white_grey_4 = 2131100106;
        @ColorRes
        public static final int white_grey_7 = 2131100107;
        @ColorRes
        public static final int white_grey_8 = 2131100108;
        @ColorRes
        public static final int white_grey_9 = 2131100109;
        @ColorRes
        public static final int white_half = 2131100110;
        @ColorRes
        public static final int white_light = 2131100111;
        @ColorRes
        public static final int white_tinge = 2131100112;
        @ColorRes
        public static final int white_translate_30 = 2131100113;
        @ColorRes
        public static final int white_translate_60 = 2131100114;
        @ColorRes
        public static final int white_translate_ff = 2131100115;
        @ColorRes
        public static final int widget_dialog_waiting_cancel_btn_bg_color = 2131100116;
        @ColorRes
        public static final int widget_dialog_waiting_cancel_btn_bg_pre_color = 2131100117;
        @ColorRes
        public static final int widget_dialog_waiting_cancel_btn_text_color = 2131100118;
        @ColorRes
        public static final int widget_dialog_waiting_cancel_divider_color = 2131100119;
        @ColorRes
        public static final int widget_home_pager_tab_bg = 2131100120;
        @ColorRes
        public static final int widget_home_pager_tab_indicator = 2131100121;
        @ColorRes
        public static final int widget_home_pager_tab_text_select_color_0 = 2131100122;
        @ColorRes
        public static final int widget_home_pager_tab_text_select_color_1 = 2131100123;
        @ColorRes
        public static final int widget_home_pager_tab_text_select_color_2 = 2131100124;
        @ColorRes
        public static final int widget_home_pager_tab_text_select_color_3 = 2131100125;
        @ColorRes
        public static final int widget_home_pager_tab_text_unselect_color = 2131100126;
        @ColorRes
        public static final int widget_loadplay_circle_line = 2131100127;
        @ColorRes
        public static final int widget_photoview_crop_dim = 2131100128;
        @ColorRes
        public static final int widget_photoview_crop_highlight = 2131100129;
        @ColorRes
        public static final int widget_popupview_btn_textcolor = 2131100130;
        @ColorRes
        public static final int widget_seekbar_dial = 2131100131;
        @ColorRes
        public static final int widget_seekbar_text = 2131100132;
        @ColorRes
        public static final int widget_trackmap_bg_color = 2131100133;
        @ColorRes
        public static final int widget_trackmap_dial_normal = 2131100134;
        @ColorRes
        public static final int widget_trackmap_dial_speed = 2131100135;
        @ColorRes
        public static final int widget_trackmap_line_color = 2131100136;
        @ColorRes
        public static final int yellow_A38721 = 2131100137;
        @ColorRes
        public static final int yellow_f39700 = 2131100138;
        @ColorRes
        public static final int yellow_f5bd42 = 2131100139;
        @ColorRes
        public static final int yellow_f9bf0d = 2131100140;
        @ColorRes
        public static final int yellow_f9bf0d_55 = 2131100141;
        @ColorRes
        public static final int yellow_fabf0d = 2131100142;
        @ColorRes
        public static final int yellow_fe9520 = 2131100143;
        @ColorRes
        public static final int yellow_ff = 2131100144;
        @ColorRes
        public static final int yellow_ffrfde = 2131100145;
        @ColorRes
        public static final int zxing_custom_possible_result_points = 2131100146;
        @ColorRes
        public static final int zxing_custom_result_view = 2131100147;
        @ColorRes
        public static final int zxing_custom_viewfinder_laser = 2131100148;
        @ColorRes
        public static final int zxing_custom_viewfinder_mask = 2131100149;
        @ColorRes
        public static final int zxing_possible_result_points = 2131100150;
        @ColorRes
        public static final int zxing_result_view = 2131100151;
        @ColorRes
        public static final int zxing_status_text = 2131100152;
        @ColorRes
        public static final int zxing_transparent = 2131100153;
        @ColorRes
        public static final int zxing_viewfinder_laser = 2131100154;
        @ColorRes
        public static final int zxing_viewfinder_mask = 2131100155;
    }

}
