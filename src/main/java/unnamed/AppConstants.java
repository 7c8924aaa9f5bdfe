/*
 * Holds the app's shared fixed values: server base URLs, a download path on external storage,
 * display and status strings, request path fragments, request and form parameter names, and a
 * block of integer codes. The nested interfaces act only as namespaces, and nothing here has
 * behaviour or mutable state. Every field except storageDir and apkFilePath is a compile-time
 * constant, which the compiler copies into each class that reads it, so changing one needs those
 * classes rebuilt. The two exceptions are computed once, when this class is first initialised.
 */
package unnamed;

import android.os.Environment;

/**
 * Has only static members, reached through the class name; no instance carries any state.
 */
public class AppConstants {
    
    // API Base URLs
    public static final String serverUrlPrimary = "http://203.0.113.1:8888/";
    public static final String serverUrlSecondary = "http://203.0.113.2:80/";
    public static final String serverUrlTertiary = "http://203.0.113.3:8080/";
    
    // File Paths
    public static final String storageDir = Environment.getExternalStorageDirectory().getPath() + "/Undergraduate/";
    /**
     * Unlike storageDir this is a compile-time constant, but apkFilePath below only picks up a
     * change to it when this class is rebuilt.
     */
    public static final String apkFileName = "Undergraduate.apk";
    /**
     * Must stay after storageDir, because static fields initialise in text order and referring to
     * storageDir by simple name before its declaration is a compile error. Example: with external
     * storage at /storage/emulated/0, this becomes
     * /storage/emulated/0/Undergraduate/Undergraduate.apk, with no separator added since
     * storageDir already ends in one.
     */
    public static final String apkFilePath = storageDir + apkFileName;
    
    // String Constants
    public static final String emptyString = "";
    /**
     * Fixed asterisk strings of two different lengths; neither depends on the length of whatever
     * text it stands in for.
     */
    public static final String maskShort = "****";
    public static final String maskLong = "*******************";
    /**
     * These values are held as text rather than numbers, so they compare with equals against other
     * strings. A caller needing the timeout as a number must parse it, for example
     * Integer.parseInt(timeoutValue) gives 10000.
     */
    public static final String valueOne = "1";
    public static final String timeoutValue = "10000";
    /**
     * A literal in the source, not a resource lookup, so it does not change with the device
     * locale.
     */
    public static final String appDisplayName = "大学生成长之家自营店";
    
    // Item types, events and actions
    public static final String newFriendsItemType = "item_new_friends";
    public static final String groupsItemType = "item_groups";
    public static final String chatroomItemType = "item_chatroom";
    public static final String accountRemovedEvent = "account_removed";
    public static final String conflictEvent = "conflict";
    public static final String userForbiddenEvent = "user_forbidden";
    public static final String kickedByChangePasswordEvent = "kicked_by_change_password";
    public static final String kickedByAnotherDeviceEvent = "kicked_by_another_device";
    public static final String robotsItemType = "item_robots";
    /**
     * Unlike its neighbours this is a key name, not a type, event or action value.
     */
    public static final String msgTypeKey = "msgtype";
    public static final String groupChangedAction = "action_group_changed";
    public static final String contactChangedAction = "action_contact_changed";
    
    /**
     * Status codes kept as strings, so they match only string values; HttpResponseListener checks
     * the int HTTP code and does not use these.
     */
    public static final String statusCode100 = "100";
    public static final String statusCode200 = "200";
    
    // Configuration
    public static final boolean enabled = true;
    /**
     * A complete URL to a JSON document rather than a base; nothing in this class appends to it.
     */
    public static final String versionJsonUrl = "http://203.0.113.4:8887/appCenter/upload/json/version-chengzhangbuer.json";
    /**
     * A further base URL ending in a slash, separate from the three server URLs above.
     */
    public static final String serverHostUrl = "http://203.0.113.5/";

