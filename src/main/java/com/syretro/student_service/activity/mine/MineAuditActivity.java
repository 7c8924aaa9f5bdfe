/*
 * Shows the logged-in user's review items in three tabs: clubs, club activities and stores.
 * initData requests club data at once, builds the empty-state view and wires the tabs and the
 * list. Selecting a tab records the kind to show in tabType and issues a request. onSuccess2 turns
 * each reply into AuditBean rows that the adapter renders according to their type tag. Replies are
 * parsed on the calling thread, while auditItems, which the adapter shares by reference, is
 * changed only inside runOnUiThread.
 */
package com.syretro.student_service.activity.mine;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.AuditBean;
import com.syretro.student_service.bean.AuditClubBean;
import com.syretro.student_service.bean.AuditShopBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.ResponseView;
import unnamed.UserPrefs;

public class MineAuditActivity extends BaseActivity implements ResponseView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_mine_audit)
    RecyclerView mRecyclerView;
    private Context context;
    private BuyerApi buyerApi;
    private AuditAdapter adapter;
    private View emptyView;

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced, and notifyDataSetChanged then redraws it.
     */
    private List<AuditBean> auditItems = new ArrayList<>();

    /**
     * 1 means club rows and 2 means activity rows. The first two tabs send the same request, so
     * onSuccess2 reads this to decide which half of a 10070 reply to list.
     */
    private int tabType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_audit;
    }

    @Override
    public void initData() {
        context = this;
        buyerApi = new BuyerApi(this);
        // Requested before the tabs get a listener, which matches the first tab and the default
        // tabType of 1.
        buyerApi.getClubActivities(getLoginUserId());

        // Inflated against the RecyclerView's parent without attaching it, so the view gets the
        // parent's layout params but stays detached until the adapter takes it as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_data_empty, (ViewGroup) mRecyclerView.getParent(), false);

        initTabs();
        initRecyclerView();
    }

    private void initTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 and 1 send the same request and differ only in tabType. Position 2
                // requests store data, which is answered under code 10080.
                switch (tab.getPosition()) {
                    case 0:
                        tabType = 1;
                        buyerApi.getClubActivities(getLoginUserId());
                        break;
                    case 1:
                        tabType = 2;
                        buyerApi.getClubActivities(getLoginUserId());
                        break;
                    case 2:
                        buyerApi.getAuditingStore(getLoginUserId());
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

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new AuditAdapter(R.layout.item_mine_audit, auditItems);
        // The 1 passed here is DividerItemDecoration's vertical orientation, matching the vertical
        // layout manager.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Read fresh from preferences on each call rather than cached.
     */
    private String getLoginUserId() {
        return new UserPrefs(context).getUserId();
    }

    static class AuditAdapter extends BaseQuickAdapter<AuditBean, BaseViewHolder> {

        public AuditAdapter(@LayoutRes int layoutResId, @Nullable List<AuditBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AuditBean item) {
            bindAuditItem(helper, item);
        }

        /**
         * item.type decides how item.data is cast: 1 is a club, 2 is a club activity, 3 is a store
         * entry. Any other type leaves the row's views untouched. Status codes 0, 1 and 2 map to
         * the under-review, passed and not-passed labels, and any other code shows blank; for
         * example, a club with deleteStatus 1 shows as passed.
         */
        protected void bindAuditItem(BaseViewHolder holder, AuditBean item) {
            if (item.type == 1) {//社团
                AuditClubBean.ItemListBean.ClubBean data =
                        (AuditClubBean.ItemListBean.ClubBean) item.data;
                holder.setText(R.id.item_tv_title, data.getClubName());
                holder.setText(R.id.item_tv_status,
                        data.getDeleteStatus() == 0 ? "审核中" : data.getDeleteStatus() == 1 ? "已通过"
                                : data.getDeleteStatus() == 2 ? "未通过" : "");
            } else if (item.type == 2) {//活动
                AuditClubBean.ItemListBean.ClubActivityBean data =
                        (AuditClubBean.ItemListBean.ClubActivityBean) item.data;
                holder.setText(R.id.item_tv_title, data.getActivityName());
                holder.setText(R.id.item_tv_status,
                        data.getStatus() == 0 ? "审核中" : data.getStatus() == 1 ? "已通过"
                                : data.getStatus() == 2 ? "未通过" : "");
            } else if (item.type == 3) {//店铺
                // A store row uses the address as its title and shows the server's status string
                // as it came.
                AuditShopBean.ItemListBean data = (AuditShopBean.ItemListBean) item.data;
                holder.setText(R.id.item_tv_title, data.getAddress());
                holder.setText(R.id.item_tv_status, data.getStatus());
            }
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess2(int what, Object obj) {
        switch (what) {
            case 10070:
                // A 10070 reply carries both clubs and activities. Only the half that matches
                // tabType becomes rows, tagged 1 or 2 so that bindAuditItem casts each one
                // correctly.
                final AuditClubBean bean = JsonUtils.fromJson((String) obj, AuditClubBean.class);
                if (bean != null && bean.getResultCode() == 0) {
                    // Built in a local list off the UI thread and swapped into auditItems only
                    // inside runOnUiThread.
                    final List<AuditBean> items = new ArrayList<>();
                    if (tabType == 1) {//社团
                        if (CollectionUtils.isNotEmpty(bean.getItemList().getClub())) {
                            for (int i = 0; i < bean.getItemList().getClub().size(); i++) {
                                items.add(new AuditBean(1,
                                        bean.getItemList().getClub().get(i)));
                            }
                        }
                    } else {//活动
                        if (CollectionUtils.isNotEmpty(bean.getItemList().getClubActivity())) {
                            for (int i = 0; i < bean.getItemList().getClubActivity().size(); i++) {
                                items.add(new AuditBean(2,
                                        bean.getItemList().getClubActivity().get(i)));
                            }
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            auditItems.clear();
                            auditItems.addAll(items);
                            // The empty view is set only when nothing came back; while the list is
                            // empty, the adapter shows it in place of rows.
                            if (auditItems.size() == 0) adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // A reply that fails to parse, or that has a non-zero result code, clears the
                    // list and shows the empty view.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (auditItems.size() > 0) auditItems.clear();
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10080:
                final AuditShopBean shopBean = JsonUtils.fromJson((String) obj, AuditShopBean.class);
                if (shopBean != null && shopBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (auditItems.size() > 0) auditItems.clear();
                            // The store reply's whole item-list object becomes a single row of
                            // type 3, which bindAuditItem casts back to
                            // AuditShopBean.ItemListBean.
                            auditItems.add(new AuditBean(3, shopBean.getItemList()));
                            if (auditItems.size() == 0) adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (auditItems.size() > 0) auditItems.clear();
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Failures leave the list as it was.
     */
    @Override
    public void onFailure(int what, Object obj) {
    }
}
