package com.quarero.jac.ddpai;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Every field below is a public static final int set from a literal, which makes each one a
 * compile-time constant. Java copies such constants into every class that reads them, so a changed
 * value reaches a caller only after that caller is recompiled. Because they are constants, the
 * fields can also serve as switch case labels and annotation arguments. The class is final and
 * holds only nested classes of constants, so it is never instantiated.
 */
public final class R2 {
    /**
     * Array ids run from 2130903041 to 2130903084, each one above the previous, in the order of
     * the field names. That gives 44 entries (2130903084 - 2130903041 + 1). No two fields share a
     * value, and none is the null resource id 0.
     */
    public static final class array {
        @ArrayRes
        public static final int album_select_modes = 2130903041;
        /**
         * compass_direction_desc (2130903042) and compass_direction_desc2 (2130903043) are
         * separate arrays. Nothing in this class relates one to the other.
         */
        @ArrayRes
        public static final int compass_direction_desc = 2130903042;
        @ArrayRes
        public static final int compass_direction_desc2 = 2130903043;
        @ArrayRes
        public static final int date_month_names = 2130903044;
        /**
         * The plain and _car arrays here and in the graphic_level and gravity_sensor_mode groups
         * are distinct ids. This class holds no logic, so choosing between them is left entirely
         * to the caller.
         */
        @ArrayRes
        public static final int display_modes = 2130903045;
        @ArrayRes
        public static final int display_modes_car = 2130903046;
        /**
         * The name is spelled drive_scroe_descs. This is a public field, so renaming it breaks
         * every source reference to it, and all uses must change together.
         */
        @ArrayRes
        public static final int drive_scroe_descs = 2130903047;
        @ArrayRes
        public static final int face_cover_way_item = 2130903048;
        @ArrayRes
        public static final int fetch_video_modes = 2130903049;
        @ArrayRes
        public static final int filter_names = 2130903050;
        @ArrayRes
        public static final int graphic_level = 2130903051;
        @ArrayRes
        public static final int graphic_level_1296p = 2130903052;
        @ArrayRes
        public static final int graphic_level_2k = 2130903053;
        @ArrayRes
        public static final int graphic_level_2k_car = 2130903054;
        /**
         * graphic_level_2k_plus (2130903055) and graphic_level_2kplus (2130903056) are separate
         * entries whose names differ only by an underscore. Both are plain ints, so using one in
         * place of the other compiles without complaint and shows up only in what is read at run
         * time.
         */
        @ArrayRes
        public static final int graphic_level_2k_plus = 2130903055;
        @ArrayRes
        public static final int graphic_level_2kplus = 2130903056;
        @ArrayRes
        public static final int graphic_level_hd = 2130903057;
        @ArrayRes
        public static final int graphic_level_hd_car = 2130903058;
        @ArrayRes
        public static final int gravity_sensor_mode = 2130903059;
        @ArrayRes
        public static final int gravity_sensor_mode_car = 2130903060;
        /**
         * music_names (2130903061) and music_paths (2130903062) are independent ids. Nothing here
         * ties their contents together, so code that pairs them by position relies on the two
         * arrays keeping the same length and order. special_locale_codes and special_locale_names
         * below are in the same position.
         */
        @ArrayRes
        public static final int music_names = 2130903061;
        @ArrayRes
        public static final int music_paths = 2130903062;
        @ArrayRes
        public static final int nvt_capture_size = 2130903063;
        @ArrayRes
        public static final int nvt_graphic_live_level = 2130903064;
        @ArrayRes
        public static final int nvt_graphic_rec_level = 2130903065;
        @ArrayRes
        public static final int nvt_gsensor_sensitivity = 2130903066;
        @ArrayRes
        public static final int nvt_record_interval_time = 2130903067;
        @ArrayRes
        public static final int nvt_tv_mode = 2130903068;
        @ArrayRes
        public static final int parking_power_mode = 2130903069;
        @ArrayRes
        public static final int parking_video_mode = 2130903070;
        @ArrayRes
        public static final int power_guard_mode = 2130903071;
        @ArrayRes
        public static final int power_time_mode = 2130903072;
        @ArrayRes
        public static final int provinces = 2130903073;
        @ArrayRes
        public static final int record_split_time_mode = 2130903074;
        @ArrayRes
        public static final int special_locale_codes = 2130903075;
        @ArrayRes
        public static final int special_locale_names = 2130903076;
        @ArrayRes
        public static final int update_failed_for_conn = 2130903077;
        @ArrayRes
        public static final int update_failed_for_downed = 2130903078;
        @ArrayRes
        public static final int update_failed_for_reboot = 2130903079;
        @ArrayRes
        public static final int update_failed_for_upload = 2130903080;
        @ArrayRes
        public static final int user_avatar_item = 2130903081;
        @ArrayRes
        public static final int user_location_item = 2130903082;
        @ArrayRes
        public static final int user_sex_item = 2130903083;
        @ArrayRes
        public static final int video_qualit_for_playback = 2130903084;
    }

