/*
 * Holds integer resource identifiers grouped by kind into nested classes for strings, view ids,
 * colors, dimensions, theme attributes, booleans and arrays. Each field carries the support
 * annotation for its kind, so static checks can flag an identifier of one kind passed where
 * another is expected. No code runs here and no state changes: every field is a static final int
 * that callers read as R2.<kind>.<name> and hand to an Android API, which looks up the real text,
 * color, size or flag. Most values are written as literals; the first run of id entries instead
 * copies the field of the same name in R.id. A number here only means something against the
 * resource table it matches, so a resource change has to be mirrored here and in every class
 * compiled against these constants.
 */
package com.quarero.jac.ddpai;

import android.support.annotation.StringRes;
import android.support.annotation.IdRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ArrayRes;

/**
 * Only the nested classes carry data, so callers reach every value through two static steps, such
 * as R2.string.unit_yuan, and never need an instance of R2. R2 and R share a package, so the bare
 * R in the id entries resolves to com.quarero.jac.ddpai.R without an import.
 */
public final class R2 {

    /**
     * Each field is a string resource identifier, not text. Turning it into characters takes a
     * call such as Context.getString or Resources.getString, which returns the variant matching
     * the device's current configuration. The values rise in steps of one, from 0x7f15072e for
     * track_detail_point_location to 0x7f150860 for violation_order_status_refund_fail, in the
     * order the names are listed.
     */
    public static final class string {

        @StringRes
        public static final int track_detail_point_location=0x7f15072e;

        /**
         * This entry is 0x7f15072f, one above track_detail_point_location, but adjacency says
         * nothing about meaning. Code that adds or subtracts to step from one identifier to
         * another lands on whatever resource happens to hold that number, or on none.
         */
        @StringRes
        public static final int track_detail_point_present_speed=0x7f15072f;

        @StringRes
        public static final int track_detail_point_scan_capture=0x7f150730;

        @StringRes
        public static final int track_detail_point_time=0x7f150731;

        /**
         * One identifier names the whole resource, including any format placeholders it may hold.
         * If it does hold them, getString(id, args...) has to receive matching arguments, and a
         * mismatch shows up only at run time as an exception or wrong output, never at compile
         * time.
         */
        @StringRes
        public static final int track_detail_point_time_and_distance=0x7f150732;

        @StringRes
        public static final int track_detail_point_turn_title=0x7f150733;

        /**
         * Callers must reference the name exactly as spelled, drvie included. Renaming the field
         * here without updating every caller stops those callers from compiling. Either way, the
         * number 0x7f150734 is what reaches the resource lookup.
         */
        @StringRes
        public static final int track_detail_snapshot_drvie_elevation=0x7f150734;

        @StringRes
        public static final int track_detail_snapshot_drvie_property=0x7f150735;

        @StringRes
        public static final int track_detail_snapshot_drvie_speed=0x7f150736;

        @StringRes
        public static final int track_detail_snapshot_failed=0x7f150737;

        @StringRes
        public static final int track_detail_speed_average_description=0x7f150738;

        /**
         * This entry (0x7f150739) and track_detail_speed_average_description (0x7f150738) are two
         * separate identifiers. Android's locale matching works inside each identifier, so
         * choosing between the two is left to the calling code; the resource system never switches
         * from one to the other by itself.
         */
        @StringRes
        public static final int track_detail_speed_average_description_english=0x7f150739;

        @StringRes
        public static final int track_detail_speed_description=0x7f15073a;

        @StringRes
        public static final int track_detail_speed_description_english=0x7f15073b;

        @StringRes
        public static final int track_detail_speed_max_description=0x7f15073c;

        /**
         * The same pairing holds here: track_detail_speed_max_description is 0x7f15073c and this
         * variant is 0x7f15073d. A caller that picks one by a language test has to keep that test
         * consistent with the one used for the average and plain speed pairs just above.
         */
        @StringRes
        public static final int track_detail_speed_max_description_english=0x7f15073d;

        @StringRes
        public static final int track_detail_time_title_description=0x7f15073e;

        @StringRes
        public static final int track_detail_total_elevaton_des=0x7f15073f;

        @StringRes
        public static final int track_detail_total_elevaton_des_english=0x7f150740;

        @StringRes
        public static final int track_detail_total_elevaton_text=0x7f150741;

        /**
         * The trailing 2 lives only in the name. The value 0x7f150742 sits one above
         * track_detail_total_elevaton_text at 0x7f150741, and nothing in the code links the two
         * beyond that; each must be looked up on its own.
         */
        @StringRes
        public static final int track_detail_total_elevaton_text2=0x7f150742;

        /**
         * Every string value here starts with 0x7f15 and so is never 0, the value Android uses for
         * "no resource". A caller that stores 0 to mean "show nothing" can therefore tell that
         * state apart from any entry in this class.
         */
        @StringRes
        public static final int track_list_empty=0x7f150743;

        @StringRes
        public static final int track_list_text=0x7f150744;

        @StringRes
        public static final int track_rank_current_rank=0x7f150745;

        @StringRes
        public static final int track_rank_dialog_i_know=0x7f150746;

        @StringRes
        public static final int track_rank_dialog_no_rank=0x7f150747;

        @StringRes
        public static final int track_rank_dialog_rank_unit=0x7f150748;

        @StringRes
        public static final int track_rank_dialog_subtitle=0x7f150749;

        /**
         * The dialog strings from track_rank_dialog_i_know to this title run from 0x7f150746 to
         * 0x7f15074a. Building a dialog takes one lookup per identifier, and the class sets no
         * rule about which of them a dialog must use.
         */
        @StringRes
        public static final int track_rank_dialog_title=0x7f15074a;

        @StringRes
        public static final int track_rank_drive_score=0x7f15074b;

        @StringRes
        public static final int track_rank_link_network_refresh=0x7f15074c;

        @StringRes
        public static final int track_rank_mileage=0x7f15074d;

        @StringRes
        public static final int track_rank_no_friend_hint=0x7f15074e;

        @StringRes
        public static final int track_rank_no_network_alert=0x7f15074f;

        @StringRes
        public static final int track_rank_no_network_hint=0x7f150750;

        @StringRes
        public static final int track_rank_no_rank=0x7f150751;

        @StringRes
        public static final int track_rank_rank_list=0x7f150752;

        @StringRes
        public static final int track_rank_rank_list_subtitle=0x7f150753;

