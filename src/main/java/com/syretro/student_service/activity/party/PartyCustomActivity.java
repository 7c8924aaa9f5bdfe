/*
 * Shows party goods grouped by class in a three-column grid and opens a follow-up screen on taps.
 * initData creates the ClubApi with this activity as callback, asks it for the class list and
 * builds the RecyclerView. The response arrives in onSuccess2, which flattens each class into one
 * header row followed by its goods rows and swaps them into sectionList. The adapter wraps that
 * same sectionList, so click positions index it directly. Header taps open EntirePartyActivity
 * with the class id and a type; goods taps open PartyDetailsActivity with the goods id.
 */
package com.syretro.student_service.activity.party;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.CustomPartyBean;
import com.syretro.student_service.bean.PartySectionBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLog;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.RequestCallback;

public class PartyCustomActivity extends BaseActivity implements RequestCallback {

    private ClubApi presenter;
    /**
     * Backing list shared with the adapter; it is only changed in place (clear then addAll), never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    private List<PartySectionBean> sectionList = new ArrayList<>();
    private PartySectionAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_party_custom;
    }

    @Override
    public void initData() {

        presenter = new ClubApi(this);

        // The request is sent before initRecyclerView runs; onSuccess2 calls
        // adapter.notifyDataSetChanged, so the adapter has to exist by the time the response is
        // handled.
        presenter.loadGoodsClassList();

        initRecyclerView();
    }

    @BindView(R.id.rv_party_custom)
    RecyclerView rvPartyCustom;


    private void initRecyclerView() {

        // Header rows and goods rows get separate layouts, chosen per row from
        // PartySectionBean.isHeader.
        adapter = new PartySectionAdapter(R.layout.item_entire_party, R.layout.item_custom_party_heard, sectionList);

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPartyCustom.setLayoutManager(manager);
        rvPartyCustom.setAdapter(adapter);

        // Only ll_heard inside a header row is registered as a child click target (see
        // bindHeader), so this listener handles header taps.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle;
                switch (view.getId()) {
                    case R.id.ll_heard:
                        PartySectionBean section = sectionList.get(position);
                        // Checks for a header so section.getId() is only read from header beans,
                        // which carry the class id.
                        if (section.isHeader) {

                            bundle = new Bundle();
                            bundle.putInt("id", section.getId());
                            // Maps the three fixed header titles to type 1, 2 or 3; any other
                            // title sends only the id, with no type key.
                            if ("场地选择".equals(section.header)) {
                                bundle.putInt("type", 1);
                            } else if ("礼品定制".equals(section.header)) {
                                bundle.putInt("type", 2);
                            } else if ("跟拍服务".equals(section.header)) {
                                bundle.putInt("type", 3);
                            }
                            openActivityWithBundle(bundle, EntirePartyActivity.class);
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                PartySectionBean section = sectionList.get(position);
                // ignore headers and rapid repeated taps
                if (!section.isHeader && !ClickGuard.isRepeatedClick()) {
                    // Goods rows keep their bean in t, and its id is what PartyDetailsActivity
                    // reads as "id"; no type is sent, so that screen keeps its bottom bar visible.
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", section.t.getId());
                    openActivityWithBundle(bundle, PartyDetailsActivity.class);
                }
            }
        });
    }

    /**
     * One handler for all bound taps, switched on the view id.
     */
    @OnClick({R.id.iv_back, R.id.filtrate, R.id.ll_go_im, R.id.ll_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_go_im:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // Opens chat with type 1 and the fixed userId "10000", the same extras
                // PartyDetailsActivity sends.
                bundle.putString("userId", "10000");
                openActivityWithBundle(bundle, HXChatActivity.class);
                break;
            case R.id.ll_settlement:
                view.setClickable(true);
                // Returns to MainActivity with the extra type 1 and finishes this screen so it is
                // not left behind it.
                startActivity(new Intent(PartyCustomActivity.this, MainActivity.class).putExtra("type", 1));
                finish();
                break;
        }
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.filtrate)
    ImageView ivFiltrate;