    /**
     * Attribute ids run from 2130969002 to 2130969269, each one above the previous. They follow
     * the ASCII order of the names, where capitals sort before lower-case letters, so
     * tasksCompletedRadius precedes tasksCompletedringColor. That gives 268 entries. The largest
     * value is below Integer.MAX_VALUE (2147483647), so every id here is a positive int.
     */
    public static final class attr {
        @AttrRes
        public static final int scrimAnimationDuration = 2130969002;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 2130969003;
        @AttrRes
        public static final int searchHintIcon = 2130969004;
        @AttrRes
        public static final int searchIcon = 2130969005;
        @AttrRes
        public static final int searchViewStyle = 2130969006;
        @AttrRes
        public static final int second_circle_color = 2130969007;
        @AttrRes
        public static final int seekBarStyle = 2130969008;
        @AttrRes
        public static final int selectableItemBackground = 2130969009;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 2130969010;
        @AttrRes
        public static final int selectedBold = 2130969011;
        @AttrRes
        public static final int selectedColor = 2130969012;
        @AttrRes
        public static final int selectionDivider = 2130969013;
        @AttrRes
        public static final int selectionDividerHeight = 2130969014;
        @AttrRes
        public static final int selectionDividersDistance = 2130969015;
        @AttrRes
        public static final int showAsAction = 2130969016;
        @AttrRes
        public static final int showDividers = 2130969017;
        @AttrRes
        public static final int showText = 2130969018;
        @AttrRes
        public static final int showTitle = 2130969019;
        @AttrRes
        public static final int sidebuffer = 2130969020;
        @AttrRes
        public static final int singleChoiceItemLayout = 2130969021;
        @AttrRes
        public static final int snap = 2130969022;
        @AttrRes
        public static final int solidColor = 2130969023;
        @AttrRes
        public static final int spanCount = 2130969024;
        @AttrRes
        public static final int spinBars = 2130969025;
        @AttrRes
        public static final int spinSpeed = 2130969026;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 2130969027;
        @AttrRes
        public static final int spinnerStyle = 2130969028;
        @AttrRes
        public static final int splitTrack = 2130969029;
        @AttrRes
        public static final int srcCompat = 2130969030;
        /**
         * The srl-prefixed attributes form one contiguous run, 2130969031 through 2130969095,
         * because they share a prefix and the ids follow name order.
         */
        @AttrRes
        public static final int srlAccentColor = 2130969031;
        @AttrRes
        public static final int srlAnimatingColor = 2130969032;
        @AttrRes
        public static final int srlClassicsSpinnerStyle = 2130969033;
        @AttrRes
        public static final int srlDisableContentWhenLoading = 2130969034;
        @AttrRes
        public static final int srlDisableContentWhenRefresh = 2130969035;
        @AttrRes
        public static final int srlDragRate = 2130969036;
        @AttrRes
        public static final int srlDrawableArrow = 2130969037;
        @AttrRes
        public static final int srlDrawableArrowSize = 2130969038;
        @AttrRes
        public static final int srlDrawableMarginRight = 2130969039;
        @AttrRes
        public static final int srlDrawableProgress = 2130969040;
        @AttrRes
        public static final int srlDrawableProgressSize = 2130969041;
        @AttrRes
        public static final int srlDrawableSize = 2130969042;
        @AttrRes
        public static final int srlEnableAutoLoadMore = 2130969043;
        @AttrRes
        public static final int srlEnableClipFooterWhenFixedBehind = 2130969044;
        @AttrRes
        public static final int srlEnableClipHeaderWhenFixedBehind = 2130969045;
        @AttrRes
        public static final int srlEnableFooterFollowWhenLoadFinished = 2130969046;
        @AttrRes
        public static final int srlEnableFooterFollowWhenNoMoreData = 2130969047;
        @AttrRes
        public static final int srlEnableFooterTranslationContent = 2130969048;
        @AttrRes
        public static final int srlEnableHeaderTranslationContent = 2130969049;
        @AttrRes
        public static final int srlEnableHorizontalDrag = 2130969050;
        @AttrRes
        public static final int srlEnableLastTime = 2130969051;
        @AttrRes
        public static final int srlEnableLoadMore = 2130969052;
        @AttrRes
        public static final int srlEnableLoadMoreWhenContentNotFull = 2130969053;
        @AttrRes
        public static final int srlEnableNestedScrolling = 2130969054;
        @AttrRes
        public static final int srlEnableOverScrollBounce = 2130969055;
        @AttrRes
        public static final int srlEnableOverScrollDrag = 2130969056;
        @AttrRes
        public static final int srlEnablePreviewInEditMode = 2130969057;
        @AttrRes
        public static final int srlEnablePullToCloseTwoLevel = 2130969058;
        @AttrRes
        public static final int srlEnablePureScrollMode = 2130969059;
        @AttrRes
        public static final int srlEnableRefresh = 2130969060;
        @AttrRes
        public static final int srlEnableScrollContentWhenLoaded = 2130969061;
        @AttrRes
        public static final int srlEnableScrollContentWhenRefreshed = 2130969062;
        @AttrRes
        public static final int srlEnableTwoLevel = 2130969063;
        @AttrRes
        public static final int srlFinishDuration = 2130969064;
        @AttrRes
        public static final int srlFixedFooterViewId = 2130969065;
        @AttrRes
        public static final int srlFixedHeaderViewId = 2130969066;
        @AttrRes
        public static final int srlFloorDuration = 2130969067;
        @AttrRes
        public static final int srlFloorRage = 2130969068;
        @AttrRes
        public static final int srlFooterHeight = 2130969069;
        @AttrRes
        public static final int srlFooterInsetStart = 2130969070;
        @AttrRes
        public static final int srlFooterMaxDragRate = 2130969071;
        @AttrRes
        public static final int srlFooterTranslationViewId = 2130969072;
        @AttrRes
        public static final int srlFooterTriggerRate = 2130969073;
        @AttrRes
        public static final int srlHeaderHeight = 2130969074;
        @AttrRes
        public static final int srlHeaderInsetStart = 2130969075;
        @AttrRes
        public static final int srlHeaderMaxDragRate = 2130969076;
        @AttrRes
        public static final int srlHeaderTranslationViewId = 2130969077;
        @AttrRes
        public static final int srlHeaderTriggerRate = 2130969078;
        @AttrRes
        public static final int srlMaxRage = 2130969079;
        @AttrRes
        public static final int srlNormalColor = 2130969080;
        @AttrRes
        public static final int srlPrimaryColor = 2130969081;
        @AttrRes
        public static final int srlReboundDuration = 2130969082;
        @AttrRes
        public static final int srlRefreshRage = 2130969083;
        @AttrRes
        public static final int srlTextFailed = 2130969084;
        @AttrRes
        public static final int srlTextFinish = 2130969085;
        @AttrRes
        public static final int srlTextLoading = 2130969086;
        @AttrRes
        public static final int srlTextNothing = 2130969087;
        @AttrRes
        public static final int srlTextPulling = 2130969088;
        @AttrRes
        public static final int srlTextRefreshing = 2130969089;
        @AttrRes
        public static final int srlTextRelease = 2130969090;
        @AttrRes
        public static final int srlTextSecondary = 2130969091;
        @AttrRes
        public static final int srlTextSizeTime = 2130969092;
        @AttrRes
        public static final int srlTextSizeTitle = 2130969093;
        @AttrRes
        public static final int srlTextTimeMarginTop = 2130969094;
        @AttrRes
        public static final int srlTextUpdate = 2130969095;
        @AttrRes
        public static final int stackFromEnd = 2130969096;
        @AttrRes
        public static final int state_above_anchor = 2130969097;
        @AttrRes
        public static final int state_collapsed = 2130969098;
        @AttrRes
        public static final int state_collapsible = 2130969099;
        @AttrRes
        public static final int status = 2130969100;
        @AttrRes
        public static final int statusBarBackground = 2130969101;
        @AttrRes
        public static final int statusBarScrim = 2130969102;
        @AttrRes
        public static final int strokeColor = 2130969103;
        @AttrRes
        public static final int strokeWidth = 2130969104;
        @AttrRes
        public static final int subMenuArrow = 2130969105;
        @AttrRes
        public static final int submitBackground = 2130969106;
        @AttrRes
        public static final int subtitle = 2130969107;
        @AttrRes
        public static final int subtitleTextAppearance = 2130969108;
        @AttrRes
        public static final int subtitleTextColor = 2130969109;
        @AttrRes
        public static final int subtitleTextStyle = 2130969110;
        @AttrRes
        public static final int suggestionRowLayout = 2130969111;
        @AttrRes
        public static final int summaryOff = 2130969112;
        @AttrRes
        public static final int summaryOn = 2130969113;
        @AttrRes
        public static final int switchMinWidth = 2130969114;
        @AttrRes
        public static final int switchPadding = 2130969115;
        @AttrRes
        public static final int switchPreferenceStyle = 2130969116;
        @AttrRes
        public static final int switchStyle = 2130969117;
        @AttrRes
        public static final int switchTextAppearance = 2130969118;
        @AttrRes
        public static final int switchTextOff = 2130969119;
        @AttrRes
        public static final int switchTextOn = 2130969120;
        @AttrRes
        public static final int tabBackground = 2130969121;
        @AttrRes
        public static final int tabContentStart = 2130969122;
        @AttrRes
        public static final int tabGravity = 2130969123;
        @AttrRes
        public static final int tabIndicatorColor = 2130969124;
        @AttrRes
        public static final int tabIndicatorHeight = 2130969125;
        @AttrRes
        public static final int tabMaxWidth = 2130969126;
        @AttrRes
        public static final int tabMinWidth = 2130969127;
        @AttrRes
        public static final int tabMode = 2130969128;
        @AttrRes
        public static final int tabPadding = 2130969129;
        @AttrRes
        public static final int tabPaddingBottom = 2130969130;
        @AttrRes
        public static final int tabPaddingEnd = 2130969131;
        @AttrRes
        public static final int tabPaddingStart = 2130969132;
        @AttrRes
        public static final int tabPaddingTop = 2130969133;
        @AttrRes
        public static final int tabSelectedTextColor = 2130969134;
        @AttrRes
        public static final int tabTextAppearance = 2130969135;
        @AttrRes
        public static final int tabTextColor = 2130969136;
        @AttrRes
        public static final int tag_gravity = 2130969137;
        @AttrRes
        public static final int tasksCompletedCircleColor = 2130969138;
        @AttrRes
        public static final int tasksCompletedRadius = 2130969139;
        @AttrRes
        public static final int tasksCompletedringColor = 2130969140;
        @AttrRes
        public static final int tasksCompletedstrokeWidth = 2130969141;
        @AttrRes
        public static final int tasksCompletedtextSize = 2130969142;
        @AttrRes
        public static final int tasksCompletedtipSize = 2130969143;
        /**
         * text, title, type, theme, status and url are short, generic names. They are reached only
         * through the attr class, so they do not collide with same-named fields elsewhere unless
         * statically imported together.
         */
        @AttrRes
        public static final int text = 2130969144;
        @AttrRes
        public static final int textAllCaps = 2130969145;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 2130969146;
        @AttrRes
        public static final int textAppearanceListItem = 2130969147;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 2130969148;
        @AttrRes
        public static final int textAppearanceListItemSmall = 2130969149;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 2130969150;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 2130969151;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 2130969152;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 2130969153;
        /**
         * textColor (2130969154) and textcolor (2130969163) differ only in case. Java names are
         * case-sensitive, so both exist with distinct ids, and picking the wrong one compiles
         * silently. The same holds for textSize (2130969161), textsize (2130969165) and
         * tl_textsize (2130969222).
         */
        @AttrRes
        public static final int textColor = 2130969154;
        @AttrRes
        public static final int textColorAlertDialogListItem = 2130969155;
        @AttrRes
        public static final int textColorCheck = 2130969156;
        @AttrRes
        public static final int textColorError = 2130969157;
        @AttrRes
        public static final int textColorSearchUrl = 2130969158;
        @AttrRes
        public static final int textOff = 2130969159;
        @AttrRes
        public static final int textOn = 2130969160;
        @AttrRes
        public static final int textSize = 2130969161;
        @AttrRes
        public static final int textSizeChecked = 2130969162;
        @AttrRes
        public static final int textcolor = 2130969163;
        @AttrRes
        public static final int textpresscolor = 2130969164;
        @AttrRes
        public static final int textsize = 2130969165;
        @AttrRes
        public static final int theme = 2130969166;
        @AttrRes
        public static final int thickness = 2130969167;
        @AttrRes
        public static final int third_circle_color = 2130969168;
        @AttrRes
        public static final int thumb = 2130969169;
        @AttrRes
        public static final int thumbTextPadding = 2130969170;
        @AttrRes
        public static final int thumbTint = 2130969171;
        @AttrRes
        public static final int thumbTintMode = 2130969172;
        @AttrRes
        public static final int tickMark = 2130969173;
        @AttrRes
        public static final int tickMarkTint = 2130969174;
        @AttrRes
        public static final int tickMarkTintMode = 2130969175;
        @AttrRes
        public static final int tint = 2130969176;
        @AttrRes
        public static final int tintMode = 2130969177;
        @AttrRes
        public static final int title = 2130969178;
        @AttrRes
        public static final int titleEnabled = 2130969179;
        @AttrRes
        public static final int titleMargin = 2130969180;
        @AttrRes
        public static final int titleMarginBottom = 2130969181;
        @AttrRes
        public static final int titleMarginEnd = 2130969182;
        @AttrRes
        public static final int titleMarginStart = 2130969183;
        @AttrRes
        public static final int titleMarginTop = 2130969184;
        @AttrRes
        public static final int titleMargins = 2130969185;
        @AttrRes
        public static final int titlePadding = 2130969186;
        @AttrRes
        public static final int titleTextAppearance = 2130969187;
        @AttrRes
        public static final int titleTextColor = 2130969188;
        @AttrRes
        public static final int titleTextStyle = 2130969189;
        /**
         * The tl_ attributes, 2130969190 through 2130969225, are a separate run from the
         * unprefixed tab* ones above. Names such as tl_textAllCaps and textAllCaps (2130969218 and
         * 2130969145) are different attributes and cannot be swapped.
         */
        @AttrRes
        public static final int tl_bar_color = 2130969190;
        @AttrRes
        public static final int tl_bar_stroke_color = 2130969191;
        @AttrRes
        public static final int tl_bar_stroke_width = 2130969192;
        @AttrRes
        public static final int tl_divider_color = 2130969193;
        @AttrRes
        public static final int tl_divider_padding = 2130969194;
        @AttrRes
        public static final int tl_divider_width = 2130969195;
        @AttrRes
        public static final int tl_iconGravity = 2130969196;
        @AttrRes
        public static final int tl_iconHeight = 2130969197;
        @AttrRes
        public static final int tl_iconMargin = 2130969198;
        @AttrRes
        public static final int tl_iconVisible = 2130969199;
        @AttrRes
        public static final int tl_iconWidth = 2130969200;
        @AttrRes
        public static final int tl_indicator_anim_duration = 2130969201;
        @AttrRes
        public static final int tl_indicator_anim_enable = 2130969202;
        @AttrRes
        public static final int tl_indicator_bounce_enable = 2130969203;
        @AttrRes
        public static final int tl_indicator_color = 2130969204;
        @AttrRes
        public static final int tl_indicator_corner_radius = 2130969205;
        @AttrRes
        public static final int tl_indicator_gravity = 2130969206;
        @AttrRes
        public static final int tl_indicator_height = 2130969207;
        @AttrRes
        public static final int tl_indicator_margin_bottom = 2130969208;
        @AttrRes
        public static final int tl_indicator_margin_left = 2130969209;
        @AttrRes
        public static final int tl_indicator_margin_right = 2130969210;
        @AttrRes
        public static final int tl_indicator_margin_top = 2130969211;
        @AttrRes
        public static final int tl_indicator_style = 2130969212;
        @AttrRes
        public static final int tl_indicator_width = 2130969213;
        @AttrRes
        public static final int tl_indicator_width_equal_title = 2130969214;
        @AttrRes
        public static final int tl_tab_padding = 2130969215;
        @AttrRes
        public static final int tl_tab_space_equal = 2130969216;
        @AttrRes
        public static final int tl_tab_width = 2130969217;
        @AttrRes
        public static final int tl_textAllCaps = 2130969218;
        @AttrRes
        public static final int tl_textBold = 2130969219;
        @AttrRes
        public static final int tl_textSelectColor = 2130969220;
        @AttrRes
        public static final int tl_textUnselectColor = 2130969221;
        @AttrRes
        public static final int tl_textsize = 2130969222;
        @AttrRes
        public static final int tl_underline_color = 2130969223;
        @AttrRes
        public static final int tl_underline_gravity = 2130969224;
        @AttrRes
        public static final int tl_underline_height = 2130969225;
        @AttrRes
        public static final int toolbarId = 2130969226;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 2130969227;
        @AttrRes
        public static final int toolbarStyle = 2130969228;
        @AttrRes
        public static final int tooltipForegroundColor = 2130969229;
        @AttrRes
        public static final int tooltipFrameBackground = 2130969230;
        @AttrRes
        public static final int tooltipText = 2130969231;
        @AttrRes
        public static final int topPadding = 2130969232;
        @AttrRes
        public static final int track = 2130969233;
        @AttrRes
        public static final int trackTint = 2130969234;
        @AttrRes
        public static final int trackTintMode = 2130969235;
        @AttrRes
        public static final int type = 2130969236;
        @AttrRes
        public static final int unselectedColor = 2130969237;
        @AttrRes
        public static final int url = 2130969238;
        @AttrRes
        public static final int useCompatPadding = 2130969239;
        @AttrRes
        public static final int vfcentered = 2130969240;
        @AttrRes
        public static final int vfradius = 2130969241;
        @AttrRes
        public static final int viewInflaterClass = 2130969242;
        @AttrRes
        public static final int virtualButtonPressedDrawable = 2130969243;
        @AttrRes
        public static final int voiceIcon = 2130969244;
        /**
         * Each vpi* attribute has its own id, 2130969245 through 2130969250. A theme entry set for
         * one indicator style does not apply to another.
         */
        @AttrRes
        public static final int vpiCirclePageIndicatorStyle = 2130969245;
        @AttrRes
        public static final int vpiIconPageIndicatorStyle = 2130969246;
        @AttrRes
        public static final int vpiLinePageIndicatorStyle = 2130969247;
        @AttrRes
        public static final int vpiTabPageIndicatorStyle = 2130969248;
        @AttrRes
        public static final int vpiTitlePageIndicatorStyle = 2130969249;
        @AttrRes
        public static final int vpiUnderlinePageIndicatorStyle = 2130969250;
        @AttrRes
        public static final int windowActionBar = 2130969251;
        @AttrRes
        public static final int windowActionBarOverlay = 2130969252;
        @AttrRes
        public static final int windowActionModeOverlay = 2130969253;
        @AttrRes
        public static final int windowFixedHeightMajor = 2130969254;
        @AttrRes
        public static final int windowFixedHeightMinor = 2130969255;
        @AttrRes
        public static final int windowFixedWidthMajor = 2130969256;
        @AttrRes
        public static final int windowFixedWidthMinor = 2130969257;
        @AttrRes
        public static final int windowMinWidthMajor = 2130969258;
        @AttrRes
        public static final int windowMinWidthMinor = 2130969259;
        @AttrRes
        public static final int windowNoTitle = 2130969260;
        /**
         * The zxing_ attributes close the range at 2130969261 through 2130969269.
         * zxing_viewfinder_mask holds the highest id in this class.
         */
        @AttrRes
        public static final int zxing_framing_rect_height = 2130969261;
        @AttrRes
        public static final int zxing_framing_rect_width = 2130969262;
        @AttrRes
        public static final int zxing_possible_result_points = 2130969263;
        @AttrRes
        public static final int zxing_preview_scaling_strategy = 2130969264;
        @AttrRes
        public static final int zxing_result_view = 2130969265;
        @AttrRes
        public static final int zxing_scanner_layout = 2130969266;
        @AttrRes
        public static final int zxing_use_texture_view = 2130969267;
        @AttrRes
        public static final int zxing_viewfinder_laser = 2130969268;
        @AttrRes
        public static final int zxing_viewfinder_mask = 2130969269;
    }
}
