/*
 * Shows the user's shopping cart as a checkable list, keeps a running total for the checked rows
 * and hands the selection to ShopcartActivity for checkout. Each resume clears the selection and
 * asks NeedhelpApi for the cart, and the reply comes back through onSuccess2, which refills
 * goodsList on the UI thread. Row clicks in CartAdapter call back into this fragment, which keeps
 * two records in step: the select flag on each GoodscartBean in goodsList, and a map of cart_id
 * and count for each selected row in selectedList. Every change to either ends in updateTotal,
 * which recomputes price and coins from goodsList alone.
 */
package com.syretro.student_service.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.ParcelableList;
import com.syretro.student_service.bean.SettlementBean;
import com.syretro.student_service.bean.ShopCartNumChangeBean;
import com.syretro.student_service.fragment.ShopcartActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CheckedChangeListener;
import unnamed.CollectionUtils;
import unnamed.ConfirmDialog;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoadUtils;
import unnamed.ItemActionListener;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import unnamed.LogUtils;
import unnamed.NeedhelpApi;
import android.support.annotation.Nullable;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

/**
 * The fragment is itself the request callback, the row checkbox listener and the row action
 * listener, so every reply and row click lands in one of its methods.
 */
public class SettlementFragment extends BaseFragment implements ResponseCallback, CheckedChangeListener, ItemActionListener {

