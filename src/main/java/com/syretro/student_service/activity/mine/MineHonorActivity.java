/*
 * Shows the logged-in user's honor screen. It has a header with their photo, nickname and reward
 * counts, a line chart of reward values, and two ranked lists (total and daily), each filtered by
 * a school spinner. initViews sends the rank and school-list requests through BuyerApi and
 * ClubApi. Results arrive in onSuccess2 and onFailure, keyed by an interface number; each handler
 * parses the JSON, then changes the backing lists and views inside runnables posted to the UI
 * thread. The adapters wrap allHonors and dayHonors directly, so handlers change those lists in
 * place and then notify. selectedSchoolId is shared by both spinners and both "more" links, so the
 * last school picked is the one passed on.
 */
package com.syretro.student_service.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.HonorFigureBean;
import com.syretro.student_service.bean.MineHonorBean;
import com.syretro.student_service.bean.SchoolListBean;
import com.syretro.student_service.widget.CircleImageView;
import com.syretro.student_service.widget.CustomLinearLayoutManager;
import com.syretro.student_service.widget.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.ClubApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.ImageLoader2;
import unnamed.ResultCallback;
import unnamed.UserPrefs;

/**
 * Receives every network result as a ResultCallback and dispatches on the interface number in
 * onSuccess2 and onFailure.
 */
