/*
 * Shows a store's goods as two linked lists, with categories on the left and the selected
 * category's goods on the right, plus three filter tabs of which only one is selected at a time.
 * initData reads the class id and store id from the intent, asks the presenter for categories and
 * sets up the left list. Replies come back through onSuccess2, keyed by `what`: the category reply
 * (10031) fills the left list and builds the right list, the goods reply (10026) refills the
 * goods, and 10028 confirms an add to the cart. Picking a category or a tab repeats
 * presenter.saveGoodsSale with the shared selectedClassId and both filter strings, so every goods
 * request carries the current class and filter together. Typing in the search field hands the text
 * to ShopSearchActivity instead of filtering here.
 */
package com.syretro.student_service.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.shop.GoodsDetailsActivity;
import com.syretro.student_service.activity.shop.ShopSearchActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.ShopGoodsListBean;
import com.syretro.student_service.bean.ShopSortBean;
import com.syretro.student_service.widget.ShopCartView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.ResultCallback;
import unnamed.UserPrefs;

/**
 * @Description: 商品列表
 */
public class GoodsActivity extends BaseActivity implements ResultCallback, TextWatcher {

    public static final int REQUEST_CODE_GOODS = 512;
    public static final int RESULT_CODE_FINISH = 0x79;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    private Context context;
    private ClubApi presenter;
    private View emptyView;
    private GoodsAdapter rightAdapter = null;
    private SortAdapter leftAdapter = null;
    /**
     * Static so the static SortAdapter can compare each row against it; it outlives a single
     * activity, but initData overwrites it from the intent on every launch.
     */
    private static String selectedClassId = "";//传入的分类ID，默认选中那一项
    private List<ShopSortBean.ItemListBean.GoodsclassListBean> sortList = new ArrayList<>(); // 分类
    /**
     * Each row's count is the quantity chosen with the plus and minus buttons, kept apart from
     * goods_cart_count and reset to 1 on every goods reply.
     */
    private List<ShopGoodsListBean.ItemListBean.GoodsclassListBean.ThirdBean> goodsList = new ArrayList<>();//商品列表右
    /**
     * Stays -1 when the intent has no "store_id", and is then sent as the string "-1".
     */
    private int storeId = -1;//商家id
    /**
     * At most one of the two filters is non-empty: tab 2 or tab 3 sets its own filter and clears
     * the other, and tab 1 clears both; both are passed on every goods request.
     */
    private String tv2Filter = "";
    private String tv3Filter = "";
    /**
     * The row whose add to the cart is under way, and the cart count it sent; the 10028 reply
     * makes that the row's cart count.
     */
    private ShopGoodsListBean.ItemListBean.GoodsclassListBean.ThirdBean addedGoods;
    private int addedCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    public void initData() {
        context = this;
        presenter = new ClubApi(this);
        // getExtras() returns null when the intent carries no extras at all, so whoever starts
        // this screen must always pass a Bundle; a missing "id" only leaves the selection empty.
        selectedClassId = getIntent().getExtras().getString("id", "");
        storeId = getIntent().getExtras().getInt("store_id", -1);
        // The left list is wired up right after this call; its rows arrive later through the
        // category reply.
        presenter.loadGoodsClassDefault();
        initLeftList();
        etSearch.addTextChangedListener(this);
        tv1.setSelected(true);//进来就要将 tv1变为选中状态
    }