        /**
         * The three tab titles average_drive_score, drive_total_mileage and drive_total_time hold
         * 0x7f150754, 0x7f150755 and 0x7f150756. If tabs are built from a position index, the
         * table mapping index to identifier has to live in the calling code, because nothing here
         * records display order.
         */
        @StringRes
        public static final int track_rank_tab_average_drive_score=0x7f150754;

        @StringRes
        public static final int track_rank_tab_drive_total_mileage=0x7f150755;

        @StringRes
        public static final int track_rank_tab_drive_total_time=0x7f150756;

        @StringRes
        public static final int track_rank_time=0x7f150757;

        @StringRes
        public static final int traffic_auto_city_location=0x7f150758;

        @StringRes
        public static final int traffic_choose_city=0x7f150759;

        @StringRes
        public static final int traffic_city_already_add=0x7f15075a;

        @StringRes
        public static final int traffic_city_relocation=0x7f15075b;

        @StringRes
        public static final int traffic_disclaimer=0x7f15075c;

        @StringRes
        public static final int traffic_disclaimer_text=0x7f15075d;

        /**
         * The name is kept as spelled (illgal), as are its neighbours traffic_illgal_province and
         * traffic_illgal_query_city, and any reference must match it letter for letter. Java names
         * are case-sensitive, so a reference with a corrected spelling is a compile error, not a
         * silent fallback.
         */
        @StringRes
        public static final int traffic_illgal_city=0x7f15075e;

        @StringRes
        public static final int traffic_illgal_province=0x7f15075f;

        @StringRes
        public static final int traffic_illgal_query_city=0x7f150760;

        @StringRes
        public static final int traffic_locate_fail=0x7f150761;

        @StringRes
        public static final int traffic_locating=0x7f150762;

        @StringRes
        public static final int traffic_location_nearby=0x7f150763;

        @StringRes
        public static final int traffic_nearby_addr_text=0x7f150764;

        @StringRes
        public static final int traffic_query_address=0x7f150765;

        @StringRes
        public static final int traffic_query_address_fail=0x7f150766;

        @StringRes
        public static final int traffic_report_address_invalid=0x7f150767;

        @StringRes
        public static final int traffic_report_car_letter=0x7f150768;

        @StringRes
        public static final int traffic_report_car_number_hint=0x7f150769;

        @StringRes
        public static final int traffic_report_car_shortname=0x7f15076a;

        /**
         * setText(int) on a TextView resolves this identifier to text, while
         * setText(String.valueOf(id)) shows the number itself. For this entry that number is
         * 0x7f15076b, which is 2132084587 in decimal, and those are the digits the user would see.
         */
        @StringRes
        public static final int traffic_report_car_type_big=0x7f15076b;

        /**
         * traffic_report_car_type_small is 0x7f15076c, one above the _big entry. If a car-type
         * code picks between them, that mapping sits with the caller; comparing the identifiers to
         * order the types means nothing.
         */
        @StringRes
        public static final int traffic_report_car_type_small=0x7f15076c;

        @StringRes
        public static final int traffic_report_carbumber=0x7f15076d;

        @StringRes
        public static final int traffic_report_highway=0x7f15076e;

        @StringRes
        public static final int traffic_report_lable_car_number=0x7f15076f;

        @StringRes
        public static final int traffic_report_lable_car_type=0x7f150770;

        @StringRes
        public static final int traffic_report_lable_wrong_type=0x7f150771;

        @StringRes
        public static final int traffic_report_location=0x7f150772;

        @StringRes
        public static final int traffic_report_location_choose=0x7f150773;

        @StringRes
        public static final int traffic_report_msg_wrong_type_invalid=0x7f150774;

        @StringRes
        public static final int traffic_report_name_invalid=0x7f150775;

        /**
         * A confirmation text such as this is looked up when the prompt is shown, so the wording
         * follows the locale active at that moment. A String fetched earlier and cached keeps its
         * old language after a configuration change.
         */
        @StringRes
        public static final int traffic_report_quit_confirm=0x7f150776;

        @StringRes
        public static final int traffic_report_reason_hint=0x7f150777;

        @StringRes
        public static final int traffic_report_replace_image=0x7f150778;

        @StringRes
        public static final int traffic_report_site_hint=0x7f150779;

        @StringRes
        public static final int traffic_report_theme=0x7f15077a;

        @StringRes
        public static final int traffic_report_time=0x7f15077b;

        @StringRes
        public static final int traffic_report_type=0x7f15077c;

        @StringRes
        public static final int traffic_report_type_hint=0x7f15077d;

        @StringRes
        public static final int traffic_report_wrong_type=0x7f15077e;

        /**
         * The name keeps reprot as spelled, as does traffic_reprot_name_hint further down.
         * Searching the code base for "report" alone will not find callers of these two fields.
         */
        @StringRes
        public static final int traffic_reprot_contact_hint=0x7f15077f;

        @StringRes
        public static final int traffic_reprot_contact_number=0x7f150780;

        @StringRes
        public static final int traffic_reprot_name_hint=0x7f150781;

        @StringRes
        public static final int traffic_secret_name=0x7f150782;

        @StringRes
        public static final int traffic_secret_share_location=0x7f150783;

        @StringRes
        public static final int traffic_selected_city=0x7f150784;

        @StringRes
        public static final int traffic_selected_city_number=0x7f150785;

        @StringRes
        public static final int traffic_unsupport_city=0x7f150786;

        @StringRes
        public static final int umeng_socialize_sharetodouban=0x7f150787;

        @StringRes
        public static final int umeng_socialize_sharetolinkin=0x7f150788;

        @StringRes
        public static final int umeng_socialize_sharetorenren=0x7f150789;

        @StringRes
        public static final int umeng_socialize_sharetosina=0x7f15078a;

        @StringRes
        public static final int umeng_socialize_sharetotencent=0x7f15078b;

        @StringRes
        public static final int umeng_socialize_sharetotwitter=0x7f15078c;

        @StringRes
        public static final int unit_yuan=0x7f15078d;

        @StringRes
        public static final int unsupport_now=0x7f15078e;

        @StringRes
        public static final int update_btn_again_common=0x7f15078f;

        /**
         * The update_btn_again_* entries, 0x7f15078f to 0x7f150791, are three distinct
         * identifiers. A screen that shows a retry label per failure kind has to choose one of
         * them explicitly; nothing here ties an identifier to a failure kind.
         */
        @StringRes
        public static final int update_btn_again_install=0x7f150790;

        @StringRes
        public static final int update_btn_again_upload_edog=0x7f150791;

        @StringRes
        public static final int update_btn_exit_text=0x7f150792;

