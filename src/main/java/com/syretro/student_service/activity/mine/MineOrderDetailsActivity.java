/*
 * Screen for one goods order, opened with the order id under the "order" extra. initData creates
 * the BuyerApi presenter, requests the order with the stored user id, and builds a RecyclerView
 * whose header shows the receiver and whose footer shows status, total and order number. The
 * response arrives in onSuccess2 as a JSON string. Goods rows are built from it, and on the UI
 * thread they replace the contents of the shared items list, the header and footer are filled, and
 * the adapter is notified. OrderDetailsAdapter draws single goods directly and combined goods with
 * a nested three-column grid of their parts.
 */
package com.syretro.student_service.activity.mine;

import android.content.Context;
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.OderDetailsBean;
import com.syretro.student_service.bean.OrderMultiItem;
import com.syretro.student_service.widget.CustomGridManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.BaseRecyclerAdapter;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.ResponseListener;
import unnamed.TipViewHolder;
import unnamed.UserPrefs;

/**
 * <p>Description：订单详情界面.
 * */

public class MineOrderDetailsActivity extends BaseActivity implements ResponseListener {
    /**
     * Set to the activity in initData; used for inflation, layout managers and preferences.
     */
    private Context context;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private BuyerApi presenter;
    private View headerView;
    private TextView headerNameText;
    private TextView headerPhoneText;
    private TextView headerIntroText;
    private View footerView;
    private TextView footerStatusText;
    private TextView footerTotalText;
    private TextView footerCzbText;
    private TextView footerNumberText;
    @BindView(R.id.ll_go_im)
    LinearLayout llGoIm;
    @BindView(R.id.rv_oder_details)
    RecyclerView mRecyclerView;
    @BindView(R.id.details_cancel)
    TextView detailsCancel;
    @BindView(R.id.details_confirm)
    TextView detailsConfirm;
    /**
     * Order id read from the "order" extra; an empty value ends the screen instead of sending a
     * request.
     */
    private String orderId = "";
    private OrderDetailsAdapter adapter = null;
    /**
     * Backing list handed to the adapter; onSuccess2 changes it in place, so this reference must
     * stay the same object.
     */
    private List<OrderMultiItem> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initData() {
        context = this;
        presenter=new BuyerApi(this);
        Bundle bundle = getIntent().getExtras();
        // A missing key yields "", which takes the empty branch below.
        orderId = bundle.getString("order", "");
        if (CollectionUtils.isEmpty(orderId)) {
            ToastUtils.showShort("未知错误！");
            finish();
        } else {
            presenter.getGoodsOrderView(getToken(),orderId);
        }
        // Runs in both branches, so header, footer and adapter exist whenever onSuccess2 updates
        // them.
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Inflating with the RecyclerView's parent but attachToRoot false gives the view layout
        // params without adding it to the hierarchy; the adapter places it as the header.
        headerView = LayoutInflater.from(context).inflate(R.layout.head_order_details, (ViewGroup) mRecyclerView.getParent(), false);
        initHeaderViews();
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_order_details, (ViewGroup) mRecyclerView.getParent(), false);
        initFooterViews();

