/*
 * Runs the wallet screen. It shows the reward totals and gold fetched for the logged-in user, and
 * lets the user top up by picking 100, 200 or a typed amount. Pressing pay submits an order with
 * an encrypted amount and an order number created once per screen. The pay URL from the reply is
 * loaded into an embedded WebView whose client hands http links to the Alipay PayTask interceptor.
 * The SDK's result is relayed through payHandler, and the success code triggers updateGold, whose
 * reply refreshes the wallet; selectedType, etThird and orderNo are the state shared across these
 * steps.
 */
package com.syretro.student_service.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.MineWalletBean;
import com.syretro.student_service.bean.PayBean;
import com.syretro.student_service.widget.MyWebView;

import unnamed.BaseView;
import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import com.alipay.sdk.util.H5PayResultModel;
import unnamed.SignUtils;
import unnamed.UserPrefs;

/**
 * 我的钱包
 */
public class MineWalletActivity extends BaseActivity implements BaseView,TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_money_all)
    TextView tvMoneyAll;
    @BindView(R.id.tv_money_used)
    TextView tvMoneyUsed;
    @BindView(R.id.tv_money_balance)
    TextView tvMoneyBalance;
    @BindView(R.id.tv_gold_num)
    TextView tvGoldNum;
    @BindView(R.id.tv_num_fir)
    TextView tvFir;
    @BindView(R.id.tv_num_sec)
    TextView tvSec;
    @BindView(R.id.et_num_third)
    EditText etThird;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.wv_web)
    MyWebView mWeb;


    /**
     * -1 means no amount is chosen, 1 and 2 are the fixed amounts, and 3 is the amount typed in
     * etThird; both getPayAmount() and the pay button read it.
     */
    private int selectedType = -1;
    private BuyerApi presenter;
    /**
     * Holds only the two fixed-amount tabs, so updateTabColors() recolours them but never etThird.
     */
    private TextView[] tabViews = null;
    /**
     * Created once in initData() and reused for every order and for updateGold for as long as this
     * activity lives.
     */
    private String orderNo = "";


    @Override
    public int getLayoutId() {
        return R.layout.activty_mine_wallet;
    }

    @Override
    public void initData() {
        // Must be set before any pay click, because the pay branch refuses to submit with an empty
        // order number.
        orderNo = SignUtils.createKey();
        presenter = new BuyerApi(this);
        presenter.getMyWallet(getLoginUserId());
        tabViews = new TextView[]{tvFir, tvSec};
        // Touches on the field are only counted; the listener returns false, so the EditText still
        // gets focus and the click binding still fires.
        etThird.setOnTouchListener(new TapCounterListener());

    }

    private void showWalletInfo(MineWalletBean.ItemListBean bean) {
        // Concatenating with "" gives setText a String, whatever type the getters return.
        tvMoneyAll.setText(bean.getReward() + "");
        tvMoneyUsed.setText(bean.getUse_reward() + "");
        tvMoneyBalance.setText(bean.getSurplus_reward()+"");
        // Gold is inserted into the money_format resource string rather than shown raw.
        tvGoldNum.setText(String.format(getResources().getString(R.string.money_format), bean.getGold() + ""));
    }

    @OnClick({R.id.iv_back})
    public void onClicked() {
        finish();
    }

    @OnClick({R.id.tv_pay, R.id.tv_num_fir, R.id.tv_num_sec, R.id.et_num_third})
    public void onViewClicked(View view) {
        // Returns without doing anything when ClickGuard reports a repeated click, and this
        // applies to the pay button too.
        if (ClickGuard.isRepeatedClick())
            return;
        switch (view.getId()) {
            case R.id.tv_num_fir:
                hideKeyboard(MineWalletActivity.this);
                selectedType = 1;
                tvFir.setSelected(true);
                tvSec.setSelected(false);
                etThird.setSelected(false);
                updateTabColors(0);
                // Picking a fixed amount clears any typed amount and hides the cursor, so etThird
                // no longer looks active.
                etThird.getText().clear();
                etThird.setCursorVisible(false);
                break;
            case R.id.tv_num_sec:
                hideKeyboard(MineWalletActivity.this);
                selectedType = 2;
                tvFir.setSelected(false);
                tvSec.setSelected(true);
                etThird.setSelected(false);
                updateTabColors(1);
                etThird.getText().clear();
                etThird.setCursorVisible(false);
                break;
            case R.id.et_num_third:
                selectedType = 3;
                tvFir.setSelected(false);
                tvSec.setSelected(false);
                etThird.setSelected(true);
                // Index 2 matches no entry in tabViews, so both fixed tabs turn grey.
                updateTabColors(2);
                etThird.setCursorVisible(true);
                // Tapping the field discards any earlier custom amount, so the user must type it
                // again.
                etThird.setText("");
                break;
            case R.id.tv_pay:
                if (selectedType != -1) {
                    //提交支付订单
                    if (CollectionUtils.hasText(getPayAmount()) && CollectionUtils.hasText(orderNo)) {
                        // Reached only with a non-empty amount and a non-empty order number. The
                        // amount is encrypted with orderNo, and orderNo itself is sent unencrypted
                        // alongside it.
                        presenter.submitLevelOrder(getLoginUserId(), SignUtils.encrypt(getPayAmount(), orderNo), orderNo, "8");
                    } else {
                        ToastUtils.showShort("请选择充值金额...");
                    }
                } else {
                    ToastUtils.showShort("请选择充值金额...");
                }
                break;
        }
    }

    private void updateTabColors(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            if (i == index) {
                // The tab at index is highlighted and every other tab is reset, so exactly one
                // fixed tab is coloured when index is 0 or 1.
                tabViews[i].setTextColor(getResources().getColor(R.color.blue_42C));
            } else {
                tabViews[i].setTextColor(getResources().getColor(R.color.font_black_63));
            }
        }
    }

    /**
     * Example: selectedType 2 returns "200", selectedType 3 returns the trimmed text of etThird or
     * "" when there is none, and -1 returns "". payHandler calls this again, so updateGold
     * receives whatever amount is selected when the payment result arrives.
     */
    private String getPayAmount() {
        if (selectedType == 1) {
            return "100";
        } else if (selectedType == 2) {
            return "200";
        } else if (selectedType == 3) {
            if (CollectionUtils.hasText(etThird.getText().toString())) {
                return etThird.getText().toString().trim();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    private String getLoginUserId() {
        // A new UserPrefs is built on every call, so the id is read from preferences each time
        // rather than cached here.
        UserPrefs prefs = new UserPrefs(this);
        return prefs.getUserId();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Any non-empty text switches the selection to the typed amount, while clearing the text
        // leaves selectedType unchanged; in both cases the fixed tabs are deselected and greyed.
        if (CollectionUtils.hasText(etThird.getText().toString())) {
            selectedType = 3;
        }
        tvFir.setSelected(false);
        tvSec.setSelected(false);
        updateTabColors(2);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 统计输入框的触摸次数，每两次归零
     */
    class TapCounterListener implements View.OnTouchListener {
        /**
         * Wraps back to 0 on every second touch, so between touches it holds only 0 or 1.
         */
        int tapCount = 0;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            tapCount++;
            if (tapCount == 2) {
                tapCount = 0;
            }
            return false;
        }
    }


    /**
     * 请求H5获取支付URL
     *
     * @param url 支付平台返回请求URL
     */
    private void loadPayUrl(final String url) {
        //初始化WebView
        mWeb.setVisibility(View.VISIBLE);
        //设置是否支持JS
        mWeb.setJavaScriptEnabled(true);
        //进度条
        mWeb.setProgressBarVisible(false);
        mWeb.setSavePassword(false);
        mWeb.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许访问文件数据
        mWeb.setAllowFileAccess(false);
        //滚动条
        mWeb.setVerticalScrollBarEnabled(true);
        // PayWebViewClient routes every navigation inside the pay page through the payment
        // interceptor before anything is loaded.
        mWeb.setWebViewClient(new PayWebViewClient());
        mWeb.loadUrl(url);

    }

    class PayWebViewClient extends WebViewClient {
        private PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
            // Any URL beginning with "http" passes, https included; URLs with other schemes are
            // neither loaded nor passed on, since true is returned for every URL.
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask task = new PayTask(MineWalletActivity.this);
                // payInterceptorWithUrl reports whether the SDK took over the URL. In the
                // callback, the reload of the return URL is posted with runOnUiThread because
                // WebView calls belong on the UI thread.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel payResult) {
                        // 当前网页路径
                        final String mUrl = payResult.getReturnUrl();
                        LogUtils.error("result", payResult.getResultCode());
                        LogUtils.error("result", payResult.getReturnUrl());
                        if (!TextUtils.isEmpty(mUrl)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(mUrl);
                                }
                            });

                        }
                        // 支付结果返回
                        try {
                            // The result is forwarded to payHandler as message 1.
                            // Handler.sendMessage may be called from any thread, and handleMessage
                            // then runs on the thread that created payHandler.
                            new Thread() {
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
                if (!isIntercepted) {
                    // When the SDK declines the URL, it loads as an ordinary page in the same
                    // WebView.
                    webView.loadUrl(url);
                }
            }
            return true;
        }
    }

    /**
     * Created as an activity field, so it binds to the looper of the thread that constructs the
     * activity, normally the main thread, where its toasts and presenter calls then run.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;
                    String resultInfo = payResult.getResultCode();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtils.error("SDK_PAY_FLAG", resultInfo);
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // On success the server is asked to add gold, using the currently selected
                        // amount encrypted with the same orderNo that the order was submitted
                        // with.
                        ToastUtils.showShort("支付成功!");
                        LogUtils.error("SDK_PAY_FLAG", "支付成功!");
                        //充值成功调用接口更新服务器
                        presenter.updateGold(getLoginUserId(),SignUtils.encrypt(getPayAmount(),orderNo));

                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultInfo, "8000")) {
                            ToastUtils.showShort("支付结果确认中!");
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            // 6001 gets its own toast, and every code other than 9000, 8000 and
                            // 6001 is treated as a failure below.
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

    @Override
    public void onSuccess2(int requestCode, Object response) {
        switch (requestCode) {
            // Responses are dispatched by request code. For this code, a failed parse or a
            // non-zero result code closes the screen after a toast.
            case 10079:
                final MineWalletBean walletBean = JsonUtils.fromJson((String) response, MineWalletBean.class);
                if (walletBean != null && walletBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getItemList() returns a single record here, which is passed straight
                            // to showWalletInfo().
                            showWalletInfo(walletBean.getItemList());
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("数据获取失败！");
                            finish();
                        }
                    });
                }
                break;
            case 10101:
                final BackBean backBean = JsonUtils.fromJson((String) response, BackBean.class);
                if (backBean != null && backBean.getResultCode() == 0) {
                    // After a successful update the wallet is fetched again, so the totals on
                    // screen include the new gold.
                    ToastUtils.showShort("充值完成！");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.getMyWallet(getLoginUserId());
                        }
                    });

                } else {
                    ToastUtils.showShort("未知错误，请联系管理员！");
                }
                break;
            case 10100:
                // On a good parse with result code 0, the pay URL is loaded into the embedded
                // WebView; otherwise a toast is shown and the screen closes.
                final PayBean payBean = JsonUtils.fromJson((String) response, PayBean.class);
                if (payBean != null && payBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", payBean.getItemList().getPayUrl());
                            loadPayUrl(payBean.getItemList().getPayUrl());
                        }
                    });
                } else {
                    ToastUtils.showShort("获取支付失败！");
                    finish();
                }
                break;
        }


    }

    @Override
    public void onFailure(int requestCode, Object response) {

    }
}
