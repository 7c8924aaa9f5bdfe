/*
 * Lists the user's claimed help requests under three tabs (all, in progress, completed) and lets
 * the user cancel an in-progress claim, delete a completed one or open its details. Every data
 * change goes through BuyerApi; results come back to onSuccess2 and onFailure keyed by request id,
 * which parse the JSON and then switch to the UI thread to refill claimList, the list shared with
 * ClaimAdapter, and notify the adapter. currentState remembers the tab filter so that after a
 * successful operation the same filter is reloaded.
 */
package com.syretro.student_service.fragment.mine;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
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
import unnamed.LayoutResource;
import android.support.v7.widget.DividerItemDecoration;
import android.support.annotation.Nullable;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

public class MineClaimFragment extends BaseFragment implements ResponseCallback {
    /**
     * Passed as the last argument of both the updateNeedHelp and the deleteNeedHelp call.
     */
    public final static String ACTION_CONFIRM = "1";
    private Context context;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_help_claim)
    RecyclerView mRecyclerView;
    private View emptyView;
    private List<MineClaimBean.ItemListBean> claimList = new ArrayList<>();
    private ClaimAdapter adapter;
    /**
     * An empty string requests every state; it is also the filter sent by the first request in
     * initView.
     */
    private String currentState = "";//2：进行中，3：已完成
    private BuyerApi presenter;
    private HelpDetailsPopup detailsPopup;
    /**
     * Rebuilt for each dialog shown; the dialog listeners dismiss through this field, so it points
     * at the dialog most recently opened.
     */
    private ConfirmDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_claim;
    }

    @Override
    protected void initView(View view) {
        context = getActivity();
        // Inflated against the RecyclerView's parent for layout parameters without being attached;
        // the adapter shows it when the list ends up empty.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_data_empty, (ViewGroup) mRecyclerView.getParent(), false);
        presenter = new BuyerApi(this);
        presenter.listRlNeedHelp(getUserId(), "");
        detailsPopup = new HelpDetailsPopup(getActivity());
        setupTabs();
        setupRecyclerView();
    }

    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to state filters: 0 to all (empty string), 1 to in progress
                // "2", 2 to completed "3", and any other position keeps the previous filter. Each
                // selection sends a fresh request with that filter, while reselecting the current
                // tab does nothing.
                switch (tab.getPosition()) {
                    case 0:
                        currentState = "";
                        break;
                    case 1:// 进行中
                        currentState = "2";
                        break;
                    case 2:// 已完成
                        currentState = "3";
                        break;
                }
                // 请求数据
                presenter.listRlNeedHelp(getUserId(), currentState);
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
        adapter = new ClaimAdapter(R.layout.item_mine_claim, claimList);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // ClickGuard drops rapid repeated taps, so one tap sends a single detail request
                // for the claim id at that position.
                if (!ClickGuard.isRepeatedClick()) {
                    presenter.getRlNeedHelpDetail("" + claimList.get(position).getId());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_tv_confirm:
                        // The action depends on the trimmed state: "2" opens a cancel confirmation
                        // with commit flag "0" that warns cancelling after three minutes costs
                        // growth coins, "3" opens a delete confirmation, and other states do
                        // nothing.
                        if ("2".equals(claimList.get(position).getStateName().trim())) {
                            showOperateDialog("" + claimList.get(position).getId(), "0", "您确定要取消吗？超过3分钟将会扣除您的成长币哦！");
                        } else if ("3".equals(claimList.get(position).getStateName().trim())) {
                            showConfirmDialog("" + claimList.get(position).getId(), "是否删除？");
                        }
                        break;
                }
            }
        });
    }

    /**
     * Asks before deleting; only the confirm button calls deleteNeedHelp, and both buttons close
     * the dialog.
     */
    private void showConfirmDialog(final String id, String content) {
        confirmDialog = new ConfirmDialog(getActivity(), R.style.dialogStyle);
        confirmDialog.setMessage(content);
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.deleteNeedHelp(id, ACTION_CONFIRM);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Same dialog flow as showConfirmDialog, but confirming calls updateNeedHelp with the given
     * commit flag.
     */
    private void showOperateDialog(final String claimId, final String commitFlag, String content) {
        confirmDialog = new ConfirmDialog(getActivity(), R.style.dialogStyle);
        confirmDialog.setMessage(content);
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消
                presenter.updateNeedHelp(claimId, commitFlag, ACTION_CONFIRM);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private String getUserId() {
        // Read from preferences on each call, so every request uses the id stored at that moment.
        return new UserPrefs(context).getUserId();
    }

    @Override
    public void onSuccess2(int requestId, Object t) {
        final Activity host = getActivity();
        // Replies arriving after the fragment has lost its activity are dropped, since every
        // branch needs the activity to reach the UI thread.
        if (host == null) return;
        switch (requestId) {
            case 10065:
                String MineClaimBeanJson = (String) t;
                MineClaimBean bean = JsonUtils.fromJson(MineClaimBeanJson, MineClaimBean.class);
                if (bean != null && bean.getResultCode() == 0) {
                    final List<MineClaimBean.ItemListBean> loaded = new ArrayList<>();
                    // Keeps only claims whose state is exactly "2" or "3", so a reply with states
                    // 1, 2 and 3 yields two rows; the rows go into a separate list that is copied
                    // into claimList on the UI thread.
                    if (CollectionUtils.isNotEmpty(bean.getItemList())) {
                        for (int i = 0; i < bean.getItemList().size(); i++) {
                            if (bean.getItemList().get(i).getStateName().equals("2") || bean.getItemList().get(i).getStateName().equals("3"))
                                loaded.add(bean.getItemList().get(i));
                        }
                    }
                    Activity activity = getActivity();
                    if (activity == null) {
                        break;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and refilling the same list object keeps it shared with the
                            // adapter; the empty view is set only when nothing was loaded.
                            if (claimList.size() > 0) {
                                claimList.clear();
                            }
                            claimList.addAll(loaded);
                            if (CollectionUtils.isEmpty(claimList)) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // A missing body or a nonzero result code empties the list and shows the empty
                    // view, the same as a failed request.
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            claimList.clear();
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10066:
                String json = (String) t;
                BackInfoBean backInfoBean = JsonUtils.fromJson(json, BackInfoBean.class);
                if (backInfoBean != null && backInfoBean.getResultCode() == 0) {
                    // A successful response shows a toast and reloads with the current tab filter;
                    // an unsuccessful one changes nothing on screen.
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("操作成功！");
                            presenter.listRlNeedHelp(getUserId(), currentState);
                        }
                    });
                }
                break;
            case 10067:
                String json1 = (String) t;
                BackInfoBean backInfoBean1 = JsonUtils.fromJson(json1, BackInfoBean.class);
                if (backInfoBean1 != null && backInfoBean1.getResultCode() == 0) {
                    // Same flow as above, with a delete-success toast.
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("删除成功！");
                            presenter.listRlNeedHelp(getUserId(), currentState);
                        }
                    });
                }
                break;
            case 10109:
                String MineHelpDetailsBeanJson = (String) t;
                final MineHelpDetailsBean details = JsonUtils.fromJson(MineHelpDetailsBeanJson, MineHelpDetailsBean.class);
                if (details != null && details.getResultCode() == 0) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The binder is created and not kept; it receives the popup, the
                            // detail item and the two label strings.
                            new HelpDetailsBinder(detailsPopup, details.getItemList(), "发布人：", "发布者手机：");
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
        // Only request 10065 changes the screen on failure, by emptying the list; failures of
        // other requests are ignored.
        switch (requestId) {
            case 10065:
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        claimList.clear();
                        adapter.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    /**
     * Binds each claim row; being static it holds no reference to the fragment and reads resources
     * through mContext from the base adapter.
     */
    static class ClaimAdapter extends BaseQuickAdapter<MineClaimBean.ItemListBean, BaseViewHolder> {
        public ClaimAdapter(@LayoutResource int layoutResId, @Nullable List<MineClaimBean.ItemListBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(final BaseViewHolder viewHolder, final MineClaimBean.ItemListBean item) {
            bindItem(viewHolder, item);
        }

        protected void bindItem(BaseViewHolder holder, MineClaimBean.ItemListBean bean) {
            holder.setText(R.id.item_tv_title, bean.getTitle());
            holder.setText(R.id.item_tv_czb, "" + bean.getNeedhelpReward());
            // The money value is inserted as a string into the money_format resource.
            holder.setText(R.id.item_tv_price, String.format(mContext.getResources().getString(R.string.money_format), "" + bean.getMoney()));

            // States "2" and "3" set the status label and show the action button labelled cancel
            // or delete respectively; other states set neither.
            if ("2".equals(bean.getStateName().trim())) {
                holder.setText(R.id.item_tv_status, "进行中");
                holder.setVisible(R.id.item_tv_confirm, true);
                holder.setText(R.id.item_tv_confirm, "取消");
            } else if ("3".equals(bean.getStateName().trim())) {
                holder.setText(R.id.item_tv_status, "已完成");
                holder.setVisible(R.id.item_tv_confirm, true);
                holder.setText(R.id.item_tv_confirm, "删除");
            }

            // Registers the action button with the adapter so taps reach the
            // OnItemChildClickListener set in setupRecyclerView.
            holder.addOnClickListener(R.id.item_tv_confirm);

        }

    }
}