    /**
     * Runs on each successful category reply, after sortList has been refilled: it picks a default
     * category, requests that category's goods, and creates a fresh empty view and right adapter
     * bound to goodsList, replacing any earlier ones.
     */
    private void initRightList() {
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_data_empty, (ViewGroup) rvRight.getParent(), false);
        // The first row is used only when selectedClassId counts as empty under
        // CollectionUtils.isEmpty, so an id passed in the intent wins over the first category.
        if (CollectionUtils.isNotEmpty(sortList) & CollectionUtils.isEmpty(selectedClassId)) {
            selectedClassId = sortList.get(0).getId();//默认选中第一类
        }
        // The token argument is the user id from UserPrefs (see getToken), and storeId is sent as
        // text.
        presenter.saveGoodsSale(selectedClassId, getToken(), storeId + "", tv2Filter, tv3Filter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRight.setLayoutManager(layoutManager);
        rightAdapter = new GoodsAdapter(R.layout.item_goods_right, goodsList);
        rvRight.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows whose inventory is zero or below never open the details screen; they only
                // show a sold-out toast.
                if (goodsList.get(position).getGoods_inventory() > 0)
                    startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("id", goodsList.get(position).getId()));
                else
                    ToastUtils.showShort("此商品已售罄！");
            }
        });
        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_iv_add_shop://加入购物车
                        // Kept in a field so that the 10028 reply, which arrives later, updates
                        // this exact row.
                        addedGoods = goodsList.get(position);
                        // The new cart total is sent, not the increment: a row already holding 2
                        // in the cart with the stepper at 3 sends 5, and on success its cart count
                        // becomes 5.
                        addedCount = addedGoods.getGoods_cart_count() + addedGoods.getCount();
                        presenter.addGoodsToCart("" + addedGoods.getId(), "" + addedCount, new UserPrefs(context).getUserId(), storeId + "");
                        break;
                    case R.id.item_goods_mini:
                        // The stepper never drops below 1; from 1 the count stays 1 and only the
                        // list is redrawn.
                        int mini = 0;
                        if (goodsList.get(position).getCount() > 1) {
                            mini = goodsList.get(position).getCount() - 1;
                            goodsList.get(position).setCount(mini);
                        }
                        rightAdapter.notifyDataSetChanged();
                        break;
                    case R.id.item_goods_plus:
                        // No upper limit is checked here; inventory is compared only when a whole
                        // row is tapped.
                        int plus = goodsList.get(position).getCount() + 1;
                        goodsList.get(position).setCount(plus);
                        rightAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when a screen started with request code 1 returns OK with "gotoI"
        // equal to RESULT_CODE_FINISH (0x79, that is 121).
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            int intExtra = data.getIntExtra("gotoI", -1);
            if (intExtra == RESULT_CODE_FINISH) {
                finish();
            }
        }
    }

    //初始化左边分类列表
    private void initLeftList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLeft.setLayoutManager(layoutManager);
        // 1 is the vertical orientation constant, so dividers are drawn between the stacked
        // category rows.
        rvLeft.addItemDecoration(new DividerItemDecoration(context, 1));
        leftAdapter = new SortAdapter(R.layout.item_goods_left, sortList);
        rvLeft.setAdapter(leftAdapter);
        // Only taps on tv_title reach this listener, because convertLeftItem registers that view
        // as a child click target.
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_title:
                        // The static field must change before notifyDataSetChanged, because the
                        // rebind highlights the row whose id equals it.
                        selectedClassId = sortList.get(position).getId();
                        presenter.saveGoodsSale(selectedClassId, getToken(), storeId + "", tv2Filter, tv3Filter);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Returns the user id, which every request in this screen sends in the token slot.
     */
    private String getToken() {
        return new UserPrefs(context).getUserId();
    }

    @OnClick({R.id.iv_back, R.id.tv_1, R.id.tv_2, R.id.tv_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_1:
                // Each tab branch acts only when its tab is not already selected, so tapping the
                // active tab sends no new request; otherwise it sets the filters, selects only
                // that tab and reloads the current category.
                if (!tv1.isSelected()) {
                    tv2Filter = "";
                    tv3Filter = "";
                    tv1.setSelected(true);
                    tv2.setSelected(false);
                    tv3.setSelected(false);
                    presenter.saveGoodsSale(selectedClassId, getToken(), storeId + "", tv2Filter, tv3Filter);
                }
                break;
            case R.id.tv_2:
                if (!tv2.isSelected()) {
                    tv2Filter = "X";
                    tv3Filter = "";
                    tv1.setSelected(false);
                    tv2.setSelected(true);
                    tv3.setSelected(false);
                    presenter.saveGoodsSale(selectedClassId, getToken(), storeId + "", tv2Filter, tv3Filter);
                }
                break;
            case R.id.tv_3:
                if (!tv3.isSelected()) {
                    tv2Filter = "";
                    tv3Filter = "Y";
                    tv1.setSelected(false);
                    tv2.setSelected(false);
                    tv3.setSelected(true);
                    presenter.saveGoodsSale(selectedClassId, getToken(), storeId + "", tv2Filter, tv3Filter);
                }
                break;
        }
    }

    public View getBackView() {
        return ivBack;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, including the clear() below, which fires this callback again with
        // empty text; whether that second call opens another search depends on
        // ClickGuard.isRepeatedClick. Otherwise the text and store id go to ShopSearchActivity and
        // the field is emptied, so this screen never filters its own list.
        if (!ClickGuard.isRepeatedClick()) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", storeId);
            bundle.putString("name", etSearch.getText().toString());
            startActivity(new Intent(context, ShopSearchActivity.class).putExtras(bundle));
            etSearch.getText().clear();
        }
    }

    @Override
    public void onSuccess2(int what, final Object o) {
        switch (what) {
            case 10031:
                final ShopSortBean shopSortList = JsonUtils.fromJson((String) o, ShopSortBean.class);
                if (shopSortList != null && shopSortList.getResultCode() == 0) {
                    // List changes and adapter calls are posted with runOnUiThread, so they happen
                    // on the main thread whichever thread delivers the reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Old categories are cleared only when the new list has entries, so a
                            // reply with no categories keeps the current rows.
                            if (CollectionUtils.isNotEmpty(shopSortList.getItemList().getGoodsclass_list())) {
                                if (sortList.size() > 0) sortList.clear();
                            }
                            sortList.addAll(shopSortList.getItemList().getGoodsclass_list());
                            // initRightList has to run after sortList is filled so that it can
                            // fall back to the first category; the left adapter is refreshed
                            // afterwards to draw the highlight.
                            initRightList();
                            leftAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10026:
                final ShopGoodsListBean shopGoodsList = JsonUtils.fromJson((String) o, ShopGoodsListBean.class);
                // A reply that fails to parse, or has a non-zero result code, empties the goods
                // and shows the empty view once the right adapter exists.
                if (shopGoodsList == null || shopGoodsList.getResultCode() != 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (goodsList.size() > 0) goodsList.clear();
                            // The adapter is null until the first category reply has run
                            // initRightList; the list is still cleared, so an adapter created
                            // later starts empty.
                            if (rightAdapter == null) return;
                            rightAdapter.setEmptyView(emptyView);
                            rightAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first entry of the reply's class list is used, and its third
                        // list becomes the goods; a reply carrying no classes leaves the existing
                        // rows in place.
                        if (CollectionUtils.isNotEmpty(shopGoodsList.getItemList().getGoodsclass_list()) && goodsList.size() > 0) {
                            goodsList.clear();
                        }
                        if (CollectionUtils.isNotEmpty(shopGoodsList.getItemList().getGoodsclass_list())) {
                            goodsList.addAll(shopGoodsList.getItemList().getGoodsclass_list().get(0).getThird());
                        }
                        // Every row's stepper starts again at 1 after a load, so a cart add sends
                        // at least one more than the row's cart count, for example 0 in the cart
                        // sends 1.
                        for (int i = 0; i < goodsList.size(); i++) {
                            goodsList.get(i).setCount(1);
                        }
                        if (rightAdapter == null) return;
                        if (goodsList.size() == 0) rightAdapter.setEmptyView(emptyView);
                        rightAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 10028:
                BackInfoBean backInfo = JsonUtils.fromJson((String) o, BackInfoBean.class);
                // Without a zero result code the row's cart count is left as it was and no toast
                // is shown.
                if (backInfo != null && backInfo.getResultCode() == 0) {
                    addedGoods.setGoods_cart_count(addedCount);
                    ToastUtils.showShort("加入购物车成功！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int what, Object o) {

    }

    /**
     * Static nested class, so it reads the static selectedClassId rather than any activity field.
     */
    static class SortAdapter extends BaseQuickAdapter {

        public SortAdapter(@LayoutRes int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertLeftItem(helper, (ShopSortBean.ItemListBean.GoodsclassListBean) item);
        }

        protected void convertLeftItem(BaseViewHolder helper, ShopSortBean.ItemListBean.GoodsclassListBean item) {
            helper.setText(R.id.tv_title, item.getClassName()).addOnClickListener(R.id.tv_title);
            // Selection is set or cleared on every bind because rows are recycled; only rows whose
            // id equals selectedClassId end up highlighted.
            if (selectedClassId.equals(item.getId())) {
                helper.getView(R.id.tv_title).setSelected(true);
            } else {
                helper.getView(R.id.tv_title).setSelected(false);
            }
        }
    }

    class GoodsAdapter extends BaseQuickAdapter implements ShopCartView.OnCartChangeListener {

        public GoodsAdapter(@LayoutRes int layoutResId, @Nullable List<ShopGoodsListBean.ItemListBean.GoodsclassListBean.ThirdBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertRightItem(helper, (ShopGoodsListBean.ItemListBean.GoodsclassListBean.ThirdBean) item);
        }

        protected void convertRightItem(BaseViewHolder helper, ShopGoodsListBean.ItemListBean.GoodsclassListBean.ThirdBean item) {
            helper.setText(R.id.item_party_title, item.getGoodsName());
            // Price and sales count are turned into text and filled into format strings from the
            // resources.
            helper.setText(R.id.item_goods_price, String.format(mContext.getResources().getString(R.string.money_format), item.getStore_price() + ""));
            helper.setText(R.id.item_party_tag, String.format(mContext.getResources().getString(R.string.goods_sale_format_X), item.getGoods_salenum() + ""));
            helper.setText(R.id.item_goods_tag, item.getStock());
            // Images are loaded centre-cropped at 200 by 200, with placeholder and error images.
            ImageLoadUtils.getInstance().loadImageCenterCrop(mContext, item.getIcon_path(), (ImageView) helper.getView(R.id.item_party_img), 200, 200, R.mipmap.placeholder_mini, R.mipmap.errorholder_mini, ImageLoadUtils.BITMAP_TAG, true);
            helper.setText(R.id.item_goods_num, item.getCount() + "");
            // These three ids are the ones switched on in the child click listener set in
            // initRightList; a view not registered here never reaches it.
            helper.addOnClickListener(R.id.item_iv_add_shop).addOnClickListener(R.id.item_goods_mini).addOnClickListener(R.id.item_goods_plus);
        }

        @Override
        public void onCartAdd(int position) {

        }

        @Override
        public void onCartRemove(int position) {

        }
    }
}