        // The adapter wraps items itself, so later changes to items show up after
        // notifyDataSetChanged.
        adapter = new OrderDetailsAdapter(items);
        adapter.addHeaderView(headerView);
        adapter.setFooterView(footerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);
    }

    private void initHeaderViews() {
        headerNameText = (TextView) headerView.findViewById(R.id.id_name_tv);
        headerPhoneText = (TextView) headerView.findViewById(R.id.id_phone_tv);
        headerIntroText = (TextView) headerView.findViewById(R.id.id_intro_tv);
    }

    private void initFooterViews() {
        footerStatusText = (TextView) footerView.findViewById(R.id.tv_order_status);
        footerTotalText = (TextView) footerView.findViewById(R.id.tv_order_total);
        footerCzbText = (TextView) footerView.findViewById(R.id.tv_order_czb);
        footerNumberText = (TextView) footerView.findViewById(R.id.tv_order_number);
    }

    /**
     * Fills the header with receiver name, phone and area, and the footer with status, total and
     * order number.
     */
    private void bindOrderDetails(OderDetailsBean.ItemListBean bean) {
        headerNameText.setText(bean.getReceiver_Name());
        headerPhoneText.setText(bean.getReceiver_mobile());
        headerIntroText.setText(bean.getReceiver_area_info());

        // Status codes 10, 20, 30 and 40 map to four labels; any other code leaves the status text
        // as it was.
        if (bean.getOrder_status() == 10) {
            footerStatusText.setText("待结算");
        } else if (bean.getOrder_status() == 20) {
            footerStatusText.setText("待发货");
        } else if (bean.getOrder_status() == 30) {
            footerStatusText.setText("待收货");
        } else if (bean.getOrder_status() == 40) {
            footerStatusText.setText("已完成");
        }

        // The price is turned into text with + "" and used as the single argument of the
        // money_format string; for example a price of 12.5 is passed as "12.5".
        footerTotalText.setText(String.format(getResources().getString(R.string.money_format), bean.getOrder_total_price() + ""));
        footerCzbText.setText("");
        footerNumberText.setText(bean.getOrder_num());
    }

    @OnClick({R.id.iv_back, R.id.ll_go_im, R.id.details_cancel, R.id.details_confirm})
    public void onViewClicked(View view) {
        // ClickGuard drops repeated clicks; of the four bound ids, only iv_back does anything,
        // closing the screen.
        if (ClickGuard.isRepeatedClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The value sent as the token is the user id from UserPrefs.
     */
    private String getToken() {
        UserPrefs user = new UserPrefs(context);
        return user.getUserId();
    }
    @Override
    public void onSuccess2(int type, final Object object) {
        // Only response type 10112, the order detail request, is handled; other types are ignored.
        switch (type) {
            case 10112:
                // The response object is cast to String and parsed; a null result or a non-zero
                // result code leaves the screen unchanged.
                final OderDetailsBean bean = JsonUtils.fromJson((String) object, OderDetailsBean.class);
                if (bean != null && bean.getResultCode() == 0) {
                    // Rows go into a new list so that only the swap into items runs inside
                    // runOnUiThread.
                    final List<OrderMultiItem> rows = new ArrayList<>();
                    OderDetailsBean.ItemListBean itemList = bean.getItemList();
                    for (int i = 0; i < itemList.getGoods_list().size(); i++) {
                        // item type 2 uses the group layout, 1 the single layout
                        if (CollectionUtils.isNotEmpty(itemList.getGoods_list().get(i).getCombin_info())) {
                            rows.add(new OrderMultiItem(2, itemList.getGoods_list().get(i)));
                        } else {
                            rows.add(new OrderMultiItem(1, itemList.getGoods_list().get(i)));
                        }
                    }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing first makes a repeated response replace the rows
                                    // instead of appending to them.
                                    if (items.size() > 0) items.clear();
                                    items.addAll(rows);
                                    // Header and footer text are set before the notify, in the
                                    // same UI-thread step as the row swap.
                                    bindOrderDetails(bean.getItemList());
                                    adapter.notifyDataSetChanged();
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int type, Object object) {

    }

    /**
     * Multi-type adapter: item type 1 uses the single-goods layout and type 2 the group layout. It
     * is static and reaches resources through the base adapter's mContext.
     */
    static class OrderDetailsAdapter extends BaseMultiItemQuickAdapter<OrderMultiItem, BaseViewHolder> {
        public OrderDetailsAdapter(List<OrderMultiItem> data) {
            super(data);
            addItemType(1, R.layout.item_order_details_single);
            addItemType(2, R.layout.item_order_details_group);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderMultiItem orderMultiItem) {
            switch (orderMultiItem.getItemType()) {
                case 1:
                    // The row's content is cast to GoodsListBean; both item types carry that bean.
                    final OderDetailsBean.ItemListBean.GoodsListBean content = (OderDetailsBean.ItemListBean.GoodsListBean) orderMultiItem.getContent();
                    holder.setText(R.id.item_party_title,content.getGoods_name());
                    holder.setText(R.id.item_goods_price,
                            String.format(mContext.getResources().getString(R.string.money_format), content.getGoods_price() + ""));
                    // The count is shown with a multiplication sign, for example 3 becomes "× 3".
                    holder.setText(R.id.item_goods_count, "× " + content.getGoods_count() );

                    // Loads the main photo center-cropped without animation, skips the memory
                    // cache, and shows the placeholder while loading and the error image on
                    // failure.
                    ImageLoader2.with(mContext).load(content.getGoods_mainphoto_path()).skipMemoryCache(true).centerCrop().dontAnimate()
                            .placeholder(R.mipmap.placeholder).error(R.mipmap.errorholder).into((ImageView) holder.getView(R.id.item_party_img));
                    break;
                case 2:
                    final OderDetailsBean.ItemListBean.GoodsListBean goods = (OderDetailsBean.ItemListBean.GoodsListBean) orderMultiItem.getContent();
                    holder.setText(R.id.tv_party_title,goods.getGoods_name());
                    holder.setText(R.id.tv_goods_price,
                            String.format(mContext.getResources().getString(R.string.money_format), goods.getGoods_price() + ""));
                    holder.setText(R.id.tv_goods_count, "× " + goods.getGoods_count());
                    ImageLoader2.with(mContext).load(goods.getGoods_mainphoto_path()).skipMemoryCache(true).centerCrop().dontAnimate()
                            .placeholder(R.mipmap.placeholder).error(R.mipmap.errorholder).into((ImageView) holder.getView(R.id.iv_party_img));
                    // Each bind of a group row builds a fresh three-column layout manager and
                    // adapter for its combined parts.
                    CustomGridManager manager = new CustomGridManager(mContext, 3);
                    ((RecyclerView) holder.getView(R.id.rv_child_order)).setLayoutManager(manager);
                    ((RecyclerView) holder.getView(R.id.rv_child_order)).
                            setAdapter(new BaseRecyclerAdapter<OderDetailsBean.ItemListBean.GoodsListBean.CombinInfoBean>(mContext, goods.getCombin_info()) {
                                @Override
                                protected int getLayoutId(int position) {
                                    return R.layout.item_child_order;
                                }

                                @Override
                                protected void convert(TipViewHolder tipViewHolder, int position, OderDetailsBean.ItemListBean.GoodsListBean.CombinInfoBean item) {
                                    tipViewHolder.setText(R.id.item_tv_title, item.getName());
                                    tipViewHolder.setImage(OrderDetailsAdapter.this.mContext, R.id.item_iv_img, item.getImg());

                                    if (CollectionUtils.isNotEmpty(goods.getCombin_info())) {
                                        // The joining icon is hidden after the last part and after
                                        // each third part on a row. For 5 parts, positions 0, 1
                                        // and 3 show it and positions 2 and 4 hide it. The VISIBLE
                                        // branch resets recycled views.
                                        if (position == goods.getCombin_info().size() - 1 || position % 3 == 2) {
                                            tipViewHolder.getView(R.id.item_iv_and).setVisibility(View.INVISIBLE);
                                        } else {
                                            tipViewHolder.getView(R.id.item_iv_and).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }
}
