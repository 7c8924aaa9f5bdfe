/*
 * Sends the app's buyer, order, ranking, teacher, store, payment and profile requests to one
 * server and reports every reply to a single ResultHandler. Each public method builds a map of
 * form fields, then gives the HttpHelper singleton a fixed endpoint, that map, a numeric request
 * code and the shared responseHandler. The request codes are the same numbers the switch in
 * responseHandler forwards. The body of each reply goes to the handler through onSuccess2 together
 * with one of those codes, and errors go to onFailure. The class has no state besides the handler,
 * so its methods can be called in any order and any number of times after construction.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Every reply reaches the one ResultHandler, whichever method sent the request. A screen that
 * starts several requests on one instance must therefore switch on the code it receives to know
 * which request answered.
 */
public class BuyerApi {
    /**
     * Set only in the constructor and read by both callbacks without a null check. A null handler
     * makes the first reply or error throw NullPointerException inside the callback.
     */
    private ResultHandler listener;

    /**
     * One anonymous ResultListener is reused by every request method. It keeps no per-request
     * data, so the code is the only link between a reply and the request that caused it.
     */
    private ResultListener responseHandler = new ResultListener() {

        @Override
        public void onResponse(int code, Response response) throws IOException {
            // OkHttp lets a response body be read only once, so result is the single copy that is
            // passed on. If reading throws IOException, the exception leaves onResponse before the
            // switch runs, and the handler gets neither onSuccess2 nor onFailure for that reply.
            String result = response.body().string();
            LogUtils.e("response", "" + code);
            LogUtils.e("response", result);
            // Each case forwards the code it matched together with the raw body, so the switch
            // works as a whitelist. For example, a reply tagged 10073 from getTotalRank reaches
            // onSuccess2(10073, body). Every code used by the methods below has a case here, so a
            // new request method needs a new case too, or its replies vanish.
            switch (code) {
                case 10059:
                    listener.onSuccess2(10059, result);
                    break;
                case 10060:
                    listener.onSuccess2(10060, result);
                    break;
                case 10061:
                    listener.onSuccess2(10061, result);
                    break;
                case 10062:
                    listener.onSuccess2(10062, result);
                    break;
                case 10063:
                    listener.onSuccess2(10063, result);
                    break;
                case 10064:
                    listener.onSuccess2(10064, result);
                    break;
                case 10065:
                    listener.onSuccess2(10065, result);
                    break;
                case 10066:
                    listener.onSuccess2(10066, result);
                    break;
                case 10067:
                    listener.onSuccess2(10067, result);
                    break;
                case 10069:
                    listener.onSuccess2(10069, result);
                    break;
                case 10070:
                    listener.onSuccess2(10070, result);
                    break;
                case 10071:
                    listener.onSuccess2(10071, result);
                    break;
                case 10072:
                    listener.onSuccess2(10072, result);
                    break;
                case 10073:
                    listener.onSuccess2(10073, result);
                    break;
                case 10074:
                    listener.onSuccess2(10074, result);
                    break;
                case 10075:
                    listener.onSuccess2(10075, result);
                    break;
                case 10076:
                    listener.onSuccess2(10076, result);
                    break;
                case 10077:
                    listener.onSuccess2(10077, result);
                    break;
                case 10078:
                    listener.onSuccess2(10078, result);
                    break;
                case 10079:
                    listener.onSuccess2(10079, result);
                    break;
                case 10080:
                    listener.onSuccess2(10080, result);
                    break;
                case 10081:
                    listener.onSuccess2(10081, result);
                    break;
                case 10082:
                    listener.onSuccess2(10082, result);
                    break;
                case 10083:
                    listener.onSuccess2(10083, result);
                    break;
                case 10084:
                    listener.onSuccess2(10084, result);
                    break;
                case 10085:
                    listener.onSuccess2(10085, result);
                    break;
                case 10086:
                    listener.onSuccess2(10086, result);
                    break;
                case 10087:
                    listener.onSuccess2(10087, result);
                    break;
                case 10088:
                    listener.onSuccess2(10088, result);
                    break;
                case 10089:
                    listener.onSuccess2(10089, result);
                    break;
                case 10097:
                    listener.onSuccess2(10097, result);
                    break;
                case 10098:
                    listener.onSuccess2(10098, result);
                    break;
                case 10100:
                    listener.onSuccess2(10100, result);
                    break;
                case 10101:
                    listener.onSuccess2(10101, result);
                    break;
                case 10105:
                    listener.onSuccess2(10105, result);
                    break;
                case 10107:
                    listener.onSuccess2(10107, result);
                    break;
                case 10108:
                    listener.onSuccess2(10108, result);
                    break;
                case 10109:
                    listener.onSuccess2(10109, result);
                    break;
                case 10110:
                    listener.onSuccess2(10110, result);
                    break;
                case 10111:
                    listener.onSuccess2(10111, result);
                    break;
                case 10112:
                    listener.onSuccess2(10112, result);
                    break;
                case 10113:
                    listener.onSuccess2(10113, result);
                    break;
                case 10114:
                    listener.onSuccess2(10114, result);
                    break;
                case 10115:
                    listener.onSuccess2(10115, result);
                    break;
                case 10116:
                    listener.onSuccess2(10116, result);
                    break;
                case 10117:
                    listener.onSuccess2(10117, result);
                    break;
                case 10118:
                    listener.onSuccess2(10118, result);
                    break;
                case 10120:
                    listener.onSuccess2(10120, result);
                    break;
                // This case is out of numeric order, which has no effect on matching. It is the
                // code that getStarOfScheming sends.
                case 10102:
                    listener.onSuccess2(10102, result);
                    break;
                // A code with no case ends here. The body has already been read, and no callback
                // fires, so the caller hears nothing about that reply.
                default:
                    break;
            }
        }

        // There is no code filter on the error path. The code and message of any failed request
        // pass unchanged to onFailure.
        @Override
        public void onError2(int code, String msg) {
            listener.onFailure(code, msg);
        }

    };

