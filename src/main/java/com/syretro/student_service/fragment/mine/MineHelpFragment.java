/*
 * Shows the requests the user published in a tab-filtered list and lets the user act on each row.
 * initView starts a load with an empty state filter. Each tab then sets currentState and reloads
 * through BuyerApi.listNeedHelp. Replies come back to onSuccess2 keyed by request id: 10064
 * refills the list, 10066 and 10067 report an update or delete and reload with the same filter,
 * and 10108 fills the details popup. Every reply first checks getActivity() and then moves its UI
 * work onto the UI thread with runOnUiThread.
 */
package com.syretro.student_service.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.MineClaimBean;
import com.syretro.student_service.bean.MineHelpDetailsBean;
import com.syretro.student_service.util.HelpDetailsPopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.ConfirmDialog;
import unnamed.HelpDetailsBinder;
import unnamed.JsonUtils;
import unnamed.ResponseCallback;
import unnamed.UserPreferences;

/**
 * Lists the requests the current user published, filtered by tab: the twin of MineClaimFragment.
 * A row in progress can be confirmed as done, a waiting or finished row can be deleted. The list
 * reply (10064) has the same shape as the claim list, so it is read into MineClaimBean.
 */
public class MineHelpFragment extends BaseFragment implements ResponseCallback {
    /**
     * The publisher's side, sent as "type" with updates and deletes (the claimer's side is
     * MineClaimFragment.ACTION_CONFIRM, "1").
     */
    public final static String ACTION_RELEASE = "0";
    /**
     * Set in initView from getActivity(), so it is null before that runs.
     */
    private Context context;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_help_release)
    RecyclerView mRecyclerView;
    private View emptyView;
    /**
     * This is the one list the adapter shows. It is refilled in place and never replaced, so
     * positions from the click handlers index into what is displayed.
     */
    private List<MineClaimBean.ItemListBean> helpList = new ArrayList<>();
    private HelpAdapter adapter;
    /**
     * Empty means all states. The value is kept so that reloads after an update or delete use the
     * selected tab's filter.
     */
    private String currentState = "";//1：待认领，2：进行中，3：已完成
    private BuyerApi presenter;
    private HelpDetailsPopup detailsPopup;
    /**
     * Replaced on each showConfirmDialog call, and the listeners always dismiss whichever dialog
     * is current.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_help;
    }

    @Override
    protected void initView(View view) {
        context = getActivity();
        // Inflated against the list's parent but not attached; it appears only once it is given to
        // the adapter as its empty view.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_data_empty, (ViewGroup) mRecyclerView.getParent(), false);
        presenter = new BuyerApi(this);
        // The first load runs before the tabs get a listener, using the same empty filter that tab
        // 0 sends.
        presenter.listNeedHelp(getUserId(), "");
        detailsPopup = new HelpDetailsPopup(getActivity());
        setupTabs();
        setupRecyclerView();
    }

    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps to the state filter: 0 is all, and 1 to 3 send the same number
                // as a string. Any other position keeps the previous filter and reloads with it.
                switch (tab.getPosition()) {
                    case 0:
                        currentState = "";
                        break;
                    case 1:// 待认领
                        currentState = "1";
                        break;
                    case 2:// 进行中
                        currentState = "2";
                        break;
                    case 3:// 已完成
                        currentState = "3";
                        break;
                }
                // Reloads on every tab change. Reselecting the current tab does nothing, since
                // onTabReselected is empty.
                presenter.listNeedHelp(getUserId(), currentState);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is given helpList itself, which is why replies clear and refill that list
        // rather than assigning a new one.
        adapter = new HelpAdapter(R.layout.item_mine_help, helpList);
        // 1 is the vertical orientation constant, so dividers go between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that ClickGuard reports as repeated sends no detail request.
                if (!ClickGuard.isRepeatedClick()) {
                    // Asks for details by the row's id as a string. The popup is filled only when
                    // reply 10108 comes back.
                    presenter.getFbNeedHelpDetail("" + helpList.get(position).getId());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_tv_confirm:
                        // Captured as a final value so the dialog listener, which runs later,
                        // still sends this row's id even if the list is refilled in the meantime.
                        final String id = "" + helpList.get(position).getId();
                        // "2" is confirmed as done (state "3"); "1" and "3" are deleted.
                        if ("2".equals(helpList.get(position).getStateName().trim())) {
                            showConfirmDialog("确认对方已完成您的需求吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Sets the request to state 3 from the publisher's side. Reply
                                    // 10066 then shows a toast and reloads.
                                    presenter.updateNeedHelp(id, "3", ACTION_RELEASE);
                                    confirmDialog.dismiss();
                                }
                            });
                        } else {
                            showConfirmDialog("是否删除？", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Deletes from the publisher's side. Reply 10067 then shows a
                                    // toast and reloads.
                                    presenter.deleteNeedHelp(id, ACTION_RELEASE);
                                    confirmDialog.dismiss();
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    private void showConfirmDialog(String content, View.OnClickListener confirmListener) {
        // Builds a fresh dialog each time and reassigns the field, because the cancel and confirm
        // listeners read the field to dismiss this one.
        confirmDialog = new ConfirmDialog(getActivity(), R.style.dialogStyle);
        confirmDialog.setMessage(content);
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setConfirmListener(confirmListener);
        confirmDialog.show();
    }

    private String getUserId() {
        // Read fresh from preferences on every call, so it depends on context and needs initView
        // to have run.
        return new UserPreferences(context).getUserId();
    }

    @Override
    public void onSuccess2(int requestId, Object t) {
        final Activity host = getActivity();
        // getActivity() is null once the fragment is detached, so a late reply is dropped here.
        if (host == null) return;
        switch (requestId) {
            case 10064:
                // A null bean, a nonzero code or an empty list all leave rows empty, and the empty
                // view then shows.
                MineClaimBean bean = JsonUtils.fromJson((String) t, MineClaimBean.class);
                // Rows are built aside and only swapped into helpList on the UI thread, so the
                // adapter's list changes only there.
                final List<MineClaimBean.ItemListBean> rows = new ArrayList<>();
                if (bean != null && bean.getResultCode() == 0 && CollectionUtils.isNotEmpty(bean.getItemList())) {
                    for (int i = 0; i < bean.getItemList().size(); i++) {
                        // Only the three states a row knows how to label are kept.
                        String state = bean.getItemList().get(i).getStateName().trim();
                        // For example, a row whose trimmed state is "4" or "" is dropped, so the
                        // adapter never gets a state it cannot label.
                        if ("1".equals(state) || "2".equals(state) || "3".equals(state))
                            rows.add(bean.getItemList().get(i));
                    }
                }
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared in place because the adapter holds this same list instance.
                        helpList.clear();
                        helpList.addAll(rows);
                        if (CollectionUtils.isEmpty(helpList)) {
                            // The empty view is only ever set here, never removed. The adapter
                            // shows it only while its list is empty.
                            adapter.setEmptyView(emptyView);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 10066:
            case 10067:
                BackInfoBean backInfoBean = JsonUtils.fromJson((String) t, BackInfoBean.class);
                // Both ids share one path, and only the toast differs: 10066 for an update, 10067
                // for a delete.
                final String message = requestId == 10066 ? "操作成功！" : "删除成功！";
                // A null or nonzero reply shows nothing and leaves the list as it was.
                if (backInfoBean != null && backInfoBean.getResultCode() == 0) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(message);
                            // Reloads with currentState so the list keeps the selected tab's
                            // filter after the change.
                            presenter.listNeedHelp(getUserId(), currentState);
                        }
                    });
                }
                break;
            case 10108:
                final MineHelpDetailsBean details = JsonUtils.fromJson((String) t, MineHelpDetailsBean.class);
                if (details != null && details.getResultCode() == 0) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // For a published request the other party is the claimer.
                            new HelpDetailsBinder(detailsPopup, details.getItemList(), "认领人：", "认领者手机：");
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestId, Object t) {
        final Activity host = getActivity();
        if (host == null) return;
        switch (requestId) {
            // Only a failed list load is handled here: the list empties and shows the empty view.
            // Failed updates, deletes and detail loads show nothing.
            case 10064:
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        helpList.clear();
                        adapter.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * Static, so it holds no reference to the fragment. It labels rows from their state and
     * registers the action button for child clicks.
     */
    static class HelpAdapter extends BaseQuickAdapter<MineClaimBean.ItemListBean, BaseViewHolder> {
        public HelpAdapter(@LayoutRes int layoutResId, @NonNull List<MineClaimBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MineClaimBean.ItemListBean bean) {
            holder.setText(R.id.item_tv_title, bean.getTitle());
            // Reward and money become text by string concatenation, and the price goes into the
            // money_format resource as its one argument.
            holder.setText(R.id.item_tv_czb, "" + bean.getNeedhelpReward());
            holder.setText(R.id.item_tv_price, String.format(mContext.getResources().getString(R.string.money_format), "" + bean.getMoney()));

            // These labels must stay in step with onItemChildClick, which branches on the same
            // trimmed state values.
            String state = bean.getStateName().trim();
            // A row with state " 2 " trims to "2" and reads 进行中 with 确认完成, the button that leads
            // to the update.
            if ("1".equals(state)) {
                holder.setText(R.id.item_tv_status, "待认领");
                holder.setText(R.id.item_tv_confirm, "删除");
            } else if ("2".equals(state)) {
                holder.setText(R.id.item_tv_status, "进行中");
                holder.setText(R.id.item_tv_confirm, "确认完成");
            } else if ("3".equals(state)) {
                holder.setText(R.id.item_tv_status, "已完成");
                holder.setText(R.id.item_tv_confirm, "删除");
            }
            // Without this registration, the button's clicks would never reach onItemChildClick.
            holder.addOnClickListener(R.id.item_tv_confirm);
        }
    }
}
