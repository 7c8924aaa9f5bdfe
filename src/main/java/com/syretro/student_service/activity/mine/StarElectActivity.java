/*
 * Shows a ranked list of star winners for one of four periods, chosen by tabs, along with the
 * rules text for that ranking. initViews creates the BuyerApi with this activity as its callback
 * and sends the first ranking request. It then sets up the tabs and the list; each tab selection
 * sends another request and changes the page title. Results come back through onSuccess2, which
 * parses the JSON, replaces the contents of starList on the UI thread and notifies the adapter,
 * which holds that same list. The growth-star label opens StarGrowthActivity.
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
import com.syretro.student_service.bean.StarElectBean;
import com.syretro.student_service.widget.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.ResponseCallback;

public class StarElectActivity extends BaseActivity implements ResponseCallback{

    /**
     * Filled by StarElectActivity_ViewBinding and set back to null by its unbind, so these views
     * are usable only between bind and unbind.
     */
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
    @BindView(R.id.tv_growth_star)
    TextView tvGrowth;

    /**
     * Created in initRecyclerView; the response runnables call it, so they must not run before
     * initViews has finished.
     */
    private StarElectAdapter adapter;

    /**
     * The adapter is built over this instance, so rows are changed in place with clear and addAll;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private List<StarElectBean.ItemListBean.ListBean> starList = new ArrayList<>();

    /**
     * Takes this activity as its ResponseCallback, so every ranking request it sends reports back
     * to onSuccess2 or onFailure.
     */
    private BuyerApi presenter;

    /**
     * Inflated once in initViews and reused; it is given to the adapter whenever a response leaves
     * the list empty.
     */
    private View emptyView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_star_elect;
    }

    @Override
    public void initViews() {
        // The presenter must exist before initTabLayout, whose listener calls it on every tab
        // change.
        presenter = new BuyerApi(this);
        // The first tab's data is requested here directly, the same call as case 0 of the tab
        // listener, so the list fills without a tab event.
        presenter.getWeekStarRank();

        // 初始化无数据view
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_data_empty, (ViewGroup) rvStarElect.getParent(), false);

        initTabLayout();
        initRecyclerView();
    }


    // 初始化TabLayout
    private void initTabLayout() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 each send one period's request and set the matching title; any
                // other position does nothing. The title changes at once, but the list changes
                // only when the response arrives.
                switch (tab.getPosition()){
                    case 0:
                        presenter.getWeekStarRank();
                        tvTitle.setText("上周明星");
                        break;
                    case 1:
                        presenter.getMonthStarRank();
                        tvTitle.setText("上月明星");
                        break;
                    case 2:
                        presenter.getQuarterStarRank();
                        tvTitle.setText("上季度明星");
                        break;
                    case 3:
                        presenter.getSemesterStarRank();
                        tvTitle.setText("上学期明星");
                        break;
                }
            }

            // Selecting another tab is handled entirely in onTabSelected, so the tab being left
            // needs no cleanup.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab again sends no request, so it does not refresh the list.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    // 显示规则
    private void showRules(StarElectBean.ItemListBean itemListBean){
        // The rule text goes through CollectionUtils.sanitize before Html.fromHtml renders its
        // markup into tvRules.
        String rule = CollectionUtils.sanitize(itemListBean.getRule());
        tvRules.setText(Html.fromHtml(rule));
    }

    // 初始化列表
    private void initRecyclerView() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvStarElect.setLayoutManager(linearLayoutManager);
        // The adapter wraps starList itself, so editing starList and then calling
        // notifyDataSetChanged is what changes the rows shown.
        adapter = new StarElectAdapter(R.layout.item_star_elect, starList);
        // 1 is the vertical orientation constant, so a divider is drawn between rows stacked top
        // to bottom.
        rvStarElect.addItemDecoration(
                new DividerItemDecoration(this, 1));
        rvStarElect.setAdapter(adapter);
    }

    @OnClick({R.id.iv_back, R.id.tv_growth_star})
    public void onViewClicked(View view) {
        // The back icon only closes the screen; the growth label opens StarGrowthActivity only
        // when ClickGuard.isRepeatedClick returns false, so a tap flagged as repeated opens
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_growth_star:
                if (!ClickGuard.isRepeatedClick()) {
                    openActivity(StarGrowthActivity.class);
                }
                break;
        }
    }

    @Override
    public void onSuccess2(int requestCode, Object data) {
        // The four request codes are handled the same way, and any other code is ignored.
        // Responses are not matched to the selected tab, so whichever one arrives last fills the
        // list.
        switch (requestCode) {
            case 10075:
                // data is cast to String as the raw JSON body; a null bean or a resultCode other
                // than 0 takes the empty branch.
                final StarElectBean starElectBean = JsonUtils.fromJson((String) data, StarElectBean.class);
                if (starElectBean != null && starElectBean.getResultCode() == 0) {
                    // The rows are swapped and the adapter is notified inside the posted
                    // runnable on the UI thread.
                    final List<StarElectBean.ItemListBean.ListBean> rows = starElectBean.getItemList().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Rows are replaced in place; for example 5 old rows and 0 new ones
                            // leave size 0, so the empty view is set before the redraw.
                            if (starList.size() > 0) {
                                starList.clear();
                            }
                            starList.addAll(rows);
                            if (starList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                            // Rules are refreshed only on success; the empty branch leaves the
                            // previous rules text showing.
                            showRules(starElectBean.getItemList());
                        }
                    });
                } else {
                    // After a parse failure or a nonzero resultCode, the list is cleared and the
                    // empty view shown, while the title keeps the selected tab's text.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (starList.size() > 0) {
                                starList.clear();
                            }
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            // Same steps as the first code, with its own bean and row variables captured by the
            // runnables.
            case 10076:
                final StarElectBean starElectBean2 = JsonUtils.fromJson((String) data, StarElectBean.class);
                if (starElectBean2 != null && starElectBean2.getResultCode() == 0) {
                    final List<StarElectBean.ItemListBean.ListBean> rows2 = starElectBean2.getItemList().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (starList.size() > 0) {
                                starList.clear();
                            }
                            starList.addAll(rows2);
                            if (starList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                            showRules(starElectBean2.getItemList());
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (starList.size() > 0) {
                                starList.clear();
                            }
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10077:
                final StarElectBean starElectBean3 = JsonUtils.fromJson((String) data, StarElectBean.class);
                if (starElectBean3 != null && starElectBean3.getResultCode() == 0) {
                    final List<StarElectBean.ItemListBean.ListBean> rows3 = starElectBean3.getItemList().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (starList.size() > 0) {
                                starList.clear();
                            }
                            starList.addAll(rows3);
                            if (starList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                            showRules(starElectBean3.getItemList());
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (starList.size() > 0) {
                                starList.clear();
                            }
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10078:
                final StarElectBean starElectBean4 = JsonUtils.fromJson((String) data, StarElectBean.class);
                if (starElectBean4 != null && starElectBean4.getResultCode() == 0) {
                    final List<StarElectBean.ItemListBean.ListBean> rows4 = starElectBean4.getItemList().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (starList.size() > 0) {
                                starList.clear();
                            }
                            starList.addAll(rows4);
                            if (starList.size() == 0) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                            showRules(starElectBean4.getItemList());
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (starList.size() > 0) {
                                starList.clear();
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
     * Failures are ignored: the list, rules and title keep whatever the last response left.
     */
    @Override
    public void onFailure(int requestCode, Object data) {

    }

    // 内部类适配器
    static class StarElectAdapter extends BaseQuickAdapter<StarElectBean.ItemListBean.ListBean, BaseViewHolder> {

        /**
         * data is starList, passed from initRecyclerView, so the adapter and the activity share
         * one list.
         */
        public StarElectAdapter(@LayoutRes int layoutResId, @Nullable List<StarElectBean.ItemListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StarElectBean.ItemListBean.ListBean item) {
            // Every row is bound through bindItem.
            bindItem(helper, item);
        }


        protected void bindItem(BaseViewHolder holder, StarElectBean.ItemListBean.ListBean listBean) {
            holder.setText(R.id.item_tv_nick, listBean.getNick_name());
            holder.setText(R.id.item_tv_star, listBean.getTitle());
            // The reward is turned into text with + "" and placed into the reward_czb string
            // resource; a reward of 20 fills its placeholder with "20".
            holder.setText(R.id.item_tv_czb, String.format(mContext.getString(R.string.reward_czb), listBean.getRewart() + ""));
        }
    }
}
