/*
 * Shows a cart checkout screen. It reads the chosen cart items from the intent, asks the server to
 * price them, and lists the returned goods under an address header. The reply with code 10035
 * fills goodsList, builds comma-joined store and goods ids and shows the totals, while choosing an
 * address through request 1 sets addressId. Pay calls checkoutCart only once an address and both
 * id strings exist. A reply with code 10041 and result 0 opens payment with the order id, the
 * order number and the subtotal text, then closes this screen.
 */
package com.syretro.student_service.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.PaymentActivity;
import com.syretro.student_service.activity.shop.ShopAddressActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.ParcelableList;
import com.syretro.student_service.bean.ShopCartBean;
import com.syretro.student_service.bean.ShopCartOrderBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.RequestCallback;
import unnamed.UserPreferences;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.annotation.Nullable;
import unnamed.wp;

public class ShopcartActivity extends BaseActivity implements RequestCallback {

    private Context context;
    /**
     * PAY_ONLINE is the pay channel sent with every checkout from this screen.
     */
    public static final String PAY_ONLINE = "online";
    public static final String PAY_BALANCE = "balance";
    public static final String PAY_AFTER = "payafter";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_shopcart_pay)
    RecyclerView rvPay;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_use_czb)
    TextView tvUseCzb;

    private CartGoodsAdapter adapter;
    private View headerView;
    private TextView nameText;
    private TextView phoneText;
    private TextView introText;
    private LinearLayout addressLayout;

    private NeedhelpApi presenter;
    private List<ShopCartBean.ItemListBean.GoodscartBean> goodsList = new ArrayList<>();

    /**
     * -1 means no address chosen yet; submitOrder refuses to send while it holds -1.
     */
    private int addressId = -1;
    /**
     * Comma-joined ids filled by the 10035 handler; they stay empty until that reply arrives.
     */
    private String storeIds = "";
    private String goodsIds = "";
    /**
     * Either "1" or "0"; it is sent with both the cart request and the checkout.
     */
    private String payMode = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopcart_pay;
    }

    @Override
    public void initData() {
        context = this;
        presenter = new NeedhelpApi(this);
        // The launching intent must carry extras holding a ParcelableList under "data_list";
        // without one, getList() below fails with a null pointer.
        cartData = (ParcelableList) getIntent().getExtras().getSerializable("data_list");
        // Example: a "type" extra of true gives "1"; false or absent gives "0".
        payMode = getIntent().getExtras().getBoolean("type", false) ? "1" : "0";

        presenter.submitCart(getLoginUserId(), getToken(), cartData.getList(), payMode);
        initHeaderView();
    }

    private void initHeaderView() {
        // The parent is passed only for layout params; attachToRoot is false because the adapter
        // adds the view as its header.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_shopcart_pay, (ViewGroup) rvPay.getParent(), false);
        nameText = headerView.findViewById(R.id.id_name_tv);
        phoneText = headerView.findViewById(R.id.id_phone_tv);
        introText = headerView.findViewById(R.id.id_intro_tv);
        addressLayout = headerView.findViewById(R.id.ll_address);
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(new Intent(context, ShopAddressActivity.class), 1);
            }
        });

        // The adapter is given goodsList itself, so the reply handler refills that list and calls
        // notifyDataSetChanged.
        adapter = new CartGoodsAdapter(R.layout.item_shopcart_pay_new, goodsList);
        adapter.addHeaderView(headerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        //设置为竖直布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPay.setLayoutManager(manager);
        // 1 is the vertical orientation, giving a divider between rows.
        rvPay.addItemDecoration(new DividerItemDecoration(context, 1));
        rvPay.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and null data are ignored, and the earlier
        // address stays.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // A reply without "id" falls back to -1, which keeps submitting blocked.
            addressId = data.getExtras().getInt("id", -1);
            nameText.setText(data.getExtras().getString("name", ""));
            phoneText.setText(data.getExtras().getString("cell", ""));
            introText.setText(data.getExtras().getString("address", ""));
        }
    }

    /**
     * Checks run in order: address, store ids, then goods ids; the first failure shows a toast and
     * no request is sent.
     */
    private void submitOrder() {
        if (addressId == -1) {
            ToastUtils.showShort("请选择收货地址");
        } else if (CollectionUtils.isEmpty(storeIds)) {
            ToastUtils.showShort("未知错误");
        } else if (CollectionUtils.isEmpty(goodsIds)) {
            ToastUtils.showShort("未知错误");
        } else {
            // The address id becomes a string by concatenation, for example 12 gives "12".
            presenter.checkoutCart(getLoginUserId(), storeIds, addressId + "", goodsIds, PAY_ONLINE, payMode);
        }
    }

    private String getLoginUserId() {
        // Preferences are read again on each call; nothing is cached here.
        return new UserPreferences(context).getUserId();
    }

    private String getToken() {
        return new UserPreferences(context).getToken();
    }

    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                // The guard keeps a double tap from checking out twice.
                if (!ClickGuard.isRepeatedClick()) {
                    submitOrder();
                }
                break;
        }
    }


    class CartGoodsAdapter extends BaseQuickAdapter<ShopCartBean.ItemListBean.GoodscartBean, BaseViewHolder> {

        public CartGoodsAdapter(@LayoutRes int layoutResId, @Nullable List<ShopCartBean.ItemListBean.GoodscartBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCartBean.ItemListBean.GoodscartBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(final BaseViewHolder helper, ShopCartBean.ItemListBean.GoodscartBean item) {

            helper.setText(R.id.item_party_title, item.getGoods_name());
            // The raw double text goes into money_format, so 12.5 shows as "12.5", not with two
            // decimals.
            helper.setText(R.id.item_goods_price, String.format(mContext.getResources().getString(R.string.money_format), item.getStore_price() + ""));
            helper.setText(R.id.item_goods_czb, item.getReward() + "");
            helper.setText(R.id.item_goods_count, "× " + item.getCount());
            wp.c(mContext)
                    .a(item.getPhoto())
                    .a(true)
                    .e()
                    .d()
                    .c(R.mipmap.placeholder)
                    .e(R.mipmap.errorholder)
                    .a(((ImageView) helper.getView(R.id.item_party_img)));
        }
    }

    private ParcelableList cartData;

    /**
     * 保留两位小数
     */
    public static String formatPrice(double price) {
        // Always two decimals: 3.456 gives "3.46" and 5 gives "5.00"; the separator follows the
        // default locale.
        return new DecimalFormat("0.00").format(price);
    }

    @Override
    public void onSuccess2(int code, Object object) {
        switch (code) {
            // shopping cart loaded
            case 10035:
                // The reply object is cast to String here, so the callback must deliver JSON text.
                final ShopCartBean cartBean = JsonUtils.fromJson((String) object, ShopCartBean.class);
                // Nothing changes unless the bean parsed, resultCode is 0 and the goods list is
                // non-empty.
                if (cartBean != null && cartBean.getResultCode() == 0 && CollectionUtils.isNotEmpty(cartBean.getItemList().getGoodscart())) {
                    final List<ShopCartBean.ItemListBean.GoodscartBean> rows = cartBean.getItemList().getGoodscart();
                    // List, id and text updates are run through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (goodsList.size() > 0){
                                goodsList.clear();
                            }
                            goodsList.addAll(rows);
                            if (goodsList.size() > 0) {
                                // Joins ids with commas, the first without one: store ids 3, 3, 7
                                // and goods ids 11, 12, 13 give "3,3,7" and "11,12,13".
                                for (int i = 0; i < goodsList.size(); i++) {
                                    if (i > 0) {
                                        storeIds = storeIds + "," + goodsList.get(i).getStore_id();
                                        goodsIds = goodsIds + "," + goodsList.get(i).getId();
                                    } else {
                                        storeIds = storeIds + goodsList.get(i).getStore_id();
                                        goodsIds = goodsIds + goodsList.get(i).getId();
                                    }
                                }
                            }

                            // Only the first total entry is read; an empty total list would throw
                            // here.
                            ShopCartBean.ItemListBean.TotalBean totalBean = cartBean.getItemList().getTotal().get(0);
                            //设置总价
                            tvSubtotal.setText(String.format(getResources().getString(R.string.money_format), totalBean.getPrice_total() + ""));
                            //设置商品数量
                            tvCount.setText(String.format(getResources().getString(R.string.shopcart_count), totalBean.getCount_total() + ""));
                            //设置使用的超脂币
                            tvUseCzb.setText(String.format(getResources().getString(R.string.use_czb), totalBean.getReward_total() + ""));
                            //设置支付费用
                            tvTotal.setText(String.format(getResources().getString(R.string.money_format), formatPrice(totalBean.getPrice_total())));
                            // The adapter holds goodsList, so this redraws the refilled rows.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            // order submitted
            case 10041:
                // Parsed from the same String cast as the cart reply.
                final  ShopCartOrderBean orderBean = JsonUtils.fromJson((String) object, ShopCartOrderBean.class);
                if (orderBean != null){
                    if (orderBean.getResultCode() == 0){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("提交订单成功！");
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", orderBean.getItemList().getOrder_id());
                                bundle.putString("order", orderBean.getItemList().getOrder_num());
                                // Passes the subtotal text as shown on screen, already formatted,
                                // not a number.
                                bundle.putString("money", tvSubtotal.getText().toString());
                                startActivity(new Intent(context, PaymentActivity.class).putExtras(bundle));
                                finish();
                            }
                        });
                    }else if (orderBean.getResultCode() == 1){
                        ToastUtils.showShort("提交失败！请稍后重试...");
                    }

                }
                break;
        }
    }

    @Override
    public void onFailure(int code, Object object) {

    }
}