    // API Endpoints
    public interface ApiPaths {
        String goodsIntroducePath = "/app/goods_introduce.shtml";
        /**
         * Shares the operation name with addGoodsCartHtmPath further down but differs in extension
         * and has no leading slash, so the two are different paths.
         */
        String addGoodsCartPath = "app/add_goods_cart.shtml";
        String goodsCart1Path = "app/goods_cart1_1.shtml";
        String removeGoodsCartPath = "app/remove_goods_cart.shtml";
        String cartCountAdjustPath = "/app/cart_count_adjust.shtml";
        String schoolBuildingPath = "/app/schoolbuilding.shtml";
        String schoolStorePath = "app/schoolstore.shtml";
        String goodsCart2Path = "/app/goods_cart2_1.shtml";
        String openStorePath = "/app/open_store.shtml";
        String addressListPath = "/admin/addressList.shtml";
        String addressAddPath = "/admin/address_add.shtml";
        String addressUpdatePath = "/admin/address_update.shtml";
        String addressDeletePath = "/admin/address_delete.shtml";
        String goodsCart3Path = "/app/goods_cart3.shtml";
        String goodsOrderPath = "/admin/goods_order.shtml";
        
        String clubActivityOutPath = "/app/club_activity_out.htm";
        String clubActivityCancelPath = "/app/club_activity_cancel.htm";
        String witnessFutureInsertPath = "/admin/buyer/witness_future_insert.shtml";
        String planReminderInsertPath = "/admin/buyer/planreminder_insert.shtml";
        String needHelpInsertPath = "/admin/buyer/needhelp_insert.shtml";
        String universalHelpInsertPath = "/admin/buyer/universal_help_insert.shtml";
        String emotionalTransmissionInsertPath = "/admin/buyer/emotional_transmission_insert.shtml";
        String meetingListPath = "/app/meeting_list.htm";
        String meetingViewPath = "/app/meeting_view.htm";
        
        /**
         * meetingListAltPath and meetingViewAltPath repeat the text of meetingListPath and
         * meetingViewPath exactly. They are separate constants, so editing one pair leaves the
         * other unchanged.
         */
        String meetingListAltPath = "/app/meeting_list.htm";
        String meetingViewAltPath = "/app/meeting_view.htm";
        String indexAdPath = "app/index_ad.shtml";
        
        String myWalletPath = "/admin/buyer/my_wallet.shtml";
        String auditingStorePath = "/admin/buyer/auditing_store.shtml";
        String myStorePath = "/admin/buyer/my_store.shtml";
        String weekRankPath = "/admin/buyer/week_rank.shtml";
        
        String alipaySubmitPath = "/wap_alipay_submit.shtml";
        String alipayBackPath = "/alipay_back.shtml";
        String jobAppPath = "/wap/job_app.shtml";
        String userLevelPath = "/wap/user_level.shtml";
        String growupProductIndexPath = "/wap/growupProduct_index.shtml";
        String myActionListPath = "/wap/myaction_list.shtml";
        String teacherAllPath = "/app/port/teacher_all.shtml";
        String teacherListPath = "/app/port/teacher_list.shtml";
        String teacherInfoPath = "/app/port/teacher_info.shtml";
        String teacherSelectPath = "/app/port/teacher_select.shtml";
        String teacherChoosePath = "/app/port/teacher_choose.shtml";
        String dreamViewPath = "/wap/dream_view.shtml";

        String clubDynamicListPath = "/app/club_dynamic_list.htm";
        String clubDynamicIssuePath = "/app/club_dynamic_issue.htm";
        String dynamicFavourSavePath = "/app/dynamic_favour_save.htm";
        String dynamicCommentSavePath = "/app/dynamic_comment_save.htm";
        String clubDynamicDetailsPath = "/app/club_dynamic_details.htm";
        String dynamicCommentDeletePath = "/app/dynamic_comment_delete.htm";
        String appUpdatePasswordPath = "app/app_update_password.htm";
        String userOpinionFeedbackSavePath = "/app/user_opinionFeedback_save.htm";
        String getUserInfoPath = "/app/getUserInfo.htm";
        String launchSearchPath = "/app/launch_search.shtml";
        String goodsClass21Path = "app/goodsclass_2_1.shtml";
        String getGoodsSuitsAllPath = "app/get_goods_suits_all.shtml";
        /**
         * Differs from addGoodsCartPath by its .htm extension and leading slash.
         */
        String addGoodsCartHtmPath = "/app/add_goods_cart.htm";
        String goodsClass2Path = "app/goodsclass_2.shtml";
        String needHelpSeePath = "/admin/buyer/needhelp_see.shtml";
        String needHelpRlPath = "/admin/buyer/needhelp_rl.shtml";
        
