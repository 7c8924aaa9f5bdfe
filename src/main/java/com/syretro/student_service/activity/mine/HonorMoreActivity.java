/*
 * Shows a ranking list chosen by the "id" and "type" extras. Type 1 asks BuyerApi for a total
 * ranking and type 2 for a day ranking. The reply fills a RecyclerView whose header shows the
 * current user's own entry. initView sends the request and then builds the header, list and
 * adapter in initHead. Replies under request codes 10073 and 10074 are parsed into HonorMoreBean
 * and applied on the UI thread. honorList is shared with the adapter and refilled in place, and an
 * empty-state view is shown when no rows arrive or the reply fails.
 */
package com.syretro.student_service.activity.mine;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.HonorMoreBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView;
import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.Glide;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import unnamed.UserPrefs;
import android.support.annotation.Nullable;

public class HonorMoreActivity extends BaseActivity implements BaseView {
    private FragmentActivity activity;
    //我的排名
    private LinearLayout mineRankLayout;
    /**
     * The head* views live inside headView and are found in initHeadViews, not by ButterKnife,
     * because the header is inflated separately from the activity layout.
     */
    private ImageView headImage;
    private TextView headTopText;
    private TextView headTitleText;
    private TextView headContentText;
    private TextView headRewardText;
    private View headView;
    private View emptyView;
    private HonorMoreAdapter adapter;
    private BuyerApi presenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_rank)
    RecyclerView rvRank;
    /**
     * This list is handed to the adapter in initHead. Replies edit it in place and never reassign
     * it.
     */
    private List<HonorMoreBean.ItemListBean.ListBean> honorList = new ArrayList<>();
    /**
     * The defaults "" and -1 mark missing extras and are checked in initView.
     */
    private String rankId = "";
    private int type = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_honor_more;
    }

    @Override
    public void initView() {
        activity = this;
        // Inflated against the RecyclerView's parent with attach set to false. It gets layout
        // params from that parent but is not added to it; the adapter shows it later.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.view_data_empty, (ViewGroup) rvRank.getParent(), false);
        presenter = new BuyerApi(this);
        rankId = getIntent().getExtras().getString("id", "");
        type = getIntent().getExtras().getInt("type", -1);
        if (CollectionUtils.isEmpty(rankId) || type == -1) {
            ToastUtils.showShort("未知错误");
            finish();
        }

        // A type other than 1 or 2 sends no request.
        if (type == 1) {
            presenter.getTotalRank(getToken(), rankId, "XXX");
        } else if (type == 2) {
            presenter.getDayRank(getToken(), rankId, "YYY");
        }
        // The reply handlers use adapter and the header views, so initHead must have run before
        // any reply is applied.
        initHead();
    }

    private void initHead() {
        headView = LayoutInflater.from(activity).inflate(R.layout.head_honor_more, (ViewGroup) rvRank.getParent(), false);
        initHeadViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRank.setLayoutManager(linearLayoutManager);
        rvRank.addItemDecoration(new DividerItemDecoration(activity, 1));
        adapter = new HonorMoreAdapter(R.layout.item_honor_more, honorList);
        // The header is added before setAdapter, so it sits above the ranking rows.
        adapter.addHeaderView(headView);
        rvRank.setAdapter(adapter);
    }

    private void initHeadViews() {
        mineRankLayout = (LinearLayout) headView.findViewById(R.id.ll_mine_rank);
        headImage = (ImageView) headView.findViewById(R.id.head_iv_img);
        headTopText = (TextView) headView.findViewById(R.id.head_tv_top);
        headTitleText = (TextView) headView.findViewById(R.id.head_tv_title);
        headContentText = (TextView) headView.findViewById(R.id.head_tv_content);
        headRewardText = (TextView) headView.findViewById(R.id.head_tv_czb);
    }

    /**
     * If the reply has no "me" entry, the own-rank block is hidden. Otherwise its photo, rank,
     * name, school and reward fill the header. For example, rownum 5 is turned into "5" and
     * inserted through the top_format string.
     */
    private void showMine(HonorMoreBean.ItemListBean bean) {
        if (bean.getMe() == null) {
            mineRankLayout.setVisibility(View.GONE);
        } else {
            Glide.with(activity).load(bean.getMe().getPhoto()).skipMemoryCache(true).e().e(R.mipmap.p04_07).into(headImage);
            headTopText.setText(String.format(getResources().getString(R.string.top_format), bean.getMe().getRownum() + ""));
            headTitleText.setText(bean.getMe().getUsername());
            headContentText.setText(bean.getMe().getSchool());
            // Concatenating with "" turns the reward into a String, so setText receives text
            // whatever its type.
            headRewardText.setText(bean.getMe().getReward() + "");
        }
    }

    /**
     * Static nested class, so it holds no reference to the activity. BaseQuickAdapter calls
     * convert for each row, and convert delegates to bindItem.
     */
    static class HonorMoreAdapter extends BaseQuickAdapter<HonorMoreBean.ItemListBean.ListBean, BaseViewHolder> {

        public HonorMoreAdapter(@LayoutRes int layoutResId, @Nullable List<HonorMoreBean.ItemListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HonorMoreBean.ItemListBean.ListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, HonorMoreBean.ItemListBean.ListBean item) {
            // Each row formats its rank with the same top_format string as the header. mContext is
            // the adapter's context field from BaseQuickAdapter.
            helper.setText(R.id.item_tv_top, String.format(mContext.getResources().getString(R.string.top_format), item.getRownum() + ""));
            helper.setText(R.id.item_tv_title, item.getUsername());
            helper.setText(R.id.item_tv_content, item.getSchool());
            helper.setText(R.id.item_tv_czb, item.getReward() + "");
            // Each row loads its own photo into item_iv_img, with R.mipmap.errorholder passed as
            // the fallback resource argument.
            Glide.with(mContext).load(item.getPhoto()).skipMemoryCache(true).e().e(R.mipmap.errorholder).into((ImageView) helper.getView(R.id.item_iv_img));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds a fresh UserPrefs and returns its user id.
     */
    private String getToken() {
        UserPrefs spBean = new UserPrefs(HonorMoreActivity.this);
        return spBean.getUserId();
    }

    @Override
    public void onFailure(int what, Object statusBean) {

    }

    @Override
    public void onSuccess2(final int what, final Object obj) {
        // 10073 and 10074 are handled by identical code. They differ only in which request
        // produced the reply.
        switch (what) {
            case 10073:
                // Parsing happens on the calling thread. Only the list and adapter changes are
                // posted to the UI thread.
                final HonorMoreBean toal = JsonUtils.fromJson((String) obj, HonorMoreBean.class);
                if (toal != null && toal.getResultCode() == 0) {
                    final List<HonorMoreBean.ItemListBean.ListBean> rows = toal.getItemList().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing before addAll replaces the rows instead of appending, so a
                            // repeated reply does not duplicate entries.
                            if (honorList.size() > 0) {
                                honorList.clear();
                            }
                            honorList.addAll(rows);
                            showMine(toal.getItemList());
                            // On success the empty view is set only when the reply has zero rows.
                            if (honorList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // Returning here skips the failure handling below.
                    return;

                }
                // The reply could not be parsed or had a non-zero result code. The list is cleared
                // and the empty view is shown, and the header's own-rank block is left unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (honorList.size() > 0) {
                            honorList.clear();
                        }
                        adapter.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 10074:
                final HonorMoreBean day = JsonUtils.fromJson((String) obj, HonorMoreBean.class);
                if (day != null && day.getResultCode() == 0) {
                    // Same flow as the total ranking above, applied to the day-ranking reply.
                    final List<HonorMoreBean.ItemListBean.ListBean> rows2 = day.getItemList().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (honorList.size() > 0) {
                                honorList.clear();
                            }
                            honorList.addAll(rows2);
                            showMine(day.getItemList());
                            if (honorList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                    return;

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (honorList.size() > 0) {
                            honorList.clear();
                        }
                        adapter.setEmptyView(emptyView);
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }
}
