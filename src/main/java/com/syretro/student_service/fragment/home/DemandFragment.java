/*
 * Shows a paged list of help demands for the user's school, a five-cell category grid and a detail
 * popup for a chosen demand, and lets the user claim that demand. initView builds the popups, the
 * presenter and both adapters. onResume, load-more, the filter callback and a successful claim all
 * call queryNeedhelpList, whose response is handled in onSuccess2 and refills demandItems, the
 * list the RecyclerView adapter is built over. Tapping a row requests its detail and records
 * selectedDemandId; the detail response opens ScalePopup, and refresh then sends the claim for
 * that id. pageIndex, noMorePages and hasVipAccess are shared by these paths and decide whether a
 * response replaces or appends rows and whether the grid and toolbar buttons react.
 */
package com.syretro.student_service.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BackMsgBean;
import com.syretro.student_service.bean.DemandBean;
import com.syretro.student_service.bean.GridHomeModel;
import com.syretro.student_service.bean.HelpDetailsBean;
import com.syretro.student_service.fragment.help.DemandListActivity;
import com.syretro.student_service.fragment.help.DemandTypeActivity;
import com.syretro.student_service.widget.MenuPopup;
import com.syretro.student_service.widget.ScalePopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoader2;
import unnamed.InviteListener;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import unnamed.LogUtils;
import unnamed.NeedhelpApi;
import android.support.annotation.Nullable;
import unnamed.RefreshListener;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

/**
 * 需求帮
 */

