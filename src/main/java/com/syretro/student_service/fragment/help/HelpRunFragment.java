/*
 * Collects an errand order of one of three kinds (pick up, send or buy) and either creates it at
 * once or, when a fee is entered, first takes payment through an Alipay H5 page in the embedded
 * web view. The grid sets orderType, which picks the visible form section, the labels and the
 * submit method that runs when the pay button is tapped. Each submit method validates the fields
 * in order, and a positive amount leads to a pay-order request whose callback (flag 10100) stores
 * the trade number and pre-pay string and loads the pay URL. The web view client passes the Alipay
 * result to payHandler, which on success reads the form again and creates the order with those
 * stored values. The create-order callback (flag 10023) then closes the host activity, while
 * address texts and ids arrive through onActivityResult from SelectAddressActivity.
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
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.help.SelectAddressActivity;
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

import unnamed.ClickGuard;
import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import unnamed.DateTimePicker;
import unnamed.EditTextUtils;
import unnamed.GridTypeAdapter;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.NeedhelpApi;
import com.alipay.sdk.util.H5PayResultModel;
import unnamed.RequestCallback;
import unnamed.SignUtils;
import unnamed.UserPrefs;

/**
 * 跑腿帮助
 */

public class HelpRunFragment extends BaseFragment implements RequestCallback {

    /**
     * Label for the time row; the grid click rewrites it, together with tv7 and tv8, for the
     * pick-up and send types and leaves it as it is for buy.
     */
    @BindView(R.id.tv_Time)
    TextView tvTime;
    /**
     * Filled only from the address picker result, never typed; the submit methods only check that
     * it is not empty, and deliveryAddressId is sent with it.
     */
    @BindView(R.id.et_delivery_address)
    TextView etDeliveryAddress;
    @BindView(R.id.tv_delivery_address_change)
    TextView tvDeliveryAddressChange;
    /**
     * Shared by pick-up and send: it holds the pick-up address for type 1 and the sender address
     * for type 2, and pickupAddressId goes with it.
     */
    @BindView(R.id.et_pickup_address)
    TextView etPickupAddress;
    @BindView(R.id.tv_pickup_address_change)
    TextView tvPickupAddressChange;
    @BindView(R.id.et_describe_run)
    EditText etDescribeRun;
    @BindView(R.id.tv_pickup_time)
    TextView tvPickupTime;
    @BindView(R.id.et_reward)
    EditText etReward;
    /**
     * Fee entered by the user; a positive value sends every submit through payment first, and for
     * the buy type it is added to the goods price before encrypting.
     */
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Receiver phone, checked with isPhoneNumber after trimming; every grid tap refills it with
     * the phone from UserPrefs right after clearing the form.
     */
    @BindView(R.id.et_cell)
    EditText etCell;
    @BindView(R.id.tv_cell_change)
    TextView tvCellChange;
    /**
     * Second phone of the run section: the pick-up phone for type 1 and the sender phone for type
     * 2, checked the same way as etCell.
     */
    @BindView(R.id.et_pickup)
    EditText etPickup;
    @BindView(R.id.tv_pickup_change)
    TextView tvPickupChange;
    /**
     * typeRun and typeBuy are the two form sections; initView and setTypeVisibility always show
     * exactly one of them.
     */
    @BindView(R.id.type_run)
    LinearLayout typeRun;
    @BindView(R.id.tv_buy_time)
    TextView tvBuyTime;
    @BindView(R.id.tv_buy_address)
    TextView tvBuyAddress;
    @BindView(R.id.tv_buy_address_change)
    TextView tvBuyAddressChange;
    @BindView(R.id.et_describe_buy)
    EditText etDescribeBuy;
    @BindView(R.id.et_price_buy)
    EditText etPriceBuy;
    @BindView(R.id.type_buy)
    LinearLayout typeBuy;
    @BindView(R.id.gv_first)
    CustomGridView gvFirst;
    /**
     * Phone and address labels of the run section, relabelled by the grid for pick-up and send.
     */
    @BindView(R.id.textView7)
    TextView tv7;
    @BindView(R.id.textView8)
    TextView tv8;
    @BindView(R.id.ll_buy_address)
    LinearLayout llBuyAddress;
    @BindView(R.id.ll_pickup_address)
    LinearLayout llPickupAddress;
    /**
     * Hidden until loadPayUrl shows it for the Alipay page.
     */
    @BindView(R.id.wv_web)
    MyWebView mWeb;
    @BindView(R.id.ll_delivery_address)
    LinearLayout llDeliveryAddress;