    @BindView(R.id.rv_shopcart)
    RecyclerView rvShopcart;
    @BindView(R.id.cb_czb)
    CheckBox cbCzb;
    @BindView(R.id.tv_usable_czb)
    TextView tvUsableCzb;
    @BindView(R.id.tv_all_czb)
    TextView tvAllCzb;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.cb_select_all)
    CheckBox cbCheckAll;
    private CartAdapter adapter;
    /**
     * Inflated once and handed to the adapter whenever a load reply leaves the cart empty.
     */
    private View emptyView; //空数据布局

    /**
     * The adapter is built on this very list object, so it must be cleared and refilled in place,
     * never reassigned, or the rows stop following it.
     */
    private List<SettlementBean.ItemListBean.GoodscartBean> goodsList = new ArrayList<>();//要显示的商品列表
    /**
     * One map per selected row, with keys cart_id and count. It is what checkout receives, and its
     * count entries are rewritten whenever a row's count changes.
     */
    private List<Map<String, Object>> selectedList = new ArrayList<>();//所选商品的列表
    private NeedhelpApi presenter = null;

    private ConfirmDialog deleteDialog;//删除对话框
    /**
     * Scratch holder for the map built last; each new selection gets a fresh HashMap so entries
     * already in selectedList are not shared.
     */
    private Map<String, Object> cartItemMap;
    /**
     * Sum of the selected lines, each rounded to cents, less the coin discount when cbCzb is
     * checked.
     */
    private double totalPrice;//选中的商品总价
    /**
     * Sum of reward times count over the selected rows, rebuilt from zero on every updateTotal
     * call.
     */
    private int usableReward;//可使用的成长币数量

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcart_seetle;

    }

    @Override
    protected void initView(View mView) {

        // The RecyclerView's parent is passed only for layout parameters; false keeps the view
        // detached until the adapter shows it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_data_img_empty, (ViewGroup) rvShopcart.getParent(), false);
        //初始化Presenter
        presenter = new NeedhelpApi(this);
        //设置RecyclerView
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloads on every return to the screen, e.g. back from checkout, so counts and stock
            // come from the server; the rows change later, in onSuccess2.
            presenter.loadCart(new UserPrefs(getActivity()).getUserId());
        }

        // Runs before that reply arrives, so the screen starts with nothing selected while the old
        // rows may still show.
        resetSelection();
    }

    /** Nothing selected, no coins used, total 0: as on resume and after a delete. */
    private void resetSelection() {
        //初始化，总成长币数量为加载数据到来，价格为0
        cbCheckAll.setChecked(false);
        cbCzb.setChecked(false);
        // Left empty rather than 0.00 until the next updateTotal call formats an amount.
        tvTotal.setText("");
        tvUsableCzb.setText("0");
        selectedList.clear();
        totalPrice = 0;
        usableReward = 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 初始化RecyclerView和Adapter
     */
    private void setupRecyclerView(){
        // Clears the flag on any rows the list still holds from an earlier view, so they match the
        // empty selectedList.
        for(int i = 0; i< goodsList.size(); i++){
            goodsList.get(i).setSelect(false);
        }
        //实例化一个RecyclerView的适配器
        adapter = new CartAdapter(R.layout.item_shopcart_single, goodsList);

        //视图从上到下展示
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvShopcart.setLayoutManager(layoutManager);
        rvShopcart.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        rvShopcart.setAdapter(adapter);

        //实例化适配器的监听事件，全选监听事件和条目动作监听事件处理
        adapter.setCheckListener(this);
        // Both row listeners point back at this fragment: the checkbox goes to onCheckedChanged,
        // and the plus, minus and delete icons go to onItemChecked, onItemUnchecked and
        // onItemSelected.
        adapter.setChangeListener(this);

        //隐藏底部结算栏
        setBottomVisible(false);
    }

    //点击删除按钮显示删除对话框
    private void showDeleteDialog(final String cartId) {
        // A new dialog is built for each delete so that its confirm listener captures this row's
        // cart id.
        deleteDialog = new ConfirmDialog(getActivity(), R.style.dialogStyle);
        deleteDialog.setMessage("真的要删除此商品么？");
        deleteDialog.setConfirmText("确认");
        deleteDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });
        // The row is not removed here; the server reply to removeCartGoods reloads the whole cart
        // in onSuccess2.
        deleteDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除此商品
                presenter.removeCartGoods(cartId);
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    //显示成长币总数量
    private void setTotalReward(SettlementBean.ItemListBean.TotalBean totalBean) {
        tvAllCzb.setText(totalBean.getReward_total() + "");
    }

    /**
     * 点击监听
     */
    @OnClick({R.id.cb_czb, R.id.tv_settlement, R.id.cb_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_czb:
                // By the time this runs the click has already toggled the checkbox, so isChecked
                // is the new state.
                LogUtils.e(cbCzb.isChecked());
                //判断成长币使用数量是否超出用户拥有数量
                if (usableReward > Integer.parseInt(tvAllCzb.getText().toString())) {
                    // Shown when the selected rows need more coins than the balance in tvAllCzb,
                    // which must hold an integer for parseInt to succeed.
                    Toast.makeText(getActivity(), "成长币余额不足！", Toast.LENGTH_SHORT).show();
                    cbCzb.setChecked(false);
                }
                // Recomputes the total with or without the discount and repeats the balance check
                // itself.
                updateTotal();
                break;
            case R.id.tv_settlement:
                // Checkout needs at least one selected row; an empty or null list only shows a
                // toast.
                if (CollectionUtils.isEmpty(selectedList)) {
                    ToastUtils.showShort("请选择要购买的商品");
                } else {
                    ParcelableList parcelableList = new ParcelableList();
                    parcelableList.setList(selectedList);
                    LogUtils.e("settleList", selectedList.toString());
                    Bundle bundle = new Bundle();
                    // The receiver is told whether coins are to be applied; the computed total is
                    // not passed.
                    bundle.putBoolean("type", cbCzb.isChecked()); //是否选择成长币支付
                    bundle.putSerializable("data_list", parcelableList);
                    startActivity(new Intent(getActivity(), ShopcartActivity.class).putExtras(bundle));
                }
                break;
            // The click has already flipped cbCheckAll, so a checked box means every row gets
            // selected.
            case R.id.cb_select_all://点击全选框
                //切换全选或清空选择
                toggleSelectAll();
                break;
        }
    }

    //检查成长币的余额
    private boolean checkCzbBalance(boolean type) {
        // Returns true only when the selected rows need fewer coins than the balance and type is
        // false; a shortfall also shows a toast.
        if (usableReward >= Integer.parseInt(tvAllCzb.getText().toString())) {//成长币余额不足
            Toast.makeText(getActivity(), "成长币余额不足！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (type) {
                return false;
            }
            return true;
        }
    }

    //更改底部布局
    private void setBottomVisible(boolean isVisible) {
        if (isVisible) {
            llBottomLayout.setVisibility(View.VISIBLE);
        } else {
            llBottomLayout.setVisibility(View.GONE);
        }

    }

    //更新总金额和是否全选
    private void updateTotal() {
        // Set from the row flags, so clicking select-all on an empty cart leaves the box unchecked
        // again.
        cbCheckAll.setChecked(isAllSelected()); //更新全选框的选择状态
        totalPrice = 0;//总金额
        usableReward = 0;//可用成长币
        for (int i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).isSelect()) {
                // Each line is rounded to cents before it is added: 3 × 19.99 times 100 rounds to
                // 5997, so 59.97 is added.
                totalPrice += Math.round(goodsList.get(i).getCount() * goodsList.get(i).getStore_price() * 100) / 100.0;//保留两位小数
                usableReward += goodsList.get(i).getReward() * goodsList.get(i).getCount();
            }
        }
        //判断成长币使用数量是否超出用户拥有数量
        if (cbCzb.isChecked() && usableReward > Integer.parseInt(tvAllCzb.getText().toString())) {
            // Coins are switched off when the selected rows now need more than the balance, e.g.
            // after a count went up while cbCzb was on.
            Toast.makeText(getActivity(), "成长币余额不足！", Toast.LENGTH_SHORT).show();
            cbCzb.setChecked(false);
        }
        //如果选中成长币支付
        if (cbCzb.isChecked()) {
            // Each coin counts as one cent: 250 coins lower the total by 2.50.
            totalPrice -= Math.round(usableReward) / 100.0;
        }
        tvUsableCzb.setText(usableReward + "");
        // formatPrice fixes two decimals before the money_format string wraps the amount.
        tvTotal.setText(String.format(getResources().getString(R.string.money_format), formatPrice(totalPrice)));
    }

    //切换全选或取消全部选中
    private void toggleSelectAll() {
        if (cbCheckAll.isChecked()) {
            // Rebuilt from scratch so no cart id can appear twice.
            selectedList.clear();//统计之前清空所选商品列表，重新获取值
            for (int i = 0; i < goodsList.size(); i++) {
                cartItemMap = new HashMap<>();
                goodsList.get(i).setSelect(true);
                cartItemMap.put("cart_id", goodsList.get(i).getId());
                cartItemMap.put("count", goodsList.get(i).getCount());
                LogUtils.e("map", cartItemMap.toString());

                selectedList.add(cartItemMap);

            }
            LogUtils.e("settleList", selectedList.toString());
            adapter.notifyDataSetChanged();
        } else {
            clearSelection();
        }
        updateTotal();//更新总金额和是否全选
    }


    //取消全部选中
    private void clearSelection() {
        selectedList.clear();
        for (int i = 0; i < goodsList.size(); i++) {
            goodsList.get(i).setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    //判断是否全选
    private boolean isAllSelected() {
        // An empty or null cart never counts as all selected.
        if (CollectionUtils.isEmpty(goodsList)) {
            return false;
        }
        for (int i = 0; i < goodsList.size(); i++) {
            if (!goodsList.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }


    //数据适配器
    static class CartAdapter extends BaseQuickAdapter {
        /**
         * Both stay null until the fragment sets them, and each click handler skips its call while
         * they are.
         */
        private CheckedChangeListener checkListener = null;//选择框监听事件
        private ItemActionListener changeListener = null;//条目动作监听事件

        public CartAdapter(@LayoutRes int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }
        private void setCheckListener(CheckedChangeListener checkListener){
            this.checkListener = checkListener;
        }
        private void setChangeListener(ItemActionListener changeListener){
            this.changeListener = changeListener;
        }

        /**
         * Click handlers read holder.getLayoutPosition() at click time, so the index passed on is
         * the row's current place in goodsList, not where it sat when first bound.
         */
        protected void bindItem(BaseViewHolder holder, final SettlementBean.ItemListBean.GoodscartBean item){
            holder.setText(R.id.item_tv_title,item.getGoods_name());
            holder.setText(R.id.item_tv_price,String.format(mContext.getResources().getString(R.string.money_format), item.getStore_price() + ""));
            holder.setText(R.id.item_tv_czb,item.getReward() + "");
            holder.setText(R.id.item_tv_num,item.getCount() + "");
            ImageLoadUtils.getInstance().loadImageCenterCrop(mContext,item.getPhoto(),(ImageView) holder.getView(R.id.item_iv_img),200,200,R.mipmap.placeholder_mini,R.mipmap.errorholder_mini,ImageLoadUtils.BITMAP_TAG,true);
            //减
            holder.getView(R.id.item_iv_minus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(changeListener!=null){
                        changeListener.onItemUnchecked(holder.getLayoutPosition(),holder.getView(R.id.item_tv_num), ((CheckBox)holder.getView(R.id.item_cb_box)).isChecked());
                    }
                }
            });
            //加
            holder.getView(R.id.item_iv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(changeListener!=null){
                        changeListener.onItemChecked(holder.getLayoutPosition(),holder.getView(R.id.item_tv_num), ((CheckBox) holder.getView(R.id.item_cb_box)).isChecked());
                    }
                }
            });
            //点击自身选择框
            holder.getView(R.id.item_cb_box).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(checkListener!=null){
                        // Passes the model flag from before the click, not the CheckBox's new
                        // state; the fragment flips the flag and rebinds the row from it.
                        checkListener.onCheckedChanged(holder.getLayoutPosition(),item.isSelect());
                    }
                }
            });
            //赋值显示状态
            ((CheckBox)holder.getView(R.id.item_cb_box)).setChecked(item.isSelect());
            //点击删除
            holder.getView(R.id.item_iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(changeListener!=null){
                        changeListener.onItemSelected(holder.getLayoutPosition());
                    }
                }
            });
         }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The adapter is raw-typed, so each row item arrives as Object and is cast to the cart
            // bean here.
            bindItem(helper, (SettlementBean.ItemListBean.GoodscartBean)item);
        }
    }

    //获取用户ID
    private String getUserId(){
        return new UserPrefs(getActivity()).getUserId();
    }

    //获取token
    private String getUserToken(){
        return new UserPrefs(getActivity()).getAccessToken();
    }

    @Override
    public void onCheckedChanged(int position, boolean isChecked) {
        // isChecked is the row's state before the click, so true means the row is being
        // deselected.
        if (isChecked) {
            //当前选中，未选时，找到此项然后删除
            if (findSelectedIndex(position) != -1) {
                // findSelectedIndex runs twice here and gives the same index both times, since
                // selectedList does not change between the calls.
                selectedList.remove(findSelectedIndex(position));
            }
            LogUtils.e(
                    "settleList", selectedList.toString());
        } else {
            //假如未选
            if (findSelectedIndex(position) != -1) {
                // A row already listed only has its count refreshed, so a cart id is never added
                // twice.
                selectedList.get(findSelectedIndex(position)).put("count", goodsList.get(position).getCount());
            } else {
                cartItemMap = new HashMap<>();
                cartItemMap.put("cart_id", goodsList.get(position).getId());
                cartItemMap.put("count", goodsList.get(position).getCount());
                LogUtils.e("map", cartItemMap.toString());

                selectedList.add(cartItemMap);
            }
            LogUtils.e("settleList", selectedList.toString());
        }
        //切换此项的选中状态
        goodsList.get(position).setSelect(!isChecked);
        // notifyDataSetChanged rebinds every row, which sets each CheckBox from the flipped flag.
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * Linear search by cart id, giving -1 when the row is not selected. It also writes the row's
     * current count into the matching map, so every lookup refreshes that count.
     */
    private int findSelectedIndex(int position) {
        int index = -1;
        for (int i = 0; i < selectedList.size(); i++) {
            // Unboxes the stored Integer; the only cart_id values ever put in these maps come from
            // getId().
            if (goodsList.get(position).getId() == (int) selectedList.get(i).get("cart_id")) {
                selectedList.get(i).put("count", goodsList.get(position).getCount());
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Handles the plus icon: the count rises by one only while it is below goods_inventory, e.g. 4
     * with 5 in stock becomes 5, and the next press shows a toast.
     */
    @Override
    public void onItemChecked(int position,View view,boolean isChecked) {
        int num = goodsList.get(position).getCount();
        if (num < goodsList.get(position).getGoods_inventory()) {
            num = num + 1;
            goodsList.get(position).setCount(num);
            // The count is raised locally before the server call, so the row and the total update
            // without waiting for the reply.
            presenter.adjustCartCount(goodsList.get(position).getId() + "", num + "", getUserId());
            if (findSelectedIndex(position) != -1) {
                selectedList.get(findSelectedIndex(position)).put("count", goodsList.get(position).getCount());
                LogUtils.e("settleList", selectedList.toString());
            }
            adapter.notifyDataSetChanged();
            updateTotal();
        }
        else {
            ToastUtils.showShort("库存不足");
        }
    }

    /**
     * Handles the minus icon: 1 is the floor, and a press at 1 does nothing and shows no message.
     */
    @Override
    public void onItemUnchecked(int position,View view,boolean isChecked) {
        int num = goodsList.get(position).getCount();
        if(num > 1) {
            num = num - 1;
            goodsList.get(position).setCount(num);
            presenter.adjustCartCount(goodsList.get(position).getId() + "", num + "", getUserId());
            if (findSelectedIndex(position) != -1) {
                selectedList.get(findSelectedIndex(position)).put("count", goodsList.get(position).getCount());
                LogUtils.e("settleList", selectedList.toString());
            }
            adapter.notifyDataSetChanged();
            updateTotal();
        }
    }


    @Override
    public void onItemSelected(int position) {
        // Only opens the confirm dialog; the row stays until the delete reply reloads the cart.
        showDeleteDialog(goodsList.get(position).getId() + "");
        adapter.notifyDataSetChanged();
        updateTotal();
    }

    public static String formatPrice(double price){
        // The pattern always gives two decimals, e.g. 2.5 becomes "2.50".
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String p = df.format(price);//返回的是String类型的
        return p;
    }

    @Override
    public void onSuccess2(int responseCode, Object obj) {
        final Activity host = getActivity();
        // A reply can arrive after the fragment has left its activity; then there is no screen to
        // update and the reply is dropped.
        if (host == null) return;
        switch (responseCode) {
            case 10029:{
                // Here obj is read as the JSON text of a cart listing.
                SettlementBean settlementBean = JsonUtils.fromJson((String)obj,SettlementBean.class);
                // Anything other than a parsed bean with result code 0 and a non-empty goodscart
                // falls to the else branch, which shows the empty view.
                if(settlementBean!=null&&settlementBean.getResultCode()==0&& CollectionUtils.isNotEmpty(settlementBean.getItemList().getGoodscart())){
                   // goodsList is refilled on the UI thread too: the list shows it, and a
                   // layout pass between a refill here and the notify would find it changed.
                   host.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           if(goodsList.size()>0){
                               goodsList.clear();
                           }
                           goodsList.addAll(settlementBean.getItemList().getGoodscart());
                           if(goodsList.size()==0){
                               adapter.setEmptyView(emptyView);
                               setBottomVisible(false);
                           }
                           else {
                               setBottomVisible(true);
                           }
                           // The balance comes from the first entry of total, and updateTotal
                           // later parses this text back to an int.
                           tvAllCzb.setText(settlementBean.getItemList().getTotal().get(0).getMy_reward() + "");
                           adapter.notifyDataSetChanged();
                       }
                   });
                }else {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(goodsList.size()>0){
                                goodsList.clear();
                            }
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            }
                break;
            case 10030:
                BackInfoBean backInfoBean = JsonUtils.fromJson((String)obj,BackInfoBean.class);
                // After a successful delete the whole cart is reloaded and the selection, the boxes
                // and the total start over, as when the screen resumes.
                if(backInfoBean.getResultCode()==0){
                    ToastUtils.showShort("删除成功！");
                    // Reloading and resetting run on the UI thread because resetSelection sets
                    // checkboxes and text views.
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadCart(new UserPrefs(host).getUserId());
                            resetSelection();
                        }
                    });

                }
                break;
            case 10032:{
                ShopCartNumChangeBean shopCartNumChangeBean = JsonUtils.fromJson((String)obj,ShopCartNumChangeBean.class);
                if(shopCartNumChangeBean!=null&&shopCartNumChangeBean.getResultCode()==0){
                }
            }
                break;
        }
    }

    @Override
    public void onFailure(int responseCode, final Object error) {

    }
}
