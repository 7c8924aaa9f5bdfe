/*
 * Client calls for the club, activity, meeting, store and goods endpoints of one HTTP server. Each
 * public method packs its arguments into a form map, a multipart map or a JSON string and passes
 * it to HttpHelper with a fixed request code and the shared listener. HttpHelper runs the call
 * asynchronously. The listener then reads the reply body as text and hands it, tagged with the
 * same code, to the ResultHandler given to the constructor; failures go to that handler's
 * onFailure. Callers tell replies apart only by that code, so each request method, its URL
 * constant and its code constant must stay matched.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * One instance serves one ResultHandler. Requests are enqueued without waiting, so several can be
 * in flight at once, and their replies arrive in whatever order the server answers. Each reply
 * carries its own code.
 */
public class ClubApi {
    /**
     * Receives every reply and every failure. It is set only in the constructor and must be
     * non-null before the first reply arrives, because both listener callbacks call it directly.
     */
    private ResultHandler view;

    public ClubApi(ResultHandler view) {
        this.view = view;
    }

    /**
     * HOST ends with '/', and most paths below begin with '/', so the joined URL holds a doubled
     * slash after the host. For example, HOST + "/app/club_list.htm" gives two slashes before
     * "app". Paths written as "app/..." (LOAD_AD, OPEN_STORE_SCHOOL_STORES, GOODS_CLASS_LIST,
     * GET_GOODS_SUITS, GOODS_CLASS_FILTERED, ADD_GOODS_TO_CART) hold a single slash.
     */
    public static final String HOST = "http://203.0.113.10/";

    public static final String LOAD_AD = HOST + "app/index_ad.shtml";
    public static final String LOAD_INDEX_DATA = HOST + "/app/port/index_data.shtml";

    public static final String LOAD_CLUB_TYPES = HOST + "/app/clubType_list.htm";
    public static final String LOAD_CLUB_LIST = HOST + "/app/club_list.htm";
    public static final String LOAD_CLUB_VIEW = HOST + "/app/club_view.htm";
    /**
     * CLUB_SAVE and UPDATE_CLUB name the same path. saveClub and updateClub differ only in the
     * fields they send and in the code their replies are tagged with.
     */
    public static final String CLUB_SAVE = HOST + "/app/club_save.htm";
    public static final String UPDATE_CLUB = HOST + "/app/club_save.htm";
    public static final String JOIN_CLUB = HOST + "/app/club_join.htm";
    public static final String DELETE_CLUB = HOST + "/app/club_delete.htm";

    /**
     * Used by loadClubsByType, whose reply comes back under LOAD_ACTIVITIES_SUCCESS, not
     * LOAD_CLUB_LIST_SUCCESS.
     */
    public static final String LOAD_ACTIVITIES = HOST + "/app/club_findByType.htm";
    public static final String CLUB_ACTIVITY_SAVE = HOST + "/app/club_activity_save.htm";
    public static final String CLUB_ACTIVITY_VIEW = HOST + "/app/club_activity_view.htm";
    public static final String CLUB_ACTIVITY_JOIN = HOST + "/app/club_activity_join.htm";
    public static final String CLUB_ACTIVITY_OUT = HOST + "/app/club_activity_out.htm";
    public static final String CLUB_ACTIVITY_CANCEL = HOST + "/app/club_activity_cancel.htm";

    public static final String MY_CLUB_LIST = HOST + "/app/club_myClub.htm";
    public static final String MY_CLUB_ACTIVITY_LIST = HOST + "/app/club_myActivitys.htm";

    public static final String LOAD_SCHOOL_LIST = HOST + "/app/port/SchoolList.shtml";

    public static final String LAUNCH_AD = HOST + "/app/launch_ad.shtml";
    /**
     * GET_GOODS_SALE and GOODS_CLASS_DEFAULT share one path. saveGoodsSale and
     * loadGoodsClassDefault reach the same endpoint and are told apart only by the codes they
     * pass.
     */
    public static final String GET_GOODS_SALE = HOST + "/app/goodsclass.shtml";
    public static final String GOODS_CLASS_DEFAULT = HOST + "/app/goodsclass.shtml";
    public static final String GOODS_INTRODUCE = HOST + "/app/goods_introduce.shtml";
    public static final String OPEN_STORE = HOST + "/app/open_store.shtml";
    public static final String OPEN_STORE_SCHOOL_BUILDINGS = HOST + "/app/schoolbuilding.shtml";
    //学校建筑物列表
    public static final String OPEN_STORE_SCHOOL_STORES = HOST + "app/schoolstore.shtml";
    public static final String MEETING_LIST = HOST + "/app/meeting_list.htm";
    public static final String MEETING_VIEW = HOST + "/app/meeting_view.htm";
    public static final String GOODS_CLASS_LIST = HOST + "app/goodsclass_2_1.shtml";
    public static final String GET_GOODS_SUITS = HOST + "app/get_goods_suits_all.shtml";
    /**
     * ADD_GOODS_SUIT_TO_CART (.htm) and ADD_GOODS_TO_CART (.shtml) are separate endpoints.
     * addGoodsSuitToCart uses this one, and addGoodsToCart uses the other.
     */
    public static final String ADD_GOODS_SUIT_TO_CART = HOST + "/app/add_goods_cart.htm";
    public static final String GOODS_CLASS_FILTERED = HOST + "app/goodsclass_2.shtml";