    /**
     * Result codes compared in onActivityResult to decide which field an address picker result
     * fills; 1025 and 1026 both fill the pick-up address.
     */
    public static final int RESULT_DELIVERY_ADDRESS = 1024;
    public static final int RESULT_PICKUP_ADDRESS = 1025;
    public static final int RESULT_PICKUP_ADDRESS_ALT = 1026;
    public static final int RESULT_BUY_ADDRESS = 1027;

    /**
     * Sent as the first argument of every order creation; nothing in this class changes it.
     */
    private int serviceType = 4;
    /**
     * 1 take, 2 send, 3 buy, equal to grid position + 1. Read by submitByType, by the pick-up
     * address click and again by payHandler when a payment result arrives. It starts at 1 to match
     * the preselected first grid item.
     */
    private int orderType = 1;

    /**
     * Rebuilt by every showTimePicker call, so showTimePicker must run before show().
     */
    private DateTimePicker timePicker;
    private long oneYearMillis = 31536000000L;
    private long twoHoursMillis = 7200000L;
    /**
     * Both ids stay -1 until an address is picked, and clearForm does not reset them;
     * pickupAddressId also receives the buy address id, so buy orders send it in the pick-up id
     * slot.
     */
    private int deliveryAddressId = -1;
    private int pickupAddressId = -1;
    /**
     * Generated once per initView; used to encrypt the pay amount and also sent with the request.
     */
    private String signKey = "";
    private BuyerApi payPresenter;
    private NeedhelpApi orderPresenter;
    private GridTypeAdapter gridAdapter = null;
    private List<GridTypeBean> gridTypes = null;
    /**
     * Stay empty until a pay-order response fills them; orders created without payment pass empty
     * strings in their place.
     */
    private String outTradeNo = "";
    private String prePayString = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help_add_run;
    }

    @Override
    protected void initView(View inflate) {
        // Both presenters get this fragment as RequestCallback, so their results come back through
        // onSuccess2, told apart by flag.
        payPresenter = new BuyerApi(this);
        orderPresenter = new NeedhelpApi(this);
        signKey = SignUtils.createKey();
        // Picks the section from the current orderType, which is 1 on first creation, so the run
        // section is shown.
        if(orderType == 3){
            typeRun.setVisibility(View.GONE);
            typeBuy.setVisibility(View.VISIBLE);
        }else{
            typeRun.setVisibility(View.VISIBLE);
            typeBuy.setVisibility(View.GONE);
        }
        EditTextUtils.limitInput(etPriceBuy);
        EditTextUtils.limitInput(etMoney);
        initTypeGrid();
    }

    /**
     * 初始化grid
     */
    private void initTypeGrid() {
        // Four entries with the first preselected to match orderType 1; the last one is a
        // placeholder that only shows a toast.
        gridTypes = new ArrayList<>();
        gridTypes.add(new GridTypeBean("帮我取", R.mipmap.p001_02, true));
        gridTypes.add(new GridTypeBean("帮我送", R.mipmap.p001_03, false));
        gridTypes.add(new GridTypeBean("帮我买", R.mipmap.p001_04, false));
        gridTypes.add(new GridTypeBean("更多", R.mipmap.p001_05, false));
        gridAdapter = new GridTypeAdapter(gridTypes);
        gvFirst.setAdapter(gridAdapter);
        gvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (CollectionUtils.hasItems(gridTypes)) {
                    // The inner check is false for every j when the last item is tapped, so
                    // tapping it keeps the previous highlight. Example with 4 items: tapping
                    // position 1 sets item 1 selected and items 0, 2 and 3 unselected.
                    for (int j = 0; j < parent.getCount(); j++) {
                        if (position != parent.getCount() - 1) {
                            if (position == j) {
                                gridTypes.get(j).setSelect(true);
                            } else {
                                gridTypes.get(j).setSelect(false);
                            }
                        }
                    }
                    gridAdapter.notifyDataSetChanged();
                }
                // Runs on every tap, including the placeholder and a repeat tap on the current
                // type, so typed data is lost; address ids and payment values are not reset.
                clearForm();
                etCell.setText(getContactPhone());
                // Positions 0 to 2 set orderType to position + 1 and switch the section; buy keeps
                // the current labels, and the placeholder changes neither orderType nor the
                // section.
                switch (position) {
                    case 0:
                        orderType = position + 1;
                        setTypeVisibility(position);
                        tv7.setText("取货电话：");
                        tv8.setText("取货地址：");
                        tvTime.setText("取货时间：");
                        break;
                    case 1:
                        orderType = position + 1;
                        setTypeVisibility(position);
                        tv7.setText("发货电话：");
                        tv8.setText("发货地址：");
                        tvTime.setText("送货时间：");
                        break;
                    case 2:
                        orderType = position + 1;
                        setTypeVisibility(position);
                        break;
                    case 3:
                        ToastUtils.showShort("暂无更多");
                        break;
                }
            }
        });
    }

    private void setTypeVisibility(int position) {
        // Position 2 (buy) shows the buy section; any other position shows the run section.
        if (position == 2) {
            typeRun.setVisibility(View.GONE);
            typeBuy.setVisibility(View.VISIBLE);
        } else {
            typeRun.setVisibility(View.VISIBLE);
            typeBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private String getContactPhone() {
        // Each of these getters builds a new UserPrefs from the host activity and reads one value;
        // they are called at submit time, so the current values are sent.
        return new UserPrefs(getActivity()).getPhone();
    }

    private String getUserName() {
        return new UserPrefs(getActivity()).getUserName();
    }

    private String getUserId() {
        return new UserPrefs(getActivity()).getUserId();
    }

    private void showTimePicker(final TextView textView) {
        long tenYearMillis = System.currentTimeMillis() + oneYearMillis;
        // Initial selection is now and the range runs from now to ten years ahead; the last false
        // in setType hides the seconds column, so only year to minute can be chosen.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        timePicker = new DateTimePicker.Builder(getActivity(), new DateTimePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date, View view) {
                // Writes the chosen date into the TextView the caller passed, at minute precision:
                // a pick of 14:05 shows as "... 14:05", and that text is later sent as the order
                // time unchanged.
                textView.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("\u53d6\u6d88")
                .setSubmitText("\u786e\u8ba4")
                .setButtonTextSize(16)
                .setTitleSize(20)
                .setTitleText("\u65f6\u95f4")
                .setOutSideCancelable(false)
                .setCyclic(false)
                .setTitleColor(-1)
                .setSubmitColor(-1)
                .setCancelColor(-1)
                .setTitleBgColor(getResources().getColor(R.color.blue_42C))
                .setBgColor(-1)
                .setOuterTextColor(0)
                .setCenterTextColor(getResources().getColor(R.color.blue_42C))
                .setDividerColor(getResources().getColor(R.color.blue_42C))
                .setDate(selectedDate)
                .setDateRange(startDate, endDate)
                .setLabels("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2")
                .setCenterLabelOnly(false)
                .setDialog(false)
                .build();
    }

    /**
     * 金额字符串转数字，为空时返回0
     */
    private double parseMoney(String string) {
        // Empty text gives 0; any other text goes to Double.parseDouble, which throws
        // NumberFormatException for non-numeric input, and nothing here catches it.
        return CollectionUtils.isEmpty(string) ? 0 : Double.parseDouble(string);
    }

    /**
     * 帮我取
     */
    private void submitTakeForm() {
        // Checks run in order and only the first failure shows a toast, so one tap reports one
        // problem. Addresses and time are only checked for non-empty text, since they come from
        // the picker and the time dialog.
        if (!CollectionUtils.isPhoneNumber(etCell.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的收货电话");
        } else if (CollectionUtils.isEmpty(etDeliveryAddress.getText().toString())) {
            ToastUtils.showShort("请选择收货地址");
        } else if (!CollectionUtils.isPhoneNumber(etPickup.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的取货电话");
        } else if (CollectionUtils.isEmpty(etPickupAddress.getText().toString())) {
            ToastUtils.showShort("请选择取货地址");
        } else if (CollectionUtils.isEmpty(etDescribeRun.getText().toString())) {
            ToastUtils.showShort("请输入物品描述");
        } else if (CollectionUtils.isEmpty(tvPickupTime.getText().toString())) {
            ToastUtils.showShort("请选择取货时间");
        } else if (CollectionUtils.hasText(etMoney.getText().toString()) && parseMoney(etMoney.getText().toString()) > 0) {
            // Only a pay-order request is sent here, with the trimmed fee encrypted under signKey;
            // the order is created later by payHandler once the payment result is 9000.
            payPresenter.submitLevelOrder(getUserId(), SignUtils.encrypt(etMoney.getText().toString().trim(), signKey),
                    signKey, "9");
        } else {
            // No payment needed: the order is created directly, with the goods-price slot and both
            // payment slots left empty.
            orderPresenter.insertNeedhelp("" + serviceType, getUserName(), getUserId()
                    , etCell.getText().toString().trim(),
                    "" + deliveryAddressId, "" + orderType,
                    etPickup.getText().toString().trim(), "" + pickupAddressId,
                    etDescribeRun.getText().toString().trim(),
                    tvPickupTime.getText().toString(),
                    etReward.getText().toString().trim(),
                    etNote.getText().toString(),
                    "", etMoney.getText().toString()
                    , "", "");
        }
    }

    /**
     * 帮我送
     */
    private void submitSendForm() {
        // Same flow as submitTakeForm with sender wording; here the item description is sent
        // untrimmed.
        if (!CollectionUtils.isPhoneNumber(etCell.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的收货电话");
        } else if (CollectionUtils.isEmpty(etDeliveryAddress.getText().toString())) {
            ToastUtils.showShort("请选择收货地址");
        } else if (!CollectionUtils.isPhoneNumber(etPickup.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的发货电话");
        } else if (CollectionUtils.isEmpty(etPickupAddress.getText().toString())) {
            ToastUtils.showShort("请选择发货地址");
        } else if (CollectionUtils.isEmpty(etDescribeRun.getText().toString())) {
            ToastUtils.showShort("请输入物品描述");
        } else if (CollectionUtils.isEmpty(tvPickupTime.getText().toString())) {
            ToastUtils.showShort("请选择送货时间");
        } else if (CollectionUtils.hasText(etMoney.getText().toString()) && parseMoney(etMoney.getText().toString()) > 0) {
            payPresenter.submitLevelOrder(getUserId(), SignUtils.encrypt(etMoney.getText().toString().trim(), signKey),
                    signKey, "9");
        } else {
            orderPresenter.insertNeedhelp("" + serviceType, getUserName(), getUserId()
                    , etCell.getText().toString().trim(),
                    "" + deliveryAddressId, "" + orderType,
                    etPickup.getText().toString().trim(), "" + pickupAddressId,
                    etDescribeRun.getText().toString(),
                    tvPickupTime.getText().toString(),
                    etReward.getText().toString().trim(),
                    etNote.getText().toString(),
                    "", etMoney.getText().toString()
                    , "", "");
        }
    }

    /**
     * 帮我买
     */
    private void submitBuyForm() {
        // The buy form has no second phone; it requires the buy address, the requirements text,
        // the goods price and the buy time.
        if (!CollectionUtils.isPhoneNumber(etCell.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确的收货电话");
        } else if (CollectionUtils.isEmpty(etDeliveryAddress.getText().toString())) {
            ToastUtils.showShort("请选择收货地址");
        } else if (CollectionUtils.isEmpty(tvBuyAddress.getText().toString())) {
            ToastUtils.showShort("请选择购买地址");
        } else if (CollectionUtils.isEmpty(etDescribeBuy.getText().toString())) {
            ToastUtils.showShort("请输入购买要求");
        } else if (CollectionUtils.isEmpty(etPriceBuy.getText().toString())) {
            ToastUtils.showShort("请输入商品价格");
        } else if (CollectionUtils.isEmpty(tvBuyTime.getText().toString())) {
            ToastUtils.showShort("请选择购买时间");
        } else if (CollectionUtils.hasText(etMoney.getText().toString()) && parseMoney(etMoney.getText().toString()) > 0
                && parseMoney(etPriceBuy.getText().toString()) > 0) {
            // Payment is requested only when both fee and goods price are positive, and their sum
            // is what gets encrypted. Example: fee "5" and price "12.5" give 17.5, encrypted as
            // "17.5". An empty or zero fee skips payment even when a price is set.
            double price = parseMoney(etMoney.getText().toString().trim()) + parseMoney(etPriceBuy.getText().toString().trim());
            if (price > 0)
                payPresenter.submitLevelOrder(getUserId(), SignUtils.encrypt(price + "", signKey),
                        signKey, "9");
        } else {
            // The second phone is sent empty, pickupAddressId carries the buy address id, and the
            // goods price fills the slot the other types leave empty.
            orderPresenter.insertNeedhelp("" + serviceType, getUserName(), getUserId()
                    , etCell.getText().toString().trim(),
                    "" + deliveryAddressId, "" + orderType, "",
                    "" + pickupAddressId, etDescribeBuy.getText().toString(),
                    tvBuyTime.getText().toString(),
                    etReward.getText().toString().trim(),
                    etNote.getText().toString(),
                    etPriceBuy.getText().toString(), etMoney.getText().toString()
                    , "", "");
        }
    }

    private void submitByType() {
        // Any orderType outside 1 to 3 leaves the tap with no effect.
        switch (orderType) {
            case 1:
                submitTakeForm();//帮我取
                break;
            case 2:
                submitSendForm();//帮我送
                break;
            case 3:
                submitBuyForm();//帮我买
                break;
        }
    }

    class PayWebViewClient extends WebViewClient {
        private PayWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every http or https URL is offered to the Alipay SDK first; returning true in both
            // branches means the WebView never loads a URL on its own, and URLs not starting with
            // "http" are dropped.
            if (url.startsWith("http") || url.startsWith("https")) {
                PayTask mPayTask = new PayTask(mActivity);
                if (!mPayTask.payInterceptorWithUrl(url, true, new H5PayCallback() {
                    @Override
                    public void onPayResult(final H5PayResultModel payResult) {

                        // The callback loads the return URL back into the page on the UI thread
                        // while the fragment is still attached, then hands the result to
                        // payHandler.
                        final String resultUrl = payResult.getReturnUrl();
                        final Activity host = getActivity();

                        LogUtils.e("result",payResult.getResultCode());
                        LogUtils.e("result",payResult.getReturnUrl());

                        if (!TextUtils.isEmpty(resultUrl) && host != null) {
                            host.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(resultUrl);
                                }
                            });
                        }
                        try {
                            // The extra thread only sends the message; payHandler runs it on the
                            // looper it was created on, where the form views are read.
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = payResult;
                                    payHandler.sendMessage(msg);

                                }
                            };
                            thread.start();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })) {
                    // Not a pay URL for the SDK, so it is loaded normally in the same view.
                    view.loadUrl(url);
                }
                return true;
            }
            return true;
        }
    }

    private void loadPayUrl(String payUrl) {
        // Called from runOnUiThread in onSuccess2, so the view setup and loading happen on the UI
        // thread.
        mWeb.setVisibility(View.VISIBLE);
        //启用JS
        mWeb.setJavaScriptEnabled(true);
        //不显示进度条
        mWeb.setProgressBarVisible(false);
        //不保存密码
        mWeb.setSavePassword(false);

        //允许JS自动打开窗口
        mWeb.setJavaScriptCanOpenWindowsAutomatically(true);
        //webview是否允许有文件的操作，这里的属性，设置为false
        mWeb.setAllowFileAccess(false);
        //显示垂直滚动条
        mWeb.setVerticalScrollBarEnabled(true);

        //将url加载到webView中显示
        mWeb.setWebViewClient(new PayWebViewClient());
        // The client must be set before loading so the first pay URL already goes through the
        // interceptor.
        mWeb.loadUrl(payUrl);
    }

    private void clearForm() {
        // Empties the text fields only; orderType, address ids, signKey, outTradeNo and
        // prePayString keep their values.
        etCell.setText("");
        etDeliveryAddress.setText("");
        etPickup.setText("");
        etPickupAddress.setText("");
        etDescribeRun.setText("");
        tvPickupTime.setText("");
        tvBuyTime.setText("");
        tvBuyAddress.setText("");
        etDescribeBuy.setText("");
        etPriceBuy.setText("");
        etNote.setText("");
        etReward.setText("");
        etMoney.setText("");
    }

    /**
     * Message code that tells payHandler a payment result has arrived.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment; messages sent from the callback thread are handled there.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    H5PayResultModel payResult = (H5PayResultModel) msg.obj;

                    // Only "9000" leads to order creation; "8000", "6001" and any other code just
                    // show a toast and create no order.
                    String resultStatus = payResult.getResultCode();
                    LogUtils.e("SDK_PAY_FLAG",resultStatus);

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShort("支付成功!");
                        //支付成功调用创建订单接口
                        if (orderType == 1) {
                            orderPresenter.insertNeedhelp("" + serviceType, getUserName(), getUserId()
                                    , etCell.getText().toString().trim(),
                                    "" + deliveryAddressId, "" + orderType,
                                    etPickup.getText().toString().trim(), "" + pickupAddressId,
                                    etDescribeRun.getText().toString().trim(),
                                    tvPickupTime.getText().toString(),
                                    etReward.getText().toString().trim(),
                                    etNote.getText().toString(),
                                    "", etMoney.getText().toString()
                                    , outTradeNo, prePayString);
                        } else if (orderType == 2) {
                            orderPresenter.insertNeedhelp("" + serviceType, getUserName(), getUserId()
                                    , etCell.getText().toString().trim(),
                                    "" + deliveryAddressId, "" + orderType,
                                    etPickup.getText().toString().trim(), "" + pickupAddressId,
                                    etDescribeRun.getText().toString(),
                                    tvPickupTime.getText().toString(),
                                    etReward.getText().toString().trim(),
                                    etNote.getText().toString(),
                                    "", etMoney.getText().toString()
                                    , outTradeNo, prePayString);
                        } else if (orderType == 3) {
                            orderPresenter.insertNeedhelp("" + serviceType, getUserName(), getUserId()
                                    , etCell.getText().toString().trim(),
                                    "" + deliveryAddressId, "" + orderType, "",
                                    "" + pickupAddressId, etDescribeBuy.getText().toString(),
                                    tvBuyTime.getText().toString(),
                                    etReward.getText().toString().trim(),
                                    etNote.getText().toString(),
                                    etPriceBuy.getText().toString(), etMoney.getText().toString()
                                    , outTradeNo, prePayString);
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.showShort("支付结果确认中!");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showShort("支付已取消!");
                        } else {
                            // 其他值为支付失败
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

    @OnClick({R.id.tv_pay, R.id.tv_pickup_time, R.id.ll_delivery_address,
            R.id.ll_pickup_address, R.id.tv_buy_time,
            R.id.ll_buy_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Submits only when ClickGuard does not report a repeated click.
                if (!ClickGuard.isRepeatedClick()) {
                    submitByType();
                }
                break;
            case R.id.tv_pickup_time:
                // showTimePicker builds timePicker for the given field, so it must run before
                // show(); both time rows use this same order.
                showTimePicker(tvPickupTime);
                timePicker.show();
                break;
            case R.id.ll_delivery_address:
                // Every address pick uses request code 1 and tells the picker the purpose through
                // the "type" extra (1 delivery, 2 pick-up, 3 sender, 4 buy).
                startActivityForResult(new Intent(getActivity(), SelectAddressActivity.class).
                        putExtra("form", 1)
                        .putExtra("type", 1), 1);
                break;
            case R.id.ll_pickup_address:
                // Opens the picker only for types 1 and 2; for type 3 the tap does nothing.
                if (orderType == 1) {
                    startActivityForResult(new Intent(getActivity(), SelectAddressActivity.class).
                            putExtra("form", 1)
                            .putExtra("type", 2), 1);
                } else if (orderType == 2) {
                    startActivityForResult(new Intent(getActivity(), SelectAddressActivity.class).
                            putExtra("form", 1)
                            .putExtra("type", 3), 1);
                }
                break;
            case R.id.tv_buy_time:
                showTimePicker(tvBuyTime);
                timePicker.show();
                break;
            case R.id.ll_buy_address:
                startActivityForResult(new Intent(getActivity(), SelectAddressActivity.class).
                        putExtra("form", 1)
                        .putExtra("type", 4), 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless the request code is 1 and data is present; a missing
        // "content" becomes an empty text and a missing "id" becomes -1.
        if (requestCode == 1 && data != null) {
            if (resultCode == RESULT_DELIVERY_ADDRESS) {
                etDeliveryAddress.setText(data.getExtras().getString("content", ""));
                deliveryAddressId = data.getExtras().getInt("id", -1);
            } else if (resultCode == RESULT_PICKUP_ADDRESS) {
                etPickupAddress.setText(data.getExtras().getString("content", ""));
                pickupAddressId = data.getExtras().getInt("id", -1);
            } else if (resultCode == RESULT_PICKUP_ADDRESS_ALT) {
                etPickupAddress.setText(data.getExtras().getString("content", ""));
                pickupAddressId = data.getExtras().getInt("id", -1);
            } else if (resultCode == RESULT_BUY_ADDRESS) {
                tvBuyAddress.setText(data.getExtras().getString("content", ""));
                // The buy address id is stored in pickupAddressId, which submitBuyForm and
                // payHandler send in the pick-up id slot.
                pickupAddressId = data.getExtras().getInt("id", -1);
            }
        }
    }

    @Override
    public void onSuccess2(int flag, Object result) {
        final Activity host = getActivity();
        // Results that arrive after the fragment has left its activity are dropped; work that
        // touches the activity or views is posted with runOnUiThread.
        if (host == null) return;
        switch (flag) {
            //创建订单
            case 10023:
                // Order-creation reply: an unparseable body counts as failure; code 0 shows the
                // custom toast, returns RESULT_OK with "type" 1 and finishes the host; code 1
                // shows failure; other codes give no feedback.
                final BackInfoBean backInfoBean = JsonUtils.fromJson((String) result, BackInfoBean.class);
                if (backInfoBean == null) {
                    ToastUtils.showShort("发布失败！");
                    break;
                }
                if (backInfoBean.getResultCode() == 0) {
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
                } else if (backInfoBean.getResultCode() == 1) {
                    ToastUtils.showShort("发布失败！");
                }
                break;
            //支付
            case 10100:
                // Pay-order reply: on code 0 the pre-pay string and trade number are stored before
                // the pay page opens, so payHandler has them when the result comes back; a null
                // reply or any other code only shows a toast.
                final PayBean payBean = JsonUtils.fromJson((String) result, PayBean.class);
                if (payBean != null && payBean.getResultCode() == 0) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            prePayString = payBean.getItemList().getPrestr();
                            outTradeNo = payBean.getItemList().getOut_trade_no();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", payBean.getItemList().getPayUrl());
                            loadPayUrl(payBean.getItemList().getPayUrl());
                        }
                    });
                } else {
                    ToastUtils.showShort("获取支付失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int flag, Object result) {

    }
}