        @StringRes
        public static final int update_con_mobile_data_download_confirm=0x7f150793;

        @StringRes
        public static final int update_device_no_sd=0x7f150794;

        @StringRes
        public static final int update_edog_dlg_content_text=0x7f150795;

        @StringRes
        public static final int update_help_cam_link_failed_reason=0x7f150796;

        @StringRes
        public static final int update_help_cam_reboot_failed_reason=0x7f150797;

        @StringRes
        public static final int update_help_down_failed_reason=0x7f150798;

        @StringRes
        public static final int update_help_upload_failed_reason=0x7f150799;

        /**
         * Names in the update_lable_* group are kept as spelled, and so is curent in this one. A
         * reference has to copy the spelling exactly for the field to resolve.
         */
        @StringRes
        public static final int update_lable_curent_running=0x7f15079a;

        @StringRes
        public static final int update_lable_status_camera_newest=0x7f15079b;

        @StringRes
        public static final int update_lable_status_camera_reboot=0x7f15079c;

        @StringRes
        public static final int update_lable_status_check_network=0x7f15079d;

        @StringRes
        public static final int update_lable_status_connect_camera=0x7f15079e;

        @StringRes
        public static final int update_lable_status_download_file=0x7f15079f;

        @StringRes
        public static final int update_lable_status_download_ok=0x7f1507a0;

        @StringRes
        public static final int update_lable_status_switch_internet=0x7f1507a1;

        @StringRes
        public static final int update_lable_status_upload_to_camera=0x7f1507a2;

        /**
         * The update_lable_status_* entries run from 0x7f15079b to 0x7f1507a3 in alphabetical
         * order of their suffixes. Any order in which an update moves through these states is set
         * by calling code; the numbers say nothing about sequence.
         */
        @StringRes
        public static final int update_lable_status_wait_camera_reboot=0x7f1507a3;

        @StringRes
        public static final int update_msg_exit_disable=0x7f1507a4;

        @StringRes
        public static final int update_title_app_text=0x7f1507a5;

        @StringRes
        public static final int update_title_camera_text=0x7f1507a6;

        @StringRes
        public static final int update_title_edog_text=0x7f1507a7;

        /**
         * The four update_verion_* names (des, filesize, status, type) run from 0x7f1507a8 to
         * 0x7f1507ab. Code referring to them must keep the verion spelling.
         */
        @StringRes
        public static final int update_verion_des=0x7f1507a8;

        @StringRes
        public static final int update_verion_filesize=0x7f1507a9;

        @StringRes
        public static final int update_verion_status=0x7f1507aa;

        @StringRes
        public static final int update_verion_type=0x7f1507ab;

        @StringRes
        public static final int update_warn_mp4=0x7f1507ac;

        @StringRes
        public static final int update_warn_sdcard_format=0x7f1507ad;

        /**
         * upload_failed (0x7f1507ae) and upload_success (0x7f1507b6) are eight apart, with other
         * upload_* names in between, because the values follow the listed alphabetical order. Code
         * must not assume a success identifier is the failure identifier plus a fixed offset.
         */
        @StringRes
        public static final int upload_failed=0x7f1507ae;

        @StringRes
        public static final int upload_gps_no_exit=0x7f1507af;

        @StringRes
        public static final int upload_hit_des=0x7f1507b0;

        @StringRes
        public static final int upload_hit_title=0x7f1507b1;

        @StringRes
        public static final int upload_icon_name_square=0x7f1507b2;

        @StringRes
        public static final int upload_p_success=0x7f1507b3;

        @StringRes
        public static final int upload_progress=0x7f1507b4;

        /**
         * upload_progress_new is 0x7f1507b5, next to upload_progress at 0x7f1507b4. Switching a
         * caller from one to the other changes only which resource is fetched; if the two texts
         * expect different format arguments, the call's argument list has to change as well.
         */
        @StringRes
        public static final int upload_progress_new=0x7f1507b5;

        @StringRes
        public static final int upload_success=0x7f1507b6;

        @StringRes
        public static final int user_advand_info=0x7f1507b7;

        @StringRes
        public static final int user_advand_info_edit=0x7f1507b8;

        @StringRes
        public static final int user_advand_no_info=0x7f1507b9;

        @StringRes
        public static final int user_bg_set=0x7f1507ba;

        @StringRes
        public static final int user_bind_third_account=0x7f1507bb;

        @StringRes
        public static final int user_exp_nick_name=0x7f1507bc;

        @StringRes
        public static final int user_feedback_failed=0x7f1507bd;

        @StringRes
        public static final int user_feedback_ok=0x7f1507be;

        @StringRes
        public static final int user_feedback_submitting=0x7f1507bf;

        @StringRes
        public static final int user_info_avator=0x7f1507c0;

        @StringRes
        public static final int user_info_country=0x7f1507c1;

        @StringRes
        public static final int user_info_gender=0x7f1507c2;

        @StringRes
        public static final int user_info_loc=0x7f1507c3;

        @StringRes
        public static final int user_info_name=0x7f1507c4;

        @StringRes
        public static final int user_info_nick=0x7f1507c5;

        @StringRes
        public static final int user_info_shared=0x7f1507c6;

        @StringRes
        public static final int user_info_shared_no=0x7f1507c7;

        @StringRes
        public static final int user_info_signature=0x7f1507c8;

        @StringRes
        public static final int user_lab_unknown_user=0x7f1507c9;

        @StringRes
        public static final int user_logout=0x7f1507ca;

        @StringRes
        public static final int user_msg_num=0x7f1507cb;

        @StringRes
        public static final int user_need_logon=0x7f1507cc;

        @StringRes
        public static final int user_personal_drive=0x7f1507cd;

        @StringRes
        public static final int user_personal_female=0x7f1507ce;

        /**
         * user_personal_female is 0x7f1507ce and user_personal_male is 0x7f1507cf. A stored gender
         * code needs a mapping in the caller to one of these; reading the code as an offset from
         * either identifier would pick some unrelated string.
         */
        @StringRes
        public static final int user_personal_male=0x7f1507cf;

        @StringRes
        public static final int user_personal_works=0x7f1507d0;

        @StringRes
        public static final int user_phone_has_been_register=0x7f1507d1;

        /**
         * The name ends in faild as spelled, and violation_handle_status_handle_faild further down
         * is spelled the same way. References must use that form.
         */
        @StringRes
        public static final int user_phone_has_bind_faild=0x7f1507d2;

        @StringRes
        public static final int user_points_des=0x7f1507d3;

        @StringRes
        public static final int user_shareweibo_text=0x7f1507d4;