    public static final String CLUB_DETAILS = HOST + "/app/club_details.htm";
    public static final String CLUB_DYNAMIC_LIST = HOST + "/app/club_dynamic_list.htm";
    public static final String CLUB_DYNAMIC_ISSUE = HOST + "/app/club_dynamic_issue.htm";
    public static final String LOAD_DYNAMIC_DETAILS = HOST + "/app/club_dynamic_details.htm";
    public static final String FAVOUR_DYNAMIC = HOST + "/app/dynamic_favour_save.htm";
    public static final String COMMENT_DYNAMIC = HOST + "/app/dynamic_comment_save.htm";
    public static final String DELETE_DYNAMIC_COMMENT = HOST + "/app/dynamic_comment_delete.htm";
    public static final String SEARCH_LAUNCH = HOST + "/app/launch_search.shtml";
    public static final String CLUB_MEMBER_LIST = HOST + "/app/club_member_list.htm";
    public static final String CLUB_MEMBER_UPDATE = HOST + "/app/club_member_update.htm";
    public static final String ADD_GOODS_TO_CART = HOST + "app/add_goods_cart.shtml";
    //添加商品到购物车

    public static final String LOAD_AD_INFO = HOST + "/app/index_ad_info.shtml";


    /**
     * Request codes travel with each call and come back with its reply or failure. Each value must
     * be unique, because these values are the case labels of the listener's switch, where a
     * repeated value does not compile. The values are not in sequence, and 10051 and 10052 are
     * already taken by literal cases in the switch.
     */
    public static final int LOAD_AD_SUCCESS = 10000;
    public static final int LOAD_INDEX_DATA_SUCCESS=10001;

    public static final int LOAD_CLUB_TYPES_SUCCESS = 10002;
    public static final int LOAD_CLUB_LIST_SUCCESS = 10003;
    public static final int LOAD_ACTIVITIES_SUCCESS = 10004;
    public static final int CLUB_SAVE_SUCCESS = 10005;
    public static final int UPDATE_CLUB_SUCCESS = 10006;
    public static final int LOAD_MY_CLUBS_SUCCESS = 10007;
    public static final int LOAD_MY_ACTIVITIES_SUCCESS = 10008;
    public static final int LOAD_CLUB_VIEW_SUCCESS = 10009;
    public static final int CLUB_ACTIVITY_SAVE_SUCCESS = 10010;
    public static final int LOAD_CLUB_ACTIVITY_VIEW_SUCCESS = 10011;
    public static final int LAUNCH_AD_SUCCESS = 10025;
    public static final int GET_GOODS_SALE_SUCCESS = 10026;
    public static final int GOODS_INTRODUCE_SUCCESS = 10027;
    public static final int ADD_GOODS_CART_SUCCESS = 10028;
    public static final int GOODS_CLASS_DEFAULT_SUCCESS = 10031;
    public static final int OPEN_STORE_SUCCESS = 10036;
    public static final int GET_BUILDING_SUCCESS = 10033;
    public static final int GET_STORES_SUCCESS = 10034;
    public static final int JOIN_CLUB_SUCCESS = 10012;
    public static final int JOIN_CLUB_ACTIVITY_SUCCESS = 10013;
    public static final int QUIT_CLUB_ACTIVITY_SUCCESS = 10043;
    public static final int CANCEL_CLUB_ACTIVITY_SUCCESS = 10044;
    public static final int DELETE_CLUB_SUCCESS = 10014;
    public static final int LOAD_SCHOOL_LIST_SUCCESS = 10015;
    public static final int GET_MEETING_LIST_SUCCESS = 10049;
    public static final int GET_MEETING_VIEW_SUCCESS = 10050;
    public static final int GET_GOODS_CLASS_SUCCESS = 10053;
    public static final int GET_GOODS_SUITS_SUCCESS = 10054;
    public static final int ADD_GOODS_SUIT_TO_CART_SUCCESS = 10055;
    public static final int GET_GOODS_CLASS_FILTERED_SUCCESS = 10056;
    public static final int LOAD_CLUB_DETAILS_SUCCESS = 10068;
    public static final int LOAD_DYNAMIC_LIST_SUCCESS = 10090;
    public static final int ISSUE_DYNAMIC_SUCCESS = 10091;
    public static final int FAVOUR_DYNAMIC_SUCCESS = 10092;
    public static final int COMMENT_DYNAMIC_SUCCESS = 10093;
    public static final int LOAD_DYNAMIC_DETAILS_SUCCESS = 10094;
    public static final int DELETE_DYNAMIC_COMMENT_SUCCESS = 10095;
    public static final int SEARCH_LAUNCH_SUCCESS = 10099;
    public static final int LOAD_CLUB_MEMBERS_SUCCESS = 10103;
    public static final int UPDATE_CLUB_MEMBERS_SUCCESS = 10104;
    public static final int LOAD_AD_INFO_SUCCESS = 10106;