        String goodsOrderCancelPath = "admin/goods_order_cancel.shtml";
        String orderFormRefundPath = "admin/buyer/order_form_refund.shtml";
        String goodsOrderConfirmPath = "admin/buyer/goods_order_cofirm.shtml";
        String goodsOrderViewPath = "/admin/goods_order_view.shtml";
        String buyerOverPath = "/admin/buyer/buyer_over.shtml";
        
        String myFbNeedHelpPath = "/admin/buyer/my_fb_needhelp.shtml";
        String myRlNeedHelpPath = "/admin/buyer/my_rl_needhelp.shtml";
        String needHelpUpdatePath = "/admin/buyer/needhelp_update.shtml";
        String needHelpDeletePath = "/admin/buyer/needhelp_delete.shtml";
        String clubDetailsPath = "/app/club_details.htm";
        /**
         * Same text as needHelpSeePath; as a separate constant it does not follow edits to that
         * one. fbNeedHelpSeePath and rlNeedHelpSeePath below are different paths despite the
         * similar names.
         */
        String needHelpSeeAltPath = "/admin/buyer/needhelp_see.shtml";
        
        String myClubActivityPath = "/app/myClubActivity.htm";
        String getUserMsgPath = "/app/buyer/getUserMsg.htm";
        String saveUserPath = "/app/buyer/saveUser.htm";
        String totalRankPath = "/admin/buyer/total_rank.shtml";
        String dayRankPath = "/admin/buyer/day_rank.shtml";
        String weekStarRankPath = "/admin/buyer/week_star_rank.shtml";
        String monthStarRankPath = "/admin/buyer/month_star_rank.shtml";
        String quarterStarRankPath = "/admin/buyer/quarter_star_rank.shtml";
        String semesterStarRankPath = "/admin/buyer/semester_star_rank.shtml";
        String clubTypeListPath = "/app/clubType_list.htm";
        String levelOrderPath = "/wap/LevelOrder.shtml";
        String updateGoldPath = "/app/updateGold.htm";
        String starOfSchemingPath = "/admin/buyer/star_of_scheming.shtml";
        String clubMemberListPath = "/app/club_member_list.htm";
        String clubMemberUpdatePath = "/app/club_member_update.htm";
        String courageAllListPath = "/app/courage/courageALL_list.shtml";
        String indexAdInfoPath = "/app/index_ad_info.shtml";
        String myStoreUpdatePath = "/admin/buyer/my_store_update.shtml";
        String fbNeedHelpSeePath = "/admin/buyer/fb_needhelp_see.shtml";
        String rlNeedHelpSeePath = "/admin/buyer/rl_needhelp_see.shtml";
        String isUsePath = "/app/is_use.htm";
        String courageDeletePath = "/app/courage/delete.shtml";
        /**
         * goodsOrderViewAltPath and myStoreUpdateAltPath repeat goodsOrderViewPath and
         * myStoreUpdatePath; myStoreUpdateUiPath differs from them by its suffix.
         */
        String goodsOrderViewAltPath = "/admin/goods_order_view.shtml";
        String myStoreUpdateAltPath = "/admin/buyer/my_store_update.shtml";
        String myStoreUpdateUiPath = "/admin/buyer/my_store_updateUI.shtml";
        String buyerDeletePath = "admin/buyer/buyer_delete.shtml";
        String findByUserClubPath = "/app/findByUser_club.htm";
        String advertDetailsPath = "/wap/advert_details.shtml";
        String meetingDetailsPath = "/wap/meeting_details.shtml";
        
        String findByHuanxinIdPath = "/app/findBy_HUANXIN_id.htm";
        String updateXinGePath = "/app/update_xinGe.shtml";
        String dayRewardAddPath = "/admin/buyer/day_reward_add.shtml";
        String clubListPath = "/app/club_list.htm";
        String clubFindByTypePath = "/app/club_findByType.htm";
        String clubSavePath = "/app/club_save.htm";
        