        @StringRes
        public static final int user_third_account_has_binded=0x7f1507d5;

        @StringRes
        public static final int user_third_account_unbind=0x7f1507d6;

        @StringRes
        public static final int user_third_bind=0x7f1507d7;

        @StringRes
        public static final int user_third_bind_QQ=0x7f1507d8;

        @StringRes
        public static final int user_third_bind_failed=0x7f1507d9;

        @StringRes
        public static final int user_third_bind_success=0x7f1507da;

        @StringRes
        public static final int user_third_bind_tip=0x7f1507db;

        @StringRes
        public static final int user_third_bind_wechat=0x7f1507dc;

        @StringRes
        public static final int user_third_bind_weibo=0x7f1507dd;

        @StringRes
        public static final int user_third_unbind=0x7f1507de;

        /**
         * This confirm tip (0x7f1507df) is a separate identifier from user_third_unbind_success
         * (0x7f1507e1) and user_third_unbind_failed (0x7f1507e0). A flow that shows the
         * confirmation and later the result looks up each one in turn.
         */
        @StringRes
        public static final int user_third_unbind_confirm_tip=0x7f1507df;

        @StringRes
        public static final int user_third_unbind_failed=0x7f1507e0;

        @StringRes
        public static final int user_third_unbind_success=0x7f1507e1;

        @StringRes
        public static final int user_title_set_avatar=0x7f1507e2;

        @StringRes
        public static final int user_title_set_location=0x7f1507e3;

        @StringRes
        public static final int user_title_set_nick_name=0x7f1507e4;

        @StringRes
        public static final int user_title_set_sex=0x7f1507e5;

        @StringRes
        public static final int user_title_set_signature=0x7f1507e6;

        @StringRes
        public static final int user_title_third_bind=0x7f1507e7;

        @StringRes
        public static final int uuid_fetch_failed=0x7f1507e8;

        @StringRes
        public static final int uuid_fetch_ok=0x7f1507e9;

        @StringRes
        public static final int uuid_num_invalid=0x7f1507ea;

        /**
         * The four uuid_* entries run from 0x7f1507e8 to 0x7f1507eb. Each is only a key for a
         * lookup; whatever text or format the resource holds is what getString returns.
         */
        @StringRes
        public static final int uuid_test_rst=0x7f1507eb;

        @StringRes
        public static final int ver_des=0x7f1507ec;

        @StringRes
        public static final int verfy_phone=0x7f1507ed;

        @StringRes
        public static final int video_activity_car_list_delete_error=0x7f1507ee;

        @StringRes
        public static final int video_activity_title_tip=0x7f1507ef;

        @StringRes
        public static final int video_clip_failed=0x7f1507f0;

        @StringRes
        public static final int video_clip_succeed=0x7f1507f1;

        @StringRes
        public static final int video_compress_text=0x7f1507f2;

        @StringRes
        public static final int video_file_del=0x7f1507f3;

        @StringRes
        public static final int video_nocompress_text=0x7f1507f4;

        /**
         * The quality entries show that value order follows name order, not the number in the
         * name. _1080 is 0x7f1507f5, _1296 0x7f1507f6, _1440 0x7f1507f7, _1600 0x7f1507f8, _480
         * 0x7f1507f9 and _720 0x7f1507fa. So _480 holds a larger identifier than _1080, and
         * sorting or comparing these identifiers cannot rank qualities.
         */
        @StringRes
        public static final int video_record_quality_1080=0x7f1507f5;

        @StringRes
        public static final int video_record_quality_1296=0x7f1507f6;

        @StringRes
        public static final int video_record_quality_1440=0x7f1507f7;

        @StringRes
        public static final int video_record_quality_1600=0x7f1507f8;

        /**
         * At 0x7f1507f9, this entry sits above all the four-digit quality names because "4" sorts
         * after "1" in text. A picker built by iterating identifiers from 0x7f1507f5 to 0x7f1507fa
         * would list 480 after 1600.
         */
        @StringRes
        public static final int video_record_quality_480=0x7f1507f9;

        @StringRes
        public static final int video_record_quality_720=0x7f1507fa;

        @StringRes
        public static final int video_share_save=0x7f1507fb;

        @StringRes
        public static final int video_sport_opr_success=0x7f1507fc;

        @StringRes
        public static final int video_unusual_text=0x7f1507fd;

        /**
         * The name keeps vidoe as spelled, and video_* searches will miss it. Its value 0x7f1507fe
         * places it between video_unusual_text and viewed_num in the list.
         */
        @StringRes
        public static final int vidoe_install=0x7f1507fe;

        @StringRes
        public static final int viewed_num=0x7f1507ff;

        @StringRes
        public static final int vio_favorable_over_info=0x7f150800;

        @StringRes
        public static final int vio_favorable_udate_info=0x7f150801;

        @StringRes
        public static final int violation_activity_title=0x7f150802;

        /**
         * violation_activity_title (0x7f150802) and this _tip variant (0x7f150803) are independent
         * lookups. Showing both takes two calls, and either can be fetched without the other.
         */
        @StringRes
        public static final int violation_activity_title_tip=0x7f150803;

        @StringRes
        public static final int violation_add_car_info=0x7f150804;

        @StringRes
        public static final int violation_car_choose_hint=0x7f150805;

        @StringRes
        public static final int violation_car_del_comfirm=0x7f150806;

        @StringRes
        public static final int violation_car_info=0x7f150807;

        @StringRes
        public static final int violation_car_info_tip=0x7f150808;

        @StringRes
        public static final int violation_car_series=0x7f150809;

        @StringRes
        public static final int violation_car_type=0x7f15080a;

        @StringRes
        public static final int violation_car_user_info=0x7f15080b;

        @StringRes
        public static final int violation_car_user_info_et=0x7f15080c;

        @StringRes
        public static final int violation_car_user_info_et_tip=0x7f15080d;

        @StringRes
        public static final int violation_car_user_info_pay_cover_text=0x7f15080e;

        @StringRes
        public static final int violation_car_user_info_pay_favorable_text=0x7f15080f;

        @StringRes
        public static final int violation_car_user_info_pay_info_text=0x7f150810;

        @StringRes
        public static final int violation_car_user_info_pay_null_tip=0x7f150811;

        @StringRes
        public static final int violation_car_user_info_pay_order_text=0x7f150812;

        @StringRes
        public static final int violation_car_user_info_pay_service_notice=0x7f150813;

        @StringRes
        public static final int violation_car_user_info_pay_text=0x7f150814;

