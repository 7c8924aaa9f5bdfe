/*
 * Runs a standalone payment screen. onCreate reads a "url" extra, builds a full-screen layout in
 * code around a single WebView, and loads the address. H5PayWebViewClient passes each http(s)
 * navigation to the Alipay SDK, which either takes it over and reports back through onPayResult or
 * leaves the view to load it. The result travels through a short-lived thread into payHandler,
 * which shows a toast on the main thread. Back moves through the page history before closing, and
 * onDestroy tears the WebView down.
 */
package com.syretro.student_service.activity.H5;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;

import unnamed.BuyerApi;
import unnamed.LogUtils;
import com.alipay.sdk.util.H5PayResultModel;

public class H5PayInfoActivity extends Activity {
    private BuyerApi payInfo;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url;
        // If the extras are missing, or reading them throws, the screen closes before any view is
        // built.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                finish();
                return;
            }
            url = extras.getString("url");
        } catch (Exception e) {
            finish();
            return;
        }

        // requestWindowFeature has to come before setContentView, which follows.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        this.setContentView(linearLayout, lParam);

        webView = new WebView(getApplicationContext());
        // The same params object is reused with weight 1, so the WebView fills all vertical space
        // in the LinearLayout.
        lParam.weight = 1;
        webView.setVisibility(View.VISIBLE);
        linearLayout.addView(webView, lParam);

        WebSettings webSetting = webView.getSettings();
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the current value; a current minimum of 8 becomes
        // 16.
        webSetting.setMinimumFontSize(webSetting.getMinimumFontSize() + 8);
        webSetting.setAllowFileAccess(false);
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);
        // The client has to be set before loadUrl so the very first navigations already go through
        // the payment interception.
        webView.setWebViewClient(new H5PayWebViewClient());
        webView.loadUrl(url);
    }

    /**
     * 返回键优先在网页内后退，无法后退时关闭页面。
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps teardown to a single run. Child views are removed before destroy,
        // any Throwable from destroy is swallowed so onDestroy still completes, and the field is
        // cleared afterwards.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
            webView = null;
        }
    }

    class H5PayWebViewClient extends WebViewClient {

        private H5PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Only links starting with "http" reach the SDK; since true is always returned, every
            // other link is dropped.
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask task = new PayTask(H5PayInfoActivity.this);
                // A true result means the SDK handles the URL and later calls onPayResult; on
                // false, the view loads the URL below.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果返回
                        final String url = result.getReturnUrl();
                        // A non-empty return URL is loaded back into the view on the UI thread.
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(url); // 加载新的url
                                }
                            });

                        }
                        try {
                            // A new thread queues the result as message code 1, so payHandler
                            // shows the toast on the main looper.
                            new Thread() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if (!isIntercepted) {
                    view.loadUrl(url);
                }
            }
            return true;
        }
    }

    /**
     * Created during activity construction, so it is tied to the main looper; only message code 1
     * is handled, and it must carry an H5PayResultModel.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;
                    // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                    String resultStatus = payResult.getResultCode();
                    // resultStatus 为“9000”代表支付成功
                    LogUtils.e("SDK_PAY_FLAG", resultStatus);
                    // Three fixed result codes each pick their own toast, and the first is also
                    // logged; any other code, null included, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功!");
                        LogUtils.e("SDK_PAY_FLAG","支付成功!");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中!");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort("支付已取消!");
                        } else {
                            ToastUtils.showShort("支付失败!");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
