/*
 * Collects an emotional-message request (content, requirements, two phone numbers, end time,
 * reward and an optional amount) and publishes it through NeedhelpApi, either directly or after an
 * H5 Alipay payment. A grid picks the category, which sets emotionType. Tapping pay runs submit.
 * With a positive amount it asks BuyerApi for a payment order, and onSuccess2 loads the returned
 * pay URL in the embedded web view. PayUrlWebViewClient hands that page to PayTask, and payHandler
 * publishes only on result 9000. Otherwise submit publishes straight away. A successful publish
 * response finishes the host activity with RESULT_OK.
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
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.GridTypeBean;
import com.syretro.student_service.bean.PayBean;
import com.syretro.student_service.widget.CustomGridView;
import com.syretro.student_service.widget.MyWebView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridTypeAdapter;
import unnamed.NeedhelpApi;
import unnamed.RequestCallback;
import unnamed.BuyerApi;
import unnamed.DatePickerHelper;
import unnamed.EditTextUtils;
import unnamed.SignUtils;
import unnamed.JsonUtils;
import unnamed.UserPreferences;
import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import unnamed.LogUtils;
import com.alipay.sdk.util.H5PayResultModel;

public class HelpEmotionFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.gv_first)
    CustomGridView gvFirst;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_require)
    EditText etRequire;
    @BindView(R.id.et_cell)
    EditText etCell;
    @BindView(R.id.et_phone)
    EditText etPhone;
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
    private BuyerApi payPresenter;
    /**
     * Filled from the payment-order response and sent with the publish request after payment. The
     * direct publish path sends empty strings in its place.
     */
    private String outTradeNo = "";
    /**
     * Never changed in this class, so every publish sends "3" as its first argument.
     */
    private int typeId = 3;
    /**
     * Starts at 2 to match grid position 0, which initGrid creates already selected. The grid
     * listener replaces it on each tap.
     */
    private int emotionType = 2;
    /**
     * Created once in initView and passed with the amount to SignUtils.encrypt, so every pay tap
     * during one view lifetime reuses the same order number.
     */
    private String orderNo = "";
    private NeedhelpApi orderPresenter;
    private GridTypeAdapter gridAdapter = null;
    private List<GridTypeBean> gridTypes = null;
    /**
     * Pay string from the same response as outTradeNo. It is forwarded unchanged as the last
     * publish argument after a successful payment.
     */
    private String prePayStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_add_emotion;
    }

    @Override
    protected void initView(View rootView) {
        // Both presenters get this fragment as their RequestCallback, so their responses arrive in
        // onSuccess2 and onFailure.
        payPresenter = new BuyerApi(this);
        orderPresenter = new NeedhelpApi(this);
        initGrid();
        EditTextUtils.limitInput(etMoney);
        orderNo = SignUtils.createKey();
    }

    /**
     * Builds five categories in a fixed order. The order matters because the click listener maps
     * position to emotionType by index.
     */
    private void initGrid() {
        gridTypes = new ArrayList<>();
        gridTypes.add(new GridTypeBean("爱情", R.mipmap.p05_21, true));
        gridTypes.add(new GridTypeBean("师生情", R.mipmap.p05_22, false));
        gridTypes.add(new GridTypeBean("我想对你说", R.mipmap.p05_23, false));
        gridTypes.add(new GridTypeBean("节日祝福", R.mipmap.p05_24, false));
        gridTypes.add(new GridTypeBean("友情", R.mipmap.p05_25, false));
        gridAdapter = new GridTypeAdapter(gridTypes);
        gvFirst.setAdapter(gridAdapter);
        gvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Marks only the tapped position as selected, then refreshes the grid so the
                // adapter redraws the highlight.
                if (CollectionUtils.hasItems(gridTypes)) {
                    for (int j = 0; j < adapterView.getCount(); j++) {
                        if (i == j) {
                            gridTypes.get(j).setSelect(true);
                        } else {
                            gridTypes.get(j).setSelect(false);
                        }
                    }
                    gridAdapter.notifyDataSetChanged();
                }
                // Switching category wipes the typed fields except etPhone and the end time, then
                // refills etCell with the stored default cell number.
                clearInputs();
                etCell.setText(getDefaultCell());
                // grid position -> emotion type sent to the server
                switch (i) {
                    // Example: tapping the fourth tile (i = 3) sets emotionType to 5, which is
                    // sent as the string "5". A position outside 0 to 4 keeps the previous value.
                    case 0:
                        emotionType = 2;
                        break;
                    case 1:
                        emotionType = 3;
                        break;
                    case 2:
                        emotionType = 1;
                        break;
                    case 3:
                        emotionType = 5;
                        break;
                    case 4:
                        emotionType = 4;
                        break;
                }
            }
        });
    }

    /**
     * Empty text gives 0; otherwise Double.parseDouble is used, so "12.5" gives 12.5 and text such
     * as "." throws NumberFormatException.
     */
    private double parseMoney(String trim) {
        return CollectionUtils.isEmpty(trim) ? 0 : Double.parseDouble(trim);
    }

    /**
     * Checks in order and stops at the first failure with a toast: content, requirements, own
     * phone, other party's phone, end time. Content and requirements are tested untrimmed, so
     * spaces alone pass. An amount above zero, say "10", takes the payment path. An empty amount
     * or "0" publishes at once with an empty trade number and pay string.
     */
    private void submit() {
        if (CollectionUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.showShort("请输入传递内容");
        } else if (CollectionUtils.isEmpty(etRequire.getText().toString())) {
            ToastUtils.showShort("请输入要求");
        } else if (!CollectionUtils.isPhoneNumber(etCell.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的联系电话");
        } else if (!CollectionUtils.isPhoneNumber(etPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的对方的电话");
        } else if (CollectionUtils.isEmpty(tvEnd.getText().toString())) {
            ToastUtils.showShort("请选择结束时间");
        } else if (CollectionUtils.isNotEmpty(etMoney.getText().toString()) && parseMoney(etMoney.getText().toString()) > 0) {
            // 走付款
            payPresenter.submitLevelOrder(getUserToken(),
                    SignUtils.encrypt(etMoney.getText().toString().trim(), orderNo),
                    orderNo,
                    "9");
        } else {
            // 走发布
            orderPresenter.insertEmotionalTransmission("" + typeId, getUserId(), getUserToken(),
                    etCell.getText().toString().trim(),
                    etPhone.getText().toString().trim(),
                    etContent.getText().toString(),
                    etRequire.getText().toString(),
                    etReward.getText().toString(),
                    etMoney.getText().toString(),
                    "" + emotionType,
                    getEndTime(),
                    "", "");
        }
    }

    private void clearInputs() {
        etCell.setText("");
        etContent.setText("");
        etRequire.setText("");
        etReward.setText("");
        etMoney.setText("");
    }

    /**
     * Returns the text the picker left in tvEnd. submit has already refused an empty value before
     * either publish call can send it.
     */
    private String getEndTime() {
        return tvEnd.getText().toString();
    }

    /**
     * Each of these getters builds a fresh UserPreferences from getActivity(), so they rely on the
     * fragment being attached when called.
     */
    private String getDefaultCell() {
        return new UserPreferences(getActivity()).getCell();
    }

    private String getUserId() {
        return new UserPreferences(getActivity()).getUserId();
    }

    private String getUserToken() {
        return new UserPreferences(getActivity()).getToken();
    }

    /**
     * Shows the web view and sets it up for the pay page: JavaScript on, automatic window opening
     * allowed, file access off. PayUrlWebViewClient is installed before loadUrl so navigations
     * from the page pass through it.
     */
    private void loadPayPage(String url) {
        mWeb.setVisibility(View.VISIBLE);
        mWeb.setJavaScriptEnabled(true);
        mWeb.setProgressBarVisible(false);
        mWeb.setSavePassword(false);
        mWeb.setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.setAllowFileAccess(false);
        mWeb.setVerticalScrollBarEnabled(true);
        mWeb.setWebViewClient(new PayUrlWebViewClient());
        mWeb.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both bound views arrive here. A tap that ClickGuard reports as repeated is ignored before
     * the id switch.
     */
    @OnClick({R.id.tv_end_time, R.id.tv_pay})
    public void onViewClicked(View view) {
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_end_time:
                // tvEnd is handed to the picker, and getEndTime later reads its text back.
                new DatePickerHelper().showPicker(getActivity(), tvEnd);
                break;
            case R.id.tv_pay:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Returns early when the fragment is detached, because both branches need the host activity.
     * Work that touches views or finishes the activity is wrapped in runOnUiThread.
     */
    @Override
    public void onSuccess2(int requestCode, Object response) {
        final Activity host = getActivity();
        if (host == null) return;
        switch (requestCode) {
            case 10100:
                PayBean payBean = JsonUtils.fromJson((String) response,
                        PayBean.class);
                // A missing body or a non-zero result code stops here, before outTradeNo and
                // prePayStr are changed.
                if (payBean == null || payBean.getResultCode() != 0) {
                    ToastUtils.showShort("获取支付失败！");
                    return;
                }
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Saves the trade number and pay string for payHandler, which sends them
                        // with the publish request once payment succeeds.
                        outTradeNo = payBean.getItemList().getOut_trade_no();
                        prePayStr = payBean.getItemList().getPrestr();
                        Bundle arg = new Bundle();
                        // 支付宝返回的
                        arg.putString("url", payBean.getItemList().getPayUrl());
                        // 内置浏览器
                        loadPayPage(payBean.getItemList().getPayUrl());
                    }
                });
                break;
            case 10048:
                // 发布返回
                final BackInfoBean bean = JsonUtils.fromJson((String) response,
                        BackInfoBean.class);
                // An unparsable response shows the failure toast. Result code 0 closes the host
                // with RESULT_OK and extra type 1, code 1 shows the failure toast, and any other
                // code does nothing visible.
                if (bean == null) {
                    ToastUtils.showShort("发布失败！");
                    break;
                }
                if (bean.getResultCode() == 0) {
                    ToastUtils.showCustomShort(R.layout.toast_claim);
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent();
                            i.putExtra("type", 1);
                            host.setResult(Activity.RESULT_OK, i);
                            host.finish();
                        }
                    });
                } else if (bean.getResultCode() == 1) {
                    ToastUtils.showShort("发布失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Object errorMsg) {

    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * fragment, so handleMessage runs there and not on the worker thread that sends the message.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultCode();
                    String resultStatus = resultInfo;
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtils.e("SDK_PAY_FLAG", resultStatus);
                    // After 9000 the form fields are read again and published, this time with
                    // outTradeNo and prePayStr. 8000, 6001 and every other code only show a toast,
                    // and nothing is published.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功!");
                        orderPresenter.insertEmotionalTransmission("" + typeId, getUserId(), getUserToken(),
                                etCell.getText().toString().trim(),
                                etPhone.getText().toString().trim(),
                                etContent.getText().toString(),
                                etRequire.getText().toString(),
                                etReward.getText().toString(),
                                etMoney.getText().toString(),
                                "" + emotionType, getEndTime(), outTradeNo, prePayStr);
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中!");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort("支付已取消!");
                        } else {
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

    /**
     * Routes links from the pay page. URLs starting with http are first offered to PayTask, which
     * may take over the payment and report back through H5PayCallback.
     */
    class PayUrlWebViewClient extends WebViewClient {
        private PayUrlWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // A URL not starting with http skips this block and reaches return true without being
            // loaded, so the web view drops it.
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask aliPay = new PayTask(mActivity);
                boolean isIntercepted = aliPay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel payResult) {
                        // 支付结果返回
                        final String returnUrl = payResult.getReturnUrl();
                        final Activity host = getActivity();
                        LogUtils.e("result", payResult.getResultCode());
                        LogUtils.e("result", payResult.getReturnUrl());
                        if (!TextUtils.isEmpty(returnUrl) && host != null) {
                            host.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(returnUrl);
                                }
                            });
                        }
                        // hand the result to payHandler from a worker thread
                        try {
                            new Thread() {
                                public void run() {
                                    // msg.what = 1 is the only case payHandler acts on, and it
                                    // reads payResult back from msg.obj.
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
                if (isIntercepted) {// true表示拦截了
                    return true;
                }
                // When PayTask does not intercept, the web view loads the URL itself. Returning
                // true in both cases tells WebView this client handled the navigation.
                view.loadUrl(url);
            }
            return true;
        }
    }
}
