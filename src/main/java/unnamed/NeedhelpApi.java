/*
 * Sends requests to a backend for help requests, help addresses, shipping addresses, the cart and
 * orders, and sends every reply back to one ResultHandler. Each public method fills a new
 * parameter map, logs it through LogUtils and posts it through the HttpHelper singleton with a
 * fixed integer code. The shared responseCallback reads the reply body and passes it to the
 * handler's onSuccess2 with that same code, so callers can tell replies apart only by the code.
 * Failures skip the switch and go to onFailure. The handler given to the constructor is the only
 * state shared by all calls, and no request depends on an earlier one.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Every method uses the same pattern: build a map, log it, post it with a code, and let
 * responseCallback route the reply. To add an endpoint, add a method here and add its code to the
 * switch in onResponse.
 */
public class NeedhelpApi {

    /**
     * Receives every success and failure. The shown code never reassigns it after the constructor,
     * so all requests made through one instance report to the same handler.
     */
    private ResultHandler listener;

    /**
     * The handler is stored without a null check. A null handler fails only later, when the first
     * reply or error is forwarded to it.
     */
    public NeedhelpApi(ResultHandler listener) {
        this.listener = listener;
    }

    // Forwards every response body to the listener under the request code it was sent with
    private ResultListener responseCallback = new ResultListener() {
        @Override
        public void onError2(int apicode, String errmsg) {
            listener.onFailure(apicode, errmsg);
        }

        @Override
        public void onResponse(int apicode, Response response) throws IOException {
            // OkHttp's ResponseBody.string() reads the whole body into memory and can be consumed
            // only once. The body is therefore read once here, and the string is reused for both
            // the log and the dispatch.
            String body = response.body().string();
            // Logging happens before the switch, so replies for codes that no case handles are
            // still written to the log.
            LogUtils.e("response", body);
            // Each case passes its own literal, which equals apicode, so the result is the same as
            // forwarding apicode itself. A code missing from this list, for example a request
            // tagged 10050, matches no case. Its reply is logged and then dropped, and neither
            // onSuccess2 nor onFailure is called. A new request code therefore needs a matching
            // case here.
            switch (apicode) {
                case 10016:
                    listener.onSuccess2(10016, body);
                    break;
                case 10017:
                    listener.onSuccess2(10017, body);
                    break;
                case 10018:
                    listener.onSuccess2(10018, body);
                    break;
                case 10010:
                    listener.onSuccess2(10010, body);
                    break;
                case 10096:
                    listener.onSuccess2(10096, body);
                    break;
                case 10019:
                    listener.onSuccess2(10019, body);
                    break;
                case 10020:
                    listener.onSuccess2(10020, body);
                    break;
                case 10021:
                    listener.onSuccess2(10021, body);
                    break;
                case 10022:
                    listener.onSuccess2(10022, body);
                    break;
                case 10024:
                    listener.onSuccess2(10024, body);
                    break;
                case 10023:
                    listener.onSuccess2(10023, body);
                    break;
                case 10029:
                    listener.onSuccess2(10029, body);
                    break;
                case 10030:
                    listener.onSuccess2(10030, body);
                    break;
                case 10032:
                    listener.onSuccess2(10032, body);
                    break;
                case 10035:
                    listener.onSuccess2(10035, body);
                    break;
                case 10037:
                    listener.onSuccess2(10037, body);
                    break;
                case 10038:
                    listener.onSuccess2(10038, body);
                    break;
                case 10039:
                    listener.onSuccess2(10039, body);
                    break;
                case 10040:
                    listener.onSuccess2(10040, body);
                    break;
                case 10041:
                    listener.onSuccess2(10041, body);
                    break;
                case 10042:
                    listener.onSuccess2(10042, body);
                    break;
                case 10045:
                    listener.onSuccess2(10045,body);
                    break;
                case 10046:
                    listener.onSuccess2(10046, body);
                    break;
                case 10047:
                    listener.onSuccess2(10047, body);
                    break;
                case 10048:
                    listener.onSuccess2(10048, body);
                    break;
                case 10057:
                    listener.onSuccess2(10057, body);
                    break;
                case 10058:
                    listener.onSuccess2(10058, body);
                    break;
            }
        }
    };


