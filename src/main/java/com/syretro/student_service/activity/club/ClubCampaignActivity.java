/*
 * Shows the activities loaded for the stored user id in one list, split across two tabs. initData
 * asks ClubApi for the data, then sets up the tabs and the RecyclerView. The reply reaches
 * onSuccess2, which on the UI thread sorts items by type into activityList (type 0) or otherList
 * (any other type) and refreshes the adapter. The tab listener swaps which list the adapter shows
 * and sets page to match. The item click handler uses page to decide which list a tapped position
 * indexes, so page and the adapter's list must change together. onDestroy nulls both lists, and
 * the result handler checks for that before touching them.
 */
package com.syretro.student_service.activity.club;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.CampaignBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ClubApi;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.ClickGuard;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import unnamed.ResultCallback;
import unnamed.UserPrefs;

public class ClubCampaignActivity extends BaseActivity implements ResultCallback {

    @BindView(R.id.iv_backs)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_my_campaign)
    RecyclerView rvCampaign;

    private CampaignAdapter adapter = null;
    /**
     * Items of type 0, shown on the first tab; also the list the adapter is built on.
     */
    private List<CampaignBean.ItemListBean> activityList = new ArrayList<>();
    /**
     * Items of any other type, shown on the second tab.
     */
    private List<CampaignBean.ItemListBean> otherList = new ArrayList<>();
    /**
     * Placeholder inflated once in initRecyclerView and handed to the adapter whenever a list may
     * be empty.
     */
    private View emptyView;

    private ClubApi presenter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_campaign;
    }

    /**
     * Which list the adapter shows: 1 for activityList, 2 for otherList. It starts at 1 because
     * the adapter is created on activityList.
     */
    private int page = 1;

    @Override
    public void initData() {
        // The request goes out before the adapter exists; the adapter that the reply handler uses
        // is created below in initRecyclerView.
        presenter = new ClubApi(this);
        presenter.loadMyActivities(getUserToken());
        initTabs();
        initRecyclerView();
    }

    private void initTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the first tab and position 1 the second. page is set together with
                // the adapter data so that a later click indexes the list now on screen.
                switch (tab.getPosition()) {
                    case 0:
                        page = 1;
                        adapter.setNewData(activityList);
                        if (CollectionUtils.isEmpty(activityList))
                            adapter.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                        break;
                    case 1:
                        page = 2;
                        adapter.setNewData(otherList);
                        if (CollectionUtils.isEmpty(otherList))
                            adapter.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the lists null, a reply that arrives after destruction is dropped by the null check
        // in onSuccess2.
        activityList = null;
        otherList = null;
    }

    private void initRecyclerView() {
        // Inflated against the RecyclerView's parent without attaching it, so its layout params
        // come from that parent.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_data_empty, (ViewGroup) rvCampaign.getParent(), false);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCampaign.setLayoutManager(manager);
        rvCampaign.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Built on activityList so that it agrees with the starting page of 1.
        adapter = new CampaignAdapter(R.layout.item_my_campaign, activityList);
        rvCampaign.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ClickGuard reports as repeated are ignored.
                if (!ClickGuard.isRepeatedClick()) {
                    Bundle bundle = new Bundle();
                    if (page == 1) {
                        // The id goes to the detail screen as a string under the key "id". For
                        // example, page 2 with position 0 sends the id of otherList's first item.
                        bundle.putString("id", "" + activityList.get(position).getId());
                    } else {
                        bundle.putString("id", "" + otherList.get(position).getId());
                    }

                    openActivityWithBundle(bundle, ClubActDetailsActivity.class);
                }
            }
        });
    }

    /**
     * Binds each item to item_my_campaign, setting name, status, address and date as text and
     * loading the image center-cropped at 960 by 540 with placeholder and error images.
     */
    static class CampaignAdapter extends BaseQuickAdapter<CampaignBean.ItemListBean, BaseViewHolder> {


        public CampaignAdapter(@LayoutRes int layoutResId, @NonNull List<CampaignBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CampaignBean.ItemListBean item) {
            CampaignBean.ItemListBean bean = (CampaignBean.ItemListBean) item;

            bindItem(helper, bean);
        }

        protected void bindItem(BaseViewHolder helper, CampaignBean.ItemListBean item) {
            helper
                    .setText(R.id.item_clubact_title, item.getActivityName())
                    .setText(R.id.item_clubact_status, item.getActivityStatus())
                    .setText(R.id.item_clubact_address, item.getActivityAddress())
                    .setText(R.id.item_clubact_date, item.getDate());
            ImageLoadUtils.getInstance().loadImageCenterCrop(mContext, item.getImg(), (ImageView) helper.getView(R.id.item_clubact_img), 960, 540,
                    R.mipmap.placeholder_big, R.mipmap.errorholder_big, ImageLoadUtils.BITMAP_TAG, true);
        }
    }


    /**
     * Returns the stored user id, which is what the load request is sent with.
     */
    private String getUserToken() {
        return new UserPrefs(this).getUserId();
    }

    @OnClick({R.id.iv_backs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_backs:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess2(int tag, Object obj) {
        switch (tag) {
            // This is the only tag handled. The payload is a JSON string parsed into CampaignBean,
            // and nothing happens unless it parses and its result code is 0.
            case 10008:
                final CampaignBean bean = JsonUtils.fromJson((String) obj, CampaignBean.class);
                if (bean != null && bean.getResultCode() == 0) {
                    if (CollectionUtils.isNotEmpty(bean.getItemList())) {
                        // The callback may arrive off the main thread, so the lists and the
                        // adapter are only touched on it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both lists are cleared and refilled in place, so the list the
                                // adapter was handed remains the one it shows.
                                if (activityList == null || otherList == null) return;
                                if (CollectionUtils.isNotEmpty(activityList)) activityList.clear();
                                if (CollectionUtils.isNotEmpty(otherList)) otherList.clear();
                                // type 0 goes to the first tab, everything else to the second
                                for (int i = 0; i < bean.getItemList().size(); i++) {
                                    // For items with types 0, 3, 0, activityList gets the first
                                    // and third items and otherList gets the second.
                                    if (bean.getItemList().get(i).getType() == 0)
                                        activityList.add(bean.getItemList().get(i));
                                    else
                                        otherList.add(bean.getItemList().get(i));
                                }
                                CollectionUtils.isEmpty(adapter.getData());
                                // The empty view is set on every refresh; the adapter displays it
                                // only when its data is empty.
                                adapter.setEmptyView(emptyView);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    else {
                        // An empty item list leaves both lists as they were and only refreshes the
                        // adapter with the empty view set.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CollectionUtils.isEmpty(adapter.getData());
                                adapter.setEmptyView(emptyView);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object msg) {
        switch (tag) {
            case 10008:
                ToastUtils.showShort("数据加载失败！");
                break;
        }
    }

}
