/*
 * Shows the signed-in user's goods orders in a tabbed list and lets the user pay for, cancel,
 * refund, confirm receipt of or delete an order. initView creates the two API objects and fires
 * the first unfiltered query, then wires the list and the tabs; each tab selection queries again
 * with a status filter kept in statusFilter. Replies come back through onSuccess2 and onFailure,
 * keyed by a method id, and each successful action queries again with the current filter so the
 * list follows the server. orderList is the same list the adapter draws from, so it is only
 * changed in place on the UI thread, followed by a notify.
 */
package com.syretro.student_service.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.PaymentActivity;
import com.syretro.student_service.activity.mine.MineOrderDetailsActivity;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.OrderItem;
import com.syretro.student_service.bean.QueryOrderShopBean;
import com.syretro.student_service.widget.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import unnamed.ConfirmDialog;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import unnamed.NeedhelpApi;
import android.support.annotation.Nullable;
import unnamed.BaseRecyclerAdapter;
import unnamed.TipViewHolder;
import unnamed.UserPreferences;

/**
 * 商品订单列表
 */
public class OrderShopFragment extends BaseFragment implements ApiCallback {
    /**
     * Both bound views are assigned by OrderShopFragment_ViewBinding from the inflated layout and
     * set back to null by its unbind.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_order_shop)
    RecyclerView mRecyclerView;
    /**
     * Both API objects get this fragment as their callback, so every reply lands in onSuccess2 or
     * onFailure; orderPresenter is used only for queries and orderActionPresenter only for the
     * order actions.
     */
    private NeedhelpApi orderPresenter = null;
    private BuyerApi orderActionPresenter = null;

    private OrderAdapter adapter = null;
    private int tabIndex = 0;