    /**
     * There is no setter for the handler. To send results somewhere else, build a new BuyerApi.
     */
    public BuyerApi(ResultHandler listener) {
        this.listener = listener;
    }

    /**
     * 订单取消
     */
    public void cancelOrder(String userId, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("order_id", orderId);
        LogUtils.e(map.toString());
        // Order actions all send the same pair of fields, user_id and order_id. They differ only
        // by endpoint and code, here 10059, so the handler can tell a cancel reply from a refund
        // (10060) or a confirm (10061).
        HttpHelper
                .getInstance()
                .postForm("http://203.0.113.10/admin/goods_order_cancel.shtml",
                        map, 10059, responseHandler);
    }

    /**
     * 订单退款
     */
    public void refundOrder(String userId, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("order_id", orderId);
        LogUtils.e(map.toString());
        HttpHelper
                .getInstance()
                .postForm("http://203.0.113.10/admin/buyer/order_form_refund.shtml",
                        map, 10060, responseHandler);
    }

    /**
     * 订单确定收货
     */
    public void confirmOrder(String userId, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("order_id", orderId);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10/admin/buyer/goods_order_cofirm.shtml",
                map, 10061, responseHandler);
    }

    /**
     * 订单详情
     */
    public void viewOrder(String userId, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("order_id", orderId);
        LogUtils.e(map.toString());
        // This sends the same fields to the same endpoint as getGoodsOrderView, but with 10062
        // instead of 10112. Two screens can load the same order detail and still tell the replies
        // apart.
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/goods_order_view.shtml",
                map, 10062, responseHandler);
    }

    /**
     * 完成订单
     */
    public void completeOrder(String userId, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("order_id", orderId);
        LogUtils.e(map.toString());
        // Completing an order is a separate endpoint from confirming receipt, and its replies
        // carry 10063.
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/buyer_over.shtml",
                map, 10063, responseHandler);
    }

    /**
     * 我的买家 查看需转达的事列表
     */
    public void listNeedHelp(String userId, String state) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("state", state);
        LogUtils.e(map.toString());
        // listNeedHelp and listRlNeedHelp send the same two fields, user_id and state. They differ
        // only in endpoint and in code, 10064 versus 10065.
        HttpHelper.getInstance()
                .postForm("http://203.0.113.10//admin/buyer/my_fb_needhelp.shtml",
                        map, 10064, responseHandler);
    }

    /**
     * 我的卖家 查看需转达的事列表
     */
    public void listRlNeedHelp(String userId, String state) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("state", state);
        LogUtils.e(map.toString());
        HttpHelper.getInstance()
                .postForm("http://203.0.113.10//admin/buyer/my_rl_needhelp.shtml",
                        map, 10065, responseHandler);
    }

    /**
     * 更改需转达的事列表
     */
    public void updateNeedHelp(String id, String state, String type) {
        // Updates address one item by its id, not by user. type travels along so the server can
        // tell which list the id belongs to, and the same pair of fields is used by deleteNeedHelp
        // with code 10067.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("state", state);
        map.put("type", type);
        LogUtils.e(map.toString());
        HttpHelper.getInstance()
                .postForm("http://203.0.113.10//admin/buyer/needhelp_update.shtml",
                        map, 10066, responseHandler);
    }

    /**
     * 删除需转达的事列表
     */
    public void deleteNeedHelp(String id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        LogUtils.e(map.toString());
        HttpHelper.getInstance()
                .postForm("http://203.0.113.10//admin/buyer/needhelp_delete.shtml",
                        map, 10067, responseHandler);
    }

    /**
     * 查看需转达的事详情
     */
    public void getNeedHelpDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        LogUtils.e(map.toString());
        // The general detail view uses 10069. The buyer-side and seller-side detail views further
        // down use 10108 and 10109.
        HttpHelper.getInstance()
                .postForm("http://203.0.113.10//admin/buyer/needhelp_see.shtml",
                        map, 10069, responseHandler);
    }

    /**
     * 我的买家 --活动 我参加的活动
     */
    public void getClubActivities(String userId) {
        Map<String, String> map = new HashMap<>();
        // The key here is "userId" in camel case, unlike "user_id" in the other methods. Field
        // names must match exactly what each endpoint reads, so they cannot be made uniform here
        // alone.
        map.put("userId", userId);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/myClubActivity.htm",
                map, 10070, responseHandler);
    }

    /**
     * 获取用户信息
     */
    public void fetchUserInfo(String userId, String token, String device_id,
                              String verify) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("token", token);
        map.put("device_id", device_id);
        // device_type is always the literal "Android", whatever the caller passes. The verify
        // argument goes out as a request header named "verify", not as a form field. Unlike most
        // methods, this map is not passed to LogUtils.e before sending.
        map.put("device_type", "Android");
        HttpHelper
                .getInstance()
                .postFormWithHeader(
                        "http://203.0.113.10//app/buyer/getUserMsg.htm", map,
                        "verify", verify, 10071,
                        responseHandler);
    }

    /**
     * 更新用户信息
     */
    public void saveUser(String userId, String token, String device_id,
                         String gender, String birthday, String trueName, String nickName,
                         String schoolId, Object img, Object student_card, String dormitory,
                         String interest, String sina_openid, String qq, String weiXin, String demand,
                         String verify) {
        // Values are typed Object because img and student_card may be non-string parts of a
        // multipart body. id_number is always sent as an empty string, whatever the caller holds.
        // The QQ value goes under the upper-case key "QQ".
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", userId);
        map.put("token", token);
        map.put("device_id", device_id);
        map.put("device_type", "Android");
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("true_name", trueName);
        map.put("nickName", nickName);
        map.put("id_number", "");
        map.put("schoolId", schoolId);
        map.put("img", img);
        map.put("student_card", student_card);
        map.put("dormitory", dormitory);
        map.put("interest", interest);
        map.put("sina_openid", sina_openid);
        map.put("QQ", qq);
        map.put("demand", demand);
        map.put("weiXin", weiXin);
        // Like fetchUserInfo, this attaches verify under the header name "verify" and tags the
        // reply with its own code, 10072.
        HttpHelper
                .getInstance()
                .postMultipartWithHeader(
                        "http://203.0.113.10//app/buyer/saveUser.htm", map,
                        "verify", verify, 10072,
                        responseHandler);
    }

    /**
     * 总榜
     */
    public void getTotalRank(String user_id, String school_id, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("school_id", school_id);
        map.put("type", type);
        LogUtils.e(map.toString());
        // getTotalRank and getDayRank send the same three fields, user_id, school_id and type.
        // Only the endpoint and the code differ, 10073 versus 10074.
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/total_rank.shtml", map,
                10073, responseHandler);
    }

    /**
     * 日榜
     */
    public void getDayRank(String user_id, String school_id, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("school_id", school_id);
        map.put("type", type);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/day_rank.shtml", map,
                10074, responseHandler);
    }

    /**
     * 周明星
     */
    public void getWeekStarRank() {
        // This takes no arguments, so it posts an empty string as a JSON body. The four star-rank
        // methods differ only in endpoint and in code, running 10075 through 10078.
        HttpHelper
                .getInstance()
                .postJson("http://203.0.113.10//admin/buyer/week_star_rank.shtml", "",
                        10075, responseHandler);
    }

    /**
     * 月明星
     */
    public void getMonthStarRank() {
        HttpHelper
                .getInstance()
                .postJson("http://203.0.113.10//admin/buyer/month_star_rank.shtml", "",
                        10076, responseHandler);
    }

    /**
     * 季度明星
     */
    public void getQuarterStarRank() {
        HttpHelper
                .getInstance()
                .postJson("http://203.0.113.10//admin/buyer/quarter_star_rank.shtml", "",
                        10077, responseHandler);
    }

    /**
     * 学期明星
     */
    public void getSemesterStarRank() {
        HttpHelper
                .getInstance()
                .postJson("http://203.0.113.10//admin/buyer/semester_star_rank.shtml", "",
                        10078, responseHandler);
    }

    /**
     * 点挚
     */
    public void getStarOfScheming(String star_type) {
        Map<String, String> map = new HashMap<String, String>();
        // type is always the fixed string "2", and only star_type comes from the caller. Replies
        // come back under 10102.
        map.put("type", "2");
        map.put("star_type", star_type);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/star_of_scheming.shtml", map,
                10102, responseHandler);
    }

    /**
     * 我的钱包
     */
    public void getMyWallet(String user_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        LogUtils.e(map.toString());
        // The only field sent is user_id, and the reply arrives as 10079.
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/my_wallet.shtml", map,
                10079, responseHandler);
    }

    /**
     * 店铺审核
     */
    public void getAuditingStore(String user_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/auditing_store.shtml",
                map,
                10080, responseHandler);
    }

    /**
     * 我的店铺
     */
    public void getMyStore(String user_id, String page, String pageSize) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("page", page);
        // page and pageSize are forwarded as given, with no parsing or range check. Any paging
        // arithmetic happens outside this class.
        map.put("pageSize", pageSize);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/my_store.shtml", map,
                10081, responseHandler);
    }

    /**
     * 提交支付宝支付
     */
    public void submitAlipayPayment(String payType, String order_num) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("payType", payType);
        map.put("order_num", order_num);
        LogUtils.e(map.toString());
        // The payment type and order number are form fields, and the reply code is 10083.
        // checkAlipayReturn below sends an empty body and answers as 10084.
        HttpHelper.getInstance().postForm("http://203.0.113.10//wap_alipay_submit.shtml", map,
                10083, responseHandler);
    }

    /**
     * 支付宝支付返回
     */
    public void checkAlipayReturn() {
        HttpHelper.getInstance().postJson("http://203.0.113.10//alipay_back.shtml", "",
                10084, responseHandler);
    }

    /**
     * 周榜
     */
    public void getWeekRank(String user_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        LogUtils.e(map.toString());
        // This uses 10082 although it is declared after the 10083 and 10084 methods. Codes do not
        // follow declaration order, so find a free code by scanning the switch, not the file.
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/week_rank.shtml", map,
                10082, responseHandler);
    }

    /**
     * 老师全列表
     */
    public void getTeacherAll() {
        // Like the star rankings, this posts an empty JSON body and takes no arguments. Replies
        // arrive as 10085.
        HttpHelper.getInstance().postJson("http://203.0.113.10//app/port/teacher_all.shtml", "",
                10085, responseHandler);
    }

    /**
     * 老师部分列表
     */
    public void getTeacherList(String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        LogUtils.e(map.toString());
        // Only type is sent, and the reply comes back as 10086, separate from the full list.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/port/teacher_list.shtml", map,
                10086, responseHandler);
    }

    /**
     * 查看老师信息
     */
    public void getTeacherInfo(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/port/teacher_info.shtml", map,
                10087, responseHandler);
    }

    /**
     * 点挚老师
     */
    public void selectTeacher(String user_id, String choose_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("choose_id", choose_id);
        LogUtils.e(map.toString());
        // selectTeacher and chooseTeacher both send user_id and choose_id. chooseTeacher adds
        // need, and their replies arrive as 10088 and 10089.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/port/teacher_select.shtml", map,
                10088, responseHandler);
    }

    /**
     * 选择老师
     */
    public void chooseTeacher(String user_id, String choose_id, String need) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("choose_id", choose_id);
        map.put("need", need);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/port/teacher_choose.shtml",
                map,
                10089, responseHandler);
    }

    /**
     * 意见反馈
     */
    public void saveOpinionFeedback(String id, String content) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("content", content);
        LogUtils.e(map.toString());
        // The feedback is keyed by id, not user_id, and the content is sent as given.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/user_opinionFeedback_save.htm",
                map,
                10097, responseHandler);
    }

    /**
     * 根据用户id获取用户信息
     */
    public void getUserInfo(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        LogUtils.e(map.toString());
        // The lookup is by id, and the reply arrives as 10098, separate from fetchUserInfo's
        // 10071.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/getUserInfo.htm", map,
                10098, responseHandler);
    }

    /**
     * 支付 提交表
     */
    public void submitLevelOrder(String user_id, String pay_money, String signkey, String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        map.put("pay_money", pay_money);
        map.put("signkey", signkey);
        map.put("type", type);
        // signkey is sent as an ordinary form field next to the amount. Like fetchUserInfo and
        // saveUser, this map is not passed to LogUtils.e before sending.
        HttpHelper.getInstance().postForm("http://203.0.113.10//wap/LevelOrder.shtml",
                map,
                10100, responseHandler);
    }

    /**
     * 更新用户金币
     */
    public void updateGold(String ID, String GOLD) {
        Map<String, String> map = new HashMap<String, String>();
        // The upper-case parameters go out under the lower-case keys "id" and "gold". The gold
        // value is sent as the caller's string, unchanged.
        map.put("id", ID);
        map.put("gold", GOLD);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/updateGold.htm", map,
                10101, responseHandler);
    }

    /**
     * 获取 征集小订单
     */
    public void getCourageList(String user_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        LogUtils.e(map.toString());
        // Only user_id is sent, and replies arrive as 10105.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/courage/courageALL_list.shtml",
                map,
                10105, responseHandler);
    }

    /**
     * 更新我的店铺
     */
    public void updateMyStore(String id, String storeName, String state, String imgId,
                              File img) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("store_name", storeName);
        map.put("state", state);
        map.put("img_id", imgId);
        map.put("img", img);
        LogUtils.e(map.toString());
        // This takes a File, while updateMyStoreImage takes an Object. Both send the same fields
        // to the same endpoint, and only the code tells their replies apart, 10107 versus 10113.
        HttpHelper.getInstance().postMultipart("http://203.0.113.10//admin/buyer/my_store_update.shtml", map,
                10107, responseHandler);
    }

    /**
     * 我的买家查看需转达的事 详情
     */
    public void getFbNeedHelpDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        LogUtils.e(map.toString());
        // This is sent as multipart even though the map holds only an id string. The seller-side
        // version below does the same with code 10109.
        HttpHelper.getInstance().postMultipart("http://203.0.113.10//admin/buyer/fb_needhelp_see.shtml", map,
                10108, responseHandler);
    }

    /**
     * 我的卖家查看需转达的事 详情
     */
    public void getRlNeedHelpDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postMultipart("http://203.0.113.10//admin/buyer/rl_needhelp_see.shtml", map,
                10109, responseHandler);
    }

    /**
     * 验证手机号码是否可用
     */
    public void checkMobileUsed(String mobile, String verify) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        LogUtils.e(map.toString());
        // The header name here is "verify_code", unlike the "verify" header that fetchUserInfo and
        // saveUser use. Each endpoint reads its own header name.
        HttpHelper
                .getInstance()
                .postFormWithHeader("http://203.0.113.10//app/is_use.htm", map,
                        "verify_code", verify, 10110,
                        responseHandler);
    }

    /**
     * 征集删除单个
     *
     * @param id   订单id
     * @param type 订单类型
     */
    public void deleteCourage(String id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        LogUtils.e(map.toString());
        // Deletion is by id and type without a user field. The reply arrives as 10111.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/courage/delete.shtml", map,
                10111, responseHandler);
    }

    /**
     * 订单详情
     *
     * @param userId  用户id
     * @param orderId 订单id
     */
    public void getGoodsOrderView(String userId, String orderId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userId);
        map.put("order_id", orderId);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/goods_order_view.shtml",
                map,
                10112, responseHandler);
    }

    /**
     * 更新我的店铺（带图片）
     */
    public void updateMyStoreImage(String id, String storeName, String state, String imgId,
                                   Object img) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("store_name", storeName);
        map.put("state", state);
        map.put("img_id", imgId);
        map.put("img", img);
        LogUtils.e(map.toString());
        // Same endpoint and fields as updateMyStore, but tagged 10113, so a screen that uses both
        // can route the replies separately.
        HttpHelper.getInstance().postMultipart("http://203.0.113.10//admin/buyer/my_store_update.shtml", map,
                10113, responseHandler);
    }

    /**
     * 我的店铺编辑UI
     */
    public void getMyStoreUpdateUI(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        LogUtils.e(map.toString());
        // Only the store id is sent, and the reply arrives as 10114.
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/my_store_updateUI.shtml",
                map,
                10114, responseHandler);
    }

    /**
     * 删除订单
     */
    public void deleteBuyerOrder(String order_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("order_id", order_id);
        LogUtils.e(map.toString());
        // Only order_id is sent, with no user_id. Replies arrive as 10115.
        HttpHelper.getInstance().postForm("http://203.0.113.10/admin/buyer/buyer_delete.shtml",
                map,
                10115, responseHandler);
    }

    /**
     * 通过用户id查找招募活动
     */
    public void getClubByUser(String user_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        LogUtils.e(map.toString());
        // The lookup is by user_id, and replies arrive as 10116.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/findByUser_club.htm", map,
                10116, responseHandler);
    }

    /**
     * 通过環信id查找
     */
    public void getUserByHuanxinId(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        LogUtils.e(map.toString());
        // The id value goes under the plain key "id", and replies arrive as 10117.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/findBy_HUANXIN_id.htm", map,
                10117, responseHandler);
    }

    /**
     * 更新信鸽推送token
     */
    public void updateXinGeToken(String id, String token) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("token", token);
        LogUtils.e(map.toString());
        // The push token is sent as an ordinary form field with the user id. Replies arrive as
        // 10118.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/update_xinGe.shtml", map,
                10118, responseHandler);
    }

    /**
     * 添加日金币
     */
    public void addDayReward(String user_id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", user_id);
        LogUtils.e(map.toString());
        // This sends only user_id and is tagged 10120, the highest code in the switch.
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/day_reward_add.shtml",
                map,
                10120, responseHandler);
    }

}