    @Override
    public void onFailure(int requestType, Object msg) {

    }

    @Override
    public void onSuccess2(int requestType, Object msg) {
        // Only requestType 10053 is handled; any other type is ignored.
        switch (requestType) {
            case 10053:

                CustomPartyBean bean = JsonUtils.fromJson((String) msg, CustomPartyBean.class);
                // A non-zero result code or an empty item list leaves the current rows untouched.
                if (bean.getResultCode() == 0 && CollectionUtils.isNotEmpty(bean.getItemList())) {

                    final List<PartySectionBean> rows = new ArrayList<>();

                    // Classes without goods are dropped along with their header. Example: classes
                    // A with 2 goods, B with none and C with 1 give 5 rows: A header, A1, A2, C
                    // header, C1.
                    for (int i = 0; i < bean.getItemList().size(); i++) {
                        if (CollectionUtils.isNotEmpty(bean.getItemList().get(i).getGoods())) {
                            rows.add(new PartySectionBean(true, bean.getItemList().get(i).getClassName(), bean.getItemList().get(i).getId()));
                            for (int j = 0; j < bean.getItemList().get(i).getGoods().size(); j++) {
                                rows.add(new PartySectionBean(bean.getItemList().get(i).getGoods().get(j)));
                            }
                        }
                    }

                    // Rows are built where the callback runs; only the swap into sectionList and
                    // the notify run on the UI thread, so the adapter's list changes only there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sectionList.size() > 0) {

                                // Clearing before addAll replaces the old rows, so a repeated
                                // response does not duplicate sections.
                                sectionList.clear();
                            }
                            sectionList.addAll(rows);
                            adapter.notifyDataSetChanged();
                        }
                    });

                } else {

                    AppLog.e();
                }
                break;
        }
    }

    /**
     * Static, so it holds no reference to the activity; it reaches resources through mContext from
     * the base adapter.
     */
    static class PartySectionAdapter extends BaseSectionQuickAdapter<PartySectionBean, BaseViewHolder> {

        public PartySectionAdapter(int layoutResId, int sectionHeadResId, List<PartySectionBean> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        /**
         * convertHead and convert only delegate, so a subclass can change binding by overriding
         * bindHeader or bindItem.
         */
        @Override
        protected void convertHead(BaseViewHolder helper, final PartySectionBean item) {

            bindHeader(helper, item);
        }

        @Override
        protected void convert(BaseViewHolder helper, PartySectionBean item) {

            bindItem(helper, item);
        }

        protected void bindHeader(BaseViewHolder helper, final PartySectionBean item) {

            helper.setText(R.id.tv_heard, item.header);
            // Registering ll_heard makes taps on it reach the activity's OnItemChildClickListener
            // with view id ll_heard.
            helper.addOnClickListener(R.id.ll_heard);
        }

        protected void bindItem(BaseViewHolder helper, PartySectionBean item) {

            final CustomPartyBean.ItemListBean.GoodsBean goods = item.t;
            // 属性绑定
            helper.setText(R.id.item_tv_title, goods.getGoodsName());
            // Concatenation turns the reward into a String, so the text overload of setText is
            // used rather than one taking a resource id.
            helper.setText(R.id.item_tv_czb, "" + goods.getReward());
            // money_format is a format string, and the price is inserted into it as text.
            helper.setText(R.id.item_tv_price, String.format(
                    mContext.getResources().getString(R.string.money_format), "" + goods.getStore_price()));

            // 需要图片加载的地方
            ImageLoader2.fromContext(mContext)
                    .load(goods.getIcon_path())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.placeholder)
                    .centerCrop()
                    .dontAnimate()
                    .error(R.mipmap.errorholder)
                    .into(((ImageView) helper.getView(R.id.item_iv_img)));
        }
    }
}
