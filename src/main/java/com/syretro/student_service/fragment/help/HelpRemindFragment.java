/*
 * Collects a plan reminder from a form and submits it, paying first when a positive amount is
 * entered. A grid picks the plan category, a radio group sets the escort flag, and two pickers
 * fill the start and end times. The pay button validates the form, then either calls
 * NeedhelpApi.insertPlanReminder at once or places an order through BuyerApi. A PayBean reply
 * opens its pay URL in the embedded web view, where PayWebViewClient hands page loads to PayTask,
 * and the result reaches payHandler, which inserts the reminder with the stored trade number and
 * prestr only on success. A BackInfoBean reply with code 0 finishes the host activity with
 * RESULT_OK.
 */
package com.syretro.student_service.fragment.help;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import android.support.annotation.IdRes;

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

import unnamed.ApiCallback;
import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import unnamed.SignUtils;
import unnamed.GridTypeAdapter;
import unnamed.JsonUtils;
import unnamed.EditTextUtils;
import unnamed.LogUtils;
import unnamed.NeedhelpApi;
import com.alipay.sdk.util.H5PayResultModel;
import unnamed.TimePickerView;
import unnamed.UserPrefs;

public class HelpRemindFragment extends BaseFragment implements ApiCallback, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.gv_first)
    CustomGridView gvFirst;
    @BindView(R.id.et_matter)
    EditText etMatter;
    @BindView(R.id.et_cell)
    EditText etCell;
    @BindView(R.id.tv_cell_change)
    TextView tvCellChange;
    @BindView(R.id.tv_pickup_time)
    TextView tvPickupTime;
    @BindView(R.id.ll_pick_time)
    LinearLayout llPickTime;
    @BindView(R.id.rb_escort_need)
    RadioButton rbEscortNeed;
    @BindView(R.id.rb_escort_unneed)
    RadioButton rbEscortUnneed;
    @BindView(R.id.group_escort)
    RadioGroup groupEscort;
    @BindView(R.id.et_reward)
    EditText etReward;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.wv_web)
    MyWebView mWeb;
    private TimePickerView timePicker;

    /**
     * Sent as the first argument of every insertPlanReminder call and never changed in this class.
     */
    private int planType = 2;
    /**
     * Category code 1 to 4, one higher than the grid position 0 to 3; it starts at 1 because the
     * first grid item is preselected.
     */
    private int planCategory = 1;
    private long weekMillis = 1000L * 60 * 60 * 24 * 7;
    /**
     * Becomes 1 when rb_escort_need is checked and 0 for rb_escort_unneed; it stays 0 until the
     * radio group changes, and it is sent as a string.
     */
    private int escortNeed = 0;

    //支付使用
    private BuyerApi payPresenter;
    /**
     * Created once in initView and reused for every order, passed both as the key that encrypts
     * the amount and as a separate argument of submitLevelOrder.
     */
    private String secretKey = "";
    private NeedhelpApi presenter;
    private GridTypeAdapter gridAdapter = null;
    private List<GridTypeBean> gridTypes = null;
    /**
     * Filled from the PayBean reply before the pay page loads, then read by payHandler on success;
     * the free path sends empty strings in their place.
     */
    private String outTradeNo = "";
    private String prestr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_add_plan;
    }

    @Override
    protected void initView(View view) {
        // Both API objects report back through onSuccess2 or onFailure on this fragment, and
        // onSuccess2 tells the replies apart by requestType.
        payPresenter = new BuyerApi(this);
        presenter = new NeedhelpApi(this);
        secretKey = SignUtils.createKey();
        EditTextUtils.limitInput(etMoney);//限制输入格式
        groupEscort.setOnCheckedChangeListener(this);
        initGridTypes();
    }
    /**
     * 初始化分类信息
     */
    private void initGridTypes() {
        gridTypes = new ArrayList<>();
        gridTypes.add(new GridTypeBean("学习计划", R.mipmap.p05_17, true));
        gridTypes.add(new GridTypeBean("工作计划", R.mipmap.p05_18, false));
        gridTypes.add(new GridTypeBean("出行计划", R.mipmap.p05_19, false));
        gridTypes.add(new GridTypeBean("健身计划", R.mipmap.p05_20, false));
        gridAdapter = new GridTypeAdapter(gridTypes);
        gvFirst.setAdapter(gridAdapter);
        gvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //重新设置选中项
                if (CollectionUtils.isNotEmpty(gridTypes)) {
                    // Marks only the tapped position as selected; this assumes the adapter count
                    // equals the size of gridTypes, which holds because the adapter was built from
                    // that list.
                    for (int h = 0; h < adapterView.getCount(); h++) {
                        if (i == h) {
                            gridTypes.get(h).setSelect(true);
                        } else {
                            gridTypes.get(h).setSelect(false);
                        }
                    }
                    gridAdapter.notifyDataSetChanged();
                }
                // Changing the category wipes the whole form, then refills the phone field from
                // the saved user profile.
                clearInputs();
                etCell.setText(getPhone());
                // For example, tapping the third item (i = 2) sets planCategory to 3.
                switch (i) {
                    case 0:
                        planCategory = 1;
                        break;
                    case 1:
                        planCategory = 2;
                        break;
                    case 2:
                        planCategory = 3;
                        break;
                    case 3:
                        planCategory = 4;
                        break;
                }
            }
        });
        // Checks the first item to match the true flag on the first GridTypeBean and the initial
        // planCategory of 1.
        gvFirst.setItemChecked(0, true);
    }

    /**
     * An empty string gives 0 and "12.5" gives 12.5; submitPlan only calls this after isMoney has
     * accepted the text, because && short-circuits.
     */
    private double parseAmount(String str) {
        return CollectionUtils.isEmpty(str) ? 0 : Double.parseDouble(str);
    }

    /**
     * 发布计划
     */
    private void submitPlan() {
        // The checks run in order, and the first one that fails shows its toast and stops the
        // submit.
        if (CollectionUtils.isEmpty(etMatter.getText().toString())) {
            ToastUtils.showShort("请输入提醒事项");
        } else if (!CollectionUtils.isPhone(etCell.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的联系电话");
        } else if (CollectionUtils.isEmpty(tvPickupTime.getText().toString())) {
            ToastUtils.showShort("请选择开始提醒时间");
        } else if (CollectionUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.showShort("请选择结束时间");
        } else if (!(CollectionUtils.isMoney(etMoney.getText().toString()) && parseAmount(etMoney.getText().toString()) > 0)) {
            presenter.insertPlanReminder("" + planType, getSchoolId(), getUserId(),
                    etMatter.getText().toString(), etCell.getText().toString().trim(),
                    escortNeed + "", tvPickupTime.getText().toString(), getEndTime(), etReward.getText().toString(), etMoney.getText().toString(), planCategory + "", "", "");
        } else {
            //金额不为0
            payPresenter.submitLevelOrder(getUserId(),
                    SignUtils.encrypt(etMoney.getText().toString().trim(), secretKey),
                    secretKey,
                    "9");
        }
    }

    /**
     * 清除已有输入
     */
    private void clearInputs() {
        etMatter.setText("");
        etCell.setText("");
        tvPickupTime.setText("");
        etCell.setText("");
        tvEndTime.setText("");
        etReward.setText("");
        etMoney.setText("");
    }

    private void showTimePicker(TextView timeView) {
        long time = System.currentTimeMillis() + weekMillis;
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from now to ten years ahead, and the wheels open on the
        // current time.
        endDate.add(Calendar.YEAR, 10);
        // Builds a fresh picker on every call and stores it in timePicker, which onViewClicked
        // shows straight away; the listener writes into whichever TextView was passed in.
        timePicker = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                timeView.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubmitTextSize(16)//确定按钮文字大小
                .setContentTextSize(20)//滚轮文字大小
                .setTitleText("时间")//标题文字
                .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.blue_42C))
                .setCancelColor(getResources().getColor(R.color.blue_42C))
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(getResources().getColor(R.color.blue_42C))
                .setDividerColor(getResources().getColor(R.color.blue_42C))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isDialog(false)//是否显示为对话框样式
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
    }
    /**
     * 设置WebViewClient
     */
    class PayWebViewClient extends WebViewClient {
        private PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // startsWith("http") already matches https URLs as well; URLs with other schemes are
            // neither intercepted nor loaded, because the method always returns true.
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask task = new PayTask(mActivity);
                // When payInterceptorWithUrl returns false it has not taken the URL, so the page
                // is loaded normally in the web view below.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(H5PayResultModel payResult) {
                        final String resultUrl =
                                payResult.getReturnUrl();  //支付结果返回的地址，一定要loadUrl
                        final Activity host = getActivity();
                        LogUtils.e("result", payResult.getResultCode());
                        LogUtils.e("result", payResult.getReturnUrl());
                        // The return URL is loaded only if it is non-empty and the fragment is
                        // still attached; the load runs on the UI thread, as WebView requires.
                        if (!TextUtils.isEmpty(resultUrl) && host != null) {
                            host.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(resultUrl);
                                }
                            });
                        }
                        try {
                            // Passes the result to payHandler as a Message with what = 1, and the
                            // Handler delivers it on its own looper whichever thread sends it.
                            Thread thread = new Thread() {
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = payResult;
                                    payHandler.sendMessage(msg);
                                }
                            };
                            thread.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if (!isIntercepted) {
                    webView.loadUrl(url);
                }
            }
            // Returning true stops the web view from navigating on its own, so every load goes
            // through the loadUrl calls above.
            return true;
        }
    }

    /**
     * 获取支付结果
     */

    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;
                    String resultStatus = payResult.getResultCode();
                    LogUtils.e("SDK_PAY_FLAG", resultStatus);
                    // 判断resultStatus 为 "9000" 则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功!");
                        // The form is read again at this point, so any edits made while the pay
                        // page was open change what gets inserted, including a category tap that
                        // runs clearInputs.
                        presenter.insertPlanReminder(planType + "", getSchoolId(), getUserId(),
                                etMatter.getText().toString(), etCell.getText().toString().trim(),
                                escortNeed + "", tvPickupTime.getText().toString(), getEndTime(), etReward.getText().toString(), etMoney.getText().toString(), planCategory + "", outTradeNo, prestr);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中!");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort("支付已取消!");
                        } else {
                            // 其他值判断为支付失败
                            ToastUtils.showShort("支付失败!");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void loadPayPage(String url) {
        // JavaScript is enabled, while file access and saved passwords are turned off.
        // PayWebViewClient is installed before the first load so that navigations started by the
        // page reach the pay interceptor.
        mWeb.setVisibility(View.VISIBLE);
        mWeb.setJavaScriptEnabled(true);
        mWeb.setProgressBarVisible(false);
        mWeb.setSavePassword(false);
        mWeb.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS弹出新的窗口
        mWeb.setAllowFileAccess(false);
        mWeb.setVerticalScrollBarEnabled(true);//设置是否显示垂直滚动条
        mWeb.setWebViewClient(new PayWebViewClient());
        mWeb.loadUrl(url);
    }

    private String getEndTime() {
        return tvEndTime.getText().toString();
    }

    private String getPhone() {
        // Each getter builds a new UserPrefs from the current activity, so it needs the fragment
        // to be attached.
        return new UserPrefs(getActivity()).getTelephone();
    }

    private String getSchoolId() {
        return new UserPrefs(getActivity()).getSchoolId();
    }

    private String getUserId() {
        return new UserPrefs(getActivity()).getUserId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tv_end_time, R.id.tv_pay, R.id.ll_pick_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_end_time:
                showTimePicker(tvEndTime);
                timePicker.show();
                break;
            case R.id.tv_pay:
                // Only the pay button is guarded against repeated taps; the time pickers are not.
                if (!ClickGuard.isRepeatedClick()) {//防止重复点击
                    submitPlan();
                }
                break;
            case R.id.ll_pick_time:
                showTimePicker(tvPickupTime);
                timePicker.show();
                break;
        }
    }

    @Override
    public void onSuccess2(int requestType, final Object result) {
        final Activity host = getActivity();
        // Replies that arrive after the fragment detaches are dropped, because showing results and
        // finishing both need the host activity.
        if (host == null) return;
        switch (requestType) {
            case 10046: {
                BackInfoBean backInfoBean = JsonUtils.fromJson((String) result, BackInfoBean.class);
                if (backInfoBean == null) {
                    ToastUtils.showShort("发布失败！");
                    break;
                }
                // Code 0 counts as success and 1 as failure; any other code shows nothing.
                if (backInfoBean.getResultCode() == 0) {
                    ToastUtils.showCustomShort(R.layout.toast_claim);
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent();
                            // Hands type = 1 with RESULT_OK back to whichever activity started the
                            // host, then closes it.
                            intent.putExtra("type",1);
                            host.setResult(Activity.RESULT_OK,intent);
                            host.finish();
                        }
                    });
                } else if (backInfoBean.getResultCode() == 1) {
                    ToastUtils.showShort("发布失败！");
                }
                break;
            }
            case 10100: {
                final PayBean payBean = JsonUtils.fromJson((String) result, PayBean.class);
                // A reply that fails to parse and one with a nonzero code both end in the same
                // failure toast.
                if (payBean != null && payBean.getResultCode() == 0) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // These are stored before the page loads so that payHandler can send
                            // them with the insert once payment succeeds.
                            prestr = payBean.getItemList().getPrestr();
                            outTradeNo = payBean.getItemList().getOut_trade_no();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", payBean.getItemList().getPayUrl());
                            loadPayPage(payBean.getItemList().getPayUrl());
                        }
                    });
                } else {
                    ToastUtils.showShort("获取支付失败！");
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(int requestType, Object errorMsg) {
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
        // Any other checked id leaves escortNeed unchanged.
        switch (id) {
            case R.id.rb_escort_need:
                escortNeed = 1;
                break;
            case R.id.rb_escort_unneed:
                escortNeed = 0;
                break;
        }
    }
}
