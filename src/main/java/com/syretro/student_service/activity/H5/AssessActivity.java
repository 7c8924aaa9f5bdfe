/*
 * Shows an H5 page named by the "url" intent extra in one web view, and when page script asks for
 * payment, loads a payment page in a second web view whose client passes links to the Alipay SDK.
 * initView sets up webView, registers three script bridges and installs a client that dials tel:
 * links and loads only links under one fixed prefix. The bridges let the page close this screen,
 * open the tutor selection screen or a WebViewActivity, and start payment through loadPage. A
 * payment result goes from the SDK callback through a worker thread into payHandler, which shows a
 * toast on the main thread.
 */
package com.syretro.student_service.activity.H5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.ResultActivity;
import com.syretro.student_service.activity.mine.MineTutorSelectActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.widget.MyWebView;

import java.util.Locale;

import unnamed.EventBusManager;
import unnamed.LogUtils;
import com.alipay.sdk.util.H5PayResultModel;
import android.net.http.SslError;

public class AssessActivity extends BaseActivity {

    /**
     * Appended to getFilesDir() to form the first cache and database path; the leading slash
     * supplies the path separator.
     */
    private static final String cacheDirName = "/webcaches";


    @BindView(R.id.wv_web)
    MyWebView webView;
    @BindView(R.id.wb_web)
    MyWebView mWebView;

