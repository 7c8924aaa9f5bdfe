/*
 * Loads the user's club activities once and sorts them into two lists by type, one per tab.
 * initView starts the load, builds the list around joinedList and installs the row and tab
 * listeners. onSuccess2 refills both lists on the UI thread. Switching tabs repoints shownList and
 * hands that list to the adapter, so row clicks index into what is displayed. Tab changes never
 * reload; both tabs come from the single reply.
 */
package com.syretro.student_service.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.club.ClubActDetailsActivity;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.CampaignBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.JsonUtils;
import unnamed.ResultCallback;
import unnamed.UserPreferences;

/**
 * Club-activity orders, the default tab of MineOrderActivity: the user's activities (10008) split
 * over two tabs by type: those he signed up for under 我参加的, his own (type 0, as
 * ClubCampaignActivity reads it) under 我发起的. A row opens the activity's details.
 */
public class OrderActFragment extends BaseFragment implements ResultCallback {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_order_act)
    RecyclerView rvOrderAct;

    /**
     * The two tabs' rows. The adapter is switched between these same list objects, so they are
     * refilled in place and never replaced.
     */
    private List<CampaignBean.ItemListBean> joinedList = new ArrayList<>();
    private List<CampaignBean.ItemListBean> otherList = new ArrayList<>();
    /**
     * Starts on joinedList to match tab 0. Row clicks index into it, so it must always be the list
     * the adapter shows.
     */
    private List<CampaignBean.ItemListBean> shownList = joinedList;
    private OrderActAdapter adapter;
    private View emptyView;
    private ClubApi presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_act;
    }

    @Override
    protected void initView(View view) {
        presenter = new ClubApi(this);
        presenter.loadMyActivities(new UserPreferences(getActivity()).getUserId());
        // Created now, but given to the adapter only after the first successful reply.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_data_empty, (ViewGroup) rvOrderAct.getParent(), false);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrderAct.setLayoutManager(manager);
        rvOrderAct.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // Given joinedList itself, matching the initial shownList.
        adapter = new OrderActAdapter(R.layout.item_order_act, joinedList);
        rvOrderAct.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickGuard.isRepeatedClick()) {
                    Bundle bundle = new Bundle();
                    // The details screen takes the id as a string under "id".
                    bundle.putString("id", "" + shownList.get(position).getId());
                    startActivity(new Intent(getActivity(), ClubActDetailsActivity.class).putExtras(bundle));
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is 我参加的 and any other is 我发起的. setNewData points the adapter at that
                // same list object, so later in-place refills still show.
                shownList = tab.getPosition() == 0 ? joinedList : otherList;
                adapter.setNewData(shownList);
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
    public void onSuccess2(int tag, Object obj) {
        switch (tag) {
            case 10008:
                final CampaignBean bean = JsonUtils.fromJson((String) obj, CampaignBean.class);
                final Activity host = getActivity();
                // A bad reply or a detached fragment changes nothing, so the lists keep their
                // earlier rows.
                if (bean != null && bean.getResultCode() == 0 && host != null) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both lists are emptied and refilled in place, since one is the
                            // adapter's current data and shownList holds the other reference.
                            joinedList.clear();
                            otherList.clear();
                            // A null list leaves both tabs empty, and the empty view then shows.
                            if (bean.getItemList() != null) {
                                for (CampaignBean.ItemListBean item : bean.getItemList()) {
                                    // Type 0 goes to otherList; any other value, say 1 or 2, goes
                                    // to joinedList.
                                    if (item.getType() == 0)
                                        otherList.add(item);
                                    else
                                        joinedList.add(item);
                                }
                            }
                            // Set once the reply is in, so an empty tab says so only then.
                            adapter.setEmptyView(emptyView);
                            // One notify covers whichever list is shown. The other list is picked
                            // up when its tab calls setNewData.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object obj) {
        switch (tag) {
            case 10008:
                // A failed load only shows a toast. The lists stay as they were and the empty view
                // is not set.
                ToastUtils.showShort("数据加载失败！");
                break;
        }
    }

    /**
     * Static row binder: it sets title, status, address and date as given, then loads the image
     * with a placeholder while loading and an error image on failure.
     */
    static class OrderActAdapter extends BaseQuickAdapter<CampaignBean.ItemListBean, BaseViewHolder> {

        public OrderActAdapter(@LayoutRes int layoutResId, @NonNull List<CampaignBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CampaignBean.ItemListBean item) {
            helper.setText(R.id.item_tv_title, item.getActivityName())
                    .setText(R.id.item_tv_status, item.getActivityStatus())
                    .setText(R.id.item_tv_address, item.getActivityAddress())
                    .setText(R.id.item_tv_date, item.getDate());
            // Glide ties the load to mContext's lifecycle and crops the image to fill the view.
            Glide.with(mContext).load(item.getImg())
                    .placeholder(R.mipmap.placeholder_big)
                    .error(R.mipmap.errorholder_big)
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.item_iv_img));
        }
    }
}