        /**
         * Same text as clubSavePath directly above.
         */
        String clubSaveAltPath = "/app/club_save.htm";
        String myClubPath = "/app/club_myClub.htm";
        String myClubActivitysPath = "/app/club_myActivitys.htm";
        String clubViewPath = "/app/club_view.htm";
        String clubActivitySavePath = "/app/club_activity_save.htm";
        String clubActivityViewPath = "/app/club_activity_view.htm";
        String clubJoinPath = "/app/club_join.htm";
        String clubActivityJoinPath = "/app/club_activity_join.htm";
        String clubDeletePath = "/app/club_delete.htm";
        String schoolListPath = "/app/port/SchoolList.shtml";
        String indexDataPath = "/app/port/index_data.shtml";
        /**
         * The registration and login fragments have no leading slash, unlike most of the /app
         * entries around them.
         */
        String sendRegisterCodePath = "app/send_register_code.htm";
        String registerFinishPath = "app/register_finish.htm";
        String userLoginPath = "app/iskyshop_user_login.htm";
        String needHelpListPath = "admin/buyer/needhelp_list.shtml";
        String helpAddressInsertPath = "/admin/buyer/helpAddress_inser.shtml";
        String helpAddressUpdatePath = "/admin/buyer/helpAddress_update.shtml";
        String helpAddressDeletePath = "/admin/buyer/helpAddress_delete.shtml";
        String helpAddressListPath = "/admin/buyer/helpAddress_list.shtml";
        String launchAdPath = "/app/launch_ad.shtml";
        String goodsClassPath = "/app/goodsclass.shtml";
    }

    // Request Parameter Keys
    public interface RequestParams {
        String cartIdsKey = "cart_ids";
        String cartIdKey = "cart_id";
        String orderStatusKey = "order_status";
        String statusKey = "status";
        String userIdKey = "user_id";
        String needKey = "need";
        String chooseIdKey = "choose_id";
        String payTypeKey = "payType";
        String payMoneyKey = "pay_money";
        String signKey = "signkey";
        String stateKey = "state";
        String userIdCamelKey = "userId";
        String verifyCodeKey = "verify_code";
        /**
         * The value contains a space, unlike every other key here.
         */
        String headerVerifyKey = "header verify";
        String addrIdKey = "addr_id";
        String orderTypeKey = "order_type";
        String rewardTypeKey = "reward_type";
        String orderNumKey = "order_num";
        /**
         * userIdAltKey, verifyCodeAltKey, needHelpTypeAltKey and mobileAltKey hold the same text
         * as userIdKey, verifyCodeKey, needHelpTypeKey and mobileKey. Each is still a separate
         * constant, so an edit to one leaves its twin unchanged.
         */
        String userIdAltKey = "user_id";
        String addressKey = "address";
        String studentCardKey = "student_card";
        String imgKey = "img";
        String imgIdKey = "img_id";
        String clubNameKey = "clubName";
        String featureKey = "feature";
        String nameKey = "name";
        String endTimeKey = "ed_time";
        String needHelpRemindTimeKey = "needhelpRemindertime";
        String sexKey = "sex";
        String pageKey = "page";
        String pageSizeKey = "pageSize";
        String initiatorKey = "initiator";
        String receiptPhoneKey = "receipt_phone";
        String receiptAddressIdKey = "receit_address_id";
        String helpMeTypeKey = "helpme_type";
        String pickupPhoneKey = "pickup_phone";
        String pickupAddressIdKey = "pickup_address_id";
        String goodsTypeKey = "goods_type";
        String needHelpContentKey = "needhelpContent";
        String goodsMoneyKey = "goods_money";
        String needHelpTypeKey = "needhelpType";
        String goodsIdKey = "goods_id";
        String accompanyKey = "accompany";
        String jhtxKey = "jhtx";
        String witnessMsgKey = "witness_msg";
        String ruleDescriptionKey = "rule_description";
        String contactInformationKey = "contact_information";
        String jzwlKey = "jzwl";
        String wnbbKey = "wnbb";
        String originatingKey = "originating";
        String destinationKey = "destination";
        String gameIdKey = "game_id";
        String goldKey = "gold";
        String clubIdKey = "clubId";
        /**
         * Despite the name this is not a copy of schoolIdKey: this holds school_id, while
         * schoolIdKey holds schoolId.
         */
        String schoolIdAltKey = "school_id";
        String floorKey = "floor";
        String buildingIdKey = "building_id";
        String buildingCountKey = "buildingcount";
        String activityIdKey = "activityId";
        String clubMessageKey = "clubMessage";
        String deviceIdKey = "device_id";
        String deviceTypeKey = "device_type";
        String mobileKey = "mobile";
        String typeKey = "type";
        String orderIdKey = "order_id";
        String starTypeKey = "star_type";
        String passwordKey = "password";
        String verifyCodeAltKey = "verify_code";
        String userNameKey = "userName";
        String needHelpTypeAltKey = "needhelpType";
        String needHelpRewardKey = "needhelpReward";
        String moneyKey = "money";
        String distanceKey = "distance";
        String peopleKey = "people";
        String timeKey = "time";
        String latKey = "lat";
        String lngKey = "lng";
        /**
         * Distinct text from moneyKey, so the two keys never match each other.
         */
        String monryKey = "monry";
        String mobileAltKey = "mobile";
        String qgcdKey = "qgcd";
        String combinVersionKey = "combin_version";
        String priceKey = "price";
        String buyTypeKey = "buy_type";
        String cartMobileIdsKey = "cart_mobile_ids";
        String combinIdsKey = "combin_ids";
        String gspKey = "gsp";
        String genderKey = "gender";
        String birthdayKey = "birthday";
        String trueNameKey = "true_name";
        String nickNameKey = "nickName";
        String idNumberKey = "id_number";
        String dormitoryKey = "dormitory";
        String interestKey = "interest";
        String sinaOpenIdKey = "sina_openid";
        /**
         * Upper case, so it matches only a field named in that exact case.
         */
        String qqKey = "QQ";
        String weixinKey = "weiXin";
        String songShareKey = "song_share";
        String songPublishKey = "song_publish";
        String songCommentKey = "song_comment";
        String demandKey = "demand";
        String preStrKey = "prestr";
        String outTradeNoKey = "out_trade_no";
        String goodsSaleNumKey = "goods_salenum";
        String areaInfoKey = "area_info";
        String likeGoodsIdKey = "like_goods_id";
        String idKey = "id";
        String categoryKey = "category";
        String clubDynamicIdKey = "clubDynamicId";
        String storeIdKey = "store_id";
        String storeNameKey = "store_name";
        String schoolNameKey = "school_name";
        String photoKey = "photo";
        /**
         * Its value differs from storeIdKey's by the letter order, so the two never match each
         * other.
         */
        String storeIdTypoKey = "sotre_id";
        String typeIdKey = "typeId";
        String activityCountKey = "activityCount";
        String numberKey = "number";
        String schoolBuildingNameKey = "SchoolBuildingName";
        String goddessNumberKey = "goddessNumber";
        String countKey = "count";
        String tokenKey = "token";
        String imgFileKey = "imgFile";
        String studentNumKey = "student_num";
        String contentKey = "content";
        String schoolIdKey = "schoolId";
    }