public class MineHonorActivity extends BaseActivity implements ResultCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_image)
    CircleImageView ivImage;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_obtain_now)
    TextView tvObtainNow;
    @BindView(R.id.tv_obtain_all)
    TextView tvObtainAll;
    @BindView(R.id.line_chart)
    LineChart lineChart;
    @BindView(R.id.ms_spinner_all)
    MaterialSpinner msSpinnerAll;
    @BindView(R.id.ll_all_more)
    LinearLayout llAllMore;
    @BindView(R.id.rv_czb_all_top)
    RecyclerView rvAllTop;
    @BindView(R.id.ms_spinner_day)
    MaterialSpinner msSpinnerDay;
    @BindView(R.id.ll_day_more)
    LinearLayout llDayMore;
    @BindView(R.id.rv_czb_day_top)
    RecyclerView rvDayTop;
    private ClubApi dataLoader = null;//网络请求数据类
    private AllHonorAdapter allAdapter; //全部榜适配器
    private DayHonorAdapter dayAdapter; //日榜适配器
    private Context context;
    /**
     * Shared by both spinners and both "more" links: picking a school in either spinner changes
     * the id the other list's "more" link sends.
     */
    private String selectedSchoolId = null;//当前学校ID
    private View emptyAllView;//全部空数据显示
    private View emptyDayView;// 日榜空数据显示
    private List<String> schoolNames = new ArrayList<>();//名字集合
    private List<MineHonorBean.ItemListBean.ListBean> allHonors = new ArrayList<>();//全部榜数据
    private List<MineHonorBean.ItemListBean.ListBean> dayHonors = new ArrayList<>();// 日榜数据
    private List<HonorFigureBean.ItemListBean.ListBean> honorFigures = new ArrayList<>(); //荣誉榜统计表
    private List<SchoolListBean.ItemListBean> schools = new ArrayList<>();//学校名称集合数据
    /**
     * Constructed with this activity. Sends the weekly, total and daily rank requests from
     * initViews and from the spinner handlers.
     */
    private BuyerApi honorPresenter;
    /**
     * Holds the chart's first data set. setChartData either reuses it or replaces it.
     */
    private LineDataSet lineDataSet;
    /**
     * Starts as the raw maximum taken from the chart response. initLineChart rescales it in place
     * before using it as the Y-axis top.
     */
    private int maxValue = 10;//荣誉榜统计表最大值

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_honor;
    }

    @Override
    public void initViews() {
        // Kept for image loading and for the UserPrefs lookups in the three getters below.
        context = this;
        // Each empty placeholder is inflated against its RecyclerView's parent without being
        // attached. It gets layout params but appears only once an adapter is given it.
        emptyAllView = LayoutInflater.from(context).inflate(R.layout.view_data_empty, (ViewGroup) rvAllTop.getParent(), false);
        emptyAllView.setMinimumHeight(300);
        emptyDayView = LayoutInflater.from(context).inflate(R.layout.view_data_empty, (ViewGroup) rvDayTop.getParent(), false);
        emptyDayView.setMinimumHeight(300);
        honorPresenter = new BuyerApi(this);
        dataLoader = new ClubApi(this);
        //本周荣誉榜
        honorPresenter.getWeekRank(getLoginUserId());
        //学校列表
        dataLoader.loadSchoolList();
        // With no school selected yet, falls back to the school stored in user preferences and
        // shows its name in both spinners. This happens before the school list arrives, so the
        // first total and daily requests use the user's own school.
        if (CollectionUtils.isEmpty(selectedSchoolId)) {
            selectedSchoolId = getUserSchoolId();
            msSpinnerAll.setText(getUserSchoolName());
            msSpinnerDay.setText(getUserSchoolName());
        }
        //全部榜
        honorPresenter.getTotalRank(getLoginUserId(), selectedSchoolId, "");
        //日榜
        honorPresenter.getDayRank(getLoginUserId(), selectedSchoolId, "");
        //初始化榜单列表
        initAllList();
        // The result handlers use allAdapter and dayAdapter, which exist only after initAllList
        // and initDayList have run.
        initDayList();
    }

    /**
     * 显示个人信息
     */
    private void showMeInfo(MineHonorBean.ItemListBean.MeBean me) {
        // Both the total and daily rank handlers call this, so the header shows whichever response
        // was handled last. The photo skips the memory cache and falls back to a placeholder on
        // error.
        ImageLoader2.with(context).load(me.getPhoto()).skipMemoryCache(true).error(R.mipmap.p04_07).into(ivImage);
        tvNick.setText("" + me.getNickName());
        // The "" + prefix turns the numeric rewards into strings before they are put into the
        // format resources.
        tvObtainAll.setText(String.format(getResources().getString(R.string.mine_all_czb), "" + me.getReward()));
        tvObtainNow.setText(String.format(getResources().getString(R.string.mine_day_czb), "" + me.getDayReward()));
    }

    /**
     * 初始化
     */
    private void initLineChart() {
        // Pads the Y-axis top by a quarter using integer division. A max of 37 becomes 37/4*5 =
        // 45, 40 becomes 50, and anything under 10 becomes 10. This rewrites maxValue, so the
        // chart handler sets it fresh from each response before calling here.
        if (maxValue < 10) {
            maxValue = 10;
        } else {
            maxValue = (maxValue / 4 * 5);
        }
        //不绘制网格背景
        lineChart.setDrawGridBackground(false);
        //不显示描述文本
        lineChart.getDescription().setEnabled(false);
        //不允许触摸
        lineChart.setTouchEnabled(false);
        //不允许拖拽
        lineChart.setDragEnabled(false);
        //允许缩放
        lineChart.setScaleEnabled(true);
        //将XY轴的缩放是绑定的，false是单独缩放
        lineChart.setPinchZoom(true);
        //折线图例 标签 设置
        Legend legend = lineChart.getLegend();
        legend.setEnabled(false);
        // 创建一个空的 LimitLine
        LimitLine ll = new LimitLine(10f, "");
        //线宽
        ll.setLineWidth(4f);
        //虚线-关闭原线
        ll.disableDashedLine();
        //文字位置
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        //文字大小
        ll.setTextSize(10f);
        ll.setTextColor(Color.parseColor("#84F6EC"));
        // 这里的x轴为上面的底部的X轴
        XAxis xAxis = lineChart.getXAxis();
        //关闭网格虚线
        xAxis.disableGridDashedLine();
        //不开启坐标轴垂直线虚线
        xAxis.disableAxisLineDashedLine();
        //拉伸后是否还显示垂直的竖线
        xAxis.setDrawGridLines(false);
        //x轴最大值
        xAxis.setAxisMaximum(6.5f);
        xAxis.setAxisMinimum(0f);
        //设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴字体的颜色
        xAxis.setTextColor(Color.parseColor("#84F6EC"));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis position to that entry's time label by truncating it to an index.
                // Positions at or past the end of honorFigures get an empty label.
                return value < honorFigures.size() ? honorFigures.get((int) value).getTime() : "";
            }
        });
        // 这是左边的Y轴
        YAxis axisLeft = lineChart.getAxisLeft();
        // 设置Y轴最大值
        axisLeft.setAxisMaximum(maxValue);
        // 设置Y轴最小值
        axisLeft.setAxisMinimum(0);
        //拉伸后是否还显示水平线
        axisLeft.setDrawGridLines(false);
        //关闭网格虚线
        axisLeft.disableGridDashedLine();
        //不开启坐标轴垂直线虚线
        axisLeft.disableAxisLineDashedLine();
        axisLeft.setDrawZeroLine(false);
        //设置y的value是否显示
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Y-axis tick labels are blanked out.
                return "";
            }
        });
        //限制线绘制在数据下方
        axisLeft.setDrawLimitLinesBehindData(true);
        // 右边的Y轴
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);
        // Data is applied last, after the axes are configured.
        refreshChart();
    }

    private void refreshChart() {
        //填充数值到 list
        ArrayList<Entry> values = new ArrayList<>();
        // X is the list index, so points follow the order of honorFigures, which the chart handler
        // reverses from the response order.
        for (int i = 0; i < honorFigures.size(); i++) {
            values.add(new Entry(i, honorFigures.get(i).getReward()));
        }
        setChartData(values);
    }

    private void setChartData(List<Entry> values) {
        // When the chart already has a data set, the first one is reused: its entries are swapped
        // and both the data and the chart are notified, so repeated chart responses keep the
        // styling. Otherwise a new set is built and styled.
        if (lineChart.getData() != null &&
                ((LineData) lineChart.getData()).getDataSetCount() > 0) {
            lineDataSet = (LineDataSet) ((LineData) lineChart.getData()).getDataSetByIndex(0);
            lineDataSet.setValues(values);
            ((LineData) lineChart.getData()).notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 设置折线显示样式
            lineDataSet = new LineDataSet(values, null);
            //设置折线的颜色
            lineDataSet.setColor(Color.parseColor("#84F6EC"));
            //小圆点的颜色
            lineDataSet.setCircleColor(Color.parseColor("#84F6EC"));
            //线宽
            lineDataSet.setLineWidth(1f);
            //折点的大小
            lineDataSet.setCircleRadius(3f);
            //不绘制圆点中心
            lineDataSet.setDrawCircleHole(false);
            //设置曲线的值得大小
            lineDataSet.setValueTextSize(9f);
            //绘制数据曲线下面的区域
            lineDataSet.setDrawFilled(true);
            //图例线宽
            lineDataSet.setFormLineWidth(1f);
            lineDataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            lineDataSet.setFormSize(15.f);
            lineDataSet.setValueTextColor(Color.parseColor("#84F6EC"));
            // The fill colour depends on whether the API level reported by the charting library's
            // Utils is at least 18.
            if (Utils.getSDKInt() >= 18) {
                // 填充背景
                lineDataSet.setFillColor(Color.parseColor("#88CFCD"));
            } else {
                // 低版本系统的实现方法
                lineDataSet.setFillColor(Color.BLACK);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(lineDataSet);
            LineData data = new LineData(dataSets);
            // The new data set becomes the chart's only set, and invalidate redraws it.
            lineChart.setData(data);
            lineChart.invalidate();
        }
    }

    private void initAllSpinner() {
        // Item positions match indices in schools, because schoolNames was filled from the same
        // response in the same order.
        msSpinnerAll.setItems(schoolNames);
        msSpinnerAll.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Overwrites the shared selectedSchoolId and reloads only the total list.
                selectedSchoolId = schools.get(position).getSchool_id() + "";
                //全部榜
                honorPresenter.getTotalRank(getLoginUserId(), selectedSchoolId, "");
            }
        });
        msSpinnerAll.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {

            }
        });
    }

    private void initDaySpinner() {
        msSpinnerDay.setItems(schoolNames);
        msSpinnerDay.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Overwrites the same shared selectedSchoolId and reloads only the daily list.
                selectedSchoolId = schools.get(position).getSchool_id() + "";
                //日荣誉榜
                honorPresenter.getDayRank(getLoginUserId(), selectedSchoolId, "");
            }
        });
        msSpinnerDay.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner spinner) {

            }
        });
    }

    /**
     * 全部榜
     */
    private void initAllList() {
        CustomLinearLayoutManager layoutManager1 = new CustomLinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvAllTop.setLayoutManager(layoutManager1);
        rvAllTop.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter holds allHonors itself, so handlers must change that list rather than assign
        // a new one.
        allAdapter = new AllHonorAdapter(R.layout.item_mine_honnor, allHonors);
        rvAllTop.setAdapter(allAdapter);
    }

    /**
     * 日榜
     */
    private void initDayList() {
        CustomLinearLayoutManager layoutManager2 = new CustomLinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvDayTop.setLayoutManager(layoutManager2);
        rvDayTop.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Same rule as the total list: dayHonors is the adapter's own list.
        dayAdapter = new DayHonorAdapter(R.layout.item_mine_honnor, dayHonors);
        rvDayTop.setAdapter(dayAdapter);
    }

    @OnClick(R.id.iv_back)
    public void onClicked() {
        finish();
    }

    @OnClick({R.id.ll_all_more, R.id.ll_day_more})
    public void onViewClicked(View view) {
        // Skipped when ClickGuard reports a repeated click.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        Bundle bundle = null;
        switch (view.getId()) {
            // HonorMoreActivity gets type 1 from the total list's link and type 2 from the daily
            // one, each with the currently selected school id.
            case R.id.ll_all_more:
                bundle = new Bundle();
                bundle.putString("id", selectedSchoolId);
                bundle.putInt("type", 1);
                openActivityWithBundle(bundle, HonorMoreActivity.class);
                break;
            case R.id.ll_day_more:
                bundle = new Bundle();
                bundle.putString("id", selectedSchoolId);
                bundle.putInt("type", 2);
                openActivityWithBundle(bundle, HonorMoreActivity.class);
                break;
        }
    }

    /**
     * 获取当前用户的ID
     */
    private String getLoginUserId() {
        // A new UserPrefs is built on each call, and all three getters read from it.
        UserPrefs userPrefs = new UserPrefs(context);
        return userPrefs.getUserId();
    }

    /**
     * 获取当前用户的学校ID
     */
    private String getUserSchoolId() {
        UserPrefs userPrefs = new UserPrefs(context);
        return userPrefs.getSchoolId();
    }

    /**
     * 获取当前用户的学校名称
     */
    private String getUserSchoolName() {
        UserPrefs userPrefs = new UserPrefs(context);
        return userPrefs.getSchoolName();
    }

    /**
     * Binds one row of the total list: photo with the errorholder placeholder and no animation,
     * user name, school and reward.
     */
    static class AllHonorAdapter extends BaseQuickAdapter<MineHonorBean.ItemListBean.ListBean, BaseViewHolder> {

        public AllHonorAdapter(@LayoutRes int layoutResId, @Nullable List<MineHonorBean.ItemListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override

        protected void convert(BaseViewHolder helper, MineHonorBean.ItemListBean.ListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MineHonorBean.ItemListBean.ListBean item) {
            ImageLoader2.with(mContext).load(item.getPhoto()).skipMemoryCache(true).dontAnimate().error(R.mipmap.errorholder).into((ImageView) helper.getView(R.id.item_iv_img));
            helper.setText(R.id.item_tv_title, item.getUsername());
            helper.setText(R.id.item_tv_content, item.getSchool());
            helper.setText(R.id.item_tv_title, item.getUsername());
            helper.setText(R.id.item_tv_czb, item.getReward() + "");
        }
    }

    /**
     * Binds one row of the daily list. It differs from the total list in its photo placeholder and
     * in how an empty user name is shown.
     */
    static class DayHonorAdapter extends BaseQuickAdapter<MineHonorBean.ItemListBean.ListBean, BaseViewHolder> {

        public DayHonorAdapter(@LayoutRes int layoutResId, @Nullable List<MineHonorBean.ItemListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineHonorBean.ItemListBean.ListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, MineHonorBean.ItemListBean.ListBean item) {
            ImageLoader2.with(mContext)
                    .load(item.getPhoto())
                    .skipMemoryCache(true).dontAnimate()
                    .error(R.mipmap.p04_07)
                    .into((ImageView) helper.getView(R.id.item_iv_img));
            // An empty user name is shown as "匿名" (anonymous).
            if (CollectionUtils.isEmpty(item.getUsername())) {
                helper.setText(R.id.item_tv_title, "匿名");
            } else {
                helper.setText(R.id.item_tv_title, item.getUsername());
            }
            helper.setText(R.id.item_tv_content, item.getSchool());
            helper.setText(R.id.item_tv_czb, item.getReward() + "");
        }
    }

    @Override
    public void onSuccess2(int whichInterface, Object result) {
        // The lists are changed, and adapter and view updates made, in runnables posted to the
        // UI thread.
        switch (whichInterface) {
            // School names are built in the same order as the items, so spinner positions index
            // into schools. A failed parse, a non-zero resultCode or an empty list leaves the
            // spinners without items.
            case 10015: // 学校列表
                final SchoolListBean schoolListBean = JsonUtils.fromJson((String) result, SchoolListBean.class);
                if (schoolListBean != null && schoolListBean.getResultCode() == 0 && CollectionUtils.isNotEmpty(schoolListBean.getItemList())) {
                    final List<String> names = new ArrayList<>();
                    for (int i = 0; i < schoolListBean.getItemList().size(); i++) {
                        names.add(schoolListBean.getItemList().get(i).getSchool_name() + "");
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            schools.addAll(schoolListBean.getItemList());
                            schoolNames.addAll(names);
                            if (CollectionUtils.isNotEmpty(schoolNames)) {
                                initAllSpinner();
                                initDaySpinner();
                            }
                        }
                    });
                }
                break;
            case 10074: // 日荣誉榜
                final MineHonorBean dayRank = JsonUtils.fromJson((String) result, MineHonorBean.class);
                // A parsed response with resultCode 0 replaces the daily rows and refreshes the
                // header. Any other outcome clears the rows and shows the empty view.
                if (dayRank != null && dayRank.getResultCode() == 0) {
                    // The rows are taken before posting; the runnable copies them into dayHonors.
                    final List<MineHonorBean.ItemListBean.ListBean> dayRows = dayRank.getItemList().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dayHonors.size() > 0) {
                                dayHonors.clear();
                            }
                            dayHonors.addAll(dayRows);
                            showMeInfo(dayRank.getItemList().getMe());
                            // The empty view is attached only when the new list is empty.
                            // notifyDataSetChanged redraws in either case.
                            if (dayHonors.size() == 0) {
                                dayAdapter.setEmptyView(emptyDayView);
                            }
                            dayAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dayHonors.size() > 0) {
                                dayHonors.clear();
                            }
                            dayAdapter.setEmptyView(emptyDayView);
                            dayAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10073: // 全部榜
                final MineHonorBean allrank = JsonUtils.fromJson((String) result, MineHonorBean.class);
                // Same flow as the daily case, applied to allHonors and allAdapter.
                if (allrank != null && allrank.getResultCode() == 0) {
                    final List<MineHonorBean.ItemListBean.ListBean> allRows = allrank.getItemList().getList();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (allHonors.size() > 0) {
                                allHonors.clear();
                            }
                            allHonors.addAll(allRows);
                            showMeInfo(allrank.getItemList().getMe());
                            if (allHonors.size() == 0) {
                                allAdapter.setEmptyView(emptyAllView);
                            }
                            allAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (allHonors.size() > 0) {
                                allHonors.clear();
                            }
                            allAdapter.setEmptyView(emptyAllView);
                            allAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10082://荣誉榜统计表
                final HonorFigureBean honorFigureBean = JsonUtils.fromJson((String) result, HonorFigureBean.class);
                if (honorFigureBean != null && honorFigureBean.getResultCode() == 0) {
                    // maxValue and the reversed list are set on the calling thread before posting.
                    // The posted runnable copies the list into honorFigures and rebuilds the chart
                    // through initLineChart.
                    maxValue = honorFigureBean.getItemList().getMax();
                    Collections.reverse(honorFigureBean.getItemList().getList());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (honorFigures.size() > 0) {
                                honorFigures.clear();
                            }
                            honorFigures.addAll(honorFigureBean.getItemList().getList());
                            initLineChart();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int whichInterface, Object errorMsg) {
        // Only the daily and total rank requests have failure handling. A failed school-list or
        // chart request leaves the current views as they are.
        switch (whichInterface) {
            case 10074: // 日荣誉榜
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dayHonors.size() > 0) {
                            dayHonors.clear();
                        }
                        dayAdapter.setEmptyView(emptyDayView);
                        dayAdapter.notifyDataSetChanged();
                    }
                });

                break;
            case 10073: // 全部榜
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (allHonors.size() > 0) {
                            allHonors.clear();
                        }
                        allAdapter.setEmptyView(emptyAllView);
                        allAdapter.notifyDataSetChanged();
                    }
                });
                break;
        }
    }
}
