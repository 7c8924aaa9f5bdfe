/*
 * Shows one category of help requests as a paged list, lets the user filter it, open a request's
 * details and claim it. The category comes from the "type" intent extra. Requests go through
 * NeedhelpApi, and results come back to onSuccess2 or onFailure, keyed by an API code: 10019 is a
 * list page, 10057 is a detail and 10058 is a claim. Tapping an unexpired row stores selectedId
 * and fetches the detail, which opens ScalePopup. refresh() then claims selectedId. The fields
 * page, noMoreData and dataList tie the list request, the load-more callback and the response
 * handlers together.
 */
package com.syretro.student_service.fragment.help;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackMsgBean;
import com.syretro.student_service.bean.DemandBean;
import com.syretro.student_service.bean.HelpDetailsBean;
import com.syretro.student_service.widget.MenuPopup;
import com.syretro.student_service.widget.ScalePopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoader2;
import unnamed.InviteListener;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import unnamed.LogUtils;
import unnamed.NeedhelpApi;
import android.support.annotation.NonNull;
import unnamed.RefreshListener;
import unnamed.ResponseCallback;

/**
 * Implements the callback interfaces itself, so the presenter, both popups and the adapter's
 * load-more all call back into this one instance and share its fields.
 */
public class DemandListActivity extends BaseActivity implements ResponseCallback, InviteListener, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_select)
    TextView ivSelect;
    @BindView(R.id.rv_demand_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    /**
     * Set to this at the start of initView. Inflation, AppPrefs and the adapter's layout manager
     * read it afterwards, so it must be assigned first.
     */
    private Context context;
    private ScalePopup scalePopup;
    private MenuPopup menuPopup;

    private NeedhelpApi presenter;
    private DemandAdapter adapter;
    private View emptyView;
    /**
     * The same list instance is handed to DemandAdapter, so rows added here and rows added through
     * adapter.addData end up in one shared list.
     */
    private List<DemandBean.ItemListBean.ListBean> dataList = new ArrayList<>();//列表数据
    /**
     * Per-category counts from the first page of a response. updateNeedNum reads it by position
     * (type - 1), so it needs at least `type` entries.
     */
    private List<DemandBean.ItemListBean.TypelistBean> typeList = new ArrayList<>();//分类数据
    /**
     * Category 1 to 5. It picks the title and the count entry, and is sent as a string with every
     * list query. Defaults to 4 when the extra is absent.
     */
    private int type = 4;//顶部分类导航
    /**
     * The keyword, area, school and sortOrder filters are sent unchanged with every list query
     * until onInviteReceived replaces them.
     */
    private String keyword = "";
    private String area = "";    //区域
    private String school = "";    //学校
    private String sortOrder = "";    //排序
    /**
     * Id of the request last tapped; -1 means nothing has been tapped yet, in which case refresh()
     * sends no claim. It is not reset after a claim.
     */
    private int selectedId = -1;
    /**
     * Set true only when a page after the first comes back empty; onLoadMoreRequested then ends
     * loading instead of asking for another page.
     */
    private boolean noMoreData = false;
    /**
     * 1-based page number. It is incremented before a load-more request and decremented again if
     * that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Used both as the request size and in the modulo test in onLoadMoreRequested that guesses
     * whether more rows may exist.
     */
    private int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_demand_list;
    }

    @Override
    public void initView() {
        context = this;
        scalePopup = new ScalePopup(this);
        scalePopup.setOnButtonClickListener(this);
        // Inflated against the RecyclerView's parent so it gets layout params, but not attached.
        // It is only shown later through adapter.setEmptyView.
        emptyView = LayoutInflater.from(context).inflate(R.layout.view_data_empty, (ViewGroup) mRecyclerView.getParent(), false);
        presenter = new NeedhelpApi(this);
        // getInt falls back to 4 when the extras lack a "type" key.
        type = getIntent().getExtras().getInt("type", 4);

        // The first page is requested before initAdapter creates the adapter, which the 10019
        // handler uses. The first argument is the stored school id returned by getToken.
        presenter.queryNeedhelpList(getToken(), "" + type, keyword, area, school, sortOrder, "" + page, "" + pageSize, getLoginUserId());

        menuPopup = new MenuPopup(this);
        menuPopup.setListener(this);
        // Must run after type is read from the intent, since the title is chosen from it.
        setTitleByType();
        initAdapter();
    }

    /**
     * Maps category 1 to 5 to a fixed title. Any other value leaves the layout's title text
     * unchanged.
     */
    private void setTitleByType() {
        switch (type) {
            case 1:
                tvTitle.setText("万能帮帮");
                break;
            case 2:
                tvTitle.setText("计划提醒");
                break;
            case 3:
                tvTitle.setText("情感传递");
                break;
            case 4:
                tvTitle.setText("帮我跑腿");
                break;
            case 5:
                tvTitle.setText("见证未来");
                break;
        }
    }

    /**
     * Creates a new AppPrefs on each call and reads the stored user id. It is sent with list
     * queries and claims.
     */
    private String getLoginUserId() {
        return new AppPrefs(context).getUserId();//获取本地userid
    }


    private void initAdapter() {
        adapter = new DemandAdapter(R.layout.item_demand, dataList);
        // Binding load-more to mRecyclerView makes the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(2);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setAdapter(adapter);

        // An expired row (status "1", set by markExpired or by the server) only shows a toast.
        // Otherwise the detail is requested, and the 10057 response opens the popup; selectedId is
        // what a later claim sends.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//列表项点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataList.get(position).getNeedhelpStatus().equals("1")) {
                    ToastUtils.showShort("此需求已过期！");
                } else {
                    // When ClickGuard.isRepeatedClick returns true, the tap is ignored, so no
                    // detail request is sent and selectedId keeps its old value.
                    if (ClickGuard.isRepeatedClick()) {
                        return;
                    }
                    view.setClickable(true);

                    //查询需求详情
                    presenter.getNeedhelpDetail("" + dataList.get(position).getId());

                    //记录当前选中的需求id
                    selectedId = dataList.get(position).getId();
                }
            }
        });

        // Repeats the row-click logic for taps on the item_tv_rob label, including the expired
        // check and the repeated-click guard.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//列表子项点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_tv_rob:
                        if (dataList.get(position).getNeedhelpStatus().equals("1")) {
                            ToastUtils.showShort("此需求已过期！");
                        } else {
                            if (ClickGuard.isRepeatedClick()) {
                                return;
                            }
                            view.setClickable(true);

                            //查询需求详情
                            presenter.getNeedhelpDetail("" + dataList.get(position).getId());

                            //记录当前选中的需求id
                            selectedId = dataList.get(position).getId();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Shows the count for the current category. Category n reads typeList entry n - 1, so type 4
     * formats typeList.get(3).getCount() into help_num_format. It runs after every non-empty list
     * response, so later pages keep showing the counts loaded with page 1.
     */
    private void updateNeedNum() {
        switch (type) {
            case 1:
                tvNeedNum.setText("" + String.format(getResources().getString(R.string.help_num_format), typeList.get(0).getCount()));
                break;
            case 2:
                tvNeedNum.setText("" + String.format(getResources().getString(R.string.help_num_format), typeList.get(1).getCount()));
                break;
            case 3:
                tvNeedNum.setText("" + String.format(getResources().getString(R.string.help_num_format), typeList.get(2).getCount()));
                break;
            case 4:
                tvNeedNum.setText("" + String.format(getResources().getString(R.string.help_num_format), typeList.get(3).getCount()));
                break;
            case 5:
                tvNeedNum.setText("" + String.format(getResources().getString(R.string.help_num_format), typeList.get(4).getCount()));
                break;
        }
    }

    /**
     * Returns the stored school id, not a token. It is passed as the first argument of each list
     * query.
     */
    private String getToken() {
        return new AppPrefs(context).getSchoolId();//获取本地学校id
    }

    /**
     * Back closes the screen. Select shows MenuPopup as a drop-down under the tapped view; the
     * filter values it yields are applied by onInviteReceived.
     */
    @OnClick({R.id.iv_back, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_select:
                menuPopup.showAsDropDown(view);//菜单弹窗
                break;
        }
    }

    /**
     * 查询需求详情后显示popup
     */
    private void showDetailPopup(HelpDetailsBean.ItemListBean itemListBean) {
        // Chooses which of the popup's nine rows to show from the detail's needhelpType (the
        // category) and, for categories 1 and 4, its type (the subtype). This is the reverse of
        // bindItem, which reads the category from the list bean's getType. In each branch the
        // count of VISIBLE entries equals the count of titles and contents, in the same order. A
        // combination no branch matches shows no popup.
        if ("1".equals(itemListBean.getNeedhelpType().trim())) {//万能帮帮
            switch (itemListBean.getType().trim()) {
                case "1":
                    // Six rows: six VISIBLE flags, six titles and six values. The reward is turned
                    // into a string by concatenation, and the money gets the 元 suffix.
                    scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE});
                    scalePopup.setTitles(new String[]{"游戏ID：", "段位要求：", "开始时间：", "联系方式：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(itemListBean.getGame_id(), itemListBean.getNeedhelpContent(), itemListBean.getNeedhelpRemindertime(), itemListBean.getReceipt_phone(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "2":
                    // Carpool subtype: five rows, so the sixth through ninth rows are hidden.
                    scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE});
                    scalePopup.setTitles(new String[]{"地点：", "拼车时间：", "联系电话：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(itemListBean.getNeedhelpContent(), itemListBean.getNeedhelpRemindertime(), itemListBean.getReceipt_phone(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "3":
                    scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE});
                    scalePopup.setTitles(new String[]{"陪伴事项：", "联系电话：", "陪伴时间：", "结束时间：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(itemListBean.getNeedhelpContent(), itemListBean.getReceipt_phone(), itemListBean.getNeedhelpRemindertime(), itemListBean.getEd_time(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "4":
                    // Question subtype: only the description, reward and money, so three rows are
                    // visible.
                    scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                    scalePopup.setTitles(new String[]{"问题描述：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(itemListBean.getNeedhelpContent(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
                    scalePopup.show();
                    break;
            }
        } else if ("2".equals(itemListBean.getNeedhelpType().trim())) {//计划
            // Plan category: seven rows, adding the end time and the accompanying person from
            // getAccompany.
            scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE});
            scalePopup.setTitles(new String[]{"计划事项：", "联系电话：", "开始时间：", "结束时间：", "陪伴大使：", "打赏成长币：", "人民币："});
            scalePopup.setContents(itemListBean.getNeedhelpContent(), itemListBean.getReceipt_phone(), itemListBean.getNeedhelpRemindertime(), itemListBean.getEd_time(), itemListBean.getAccompany(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
            scalePopup.show();
        } else if ("3".equals(itemListBean.getNeedhelpType().trim())) {//情感
            // Emotion category: the second row shows getWitness_msg, and the fourth shows the
            // other party's phone, taken from getPickup_phone.
            scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE});
            scalePopup.setTitles(new String[]{"传递内容：", "要求说明：", "联系电话：", "对方电话：", "打赏成长币：", "人民币："});
            scalePopup.setContents(itemListBean.getNeedhelpContent(), itemListBean.getWitness_msg(), itemListBean.getReceipt_phone(), itemListBean.getPickup_phone(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
            scalePopup.show();
        } else if ("4".equals(itemListBean.getNeedhelpType().trim())) {//跑腿
            switch (itemListBean.getType().trim()) {
                case "1":
                    // Errand "fetch" subtype uses all nine rows. Its pickup phone and address come
                    // from the pickup fields.
                    scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE});
                    scalePopup.setTitles(new String[]{"收货电话：", "收货地址：", "取货电话：", "取货地址：", "物品类型：", "取货时间：", "备注留言：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(itemListBean.getReceipt_phone(), itemListBean.getReceipt_address(), itemListBean.getPickup_phone(), itemListBean.getPickup_address(), itemListBean.getGoods_type(), itemListBean.getNeedhelpRemindertime(), itemListBean.getNeedhelpContent(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "2":
                    // Same fields as the fetch subtype; only the titles change, so the pickup
                    // fields are labelled as the sender's details.
                    scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE});
                    scalePopup.setTitles(new String[]{"收货电话：", "收货地址：", "发货电话：", "发货地址：", "物品类型：", "送货时间：", "备注留言：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(itemListBean.getReceipt_phone(), itemListBean.getReceipt_address(), itemListBean.getPickup_phone(), itemListBean.getPickup_address(), itemListBean.getGoods_type(), itemListBean.getNeedhelpRemindertime(), itemListBean.getNeedhelpContent(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "3":
                    // Purchase subtype: the third row is the reminder time and the sixth is
                    // getGoods_money, not the time.
                    scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE});
                    scalePopup.setTitles(new String[]{"收货电话：", "收货地址：", "购买时间：", "购买地址：", "购买要求：", "商品价格：", "备注留言：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(itemListBean.getReceipt_phone(), itemListBean.getReceipt_address(), itemListBean.getNeedhelpRemindertime(), itemListBean.getPickup_address(), itemListBean.getGoods_type(), itemListBean.getGoods_money(), itemListBean.getNeedhelpContent(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
                    scalePopup.show();
                    break;
            }
        } else if ("5".equals(itemListBean.getNeedhelpType().trim())) {//未来
            // Future category: six rows, with getContact_information in the fourth.
            scalePopup.setItemVisibilities(new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE});
            scalePopup.setTitles(new String[]{"见证事项：", "备注说明：", "联系电话：", "QQ/微信：", "打赏成长币：", "人民币："});
            scalePopup.setContents(itemListBean.getNeedhelpContent(), itemListBean.getWitness_msg(), itemListBean.getReceipt_phone(), itemListBean.getContact_information(), itemListBean.getNeedhelpReward() + "", itemListBean.getMoney() + "元");
            scalePopup.show();
        }
    }

    /**
     * 根据当前时间戳数据是否过期并标记状态
     */
    private void markExpired(List<DemandBean.ItemListBean.ListBean> list) {
        // Any row whose getTimes() is earlier than System.currentTimeMillis() gets status "1", the
        // value the click handlers and bindItem treat as expired. It never clears a status. It
        // changes the same objects already placed in dataList, so the notifyDataSetChanged that
        // follows shows the change.
        long sysTime = System.currentTimeMillis();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTimes() < sysTime) {
                list.get(i).setNeedhelpStatus("1");
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtils.e("onLoadMoreRequested", adapter.getData().size());
        //根据返回数据的长度是否等于分页条数判定是否还有更多数据
        if (adapter.getData().size() % pageSize == 0) {
            //已经没有更多数据了
            if (noMoreData) {
                // A page after the first already came back empty, so no further request is sent.
                adapter.loadMoreEnd();
            } else {
                // Incremented before the request so the response handler sees page > 1 and
                // appends. onFailure undoes this.
                page++;
                // Later pages are requested with the current keyword, area, school and sort values.
                presenter.queryNeedhelpList(getToken(), "" + type, keyword, area, school, sortOrder, "" + page, "" + pageSize, getLoginUserId());
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Dispatches on the API code. Each result is a JSON string parsed with JsonUtils, and every UI
     * change is posted through runOnUiThread.
     */
    @Override
    public void onSuccess2(int apiType, Object result) {
        switch (apiType) {
            /***********需求-列表***********/
            case 10019:
                DemandBean demandBean = JsonUtils.fromJson((String) result, DemandBean.class);

                // Both resultCode 0 and a non-empty itemList are required. Only the first itemList
                // element is read, for both rows and category counts.
                if (demandBean.getResultCode() == 0 && CollectionUtils.isNotEmpty(demandBean.getItemList())) {

                    runOnUiThread(new Runnable() {//刷新UI界面
                        @Override
                        public void run() {
                            //第一页时清空原始数据
                            if (page == 1) {
                                if (dataList.size() > 0) {
                                    dataList.clear();
                                }

                                //第一页时初始化分类导航数据
                                typeList.clear();
                                typeList.addAll(demandBean.getItemList().get(0).getTypelist());

                                dataList.addAll(demandBean.getItemList().get(0).getList());

                                //判断本地当前时间戳数据是否过期
                                markExpired(demandBean.getItemList().get(0).getList());
                            }

                            // Page-1 rows were already placed in dataList before this runs. Later
                            // pages are appended here through addData. An empty later page sets
                            // noMoreData and ends loading.
                            if (page == 1) {
                                // Page 1 left no rows, so the inflated empty view is shown.
                                if (CollectionUtils.isEmpty(dataList)) {
                                    adapter.setEmptyView(emptyView);
                                }
                            } else {
                                if (CollectionUtils.isNotEmpty(demandBean.getItemList().get(0).getList())) {
                                    noMoreData = false;
                                    // addData appends to the shared dataList and notifies the
                                    // adapter. loadMoreComplete lets the next scroll to the end
                                    // trigger loading again.
                                    adapter.addData(demandBean.getItemList().get(0).getList());
                                    adapter.loadMoreComplete();

                                    //判断本地当前时间戳数据是否过期
                                    markExpired(demandBean.getItemList().get(0).getList());
                                } else {
                                    // An empty later page means the list is exhausted: noMoreData
                                    // makes later load-more calls end immediately.
                                    noMoreData = true;
                                    adapter.loadMoreEnd();
                                }
                            }

                            updateNeedNum();

                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // A rejected or empty page after the first puts the load-more footer in its
                    // failed state. Page 1 instead clears the rows and shows the empty view below.
                    if (page != 1) {
                        adapter.loadMoreFail();//加载更多失败
                    }

                    runOnUiThread(new Runnable() {//刷新UI界面
                        @Override
                        public void run() {
                            //第一页时清空原始数据
                            if (page == 1) {
                                if (dataList.size() > 0) {
                                    dataList.clear();
                                }
                                adapter.setEmptyView(emptyView);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;

            /***********需求-详情***********/
            case 10057:
                // A null parse result or a non-zero resultCode shows nothing. Otherwise the popup
                // is filled from the detail's item and shown.
                final HelpDetailsBean helpDetail = JsonUtils.fromJson((String) result, HelpDetailsBean.class);

                if (helpDetail != null && helpDetail.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //获取需求详情后显示popup
                            showDetailPopup(helpDetail.getItemList());
                        }
                    });
                }
                break;

            /***********需求-认领***********/
            case 10058:
                // Claim outcome by resultCode: 0 succeeded, 2 is the user's own request, 1 failed,
                // 3 expired. Each known code shows a toast and dismisses the popup. Any other code
                // does nothing.
                BackMsgBean backMsgBean = JsonUtils.fromJson((String) result, BackMsgBean.class);
                if (backMsgBean == null) {
                    return;
                }

                if (backMsgBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新列表页面为第一页
                            ToastUtils.showShort("认领成功！");
                            scalePopup.dismiss();

                            // Resetting to page 1 makes the reload replace the list rather than
                            // append, so the claimed request's new state appears.
                            page = 1;
                            presenter.queryNeedhelpList(getToken(), "" + type, keyword, area, school, sortOrder, "" + page, "" + pageSize, getLoginUserId());
                        }
                    });
                } else if (backMsgBean.getResultCode() == 2) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("不能认领自己的需求！");
                            scalePopup.dismiss();
                        }
                    });
                } else if (backMsgBean.getResultCode() == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("认领失败！");
                            scalePopup.dismiss();
                        }
                    });
                } else if (backMsgBean.getResultCode() == 3) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("此需求已过期，请选择其他需求！");
                            scalePopup.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int apiType, Object result) {
        switch (apiType) {
            case 10019:
                // A failed first page empties the list. A failed later page takes back the
                // increment from onLoadMoreRequested, so retrying asks for the same page number.
                if (page == 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dataList.size() > 0) {
                                dataList.clear();
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    page--;
                    adapter.loadMoreFail();//加载更多失败
                }

                break;
            case 10058:
                // A failed claim request shows a toast. The popup is dismissed on the UI thread
                // only if it is still open.
                ToastUtils.showShort("认领失败");
                if (scalePopup.isShowing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scalePopup.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Sends the claim for the last tapped request with the current user id. If no row has been
     * tapped since the screen opened, selectedId is -1 and nothing is sent.
     */
    @Override
    public void refresh() {
        //单击需求列表后认领
        if (selectedId != -1) {
            presenter.needhelpRelation(selectedId + "", getLoginUserId());
        }
    }

    /**
     * Replaces all four filters and goes back to page 1, so the response replaces the current
     * rows. The integral argument is not read.
     */
    @Override
    public void onInviteReceived(String key, String region, String sch, String order, int integral) {
        page = 1;
        keyword = key;
        area = region;
        school = sch;
        sortOrder = order;

        presenter.queryNeedhelpList(getToken(), "" + type, keyword, area, school, sortOrder, "" + page, "" + pageSize, getLoginUserId());
    }

    /**
     * Static nested class, so it holds no reference to the activity. It gets resources through the
     * base adapter's mContext.
     */
    static class DemandAdapter extends BaseQuickAdapter<DemandBean.ItemListBean.ListBean, BaseViewHolder> {

        public DemandAdapter(@LayoutRes int layoutResId, @NonNull List<DemandBean.ItemListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DemandBean.ItemListBean.ListBean demandInfo) {
            bindItem(helper, demandInfo);
        }

        /**
         * Fills one row. item_tv_rob shows a grey "expired" label for status "1". Otherwise it
         * shows a blue label naming the subtype, chosen first by getType (category) and then by
         * getNeedhelpType (subtype). For example, type "4" with needhelpType "3" gives 帮我买.
         */
        protected void bindItem(BaseViewHolder helper, DemandBean.ItemListBean.ListBean demandInfo) {
            helper.setText(R.id.item_pick_name, demandInfo.getName());
            helper.setText(R.id.item_tv_school, demandInfo.getSchool());
            helper.setText(R.id.item_tv_content, demandInfo.getContent());
            helper.setText(R.id.item_tv_czb, demandInfo.getNeedhelpReward() + "成长币");
            helper.setText(R.id.item_tv_date, demandInfo.getNeedhelpTime());
            // The status is trimmed before comparing, so " 1" also counts as expired here. The
            // click handlers compare without trimming.
            if (demandInfo.getNeedhelpStatus().trim().equals("1")) {
                helper.setTextColor(R.id.item_tv_rob, mContext.getResources().getColor(R.color.font_gray_37c));
                helper.setBackgroundRes(R.id.item_tv_rob, R.drawable.text_square_stroke_gray);
                helper.setText(R.id.item_tv_rob, "已 过 期");
            } else {
                helper.setTextColor(R.id.item_tv_rob, mContext.getResources().getColor(R.color.font_blue_00a));
                helper.setBackgroundRes(R.id.item_tv_rob, R.drawable.text_square_stroke_blue);

                // getType is compared untrimmed, while getNeedhelpType is trimmed in each check
                // below.
                if ("1".equals(demandInfo.getType())) {//万能帮帮
                    if (demandInfo.getNeedhelpType().trim().equals("1")) {
                        helper.setText(R.id.item_tv_rob, "手游开黑");
                    } else if (demandInfo.getNeedhelpType().trim().equals("2")) {
                        helper.setText(R.id.item_tv_rob, "校园评车");
                    } else if (demandInfo.getNeedhelpType().trim().equals("3")) {
                        helper.setText(R.id.item_tv_rob, "陪  伴");
                    } else if (demandInfo.getNeedhelpType().trim().equals("4")) {
                        helper.setText(R.id.item_tv_rob, "问  答");
                    }
                } else if ("2".equals(demandInfo.getType())) {//计划
                    if (demandInfo.getNeedhelpType().trim().equals("1")) {
                        helper.setText(R.id.item_tv_rob, "学习计划");
                    } else if (demandInfo.getNeedhelpType().trim().equals("2")) {
                        helper.setText(R.id.item_tv_rob, "工作计划");
                    } else if (demandInfo.getNeedhelpType().trim().equals("3")) {
                        helper.setText(R.id.item_tv_rob, "出行计划");
                    } else if (demandInfo.getNeedhelpType().trim().equals("4")) {
                        helper.setText(R.id.item_tv_rob, "健身计划");
                    }
                } else if ("3".equals(demandInfo.getType())) {//情感
                    if (demandInfo.getNeedhelpType().trim().equals("1")) {
                        helper.setText(R.id.item_tv_rob, "我想对你说");
                    } else if (demandInfo.getNeedhelpType().trim().equals("2")) {
                        helper.setText(R.id.item_tv_rob, "爱  情");
                    } else if (demandInfo.getNeedhelpType().trim().equals("3")) {
                        helper.setText(R.id.item_tv_rob, "师生情");
                    } else if (demandInfo.getNeedhelpType().trim().equals("4")) {
                        helper.setText(R.id.item_tv_rob, "友  情");
                    } else if (demandInfo.getNeedhelpType().trim().equals("5")) {
                        helper.setText(R.id.item_tv_rob, "节日祝福");
                    }
                } else if ("4".equals(demandInfo.getType())) {//跑腿
                    if (demandInfo.getNeedhelpType().trim().equals("1")) {
                        helper.setText(R.id.item_tv_rob, "帮我取");
                    } else if (demandInfo.getNeedhelpType().trim().equals("2")) {
                        helper.setText(R.id.item_tv_rob, "帮我送");
                    } else if (demandInfo.getNeedhelpType().trim().equals("3")) {
                        helper.setText(R.id.item_tv_rob, "帮我买");
                    }
                } else if ("5".equals(demandInfo.getType())) {//未来
                    if (demandInfo.getNeedhelpType().trim().equals("1")) {
                        helper.setText(R.id.item_tv_rob, "我的未来");
                    } else if (demandInfo.getNeedhelpType().trim().equals("2")) {
                        helper.setText(R.id.item_tv_rob, "恋爱见证");
                    } else if (demandInfo.getNeedhelpType().trim().equals("3")) {
                        helper.setText(R.id.item_tv_rob, "挚友见证");
                    }
                }
            }
            // An empty money value shows "0.0" through money_format. Otherwise the value is turned
            // into a string and formatted the same way.
            if (CollectionUtils.isEmpty(demandInfo.getMoney())) {
                helper.setText(R.id.item_tv_money, String.format(mContext.getResources().getString(R.string.money_format), "0.0"));
            } else {
                helper.setText(R.id.item_tv_money, String.format(mContext.getResources().getString(R.string.money_format), demandInfo.getMoney() + ""));
            }

            // Loads the row photo center-cropped into item_iv_img, skipping the memory cache, with
            // errorholder_mini as the placeholder.
            ImageLoader2.with(mContext)
                    .load(demandInfo.getPhoto())
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.mipmap.errorholder_mini)
                    .into((ImageView) helper.getView(R.id.item_iv_img));

            // Sex value 1 selects p001_10. Every other value, including 0, selects p001_11.
            if (demandInfo.getSex() == 1) {
                helper.setImageResource(R.id.item_iv_sex, R.mipmap.p001_10);
            } else {
                helper.setImageResource(R.id.item_iv_sex, R.mipmap.p001_11);
            }
        }
    }
}
