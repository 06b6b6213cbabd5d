package com.quarero.jac.ddpai;

import android.support.annotation.StringRes;

/**
 * Holds string resource identifiers as plain int constants. The class is final and has only static
 * members, so it is never subclassed and there is no reason to create an instance.
 */
public final class R2 {

    /**
     * Nested class named after the resource type, so callers write R2.string.<name>. Every field
     * is static final int with a constant initializer, which makes each one a compile-time
     * constant. javac copies the value into every class that reads it, so a changed value only
     * reaches a caller once that caller is recompiled too. Because they are constants, they may
     * also appear in annotation arguments and switch case labels, where a non-constant int is
     * rejected.
     */
    public static final class string {

        @StringRes
        public static final int track_detail_point_location=0x7f15072e;

        /**
         * Each value is exactly one more than the field before it, in the same order as the names,
         * from the first entry to the last. There are no gaps and no repeats, so each value
         * belongs to exactly one name in this class.
         */
        @StringRes
        public static final int track_detail_point_present_speed=0x7f15072f;

        @StringRes
        public static final int track_detail_point_scan_capture=0x7f150730;

        @StringRes
        public static final int track_detail_point_time=0x7f150731;

        @StringRes
        public static final int track_detail_point_time_and_distance=0x7f150732;

        @StringRes
        public static final int track_detail_point_turn_title=0x7f150733;

        /**
         * Names are kept exactly as spelled, here and elsewhere, because code refers to these
         * fields by name. Correcting the spelling in this class alone breaks every such reference
         * at compile time.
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
         * Each _english field sits directly after its counterpart and holds the next value up. The
         * two are distinct constants, and nothing in this class links a field to its partner.
         */
        @StringRes
        public static final int track_detail_speed_average_description_english=0x7f150739;

        @StringRes
        public static final int track_detail_speed_description=0x7f15073a;

        @StringRes
        public static final int track_detail_speed_description_english=0x7f15073b;

        @StringRes
        public static final int track_detail_speed_max_description=0x7f15073c;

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

        @StringRes
        public static final int track_detail_total_elevaton_text2=0x7f150742;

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

        @StringRes
        public static final int traffic_report_car_type_big=0x7f15076b;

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

        @StringRes
        public static final int user_personal_male=0x7f1507cf;

        @StringRes
        public static final int user_personal_works=0x7f1507d0;

        @StringRes
        public static final int user_phone_has_been_register=0x7f1507d1;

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

        /**
         * The order follows character codes, so uppercase comes before lowercase. That is why
         * user_third_bind_QQ (0x7f1507d8) sits before user_third_bind_failed (0x7f1507d9).
         */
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
         * Numbers in these names are ordered as text, not as numbers. The values rise through
         * 1080, 1296, 1440, 1600, 480, 720, so sorting these fields by value does not sort them by
         * the number in the name.
         */
        @StringRes
        public static final int video_record_quality_1080=0x7f1507f5;

        @StringRes
        public static final int video_record_quality_1296=0x7f1507f6;

        @StringRes
        public static final int video_record_quality_1440=0x7f1507f7;

        @StringRes
        public static final int video_record_quality_1600=0x7f1507f8;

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
         * Last entry and the highest value in this table.
         */
        @StringRes
        public static final int violation_order_status_refund_fail=0x7f150860;
    }
}