    /**
     * All nine arguments are sent as strings, including page and pageSize, so any paging
     * arithmetic belongs to the caller. The argument shcoolid is sent under the key school_id. The
     * reply comes back under code 10019.
     */
    public void queryNeedhelpList(String shcoolid, String needhelpType, String money,
                                  String needhelpReward, String needhelpRemindertime, String sex,
                                  String page, String pageSize, String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("school_id", shcoolid);
        params.put("needhelpType", needhelpType);
        params.put("money", money);
        params.put("needhelpReward", needhelpReward);
        params.put("needhelpRemindertime", needhelpRemindertime);
        params.put("sex", sex);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("user_id", user_id);
        // HashMap.toString gives no fixed key order, so the logged order can differ from the order
        // of the put calls.
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10/admin/buyer/needhelp_list.shtml", params, 10019, responseCallback);
    }

    //向注册账号发送验证码
    public void sendRegisterCode(String deviceId, String mobile) {
        // The map is typed Map<String, Object> because it is handed to postMultipart rather than
        // postForm.
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        // The device_type value "Android" is hard-coded here, in login and in finishRegister. The
        // caller supplies only the device id and mobile number.
        params.put("device_type", "Android");
        params.put("mobile", mobile);
        // Logs the JSON form of the map, which includes the device id and mobile number.
        LogUtils.e(new JSONObject(params).toString());
        HttpHelper.getInstance().postMultipart("http://203.0.113.10/app/send_register_code.htm", params, 10016, responseCallback);
    }

