/*
 * Builds a form for publishing a witness request in one of three categories, with an optional paid
 * reward. The grid sets the category and the rules text, and the Pay button checks the form. A
 * positive amount first fetches a payment link and shows it in the embedded web view. When payment
 * succeeds, the form is published together with the saved trade number and pay string. A zero,
 * empty or unaccepted amount publishes the form directly. Both network helpers report back through
 * onSuccess2, using request code 10100 for the payment link and 10045 for publishing.
 */
package com.syretro.student_service.fragment.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.GridTypeBean;
import com.syretro.student_service.bean.PayBean;
import com.syretro.student_service.widget.AutoSplitTextView;
import com.syretro.student_service.widget.CustomGridView;
import com.syretro.student_service.widget.MyWebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.DatePickerHelper;
import unnamed.GridTypeAdapter;
import unnamed.EditTextUtils;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.NeedhelpApi;
import unnamed.SignUtils;
import com.alipay.sdk.util.H5PayResultModel;
import unnamed.ResponseListener;
import unnamed.UserPrefs;

/**
 * 我的未来
 */

public class HelpFutureFragment extends BaseFragment implements ResponseListener, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.gv_first)
    CustomGridView gvFirst;
    @BindView(R.id.et_witness)
    EditText etWitness;
    @BindView(R.id.tv_rules)
    AutoSplitTextView tvRules;
    @BindView(R.id.cb_plot)
    CheckBox cbPlot;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.et_cell)
    EditText etCell;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_reward)
    EditText etReward;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.wv_web)
    MyWebView mWeb;
    @BindView(R.id.ll_end_time)
    LinearLayout llEnd;
    @BindView(R.id.tv_end_time)
    TextView tvEnd;

    private Activity hostActivity;
    /**
     * Fixed value that is sent as a string in every insertWitnessFuture call.
     */
    private int businessType = 5;
    private int helpCategory = 1;//1、未来 2、恋爱 3、挚友
    private int plotFlag = 0;//cbPlot 勾选状态：0、未勾选 1、勾选
    /**
     * Created once per view in initView and reused for every pay attempt on that screen, both as
     * the key that encrypts the amount and as the serial sent with the order.
     */
    private String tradeSerial = "";//订单编号
    private NeedhelpApi publishPresenter;
    private BuyerApi payPresenter;
    private GridTypeAdapter typeAdapter = null;
    private List<GridTypeBean> typeList = null;
    /**
     * Filled by a successful 10100 response and held until publishing. It stays empty if no
     * payment link was ever fetched, and that empty value is sent on the direct-publish path.
     */
    private String outTradeNo = "";
    private String prepayString = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_add_future;
    }

    /**
     * Both helpers are given this fragment as their listener, so their replies arrive in
     * onSuccess2 and onFailure.
     */
    @Override
    protected void initView(View view) {
        payPresenter = new BuyerApi(this);
        publishPresenter = new NeedhelpApi(this);
        tradeSerial = SignUtils.createKey();
        initTypeGrid();
        EditTextUtils.limitInput(etMoney);
        cbPlot.setOnCheckedChangeListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    /**
     * The first item starts selected, which matches the default helpCategory of 1. The rules text
     * is set only after a tap.
     */
    private void initTypeGrid() {
        typeList = new ArrayList<>();
        typeList.add(new GridTypeBean("我的未来", R.mipmap.p05_21, true));
        typeList.add(new GridTypeBean("恋爱见证", R.mipmap.p05_22, false));
        typeList.add(new GridTypeBean("挚友见证", R.mipmap.p05_23, false));
        typeAdapter = new GridTypeAdapter(typeList);
        gvFirst.setAdapter(typeAdapter);
        gvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the tapped item as selected, so exactly one category looks active
                // after notifyDataSetChanged.
                if (CollectionUtils.isNotEmpty(typeList)) {
                    for (int i = 0; i < parent.getCount(); i++) {
                        if (position == i) {
                            typeList.get(i).setSelect(true);
                        } else {
                            typeList.get(i).setSelect(false);
                        }
                    }
                    typeAdapter.notifyDataSetChanged();
                }
                // Switching category clears every input, including the phone number, so the stored
                // phone is written back right after.
                resetForm();
                etCell.setText(getCellNumber());
                // Maps a grid index to a category value. For example, tapping index 1 sets
                // helpCategory to 2 and shows the matching rules string.
                switch (position) {
                    case 0:
                        helpCategory = 1;
                        tvRules.setText(getResources().getString(R.string.help_feature_z));
                        break;
                    case 1:
                        helpCategory = 2;
                        tvRules.setText(getResources().getString(R.string.help_feature_x));
                        break;
                    case 2:
                        helpCategory = 3;
                        tvRules.setText(getResources().getString(R.string.help_feature_y));
                        break;
                }
            }
        });
    }

    /**
     * Receives payment results posted from the web-view callback and handles them on this
     * Handler's looper. Only messages with what == 1 are acted on.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;
                    String resultStatus = payResult.getResultCode();
                    LogUtils.e("SDK_PAY_FLAG", resultStatus);
                    // Only result code 9000 publishes the form, using the saved outTradeNo and
                    // prepayString. Every other code just shows a toast, so the form stays filled
                    // and can be paid again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功!");
                        publishPresenter.insertWitnessFuture(businessType + "", getUserId(), getUserToken(), etCell.getText().toString().trim(), etNote.getText().toString().trim(), plotFlag + "", etReward.getText().toString(),
                                etWitness.getText().toString(), etQq.getText().toString().trim(), etMoney.getText().toString(), helpCategory + "", getEndTime(), outTradeNo, prepayString);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showShort("支付结果确认中!");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        ToastUtils.showShort("支付已取消!");
                    } else {
                        ToastUtils.showShort("支付失败!");
                    }
                    break;
            }
        }
    };

    /**
     * Empty input counts as 0.0. Anything else goes to Double.parseDouble, which throws on
     * non-numeric text; submitPay calls this only after isValidAmount has passed.
     */
    private double parseAmount(String pay) {
        return CollectionUtils.isEmpty(pay) ? 0.0 : Double.parseDouble(pay);
    }

    /**
     * Checks run in order, and the first failure shows one toast and stops. The checks are the
     * witness text, then the phone, then the end time. If the amount passes isValidAmount and is
     * above 0, a payment order is requested. Otherwise, for example with "" or "0", the form is
     * published directly with an empty pay string.
     */
    private void submitPay() {
        if (CollectionUtils.isEmpty(etWitness.getText().toString())) {
            ToastUtils.showShort("请输入见证事项");
        } else if (!CollectionUtils.isValidPhone(etCell.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的联系电话");
        } else if (CollectionUtils.isEmpty(tvEnd.getText().toString())) {
            ToastUtils.showShort("请选择结束时间");
        } else if (CollectionUtils.isValidAmount(etMoney.getText().toString()) && parseAmount(etMoney.getText().toString()) > 0.0) {
            // The amount is encrypted with tradeSerial, and the same serial is sent in plain form
            // beside it. The reply comes back as request code 10100.
            payPresenter.submitLevelOrder(getUserToken(), SignUtils.encrypt(etMoney.getText().toString().trim(), tradeSerial), tradeSerial, "9");
        } else {
            publishPresenter.insertWitnessFuture(businessType + "", getUserId(), getUserToken(), etCell.getText().toString().trim(), etNote.getText().toString().trim(), plotFlag + "",
                    etReward.getText().toString(), etWitness.getText().toString(), etQq.getText().toString().trim(), etMoney.getText().toString(), helpCategory + "", getEndTime(), outTradeNo, "");
        }
    }

    /**
     * Sends every http or https navigation to PayTask, which may handle it as a payment page and
     * report through H5PayCallback.
     */
    class PayWebViewClient extends WebViewClient {
        private PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask task = new PayTask(hostActivity);
                // The callback's return URL and its result are handled separately: the URL reloads
                // the web view, and the result goes to payHandler.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel payResult) {
                        final String returnUrl = payResult.getReturnUrl();
                        final Activity host = getActivity();
                        LogUtils.e("result", payResult.getResultCode());
                        LogUtils.e("result", payResult.getReturnUrl());
                        // The view is touched only through runOnUiThread, and only while the
                        // fragment is still attached and a return URL exists.
                        if (!TextUtils.isEmpty(returnUrl) && host != null) {
                            host.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(returnUrl);
                                }
                            });
                        }
                        // A short-lived thread posts the result, so handleMessage runs on
                        // payHandler's looper and not on the callback's thread.
                        try {
                            // 将支付结果交给 payHandler 处理
                            new Thread() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = payResult;
                                    payHandler.sendMessage(msg);
                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Pages that PayTask does not claim are loaded by hand, because this method
                // returns true and the WebView will not load them itself.
                if (!isIntercepted) {
                    view.loadUrl(url);
                }
            }
            // Always returns true, so a URL that is not http(s) is not loaded at all.
            return true;
        }
    }

    /**
     * Shows the web view and sets it up before loading the link. JavaScript and script-opened
     * windows are on, file access and saved passwords are off, and PayWebViewClient is installed.
     */
    private void loadPayPage(String payUrl) {
        mWeb.setVisibility(View.VISIBLE);
        mWeb.setJavaScriptEnabled(true);
        mWeb.setProgressBarVisible(false);
        mWeb.setSavePassword(false);
        mWeb.setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.setAllowFileAccess(false);
        mWeb.setVerticalScrollBarEnabled(true);
        mWeb.setWebViewClient(new PayWebViewClient());
        mWeb.loadUrl(payUrl);

    }

    /**
     * Unchecking cbPlot fires onCheckedChanged, which sets plotFlag back to 0. The chosen end time
     * in tvEnd is kept.
     */
    private void resetForm() {
        cbPlot.setChecked(false);
        etWitness.setText("");
        etNote.setText("");
        etCell.setText("");
        etQq.setText("");
        etReward.setText("");
        etMoney.setText("");
    }

    private String getEndTime() {
        return tvEnd.getText().toString();
    }

    private String getCellNumber() {
        return new UserPrefs(getActivity()).getTelephone();
    }

    private String getUserId() {
        return new UserPrefs(getActivity()).getSchoolId();
    }

    /**
     * Returns UserPrefs.getUserId, and this value is what every request sends in its token slot.
     */
    private String getUserToken() {
        return new UserPrefs(getActivity()).getUserId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Replies that arrive after the fragment has detached are dropped. Request 10045 is the
     * publish result and 10100 is the payment link.
     */
    @Override
    public void onSuccess2(int requestCode, Object result) {
        final Activity host = getActivity();
        if (host == null) return;
        switch (requestCode) {
            case 10045://发布
                BackInfoBean bean = JsonUtils.fromJson((String) result, BackInfoBean.class);
                if (bean == null) {
                    ToastUtils.showShort("发布失败！");
                    break;
                }
                // A result code of 0 shows the custom toast, returns RESULT_OK with extra "type" =
                // 1 and closes the host. A code of 1 shows a failure toast, and any other code
                // does nothing.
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
                }else if(bean.getResultCode() == 1){
                    ToastUtils.showShort("发布失败！");
                 }
                break;
            case 10100://获取支付链接
                PayBean payBean = JsonUtils.fromJson((String) result, PayBean.class);
                // The order data is saved before the page loads, because the 9000 branch of
                // payHandler reads both fields when it publishes.
                if (payBean != null && payBean.getResultCode() == 0) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //保存订单信息，支付成功后发布时使用
                            outTradeNo = payBean.getItemList().getOut_trade_no();
                            prepayString = payBean.getItemList().getPrestr();
                            Bundle bd = new Bundle();
                            bd.putString("url", payBean.getItemList().getPayUrl());
                            loadPayPage(payBean.getItemList().getPayUrl());
                        }
                    });
                } else {
                    ToastUtils.showShort("获取支付失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Object result) {

    }

    /**
     * ClickGuard drops repeated clicks, so a double tap on Pay cannot send two requests.
     */
    @OnClick({R.id.tv_end_time, R.id.tv_pay})
    public void onViewClicked(View view) {
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_end_time:
                DatePickerHelper pickerHelper = new DatePickerHelper();
                pickerHelper.showPicker(getActivity(), tvEnd);
                break;
            case R.id.tv_pay:
                submitPay();
                break;
        }
    }

    /**
     * Keeps plotFlag as the 0/1 value that both publish calls send.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            plotFlag = 1;
        } else {
            plotFlag = 0;
        }
    }
}
