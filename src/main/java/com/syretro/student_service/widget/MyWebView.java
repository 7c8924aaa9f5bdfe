/*
 * Wraps a WebView inside a RelativeLayout, forwarding settings, loading and lifecycle calls to it,
 * and adds a page-load progress indicator and fullscreen video handling. The inner
 * VideoChromeClient shares the outer view's fields. While a custom view is shown, it swaps the
 * page and a caller-supplied header layout for a caller-supplied video layout. On the first
 * progress update below 100 it creates either a horizontal bar or a full-size circle indicator. So
 * setVideoLayout, setHeaderLayout, setProgressStyle and setBarHeight need to be called before the
 * page starts loading or goes fullscreen. The back key steps back through page history and also
 * leaves fullscreen.
 */
package com.syretro.student_service.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syretro.student_service.R;

/**
 * WebView控件
 *
 */
@SuppressLint({"SetJavaScriptEnabled", "InflateParams"})
public class MyWebView extends RelativeLayout {
    // Context given to the constructor; used to create the WebView, inflate the indicator and
    // video loading layouts, and own the location permission dialog.
    private Context context;

    // WebChromeClient
    private VideoChromeClient chromeClient;

    // 视频显示view
    private View customView;

    // Callback of the current custom view, notified when it is hidden
    private WebChromeClient.CustomViewCallback customViewCallback = null;

    // 相关view
    private FrameLayout videoLayout = null;
    // Set through setHeaderLayout and hidden together with webView while a custom view is shown;
    // it and videoLayout must be supplied before any fullscreen request, because the chrome client
    // uses both without null checks.
    private RelativeLayout headerLayout = null;
    // Created in initWebView and filling the whole layout; every forwarding method below acts on
    // it.
    private WebView webView = null;
    // Horizontal indicator, created lazily by onProgressChanged and added above webView with
    // height barHeight; it stays null until the first progress value below 100 in horizontal
    // style.
    private ProgressBar progressBar = null;
    // Circle indicator layout, created lazily the same way and sized to cover the whole view.
    private RelativeLayout circleProgressLayout = null;

    // 进度条是否已经被添加至界面
    private boolean progressAdded = false;

    // 进度条样式
    public static int STYLE_HORIZONTAL = 2;
    // The style constants are plain static ints; any progressStyle other than STYLE_HORIZONTAL is
    // treated as the circle style.
    public static int STYLE_CIRCLE = 1;
    // Read on every progress update, but only the indicator of the style in force at the first
    // update is ever created, so the style must not change once loading has started.
    private int progressStyle = STYLE_HORIZONTAL;

    // 进度条高度
    private int barHeight = 8;
    // Only consulted for the horizontal bar while loading; it neither stops the bar being hidden
    // at 100 nor affects the circle style.
    private boolean progressBarVisible = true;

    private Activity activity;


    // All three constructors store the context and build the inner WebView at once, so the
    // forwarding methods can be called right after construction.
    public MyWebView(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initWebView();
    }

    /**
     * 初始化
     */
    private void initWebView() {
        webView = new WebView(context);
        // -1, -1 is MATCH_PARENT for width and height, so the page fills the layout.
        this.addView(webView, -1, -1);
        // The client receives this same WebView instance and stays installed for the view's
        // lifetime.
        chromeClient = new VideoChromeClient(webView);
        webView.setWebChromeClient(chromeClient);
        String defaultUserAgent = webView.getSettings().getUserAgentString();
        // The default user agent is kept and a fixed suffix appended, so requests carry the stock
        // string followed by that marker.
        String useragent = defaultUserAgent + ";woxin_android";
        webView.getSettings().setUserAgentString(useragent);

        // The listener sits on the inner WebView, so it only sees keys dispatched to the WebView.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Only key-down is handled; the matching key-up passes through unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back is consumed only when there is history to return to; with empty history
                    // the method returns false and the event reaches the hosting window, even
                    // while a custom view is shown.
                    if ((keyCode == KeyEvent.KEYCODE_BACK)
                            && webView.canGoBack()) {
                        // back键监听跳转到上一页
                        webView.goBack();
                        // 全屏的时候back键监听取消全屏
                        if (hasCustomView()) {
                            // Leaving fullscreen goes through the chrome client, so the same
                            // cleanup runs as when the page exits fullscreen by itself.
                            hideCustomView();
                        }

                        // Returning true stops any further handling of this key-down.
                        result = true;
                    }
                }

