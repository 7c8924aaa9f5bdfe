/*
 * Lets the logged-in user choose the tutor whose id arrives in the intent extras, paying a deposit
 * first unless the required amount is "0". initData requests the selection details, and onSuccess2
 * fills the screen and derives encryptedNeed, signKey and type from the response. The confirm tap,
 * the payment dialog and the final chooseTeacher call all read those fields later. A non-zero
 * amount opens a dialog that submits an order; the pay URL from a 10100 response is loaded in the
 * web view, whose client hands payment links to PayTask and passes the outcome to payHandler on
 * the main thread. A success status there calls chooseTeacher, and a successful 10089 response
 * sets level 2 and returns to MainActivity.
 */
package com.syretro.student_service.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.PayBean;
import com.syretro.student_service.bean.TutorMessageBean;
import com.syretro.student_service.widget.MyWebView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.SignUtils;
import android.support.v7.app.AlertDialog;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import com.alipay.sdk.util.H5PayResultModel;
import unnamed.ResponseListener;
import unnamed.UserPrefs;

public class MineTutorMessageActivity extends BaseActivity implements ResponseListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left_img)
    ImageView ivLeftImg;
    @BindView(R.id.tv_left_title)
    TextView tvLeftTitle;
    @BindView(R.id.tv_right_img)
    ImageView ivRightImg;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_cell)
    TextView tvCell;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.wv_web)
    MyWebView mWeb;
    @BindView(R.id.tv_lead)
    TextView tvLead;
    @BindView(R.id.tv_tutor_content)
    TextView tvTutorContent;

    private BuyerApi presenter;
    private Context context;
    /**
     * Kept in a field so both the dialog's buttons and the 10089 response handling can dismiss it.
     */
    private AlertDialog dialog;//升级会员
    private String id = "";
    /**
     * Stays empty until tutor details load, so a confirm tap before then does nothing; after
     * loading it holds SignUtils.decrypt's output, or null when the key is too short.
     */
    private String encryptedNeed = "";
    /**
     * First 16 characters of the response's signkey; used to encrypt the order data and also sent
     * alongside it.
     */
    private String signKey = "";//密钥
    /**
     * Type from the details response, passed on unchanged to submitLevelOrder.
     */
    private String type = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutor_message;
    }

    @Override
    public void initData() {
        context = this;
        presenter = new BuyerApi(this);
        id = getIntent().getExtras().getString("id", "");
        if (CollectionUtils.isEmpty(id)) {
            ToastUtils.showShort("未知错误！");
            finish();
        } else {
            presenter.selectTeacher(getLoginUserId(), id);
        }
    }

    private void showTutorDetails(TutorMessageBean.ItemListBean itemListBean) {
        // encryptNeed cuts its own 16-character key, so it does not depend on signKey being set
        // first. With a key shorter than 16 characters, encryptedNeed becomes null and signKey
        // keeps its earlier value.
        encryptedNeed = encryptNeed(itemListBean.getNeed(), itemListBean.getSignkey());
        type = itemListBean.getType();
        //截取密钥
        if (itemListBean.getSignkey().length() >= 16)
            signKey = itemListBean.getSignkey().substring(0, 16);
        ImageLoader2.with(this).load(itemListBean.getUser().getPhoto())
                .skipMemoryCache(true)
                .thumbnail(0.1f)
                .centerCrop()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.errorholder)
                .into(ivLeftImg);
        ImageLoader2.with(this).load(itemListBean.getTeacher().getImg())
                .skipMemoryCache(true)
                .thumbnail(0.1f)
                .centerCrop()
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.errorholder)
                .into(ivRightImg);
        tvLeftTitle.setText(itemListBean.getUser().getUsername());
        tvRightTitle.setText(itemListBean.getTeacher().getName());
        tvQq.setText(itemListBean.getTeacher().getQq());
        tvCell.setText(itemListBean.getTeacher().getMobile());
        // lead_format receives the teacher type first and the name second, so its placeholders
        // must keep that order.
        tvLead.setText(String.format(getResources().getString(R.string.lead_format), itemListBean.getTeacher().getType(), itemListBean.getTeacher().getName()));
        // Content is turned into markup by CollectionUtils.toHtml and rendered with Html.fromHtml;
        // with no content the view keeps what the layout gives it.
        if (CollectionUtils.isNotEmpty(itemListBean.getTeacher().getContent())) {
            String content = CollectionUtils.toHtml(itemListBean.getTeacher().getContent());
            tvTutorContent.setText(Html.fromHtml(content));
        }
    }

    /**
     * 初始化付款对话框
     */
    private void showPaymentDialog(String stringExtra) {
        //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_attend, null);
        // stringExtra is the amount placed into the message; for "50" the text asks the user to
        // deposit 50 yuan.
        ImageView ivImg = (ImageView) view.findViewById(R.id.dialog_iv_img);//图片
        ImageView ivCancel = (ImageView) view.findViewById(R.id.dialog_attend_cancel);//取消
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialog_attend_confirm);//确定
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_attend_title);//标题
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_attend_content);//描述
        tvTitle.setText("缴存诚信金");
        tvContent.setText("您需缴存" + stringExtra + "元诚信金（退出即返还）才能成为成长大使！");
        tvConfirm.setText("立即支付");

        // Not cancelable, so a back press or an outside tap does not close it; only the cancel
        // icon or a pay tap that gets past encryption dismisses it.
        dialog = new AlertDialog.Builder(this, R.style.dialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();

        Window window = dialog.getWindow();
        //设置窗口样式
        window.setGravity(Gravity.CENTER);
        //设置窗口位置
        WindowManager.LayoutParams params = window.getAttributes();
        // With centered gravity, y = -150 shifts the dialog up from the center, and width and
        // height fix it at 400 by 400 pixels.
        params.x = 0;
        params.y = -(int) 150;
        params.width = 400;
        params.height = 400;
        window.setAttributes(params);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //立即支付
                try {
                    // The amount is encrypted with the same 16-character key that is also sent,
                    // together with type, to submitLevelOrder.
                    String data = SignUtils.encrypt(encryptedNeed, signKey);
                    presenter.submitLevelOrder(getLoginUserId(), data, signKey, type);
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * 用密钥前16位处理need，密钥不足16位或出错时返回null
     */
    private String encryptNeed(String need, String signkey) {
        // Only the first 16 characters of signkey are used: a 20-character key is cut to 16, and a
        // 12-character key skips the call and yields null. Only IOException is caught.
        try {
            if (signkey.length() >= 16) {
                return SignUtils.decrypt(need, signkey.substring(0, 16));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载支付网页
     */
    private void loadPayWebPage(String payUrl) {
        mWeb.setVisibility(View.VISIBLE);
        // JavaScript and script-opened windows are enabled, while file access and password saving
        // are turned off.
        mWeb.setJavaScriptEnabled(true);
        mWeb.setProgressBarVisible(false);
        mWeb.setSavePassword(false);
        mWeb.setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.setAllowFileAccess(false);
        mWeb.setVerticalScrollBarEnabled(true);
        mWeb.setWebViewClient(new PayWebViewClient());//对支付宝H5支付进行监听
        mWeb.loadUrl(payUrl);
    }

    /**
     * 获取用户id
     */
    private String getLoginUserId() {
        // Reads a fresh UserPrefs on every call, so each request uses the currently stored user
        // id.
        return new UserPrefs(this).getUserId();
    }

    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Taps that ClickGuard reports as repeated are ignored.
        if (!ClickGuard.isRepeatedClick()) {
            switch (view.getId()) {
                case R.id.tv_confirm:
                    //支付获取成为会员,成为成长大使
                    if (CollectionUtils.isNotEmpty(encryptedNeed)) {
                        // The string "0" skips payment and calls chooseTeacher at once with that
                        // value; any other non-empty amount, such as "50", opens the payment
                        // dialog first.
                        if (!encryptedNeed.equals("0")) {
                            showPaymentDialog(encryptedNeed);
                        } else {
                            presenter.chooseTeacher(getLoginUserId(), id, encryptedNeed);
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onClicked() {
        this.finish();
    }

    @Override
    public void onSuccess2(int requestCode, Object result) {
        switch (requestCode) {
            case 10088:
                final TutorMessageBean tutorMessageBean = JsonUtils.fromJson((String) result, TutorMessageBean.class);
                // The screen is filled only when the parse succeeds, the result code is 0 and the
                // item list is present; otherwise nothing is shown and encryptedNeed stays empty.
                if (tutorMessageBean != null && tutorMessageBean.getResultCode() == 0) {
                    if (tutorMessageBean.getItemList() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTutorDetails(tutorMessageBean.getItemList());
                            }
                        });
                    }
                }
                break;
            case 10089:
                // Result code 0 takes the success path, -1 shows an already-a-member toast, and
                // any other outcome shows a generic error toast; each branch first dismisses a
                // dialog that is still showing.
                final BackInfoBean backInfoBean = JsonUtils.fromJson((String) result, BackInfoBean.class);
                if (backInfoBean != null && backInfoBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            //成为会员
                            ToastUtils.showShort("恭喜你成为会员！");
                            // Level 2 is stored locally before MainActivity opens with extra type
                            // 8, and this screen finishes so that going back does not return to
                            // it.
                            new UserPrefs(context).setLevel(2);
                            startActivity(new Intent(MineTutorMessageActivity.this, MainActivity.class).putExtra("type", 8));
                            finish();
                        }
                    });
                } else if (backInfoBean != null && backInfoBean.getResultCode() == -1) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToastUtils.showShort("您已经是会员啦！！！");
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ToastUtils.showShort("未知错误!请联系成长之家管理员！");
                }
                break;
            case 10100:
                final PayBean payBean = JsonUtils.fromJson((String) result, PayBean.class);
                // On success the pay URL is loaded in this screen's web view; any other outcome
                // shows a toast and closes the screen.
                if (payBean != null && payBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", payBean.getItemList().getPayUrl());
                            //在webView中显示
                            loadPayWebPage(payBean.getItemList().getPayUrl());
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
    public void onFailure(int requestCode, Object message) {

    }

    /**
     * Created with no Looper argument on the thread that builds the activity, the main thread, so
     * messages sent from the worker thread below are handled there, where the toasts and the
     * presenter call run.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the H5PayResultModel from onPayResult; other what values are ignored.
            switch (msg.what) {
                case 1:
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;
                    String resultStatus = payResult.getResultCode();
                    LogUtils.e("SDK_PAY_FLAG", resultStatus);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功!");
                        LogUtils.e("SDK_PAY_FLAG", "支付成功!");
                        // Only this status completes the selection, reusing the id and
                        // encryptedNeed kept from the details response.
                        presenter.chooseTeacher(getLoginUserId(), id, encryptedNeed);
                    } else {
                        // Two other specific statuses get their own toasts; every remaining status
                        // is treated as a failure, and chooseTeacher is not called.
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

    class PayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final WebView webView = view;
            //判断是否是支付宝支付链接，如果是，让支付宝SDK处理支付结果
            if (url.startsWith("http") || url.startsWith("https")) {
                // payInterceptorWithUrl returns false for URLs it does not take over, and those
                // pages are then loaded in the same web view.
                if (!new PayTask(MineTutorMessageActivity.this).payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        // A non-empty return URL is loaded on the UI thread to show the result
                        // page; an empty one leaves the page as it is.
                        final String url = result.getReturnUrl();
                        LogUtils.e("result", result.getResultCode());
                        LogUtils.e("result", result.getReturnUrl());
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //显示支付结果
                                    webView.loadUrl(url);
                                }
                            });
                        }

                        try {
                            // The result is sent to payHandler from a new thread, and payHandler
                            // then processes it on the main thread.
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
                })) {
                    view.loadUrl(url);
                }
            }
            // Returning true stops the WebView from loading the URL itself, so every navigation
            // goes through the branches above.
            return true;
        }
    }
}