        @StringRes
        public static final int violation_car_user_info_pay_tip_text=0x7f150815;

        @StringRes
        public static final int violation_car_user_info_pay_title_info=0x7f150816;

        @StringRes
        public static final int violation_car_user_info_pay_title_tip=0x7f150817;

        @StringRes
        public static final int violation_car_user_info_pay_total_text=0x7f150818;

        @StringRes
        public static final int violation_car_user_info_pay_znj_text=0x7f150819;

        @StringRes
        public static final int violation_car_user_info_self_drive_car=0x7f15081a;

        @StringRes
        public static final int violation_car_user_info_self_drive_car_hint=0x7f15081b;

        @StringRes
        public static final int violation_car_user_info_self_drive_car_phone=0x7f15081c;

        @StringRes
        public static final int violation_car_user_info_self_drive_car_phone_hint=0x7f15081d;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_exit=0x7f15081e;

        /**
         * The _host_1 and _host_2 entries (0x7f15081f and 0x7f150820), like _second_1 and
         * _second_2 below, are numbered in the name only. Code that loops over a suffix number
         * must build its own array of these identifiers, because there is no way to compute one
         * from the other.
         */
        @StringRes
        public static final int violation_car_user_info_self_drive_img_host_1=0x7f15081f;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_host_2=0x7f150820;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_phone=0x7f150821;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_phone_tip=0x7f150822;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_pitch=0x7f150823;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_second_1=0x7f150824;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_second_2=0x7f150825;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_tip=0x7f150826;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_title=0x7f150827;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_upload_progress=0x7f150828;

        @StringRes
        public static final int violation_car_user_info_self_drive_img_upload_success=0x7f150829;

        @StringRes
        public static final int violation_car_user_info_self_info_fail=0x7f15082a;

        @StringRes
        public static final int violation_car_user_info_self_record_num=0x7f15082b;

        @StringRes
        public static final int violation_car_user_info_self_record_num_hint=0x7f15082c;

        @StringRes
        public static final int violation_car_user_info_self_save=0x7f15082d;

        @StringRes
        public static final int violation_car_user_info_self_upload=0x7f15082e;

        /**
         * The name ends in lcok as spelled, one above violation_car_user_info_self_upload at
         * 0x7f15082e. A reference with a different spelling will not compile.
         */
        @StringRes
        public static final int violation_car_user_info_self_upload_lcok=0x7f15082f;

        @StringRes
        public static final int violation_car_user_info_self_warn=0x7f150830;

        @StringRes
        public static final int violation_car_user_info_self_warn_info=0x7f150831;

        @StringRes
        public static final int violation_carinfo_invalid=0x7f150832;

        @StringRes
        public static final int violation_choose_car_type=0x7f150833;

        @StringRes
        public static final int violation_citys=0x7f150834;

        @StringRes
        public static final int violation_citys_title=0x7f150835;

        @StringRes
        public static final int violation_content=0x7f150836;

        @StringRes
        public static final int violation_create_order_error=0x7f150837;

        @StringRes
        public static final int violation_deduct_point=0x7f150838;

        @StringRes
        public static final int violation_delete_order_tip=0x7f150839;

        @StringRes
        public static final int violation_detail_title=0x7f15083a;

        @StringRes
        public static final int violation_empty_handle=0x7f15083b;

        @StringRes
        public static final int violation_empty_unhandle=0x7f15083c;

        @StringRes
        public static final int violation_engine_num_hint=0x7f15083d;

        @StringRes
        public static final int violation_engine_num_title=0x7f15083e;

        @StringRes
        public static final int violation_fine_title=0x7f15083f;

        @StringRes
        public static final int violation_fine_title_2=0x7f150840;

        @StringRes
        public static final int violation_fine_txt=0x7f150841;

        @StringRes
        public static final int violation_frame_num_hint=0x7f150842;

        @StringRes
        public static final int violation_frame_num_title=0x7f150843;

        @StringRes
        public static final int violation_handle_statu_title=0x7f150844;

        /**
         * The six violation_handle_status_* entries, from handle_faild at 0x7f150845 to un_pay at
         * 0x7f15084a, are ordered by name. If a server status code selects among them, that
         * mapping lives in the caller, and a code with no mapping has to be handled there.
         */
        @StringRes
        public static final int violation_handle_status_handle_faild=0x7f150845;

        @StringRes
        public static final int violation_handle_status_handled=0x7f150846;

        @StringRes
        public static final int violation_handle_status_handling=0x7f150847;

        @StringRes
        public static final int violation_handle_status_payed=0x7f150848;

        @StringRes
        public static final int violation_handle_status_un_handle=0x7f150849;

        @StringRes
        public static final int violation_handle_status_un_pay=0x7f15084a;

        @StringRes
        public static final int violation_handling_num=0x7f15084b;

        @StringRes
        public static final int violation_histoty=0x7f15084c;

        /**
         * The three declaration details _1, _2 and _3 hold 0x7f15084d, 0x7f15084e and 0x7f15084f.
         * They happen to be consecutive here, but code that relies on that by adding an index to
         * _1 will read the wrong resource as soon as the list changes.
         */
        @StringRes
        public static final int violation_illgal_declaration_detail_1=0x7f15084d;

        @StringRes
        public static final int violation_illgal_declaration_detail_2=0x7f15084e;

        @StringRes
        public static final int violation_illgal_declaration_detail_3=0x7f15084f;

        @StringRes
        public static final int violation_illgal_save_query=0x7f150850;

        @StringRes
        public static final int violation_location=0x7f150851;

        @StringRes
        public static final int violation_msg_fine=0x7f150852;

        @StringRes
        public static final int violation_msg_point=0x7f150853;

        @StringRes
        public static final int violation_nationwide=0x7f150854;

        @StringRes
        public static final int violation_only_support_small_car=0x7f150855;

        @StringRes
        public static final int violation_order_back=0x7f150856;

        @StringRes
        public static final int violation_order_back_money=0x7f150857;

        @StringRes
        public static final int violation_order_num=0x7f150858;

        @StringRes
        public static final int violation_order_pay_success=0x7f150859;

        /**
         * The seven violation_order_status_* names, from apply_refund (0x7f15085a) to refund_fail
         * (0x7f150860), are listed alphabetically, not in the order an order moves through these
         * states. Any state machine that uses them needs its own mapping to these identifiers.
         */
        @StringRes
        public static final int violation_order_status_apply_refund=0x7f15085a;

        @StringRes
        public static final int violation_order_status_exception=0x7f15085b;