    /**
     * Inflated once in initView and handed to the adapter whenever a query returns no rows or
     * fails.
     */
    private View emptyView = null;
    /**
     * Status code of the selected tab, with an empty string for all orders; it is reused when
     * querying again after an action, so the list stays on the same tab.
     */
    private String statusFilter = "";
    /**
     * The adapter's own data list. It is never reassigned while the view lives and is only set to
     * null in onDestroy, and that null is what the callbacks test to drop late replies.
     */
    private List<QueryOrderShopBean.ItemListBean.OrderListBean> orderList = new ArrayList<>();
    /**
     * Holds the dialog shown most recently so that its own listeners can dismiss it; each show
     * call replaces it.
     */
    private ConfirmDialog dialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_shop;
    }

    @Override
    protected void initView(View v) {
        // The API objects must exist before the first query and before the tab listener is
        // attached, because that listener calls orderPresenter.
        orderActionPresenter = new BuyerApi(this);
        orderPresenter = new NeedhelpApi(this);

        // The empty filter is the same one tab 0 uses, so the first load matches the tab selected
        // by default.
        orderPresenter.queryOrders(getUserToken(), "");
        // Inflated against the RecyclerView's parent so layout params resolve, but not attached
        // (false), so the adapter can place it itself.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_data_empty, (ViewGroup) mRecyclerView.getParent(), false);

        setupRecyclerView();
        setupTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // With these nulled, onSuccess2, onFailure and the runnables they post return early for
        // replies that arrive after destruction.
        orderList = null;
        adapter = null;
        emptyView = null;
    }

    /**
     * Maps tab position to status filter: 0 to "", 1 to "10", 2 to "20", 3 to "30" and 4 to "40".
     * Each selection stores the filter and then queries with it. Reselecting a tab does nothing,
     * so tapping the current tab does not refresh the list.
     */
    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabIndex = tab.getPosition();
                // Example: selecting position 2 sets statusFilter to "20" and queries with "20". A
                // position outside 0 to 4 leaves both the filter and the list unchanged.
                switch (tab.getPosition()) {
                    case 0://全部
                        statusFilter = "";
                        orderPresenter.queryOrders(getUserToken(), "");
                        break;
                    case 1://待付款
                        statusFilter = "10";
                        orderPresenter.queryOrders(getUserToken(), "10");
                        break;
                    case 2://待发货
                        statusFilter = "20";
                        orderPresenter.queryOrders(getUserToken(), "20");
                        break;
                    case 3://待收货
                        statusFilter = "30";
                        orderPresenter.queryOrders(getUserToken(), "30");
                        break;
                    case 4://已完成
                        statusFilter = "40";
                        orderPresenter.queryOrders(getUserToken(), "40");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        adapter = new OrderAdapter(R.layout.item_goods_order_new, orderList);
        // The 1 passed here is the vertical orientation constant, giving one divider between each
        // pair of rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        mRecyclerView.setAdapter(adapter);
        //根节点
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("order", "" + orderList.get(position).getOrder_id());
                startActivity(new Intent(getActivity(), MineOrderDetailsActivity.class).putExtras(bundle));
            }
        });
        //订单操作按钮
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Both buttons are registered as child click targets in convertOrder. item_tv_refund
            // acts by status: 10 pays, 20 refunds, 30 confirms receipt and 40 deletes.
            // item_tv_confirm only cancels, and only at status 10, the only status where it is
            // visible.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_tv_refund:
                        //支付
                        if (orderList.get(position).getOrder_status() == 10) {
                            // The payment screen gets the numeric id as a long and the order
                            // number. The formatted total is added under "money" only when the
                            // price list is non-empty, so with an empty list that key is absent.
                            Bundle bundle = new Bundle();
                            bundle.putLong("id", orderList.get(position).getOrder_id());
                            bundle.putString("order", orderList.get(position).getOrder_num());
                            if (CollectionUtils.isNotEmpty(orderList.get(position).getPrice_list())) {
                                bundle.putString("money", String.format(getResources().getString(R.string.money_format), "" + orderList.get(position).getOrder_total_price()));
                            }
                            startActivity(new Intent(getActivity(), PaymentActivity.class).putExtras(bundle));
                        } else if (orderList.get(position).getOrder_status() == 20) { //退款
                            // Refund and receipt go by order id, while delete passes the order
                            // number instead.
                            showRefundDialog("" + orderList.get(position).getOrder_id());
                        } else if (orderList.get(position).getOrder_status() == 30) {//确认收货
                            showReceiptDialog("" + orderList.get(position).getOrder_id());
                        } else if (orderList.get(position).getOrder_status() == 40) {//刪除
                            showDeleteDialog("" + orderList.get(position).getOrder_num());
                        }
                        break;
                    case R.id.item_tv_confirm:
                        //取消订单
                        if (orderList.get(position).getOrder_status() == 10) {
                            showCancelDialog("" + orderList.get(position).getOrder_id());
                        }
                        break;
                }
            }
        });
    }

    /**
     * Cancel only closes the dialog; confirm sends the refund with the user token and order id and
     * then closes it. The reply is handled under method 10060 in onSuccess2. The other three show
     * methods follow the same pattern and differ only in the message and the call.
     */
    private void showRefundDialog(String orderId) {
        dialog = new ConfirmDialog(getActivity(), R.style.dialogStyle);
        dialog.setMessage("货物即将发出，您真的要选择退款么？");
        dialog.setConfirmText("确认");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderActionPresenter.refundOrder(getUserToken(), orderId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirming sends the cancel request, whose reply is handled under method 10059.
     */
    private void showCancelDialog(String orderId) {
        dialog = new ConfirmDialog(getActivity(), R.style.dialogStyle);
        dialog.setMessage("您真的要取消订单么？");
        dialog.setConfirmText("确认");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderActionPresenter.cancelOrder(getUserToken(), orderId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirming sends the receipt confirmation, whose reply is handled under method 10061.
     */
    private void showReceiptDialog(String orderId) {
        dialog = new ConfirmDialog(getActivity(), R.style.dialogStyle);
        dialog.setMessage("是否确认收货？");
        dialog.setConfirmText("确认");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderActionPresenter.confirmOrder(getUserToken(), orderId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Confirming sends the delete, whose reply is handled under method 10115.
     */
    private void showDeleteDialog(String orderNum) {
        dialog = new ConfirmDialog(getActivity(), R.style.dialogStyle);
        dialog.setMessage("是否删除订单？");
        dialog.setConfirmText("确认");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other actions, this call takes only the order number and no user
                // token.
                orderActionPresenter.deleteBuyerOrder(orderNum);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Reads the stored user id from UserPreferences on every call; this value is sent as the token
     * with every query and action.
     */
    private String getUserToken() {
        UserPreferences mUserPreferences = new UserPreferences(getActivity());
        return mUserPreferences.getUserId();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns early if the fragment has no activity or has been destroyed. obj must be the JSON
     * reply string. Only result code 0 counts as success. For cancel, confirm, pay and delete,
     * only code 1 shows a failure toast and any other code shows nothing; refund shows a failure
     * for any non-zero code.
     */
    @Override
    public void onSuccess2(int method, Object obj) {
        final Activity host = getActivity();
        if (host == null || orderList == null) {
            return;
        }
        switch (method) {
            case 10042://查询订单
                QueryOrderShopBean queryOrderBean = JsonUtils.fromJson((String) obj, QueryOrderShopBean.class);
                // A reply that fails to parse or has a non-zero code changes nothing, so the rows
                // on screen stay as they were.
                if (queryOrderBean != null && queryOrderBean.getResultCode() == 0) {
                    // Cleared and refilled in place on the UI thread with the notify, because
                    // the adapter shares this list.
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the fragment can be destroyed between posting
                            // this runnable and running it.
                            if (orderList == null || adapter == null) {
                                return;
                            }
                            orderList.clear();
                            orderList.addAll(queryOrderBean.getItemList().getOrder_list());
                            if (CollectionUtils.isEmpty(orderList)) {
                                // The adapter shows the empty view only while its data is empty,
                                // so it does not need removing when later queries return rows.
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10059://取消订单
                BackInfoBean cancelBean = JsonUtils.fromJson((String) obj, BackInfoBean.class);
                if (cancelBean != null) {
                    if (0 == cancelBean.getResultCode()) {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("成功取消订单！");
                                // Queries again with the stored filter so the current tab
                                // refreshes; the user id is read through the captured host.
                                orderPresenter.queryOrders(new UserPreferences(host).getUserId(), statusFilter);
                            }
                        });
                    } else if (1 == cancelBean.getResultCode()) {
                        ToastUtils.showShort("失败！");
                    }
                }
                break;
            case 10061://确认收货
                BackInfoBean confirmBean = JsonUtils.fromJson((String) obj, BackInfoBean.class);
                if (confirmBean != null) {
                    if (0 == confirmBean.getResultCode()) {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("操作成功！");
                                orderPresenter.queryOrders(new UserPreferences(host).getUserId(), statusFilter);
                            }
                        });
                    } else if (1 == confirmBean.getResultCode()) {
                        ToastUtils.showShort("失败！");
                    }
                }
                break;
            case 10060://退款
                BackInfoBean refundBean = JsonUtils.fromJson((String) obj, BackInfoBean.class);
                if (refundBean != null) {
                    // Here any non-zero code, not just 1, counts as a failure.
                    if (0 == refundBean.getResultCode()) {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("退款申请成功！");
                                orderPresenter.queryOrders(new UserPreferences(host).getUserId(), statusFilter);
                            }
                        });

                    } else {
                        ToastUtils.showShort("失败！");
                    }
                }
                break;
            case 10063://付款
                BackInfoBean payOrderBean = JsonUtils.fromJson((String) obj, BackInfoBean.class);
                if (payOrderBean != null) {
                    if (0 == payOrderBean.getResultCode()) {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("付款成功！");
                                orderPresenter.queryOrders(new UserPreferences(host).getUserId(), statusFilter);
                            }
                        });
                    } else if (1 == payOrderBean.getResultCode()) {
                        ToastUtils.showShort("支付失败！");
                    }
                }
                break;
            case 10115://删除
                // The delete reply is parsed as BackBean, not BackInfoBean; only its result code
                // is read.
                BackBean deletBean = JsonUtils.fromJson((String) obj, BackBean.class);
                if (deletBean != null) {
                    if (0 == deletBean.getResultCode()) {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("删除成功！");
                                orderPresenter.queryOrders(new UserPreferences(host).getUserId(), statusFilter);
                            }
                        });
                    } else if (1 == deletBean.getResultCode()) {
                        ToastUtils.showShort("删除失败！");
                    }
                }
                break;
        }
    }

    /**
     * Only query failures are handled: the rows are cleared and the empty view is shown. A failed
     * action makes no change on screen.
     */
    @Override
    public void onFailure(int method, Object obj) {
        final Activity host = getActivity();
        if (host == null || orderList == null) {
            return;
        }
        switch (method) {
            case 10042://查询订单
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (orderList == null || adapter == null) {
                            return;
                        }
                        orderList.clear();
                        adapter.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * A raw BaseQuickAdapter whose convert casts each item to OrderListBean, so its data list may
     * hold only that type.
     */
    static class OrderAdapter extends BaseQuickAdapter {

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            QueryOrderShopBean.ItemListBean.OrderListBean order = (QueryOrderShopBean.ItemListBean.OrderListBean) item;
            convertOrder(helper, order);
        }

        public OrderAdapter(@LayoutRes int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        /**
         * The order status decides the status label, the colors and what the two buttons say. For
         * a status other than 10, 20, 30 or 40, none of the status or button views are set here.
         */
        protected void convertOrder(BaseViewHolder helper, final QueryOrderShopBean.ItemListBean.OrderListBean item) {
            if (item.getOrder_status() == 10) {
                ((TextView) helper.getView(R.id.item_tv_status)).setTextColor(mContext.getResources().getColor(R.color.font_green_00c));
                ((TextView) helper.getView(R.id.item_tv_status)).setText("待结算");

                // The cancel button is shown only at status 10 and every other branch hides it,
                // since a row view can be bound again to an order with a different status.
                helper.getView(R.id.item_tv_confirm).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.item_tv_confirm)).setText("取消订单");
                ((TextView) helper.getView(R.id.item_tv_confirm)).setTextColor(mContext.getResources().getColor(R.color.font_gray_393));
                helper.getView(R.id.item_tv_confirm).setBackground(mContext.getResources().getDrawable(R.drawable.text_round_stroke_gray));
                ((TextView) helper.getView(R.id.item_tv_refund)).setText("结算");
                ((TextView) helper.getView(R.id.item_tv_refund)).setTextColor(mContext.getResources().getColor(R.color.font_green_00c));
                helper.getView(R.id.item_tv_refund).setBackground(mContext.getResources().getDrawable(R.drawable.text_round_stroke_green));

            } else if (item.getOrder_status() == 20) {//待发货
                ((TextView) helper.getView(R.id.item_tv_status)).setText("待发货");
                ((TextView) helper.getView(R.id.item_tv_status)).setTextColor(mContext.getResources().getColor(R.color.font_gray_36D));

                helper.getView(R.id.item_tv_confirm).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.item_tv_refund)).setText("退款");
                ((TextView) helper.getView(R.id.item_tv_refund)).setTextColor(mContext.getResources().getColor(R.color.font_gray_36D));
                helper.getView(R.id.item_tv_refund).setBackground(mContext.getResources().getDrawable(R.drawable.text_round_stroke_gray));

            } else if (item.getOrder_status() == 30) {//待收货
                ((TextView) helper.getView(R.id.item_tv_status)).setTextColor(mContext.getResources().getColor(R.color.font_orange_fa9));
                helper.getView(R.id.item_tv_confirm).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.item_tv_status)).setText("待收货");
                ((TextView) helper.getView(R.id.item_tv_refund)).setText("确认收货");
                ((TextView) helper.getView(R.id.item_tv_refund)).setTextColor(mContext.getResources().getColor(R.color.font_orange_fa9));
                helper.getView(R.id.item_tv_refund).setBackground(mContext.getResources().getDrawable(R.drawable.text_round_stroke_orange));

            } else if (item.getOrder_status() == 40) {//已完成
                ((TextView) helper.getView(R.id.item_tv_status)).setTextColor(mContext.getResources().getColor(R.color.font_blue_00a));
                ((TextView) helper.getView(R.id.item_tv_status)).setText("已完成");

                helper.getView(R.id.item_tv_confirm).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.item_tv_refund)).setText("删除");
                ((TextView) helper.getView(R.id.item_tv_refund)).setTextColor(mContext.getResources().getColor(R.color.font_gray_393));
                helper.getView(R.id.item_tv_refund).setBackground(mContext.getResources().getDrawable(R.drawable.text_round_stroke_gray));
            }

            // Registering both buttons sends their taps to onItemChildClick with the row position.
            helper.addOnClickListener(R.id.item_tv_confirm);
            helper.addOnClickListener(R.id.item_tv_refund);
            helper.setText(R.id.item_tv_price, "" + item.getOrder_total_price());
            helper.setText(R.id.item_tv_store, item.getStore_name());

            //商品信息
            final List<OrderItem> childItems = new ArrayList<>();
            // Builds the product lines from five parallel lists indexed over the id list, so the
            // photo, price, count and name lists must each be at least as long as the id list.
            // Example: an id list of size 2 makes two OrderItems from index 0 and index 1.
            for (int i = 0; i < item.getId_list().size(); i++) {
                childItems.add(new OrderItem(item.getPhoto_list().get(i), item.getPrice_list().get(i), item.getId_list().get(i), item.getCount_list().get(i), item.getName_list().get(i)));
            }
            // Only when there are products does the nested list get a layout manager and an
            // adapter.
            if (CollectionUtils.isNotEmpty(childItems)) {
                CustomLinearLayoutManager manager = new CustomLinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                ((RecyclerView) helper.getView(R.id.rv_order_child)).setLayoutManager(manager);

                ((RecyclerView) helper.getView(R.id.rv_order_child)).setAdapter(new BaseRecyclerAdapter<OrderItem>(mContext, childItems) {
                    @Override
                    protected int getLayoutId(int viewType) {
                        return R.layout.item_order_child;
                    }

                    @Override
                    protected void convert(TipViewHolder viewHolder, int position, OrderItem bean) {
                        viewHolder.setText(R.id.item_title, bean.getName());
                        // Count and price go into their format strings as text, for example count
                        // 3 passed as "3".
                        viewHolder.setText(R.id.item_num, String.format(OrderAdapter.this.mContext.getResources().getString(R.string.count_format), "" + bean.getCount()));
                        viewHolder.setText(R.id.item_price, String.format(OrderAdapter.this.mContext.getResources().getString(R.string.money_format), "" + bean.getPrice()));
                        viewHolder.setImage(OrderAdapter.this.mContext, R.id.item_img, bean.getPhoto());
                    }
                });
            }
        }
    }
}