    // Result Keys
    public interface ResultKeys {
        String resultCodeKey = "resultCode";
    }

    // Field Keys
    public interface FormFieldKeys {
        String nameKey = "name";
        String scNameKey = "scName";
        String schoolKey = "school";
        String cellKey = "cell";
        String addressKey = "address";
        String storeIdKey = "store_id";
        String idKey = "id";
        String dataListKey = "data_list";
        String buildingIdKey = "building_id";
        String floorKey = "floor";
        String joinKey = "join";
        String imageKey = "image";
        String contentKey = "content";
        /**
         * Both values are upper case, so they match only fields spelled exactly that way.
         */
        String cdrKey = "CDR";
        String vcdrKey = "VCDR";
        String gotoIKey = "gotoI";
        String memberKey = "member";
        String titleKey = "title";
        /**
         * The value ends in two spaces, so it differs from RequestParams.needHelpTypeKey and
         * matches only text that carries those spaces.
         */
        String needHelpTypeKey = "needhelpType  ";
        String typeKey = "type";
        String orderKey = "order";
        String moneyKey = "money";
        String formKey = "form";
        String timeKey = "time";
    }

    /**
     * Each value equals the number in its name. The entries are listed out of order, but checked
     * one by one they cover every integer from 10000 to 10120 exactly once. They are int, the same
     * type as the request id taken by HttpResponseListener and ResultListener.
     */
    public interface ApiCodes {
        int apiCode10026 = 10026;
        int apiCode10027 = 10027;
        int apiCode10028 = 10028;
        int apiCode10029 = 10029;
        int apiCode10030 = 10030;
        int apiCode10031 = 10031;
        int apiCode10032 = 10032;
        int apiCode10033 = 10033;
        int apiCode10034 = 10034;
        int apiCode10035 = 10035;
        int apiCode10036 = 10036;
        int apiCode10037 = 10037;
        int apiCode10038 = 10038;
        int apiCode10039 = 10039;
        int apiCode10040 = 10040;
        int apiCode10041 = 10041;
        int apiCode10042 = 10042;
        int apiCode10043 = 10043;
        int apiCode10044 = 10044;
        int apiCode10045 = 10045;
        int apiCode10046 = 10046;
        int apiCode10047 = 10047;
        int apiCode10048 = 10048;
        int apiCode10049 = 10049;
        int apiCode10050 = 10050;
        int apiCode10051 = 10051;
        int apiCode10000 = 10000;
        int apiCode10078 = 10078;
        int apiCode10079 = 10079;
        int apiCode10080 = 10080;
        int apiCode10081 = 10081;
        int apiCode10082 = 10082;
        int apiCode10083 = 10083;
        int apiCode10084 = 10084;
        int apiCode10085 = 10085;
        int apiCode10086 = 10086;
        int apiCode10087 = 10087;
        int apiCode10088 = 10088;
        int apiCode10089 = 10089;
        int apiCode10090 = 10090;
        int apiCode10091 = 10091;
        int apiCode10092 = 10092;
        int apiCode10093 = 10093;
        int apiCode10094 = 10094;
        int apiCode10095 = 10095;
        int apiCode10096 = 10096;
        int apiCode10097 = 10097;
        int apiCode10098 = 10098;
        int apiCode10099 = 10099;
        int apiCode10100 = 10100;
        int apiCode10101 = 10101;
        int apiCode10102 = 10102;
        int apiCode10103 = 10103;
        int apiCode10052 = 10052;
        int apiCode10053 = 10053;
        int apiCode10054 = 10054;
        int apiCode10055 = 10055;
        int apiCode10056 = 10056;
        int apiCode10057 = 10057;
        int apiCode10058 = 10058;
        int apiCode10059 = 10059;
        int apiCode10060 = 10060;
        int apiCode10061 = 10061;
        int apiCode10062 = 10062;
        int apiCode10063 = 10063;
        int apiCode10064 = 10064;
        int apiCode10065 = 10065;
        int apiCode10066 = 10066;
        int apiCode10067 = 10067;
        int apiCode10068 = 10068;
        int apiCode10069 = 10069;
        int apiCode10070 = 10070;
        int apiCode10071 = 10071;
        int apiCode10072 = 10072;
        int apiCode10073 = 10073;
        int apiCode10074 = 10074;
        int apiCode10075 = 10075;
        int apiCode10076 = 10076;
        int apiCode10077 = 10077;
        int apiCode10001 = 10001;
        int apiCode10104 = 10104;
        int apiCode10105 = 10105;
        int apiCode10106 = 10106;
        int apiCode10107 = 10107;
        int apiCode10108 = 10108;
        int apiCode10109 = 10109;
        int apiCode10110 = 10110;
        int apiCode10111 = 10111;
        int apiCode10112 = 10112;
        int apiCode10113 = 10113;
        int apiCode10114 = 10114;
        int apiCode10115 = 10115;
        int apiCode10116 = 10116;
        int apiCode10117 = 10117;
        int apiCode10118 = 10118;
        int apiCode10119 = 10119;
        int apiCode10120 = 10120;
        int apiCode10002 = 10002;
        int apiCode10003 = 10003;
        int apiCode10004 = 10004;
        int apiCode10005 = 10005;
        int apiCode10006 = 10006;
        int apiCode10007 = 10007;
        int apiCode10008 = 10008;
        int apiCode10009 = 10009;
        int apiCode10010 = 10010;
        int apiCode10011 = 10011;
        int apiCode10012 = 10012;
        int apiCode10013 = 10013;
        int apiCode10014 = 10014;
        int apiCode10015 = 10015;
        int apiCode10016 = 10016;
        int apiCode10017 = 10017;
        int apiCode10018 = 10018;
        int apiCode10019 = 10019;
        int apiCode10020 = 10020;
        int apiCode10021 = 10021;
        int apiCode10022 = 10022;
        int apiCode10023 = 10023;
        int apiCode10024 = 10024;
        int apiCode10025 = 10025;
    }

    public interface PlaceholderConstants {
    }

    public interface ReservedConstants {
    }

    /**
     * A single key name kept in its own namespace.
     */
    public interface LoveKeys {
        String loveGoodsKey = "love_goods";
    }
}
