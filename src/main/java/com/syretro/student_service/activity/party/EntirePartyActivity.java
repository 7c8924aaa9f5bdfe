/*
 * Lists the goods of one party class in a three-column grid and lets the user re-sort them.
 * initData reads the extras, maps the filter labels and loads once. Every filter tap changes
 * filterKeys and calls loadGoods again, which sends all four keys along with the stored location.
 * The 10056 reply replaces goodsList in place, and the adapter, which shares that list, is told to
 * redraw.
 */
package com.syretro.student_service.activity.party;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.CustomPartyBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.JsonUtils;
import unnamed.UserPreferences;

/**
 * All goods of one party class (10056), opened from a PartyCustomActivity section header with
 * Int id (class id) and Int type (1 venue, 2 gifts, 3 photography, sent as "category"). Filter 1
 * clears the sorting; filters 2..5 sort by price, distance, people and time. The reply has the
 * shape of the class list (CustomPartyBean); every class's goods are shown in one grid, and a goods
 * opens PartyDetailsActivity.
 */
public class EntirePartyActivity extends BaseActivity implements BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.filtrate)
    ImageView filtrate;
    @BindView(R.id.rv_entire_party)
    RecyclerView rvEntireParty;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.layout_3)
    LinearLayout layout3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.layout_4)
    LinearLayout layout4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.layout_5)
    LinearLayout layout5;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    private static final String[] FILTER_NAMES = {"价格", "距离", "人数", "时间"};
    /**
     * One sort key per filter 2..5, in loadGoodsClassFiltered's order (money, distance, people,
     * time). A tap steps a key from "" (unsorted) to "asc", "desc" and back to "".
     */
    private String[] filterKeys = {"", "", "", ""};
    /**
     * Holds the labels tv_2 to tv_5, index-aligned with filterKeys and FILTER_NAMES. tv_1 belongs
     * to the reset filter and is not in this array.
     */
    private TextView[] filterViews;
    private int classId;
    private int type;
    private ClubApi presenter;
    /**
     * Owned here and handed to GoodsAdapter as its data, so it is cleared and refilled rather than
     * replaced.
     */
    private List<CustomPartyBean.ItemListBean.GoodsBean> goodsList = new ArrayList<>();
    private GoodsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_entire_party;
    }

    @Override
    public void initData() {
        // A missing id gives -1, which is still sent as the class; a missing type gives 0.
        classId = getIntent().getIntExtra("id", -1);
        type = getIntent().getIntExtra("type", 0);
        // Must be set before the first tap, since both the reset and switchFilter index into it.
        filterViews = new TextView[]{mTv2, mTv3, mTv4, mTv5};
        presenter = new ClubApi(this);
        initRecyclerView();
        loadGoods();
    }

    private void loadGoods() {
        // Longitude and latitude are read from preferences on every call, so each reload uses the
        // latest stored position.
        UserPreferences prefs = new UserPreferences(this);
        presenter.loadGoodsClassFiltered("" + classId, filterKeys[0], filterKeys[1], filterKeys[2],
                filterKeys[3], "" + type, prefs.getLongitude(), prefs.getLatitude());
    }

    private void initRecyclerView() {
        rvEntireParty.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new GoodsAdapter(R.layout.item_party_goods, goodsList);
        rvEntireParty.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid position indexes goodsList directly, which holds because the adapter
                // shows that same list.
                if (!ClickGuard.isRepeatedClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", goodsList.get(position).getId());
                    openActivityWithBundle(bundle, PartyDetailsActivity.class);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5, R.id.ll_go_im, R.id.ll_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_1://综合：不排序
                // Filter 1 resets all four keys and labels at once, then reloads unsorted.
                for (int i = 0; i < filterKeys.length; i++) {
                    filterKeys[i] = "";
                    filterViews[i].setText(FILTER_NAMES[i]);
                }
                loadGoods();
                break;
            case R.id.layout_2:
                switchFilter(0);
                break;
            case R.id.layout_3:
                switchFilter(1);
                break;
            case R.id.layout_4:
                switchFilter(2);
                break;
            case R.id.layout_5:
                switchFilter(3);
                break;
            case R.id.ll_go_im:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("userId", "10000");
                openActivityWithBundle(bundle, HXChatActivity.class);
                break;
            case R.id.ll_settlement:
                // Opens MainActivity with type 1 and closes this screen, so Back does not return
                // here.
                startActivity(new Intent(EntirePartyActivity.this, MainActivity.class).putExtra("type", 1));
                finish();
                break;
        }
    }

    private void switchFilter(int index) {
        String key = filterKeys[index];
        // Cycles the key through "", "asc", "desc" and back to "". The other keys keep their
        // values, so several sorts can be sent together. For example, two taps on layout_3 leave
        // filterKeys as {"", "desc", "", ""} and the label reads 距离↓.
        filterKeys[index] = "".equals(key) ? "asc" : "asc".equals(key) ? "desc" : "";
        filterViews[index].setText(FILTER_NAMES[index]
                + ("asc".equals(filterKeys[index]) ? "↑" : "desc".equals(filterKeys[index]) ? "↓" : ""));
        loadGoods();
    }

    @Override
    public void onSuccess2(int tag, Object res) {
        switch (tag) {
            case 10056:
                final CustomPartyBean bean = JsonUtils.fromJson((String) res, CustomPartyBean.class);
                // On a null parse or a nonzero result code the grid keeps its previous goods.
                if (bean != null && bean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Flattens every class in the reply into one list and skips classes
                            // whose goods are null. A reply with two classes of 3 and 2 goods
                            // fills 5 cells.
                            goodsList.clear();
                            if (bean.getItemList() != null) {
                                for (CustomPartyBean.ItemListBean item : bean.getItemList()) {
                                    if (item.getGoods() != null) goodsList.addAll(item.getGoods());
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object res) {
        switch (tag) {
            case 10056:
                ToastUtils.showShort("数据加载失败！");
                break;
        }
    }

    static class GoodsAdapter extends BaseQuickAdapter<CustomPartyBean.ItemListBean.GoodsBean, BaseViewHolder> {

        public GoodsAdapter(@LayoutRes int layoutResId, @NonNull List<CustomPartyBean.ItemListBean.GoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomPartyBean.ItemListBean.GoodsBean goods) {
            helper.setText(R.id.item_tv_title, goods.getGoodsName());
            // Reward and price are numbers turned into text. The price goes into the money_format
            // string resource as a string argument.
            helper.setText(R.id.item_tv_czb, "" + goods.getReward());
            helper.setText(R.id.item_tv_price, String.format(
                    mContext.getResources().getString(R.string.money_format), "" + goods.getStore_price()));
            // centerCrop fills the cell; the placeholder shows while the image loads, and
            // errorholder shows if loading fails.
            Glide.with(mContext).load(goods.getIcon_path())
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.errorholder)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.item_iv_img));
        }
    }
}