    //登录
    public void login(String deviceId, String password, String userName) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("device_type", "Android");
        params.put("password", password);
        params.put("userName", userName);
        // A copy is made so the password can be removed from the log alone. Removing it from
        // params would send the login request without a password.
        Map<String, Object> logged = new HashMap<>(params);
        logged.remove("password");
        LogUtils.e(logged.toString());
        // The reply is delivered under code 10018, even though this method is declared after
        // sendRegisterCode (10016).
        HttpHelper.getInstance().postMultipart("http://203.0.113.10/app/iskyshop_user_login.htm", params, 10018, responseCallback);
    }

    //填写信息完成注册
    public void finishRegister(String deviceId, String mobile, String password, String verifyCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("device_type", "Android");
        params.put("mobile", mobile);
        // The value "mobile" for type is hard-coded. The mobile number itself goes in the separate
        // mobile key.
        params.put("type", "mobile");
        params.put("password", password);
        params.put("verify_code", verifyCode);
        // Uses the same copy-then-remove step as login, so the request still carries the password
        // while the JSON log does not.
        Map<String, Object> logged = new HashMap<>(params);
        logged.remove("password");
        LogUtils.e(new JSONObject(logged).toString());
        HttpHelper.getInstance().postMultipart("http://203.0.113.10/app/register_finish.htm", params, 10017, responseCallback);
    }

    /**
     * Unlike registration, this request carries no device fields. It pairs the mobile number with
     * a verification code and goes out as a form post under code 10096.
     */
    public void updatePassword(String mobile, String password, String verifyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("verify_code", verifyCode);
        params.put("password", password);
        Map<String, String> logged = new HashMap<>(params);
        // Only the logged copy loses the password. The verification code and mobile number still
        // appear in the log.
        logged.remove("password");
        LogUtils.e(logged.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10/app/app_update_password.htm", params, 10096, responseCallback);
    }

    /**
     * The type argument is sent unchanged. listHelpAddresses sends the same type key alongside
     * user_id.
     */
    public void addHelpAddress(String user_id, String address, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("address", address);
        params.put("type", type);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/helpAddress_inser.shtml", params, 10020, responseCallback);
    }

    /**
     * The id selects the stored row to change. The other three fields use the same keys as
     * addHelpAddress.
     */
    public void updateHelpAddress(String id, String user_id, String address, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("user_id", user_id);
        params.put("address", address);
        params.put("type", type);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/helpAddress_update.shtml", params, 10021, responseCallback);
    }

    /**
     * Sends only the row id, with no user_id, under code 10022.
     */
    public void deleteHelpAddress(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/helpAddress_delete.shtml", params, 10022, responseCallback);
    }

    /**
     * The parameter order here is (type, user_id), the reverse of addHelpAddress where user_id
     * comes first. Because both are Strings, swapping them at a call site still compiles.
     */
    public void listHelpAddresses(String type, String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("type", type);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/helpAddress_list.shtml", params, 10024, responseCallback);
    }

    /**
     * Each of the sixteen strings is copied under a key spelled exactly like its parameter,
     * including receit_address_id. The amounts goods_money and money, and the payment fields
     * out_trade_no and prestr, are passed through without parsing or checking. The reply arrives
     * under code 10023.
     */
    public void insertNeedhelp(String needhelpType,String school_id,String initiator,
                               String receipt_phone,String receit_address_id,String helpme_type,
                String pickup_phone,String pickup_address_id,String goods_type,String needhelpRemindertime,
                           String needhelpReward, String needhelpContent,String goods_money, String money,
                           String out_trade_no,String prestr) {
        Map<String, String> map = new HashMap<>();
        map.put("needhelpType",needhelpType);
        map.put("school_id",school_id);
        map.put("initiator",initiator);
        map.put("receipt_phone",receipt_phone);
        map.put("receit_address_id",receit_address_id);
        map.put("helpme_type",helpme_type);
        map.put("pickup_phone",pickup_phone);
        map.put("pickup_address_id",pickup_address_id);
        map.put("goods_type",goods_type);
        map.put("needhelpRemindertime",needhelpRemindertime);
        map.put("needhelpReward",needhelpReward);
        map.put("needhelpContent",needhelpContent);
        map.put("goods_money",goods_money);
        map.put("money",money);
        map.put("out_trade_no",out_trade_no);
        map.put("prestr",prestr);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/needhelp_insert.shtml", map, 10023, responseCallback);
    }

    /**
     * Requests the cart for one user. The reply arrives under code 10029.
     */
    public void loadCart(String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10/app/goods_cart1_1.shtml", params, 10029, responseCallback);
    }

    /**
     * cart_ids is a single string, so joining several ids into one value is left to the caller.
     */
    public void removeCartGoods(String cart_ids) {
        Map<String, String> params = new HashMap<>();
        params.put("cart_ids", cart_ids);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10/app/remove_goods_cart.shtml", params, 10030, responseCallback);
    }

    /**
     * The count is sent as text and not checked here, so zero or a negative value reaches the
     * server as given.
     */
    public void adjustCartCount(String cart_id, String count, String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("cart_id", cart_id);
        params.put("count", count);
        params.put("user_id", user_id);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/cart_count_adjust.shtml", params, 10032, responseCallback);
    }

    //submit cart
    public void submitCart(String user_id, String token, List<Map<String, Object>> list, String reward_type) {
        // The content key holds the caller's list itself. When the map is serialized, org.json
        // turns the list into a JSON array and each map into a JSON object. For example, a list of
        // two maps becomes a two-element array under content.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("token", token);
        params.put("content", list);
        params.put("reward_type", reward_type);
        // The body is serialized before the logged copy is made, so the token stays in the posted
        // JSON.
        String body = new JSONObject(params).toString();
        // The copy is shallow: the content list is shared with params, and only the token key is
        // removed from the copy.
        Map<String, Object> logged = new HashMap<>(params);
        logged.remove("token");
        LogUtils.e(new JSONObject(logged).toString());
        // Unlike the form methods, this sends the prepared JSON string through postJson, under
        // code 10035.
        HttpHelper.getInstance().postJson("http://203.0.113.10//app/goods_cart2_1.shtml", body, 10035, responseCallback);
    }

    /**
     * Uses a different endpoint and code (10037) from listHelpAddresses, so shipping addresses and
     * help addresses come back as separate replies.
     */
    public void listAddresses(String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/addressList.shtml", params, 10037, responseCallback);
    }

    /**
     * The whole location goes in the single string area_info. This method does not split or check
     * it.
     */
    public void addAddress(String user_id, String name, String mobile, String area_info) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("area_info", area_info);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/address_add.shtml", params, 10038, responseCallback);
    }

    /**
     * Sends the same keys as addAddress plus the row id. The reply arrives under code 10039.
     */
    public void updateAddress(String id, String user_id, String name, String mobile, String area_info) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("user_id", user_id);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("area_info", area_info);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/address_update.shtml", params, 10039, responseCallback);
    }

    /**
     * Like deleteHelpAddress, this sends only the id, but it uses its own endpoint and code,
     * 10040.
     */
    public void deleteAddress(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        LogUtils.e(params.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/address_delete.shtml", params, 10040, responseCallback);
    }

    //提交订单
    public void checkoutCart(String user_id, String store_id, String addr_id, String cart_ids,
                             String payType, String reward_type) {
        Map<String, String> map = new HashMap();
        map.put("user_id", user_id);
        map.put("store_id", store_id);
        map.put("addr_id", addr_id);
        map.put("cart_ids", cart_ids);
        // The value "android" here is lower-case, while the register and login requests send
        // device_type as "Android".
        map.put("order_type", "android");
        map.put("payType", payType);
        map.put("reward_type", reward_type);
        LogUtils.e(map.toString());
        new JSONObject(map).toString();
        // Only the map is posted, as a form, under code 10041.
        HttpHelper.getInstance().postForm("http://203.0.113.10//app/goods_cart3.shtml", map, 10041, responseCallback);
    }

    public void queryOrders(String user_id, String order_status) {
        // A raw Map is used here, but only String values are put into it, just as in the typed
        // maps.
        Map map = new HashMap();
        map.put("user_id", user_id);
        map.put("order_status", order_status);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/goods_order.shtml", map, 10042, responseCallback);
    }

    /**
     * Fetches a single help request by id. The reply arrives under code 10057.
     */
    public void getNeedhelpDetail(String id) {
        Map map = new HashMap();
        map.put("id", id);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/needhelp_see.shtml", map, 10057, responseCallback);
    }

    /**
     * Sends the help request id with the user id. The reply arrives under code 10058.
     */
    public void needhelpRelation(String id, String user_id) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("user_id", user_id);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/needhelp_rl.shtml", map, 10058, responseCallback);
    }

    /**
     * Shares the common keys of insertNeedhelp (needhelpType, school_id, initiator, receipt_phone,
     * needhelpReward, needhelpContent, money, out_trade_no, prestr) and adds witness_msg,
     * rule_description, contact_information, jzwl and ed_time. All values are sent unchanged under
     * code 10045.
     */
    public void insertWitnessFuture(String needhelpType, String school_id, String initiator, String receipt_phone,
                                    String witness_msg, String rule_description, String needhelpReward, String needhelpContent,
                                    String contact_information, String money, String jzwl, String ed_time, String out_trade_no, String prestr) {
        Map<String, String> map = new HashMap<>();
        map.put("needhelpType", needhelpType);
        map.put("school_id", school_id);
        map.put("initiator", initiator);
        map.put("receipt_phone", receipt_phone);
        map.put("witness_msg", witness_msg);
        map.put("rule_description", rule_description);
        map.put("contact_information", contact_information);
        map.put("needhelpReward", needhelpReward);
        map.put("needhelpContent", needhelpContent);
        map.put("money", money);
        map.put("jzwl", jzwl);
        map.put("ed_time", ed_time);
        map.put("out_trade_no", out_trade_no);
        map.put("prestr", prestr);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/witness_future_insert.shtml", map, 10045, responseCallback);
    }

    /**
     * Builds the same common key set as the other insert methods, with accompany,
     * needhelpRemindertime, ed_time and jhtx added. The reply arrives under code 10046.
     */
    public void insertPlanReminder(String needhelpType, String school_id, String initiator, String needhelpContent,
                                   String receipt_phone, String accompany, String needhelpRemindertime,
                                   String ed_time,String needhelpReward,String money,String jhtx,String out_trade_no,String prestr){
        Map<String, String> map = new HashMap<>();
        map.put("needhelpType",needhelpType);
        map.put("school_id",school_id);
        map.put("needhelpContent",needhelpContent);
        map.put("initiator",initiator);
        map.put("receipt_phone",receipt_phone);
        map.put("accompany",accompany);
        map.put("needhelpRemindertime",needhelpRemindertime);
        map.put("ed_time",ed_time);
        map.put("needhelpReward",needhelpReward);
        map.put("money",money);
        map.put("jhtx",jhtx);
        map.put("out_trade_no",out_trade_no);
        map.put("prestr",prestr);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/planreminder_insert.shtml",map,10046,responseCallback);
    }

    /**
     * Adds originating, destination, game_id and wnbb to the common keys. Every value is copied
     * under a key named like its parameter and posted under code 10047.
     */
    public void insertUniversalHelp(String needhelpType,String school_id,String initiator,String receipt_phone,
                                    String needhelpContent,String originating,String destination,String needhelpRemindertime,
                                    String game_id,String needhelpReward,String money,String wnbb,String ed_time,String out_trade_no,String prestr){
        Map<String, String> map = new HashMap<>();
        map.put("needhelpType",needhelpType);
        map.put("school_id",school_id);
        map.put("initiator",initiator);
        map.put("receipt_phone",receipt_phone);
        map.put("needhelpContent",needhelpContent);
        map.put("originating",originating);
        map.put("destination",destination);
        map.put("needhelpRemindertime",needhelpRemindertime);
        map.put("game_id",game_id);
        map.put("needhelpReward",needhelpReward);
        map.put("money",money);
        map.put("wnbb",wnbb);
        map.put("ed_time",ed_time);
        map.put("out_trade_no",out_trade_no);
        map.put("prestr",prestr);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/universal_help_insert.shtml",map,10047,responseCallback);
    }

    /**
     * Adds pickup_phone, witness_msg, qgcd and ed_time to the common keys. The reply arrives under
     * code 10048, the last code in the switch.
     */
    public void insertEmotionalTransmission(String needhelpType,String school_id,String initiator,String receipt_phone,String pickup_phone,
                                            String needhelpContent,String witness_msg,String needhelpReward,String money,String qgcd,String ed_time,String out_trade_no,String prestr){
        Map<String, String> map = new HashMap<>();
        map.put("needhelpType",needhelpType);
        map.put("school_id",school_id);
        map.put("initiator",initiator);
        map.put("receipt_phone",receipt_phone);
        map.put("pickup_phone",pickup_phone);
        map.put("needhelpContent",needhelpContent);
        map.put("witness_msg",witness_msg);
        map.put("needhelpReward",needhelpReward);
        map.put("money",money);
        map.put("qgcd",qgcd);
        map.put("ed_time",ed_time);
        map.put("out_trade_no",out_trade_no);
        map.put("prestr",prestr);
        LogUtils.e(map.toString());
        HttpHelper.getInstance().postForm("http://203.0.113.10//admin/buyer/emotional_transmission_insert.shtml",map,10048,responseCallback);
    }
}