    /**
     * Holds the start address from the intent; onPageFinished reads it back as
     * AssessActivity.this.url because the client's own url parameter hides this field.
     */
    private String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assess;
    }

    /**
     * Set once, from the cookie string CookieManager holds for the start address.
     */
    private String cookie;

    @Override
    public void initView() {
        // The launching intent must carry the page address under "url"; it is loaded only at the
        // end of this method, after all settings, bridges and the client are in place, so the
        // first load already uses them.
        url = getIntent().getStringExtra("url");
        webView.setBarHeight(5);
        webView.setClickable(true);
        webView.setUseWideViewPort(true);
        webView.setSupportZoom(true);//设置支持缩放
        webView.setBuiltInZoomControls(true);//设置出现缩放工具
        webView.setJavaScriptEnabled(true);
        //多窗口的问题
        webView.setJavaScriptCanOpenWindowsAutomatically(true);
        //缓存
        webView.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setAppCacheEnabled(true);//开启H5(APPCache)缓存
        webView.setDatabaseEnabled(true);
        webView.setDomStorageEnabled(true);
        String cacheDirPath = getFilesDir().getAbsolutePath() + cacheDirName;
        webView.setDatabasePath(cacheDirPath);//设置缓存的文件路径
        webView.setAppCachePath(cacheDirPath);//设置缓存的文件路径
        //自适应屏幕
        webView.setLayoutAlgorithm();
        webView.setLoadWithOverviewMode(true);
        webView.setUseWideViewPort(true);
        webView.setSavePassword(true);
        webView.setSaveFormData(true);
        webView.setAllowFileAccess(true);
        // 16*1024*1024 = 16,777,216 bytes, a 16 MiB cap on the application cache.
        webView.setAppCacheMaxSize(16*1024*1024);
        // getDir returns an app-private directory for the name "cache" and creates it if needed;
        // the cache and database paths are then set a second time, to this directory.
        String appCachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webView.setAppCachePath(appCachePath);
        webView.setDatabasePath(appCachePath);
        // Page script reaches each bridge object by the name given here, and can call only its
        // methods marked @JavascriptInterface.
        webView.addJsInterface(new FinishJsInterface(), "goFinish");
        webView.addJsInterface(new NavJsInterface(), "goAct");
        webView.addJsInterface(new PayJsInterface(), "goPay");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 把网址转换为全小写进行判断
                String finalUrl = url.toLowerCase(Locale.CHINESE);
                LogUtils.e("finalUrl", finalUrl);
                // Only the lower-cased copy is tested, so "TEL:123" matches like "tel:123"; the
                // original url, with its case kept, is what gets dialled or loaded.
                if (finalUrl.startsWith("tel:")) {
                    // Opens the dialer with the number filled in; it does not place the call.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
                    startActivity(intent);
                } else if (finalUrl.startsWith("http://203.0.113.10/")) {
                    // Only links under the one fixed prefix are loaded in place.
                    view.loadUrl(url);
                }
                // Returning true for every URL stops the WebView from loading anything by itself,
                // so a link that is neither tel: nor under the prefix is dropped.
                return true;
            }

            // Cancelling the handler makes the load fail on any certificate error instead of going
            // on.
            public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
                // 证书错误时停止加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // 忽略加载错误
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //获取cookie
                String cookieStr = CookieManager.getInstance().getCookie(AssessActivity.this.url);
                // Only the first non-null value is kept; if CookieManager returns null, the next
                // finished page tries again.
                if (cookie == null) {
                    cookie = cookieStr;
                }
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Sets up mWebView for payment on every call and loads str; it is reached only from
     * PayJsInterface on the UI thread. File access is off, and PayWebViewClient sends each http(s)
     * link through the Alipay SDK.
     */
    private void loadPage(String str) {
        mWebView.setJavaScriptEnabled(true);
        mWebView.setProgressBarVisible(false);
        mWebView.setSavePassword(false);
        mWebView.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setAllowFileAccess(false);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setWebViewClient(new PayWebViewClient());
        mWebView.loadUrl(str);
    }

    /**
     * Both buttons share this handler and are told apart by view id; tv_confirm opens
     * ResultActivity through BaseActivity's openActivity.
     */
    @OnClick({R.id.tv_confirm, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                openActivity(ResultActivity.class);
                break;
        }
    }

    /**
     * 将 finish() 方法作为共有方法，这样在页面上也能被调用
     */
    public class FinishJsInterface {
        @JavascriptInterface
        public void goFinish() {
            finish();
        }
    }

    public class PayJsInterface {
        @JavascriptInterface
        public void goAlipay(String url) {
            // Bridge methods run on a WebView background thread, while WebView calls must happen
            // on the UI thread, so the load is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.e("url", url);
                    loadPage(url);
                }
            });
        }
    }

    /**
     * Handles navigation in the payment web view. Because the method always returns true, any link
     * that does not start with "http" is neither loaded nor handed on.
     */
    class PayWebViewClient extends WebViewClient {

        private PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask task = new PayTask(AssessActivity.this);
                // When payInterceptorWithUrl returns true, the SDK has taken the URL over and
                // reports back later through onPayResult; when it returns false, the view loads
                // the URL itself below.
                boolean isIntercepted = task.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // 支付结果返回
                        final String url = result.getReturnUrl();
                        LogUtils.e("result", result.getResultCode());
                        LogUtils.e("result", result.getReturnUrl());
                        // A non-empty return URL is loaded back into the payment view on the UI
                        // thread; an empty or null one leaves the page as it is.
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(url); // 加载新的url
                                }
                            });

                        }
                        try {
                            // The result reaches payHandler through a new thread that queues a
                            // message, so the toast is shown by handleMessage on the Handler's
                            // looper rather than inside this callback.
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
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it is tied to the main looper and handleMessage runs there. Message code 1 carries an
     * H5PayResultModel; other codes are ignored.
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
                    // The result code is compared against three fixed strings, each with its own
                    // toast; any other code, null included, falls through to the failure toast,
                    // because TextUtils.equals returns false for null.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.showShort("支付成功!");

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

    public class NavJsInterface {
        @JavascriptInterface
        public void goTutorAct() {
            // Opens the tutor selection screen on top of this one.
            startActivity(new Intent(AssessActivity.this, MineTutorSelectActivity.class));
        }

        @JavascriptInterface
        public void goWebView(String url) {
            // A null or empty address is ignored.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            String scheme = Uri.parse(url).getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            // Opens the address in a new WebViewActivity, then posts WebViewActivity.class on the
            // event bus.
            startActivity(new Intent(AssessActivity.this, WebViewActivity.class).putExtra("url", url));
            EventBusManager.getInstance().post(WebViewActivity.class);
        }
    }
}