    /**
     * Shared by every request method, so all replies pass through this one switch before reaching
     * view.
     */
    private ResultListener listener = new ResultListener() {
        @Override
        public void onResponse(int what, Response response) throws IOException {
            // The whole body is read into one string here. An OkHttp body can be consumed only
            // once, so this is the only place the reply text is available.
            String result = response.body().string();
            // Logs the code with the full body text, whatever its size.
            LogUtils.e("response", "what=" + what + "," + result);
            // Each listed code is forwarded unchanged with the body text. The switch only decides
            // which codes reach view at all.
            switch (what) {
                case LOAD_AD_SUCCESS:
                    view.onSuccess2(LOAD_AD_SUCCESS, result);
                    break;
                case LOAD_INDEX_DATA_SUCCESS:
                    view.onSuccess2(LOAD_INDEX_DATA_SUCCESS, result);
                    break;
                case LOAD_SCHOOL_LIST_SUCCESS:
                    view.onSuccess2(LOAD_SCHOOL_LIST_SUCCESS, result);
                    break;
                case LAUNCH_AD_SUCCESS:
                    view.onSuccess2(LAUNCH_AD_SUCCESS, result);
                    break;
                case GET_GOODS_SALE_SUCCESS:
                    view.onSuccess2(GET_GOODS_SALE_SUCCESS, result);
                    break;
                case GOODS_INTRODUCE_SUCCESS:
                    view.onSuccess2(GOODS_INTRODUCE_SUCCESS, result);
                    break;
                case LOAD_MY_CLUBS_SUCCESS:
                    view.onSuccess2(LOAD_MY_CLUBS_SUCCESS, result);
                    break;
                case LOAD_MY_ACTIVITIES_SUCCESS:
                    view.onSuccess2(LOAD_MY_ACTIVITIES_SUCCESS, result);
                    break;
                case LOAD_CLUB_TYPES_SUCCESS:
                    view.onSuccess2(LOAD_CLUB_TYPES_SUCCESS, result);
                    break;
                case LOAD_CLUB_LIST_SUCCESS:
                    view.onSuccess2(LOAD_CLUB_LIST_SUCCESS, result);
                    break;
                case GOODS_CLASS_DEFAULT_SUCCESS:
                    view.onSuccess2(GOODS_CLASS_DEFAULT_SUCCESS, result);
                    break;
                case LOAD_ACTIVITIES_SUCCESS:
                    view.onSuccess2(LOAD_ACTIVITIES_SUCCESS, result);
                    break;
                case CLUB_SAVE_SUCCESS:
                    view.onSuccess2(CLUB_SAVE_SUCCESS, result);
                    break;
                case UPDATE_CLUB_SUCCESS:
                    view.onSuccess2(UPDATE_CLUB_SUCCESS, result);
                    break;
                case LOAD_CLUB_VIEW_SUCCESS:
                    view.onSuccess2(LOAD_CLUB_VIEW_SUCCESS, result);
                    break;
                case CLUB_ACTIVITY_SAVE_SUCCESS:
                    view.onSuccess2(CLUB_ACTIVITY_SAVE_SUCCESS, result);
                    break;
                case LOAD_CLUB_ACTIVITY_VIEW_SUCCESS:
                    view.onSuccess2(LOAD_CLUB_ACTIVITY_VIEW_SUCCESS, result);
                    break;
                case JOIN_CLUB_SUCCESS:
                    view.onSuccess2(JOIN_CLUB_SUCCESS, result);
                    break;
                case JOIN_CLUB_ACTIVITY_SUCCESS:
                    view.onSuccess2(JOIN_CLUB_ACTIVITY_SUCCESS, result);
                    break;
                case QUIT_CLUB_ACTIVITY_SUCCESS:
                    view.onSuccess2(QUIT_CLUB_ACTIVITY_SUCCESS, result);
                    break;
                case CANCEL_CLUB_ACTIVITY_SUCCESS:
                    view.onSuccess2(CANCEL_CLUB_ACTIVITY_SUCCESS, result);
                    break;
                case DELETE_CLUB_SUCCESS:
                    view.onSuccess2(DELETE_CLUB_SUCCESS, result);
                    break;
                case GET_MEETING_LIST_SUCCESS:
                    view.onSuccess2(GET_MEETING_LIST_SUCCESS, result);
                    break;
                case GET_MEETING_VIEW_SUCCESS:
                    view.onSuccess2(GET_MEETING_VIEW_SUCCESS, result);
                    break;
                // These two codes have no named constant in this class. Their replies are
                // forwarded like the others.
                case 10051:
                    view.onSuccess2(10051, result);
                    break;
                case 10052:
                    view.onSuccess2(10052, result);
                    break;
                case GET_GOODS_CLASS_SUCCESS:
                    view.onSuccess2(GET_GOODS_CLASS_SUCCESS, result);
                    break;
                case GET_GOODS_SUITS_SUCCESS:
                    view.onSuccess2(GET_GOODS_SUITS_SUCCESS, result);
                    break;
                case ADD_GOODS_SUIT_TO_CART_SUCCESS:
                    view.onSuccess2(ADD_GOODS_SUIT_TO_CART_SUCCESS, result);
                    break;
                case GET_GOODS_CLASS_FILTERED_SUCCESS:
                    view.onSuccess2(GET_GOODS_CLASS_FILTERED_SUCCESS, result);
                    break;
                case ADD_GOODS_CART_SUCCESS:
                    view.onSuccess2(ADD_GOODS_CART_SUCCESS, result);
                    break;
                case OPEN_STORE_SUCCESS:
                    view.onSuccess2(OPEN_STORE_SUCCESS, result);
                    break;
                case GET_BUILDING_SUCCESS:
                    view.onSuccess2(GET_BUILDING_SUCCESS, result);
                    break;
                case GET_STORES_SUCCESS:
                    view.onSuccess2(GET_STORES_SUCCESS, result);
                    break;
                case LOAD_CLUB_DETAILS_SUCCESS:
                    view.onSuccess2(LOAD_CLUB_DETAILS_SUCCESS, result);
                    break;
                case LOAD_DYNAMIC_LIST_SUCCESS:
                    view.onSuccess2(LOAD_DYNAMIC_LIST_SUCCESS, result);
                    break;
                case ISSUE_DYNAMIC_SUCCESS:
                    view.onSuccess2(ISSUE_DYNAMIC_SUCCESS, result);
                    break;
                case FAVOUR_DYNAMIC_SUCCESS:
                    view.onSuccess2(FAVOUR_DYNAMIC_SUCCESS, result);
                    break;
                case COMMENT_DYNAMIC_SUCCESS:
                    view.onSuccess2(COMMENT_DYNAMIC_SUCCESS, result);
                    break;
                case LOAD_DYNAMIC_DETAILS_SUCCESS:
                    view.onSuccess2(LOAD_DYNAMIC_DETAILS_SUCCESS, result);
                    break;
                case DELETE_DYNAMIC_COMMENT_SUCCESS:
                    view.onSuccess2(DELETE_DYNAMIC_COMMENT_SUCCESS, result);
                    break;
                case SEARCH_LAUNCH_SUCCESS:
                    view.onSuccess2(SEARCH_LAUNCH_SUCCESS, result);
                    break;
                case LOAD_CLUB_MEMBERS_SUCCESS:
                    view.onSuccess2(LOAD_CLUB_MEMBERS_SUCCESS, result);
                    break;
                case UPDATE_CLUB_MEMBERS_SUCCESS:
                    view.onSuccess2(UPDATE_CLUB_MEMBERS_SUCCESS, result);
                    break;
                case LOAD_AD_INFO_SUCCESS:
                    view.onSuccess2(LOAD_AD_INFO_SUCCESS, result);
                    break;
                // Codes not listed are dropped with no callback. A new request method therefore
                // also needs a case here, or its caller never hears back.
                default:
                    break;
            }
        }

        @Override
        public void onError2(int what, String error) {
            // Unlike onResponse, every code is forwarded, whether or not it has a case in the
            // switch above.
            view.onFailure(what, error);
        }

    };