public class DemandFragment extends BaseFragment implements ResponseCallback,
        InviteListener, RefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_select)
    TextView ivSelect;
    @BindView(R.id.iv_add_new)
    TextView ivAddNew;
    @BindView(R.id.tv_need_num)
    TextView tvNeedNum;
    @BindView(R.id.gv_column)
    GridView gvColumn;
    @BindView(R.id.rv_demand)
    RecyclerView rvDemand;

    /**
     * Page numbers start at 1. Every path that restarts the list sets pageIndex back to this
     * value, and the response handlers compare against it to choose between replacing and
     * appending rows.
     */
    public static final int FIRST_PAGE = 1;
    private DemandAdapter adapter = null;
    /**
     * Parallel to icons: entry i of each array forms grid cell i, so both arrays must keep the
     * same order and icons must be at least as long as titles.
     */
    private String[] titles = {"计划提醒", "帮我跑腿", "情感传递", "万能帮帮", "见证未来"};
    private int[] icons = {R.mipmap.xqb_icon6, R.mipmap.xqb_icon7, R.mipmap.xqb_icon8,
            R.mipmap.xqb_icon9, R.mipmap.xqb_icon10};
    /**
     * Backing list handed to DemandAdapter. Responses clear and refill it on the UI thread before
     * calling notifyDataSetChanged, and the click handlers index it by adapter position.
     */
    private List<DemandBean.ItemListBean.ListBean> demandItems = new ArrayList<>();
    private List<DemandBean.ItemListBean.TypelistBean> typeItems = new ArrayList<>();
    /**
     * Filters saved by onInviteReceived and reused when the list is reloaded after a successful
     * claim.
     */
    private String searchKeyword = "";
    private String searchSchool = "", searchCity = "", searchArea = "";
    /**
     * Set from each usable list response: true when entry 0 of the item list reports getIntegral()
     * above zero. While false, grid taps and the select and add buttons do nothing.
     */
    private boolean hasVipAccess = false;
    /**
     * Set when a later page comes back empty, so the next load-more request ends paging instead of
     * fetching again. A non-empty later page clears it.
     */
    private boolean noMorePages = false;
    private ScalePopup scalePopup;
    private NeedhelpApi demandPresenter;
    /**
     * Id of the demand whose detail was last requested. The value -1 means none yet, and refresh
     * sends no claim while it stays -1.
     */
    private int selectedDemandId = -1;
    private MenuPopup menuPopup;
    private View emptyView, unlookView;
    /**
     * Category sent to DemandListActivity under the "type" key. Grid taps overwrite it, so it
     * holds the last chosen category.
     */
    private int demandType = 2;

    /**
     * Page currently requested. onLoadMoreRequested increments it before sending, so any response
     * that arrives while it is above FIRST_PAGE is treated as a load-more.
     */
    private int pageIndex = FIRST_PAGE;
    /**
     * Rows per page. onLoadMoreRequested also uses it to tell whether the last page was full.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_demand;
    }

    /**
     * Wires the view in a fixed order. The popups and presenter must exist before initGridColumns
     * and initDemandList attach listeners that use them. demandPresenter becomes non-null here,
     * which is what lets onResume start loading.
     */
    @Override
    protected void initView(View rootView) {
        // 初始化弹层
        scalePopup = new ScalePopup(getActivity());
        scalePopup.setOnButtonClickListener(this);
        // 初始默认view
        emptyView = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_data_empty, (ViewGroup) rvDemand.getParent(), false);
        unlookView = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_data_unlook, (ViewGroup) rvDemand.getParent(), false);
        demandPresenter = new NeedhelpApi(this);
        // The toolbar title shows the stored school name.
        tvTitle.setText(new UserPrefs(getActivity()).getSchoolName());
        menuPopup = new MenuPopup(getActivity());
        menuPopup.setListener(this);
        initGridColumns();
        initDemandList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is null until initView has run. This reload starts from the first page with
        // blank filters, not the saved search fields.
        if(demandPresenter != null) {
            pageIndex = FIRST_PAGE;
            demandPresenter.queryNeedhelpList(getUserId(), "", "", "", "", "",
                    pageIndex + "", pageSize + "", getToken());
        }
    }

    /**
     * Builds one GridHomeModel per title, using the icon at the same index, and hands the list to
     * GridHomeAdapter. Taps are ignored until hasVipAccess is set, and also whenever ClickGuard
     * reports a repeated click.
     */
    private void initGridColumns() {
        List<GridHomeModel> list = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            GridHomeModel model = new GridHomeModel();
            model.setPic(icons[i]);
            model.setTitle(titles[i]);
            list.add(model);
        }
        gvColumn.setAdapter(new GridHomeAdapter(list));
        gvColumn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(hasVipAccess && !ClickGuard.isRepeatedClick()) {
                    // Grid position maps to a category code that is not simply the position plus
                    // one: 0→2, 1→4, 2→3, 3→1, 4→5. For example, tapping the second cell (position
                    // 1) sends type 4, the same code that showDetailPopup handles with the
                    // take/send/buy layouts.
                    switch(i) {
                        case 0:
                            demandType = 2;
                            break;
                        case 1:
                            demandType = 4;
                            break;
                        case 2:
                            demandType = 3;
                            break;
                        case 3:
                            demandType = 1;
                            break;
                        case 4:
                            demandType = 5;
                            break;
                    }
                    // The chosen code travels to the next screen as an int extra named "type".
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", demandType);
                    DemandFragment.this.startActivity(new Intent(getActivity(),
                            DemandListActivity.class).putExtras(bundle));
                }
            }
        });
    }

    /**
     * Returns the stored school id, which is the first argument of every queryNeedhelpList call
     * here.
     */
    private String getUserId() {
        return new UserPrefs(getActivity()).getSchoolId();
    }

    /**
     * Returns UserPrefs.getUserId(). Callers pass it as the last argument of queryNeedhelpList and
     * as the second argument of needhelpRelation.
     */
    private String getToken() {
        return new UserPrefs(getActivity()).getUserId();
    }

    /**
     * Sets up the RecyclerView with a vertical LinearLayoutManager, a divider decoration and a
     * DemandAdapter over demandItems, with this fragment as the load-more listener. A row tap and
     * a tap on its item_tv_rob child lead to the same action.
     */
    private void initDemandList() {
        adapter = new DemandAdapter(R.layout.item_demand, demandItems);
        adapter.setOnLoadMoreListener(this, rvDemand);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDemand.setLayoutManager(manager);
        // The 1 passed here equals DividerItemDecoration.VERTICAL, which draws a divider between
        // stacked rows.
        rvDemand.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        rvDemand.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A row with status "1" (set by markExpiredDemands or sent by the server) only
                // shows a toast. Any other row requests its detail by id and stores that id in
                // selectedDemandId, so the later claim in refresh targets this row.
                if(demandItems.get(i).getNeedhelpStatus().equals("1")){
                    ToastUtils.showShort("此需求已过期！");
                } else if (!ClickGuard.isRepeatedClick()) {
                    view.setClickable(true);
                    demandPresenter.getNeedhelpDetail(demandItems.get(i).getId() + "");
                    selectedDemandId = demandItems.get(i).getId();
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only item_tv_rob is handled. It repeats the row-click logic, so tapping the
                // label behaves like tapping the row.
                switch(view.getId()) {
                    case R.id.item_tv_rob:
                        if (demandItems.get(i).getNeedhelpStatus().equals("1")) {
                            ToastUtils.showShort("此需求已过期！");
                        } else if (!ClickGuard.isRepeatedClick()) {
                            view.setClickable(true);
                            demandPresenter.getNeedhelpDetail(demandItems.get(i).getId() + "");
                            selectedDemandId = demandItems.get(i).getId();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 将已过期的需求标记为过期状态
     */
    private void markExpiredDemands(List<DemandBean.ItemListBean.ListBean> listBeanList) {
        // Compares each row's getTimes() with the current System.currentTimeMillis() value and
        // overwrites the status with "1" when the row's time is earlier. For example, a row with
        // times 1000 checked when now is 5000 becomes "1" and is drawn as expired. Rows whose time
        // is not earlier keep their server status, and the list is changed in place.
        long currentTime = System.currentTimeMillis();
        LogUtils.error("setDataFormat", currentTime);
        for (int i = 0; i < listBeanList.size(); i++) {
            if (listBeanList.get(i).getTimes() < currentTime) {
                listBeanList.get(i).setNeedhelpStatus("1");
            }
        }
    }

    /**
     * Fills ScalePopup from a detail response: getNeedhelpType() picks the category, and for
     * categories "1" and "4" getType() then picks a sub-layout. Each branch passes nine visibility
     * flags, one per popup row, followed by titles and contents in matching order. The number of
     * VISIBLE flags equals the number of titles and of content values in each branch. For example,
     * the question branch shows three rows: the description, the reward coins and the money with a
     * "元" suffix. A category or sub-type not listed shows no popup.
     */
    private void showDetailPopup(HelpDetailsBean.ItemListBean item) {
        // The literal is placed first in each comparison, so a null category matches no branch
        // instead of throwing.
        if ("1".equals(item.getNeedhelpType())) {
            // 1-手游开黑 2-校园评车 3-陪伴 4-问答
            switch(item.getType()) {
                case "1":
                    scalePopup.setItemVisibilities(new int[]
                            {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                        View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE});
                    scalePopup.setTitles(new String[]{"游戏ID：", "段位要求：", "开始时间：",
                            "联系方式：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(item.getGame_id(), item.getNeedhelpContent(),
                            item.getNeedhelpRemindertime(), item.getReceipt_phone(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "2":
                    scalePopup.setItemVisibilities(new int[]
                            {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE});
                    scalePopup.setTitles(new String[]{"地点：", "拼车时间：",
                            "联系电话：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(item.getNeedhelpContent(),
                            item.getNeedhelpRemindertime(), item.getReceipt_phone(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "3":
                    scalePopup.setItemVisibilities(new int[]
                            {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE});
                    scalePopup.setTitles(new String[]{"陪伴事项：", "联系电话：", "陪伴时间：",
                            "结束时间：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(item.getNeedhelpContent(), item.getReceipt_phone(),
                            item.getNeedhelpRemindertime(), item.getEd_time(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "4":
                    scalePopup.setItemVisibilities(new int[]
                            {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE,
                            View.GONE, View.GONE, View.GONE, View.GONE, View.GONE});
                    scalePopup.setTitles(new String[]{"问题描述：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(item.getNeedhelpContent(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元");
                    scalePopup.show();
                    break;
            }
        } else if ("2".equals(item.getNeedhelpType())) {
            // 计划：学习、工作、出行、健身
            scalePopup.setItemVisibilities(new int[]
                    {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                    View.VISIBLE, View.VISIBLE, View.VISIBLE,View.GONE, View.GONE});
            scalePopup.setTitles(new String[]{"计划事项：", "联系电话：",
                    "开始时间：", "结束时间：", "陪伴大使：", "打赏成长币：", "人民币："});
            scalePopup.setContents(item.getNeedhelpContent(),
                    item.getReceipt_phone(), item.getNeedhelpRemindertime(),
                    item.getEd_time(), item.getAccompany(), item.getNeedhelpReward() + "",
                    item.getMoney() + "元");
            scalePopup.show();
        } else if ("3".equals(item.getNeedhelpType())) {
            // 传递：情感
            scalePopup.setItemVisibilities(new int[]
                    {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                    View.VISIBLE, View.VISIBLE, View.GONE,View.GONE, View.GONE});
            scalePopup.setTitles(new String[]{"传递内容：", "要求说明：",
                    "联系电话：", "对方电话：", "打赏成长币：", "人民币："});
            scalePopup.setContents(item.getNeedhelpContent(), item.getWitness_msg(),
                    item.getReceipt_phone(), item.getPickup_phone(),
                    item.getNeedhelpReward() + "", item.getMoney() + "元");
            scalePopup.show();
        } else if ("4".equals(item.getNeedhelpType())) {
            // 取--1,送--2,买--3
            switch(item.getType()) {
                // All three errand sub-types fill all nine rows. The buy branch reuses the
                // pickup_address and goods_type fields for purchase place and requirement, and it
                // adds goods_money.
                case "1":
                    scalePopup.setItemVisibilities(new int[]
                            {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE});
                    scalePopup.setTitles(new String[]{"收货电话：", "收货地址：", "取货电话：",
                            "取货地址：", "物品类型：", "取货时间：", "备注留言：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(item.getReceipt_phone(), item.getReceipt_address(),
                            item.getPickup_phone(), item.getPickup_address(), item.getGoods_type(),
                            item.getNeedhelpRemindertime(), item.getNeedhelpContent(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "2":
                    scalePopup.setItemVisibilities(new int[]
                            {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE});
                    scalePopup.setTitles(new String[]{"收货电话：", "收货地址：", "发货电话：",
                            "发货地址：", "物品类型：", "送货时间：", "备注留言：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(item.getReceipt_phone(), item.getReceipt_address(),
                            item.getPickup_phone(), item.getPickup_address(), item.getGoods_type(),
                            item.getNeedhelpRemindertime(), item.getNeedhelpContent(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元");
                    scalePopup.show();
                    break;
                case "3":
                    scalePopup.setItemVisibilities(new int[]
                            {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                            View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE});
                    scalePopup.setTitles(new String[]{"收货电话：", "收货地址：", "购买时间：",
                            "购买地址：", "购买要求：", "商品价格：", "备注留言：", "打赏成长币：", "人民币："});
                    scalePopup.setContents(item.getReceipt_phone(), item.getReceipt_address(),
                            item.getNeedhelpRemindertime(), item.getPickup_address(),
                            item.getGoods_type(), item.getGoods_money(), item.getNeedhelpContent(),
                            item.getNeedhelpReward() + "", item.getMoney() + "元");
                    scalePopup.show();
                    break;
            }
        } else if ("5".equals(item.getNeedhelpType())) {
            // 见证：1-我的未来 2-恋爱见证 3-挚友见证
            scalePopup.setItemVisibilities(new int[]
                    {View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE,
                    View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE});
            scalePopup.setTitles(new String[]{"见证事项：", "备注说明：", "联系电话：",
                    "QQ/微信：", "打赏成长币：", "人民币："});
            scalePopup.setContents(item.getNeedhelpContent(), item.getWitness_msg(),
                    item.getReceipt_phone(), item.getContact_information(),
                    item.getNeedhelpReward() + "", item.getMoney() + "元");
            scalePopup.show();
        }
    }

    /**
     * BaseAdapter over a fixed list of GridHomeModel; each item id is simply its position.
     */
    static class GridHomeAdapter extends BaseAdapter {
        private List<GridHomeModel> items;

        public GridHomeAdapter(List<GridHomeModel> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new cell is inflated on every call and the incoming view is not reused. Each cell
            // therefore shows only the icon and title at its own index.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_home,
                    viewGroup, false);
            ((ImageView)view.findViewById(R.id.item_iv_img)).setImageResource(items.get(i).getPic());
            ((TextView)view.findViewById(R.id.item_tv_title)).setText(items.get(i).getTitle());
            return view;
        }
    }

    /**
     * BRVAH adapter whose convert delegates to bindItem. It binds the list passed to its
     * constructor, which here is demandItems.
     */
    static class DemandAdapter extends BaseQuickAdapter<DemandBean.ItemListBean.ListBean, BaseViewHolder> {

        public DemandAdapter(@LayoutRes int layoutResId,
                             @Nullable List<DemandBean.ItemListBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DemandBean.ItemListBean.ListBean item) {
            bindItem(baseViewHolder, item);
        }

        /**
         * Status "1" overrides everything: the item_tv_rob label turns gray and reads as expired.
         * Otherwise the label is blue and names the sub-category, chosen by getType() first and
         * getNeedhelpType() second. For example, type "4" with needhelp type "2" reads 帮我送. This
         * is the reverse of showDetailPopup, which branches on getNeedhelpType() first.
         */
        protected void bindItem(BaseViewHolder holder, DemandBean.ItemListBean.ListBean item) {
            holder.setText(R.id.item_pick_name, item.getName());
            holder.setText(R.id.item_tv_school, item.getSchool());
            holder.setText(R.id.item_tv_content, item.getContent());
            holder.setText(R.id.item_tv_czb, item.getNeedhelpReward() + "成长币");
            holder.setText(R.id.item_tv_date, item.getNeedhelpTime());
            if (item.getNeedhelpStatus().equals("1")) {
                holder.setTextColor(R.id.item_tv_rob, mContext.getResources().getColor(R.color.font_gray_37c));
                holder.setBackgroundRes(R.id.item_tv_rob, R.drawable.text_square_stroke_gray);
                holder.setText(R.id.item_tv_rob, "已 过 期");
            } else {    // 对应5种需求帮
                holder.setTextColor(R.id.item_tv_rob, mContext.getResources().getColor(R.color.font_blue_00a));
                holder.setBackgroundRes(R.id.item_tv_rob, R.drawable.text_square_stroke_blue);
                if ("1".equals(item.getType())) {
                    if (item.getNeedhelpType().equals("1")) {
                        holder.setText(R.id.item_tv_rob, "手游开黑");
                    } else if (item.getNeedhelpType().equals("2")) {
                        holder.setText(R.id.item_tv_rob, "校园评车");
                    } else if (item.getNeedhelpType().equals("3")) {
                        holder.setText(R.id.item_tv_rob, "陪  伴");
                    } else if (item.getNeedhelpType().equals("4")) {
                        holder.setText(R.id.item_tv_rob, "问  答");
                    }
                } else if ("2".equals(item.getType())) {
                    if (item.getNeedhelpType().equals("1")) {
                        holder.setText(R.id.item_tv_rob, "学习计划");
                    } else if (item.getNeedhelpType().equals("2")) {
                        holder.setText(R.id.item_tv_rob, "工作计划");
                    } else if (item.getNeedhelpType().equals("3")) {
                        holder.setText(R.id.item_tv_rob, "出行计划");
                    } else if (item.getNeedhelpType().equals("4")) {
                        holder.setText(R.id.item_tv_rob, "健身计划");
                    }
                } else if ("3".equals(item.getType())) {
                    if (item.getNeedhelpType().equals("1")) {
                        holder.setText(R.id.item_tv_rob, "我想对你说");
                    } else if (item.getNeedhelpType().equals("2")) {
                        holder.setText(R.id.item_tv_rob, "爱  情");
                    } else if (item.getNeedhelpType().equals("3")) {
                        holder.setText(R.id.item_tv_rob, "师生情");
                    } else if (item.getNeedhelpType().equals("4")) {
                        holder.setText(R.id.item_tv_rob, "友  情");
                    } else if (item.getNeedhelpType().equals("5")) {
                        holder.setText(R.id.item_tv_rob, "节日祝福");
                    }
                } else if ("4".equals(item.getType())) {
                    if (item.getNeedhelpType().equals("1")) {
                        holder.setText(R.id.item_tv_rob, "帮我取");
                    } else if (item.getNeedhelpType().equals("2")) {
                        holder.setText(R.id.item_tv_rob, "帮我送");
                    } else if (item.getNeedhelpType().equals("3")) {
                        holder.setText(R.id.item_tv_rob, "帮我买");
                    }
                } else if ("5".equals(item.getType())) {
                    if (item.getNeedhelpType().equals("1")) {
                        holder.setText(R.id.item_tv_rob, "我的未来");
                    } else if (item.getNeedhelpType().equals("2")) {
                        holder.setText(R.id.item_tv_rob, "恋爱见证");
                    } else if (item.getNeedhelpType().equals("3")) {
                        holder.setText(R.id.item_tv_rob, "挚友见证");
                    }
                }
            }
            // An empty money value still fills the money_format template, with "0.0" in place of
            // the amount. Otherwise the raw value is inserted as a string.
            if(CollectionUtils.isEmpty(item.getMoney())) {
                holder.setText(R.id.item_tv_money, String.format(mContext.getResources().
                        getString(R.string.money_format), "0.0"));
            } else {
                holder.setText(R.id.item_tv_money, String.format(mContext.getResources().
                        getString(R.string.money_format), item.getMoney() + ""));
            }
            // 加载头像
            ImageLoader2.with(mContext).load(item.getPhoto())
                    .skipMemoryCache(true).centerCrop()
                    .error(R.mipmap.errorholder_mini)
                    .into((ImageView) holder.getView(R.id.item_iv_img));
            // getSex() equal to 1 picks p001_10. Any other value, including 0, picks p001_11.
            if(item.getSex() == 1) {
                holder.setImageResource(R.id.item_iv_sex, R.mipmap.p001_10);
            } else {
                holder.setImageResource(R.id.item_iv_sex, R.mipmap.p001_11);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both toolbar actions stay locked until a list response grants hasVipAccess. The select
     * button drops the filter menu below itself, and the add button opens DemandTypeActivity.
     */
    @OnClick({R.id.iv_select, R.id.iv_add_new})
    public void onViewClicked(View view) {
        if(hasVipAccess && !ClickGuard.isRepeatedClick()) {
            switch (view.getId()) {
                case R.id.iv_select:
                    menuPopup.showAsDropDown(view);
                    break;
                case R.id.iv_add_new:
                    DemandFragment.this.startActivity(new Intent(getActivity(),
                            DemandTypeActivity.class));
                    break;
            }
        }
    }

    /*设置适配器加载数据*/
    @Override
    public void onLoadMoreRequested() {
        // A full last page is taken to mean more rows may follow. With pageSize 10, 20 loaded rows
        // give 20 % 10 == 0, so page 3 is requested as pageIndex goes from 2 to 3. 15 loaded rows
        // leave a remainder of 5, so paging ends. An empty list also passes this check.
        if(adapter.getData().size() % pageSize == 0) {
            if(noMorePages) {
                adapter.loadMoreEnd();
            } else {
                // pageIndex moves before the request, so the response handlers see a value above
                // FIRST_PAGE and append or fail the load-more instead of replacing the list. The
                // next page is requested with blank search fields.
                pageIndex++;
                demandPresenter.queryNeedhelpList(getUserId(), "", "", "", "", "",
                        pageIndex + "", pageSize + "", getToken());
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Dispatches presenter responses by result code. Under 10019 the payload is parsed as
     * DemandBean, under 10057 as HelpDetailsBean and under 10058 as BackMsgBean. Nothing runs once
     * the fragment has no host activity, and list and popup updates are posted through
     * runOnUiThread on that activity.
     */
    @Override
    public void onSuccess2(int resultCode, Object object) {
        final Activity host = getActivity();
        if (host == null) return;
        switch(resultCode) {
            case 10019:
                final DemandBean demandBean = JsonUtils.fromJson((String) object, DemandBean.class);
                // A response counts as usable only with resultCode 0 and a non-empty item list.
                // Entry 0 holds the rows, the type list and getIntegral(), and the access branch
                // below also reads getTotal_count() from entry 1.
                if(demandBean.getResultCode() == 0 &&
                        CollectionUtils.isNotEmpty(demandBean.getItemList())) {
                    final List<DemandBean.ItemListBean.ListBean> rows = new ArrayList<>();
                    final List<DemandBean.ItemListBean.TypelistBean> types = new ArrayList<>();
                    // Rows and types are copied into local lists before posting. Only first pages
                    // fill these lists, rows are kept only when getIntegral() is above zero, and
                    // kept rows are marked expired before display.
                    if(pageIndex == FIRST_PAGE) {
                        types.addAll(demandBean.getItemList().get(0).getTypelist());
                        if(demandBean.getItemList().get(0).getIntegral() > 0) { // 开通vip
                            rows.addAll(demandBean.getItemList().get(0).getList());
                            markExpiredDemands(rows);
                        }
                    }
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A first page replaces demandItems and typeItems and shows emptyView
                            // when no rows remain. A later page appends with addData instead and
                            // leaves the local lists unused.
                            if(pageIndex == FIRST_PAGE) {
                                if(demandItems.size() > 0) demandItems.clear();
                                if(typeItems.size() > 0) typeItems.clear();
                                typeItems.addAll(types);
                                demandItems.addAll(rows);
                                // 设置空界面
                                if (CollectionUtils.isEmpty(demandItems)) {
                                    adapter.setEmptyView(emptyView);
                                }
                            } else {    // 加载更多
                                if (CollectionUtils.isNotEmpty(demandBean.getItemList().get(0).getList())) {
                                    noMorePages = false;
                                    adapter.addData(demandBean.getItemList().get(0).getList());
                                    // Marking runs after addData. The notifyDataSetChanged at the
                                    // end of this runnable redraws the rows.
                                    markExpiredDemands(demandBean.getItemList().get(0).getList());
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty later page ends paging, and later
                                    // onLoadMoreRequested calls see noMorePages.
                                    noMorePages = true;
                                    adapter.loadMoreEnd();
                                }
                            }
                            // Checked for every page. When getIntegral() is above zero, access is
                            // granted and tvNeedNum shows entry 1's total count. Otherwise the
                            // rows are cleared and unlookView replaces the empty view, so a user
                            // without access sees the locked state even after an appended page.
                            if(demandBean.getItemList().get(0).getIntegral() > 0) {     // 开通vip
                                hasVipAccess = true;
                                tvNeedNum.setText(String.format(getResources().getString(R.string.help_num_format),
                                        demandBean.getItemList().get(1).getTotal_count() + ""));
                            } else {
                                hasVipAccess = false;
                                demandItems.clear();
                                adapter.setEmptyView(unlookView);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // A rejected later page marks the load-more as failed. A rejected first page
                    // empties the list and shows emptyView.
                    if(pageIndex != FIRST_PAGE) {
                        adapter.loadMoreFail();
                    }
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(pageIndex == FIRST_PAGE) {
                                if(demandItems.size() > 0) demandItems.clear();
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10057:
                final HelpDetailsBean detailBean = JsonUtils.fromJson((String) object,
                        HelpDetailsBean.class);
                // The detail popup opens only for a parsed response with resultCode 0 and an item.
                // Anything else shows a failure toast.
                if (detailBean != null && detailBean.getResultCode() == 0 &&
                        detailBean.getItemList() != null) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDetailPopup(detailBean.getItemList());
                        }
                    });
                } else {
                    ToastUtils.showShort("数据获取失败！");
                }
                break;
            case 10058:
                // For a claim outcome, code 0 shows the custom toast, closes the popup and reloads
                // page 1 with the saved search fields. Codes 2 and 3 show their own messages (own
                // demand, expired demand), and any other code shows a generic failure; each of
                // these also closes the popup. A null parse does nothing.
                BackMsgBean bean = JsonUtils.fromJson((String) object, BackMsgBean.class);
                if(bean != null) {
                    if (bean.getResultCode() == 0) {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showCustomShort(R.layout.toast_help);
                                scalePopup.dismiss();
                                // 重新刷新需求列表
                                pageIndex = FIRST_PAGE;
                                demandPresenter.queryNeedhelpList(getUserId(), "",
                                        searchKeyword, searchSchool, searchCity, searchArea,
                                        pageIndex + "", pageSize + "", getToken());
                            }
                        });
                    } else if(bean.getResultCode() == 2) {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("不能认领自己的需求！");
                                scalePopup.dismiss();
                            }
                        });
                    } else if(bean.getResultCode() == 3) {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("此需求已过期，请选择其他需求！");
                                scalePopup.dismiss();
                            }
                        });
                    } else {
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("认领失败！");
                                scalePopup.dismiss();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Handles request failures for codes 10019 and 10058; any other code is ignored.
     */
    @Override
    public void onFailure(int resultCode, Object object) {
        final Activity host = getActivity();
        if (host == null) return;
        switch(resultCode) {
            case 10019:
                // A failed first page empties the list. A failed later page only marks the
                // load-more as failed and leaves the loaded rows in place.
                if(pageIndex == FIRST_PAGE) {
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(demandItems.size() > 0) demandItems.clear();
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    adapter.loadMoreFail();
                }
                break;
            case 10058:
                // The toast is shown first. The popup is dismissed only if it is still open.
                ToastUtils.showShort("认领失败");
                if(scalePopup.isShowing()) {
                    host.runOnUiThread(new Runnable() {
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
     * Stores the name, school, city and area filters and reloads from page 1 with them. The same
     * fields are reused when a successful claim reloads the list.
     */
    @Override
    public void onInviteReceived(String name, String school, String city, String area, int type) {
        pageIndex = FIRST_PAGE;
        searchKeyword = name;
        searchSchool = school;
        searchCity = city;
        searchArea = area;
        demandPresenter.queryNeedhelpList(getUserId(), "", name, searchSchool, city, area,
                pageIndex + "", pageSize + "", getToken());
    }

    /**
     * Sends needhelpRelation for selectedDemandId with the value from getToken(). Before any row
     * has been tapped the id is -1 and nothing is sent.
     */
    @Override
    public void refresh() {
        if(selectedDemandId != -1) demandPresenter.needhelpRelation(selectedDemandId+"", getToken());
    }
}