        @StringRes
        public static final int violation_order_status_handle_completed=0x7f15085c;

        @StringRes
        public static final int violation_order_status_handling=0x7f15085d;

        @StringRes
        public static final int violation_order_status_handling_refund=0x7f15085e;

        @StringRes
        public static final int violation_order_status_refund_completed=0x7f15085f;

        /**
         * This is the last string entry, at 0x7f150860. The closing brace that follows ends
         * R2.string, so the id entries after it live in a separate namespace.
         */
        @StringRes
        public static final int violation_order_status_refund_fail=0x7f150860;
    }

    /**
     * Holds view identifiers used with findViewById and similar lookups. Entries up to
     * player_vide_quality_sd_layout copy the field of the same name in R.id. Whether those copies
     * count as compile-time constants, usable in a switch case label or an annotation value,
     * depends on R.id's own fields being constants. Entries from player_vide_quality_sd_txt onward
     * are literals.
     */
    public static final class id {
        /**
         * Reading this field yields whatever R.id.image_desc_edit held when R2 was compiled. A
         * class that inlined an older constant from R2 keeps the older number until it is rebuilt
         * as well, so R, R2 and their users need to be compiled together.
         */
        @IdRes
        public static final int image_desc_edit = R.id.image_desc_edit;
        @IdRes
        public static final int image_guide_line = R.id.image_guide_line;
        @IdRes
        public static final int image_info = R.id.image_info;
        @IdRes
        public static final int image_tag = R.id.image_tag;
        /**
         * The mixed case, Association and carmera, is part of the Java name and must be copied
         * exactly. The value is taken from R.id under the identical name, so both sides must keep
         * the same spelling.
         */
        @IdRes
        public static final int img_arrows_Association_carmera = R.id.img_arrows_Association_carmera;
        @IdRes
        public static final int img_arrows_fetch_video = R.id.img_arrows_fetch_video;
        @IdRes
        public static final int img_arrows_name = R.id.img_arrows_name;
        /**
         * img_arrows_name1, name3, name5 and name6 each copy their own R.id field. The digits in
         * the names do not turn into any index or offset that code could compute.
         */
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
        /**
         * info and info_text are distinct fields copying distinct R.id fields. findViewById with
         * one will not return a view that only carries the other, even if the two views sit side
         * by side in a layout.
         */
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
        @IdRes
        public static final int largeLabel = R.id.largeLabel;
        @IdRes
        public static final int latitude_text = R.id.latitude_text;
        @IdRes
        public static final int layout_agree_note = R.id.layout_agree_note;
        @IdRes
        public static final int layout_sr_adding_text = R.id.layout_sr_adding_text;
        /**
         * Despite the name, this field holds a view identifier from R.id and says nothing about
         * screen density. Any density-dependent choice has to come from the resource system or
         * DisplayMetrics, not from this number.
         */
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
        @IdRes
        public static final int line1 = R.id.line1;
        @IdRes
        public static final int line2 = R.id.line2;
        @IdRes
        public static final int line3 = R.id.line3;
        @IdRes
        public static final int linearLayout2 = R.id.linearLayout2;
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
        @IdRes
        public static final int load = R.id.load;
        /**
         * Each load status step has its own _row, _text and _view identifiers. Updating a step's
         * label and its indicator takes separate lookups, and code that hides a row should use the
         * _row identifier, not _text or _view.
         */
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
        /**
         * The download progress bar and its _size companion at the next entry are separate views.
         * Setting progress on one does not update the other, so code that shows both must write
         * both.
         */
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
        /**
         * Though named match_parent, this is a view identifier copied from R.id, not
         * ViewGroup.LayoutParams.MATCH_PARENT, whose value is -1. Passing this field as a layout
         * width or height would not mean "fill the parent".
         */
        @IdRes
        public static final int match_parent = R.id.match_parent;
        /**
         * maxHeight, maxWidth and, further down, minHeight and minWidth are view identifiers here.
         * They carry no size, and reading them as pixel limits would misuse the numbers.
         */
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
        /**
         * The name keeps palyback as spelled, and so does menu_palyback_2k_select_qualitvideo next
         * to it. Code and layouts that refer to these views through R or R2 must use that form.
         */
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
        /**
         * This weekday name copies an R.id field and is not a Calendar day constant. In this class
         * monday comes from R.id, while saturday and sunday below are literals, 0x7f0c03d8 and
         * 0x7f0c04b7.
         */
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
        /**
         * Like ten further down at 0x7f0c04c7, this field is a view identifier whose name is a
         * number word. Its value is whatever R.id.one holds, not the integer 1.
         */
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
        /**
         * padding and its four side variants copy R.id fields of the same names. The dimen class
         * has its own padding at 2131231017; R2.id.padding and R2.dimen.padding are different
         * fields with different values and uses.
         */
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
         * The 16_9 in the name is not a ratio anywhere in code. The btn, img, layout and txt
         * suffixes mark four separate views, each found with its own identifier.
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
        /**
         * This is the last id entry that copies R.id. From the next field on the values are
         * written out, so this one tracks R and its neighbour below does not.
         */
        @IdRes
        public static final int player_vide_quality_sd_layout = R.id.player_vide_quality_sd_layout;
    /**
     * The smaller indentation does not end R2.id, since no closing brace comes before it, so this
     * and the following fields are still members of R2.id. The value is the literal 0x7f0c0378
     * rather than R.id.player_vide_quality_sd_txt, which makes it a compile-time constant no
     * matter how R is declared. It will not follow a change to R's number for this name; keeping
     * the two equal is up to whoever edits this file.
     */
    @IdRes
    public static final int player_vide_quality_sd_txt = 0x7f0c0378;

    /**
     * Literal ids rise in steps of one from here: player_video_title is 0x7f0c0379, one above
     * player_vide_quality_sd_txt. Adding a name inside this run without renumbering would give two
     * fields the same value.
     */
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

    /**
     * progressBar (0x7f0c0385) and progress_horizontal (0x7f0c0389) are unrelated identifiers
     * despite the shared prefix. A lookup finds only a view tagged with exactly that number.
     */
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

    /**
     * pullDownFromTop, pullFromEnd, pullFromStart and pullUpFromBottom hold 0x7f0c038d to
     * 0x7f0c0390. They are view identifiers, and using them as direction flags or combining them
     * with bitwise OR produces numbers no code here assigns any meaning to.
     */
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
     * reflesh_btn (0x7f0c03a9) and refresh_btn (0x7f0c03aa) are two distinct identifiers.
     * findViewById with one returns null for a view that carries only the other, so the spelling
     * picks the view.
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

