/*
 * Builds a store's home screen from one server response: a ranked list of top stores, a grid of
 * goods categories and a three-column, multi-type list of discount goods, regular goods and
 * recommended goods. initData reads the store id, building id and floor from the intent extras. It
 * then starts the request through ClubApi, giving it this activity as its ResponseCallback, and
 * wires the three adapters to lists held in fields. onSuccess2 turns a tag 10025 response into
 * header and product rows and refreshes every adapter, while tag 10028 reports whether an
 * add-to-cart worked. Taps open detail, category, search or open-shop screens.
 */
package com.syretro.student_service.fragment.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.shop.GoodsDetailsActivity;
import com.syretro.student_service.activity.shop.ShopSearchActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.ShopHomeBean;
import com.syretro.student_service.bean.ShopHomeMultipleItem;
import com.syretro.student_service.widget.CustomGridView;
import com.syretro.student_service.widget.CustomLinearLayoutManager;
import com.syretro.student_service.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.AppPrefs;
import unnamed.ClickGuard;
import unnamed.ImageLoadUtils;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.ResponseCallback;

/**
 * The activity is the callback for its own ClubApi presenter and the text watcher of the search
 * box. The adapter lists live in fields so that onSuccess2 can fill them after the views are set
 * up.
 */
public class CampusActivity extends BaseActivity implements ResponseCallback, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_open_shop)
    TextView tvOpenShop;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.et_search)
    SearchView etSearch;
    @BindView(R.id.rv_top5)
    RecyclerView rvTop5;
    @BindView(R.id.gv_first)
    CustomGridView gvFirst;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    /**
     * Set to this activity in initData. Adapters, intents and AppPrefs all use it, so it is null
     * until initData runs.
     */
    private Context context;
    private List<ShopHomeBean.ItemListBean.StorelistBean> storeList = new ArrayList<>();
    private List<ShopHomeBean.ItemListBean.GoodsclassBean> goodsClassList = new ArrayList<>();
    private ClubApi presenter = null;
    private StoreTopAdapter topStoreAdapter;
    private GoodsClassAdapter goodsClassAdapter;
    private HomeMultiItemAdapter homeAdapter;
    private List<ShopHomeMultipleItem> homeItems = new ArrayList<>();

    /**
     * The store id comes from the intent extras, and -1 means the extra was absent. It is passed
     * to every detail, category, search and cart request made from this screen.
     */
    private int storeId = -1;
    /**
     * Building id and floor are only forwarded to OpenShopActivity. Both stay -1 if the intent
     * lacks them.
     */
    private int buildingId = -1;
    private int floor = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_campus;
    }

    @Override
    public void initData() {
        context = this;
        presenter = new ClubApi(this);
        // getExtras() must be non-null here, so the launching intent has to carry at least one
        // extra. Each missing key falls back to -1.
        storeId = getIntent().getExtras().getInt("id", -1);
        buildingId = getIntent().getExtras().getInt("building_id", -1);
        floor = getIntent().getExtras().getInt("floor", -1);

        // Only a valid store id starts the request. The store id is sent as a string, together
        // with the cached string from getCachedStoreId.
        if (storeId != -1) {
            presenter.loadLaunchAd("" + storeId, getCachedStoreId());
        } else {
            // Without a store id, a toast reports an invalid store and the back stack is popped,
            // but the view setup below still runs.
            ToastUtils.showShort("错误的店铺");
            getFragmentManager().popBackStack();
        }

        // The three adapters must exist before onSuccess2 notifies them. The text watcher is
        // attached last, after every list is wired.
        tvSchool.setText(getSchoolName());
        setupTopStores();
        setupGoodsClassGrid();
        setupHomeList();
        etSearch.addTextChangedListener(this);
    }

    /**
     * Reads the string cached under love_goods, or the empty default when nothing is cached. It is
     * sent along with the store id when the home data is requested.
     */
    private String getCachedStoreId() {
        return CacheUtils.getInstance().getString("love_goods", "");
    }

    private void setupGoodsClassGrid() {
        // The adapter keeps goodsClassList itself, so categories added in onSuccess2 appear after
        // notifyDataSetChanged.
        goodsClassAdapter = new GoodsClassAdapter(goodsClassList);
        gvFirst.setAdapter(goodsClassAdapter);
        gvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category id goes under "id" as a string and the store id under "store_id" as
                // an int. These are the keys handed to GoodsActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("store_id", storeId);
                bundle.putString("id", "" + goodsClassList.get(position).getGoodsclass_id());
                openActivityWithBundle(bundle, GoodsActivity.class);
            }
        });
    }

    /**
     * Lays homeItems out in a three-column grid, where each row's width comes from the item. Taps
     * are routed by view type, and the buy button is routed by view id.
     */
    private void setupHomeList() {
        homeAdapter = new HomeMultiItemAdapter(homeItems);
        // Vertical scrolling is switched off, so this RecyclerView itself never scrolls
        // vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvGoods.setLayoutManager(layoutManager);
        // The lookup reads homeItems at the adapter position, so homeItems and the adapter's data
        // must hold the same rows in the same order. Example with three columns: spans 3, 1, 1, 3
        // give the header alone, then two goods side by side with an empty third cell, then the
        // next header on its own row, because 3 does not fit in the one cell left.
        homeAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return homeItems.get(i).getSpanSize();
            }
        });
        rvGoods.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only types 8, 10 and 12 carry goods. Each casts its content to the bean class
                // that onSuccess2 stored for that type. Header types 7, 9 and 11 fall through with
                // no action.
                int type = adapter.getItemViewType(position);
                switch (type) {
                    case 8:
                        ShopHomeBean.ItemListBean.ActivityBean activityBean = (ShopHomeBean.ItemListBean.ActivityBean) ((ShopHomeMultipleItem) homeAdapter.getItem(position)).getContent();
                        startActivity(new Intent(context, GoodsDetailsActivity.class)
                                .putExtra("id", activityBean.getGoods_id())
                                .putExtra("store_id", storeId));
                        break;
                    case 10:
                        ShopHomeBean.ItemListBean.GoodsBean goodsBean = (ShopHomeBean.ItemListBean.GoodsBean) ((ShopHomeMultipleItem) homeAdapter.getItem(position)).getContent();
                        startActivity(new Intent(context, GoodsDetailsActivity.class)
                                .putExtra("id", goodsBean.getGoods_id())
                                .putExtra("store_id", storeId));
                        break;
                    case 12:
                        ShopHomeBean.ItemListBean.JsonlikeBean jsonlikeBean = (ShopHomeBean.ItemListBean.JsonlikeBean) ((ShopHomeMultipleItem) homeAdapter.getItem(position)).getContent();
                        startActivity(new Intent(context, GoodsDetailsActivity.class)
                                .putExtra("id", jsonlikeBean.getGoods_id())
                                .putExtra("store_id", storeId));
                        break;
                }
            }
        });
        // Only type-8 rows register item_tv_buy in bindItem, so the cast to ActivityBean matches
        // the row that was tapped.
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_tv_buy:
                        ShopHomeBean.ItemListBean.ActivityBean bean = (ShopHomeBean.ItemListBean.ActivityBean) ((ShopHomeMultipleItem) homeAdapter.getItem(position)).getContent();
                        // Stock above zero adds one unit to the cart for the saved user and this
                        // store. Zero or less shows a sold-out toast and sends nothing.
                        if (bean.getGoods_inventory() > 0) {
                            presenter.addGoodsToCart("" + bean.getGoods_id(), "1",
                                    new AppPrefs(context).getUserId(), "" + storeId);
                        } else {
                            ToastUtils.showShort("此商品已售罄！");
                        }
                        break;
                }
            }
        });
    }

    /**
     * The top-store list uses CustomLinearLayoutManager with nested scrolling disabled. Its item
     * click handler does nothing.
     */
    private void setupTopStores() {
        topStoreAdapter = new StoreTopAdapter(R.layout.item_shop_top, storeList);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        layoutManager.setOrientation(1);
        rvTop5.setLayoutManager(layoutManager);
        rvTop5.setNestedScrollingEnabled(false);
        rvTop5.setAdapter(topStoreAdapter);
        topStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private String getSchoolName() {
        return new AppPrefs(context).getSchoolName();
    }

    /**
     * Back and the school name both finish the activity. Opening a shop sends building_id and
     * floor exactly as initData read them.
     */
    @OnClick({R.id.iv_back, R.id.tv_open_shop, R.id.tv_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_open_shop:
                Bundle bundle = new Bundle();
                bundle.putInt("building_id", buildingId);
                bundle.putInt("floor", floor);
                openActivityWithBundle(bundle, OpenShopActivity.class);
                break;
            case R.id.tv_school:
                finish();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Opens the store search with the typed text, then empties the search box
    @Override
    public void afterTextChanged(Editable s) {
        // Clearing etSearch changes the text, which calls afterTextChanged again with an empty
        // box. That second call also passes through this ClickGuard check before anything opens.
        if (!ClickGuard.isRepeatedClick()) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", storeId);
            bundle.putString("name", etSearch.getText().toString());
            startActivity(new Intent(context, ShopSearchActivity.class).putExtras(bundle));
            etSearch.getText().clear();
        }
    }

    @Override
    public void onSuccess2(int tag, Object obj) {
        // Responses are told apart by tag, and any other tag is ignored.
        switch (tag) {
            case 10025:
                final ShopHomeBean shopHomeBeen = JsonUtils.fromJson((String) obj, ShopHomeBean.class);
                // A null parse or a non-zero resultCode leaves the screen unchanged.
                if (shopHomeBeen != null && shopHomeBeen.getResultCode() == 0) {
                    // Rows are gathered in a local list, so homeItems, which the adapter and the
                    // span lookup read, changes only inside the UI-thread block.
                    final List<ShopHomeMultipleItem> rows = new ArrayList<>();
                    //特价商品
                    if (CollectionUtils.isEmpty(shopHomeBeen.getItemList().getActivity())) {
                        rows.add(new ShopHomeMultipleItem(7, "", 3, true));
                    } else {
                        rows.add(new ShopHomeMultipleItem(7, "", 3, false));
                    }
                    for (int i = 0; i < shopHomeBeen.getItemList().getActivity().size(); i++) {
                        rows.add(new ShopHomeMultipleItem(8, shopHomeBeen.getItemList().getActivity().get(i), 3, true));
                    }
                    // Regular goods become type 10 rows and recommended goods further down become
                    // type 12 rows. Both types are built with 1 where the headers and discount
                    // rows use 3.
                    if (CollectionUtils.isEmpty(shopHomeBeen.getItemList().getGoods())) {
                        rows.add(new ShopHomeMultipleItem(9, "", 3, true));
                    } else {
                        rows.add(new ShopHomeMultipleItem(9, "", 3, false));
                    }
                    for (int i = 0; i < shopHomeBeen.getItemList().getGoods().size(); i++) {
                        rows.add(new ShopHomeMultipleItem(10, shopHomeBeen.getItemList().getGoods().get(i), 1));
                    }
                    if (CollectionUtils.isEmpty(shopHomeBeen.getItemList().getJsonlike())) {
                        rows.add(new ShopHomeMultipleItem(11, "", 3, true));
                    } else {
                        rows.add(new ShopHomeMultipleItem(11, "", 3, false));
                    }
                    for (int i = 0; i < shopHomeBeen.getItemList().getJsonlike().size(); i++) {
                        rows.add(new ShopHomeMultipleItem(12, shopHomeBeen.getItemList().getJsonlike().get(i), 1));
                    }
                    // The lists are filled and the adapters refreshed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // homeItems is replaced rather than extended, so a repeated response
                            // does not stack home rows.
                            if (homeItems.size() > 0) {
                                homeItems.clear();
                            }
                            homeItems.addAll(rows);
                            //商品分类
                            goodsClassList.addAll(shopHomeBeen.getItemList().getGoodsclass());
                            //销量榜
                            storeList.addAll(shopHomeBeen.getItemList().getStorelist());
                            // Each adapter is notified after its list changes, so the views redraw
                            // from the new data.
                            topStoreAdapter.notifyDataSetChanged();
                            homeAdapter.notifyDataSetChanged();
                            goodsClassAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10028:
                // resultCode 0 counts as added to the cart. A null parse or any other code shows
                // the failure toast.
                BackInfoBean backBean2 = JsonUtils.fromJson((String) obj, BackInfoBean.class);
                if (backBean2 != null && backBean2.getResultCode() == 0) {
                    ToastUtils.showShort("加入购物车成功！");
                } else {
                    ToastUtils.showShort("加入购物车失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object errorMessage) {

    }

    /**
     * Maps each row type to a layout: 7, 9 and 11 are section headers and 8 is a discount good.
     * Types 10 and 12 share item_goods, so bindItem fills the same view ids for both.
     */
    static class HomeMultiItemAdapter extends BaseMultiItemQuickAdapter {

        public HomeMultiItemAdapter(List data) {
            super(data);
            addItemType(7, R.layout.item_discount_head);//特价商品
            addItemType(8, R.layout.item_discount_new);
            addItemType(9, R.layout.item_goods_head);
            addItemType(10, R.layout.item_goods);
            addItemType(11, R.layout.item_lovely_head);
            addItemType(12, R.layout.item_goods);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The untyped base adapter passes an Object, which is cast here, so homeItems must
            // hold only ShopHomeMultipleItem rows.
            bindItem(helper, (ShopHomeMultipleItem) item);
        }

        protected void bindItem(BaseViewHolder helper, ShopHomeMultipleItem item) {
            // Type 9 has no case, so its header is shown as inflated. Types 7, 8 and 11 set their
            // root layout's visibility from the item's flag.
            switch (item.getItemType()) {
                case 7:
                    helper.setVisible(R.id.root_layout1, item.isVisible());
                    break;
                case 8:
                    helper.setVisible(R.id.root_layout, item.isVisible());
                    ShopHomeBean.ItemListBean.ActivityBean bean = (ShopHomeBean.ItemListBean.ActivityBean) item.getContent();
                    helper.setText(R.id.item_tv_title, "" + bean.getGoods_name());
                    // Both prices are formatted through money_format. The store price below is
                    // drawn struck through, next to the rebate price.
                    helper.setText(R.id.item_tv_price, String.format(mContext.getResources().getString(R.string.money_format), "" + bean.getRebate_price()));
                    ((TextView) helper.getView(R.id.item_tv_un_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    helper.setText(R.id.item_tv_un_price, String.format(mContext.getResources().getString(R.string.money_format), "" + bean.getStore_price()));
                    // The button shows an in-stock label while inventory is above zero and a
                    // sold-out label otherwise. This is the same check the child click handler
                    // makes before adding to the cart.
                    if (bean.getGoods_inventory() > 0) {
                        helper.setText(R.id.item_tv_buy, "马上抢");
                    } else {
                        helper.setText(R.id.item_tv_buy, "已售罄");
                    }
                    ImageLoadUtils.getInstance().loadImageCenterCrop(mContext, bean.getGoods_photo(), (ImageView) helper.getView(R.id.item_iv_img),
                            200, 200, R.mipmap.placeholder_mini, R.mipmap.errorholder_mini,
                            ImageLoadUtils.BITMAP_TAG, true);
                    // Registers item_tv_buy with the adapter's child click listener, which is how
                    // taps reach the cart code in setupHomeList.
                    helper.addOnClickListener(R.id.item_tv_buy);
                    break;
                case 11:
                    helper.setVisible(R.id.root_layout, item.isVisible());
                    break;
                case 10:
                    ShopHomeBean.ItemListBean.GoodsBean bean1 = (ShopHomeBean.ItemListBean.GoodsBean) item.getContent();
                    helper.setText(R.id.item_party_title, bean1.getGoods_name());
                    // The sales count fills goods_sale_format and the store price fills
                    // money_format. goods_state is shown as received.
                    helper.setText(R.id.item_goods_count, String.format(mContext.getResources().getString(R.string.goods_sale_format), "" + bean1.getGoods_salenum()));
                    helper.setText(R.id.item_goods_price, String.format(mContext.getResources().getString(R.string.money_format), "" + bean1.getStore_price()));
                    helper.setText(R.id.item_goods_stock, bean1.getGoods_state());
                    ImageLoadUtils.getInstance().loadImageCenterCrop(mContext, bean1.getGoods_photo(), (ImageView) helper.getView(R.id.item_party_img),
                            200, 200, R.mipmap.placeholder_mini, R.mipmap.errorholder_mini,
                            ImageLoadUtils.BITMAP_TAG, true);
                    break;
                case 12:
                    ShopHomeBean.ItemListBean.JsonlikeBean bean2 = (ShopHomeBean.ItemListBean.JsonlikeBean) item.getContent();
                    helper.setText(R.id.item_party_title, bean2.getGoods_name());
                    helper.setText(R.id.item_goods_count, String.format(mContext.getResources().getString(R.string.goods_sale_format), "" + bean2.getGoods_salenum()));
                    helper.setText(R.id.item_goods_price, String.format(mContext.getResources().getString(R.string.money_format), "" + bean2.getStore_price()));
                    helper.setText(R.id.item_goods_stock, bean2.getGoods_state());
                    ImageLoadUtils.getInstance().loadImageCenterCrop(mContext, bean2.getGoods_photo(), (ImageView) helper.getView(R.id.item_party_img),
                            200, 200, R.mipmap.placeholder_mini, R.mipmap.errorholder_mini,
                            ImageLoadUtils.BITMAP_TAG, true);
                    break;
            }
        }
    }

    /**
     * Backs the category grid. It holds the list it is given, which is the activity's
     * goodsClassList, so additions there show on the next notifyDataSetChanged.
     */
    static class GoodsClassAdapter extends BaseAdapter {
        private List<ShopHomeBean.ItemListBean.GoodsclassBean> goodsClasses;

        public GoodsClassAdapter(List<ShopHomeBean.ItemListBean.GoodsclassBean> goodsClasses) {
            this.goodsClasses = goodsClasses;
        }

        @Override
        public int getCount() {
            return goodsClasses.size();
        }

        @Override
        public Object getItem(int position) {
            return goodsClasses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item_grid_shop view is inflated on each call and filled with the category
            // photo at 50x50 and the category name.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_shop, parent, false);
            ImageLoader2.with(parent.getContext()).load(goodsClasses.get(position).getPhoto()).setAnimate(true).resize(50, 50)
                    .error(R.mipmap.errorholder_mini).into((ImageView) convertView.findViewById(R.id.item_iv_img));
            ((TextView) convertView.findViewById(R.id.item_tv_title)).setText(goodsClasses.get(position).getName());
            return convertView;
        }
    }

    /**
     * Binds the top-store rows. Only the first five positions have a rank badge in rankIcons.
     */
    static class StoreTopAdapter extends BaseQuickAdapter {
        private int[] rankIcons = {R.mipmap.p001_27, R.mipmap.p001_28, R.mipmap.p001_29, R.mipmap.p001_30, R.mipmap.p001_31};

        public StoreTopAdapter(@LayoutRes int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindStore(helper, (ShopHomeBean.ItemListBean.StorelistBean) item);
        }

        protected void bindStore(BaseViewHolder helper, ShopHomeBean.ItemListBean.StorelistBean bean) {
            helper.setText(R.id.item_tv_shop, bean.getStore_name());
            helper.setText(R.id.item_tv_sale, "" + bean.getCount());
            // Positions 0 to 4 load the matching badge. Position 5 and later fail the length
            // check, so the sixth store, for example, gets no badge set.
            if (helper.getAdapterPosition() < rankIcons.length) {
                ImageLoader2.with(mContext).loadResource(rankIcons[helper.getAdapterPosition()]).setAnimate(true)
                        .into((ImageView) helper.getView(R.id.item_iv_top));
            }
            // The store photo loads at 50x50, with 0 passed where the other image calls pass
            // placeholder_mini.
            ImageLoadUtils.getInstance().loadImageCenterCrop(mContext, bean.getPhoto(), (ImageView) helper.getView(R.id.item_iv_user),
                    50, 50, 0,
                    R.mipmap.errorholder_mini, ImageLoadUtils.BITMAP_TAG, true);
        }
    }
}