                return result;
            }
        });

    }

    /**
     * 设置视频layout
     */
    public void setVideoLayout(FrameLayout layout) {
        // Container that receives the custom view; onShowCustomView makes it visible and
        // onHideCustomView hides it again.
        this.videoLayout = layout;
    }

    /**
     * 设置header layout
     */
    public void setHeaderLayout(RelativeLayout layout) {
        headerLayout = layout;
    }

    /**
     * 设置进度条高度（水平）
     */
    public void setBarHeight(int height) {
        // Pixel height passed to addView for the horizontal bar; it is read only when the bar is
        // first created, so later changes have no effect once loading has begun.
        barHeight = height;
    }

    /**
     * 
     * 进度条样式 STYLE_HORIZONTAL：水平 STYLE_CIRCLE：圆形
     */
    public void setProgressStyle(int style) {
        progressStyle = style;
    }

    @Override
    public void setClickable(boolean clickable) {
        // Overrides the layout's own clickable flag: only the inner WebView is changed, and the
        // RelativeLayout keeps its state.
        webView.setClickable(clickable);
    }

    @SuppressWarnings("deprecation")
    public void setUseWideViewPort(boolean use) {
        webView.getSettings().setUseWideViewPort(use);
    }

    @SuppressWarnings("deprecation")
    public void setBlockNetworkImage(boolean block) {
        webView.getSettings().setBlockNetworkImage(block);
    }

    /**
     * 设置是否支持缩放
     */

    public void setSupportZoom(boolean support) {
        webView.getSettings().setSupportZoom(support);

    }

    /**
     * 是否使用其内置的缩放机制
     */
    public void setBuiltInZoomControls(boolean flag) {
        webView.getSettings().setBuiltInZoomControls(flag);
    }

    public void setJavaScriptEnabled(boolean flag) {
        webView.getSettings().setJavaScriptEnabled(flag);
    }

    /**
     * 是否支持JavaScript打开新的视窗
     */
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        webView.getSettings()
                .setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    /**
     * 设置缓存模式
     */
    public void setCacheMode(int mode) {
        webView.getSettings().setCacheMode(mode);
    }

    public void setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * 重新加载当前页面
     */
    public void reload() {
        webView.reload();
    }

    /**
     * 以POST方式加载URL
     */
    public void postUrl(String url, byte[] data) {
        webView.postUrl(url, data);
    }

    /**
     * 安卓与JS交互
     */
    public void addJsInterface(Object obj, String interfaceName) {
        webView.addJavascriptInterface(obj, interfaceName);
    }

    @SuppressWarnings("deprecation")
    public void setAppCacheEnabled(boolean flag) {
        webView.getSettings().setAppCacheEnabled(flag);
    }

    /**
     * 是否启用数据库存储
     */
    public void setDatabaseEnabled(boolean flag) {
        webView.getSettings().setDatabaseEnabled(flag);
    }

    /**
     * 是否启用DOM Storage
     */
    public void setDomStorageEnabled(boolean flag) {
        webView.getSettings().setDomStorageEnabled(flag);
    }

    public void setAppCachePath(String path) {
        webView.getSettings().setAppCachePath(path);
    }

    public void setDatabasePath(String path) {
        webView.getSettings().setDatabasePath(path);
    }

    /**
     * 启用或禁止WebView访问文件数据
     */
    public void setAllowFileAccess(boolean flag) {
        webView.getSettings().setAllowFileAccess(flag);
    }

    public void setAppCacheMaxSize(long size) {
        webView.getSettings().setAppCacheMaxSize(size);
    }

    /**
     * 设置排版
     */
    public void setLayoutAlgorithm() {
        // Takes no argument and always selects NARROW_COLUMNS.
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    }

    @SuppressWarnings("deprecation")
    public void setLoadWithOverviewMode(boolean flag) {
        webView.getSettings().setLoadWithOverviewMode(flag);
    }

    @SuppressWarnings("deprecation")
    public void setSavePassword(boolean flag) {
        webView.getSettings().setSavePassword(flag);
    }

    @SuppressWarnings("deprecation")
    public void setSaveFormData(boolean flag) {
        webView.getSettings().setSaveFormData(flag);
    }

    public void setGeolocationEnabled(boolean flag) {
        webView.getSettings().setGeolocationEnabled(flag);
    }

    public void setGeolocationDatabasePath(String path) {
        webView.getSettings().setGeolocationDatabasePath(path);
    }

    public void setDownloadListener(DownloadListener l) {
        webView.setDownloadListener(l);
    }

    /**
     * 获取当前加载的URL
     */
    public String getUrl() {
        return webView.getUrl();
    }

    /**
     * Whether a custom (fullscreen video) view is currently shown
     */
    public boolean hasCustomView() {
        // True from the moment onShowCustomView adds a view until onHideCustomView removes it.
        if (customView == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 隐藏自定义view
     */
    public void hideCustomView() {
        // Does nothing when no custom view is shown, because onHideCustomView checks customView
        // first.
        chromeClient.onHideCustomView();
    }

    /**
     * 暂停WebView及其定时器
     */
    public void pauseWebView() {
        // onPause pauses this WebView, while pauseTimers pauses JavaScript timers and layout for
        // every WebView in the process, so resumeWebView must follow before any WebView is used
        // again.
        webView.onPause();
        webView.pauseTimers();
    }

    /**
     * 销毁WebView
     */
    public void destroyWebView() {
        // Guards only against null; the reference is kept after destroy, so no other method may be
        // called afterwards.
        if (webView != null) {
            webView.destroy();
        }
    }

    public void resumeWebView() {
        // Timers are resumed before onResume, the reverse of the order in pauseWebView.
        webView.resumeTimers();
        webView.onResume();

    }

    public void goBack() {
        webView.goBack();
    }

    /**
     * 设置进度条是否显示
     */
    public void setProgressBarVisible(boolean visible) {
        progressBarVisible = visible;
    }

    public class VideoChromeClient extends WebChromeClient {
        /**
         * Same instance as the outer webView field, which this field hides inside the client.
         */
        WebView webView = null;

        // 设置视频播放时的loading进度
        private View loadingView;
        /**
         * Decoded on the first request and cached for later calls.
         */
        private Bitmap defaultPoster;

        public VideoChromeClient(WebView webview) {
            this.webView = webview;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onShowCustomView(View view,
                                     WebChromeClient.CustomViewCallback callback) {
            // The page and header are hidden before the duplicate check, so they stay hidden even
            // when the new view is not added.
            webView.setVisibility(View.GONE);
            headerLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);

            // if a custom view already exists, notify its callback instead of adding the new one
            if (customView != null) {
                // With a view already shown, the stored callback of that earlier view is notified
                // and the new view and its callback are dropped; customView remains the earlier
                // view.
                customViewCallback.onCustomViewHidden();
            } else {
                // First request: the view is placed in videoLayout and remembered with its
                // callback so onHideCustomView can undo it.
                videoLayout.addView(view);
                customView = view;
                customViewCallback = callback;
            }
        }

        @Override
        public void onHideCustomView() {
            // Nothing happens when no custom view is shown, so a second hide call does nothing.
            if (customView != null) {
                customView.setVisibility(View.GONE);
                videoLayout.removeView(customView);
                customView = null;
                videoLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.VISIBLE);
                // The callback is notified last, after the views are restored, telling the WebView
                // its fullscreen view is gone.
                customViewCallback.onCustomViewHidden();
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (defaultPoster == null) {
                // Uses the outer layout's resources.
                defaultPoster = BitmapFactory.decodeResource(
                        getResources(), R.drawable.videoicon);
            }
            return defaultPoster;
        }

        @Override
        public View getVideoLoadingProgressView() {
            if (loadingView == null) {
                // Inflated once with no parent and returned again on every later call.
                LayoutInflater inflater = LayoutInflater.from(context);
                loadingView = inflater.inflate(
                        R.layout.video_loading_progress, null);
            }
            return loadingView;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // 100 means loading finished: only the indicator of the current style is hidden, and
            // the null checks cover a load that reports 100 before any lower value, when nothing
            // was created yet.
            if (newProgress == 100) {
                if (progressStyle == MyWebView.STYLE_HORIZONTAL) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (circleProgressLayout != null) {
                        circleProgressLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // The indicator is created and added on the first value below 100 and never
                // removed, and progressAdded is never reset, so later loads reuse it. Example: 10
                // creates the bar and shows 10, 100 hides it, and the next page's 5 just makes it
                // visible again at 5.
                if (!progressAdded) {
                    if (progressStyle == MyWebView.STYLE_HORIZONTAL) {
                        progressBar = (ProgressBar) LayoutInflater.from(context)
                                .inflate(R.layout.progress_horizontal, null);
                        progressBar.setMax(100);
                        progressBar.setProgress(0);
                        // Added after webView, so it is drawn over the top edge of the page; -1 is
                        // MATCH_PARENT width and barHeight the pixel height.
                        MyWebView.this.addView(progressBar, -1, barHeight);
                    } else {
                        circleProgressLayout = (RelativeLayout) LayoutInflater
                                .from(context).inflate(R.layout.progress_circle,
                                        null);
                        // Full-size overlay covering the page while it loads.
                        MyWebView.this.addView(circleProgressLayout, -1, -1);
                    }

                    progressAdded = true;
                }

                if (progressStyle == MyWebView.STYLE_HORIZONTAL) {
                    // When progressBarVisible is false the bar keeps whatever visibility and
                    // progress it had; the circle branch does not consult the flag.
                    if (progressBarVisible) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                } else {
                    circleProgressLayout.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // Every request shows a dialog naming the requesting origin; OK grants access, while
            // Cancel or cancelling the dialog denies it.
            new AlertDialog.Builder(context)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The third argument false means the decision is not retained, so the
                            // same origin is asked again next time.
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling still answers the callback with a denial, so the page
                            // always gets a decision.
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }
    }
}