    /**
     * right is the literal 0x7f0c03bd, while left above copies R.id.left. The two therefore follow
     * different rules when R is regenerated, even though the names look like a pair.
     */
    @IdRes
    public static final int right = 0x7f0c03bd;

    @IdRes
    public static final int right_icon = 0x7f0c03be;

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
     * scrollView (0x7f0c03e2) and scrollview (0x7f0c03e4) differ only in case, and Java treats
     * them as separate fields with separate values; scrollable sits between them at 0x7f0c03e3.
     * Picking the wrong one compiles but finds a different view, or none.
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
     * share_gridView (0x7f0c0437) and share_gridview (0x7f0c0438) are again two fields that differ
     * only in case. Any lookup needs the exact one its layout uses.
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

    /**
     * The capital L in share_video_music_List is part of the name, as in
     * share_video_watermark_List below. A lower-case reference will not compile.
     */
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

    /**
     * R2.id.showTitle is 0x7f0c0462, while R2.attr.showTitle is 2130969019. The nested classes
     * keep the names apart, so which class qualifies the name decides whether the value is a view
     * id or a theme attribute.
     */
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

    /**
     * R2.id.spare_flow (0x7f0c046f) and R2.color.spare_flow (2131100056) share a name but not a
     * value. Passing the id to a color lookup, or the color to findViewById, will not reach the
     * intended resource.
     */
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

    /**
     * src_atop, src_in and src_over hold 0x7f0c0490 to 0x7f0c0492. They are view identifiers and
     * cannot stand in for a PorterDuff.Mode or any other blending setting.
     */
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

    /**
     * The name keeps stroage as spelled, so it sits after storage_warn_img_old in the list at
     * 0x7f0c04ae. Searches for "storage" will not find it.
     */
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

    /**
     * R2.id.tabMode is 0x7f0c04c4 and R2.attr.tabMode is 2130969128. Code has to name the right
     * nested class, because both names compile.
     */
    @IdRes
    public static final int tabMode = 0x7f0c04c4;

    @IdRes
    public static final int table_list_scorll = 0x7f0c04c5;

    @IdRes
    public static final int tag_transition_group = 0x7f0c04c6;

    @IdRes
    public static final int ten = 0x7f0c04c7;

    /**
     * R2.id.text (0x7f0c04c8) and R2.attr.text (2130969144) are distinct. So are R2.id.textSize
     * (0x7f0c04ca) and R2.attr.textSize (2130969161); none of the four holds text or a size.
     */
    @IdRes
    public static final int text = 0x7f0c04c8;

    @IdRes
    public static final int text2 = 0x7f0c04c9;

    @IdRes
    public static final int textSize = 0x7f0c04ca;

    /**
     * This is the last id entry, at 0x7f0c04cb. The literal run from 0x7f0c0378 to here goes up by
     * one per line with no gaps, which is worth keeping if entries are added.
     */
    @IdRes
    public static final int textSpacerNoButtons = 0x7f0c04cb;
    }

    /**
     * Holds color resource identifiers, not colors. The color comes from ContextCompat.getColor or
     * Resources.getColor. Passing a field straight to an int-color parameter such as setTextColor
     * makes Android read the identifier as ARGB. For white, 2131100084 is 0x7F0601B4 in hex, which
     * would draw a half-transparent bluish tone instead of looking the color up.
     */
    public static final class color {
        /**
         * Color values are written in decimal, unlike the hex strings above. 2131099649 is the
         * same number as 0x7f060001, and the base only affects how the source reads.
         */
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light = 2131099650;
        /**
         * Values need not be consecutive. abc_background_cache_hint_selector_material_light is
         * 2131099650 and this next entry jumps to 2131099971, after which the values again rise by
         * one per line.
         */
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
         * The hex-looking suffix is part of the name only. The field holds 2131099987, and the
         * color drawn is whatever the resource defines for it, whether or not that matches the
         * name.
         */
        @ColorRes
        public static final int orange_F46859 = 2131099987;
        /**
         * The _alpha50 suffix does not change any alpha in code. The field is 2131099988, one
         * above orange_F46859, and any transparency comes from the resource it names.
         */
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
        /**
         * The eight characters after red_ are part of the Java name and are never parsed. The
         * field holds 2131100012, and the color drawn comes only from the resource lookup.
         */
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
        /**
         * sslight_red (2131100057) and slight_red (2131100055) are separate names with spare_flow
         * between them. Choosing one sets only which resource is read.
         */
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
        /**
         * Color.TRANSPARENT is 0, but this field is 2131100076. Used directly as a color int it
         * would be 0x7F0601AC, which is visible, not transparent; only the resource lookup yields
         * the color the name suggests.
         */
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
        @ColorRes
        public static final int white_alf50 = 2131100085;
        /**
         * white_alpha0 is 2131100086. Like every color entry, it has to go through a resource
         * lookup before it can be used as a color, whatever its suffix says.
         */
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
        /**
         * The select colors _0 to _3 hold 2131100122 to 2131100125, and the unselect color follows
         * at 2131100126. A tab index can pick among them only through a mapping in the caller,
         * such as an array of these four fields, never by adding the index to _0.
         */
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
        /**
         * R2.color.zxing_possible_result_points (2131100150) and
         * R2.attr.zxing_possible_result_points (2130969263) share a name. The color one resolves
         * through getColor, and the attr one is read from a theme or styled attributes.
         */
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
        /**
         * This is the last color entry, at 2131100155. The class has no entry for "no color", so
         * code that wants an optional color has to carry that state separately, for example as 0.
         */
        @ColorRes
        public static final int zxing_viewfinder_mask = 2131100155;
    }

