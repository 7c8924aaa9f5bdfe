/*
 * Shows one club activity's details and runs its sign-up flow, including a one-yuan deposit paid
 * through an Alipay web page before joining a club. initData requests the details; each server
 * reply reaches onSuccess2 or onFailure keyed by request number, which parses it, updates the
 * screen on the UI thread and starts the next step. The attend button either signs up directly or,
 * for a members-only activity when the user is not a member, leads through a join dialog, a pay
 * dialog, an order request and the payment page to payHandler, which joins the club and reloads
 * the details.
 */
package com.syretro.student_service.activity.club;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.ClubActDetailsBean;
import com.syretro.student_service.bean.PayBean;
import com.syretro.student_service.widget.CProgressBar;
import com.syretro.student_service.widget.MyWebView;

import unnamed.ApiCallback;
import unnamed.SignUtils;
import unnamed.AppPreferences;
import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import android.support.v7.app.AlertDialog;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import com.alipay.sdk.util.H5PayResultModel;

/**
 * Acts as the ApiCallback for both ClubApi and BuyerApi, since both are constructed with this, so
 * all their replies share one onSuccess2 switch and the request numbers must not collide.
 */
public class ClubActDetailsActivity extends BaseActivity implements ApiCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.clubact_details_img)
    ImageView ivImg;
    @BindView(R.id.clubact_details_title)
    TextView tvTitle;
    @BindView(R.id.clubact_details_date)
    TextView tvDate;
    @BindView(R.id.clubact_details_address)
    TextView tvAddress;
    @BindView(R.id.clubact_details_content)
    TextView tvContent;
    @BindView(R.id.clubact_details_member)
    TextView tvMember;
    @BindView(R.id.cpb_girl)
    CProgressBar cpbGirl;
    @BindView(R.id.cbp_all)
    CProgressBar cbpAll;
    @BindView(R.id.clubact_details_attend)
    TextView tvAttend;
    @BindView(R.id.clubact_details_join)
    TextView tvJoin;
    @BindView(R.id.clubact_details_charge)
    TextView tvCharge;
    @BindView(R.id.tv_num_girl)
    TextView tvNumGirl;
    @BindView(R.id.tv_num_all)
    TextView tvNumAll;
    @BindView(R.id.clubact_details_attend_info)
    TextView tvAttendInfo;
    @BindView(R.id.clubact_details_state)
    TextView tvState;
    /**
     * showWebPage makes this view visible and loads the payment page into it, so the payment
     * happens inside this screen.
     */
    @BindView(R.id.wv_web)
    MyWebView mWeb;

    /**
     * Sends the details, sign-up and join-club requests; its replies come back to this activity's
     * onSuccess2 and onFailure.
     */
    private ClubApi detailsPresenter = null;
    /**
     * Activity from the last successful details reply; null until that reply arrives, and replaced
     * each time the details are reloaded after a club join.
     */
    private ClubActDetailsBean.ItemListBean item;
    /**
     * Action codes for the attend dialog's confirm button: close just dismisses it, join-club
     * dismisses it and opens the deposit pay dialog.
     */
    public static final int DIALOG_ACTION_CLOSE = 324;
    public static final int DIALOG_ACTION_JOIN_CLUB = 325;
    public static final int DIALOG_ACTION_PAY_ONCE = 326;
    /**
     * Hold the most recently built dialogs; the button listeners read these fields rather than
     * locals, so they act on whichever dialog was created last.
     */
    private AlertDialog attendDialog, payDialog;
    /**
     * Kept so the details can be reloaded with the same id after a successful club join.
     */
    private String activityId;
    /**
     * Sends the deposit order; its reply is handled under 10100 in onSuccess2.
     */
    private BuyerApi payPresenter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clubact_details;
    }

    /**
     * Key made in initData; the pay button encrypts the amount with it and sends it alongside, and
     * sends nothing while it is empty.
     */
    private String userToken = "";

    /**
     * The launching intent must carry extras with an "id" string, because getExtras() is
     * dereferenced directly. The key and both presenters are set up before the first request, so
     * every later step can rely on them.
     */
    @Override
    public void initData() {
        userToken = SignUtils.createKey();
        payPresenter = new BuyerApi(this);
        detailsPresenter = new ClubApi(this);
        activityId = getIntent().getExtras().getString("id");
        detailsPresenter.loadClubActivityView(getLoginUserId(), activityId);
    }

    /**
     * Reads the stored user id from a fresh AppPreferences on every call, so each request uses
     * whatever id is stored at that moment.
     */
    private String getLoginUserId() {
        AppPreferences spu = new AppPreferences(this);
        String userId = spu.getUserId();
        return userId;
    }

    /**
     * 全部默认一个dialog 参加活动和参加俱乐部
     */
    private void showAttendDialog(String title, String content, String bt_str, final int action) {
        // A new view and dialog are built on every call, so the title, text and action always
        // match the caller; setCancelable(false) leaves the two buttons as the only way to close
        // it.
        AlertDialog.Builder builder;
        final View popView = LayoutInflater.from(this).inflate(R.layout.dialog_attend, null);
        ImageView cancel = popView.findViewById(R.id.dialog_attend_cancel);
        TextView bt_ensure = popView.findViewById(R.id.dialog_attend_confirm);
        TextView tv_title = popView.findViewById(R.id.dialog_attend_title);
        TextView tv_content = popView.findViewById(R.id.dialog_attend_content);
        tv_title.setText(title);
        tv_content.setText(content);
        bt_ensure.setText(bt_str);
        builder = new AlertDialog.Builder(this, R.style.dialogStyle);
        builder.setView(popView).setCancelable(false);
        attendDialog = builder.create();
        Window dialogWindow = attendDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -150; // 新位置Y坐标
        lp.width = 400; // 宽度
        lp.height = 400; // 高度
        dialogWindow.setAttributes(lp);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attendDialog.dismiss();
            }
        });
        bt_ensure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only close and join-club are handled; for any other action code the confirm
                // button does nothing and the dialog stays open.
                switch (action) {
                    case DIALOG_ACTION_CLOSE:
                        attendDialog.dismiss();
                        break;
                    case DIALOG_ACTION_JOIN_CLUB:
                        // Dismissed first so the pay dialog opened next is the only dialog on
                        // screen.
                        if (attendDialog.isShowing()) {
                            attendDialog.dismiss();
                        }
                        showPayDialog("加入俱乐部", "加入俱乐部需要支付一元诚信金！");
                        break;
                }
            }
        });
        attendDialog.show();
    }

    /**
     * Same window setup as showAttendDialog but with the pay layout and no custom button text;
     * confirming submits the deposit order, whose reply opens the payment page.
     */
    private void showPayDialog(String title, String content) {
        AlertDialog.Builder builder;
        final View popView = LayoutInflater.from(this).inflate(R.layout.dialog_pay_once, null);
        ImageView cancel = popView.findViewById(R.id.dialog_attend_cancel);
        TextView bt_ensure = popView.findViewById(R.id.dialog_attend_confirm);
        TextView tv_title = popView.findViewById(R.id.dialog_attend_title);
        TextView tv_content = popView.findViewById(R.id.dialog_attend_content);
        tv_title.setText(title);
        tv_content.setText(content);
        builder = new AlertDialog.Builder(this, R.style.dialogStyle);
        builder.setView(popView).setCancelable(false);
        payDialog = builder.create();
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -150; // 新位置Y坐标
        lp.width = 400; // 宽度
        lp.height = 400; // 高度
        dialogWindow.setAttributes(lp);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        bt_ensure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With an empty token no order is sent, yet the dialog still closes, so no payment
                // page follows. The amount "1" is encrypted with the token and the token itself is
                // sent with it.
                if (CollectionUtils.isNotEmpty(userToken)) {
                    payPresenter.submitLevelOrder(getLoginUserId(), SignUtils.encrypt("1", userToken), userToken, "10");
                }
                if (payDialog.isShowing()) {
                    payDialog.dismiss();
                }
            }
        });
        payDialog.show();
    }


    /**
     * Copies item into the views; it touches views, so it must run on the UI thread after item is
     * set, which onSuccess2 ensures by posting it with runOnUiThread.
     */
    private void bindDetails() {
        // The attend button shows only when join is not 1 and cancel is 0; e.g. join 2 with cancel
        // 0 shows it, while join 0 with cancel 3 hides it.
        if (item.getJoin() != 1 && item.getCancel() == 0) {
            tvAttend.setVisibility(View.VISIBLE);
        } else {
            tvAttend.setVisibility(View.GONE);
        }
        if (item.getActivityAttendee() == 1) {
            tvAttendInfo.setText("俱乐部成员");
        } else {
            tvAttendInfo.setText("所有人");
        }

        // cancel 0, 2 and 3 give "about to start", "ended" and "in progress"; any other value
        // leaves the previous state text in place.
        if (item.getCancel() == 0) {
            tvState.setText("即将开始");
        }
        if (item.getCancel() == 2) {
            tvState.setText("已结束");
        }
        if (item.getCancel() == 3) {
            tvState.setText("进行中");
        }

        ImageLoadUtils.getInstance().loadImageCenterCrop(this, item.getActivityDetailPictures(), ivImg,
                960, 540, R.mipmap.placeholder_big, R.mipmap.errorholder_big,
                ImageLoadUtils.BITMAP_TAG, true);
        tvTitle.setText(item.getActivityName());
        tvDate.setText(item.getDate());
        // charge 1 shows the fee, e.g. money 5 gives "收费5元"; any other charge value shows the
        // no-fee text.
        if (item.getCharge() == 1) {
            tvCharge.setText("收费" + item.getMoney() + "元");
        } else {
            tvCharge.setText("不收费");
        }
        tvAddress.setText(item.getActivityAddress());
        tvContent.setText(item.getActivityDescrible());
        tvMember.setText(
                String.format(getResources().getString(R.string.member_format)
                        , item.getCount() + ""));
        updateProgress();
        tvNumGirl.setText(String.format(getResources().getString(R.string.member_girl_format), item.getGirl() + ""));
        tvNumAll.setText(String.format(getResources().getString(R.string.member_school_format), item.getSchool() + ""));
    }

    /**
     * Both bars share one max: the total count, or 10 when the count is 0 or below so the bar
     * still has a nonzero range. E.g. count 0, girl 3, school 5 draws 3/10 and 5/10; count 20
     * draws 3/20 and 5/20.
     */
    private void updateProgress() {
        cpbGirl.setMax(item.getCount() > 0 ? item.getCount() : 10);
        cpbGirl.setProgress(item.getGirl());
        cbpAll.setMax(item.getCount() > 0 ? item.getCount() : 10);
        cbpAll.setProgress(item.getSchool());
    }


    /**
     * Handles the back icon and the attend button, told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.clubact_details_attend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.clubact_details_attend:
                // Repeated taps return early so one tap fires one request; a null item means the
                // details have not loaded yet, so there is nothing to sign up for.
                if (ClickGuard.isRepeatedClick()) return;
                if (item == null) return;
                // A members-only activity (attendee 1) with the user outside the club (joinClub 0)
                // routes to the join dialog; every other case signs up directly, with the reply
                // handled under 10013.
                if (item.getActivityAttendee() == 1 && item.getJoinClub() == 0) {
                    showAttendDialog("加入俱乐部",
                            "必需加入俱乐部才能参加活动！", "立即加入", DIALOG_ACTION_JOIN_CLUB);
                } else {
                    detailsPresenter.joinClubActivity(getLoginUserId()
                            , "" + item.getId());
                }
                break;
        }
    }

    /**
     * response is parsed as a JSON string for each request number. UI changes are posted with
     * runOnUiThread; a failed parse or nonzero result code does nothing, except where a case below
     * handles it.
     */
    @Override
    public void onSuccess2(int requestNo, Object response) {
        switch (requestNo) {
            // 活动详情
            case 10011:
                // A successful reply replaces item, then the views are redrawn from it.
                ClubActDetailsBean detailsBean = JsonUtils.parse((String) response
                        , ClubActDetailsBean.class);
                if (detailsBean != null && detailsBean.getResultCode() == 0) {
                    item = detailsBean.getItemList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindDetails();
                        }
                    });
                }
                break;
            // 加入俱乐部
            case 10012:
                // Result 0 toasts and reloads the details so membership and buttons refresh;
                // result 4 shows the insufficient-deposit toast; anything else, including a failed
                // parse, shows the join-failure toast.
                BackBean resultBean = JsonUtils.parse((String) response, BackBean.class);
                if (resultBean != null && resultBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("加入俱乐部成功！");
                            detailsPresenter.loadClubActivityView(getLoginUserId()
                                    , activityId);
                        }
                    });
                } else if (resultBean != null && resultBean.getResultCode() == 4) {
                    ToastUtils.showShort("您的诚信金不足！");
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("加入俱乐部失败！");
                        }
                    });
                }

                break;
            // 活动报名
            case 10013:
                // On success the attend button is hidden; join 2 offers the join-club dialog, any
                // other join value only a close dialog.
                BackBean backBean = JsonUtils.parse((String) response, BackBean.class);
                if (backBean != null && backBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (item.getJoin() == 2) {
                                showAttendDialog("报名成功", "",
                                        "加入俱乐部", DIALOG_ACTION_JOIN_CLUB);
                            } else {
                                showAttendDialog("报名成功", "",
                                        "朕知道了", DIALOG_ACTION_CLOSE);
                            }
                            tvAttend.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            // 支付订单
            case 10100:
                // A successful order opens its pay URL in the embedded web view; any other result
                // shows a toast and closes the activity.
                PayBean bean = JsonUtils.parse((String) response, PayBean.class);
                if (bean != null && bean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", bean.getItemList().getPayUrl());
                            showWebPage(bean.getItemList().getPayUrl());
                        }
                    });
                } else {
                    ToastUtils.showShort("获取支付失败！");
                    finish();
                }

                break;
        }

    }

    /**
     * Prepares the web view for the payment page: JavaScript and script-opened windows on, file
     * access and password saving off, and PayWebViewClient routing each navigation.
     */
    private void showWebPage(String content) {
        mWeb.setVisibility(View.VISIBLE);
        mWeb.setJavaScriptEnabled(true);
        mWeb.setProgressBarVisible(false);
        mWeb.setSavePassword(false);
        mWeb.setJavaScriptCanOpenWindowsAutomatically(true);
        mWeb.setAllowFileAccess(false);
        mWeb.setVerticalScrollBarEnabled(true);
        mWeb.setWebViewClient(new PayWebViewClient());
        mWeb.loadUrl(content);
    }

    /**
     * Sends each navigation through the Alipay SDK's URL interceptor instead of letting the web
     * view follow it on its own.
     */
    class PayWebViewClient extends WebViewClient {
        private PayWebViewClient() {
        }

        // 交给支付宝SDK拦截H5支付链接，未拦截的在本页加载
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            // Only URLs starting with "http" are handled; because true is returned for every URL,
            // the web view never follows a link itself, so URLs with other schemes are not loaded.
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask payTask = new PayTask(ClubActDetailsActivity.this);
                // payInterceptorWithUrl returns true when the SDK takes over the URL, and later
                // reports the outcome through onPayResult.
                boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel result) {
                        final String resultUrl = result.getReturnUrl();
                        LogUtils.error("result", result.getResultCode());
                        LogUtils.error("result", result.getReturnUrl());
                        // A non-empty return URL is posted to the UI thread because the web view
                        // must be used there.
                        if (!TextUtils.isEmpty(resultUrl)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(resultUrl);
                                }
                            });
                        }
                        // The result goes to payHandler as a message, so the outcome is handled on
                        // the thread that owns payHandler.
                        try {
                            new Thread() {
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            }.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                // Not taken over by the SDK, so the page loads the URL itself.
                if (!isIntercepted) {
                    view.loadUrl(url);
                }
            }
            return true;
        }
    }

    /**
     * Only the join-club request has a failure path; failures of other requests are ignored. The
     * attend dialog is dismissed only if one was ever built.
     */
    @Override
    public void onFailure(int requestNo, Object response) {
        switch (requestNo) {
            case 10012:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("加入俱乐部失败！");
                        if (attendDialog != null) {
                            attendDialog.dismiss();
                        }
                    }
                });

                break;
        }
    }


    /**
     * Message code for a payment result; payHandler matches it as the literal 1.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the no-argument constructor while the activity is being constructed, so it is
     * bound to that thread's Looper and handleMessage runs there, where the toasts and the join
     * request are issued.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                // Same value as SDK_PAY_FLAG; any other message code is ignored.
                case 1:
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultCode();
                    LogUtils.error("SDK_PAY_FLAG", resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        LogUtils.error("SDK_PAY_FLAG", "支付成功!");
                        // The deposit is paid: the club is joined (10012). This is skipped if the
                        // details never loaded.
                        if (item != null) {
                            detailsPresenter.joinClub(getLoginUserId()
                                    , "" + item.getClubId());
                        }

                    } else {
                        // “8000" 代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultInfo, "8000")) {
                            ToastUtils.showShort("支付结果确认中!");
                        } else if (TextUtils.equals(resultInfo, "6001")) {
                            // "6001" 代表用户主动取消支付
                            ToastUtils.showShort("支付已取消!");
                        } else {
                            // 其他值就可以判断为支付失败，包括系统返回的错误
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
