/*
 * Lists one store's goods and runs a new search each time the search box text changes. initData
 * reads the store id and name from the intent extras, sends a first search using the name as the
 * keyword, sets up the list and only then attaches the text watcher. Results arrive in onSuccess2,
 * where they are parsed from JSON and replace the shared itemList on the UI thread. The adapter
 * displays that list directly. Tapping a row opens the goods detail screen with the row's goods id
 * and the store id.
 */
package com.syretro.student_service.activity.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.ShopSearchBean;
import com.syretro.student_service.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ClubApi;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

public class ShopSearchActivity extends BaseActivity implements ApiCallback, TextWatcher {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    SearchView etSearch;
    @BindView(R.id.rv_shop_search)
    RecyclerView mRecycler;

    private ClubApi presenter;
    /**
     * Backing list shared with the adapter: it is changed in place and only assigned here, so the
     * adapter always sees the same instance.
     */
    private List<ShopSearchBean.ItemListBean> itemList = new ArrayList<>();
    private ShopSearchAdapter adapter;
    /**
     * Stays -1 when the extra is absent, which initData treats as an invalid store.
     */
    private int storeId = -1;
    private String storeName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    public void initData() {
        presenter = new ClubApi(this);
        // getExtras() is read without a null check, so the launching intent must carry extras.
        storeId = getIntent().getExtras().getInt("id", -1);
        storeName = getIntent().getExtras().getString("name", "");
        etSearch.setText(storeName);
        if (storeId != -1) {// 商铺id 为 -1 表示无效
            // The store id is sent as a string, for example 42 becomes "42".
            presenter.searchLaunch("" + storeId, storeName);
        } else {
            ToastUtils.showShort("错误的店铺");
            // finish() does not end this method, so initRecycler and the text watcher are still
            // set up before the activity closes.
            finish();
        }
        initRecycler();
        // Attached after the initial setText, so filling in the store name does not fire
        // afterTextChanged and send a second search.
        etSearch.addTextChangedListener(this);
    }

    private void initRecycler() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(mLayoutManager);
        adapter = new ShopSearchAdapter(R.layout.item_shop_search, itemList);
        // The literal 1 equals DividerItemDecoration.VERTICAL, which matches the layout manager's
        // orientation.
        mRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes itemList directly, which holds because the adapter was built on
                // that same list.
                startActivity(new Intent(ShopSearchActivity.this, GoodsDetailsActivity.class)
                        .putExtra("id", itemList.get(position).getGoods_id())
                        .putExtra("store_id", storeId));
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Object obj2) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including each typed character, sends a search with the whole current text
        // for the same store.
        presenter.searchLaunch("" + storeId, etSearch.getText().toString());
    }

    @Override
    public void onSuccess2(int requestCode, Object obj2) {
        switch (requestCode) {
            case 10099:
                // For this request code, obj2 is taken to be the raw JSON response string.
                String response = (String) obj2;
                ShopSearchBean bean = JsonUtils.fromJson(response, ShopSearchBean.class);
                // A null parse result or a non-zero result code leaves the current list unchanged.
                if (bean != null && bean.getResultCode() == 0) {
                    final List<ShopSearchBean.ItemListBean> rows = bean.getItemList();
                    // Posting to the UI thread keeps the list change and notifyDataSetChanged on
                    // the thread that draws the RecyclerView.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before adding replaces the old results wholesale, so an
                            // empty reply leaves the list empty.
                            if (itemList.size() > 0) {
                                itemList.clear();
                            }
                            itemList.addAll(rows);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Fills each row from one ItemListBean: the name, the price and sales count through string
     * resource formats, the state text, and the photo, which gets an error placeholder.
     */
    static class ShopSearchAdapter extends BaseQuickAdapter<ShopSearchBean.ItemListBean, BaseViewHolder> {
        protected void bindItem(BaseViewHolder instance, ShopSearchBean.ItemListBean item) {
            instance.setText(R.id.item_party_title, item.getGoods_name());
            // The price and sale count are concatenated into strings first, so the format
            // resources receive them as text.
            instance.setText(R.id.item_goods_price, String.format(mContext.getResources().getString(R.string.money_format), "" + item.getStore_price()));
            instance.setText(R.id.item_party_tag, String.format(mContext.getResources().getString(R.string.goods_sale_format_X), "" + item.getGoods_salenum()));
            instance.setText(R.id.item_goods_tag, item.getGoods_state());
            ImageLoader2.with(mContext).load(item.getGoods_photo()).cache(true).error(R.mipmap.errorholder).into((ImageView) instance.getView(R.id.item_party_img));
        }

        public ShopSearchAdapter(@LayoutRes int layoutResId, @Nullable List<ShopSearchBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        /**
         * BaseQuickAdapter calls convert for each bound row, and the work is handed to bindItem.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, ShopSearchBean.ItemListBean itemListBean) {
            bindItem(baseViewHolder, itemListBean);
        }
    }
}