    /* 首页广告 */
    public void loadAd(String schoolId) {
        // The school id goes under the key "id". The "" + concatenation always yields a non-null
        // string, so a null argument goes out as the text "null".
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + schoolId);
        LogUtils.e(params.toString());
        // A form POST. The reply arrives later through the listener under LOAD_AD_SUCCESS.
        HttpHelper.getInstance().postForm(LOAD_AD, params, LOAD_AD_SUCCESS, listener);
    }

    /**
     * Sends the ad id as given, under "id", and tags the reply LOAD_AD_INFO_SUCCESS.
     */
    public void loadAdInfo(String adId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", adId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(LOAD_AD_INFO, params, LOAD_AD_INFO_SUCCESS, listener);
    }

    /* 接口说明：加载品类目录 */
    public void loadClubTypes() {
        // The JSON string is empty, so the POST carries the JSON media type but no content.
        HttpHelper.getInstance().postJson(LOAD_CLUB_TYPES, "", LOAD_CLUB_TYPES_SUCCESS, listener);
    }

    //    typeId：品类ID，
//    number 期数
//    goddessNumber:女神数
    /* 接口说明：加载社团列表 */
    public void loadClubList(String schoolId, String typeId, String number, String
            goddessNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("schoolId", schoolId);
        params.put("typeId", typeId);
        params.put("number", number);
        params.put("goddessNumber", goddessNumber);
        LogUtils.e(params.toString());
        // All four values are sent as given, under keys that match the parameter names.
        HttpHelper.getInstance().postForm(LOAD_CLUB_LIST, params, LOAD_CLUB_LIST_SUCCESS, listener);
    }

    /**
     * Sends typeId under "id", not "typeId", and posts to LOAD_ACTIVITIES.
     */
    public void loadClubsByType(String typeId,
                                String schoolId,
                                String activityCount,
                                String number,
                                String goddessNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("id", typeId);
        params.put("schoolId", schoolId);
        params.put("activityCount", activityCount);
        params.put("number", number);
        params.put("goddessNumber", goddessNumber);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(LOAD_ACTIVITIES, params, LOAD_ACTIVITIES_SUCCESS, listener);
    }

    /* 接口说明：new club */
    public void saveClub(int typeId, String userId, String schoolId, File img,
                         String clubName, String clubMessage, String feature,
                         String songShare, String songPublish, String songComment) {
        // The map holds Objects because postMultipart sends each File value as a file part named
        // after the file, and any other value as its toString text. For example, typeId 5 goes out
        // as "5". A null value throws when the body is built, so every argument must be non-null.
        Map<String, Object> params = new HashMap<>();
        // Sent empty when creating a club. updateClub sends the club's id under the same key to
        // the same path.
        params.put("id", "");
        params.put("typeId", typeId);
        params.put("userId", userId);
        params.put("schoolId", schoolId);
        // Becomes a file part under "img", with File.getName() as its file name.
        params.put("img", img);
        params.put("clubName", clubName);
        params.put("clubMessage", clubMessage);
        params.put("feature", feature);
        // These three keys are snake_case, unlike the other keys in this map. The server receives
        // them exactly as written here.
        params.put("song_share", songShare);
        params.put("song_publish", songPublish);
        params.put("song_comment", songComment);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postMultipart(CLUB_SAVE, params, CLUB_SAVE_SUCCESS, listener);
    }

    /* 接口说明：update club */
    public void updateClub(int clubId, Object logo, String clubName, String clubMessage,
                           String feature,
                           String songShare, String songPublish, String songComment) {
        // logo is an Object. A File becomes a file part under "img", while any other value, such
        // as a String, goes as a plain text field holding its toString.
        Map<String, Object> params = new HashMap<>();
        // The int id is boxed here and turned into text when the body is built. For example, 42 is
        // sent as "42".
        params.put("id", clubId);
        params.put("img", logo);
        params.put("clubName", clubName);
        params.put("clubMessage", clubMessage);
        params.put("feature", feature);
        params.put("song_share", songShare);
        params.put("song_publish", songPublish);
        params.put("song_comment", songComment);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postMultipart(UPDATE_CLUB, params, UPDATE_CLUB_SUCCESS, listener);
    }

    /* 接口说明：我的班级 */
    public void loadMyClubs(String userId) {
        // A multipart body is used even though the only field is text.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postMultipart(MY_CLUB_LIST, params, LOAD_MY_CLUBS_SUCCESS,
                listener);
    }

    /* 接口说明：我的活动 */
    public void loadMyActivities(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postMultipart(MY_CLUB_ACTIVITY_LIST, params,
                LOAD_MY_ACTIVITIES_SUCCESS, listener);
    }

    /* 接口说明：社团详情 */
    public void loadClubView(int clubId, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // clubId is an int and goes out as its decimal text.
        params.put("clubId", clubId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postMultipart(LOAD_CLUB_VIEW, params, LOAD_CLUB_VIEW_SUCCESS,
                listener);
    }

    /* 接口说明：申请活动 */
    public void saveClubActivity(
            String clubId,
            String userId, String activityName, String activityAddress,
            String activityDescrible, String activityBeginTime, String activityEndtime,
            File activityHomepagePicturets,
            File activityDetailPictures,
            String activityAttendee, String charge, String money) {
        // Both File arguments become file parts under their own keys. All other arguments,
        // including charge and money, go as text exactly as given.
        Map<String, Object> params = new HashMap<>();
        params.put("clubId", clubId);
        params.put("userId", userId);
        params.put("activityName", activityName);
        params.put("activityAddress", activityAddress);
        params.put("activityDescrible", activityDescrible);
        params.put("activityBeginTime", activityBeginTime);
        params.put("activityEndtime", activityEndtime);
        params.put("activityHomepagePicturets", activityHomepagePicturets);
        params.put("activityDetailPictures", activityDetailPictures);
        params.put("activityAttendee", activityAttendee);
        params.put("charge", charge);
        params.put("money", money);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postMultipart(CLUB_ACTIVITY_SAVE, params,
                CLUB_ACTIVITY_SAVE_SUCCESS, listener);
    }

    /* 接口说明：活动详情 */
    public void loadClubActivityView(String userId, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The activity id goes under "id", beside the user id.
        params.put("id", id);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(CLUB_ACTIVITY_VIEW, params,
                LOAD_CLUB_ACTIVITY_VIEW_SUCCESS, listener);
    }

    /* 接口说明：加入班级 */
    public void joinClub(String userId, String clubId) {
        Map<String, String> params = new HashMap<>();
        // Key order in this map does not decide the order of fields on the wire, because postForm
        // follows HashMap iteration order.
        params.put("clubId", clubId);
        params.put("userId", userId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(JOIN_CLUB, params, JOIN_CLUB_SUCCESS, listener);
    }

    /* 接口说明：活动加入 */
    public void joinClubActivity(String userId, String activityId) {
        Map<String, String> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("userId", userId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(CLUB_ACTIVITY_JOIN, params, JOIN_CLUB_ACTIVITY_SUCCESS,
                listener);
    }

    /* 接口说明：活动退出 */
    public void quitClubActivity(String userId, String activityId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("activityId", activityId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(CLUB_ACTIVITY_OUT, params, QUIT_CLUB_ACTIVITY_SUCCESS,
                listener);
    }

    /* 接口说明：删除活动 */
    public void cancelClubActivity(String activityId) {
        Map<String, String> params = new HashMap<>();
        // Only the activity id is sent; no user id goes with this request.
        params.put("activityId", activityId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(CLUB_ACTIVITY_CANCEL, params,
                CANCEL_CLUB_ACTIVITY_SUCCESS,
                listener);
    }

    /* 接口说明：deleteClub */
    public void deleteClub(String userId, String clubId) {
        Map<String, String> params = new HashMap<>();
        // Sends both the club id and the user id. The reply is tagged DELETE_CLUB_SUCCESS.
        params.put("clubId", clubId);
        params.put("userId", userId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(DELETE_CLUB, params, DELETE_CLUB_SUCCESS, listener);
    }

    /* 接口说明：获取学校列表 */
    public void loadSchoolList() {
        // Like loadClubTypes, this sends an empty JSON body.
        HttpHelper.getInstance().postJson(LOAD_SCHOOL_LIST, "", LOAD_SCHOOL_LIST_SUCCESS,
                listener);
    }

    public void loadIndexData(String schoolId) {
        // loadIndexData is the only method here whose JSON body carries content. For example,
        // schoolId "7" becomes {"school_id":"7"}.
        Map map = new HashMap<String, Object>();
        map.put("school_id", schoolId);
        JSONObject obtained = new JSONObject(map);
        String json = obtained.toString();
        LogUtils.e(json);
        // The reply returns under LOAD_INDEX_DATA_SUCCESS.
        HttpHelper.getInstance().postJson(LOAD_INDEX_DATA, json, LOAD_INDEX_DATA_SUCCESS, listener);
    }

    public void loadLaunchAd(String storeId, String goodsId) {
        // storeId is coerced with "" +, so a null becomes "null". goodsId is sent as given, under
        // like_goods_id.
        Map<String, String> params = new HashMap<>();
        params.put("store_id", "" + storeId);
        params.put("like_goods_id", goodsId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(LAUNCH_AD, params, LAUNCH_AD_SUCCESS, listener);
    }

    public void saveGoodsSale(String goodsId, String userId, String storeId, String
            goodsSalenum,
                              String money) {
        // goodsId goes under "id". The request posts to GET_GOODS_SALE, the same path
        // loadGoodsClassDefault uses, and its reply is tagged GET_GOODS_SALE_SUCCESS.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("store_id", storeId);
        params.put("id", goodsId);
        params.put("goods_salenum", goodsSalenum);
        params.put("money", money);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(GET_GOODS_SALE, params, GET_GOODS_SALE_SUCCESS,
                listener);
    }

    public void loadGoodsClassDefault() {
        Map<String, String> params = new HashMap<>();
        // The id field is always sent, and always empty.
        params.put("id", "");
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(GOODS_CLASS_DEFAULT, params, GOODS_CLASS_DEFAULT_SUCCESS,
                listener);
    }

    public void loadGoodsIntroduce(String launchId) {
        Map<String, String> params = new HashMap<>();
        // The launch id goes under "id".
        params.put("id", launchId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(GOODS_INTRODUCE, params, GOODS_INTRODUCE_SUCCESS,
                listener);
    }

    public void openStore(String schoolId, String buildingId, String floor,
                          String userId, String address, File imgFile) {
        // Keys are snake_case. student_num is always sent empty, and imgFile becomes a file part
        // under "imgFile".
        Map<String, Object> params = new HashMap<>();
        params.put("school_id", schoolId);
        params.put("building_id", buildingId);
        params.put("floor", floor);
        params.put("user_id", userId);
        params.put("address", address);
        params.put("student_num", "");
        params.put("imgFile", imgFile);
        LogUtils.e(params);
        HttpHelper.getInstance().postMultipart(OPEN_STORE, params, OPEN_STORE_SUCCESS, listener);
    }

    public void loadSchoolBuildings(String schoolId) {
        Map<String, String> params = new HashMap<>();
        // Only the school id is sent. The reply is tagged GET_BUILDING_SUCCESS.
        params.put("school_id", schoolId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(OPEN_STORE_SCHOOL_BUILDINGS, params,
                GET_BUILDING_SUCCESS,
                listener);
    }

    public void loadSchoolStores(String schoolId, String buildingId, String count) {
        Map<String, String> params = new HashMap<>();
        params.put("school_id", schoolId);
        params.put("building_id", buildingId);
        // count goes under the key buildingcount.
        params.put("buildingcount", count);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(OPEN_STORE_SCHOOL_STORES, params,
                GET_STORES_SUCCESS,
                listener);
    }

    public void loadMeetingList() {
        // Sends an empty JSON body.
        HttpHelper.getInstance().postJson(MEETING_LIST, "", GET_MEETING_LIST_SUCCESS, listener);
    }

    public void loadMeetingView(String meetingId) {
        Map<String, String> params = new HashMap<>();
        // The meeting id goes under "id".
        params.put("id", meetingId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(MEETING_VIEW, params, GET_MEETING_VIEW_SUCCESS,
                listener);
    }

    public void loadGoodsClassList() {
        // Sends an empty JSON body.
        HttpHelper.getInstance().postJson(GOODS_CLASS_LIST, "", GET_GOODS_CLASS_SUCCESS, listener);
    }

    public void loadGoodsSuits(String userId, String money, String distance, String
            goodsCount, String goddessCount, String
                                       x, String y) {
        // Parameters map to keys as follows: userId to "type", money to "monry", goodsCount to
        // "people", goddessCount to "time", x to "lng" and y to "lat".
        Map<String, String> params = new HashMap<>();
        // The id field is a fixed value, not taken from any parameter.
        params.put("id", "829");
        params.put("type", userId);
        params.put("monry", money);
        params.put("distance", distance);
        params.put("people", goodsCount);
        params.put("time", goddessCount);
        // For example, x = 116.4 and y = 39.9 send lng=116.4 and lat=39.9.
        params.put("lat", y);
        params.put("lng", x);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(GET_GOODS_SUITS, params, GET_GOODS_SUITS_SUCCESS,
                listener);
    }

    public void addGoodsSuitToCart(String combinVersion, String token, String goodsId,
                                   String deviceId, String userId, String combinIds,
                                   String storeId) {
        // Fixed fields: count is always "1", buy_type "suit" and device_type "Android". price,
        // cart_mobile_ids and gsp are sent empty.
        Map<String, String> params = new HashMap<>();
        params.put("combin_version", combinVersion);
        params.put("price", "");
        params.put("count", "1");
        params.put("token", token);
        params.put("device_type", "Android");
        params.put("goods_id", goodsId);
        params.put("buy_type", "suit");
        params.put("device_id", deviceId);
        params.put("user_id", userId);
        params.put("cart_mobile_ids", "");
        params.put("combin_ids", combinIds);
        params.put("gsp", "");
        params.put("store_id", storeId);
        // 日志中不输出 token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.put("token", "***");
        LogUtils.e(logParams.toString());
        HttpHelper.getInstance().postForm(ADD_GOODS_SUIT_TO_CART, params,
                ADD_GOODS_SUIT_TO_CART_SUCCESS,
                listener);
    }

    public void loadGoodsClassFiltered(String id, String money, String
            distance, String goodsCount, String goddessCount, String category, String
                                               x, String y) {
        // Uses the same key mapping as loadGoodsSuits, but id and category come from the arguments
        // instead of a fixed id.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("category", category);
        params.put("monry", money);
        params.put("distance", distance);
        params.put("people", goodsCount);
        params.put("time", goddessCount);
        params.put("lat", y);
        params.put("lng", x);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(GOODS_CLASS_FILTERED, params,
                GET_GOODS_CLASS_FILTERED_SUCCESS,
                listener);
    }

    /*接口说明：添加进购物车*/
    public void addGoodsToCart(String goodsId, String goodsCount, String userId, String storeId) {
        Map<String, String> params = new HashMap<>();
        // goodsCount goes under "count". The request targets the .shtml cart endpoint, not the
        // suit one.
        params.put("store_id", storeId);
        params.put("goods_id", goodsId);
        params.put("count", goodsCount);
        params.put("user_id", userId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(ADD_GOODS_TO_CART, params, ADD_GOODS_CART_SUCCESS,
                listener);
    }

    public void loadClubDetails(String userId, String clubId) {
        Map<String, String> params = new HashMap<>();
        // loadClubDetails and loadClubDynamics send identical fields (userId, with the club id
        // under "id"). They differ only in URL and reply code.
        params.put("userId", userId);
        params.put("id", clubId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(CLUB_DETAILS, params, LOAD_CLUB_DETAILS_SUCCESS,
                listener);
    }

    public void loadClubDynamics(String userId, String clubId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id", clubId);
        LogUtils.e(params.toString());
        // The reply is tagged LOAD_DYNAMIC_LIST_SUCCESS.
        HttpHelper.getInstance().postForm(CLUB_DYNAMIC_LIST, params, LOAD_DYNAMIC_LIST_SUCCESS
                , listener);
    }

    /* 接口说明：发表动态 */
    public void issueClubDynamic(String userId, String clubId, String content, List<File>
            imgFiles) {
        // Only text fields go in the map. The images are passed to uploadFiles separately.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("clubId", clubId);
        params.put("content", content);
        LogUtils.e(params.toString());
        // Calling toString on imgFiles means a null list throws here, before any request is built.
        // An empty list sends only the text fields.
        LogUtils.e(imgFiles.toString());
        // Each file becomes its own part under the same name "img". For example, three images give
        // three "img" parts.
        HttpHelper.getInstance().uploadFiles(CLUB_DYNAMIC_ISSUE, params, "img", imgFiles,
                ISSUE_DYNAMIC_SUCCESS, listener);
    }

    public void favourDynamic(String userId, String dynamicId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The dynamic's id goes under clubDynamicId.
        params.put("clubDynamicId", dynamicId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(FAVOUR_DYNAMIC, params, FAVOUR_DYNAMIC_SUCCESS,
                listener);
    }

    public void commentDynamic(String userId, String dynamicId, String commentContent) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("clubDynamicId", dynamicId);
        // The comment text goes under "content", beside the user and dynamic ids.
        params.put("content", commentContent);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(COMMENT_DYNAMIC, params, COMMENT_DYNAMIC_SUCCESS,
                listener);
    }

    /* 接口说明：获取动态详情 */
    public void loadDynamicDetails(String userId, String dynamicId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        // The dynamic's id goes under "id".
        params.put("id", dynamicId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(LOAD_DYNAMIC_DETAILS, params,
                LOAD_DYNAMIC_DETAILS_SUCCESS,
                listener);
    }

    /* 接口说明：删除自己的评论*/
    public void deleteDynamicComment(String commentId) {
        Map<String, String> params = new HashMap<>();
        // Only the comment id is sent, under "id".
        params.put("id", commentId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(DELETE_DYNAMIC_COMMENT, params,
                DELETE_DYNAMIC_COMMENT_SUCCESS,
                listener);
    }

    /* 接口说明：搜索产品列表*/
    public void searchLaunch(String storeId, String content) {
        Map<String, String> params = new HashMap<>();
        // storeId goes under the key sotre_id, and the search text goes under "name".
        params.put("sotre_id", storeId);
        params.put("name", content);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(SEARCH_LAUNCH, params,
                SEARCH_LAUNCH_SUCCESS,
                listener);
    }

    /* 接口说明：获取社团成员*/
    public void loadClubMembers(String clubId) {
        Map<String, String> params = new HashMap<>();
        // The club id goes under "id".
        params.put("id", clubId);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(CLUB_MEMBER_LIST, params,
                LOAD_CLUB_MEMBERS_SUCCESS,
                listener);
    }

    /* 接口说明：审核成员*/
    public void updateClubMember(String id, String userId, String bool) {
        Map<String, String> params = new HashMap<>();
        // id identifies the record, userId goes under "type", and bool goes under "status". All
        // three are sent as the text given.
        params.put("id", id);
        params.put("type", userId);
        params.put("status", bool);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm(CLUB_MEMBER_UPDATE, params,
                UPDATE_CLUB_MEMBERS_SUCCESS,
                listener);
    }

}
