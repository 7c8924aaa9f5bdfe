/*
 * Lists party suits and lets the user sort them or add a whole suit to the cart. initData sets the
 * title from the type extra, maps the four filter labels and loads once. Each filter tap changes
 * filterKeys and calls loadSuits again. The 10054 reply replaces suitList in place for the adapter
 * that shares it. The add button on a row sends addGoodsSuitToCart, and the answer comes back
 * under tag 10055 as a toast.
 */
package com.syretro.student_service.activity.party;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.PartySuitBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.JsonUtils;
import unnamed.UserPreferences;

/**
 * Party suits (10054), sorted by the four filters price, distance, people and time. A suit is put
 * into the cart whole (10055); a row opens its goods without the buy bar. Extra Int type: 1 from
 * the party tile, 0 from the custom tile; it is sent as the request's "type".
 */
public class PartyBirthActivity extends BaseActivity implements BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_party_birth)
    RecyclerView rvPartyBirth;
    @BindView(R.id.ll_go_im)
    LinearLayout llGoIm;
    @BindView(R.id.ll_settlement)
    LinearLayout llSettlement;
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

    private static final String[] FILTER_NAMES = {"价格", "距离", "人数", "时间"};
    /**
     * One sort key per filter, in loadGoodsSuits' order (money, distance, people, time). A tap
     * steps a key from "" (unsorted) to "asc", "desc" and back to "".
     */
    private String[] filterKeys = {"", "", "", ""};
    /**
     * Holds tv_1 to tv_4, index-aligned with filterKeys and FILTER_NAMES. There is no reset filter
     * here, so all four labels sort.
     */
    private TextView[] filterViews;
    private int type;
    private ClubApi presenter;
    /**
     * Handed to SuitAdapter as its data, so it is cleared and refilled rather than replaced, and
     * row positions index it directly.
     */
    private List<PartySuitBean.ItemListBean> suitList = new ArrayList<>();
    private SuitAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_party_birth;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        // Type 1 shows the party-suit title, and any other value shows the birthday-suit title.
        tvTitle.setText(type == 1 ? "派对套餐" : "生日套餐");
        filterViews = new TextView[]{mTv1, mTv2, mTv3, mTv4};
        presenter = new ClubApi(this);
        initRecyclerView();
        loadSuits();
    }

    private void loadSuits() {
        // Longitude and latitude are read from preferences on every call, so each re-sort uses the
        // latest stored position.
        UserPreferences prefs = new UserPreferences(this);
        presenter.loadGoodsSuits("" + type, filterKeys[0], filterKeys[1], filterKeys[2], filterKeys[3],
                prefs.getLongitude(), prefs.getLatitude());
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPartyBirth.setLayoutManager(manager);
        adapter = new SuitAdapter(R.layout.item_party_suit, suitList);
        rvPartyBirth.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickGuard.isRepeatedClick()) {
                    Bundle bundle = new Bundle();
                    // The details screen is opened with the suit's goods_id.
                    bundle.putInt("id", suitList.get(position).getGoods_id());
                    // type 1 hides the details' buy bar: a suit is bought whole, from this list.
                    bundle.putInt("type", 1);
                    openActivityWithBundle(bundle, PartyDetailsActivity.class);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add button counts as a child click. It is registered per row by
                // addOnClickListener in convert, and ClickGuard drops repeated taps.
                if (view.getId() == R.id.item_tv_add && !ClickGuard.isRepeatedClick()) {
                    PartySuitBean.ItemListBean suit = suitList.get(position);
                    UserPreferences prefs = new UserPreferences(PartyBirthActivity.this);
                    // The cart request takes the suit's combin_version, combin_ids and store_id,
                    // the stored access token and user id, and the device's Android ID. goods_id
                    // is sent as a string.
                    presenter.addGoodsSuitToCart(suit.getCombin_version(), prefs.getAccessToken(),
                            "" + suit.getGoods_id(), DeviceUtils.getAndroidID(), prefs.getUserId(),
                            suit.getCombin_ids(), suit.getStore_id());
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_go_im, R.id.ll_settlement, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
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
                startActivity(new Intent(PartyBirthActivity.this, MainActivity.class).putExtra("type", 1));
                finish();
                break;
            case R.id.layout_1:
                switchFilter(0);
                break;
            case R.id.layout_2:
                switchFilter(1);
                break;
            case R.id.layout_3:
                switchFilter(2);
                break;
            case R.id.layout_4:
                switchFilter(3);
                break;
        }
    }

    private void switchFilter(int index) {
        String key = filterKeys[index];
        // For example, three taps on layout_1 set its key to "asc", then "desc", then "" again,
        // with labels 价格↑, 价格↓ and 价格. The other keys are left as they are.
        filterKeys[index] = "".equals(key) ? "asc" : "asc".equals(key) ? "desc" : "";
        filterViews[index].setText(FILTER_NAMES[index]
                + ("asc".equals(filterKeys[index]) ? "↑" : "desc".equals(filterKeys[index]) ? "↓" : ""));
        loadSuits();
    }

    @Override
    public void onSuccess2(int tag, Object res) {
        switch (tag) {
            case 10054:
                final PartySuitBean bean = JsonUtils.fromJson((String) res, PartySuitBean.class);
                // On a null parse or a nonzero result code the list keeps its previous suits.
                if (bean != null && bean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            suitList.clear();
                            // A null item list still clears the rows and redraws, leaving the list
                            // empty.
                            if (bean.getItemList() != null) suitList.addAll(bean.getItemList());
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10055:
                BackInfoBean addBean = JsonUtils.fromJson((String) res, BackInfoBean.class);
                // Any reply other than result code 0, including a null parse, gets the failure
                // toast.
                if (addBean != null && addBean.getResultCode() == 0) {
                    ToastUtils.showShort("加入购物车成功！");
                } else {
                    ToastUtils.showShort("加入购物车失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object res) {
        // Only the list request shows a message when it fails.
        switch (tag) {
            case 10054:
                ToastUtils.showShort("数据加载失败！");
                break;
        }
    }

    static class SuitAdapter extends BaseQuickAdapter<PartySuitBean.ItemListBean, BaseViewHolder> {

        public SuitAdapter(@LayoutRes int layoutResId, @NonNull List<PartySuitBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PartySuitBean.ItemListBean item) {
            helper.setText(R.id.item_tv_title, item.getName());
            helper.setText(R.id.item_tv_price, String.format(
                    mContext.getResources().getString(R.string.money_format), "" + item.getPrice()));
            // Registering item_tv_add here is what lets onItemChildClick receive taps on it.
            helper.addOnClickListener(R.id.item_tv_add);
            Glide.with(mContext).load(item.getImg())
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.errorholder)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.item_iv_img));
        }
    }
}
