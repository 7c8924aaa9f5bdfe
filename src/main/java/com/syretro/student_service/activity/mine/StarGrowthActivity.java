/*
 * Shows last month's star winners for one of three categories, chosen by tabs, with that
 * category's rules text. Each tab stores its index in currentType and requests the category with
 * the string "1", "2" or "3". onSuccess2 stamps every returned row with currentType, replaces
 * growthList on the UI thread and refreshes the adapter. The adapter reads that stamp to choose
 * each row's star label, so the label follows currentType as it stands when the response arrives.
 */
package com.syretro.student_service.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.StarGrowthBean;
import com.syretro.student_service.widget.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.ResponseCallback;

public class StarGrowthActivity extends BaseActivity implements ResponseCallback{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_star_elect)
    RecyclerView rvStarElect;
    @BindView(R.id.tv_rules)
    TextView tvRules;

    private StarGrowthAdapter adapter;

    /**
     * Backing list shared with the adapter; it is edited in place with clear and addAll.
     */
    private List<StarGrowthBean.ItemListBean.ListBean> growthList = new ArrayList<>();

    /**
     * Reports the results of this activity's requests through onSuccess2 and onFailure.
     */
    private BuyerApi presenter;

    private View emptyView;

    /**
     * Read when a response arrives, not when the request was sent, so switching tabs before an
     * answer comes back stamps the rows with the new tab's type.
     */
    private int currentType = 0; // 当前类型 0:策划之星  1:宣传之星  2:行动之星


    @Override
    public int getLayoutId() {
        return R.layout.activity_star_growth;
    }

    @Override
    public void initViews() {
        presenter = new BuyerApi(this);
        presenter.getWeekStarRank();

        // 初始化无数据view
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_data_empty, (ViewGroup) rvStarElect.getParent(), false);

        initTabLayout();
        initRecyclerView();

        // The first category is requested directly, with the same argument and title as tab 0, so
        // the list fills without a tab event.
        presenter.getStarOfScheming("1");
        tvTitle.setText("上月策划之星");
    }


    // 初始化TabLayout
    private void initTabLayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 set currentType to that number and send that number plus
                // one as a string; any other position changes nothing.
                switch (tab.getPosition()){
                    case 0:
                        currentType = 0;
                        presenter.getStarOfScheming("1");
                        tvTitle.setText("上月策划之星");
                        break;
                    case 1:
                        currentType = 1;
                        presenter.getStarOfScheming("2");
                        tvTitle.setText("上月宣传之星");
                        break;
                    case 2:
                        currentType = 2;
                        presenter.getStarOfScheming("3");
                        tvTitle.setText("上月行动之星");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again sends no new request.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // 显示规则
    private void showRules(StarGrowthBean.ItemListBean itemListBean){
        // The rule text is sanitized first, and its markup is then rendered into tvRules.
        String rule = CollectionUtils.sanitize(itemListBean.getRule());
        tvRules.setText(Html.fromHtml(rule));
    }

    // 初始化列表
    private void initRecyclerView() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStarElect.setLayoutManager(linearLayoutManager);
        // Reuses StarElectActivity's row layout; the adapter wraps growthList itself.
        adapter = new StarGrowthAdapter(R.layout.item_star_elect, growthList);
        rvStarElect.addItemDecoration(
                new DividerItemDecoration(this, 1));
        rvStarElect.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back icon is wired here, and it just closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess2(int requestCode, Object data) {
        // Only code 10102 is handled; any other code is ignored.
        switch (requestCode) {
            case 10102:
                final StarGrowthBean starGrowthBean = JsonUtils.fromJson((String) data, StarGrowthBean.class);
                if (starGrowthBean != null && starGrowthBean.getResultCode() == 0) {
                    final List<StarGrowthBean.ItemListBean.ListBean> rows = starGrowthBean.getItemList().getList();
                    // 添加类型,用于区分adapter,显示不同的title
                    for(int i = 0; i < rows.size(); i++){
                        // Stamping happens before the runnable is posted, so every row already
                        // carries its type when the adapter binds it.
                        rows.get(i).setType(currentType);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rows are replaced in place; an empty response leaves size 0, so the
                            // empty view is set before the redraw.
                            if (growthList.size() > 0) {
                                growthList.clear();
                            }
                            growthList.addAll(rows);
                            if (growthList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                            // Rules are refreshed only on success.
                            showRules(starGrowthBean.getItemList());
                        }
                    });
                } else {
                    // After a parse failure or a nonzero resultCode, the list is cleared and the
                    // empty view shown; the rules and title stay as they were.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (growthList.size() > 0) {
                                growthList.clear();
                            }
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Failures are ignored, so the list, rules and title keep their last state.
     */
    @Override
    public void onFailure(int requestCode, Object data) {

    }

    // 内部类适配器
    static class StarGrowthAdapter extends BaseQuickAdapter<StarGrowthBean.ItemListBean.ListBean, BaseViewHolder>{

        public StarGrowthAdapter(@LayoutRes int layoutResId, @Nullable List<StarGrowthBean.ItemListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StarGrowthBean.ItemListBean.ListBean item) {
            bindItem(helper, item);
        }


        protected void bindItem(BaseViewHolder holder, StarGrowthBean.ItemListBean.ListBean listBean) {
            // The nickname comes from getNickname.
            holder.setText(R.id.item_tv_nick, listBean.getNickname());
            // 根据类型显示不同的title
            if(listBean.getType() == 0){
                // Types 0, 1 and 2 get fixed labels; any other type sets no label text.
                holder.setText(R.id.item_tv_star, "策划之星");
            }else if(listBean.getType() == 1){
                holder.setText(R.id.item_tv_star, "宣传之星");
            }else if(listBean.getType() == 2){
                holder.setText(R.id.item_tv_star, "行动之星");
            }
            // Same reward formatting as StarElectActivity: a reward of 15 becomes "15" in the
            // reward_czb placeholder.
            holder.setText(R.id.item_tv_czb, String.format(mContext.getString(R.string.reward_czb), listBean.getReward() + ""));
        }
    }
}