    /**
     * Holds dimension resource identifiers, not sizes. Resources.getDimension returns a float in
     * pixels, getDimensionPixelOffset truncates it, and getDimensionPixelSize rounds it and keeps
     * any nonzero size at least 1 pixel. A resolved 10.6 px therefore gives 10 from the offset
     * call and 11 from the size call.
     */
    public static final class dimen {
        /**
         * 2131230820 is 0x7f080064 in hex. Entries rise by one from here through wait_dialog_width
         * at 2131231120, so this class has no gaps.
         */
        @DimenRes
        public static final int com_grid_item_pading_vertical = 2131230820;
        @DimenRes
        public static final int com_grid_item_width = 2131230821;
        @DimenRes
        public static final int com_left_width_4car = 2131230822;
        @DimenRes
        public static final int comm_line_width_1 = 2131230823;
        /**
         * The 10 in common_dimen_spacing_10 is not the size. The field is 2131230824, and the size
         * comes from the resource and from screen density when it is resolved.
         */
        @DimenRes
        public static final int common_dimen_spacing_10 = 2131230824;
        @DimenRes
        public static final int common_dimen_spacing_30 = 2131230825;
        @DimenRes
        public static final int common_dimen_spacing_50 = 2131230826;
        /**
         * For text sizes, getDimension returns pixels. TextView.setTextSize(float) reads its
         * argument as scaled pixels, so a pixel value passed that way is scaled twice;
         * setTextSize(TypedValue.COMPLEX_UNIT_PX, value) keeps it as pixels.
         */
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
        /**
         * The font_size_N entries keep alphabetical order, not numeric order. font_size_10 is
         * 2131230914 and font_size_6 comes after font_size_32.
         */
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
         * font_size_6 is 2131230944, one above font_size_32 at 2131230943, because "6" sorts after
         * "3" in text. Code that wants the smallest font cannot take the smallest identifier.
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
        /**
         * R2.dimen.padding is 2131231017 and is read with a dimension lookup. R2.id.padding copies
         * R.id.padding and names a view; neither can replace the other.
         */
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
         * This is the last dimen entry, at 2131231120, the end of the unbroken run that starts at
         * 2131230820.
         */
        @DimenRes
        public static final int wait_dialog_width = 2131231120;
    }

    /**
     * Holds theme attribute identifiers. Their values are the keys used by Theme.resolveAttribute
     * and obtainStyledAttributes, not the resources those attributes point to. Reading an
     * attribute means resolving it against a theme first, and the result can differ from theme to
     * theme.
     */
    public static final class attr {
        /**
         * 2130968579 is 0x7f040003 in hex. From here values rise by one per line up to
         * collapsedTitleTextAppearance at 2130968687.
         */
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
        /**
         * borderWidth (2130968646), border_color (2130968647) and border_width (2130968648) are
         * three different attributes. borderWidth and border_width differ only by case and
         * underscore, and a styled lookup reads whichever one is named.
         */
        @AttrRes
        public static final int borderWidth = 2130968646;
        @AttrRes
        public static final int border_color = 2130968647;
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
         * cn_background_color (2130968681) and background_color (2130968637) are separate
         * attributes. A layout or style that sets one does not set the other.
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
         * The listed order breaks here. collapsedTitleTextAppearance above is 2130968687, while
         * DriveScoreCircleProgressStyle is 2130968577, the smallest attr value. Entries are found
         * by name, so their place in the list does not matter for lookups.
         */
        @AttrRes
        public static final int DriveScoreCircleProgressStyle = 2130968577;
        /**
         * SimpleLineChartAttrsStyle is 2130968578, directly after DriveScoreCircleProgressStyle.
         * Both are below actionBarDivider's 2130968579, which opens the list.
         */
        @AttrRes
        public static final int SimpleLineChartAttrsStyle = 2130968578;
        /**
         * The values jump from 2130968578 to 2130969002 here. From this entry they rise by one per
         * line again up to zxing_viewfinder_mask at 2130969269.
         */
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
        /**
         * The srl* names, including srlFloorRage, srlMaxRage and srlRefreshRage, are used exactly
         * as spelled. A styled-attribute lookup with a corrected spelling names no field here and
         * will not compile.
         */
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
         * textColor (2130969154) and textcolor (2130969163) are different attributes, as are
         * textSize (2130969161) and textsize (2130969165). Setting one in a style leaves the other
         * unset.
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
        /**
         * url is a theme attribute identifier, 2130969238, not an address. Any address comes from
         * resolving the attribute against a theme or a styled-attributes call.
         */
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
        /**
         * This is the last attr entry, 2130969269, which closes the run that started at
         * scrimAnimationDuration.
         */
        @AttrRes
        public static final int zxing_viewfinder_mask = 2130969269;
    }

    /**
     * Holds boolean resource identifiers, which have to be read with Resources.getBoolean. Each of
     * the eight values, 2131034113 to 2131034120, is nonzero, so a test such as
     * R2.bool.abc_action_bar_embed_tabs != 0 is always true whatever the resource holds.
     */
    public static final class bool {
        /**
         * 2131034113 is 0x7f050001 in hex. The value stays fixed while the boolean it names can
         * differ by configuration, so the flag has to be read again after a configuration change
         * rather than cached.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 2131034113;
        /**
         * The _pre_jb suffix is part of the name and picks no platform version in code. Which
         * value getBoolean returns depends only on the resource's own configuration qualifiers.
         */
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
     * Holds array resource identifiers. getStringArray and getIntArray return copies ready to use,
     * while obtainTypedArray returns a TypedArray that the caller has to recycle when done. Values
     * rise by one from 2130903041 to 2130903084.
     */
    public static final class array {
        /**
         * 2130903041 is 0x7f030001 in hex. Reading it with the wrong array call, such as
         * getIntArray on a string array, is not caught at compile time, since every field here is
         * just an int.
         */
        @ArrayRes
        public static final int album_select_modes = 2130903041;
        @ArrayRes
        public static final int compass_direction_desc = 2130903042;
        @ArrayRes
        public static final int compass_direction_desc2 = 2130903043;
        @ArrayRes
        public static final int date_month_names = 2130903044;
        @ArrayRes
        public static final int display_modes = 2130903045;
        @ArrayRes
        public static final int display_modes_car = 2130903046;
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
         * arrays with names that differ by one underscore. Which one a caller reads decides the
         * entries it gets.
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
         * music_names (2130903061) and music_paths (2130903062) are separate arrays, and nothing
         * here ties their lengths. Code that pairs element i of one with element i of the other
         * should check that both arrays hold index i.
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
        /**
         * special_locale_codes (2130903075) and special_locale_names (2130903076) are also read
         * one at a time. If they are used as parallel arrays, the caller has to guard against one
         * being shorter than the other.
         */
        @ArrayRes
        public static final int special_locale_codes = 2130903075;
        @ArrayRes
        public static final int special_locale_names = 2130903076;
        /**
         * The four update_failed_for_* arrays run from 2130903077 to 2130903080 in name order:
         * conn, downed, reboot, upload. Matching a failure kind to its array has to be spelled out
         * in the caller.
         */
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
        /**
         * This is the last array entry, at 2130903084. The closing braces that follow end R2.array
         * and then R2, leaving no members outside the nested classes.
         */
        @ArrayRes
        public static final int video_qualit_for_playback = 2130903084;
    }

}
