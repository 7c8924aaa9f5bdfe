/*
 * Pays for one order in an embedded web page. initView reads the order id, number and amount from
 * the intent extras, and tapping the Alipay option asks BuyerApi to submit the payment for that
 * order number. The server reply arrives in onSuccess2 under act 10083, which loads the returned
 * pay URL into mWeb on the UI thread. PayWebViewClient hands each http navigation to the Alipay
 * PayTask interceptor. Its result is posted to payHandler, which shows a toast for the result code
 * and closes the screen.
 */
package com.syretro.student_service.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.PayBean;
import com.syretro.student_service.widget.MyWebView;

import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import com.alipay.sdk.util.H5PayResultModel;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

public class PaymentActivity extends BaseActivity implements ResponseCallback {
    /**
     * Channel name passed with every Alipay payment request.
     */
    public static final String ALIPAY_CHANNEL = "alipay_app";
    private BuyerApi payHelper;
    /**
     * The value -1 means the id extra was absent, and initView treats it as an error.
     */
    private long orderId = -1L;
    private String orderNo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_paytid)
    TextView tvPaytid;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_unionpay)
    TextView tvUnionpay;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.wv_web)
    MyWebView mWeb;
    private FragmentActivity activity;
    /**
     * Value of Message.what that payHandler recognises as an Alipay result.
     */
    public static final int MSG_PAY_RESULT = 1;  //支付宝返回消息

    public static final String EMPTY_TEXT = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void initView() {
        activity = this;
        payHelper = new BuyerApi(PaymentActivity.this);
        orderId = getIntent().getExtras().getLong("id", -1L);
        orderNo = getIntent().getExtras().getString("order", EMPTY_TEXT);
        // An empty order number or a missing id shows an error and finishes. finish() does not end
        // this method, so the two text views below are still filled.
        if (CollectionUtils.isEmpty(orderNo)||orderId==-1) {
            ToastUtils.showShort("未知错误");
            finish();
        }

        tvPaytid.setText(orderNo);
        tvFee.setText(getIntent().getExtras().getString("money", EMPTY_TEXT));
    }

    @OnClick({R.id.iv_back, R.id.tv_unionpay, R.id.tv_alipay, R.id.tv_wechat})
    public void onViewClicked(View view) {
        // When ClickGuard reports a repeated click, the whole tap is ignored, including the back
        // button.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The UnionPay and WeChat options are wired to this handler but take no action.
            case R.id.tv_unionpay:
                break;
            case R.id.tv_alipay:
                // This activity was handed to BuyerApi in initView, and the reply is handled in
                // onSuccess2 or onFailure under act 10083.
                payHelper.submitAlipayPayment(ALIPAY_CHANNEL, orderNo);

                break;
            case R.id.tv_wechat:
                break;
        }

    }

    /**
     * Called from the runOnUiThread block in onSuccess2, so the web view is set up on the UI
     * thread.
     */
    public void loadPayPage(String orderInfo) {

        LogUtils.e("orderInfo", orderInfo);
        this.setupWebView(orderInfo);

    }

    /**
     * Sends page navigations through the Alipay SDK so that a web checkout can be completed by the
     * SDK instead of the page.
     */
    class PayWebViewClient extends WebViewClient {
        private PayWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // "http" as a prefix already covers "https". Both branches return true, so the web
            // view never loads a URL by itself, and URLs with other schemes are dropped.
            if (url.startsWith("http") || url.startsWith("https")) {
                final PayTask task = new PayTask(PaymentActivity.this);
                // payInterceptorWithUrl reports whether the SDK took the URL; when it did, the
                // outcome arrives later in onPayResult.
                boolean intercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        final String url = result.getReturnUrl();
                        LogUtils.e("result", result.getResultCode());
                        LogUtils.e("result", result.getReturnUrl());
                        // When the result carries a return URL, the page is sent there, posted
                        // through runOnUiThread so the web view is touched only on the UI thread.
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    view.loadUrl(url);
                                }
                            });
                        }
                        try {
                            /**
                             * 处理支付宝返回结果
                             */
                            new Thread() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = MSG_PAY_RESULT;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            }.start();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // URLs the SDK declines are loaded into the web view here, which is the only way
                // they load since the method returns true.
                if (!intercepted) {
                    view.loadUrl(url);
                }
                return true;
            }
            return true;
        }
    }

    /**
     * Created with the no-argument Handler constructor while the activity is built, so messages
     * are handled on that thread's looper, the main thread.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;
                    String resultStatus = payResult.getResultCode();
                    LogUtils.e("SDK_PAY_FLAG", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000" )) {
                        ToastUtils.showShort("支付成功!");
                        LogUtils.e("SDK_PAY_FLAG", "支付成功!");
                    } else {
                        // Per the toasts, 8000 means the result is still being confirmed and 6001
                        // means the payer cancelled. Any other code is reported as failure.
                        if (TextUtils.equals(resultStatus, "8000" )) {
                            ToastUtils.showShort("支付结果确认中!");
                        } else if (TextUtils.equals(resultStatus, "6001" )) {
                            ToastUtils.showShort("支付已取消!");
                        } else {
                            // 该笔订单支付失败
                            ToastUtils.showShort("支付失败!");

                        }
                    }
                    // Every result code, including the pending 8000, closes the payment screen.
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 设置WebView属性
     */
    private void setupWebView(String url) {
        mWeb.setJavaScriptEnabled(true);
        mWeb.setProgressBarVisible(false);
        mWeb.setSavePassword(false);
        mWeb.setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.setAllowFileAccess(false);
        mWeb.setVerticalScrollBarEnabled(true);
        mWeb.setWebViewClient(new PayWebViewClient());
        mWeb.loadUrl(url);
    }

    /**
     * 获取必要的请求参数
     */
    private String getRequestParams() {
        // Reads the stored user id from UserPrefs for the screen's context.
        return new UserPrefs(activity).getUserId();
    }

    @Override
    public void onSuccess2(int act, Object result) {
        switch (act) {
            // The reply is parsed as a PayBean. A non-null bean with result code 0 loads its pay
            // URL, and anything else, including unparsable text, shows an error and closes.
            case 10083://根据order支付
                final PayBean payBean = JsonUtils.fromJson((String) result, PayBean.class);
                if (payBean != null && payBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadPayPage(payBean.getItemList().getPayUrl());
                        }
                    });
                } else {
                    ToastUtils.showShort("获取支付失败！");
                    finish();
                }
                break;
            case 10063:// 付款结果
                // A non-null reply with code 0 shows success and finishes on the UI thread, and
                // code 1 shows failure. The finish() below then runs for any non-null reply,
                // whatever its code.
                BackInfoBean backInfoBean=JsonUtils.fromJson((String) result, BackInfoBean.class);
                if (backInfoBean!=null) {
                    if (backInfoBean.getResultCode()==0)
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("付款成功！");
                                finish();
                            }
                        });
                    else if (backInfoBean.getResultCode()==1)
                        ToastUtils.showShort("支付失败！");
                    finish();
                }

                break;
        }

    }

    @Override
    public void onFailure(int act, Object result) {
        // Only the pay-by-order request is handled. Failures under any other act are ignored.
        switch (act) {
            case 10083:// 根据order支付
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("获取支付失败！");
                        finish();
                    }
                });
                break;
        }
    }


}
