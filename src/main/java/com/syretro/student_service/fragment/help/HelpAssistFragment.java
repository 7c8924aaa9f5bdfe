/*
 * Lets the user publish a help request of one of four kinds, picked from a grid that decides which
 * input panel is visible. When a positive amount is entered, the user pays through a web page
 * before the request is published. A submit click checks the current kind's fields in order. It
 * then either publishes at once through NeedhelpApi, or asks BuyerApi for a payment order keyed by
 * orderSn. That reply (request 10100) stores the trade number and prestr and loads the pay URL
 * into the web view, where the payment SDK watches each URL and reports its result to
 * payResultHandler, which publishes the same fields again with the trade data only on code 9000.
 */
package com.syretro.student_service.fragment.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.GridTypeBean;
import com.syretro.student_service.bean.PayBean;
import com.syretro.student_service.widget.CustomGridView;
import com.syretro.student_service.widget.MyWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.DateTimePicker;
import unnamed.EditTextUtils;
import unnamed.GridTypeAdapter;
import com.alipay.sdk.util.H5PayResultModel;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.NeedhelpApi;
import unnamed.SignUtils;
import unnamed.RequestCallback;
import unnamed.UserPreferences;

/**
 * 功能：协助支付页面
 */
public class HelpAssistFragment extends BaseFragment implements RequestCallback {
    /**
     * The four panel fields are bound to ids in a different order from their names. showPanel
     * works through the field names, so position 0 shows llHelp1, which is the view with id
     * ll_help_3.
     */
    @BindView(R.id.ll_help_1)
    LinearLayout llHelp4;
    @BindView(R.id.ll_help_2)
    LinearLayout llHelp2;
    @BindView(R.id.ll_help_3)
    LinearLayout llHelp1;
    @BindView(R.id.ll_help_4)
    LinearLayout llHelp3;
    @BindView(R.id.gv_first)
    CustomGridView gvFirst;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.et_game_name)
    EditText etGameName;
    @BindView(R.id.et_game_id)
    EditText etGameId;
    @BindView(R.id.et_lv)
    EditText etLv;
    @BindView(R.id.et_cell)
    EditText etCell;
    @BindView(R.id.et_start_address)
    EditText etStartAddress;
    @BindView(R.id.et_end_address)
    EditText etEndAddress;
    @BindView(R.id.et_company_item)
    EditText etCompanyItem;
    @BindView(R.id.et_cell_x)
    EditText etCellX;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_reward)
    EditText etReward;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_start_time)
    TextView tvStartTimeInfo;
    @BindView(R.id.tv_pickup_time)
    TextView tvPickupTime;
    @BindView(R.id.tv_time)
    TextView tvStartTime;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    /**
     * Made visible by loadPayPage once a pay URL arrives; its navigation then goes through
     * PayUrlWebViewClient.
     */
    @BindView(R.id.wv_web)
    MyWebView mWeb;
    @BindView(R.id.et_cell3)
    EditText etCell3;

    /**
     * Rebuilt by showTimePicker on every time-field click, so it always writes into the TextView
     * clicked last; onViewClicked calls show() right after building it.
     */
    private DateTimePicker timePicker;
    private NeedhelpApi orderRequester;
    private BuyerApi payManager;

    /**
     * Sent as text as the first argument of every insertUniversalHelp call; nothing in this class
     * changes it from 1.
     */
    private int userRole = 1;

    /**
     * Set from the grid position plus one. payResultHandler reads it when the payment result
     * arrives, not when payment started, to choose which fields to publish.
     */
    private int serviceType = 1; // 1:手游开黑 2：校园拼车 3：陪伴 4：问答

    /**
     * Created once in initView and reused by every payment request, both as the order number and
     * as the key SignUtils.encrypt uses with the amount.
     */
    private String orderSn = "";
    private GridTypeAdapter helpAdapter = null;
    private List<GridTypeBean> gridTypes = null;
    /**
     * Both stay empty until a successful 10100 reply fills them; only the post-payment publish
     * sends them, and the direct publish sends empty strings in those places.
     */
    private String outTradeNo = "";
    private String payPrestr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_add_assist;
    }

    @Override
    protected void initView(View view) {
        // Both helpers take this fragment as their callback, so their replies come back through
        // onSuccess2 or onFailure tagged with a request code.
        payManager = new BuyerApi(this);
        orderRequester = new NeedhelpApi(this);
        orderSn = SignUtils.createKey();
        EditTextUtils.limitInput(etMoney);
        // Also selects the first kind, so serviceType is 1 and panel 0 shows before any click.
        initGridTypes();
    }

    /**
     * 初始化菜单
     */
    private void initGridTypes() {
        // List order fixes the kind: positions 0 to 3 become serviceType 1 to 4. Only the first
        // entry starts selected, matching the reset at the end of this method.
        gridTypes = new ArrayList<>();
        gridTypes.add(new GridTypeBean("手游开黑", R.mipmap.p05_09, true));
        gridTypes.add(new GridTypeBean("校园拼车", R.mipmap.p05_10, false));
        gridTypes.add(new GridTypeBean("陪伴", R.mipmap.p05_11, false));
        gridTypes.add(new GridTypeBean("问答", R.mipmap.p05_12, false));
        helpAdapter = new GridTypeAdapter(gridTypes);
        gvFirst.setAdapter(helpAdapter);
        gvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the clicked entry as selected and redraws the grid; the loop runs to
                // the adapter's count, which is the size of gridTypes.
                if (CollectionUtils.hasItems(gridTypes)) {
                    for (int i = 0; i < parent.getCount(); i++) {
                        if (position == i) {
                            gridTypes.get(i).setSelect(true);
                        } else {
                            gridTypes.get(i).setSelect(false);
                        }
                    }
                    helpAdapter.notifyDataSetChanged();
                }
                showPanel(position);
                // For example, tapping the third cell (position 2) sets serviceType 3, which
                // submitByType sends to submitCompanion.
                switch (position) {
                    case 0:
                        serviceType = 1;
                        break;
                    case 1:
                        serviceType = 2;
                        break;
                    case 2:
                        serviceType = 3;
                        break;
                    case 3:
                        serviceType = 4;
                        break;
                }
            }
        });
        // Resets kind and panel together so the first state matches the preselected grid entry.
        serviceType = 1;
        showPanel(0);
    }

    private void showPanel(int position) {
        // Exactly one panel ends VISIBLE and the other three GONE; a position outside 0 to 3
        // leaves every panel as it was.
        switch (position) {
            case 0:
                llHelp1.setVisibility(View.VISIBLE);
                llHelp2.setVisibility(View.GONE);
                llHelp3.setVisibility(View.GONE);
                llHelp4.setVisibility(View.GONE);
                break;
            case 1:
                llHelp1.setVisibility(View.GONE);
                llHelp2.setVisibility(View.VISIBLE);
                llHelp3.setVisibility(View.GONE);
                llHelp4.setVisibility(View.GONE);
                break;
            case 2:
                llHelp1.setVisibility(View.GONE);
                llHelp2.setVisibility(View.GONE);
                llHelp3.setVisibility(View.VISIBLE);
                llHelp4.setVisibility(View.GONE);
                break;
            case 3:
                llHelp1.setVisibility(View.GONE);
                llHelp2.setVisibility(View.GONE);
                llHelp3.setVisibility(View.GONE);
                llHelp4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 跟据种类跳转到方法
     */
    private void submitByType() {
        // Any serviceType outside 1 to 4 makes a submit click do nothing.
        switch (serviceType) {
            case 1:
                submitGame();
                break;
            case 2:
                submitCarpool();
                break;
            case 3:
                submitCompanion();
                break;
            case 4:
                submitQuestion();
                break;
        }
    }

    private double parseMoney(String money) {
        // Empty text counts as 0; anything else goes through Double.parseDouble, so "12.5" gives
        // 12.5, and text that is not a number throws NumberFormatException.
        return CollectionUtils.isEmpty(money) ? 0 : Double.parseDouble(money);
    }

    /**
     * 提交问答
     */
    private void submitQuestion() {
        // Checks run top to bottom and stop at the first failure with a toast. A positive amount
        // asks for payment instead of publishing; an empty amount or "0" publishes straight away.
        if (CollectionUtils.isEmpty(etDesc.getText().toString())) {
            ToastUtils.showShort("请输入问题描述");
        } else if (CollectionUtils.isEmpty(tvOverTime.getText().toString())) {
            ToastUtils.showShort("请选择结束时间");
        } else if (CollectionUtils.isNotEmpty(etMoney.getText().toString()) && parseMoney(etMoney.getText().toString()) > 0) {
            payManager.submitLevelOrder(getUserPhone(),
                    SignUtils.encrypt(etMoney.getText().toString().trim(), orderSn), orderSn, "9");
        } else {
            // Arguments are positional and shared by all four kinds; slots this kind doesn't use
            // (contact, both addresses, time, game id) get empty strings, and the last two stay
            // empty because nothing has been paid.
            orderRequester.insertUniversalHelp("" + userRole, getUserId(), getUserPhone(), "",
                    etDesc.getText().toString(), "", "", "",
                    "", etReward.getText().toString(), etMoney.getText().toString(), ""
                            + serviceType, getEndTime(), "", "");
        }
    }

    /**
     * 提交校园拼车
     */
    private void submitCarpool() {
        // Same flow as submitQuestion, with the addresses, contact phone and pickup time checked
        // before the end time.
        if (CollectionUtils.isEmpty(etStartAddress.getText().toString())) {
            ToastUtils.showShort("请输入始发地");
        } else if (CollectionUtils.isEmpty(etEndAddress.getText().toString())) {
            ToastUtils.showShort("请输入目的地");
        } else if (!CollectionUtils.isPhoneNumber(etCell.getText().toString().trim())) {
            // The phone check runs on trimmed text, and the trimmed value is also what gets
            // published.
            ToastUtils.showShort("请输入正确的联系电话");
        } else if (CollectionUtils.isEmpty(tvPickupTime.getText().toString())) {
            ToastUtils.showShort("请选择拼车时间");
        } else if (CollectionUtils.isEmpty(tvOverTime.getText().toString())) {
            ToastUtils.showShort("请选择结束时间");
        } else if (CollectionUtils.isNotEmpty(etMoney.getText().toString()) && parseMoney(etMoney.getText().toString()) > 0) {
            // Only the payment order is requested here; publishing waits for payResultHandler to
            // see code 9000.
            payManager.submitLevelOrder(getUserPhone(),
                    SignUtils.encrypt(etMoney.getText().toString().trim(), orderSn), orderSn, "9");
        } else {
            orderRequester.insertUniversalHelp("" + userRole, getUserId(), getUserPhone(), etCell.getText().toString().trim(),
                    "", etStartAddress.getText().toString(), etEndAddress.getText().toString(), tvPickupTime.getText().toString(),
                    "", etReward.getText().toString(), etMoney.getText().toString(), ""
                            + serviceType, getEndTime(), "", "");
        }
    }

    /**
     * 提交游戏
     */
    private void submitGame() {
        // Checks name, id, level, start time, end time and then contact phone, in that order,
        // stopping at the first gap.
        if (CollectionUtils.isEmpty(etGameName.getText().toString())) {
            ToastUtils.showShort("请输入游戏名称");
        } else if (CollectionUtils.isEmpty(etGameId.getText().toString())) {
            ToastUtils.showShort("请输入游戏ID");
        } else if (CollectionUtils.isEmpty(etLv.getText().toString().trim())) {
            ToastUtils.showShort("请输入对方游戏等级或段位");
        } else if (CollectionUtils.isEmpty(tvStartTimeInfo.getText().toString())) {
            ToastUtils.showShort("请选择开始时间");
        } else if (CollectionUtils.isEmpty(tvOverTime.getText().toString())) {
            ToastUtils.showShort("请选择结束时间");
        } else if (!CollectionUtils.isPhoneNumber(etCell3.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的联系电话");
        } else if (CollectionUtils.isNotEmpty(etMoney.getText().toString()) && parseMoney(etMoney.getText().toString()) > 0) {
            // Here the amount is encrypted untrimmed, while the other three kinds trim it first.
            payManager.submitLevelOrder(getUserPhone(),
                    SignUtils.encrypt(etMoney.getText().toString(), orderSn), orderSn, "9");
        } else {
            orderRequester.insertUniversalHelp("" + userRole, getUserId(), getUserPhone(), etCell3.getText().toString().trim(),
                    etGameName.getText().toString(),
                    "", "", tvStartTimeInfo.getText().toString(), etGameId.getText().toString(),
                    etReward.getText().toString(), etMoney.getText().toString(), ""
                            + serviceType, getEndTime(), "", "");
        }
    }

    /**
     * 提交陪伴
     */
    private void submitCompanion() {
        // The companion kind reads its start time from tvStartTime (view tv_time), not from
        // tvStartTimeInfo, which the game kind uses.
        if (CollectionUtils.isEmpty(etCompanyItem.getText().toString())) {
            ToastUtils.showShort("请输入陪伴事项");
        } else if (!CollectionUtils.isPhoneNumber(etCellX.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的联系方式");
        } else if (CollectionUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.showShort("请选择开始时间");
        } else if (CollectionUtils.isEmpty(tvOverTime.getText().toString())) {
            ToastUtils.showShort("请选择结束时间");
        } else if (CollectionUtils.isNotEmpty(etMoney.getText().toString()) && parseMoney(etMoney.getText().toString()) > 0) {
            payManager.submitLevelOrder(getUserPhone(),
                    SignUtils.encrypt(etMoney.getText().toString().trim(), orderSn), orderSn, "9");
        } else {
            // The companion item goes in the same slot as the game name and question text, and the
            // start time in the slot the carpool pickup time uses.
            orderRequester.insertUniversalHelp("" + userRole, getUserId(), getUserPhone(), etCellX.getText().toString().trim(),
                    etCompanyItem.getText().toString(), "", "",
                    tvStartTime.getText().toString(), "", etReward.getText().toString(), etMoney.getText().toString(), ""
                            + serviceType, getEndTime(), "", "");
        }
    }

    /**
     * 获取结束时间
     */
    private String getEndTime() {
        // Shared by every kind; the picker fills this text as year-month-day hour:minute.
        return tvOverTime.getText().toString();
    }

    private String getAccountToken() {
        return new UserPreferences(getActivity()).getToken();
    }

    /**
     * Each call builds a new UserPreferences from getActivity() and reads the value again; nothing
     * is cached here.
     */
    private String getUserId() {
        return new UserPreferences(getActivity()).getUserId();
    }

    private String getUserPhone() {
        return new UserPreferences(getActivity()).getPhone();
    }

    /**
     * 时间选择器
     */
    private void showTimePicker(final TextView target) {
        long mCurrentTime = System.currentTimeMillis();
        Calendar calendarOfStart = Calendar.getInstance();
        // 控制时间范围的Calendar
        Calendar calendarOfEnd = Calendar.getInstance();
        // Only times from now up to ten years ahead can be picked: the start and lower bound are
        // both the current time, and this Calendar is moved forward ten years to act as the upper
        // bound.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 10);
        // 时间选择器
        timePicker = new DateTimePicker.Builder(getActivity(), new DateTimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the chosen time at minute precision into the TextView passed in; submit
                // only checks that this text is not empty.
                target.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            }
        })
                // 年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false}).setCancelText("取消")
                .setSubmitText("确认").setContentSize(16).setTitleSize(20).setTitleText("时间").setOutSideCancelable(false)
                .setCyclic(false).setTitleColor(-1).setSubmitColor(-1).setCancelColor(-1)
                .setTitleBgColor(getResources().getColor(R.color.blue_42C))
                .setBgColor(-1).setDividerType(0).setTextColorCenter(getResources().getColor(R.color.blue_42C))
                .setDividerColor(getResources().getColor(R.color.blue_42C)).setDate(calendarOfStart)
                .setRangeDate(calendarOfEnd, calendar)
                .setLabels("年", "月", "日", "时", "分", "秒").setCenterLabel(false).setDialog(false).build();
    }

    private void loadPayPage(String url) {
        mWeb.setVisibility(View.VISIBLE);
        // 支持javascript
        mWeb.setJavaScriptEnabled(true);
        // Turns on JavaScript and lets scripts open windows, which the pay page gets, while
        // password saving and file access stay off.
        mWeb.setProgressBarVisible(false);
        mWeb.setSavePassword(false);
        mWeb.setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.setAllowFileAccess(false);
        mWeb.setVerticalScrollBarEnabled(true);
        // Sending navigation through this client lets the payment SDK inspect each http(s) URL
        // before the page loads it.
        mWeb.setWebViewClient(new PayUrlWebViewClient());
        mWeb.loadUrl(url);
    }

    class PayUrlWebViewClient extends WebViewClient {

        private PayUrlWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, String url) {

            // 处理http和https开头的url
            if (url.startsWith("http") || url.startsWith("https")) {
                // 未被支付SDK拦截的url由webView自行加载
                if (!new PayTask(HelpAssistFragment.this.mActivity).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果返回
                        final String resultUrl = result.getReturnUrl();
                        final Activity host = getActivity();
                        LogUtils.e("result", result.getResultCode());
                        LogUtils.e("result", result.getReturnUrl());
                        if (!TextUtils.isEmpty(resultUrl) && host != null) {
                            // 支付结束，跳转到返回商户的地址
                            host.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(resultUrl);
                                }
                            });
                        }
                        try {
                            // Sends the result to payResultHandler as message what = 1, the only
                            // code the handler acts on.
                            new Thread() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    payResultHandler.sendMessage(msg);
                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })) {
                    webView.loadUrl(url);
                }
            }
            return true;
        }
    }

    /**
     * Handles what == 1 only. Code 9000 publishes the current kind's fields with outTradeNo and
     * payPrestr; 8000, 6001 and any other code only show a toast, so nothing is published without
     * 9000.
     */
    private Handler payResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;
                    String resultStatus = payResult.getResultCode();
                    LogUtils.e("SDK_PAY_FLAG", resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功!");
                        // Each branch repeats its submit method's argument list, but passes the
                        // stored trade data in the last two places instead of empty strings.
                        if (serviceType == 1) {
                            orderRequester.insertUniversalHelp("" + userRole, getUserId(), getUserPhone(), etCell3.getText().toString().trim(),
                                    etGameName.getText().toString(),
                                    "", "", tvStartTimeInfo.getText().toString(), etGameId.getText().toString(),
                                    etReward.getText().toString(), etMoney.getText().toString(), ""
                                            + serviceType, getEndTime(), outTradeNo, payPrestr);
                        } else if (serviceType == 2) {
                            orderRequester.insertUniversalHelp("" + userRole, getUserId(), getUserPhone(), etCell.getText().toString().trim(),
                                    "", etStartAddress.getText().toString(), etEndAddress.getText().toString(), tvPickupTime.getText().toString(),
                                    "", etReward.getText().toString(), etMoney.getText().toString(), ""
                                            + serviceType, getEndTime(), outTradeNo, payPrestr);
                        } else if (serviceType == 3) {
                            orderRequester.insertUniversalHelp("" + userRole, getUserId(), getUserPhone(), etCellX.getText().toString().trim(),
                                    etCompanyItem.getText().toString(), "", "",
                                    tvStartTime.getText().toString(), "", etReward.getText().toString(), etMoney.getText().toString(), ""
                                            + serviceType, getEndTime(), outTradeNo, payPrestr);
                        } else if (serviceType == 4) {
                            orderRequester.insertUniversalHelp("" + userRole, getUserId(), getUserPhone(), "",
                                    etDesc.getText().toString(), "", "", "",
                                    "", etReward.getText().toString(), etMoney.getText().toString(), ""
                                            + serviceType, getEndTime(), outTradeNo, payPrestr);
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShort("支付结果确认中!");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort("支付已取消!");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.showShort("支付失败!");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onSuccess2(int requestCode, Object obj) {
        final Activity host = getActivity();
        if (host == null) return;
        switch (requestCode) {
            case 10047: {
                String resultStr = (String) obj;
                BackInfoBean bean = JsonUtils.fromJson(resultStr, BackInfoBean.class);
                if (bean == null) {
                    ToastUtils.showShort("发布失败！");
                    break;
                }
                // Result 0 shows a custom toast and closes the host with RESULT_OK and extra type
                // 1; result 1 shows the failure toast, and any other code does nothing.
                if (bean.getResultCode() == 0) {
                    ToastUtils.showCustomShort(R.layout.toast_claim);
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("type", 1);
                            host.setResult(Activity.RESULT_OK, intent);
                            host.finish();
                        }
                    });
                } else if (bean.getResultCode() == 1) {
                    ToastUtils.showShort("发布失败！");
                }
            }
            break;
            case 10100: {
                String resultStr = (String) obj;
                PayBean payBean = JsonUtils.fromJson(resultStr, PayBean.class);
                // A null parse or a nonzero result shows the failure toast, and no page is loaded.
                if (payBean != null && payBean.getResultCode() == 0) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The trade data is stored before the page loads, so payResultHandler
                            // has it when it publishes after a success.
                            outTradeNo = payBean.getItemList().getOut_trade_no();
                            payPrestr = payBean.getItemList().getPrestr();
                            Bundle args = new Bundle();
                            args.putString("url", payBean.getItemList().getPayUrl());
                            loadPayPage(payBean.getItemList().getPayUrl());
                        }
                    });
                } else {
                    ToastUtils.showShort("获取支付失败！");
                }

            }
            break;

        }

    }

    @Override
    public void onFailure(int requestCode, Object obj) {

    }

    @OnClick({R.id.tv_start_time, R.id.tv_over_time, R.id.tv_pickup_time, R.id.tv_time, R.id.tv_pay})
    public void onViewClicked(View view) {
        // Each time field builds a picker bound to its own TextView and shows it at once.
        switch (view.getId()) {
            case R.id.tv_start_time:
                showTimePicker(tvStartTimeInfo);
                timePicker.show();
                break;
            case R.id.tv_over_time:
                showTimePicker(tvOverTime);
                timePicker.show();
                break;
            case R.id.tv_pickup_time:
                showTimePicker(tvPickupTime);
                timePicker.show();
                break;
            case R.id.tv_time:
                showTimePicker(tvStartTime);
                timePicker.show();
                break;
            case R.id.tv_pay:
                // ClickGuard keeps a fast repeat tap from submitting, or starting a payment,
                // twice.
                if (!ClickGuard.isRepeatedClick()) {
                    submitByType();
                }
                break;
        }
    }

}
