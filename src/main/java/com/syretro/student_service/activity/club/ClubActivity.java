/*
 * Shows the club home screen: a RecyclerView of recommended club activities topped by an inflated
 * header that holds shortcut links, a grid of club types and four filter tabs. On setup the
 * ClubApi presenter is asked for club types, the club list and schools. Its answers come back
 * through onSuccess2 keyed by an integer tag, are parsed from JSON and are applied to shared list
 * fields on the UI thread. Tapping a filter tab opens a drop-down PopupWindow whose ListView is
 * filled by that tab's ScreenAdapter, and picking an entry stores the tab's key and reloads the
 * club list with all four keys, so the filters combine.
 */
package com.syretro.student_service.activity.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.ClubRecommendBean;
import com.syretro.student_service.bean.ClubTypeBean;
import com.syretro.student_service.bean.SchoolListBean;
import com.syretro.student_service.bean.ScreenBean;
import com.syretro.student_service.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import unnamed.ImageLoadUtils;
import unnamed.ImageLoader2;
import unnamed.ItemViewHolder;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.PopupAnimationUtils;
import unnamed.ResultView;
import unnamed.ScreenAdapter;
import unnamed.ViewMeasureUtils;

/**
 * Acts both as the presenter's ResultView and as the one click listener for every header view,
 * dispatching on view id.
 */
public class ClubActivity extends BaseActivity implements ResultView, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_club)
    RecyclerView rvClub;
    /**
     * These views live inside headerView, not in the activity layout, so bindHeaderViews looks
     * them up by hand instead of through view binding.
     */
    LinearLayout mineClubLayout, activityLayout, createClubLayout, schoolFilterLayout, clubTypeFilterLayout, memberSortLayout, girlSortLayout;
    TextView schoolFilterText, clubTypeFilterText, memberSortText, girlSortText;
    CustomGridView typeGrid;
    private Context context;
    /**
     * Constructed with this activity as its ResultView, so every load it starts reports back
     * through onSuccess2.
     */
    private ClubApi presenter;
    private View headerView;
    private ClubRecommendAdapter recommendAdapter = null;
    private ClubTypeGridAdapter typeAdapter = null;
    /**
     * Backing list of the type grid, handed by reference to ClubTypeGridAdapter, so filling it and
     * then notifying the adapter updates the grid.
     */
    private List<ClubTypeBean.ItemListBean> clubTypes = new ArrayList<>();
    /**
     * Backing list given to ClubRecommendAdapter; onSuccess2 replaces its contents in place and
     * the click handlers index into it by position.
     */
    private List<ClubRecommendBean.ItemListBean> recommendClubs = new ArrayList<>();
    private String[] categoryNames = {"瑜伽", "跑团", "街舞", "围棋", "摄影", "羽毛球", "钢琴", "更多"};
    private int[] categoryIcons = {R.mipmap.base01, R.mipmap.base02, R.mipmap.base03, R.mipmap.base04,
            R.mipmap.base05, R.mipmap.base06, R.mipmap.base07, R.mipmap.base08};
    /**
     * Start offset passed to the popup's show animation, set to minus the measured popup height
     * minus 50; a measured height of 300 gives -350.
     */
    private int popupOffset = 0;
    /**
     * Recreated by every showFilterPopup call, so filterListView always points into the most
     * recently opened popup.
     */
    private PopupWindow filterPopup = null;
    private ListView filterListView = null;
    /**
     * Each is created on the first opening of its tab and reused afterwards, so the tab keeps its
     * selected position from one opening to the next.
     */
    private ScreenAdapter<ScreenBean> schoolFilterAdapter = null, clubTypeFilterAdapter = null, memberSortAdapter = null, girlSortAdapter = null;
    /**
     * The two sort lists are built locally in initFilterData, while the school and club type lists
     * arrive from the presenter and stay null until then.
     */
    private ArrayList<ScreenBean> schoolList = null, clubTypeList = null, memberSortList = null, girlSortList = null;

    /**
     * Current key for each tab; an empty string is both the starting value and the key of the
     * first entry in each sort list.
     */
    private String schoolKey = "", clubTypeKey = "", memberSortKey = "", girlSortKey = "";

    public static final int REQUEST_CODE = 256;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club;
    }

    /**
     * The order matters here: headerView must be inflated and bound before initRecyclerView adds
     * it as a header and initGridAdapter uses typeGrid. typeAdapter must also exist before the
     * type result's UI runnable runs.
     */
    @Override
    public void initView() {
        context = this;
        presenter = new ClubApi(this);
        // Inflated with the RecyclerView's parent only for layout params and left unattached;
        // initRecyclerView later makes it the adapter's header.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_club_heard, (ViewGroup) rvClub.getParent(), false);
        bindHeaderViews();
        presenter.loadClubTypes();
        // All four filter keys are still empty here, so the first club list request sends four
        // empty keys.
        presenter.loadClubList(clubTypeKey, clubTypeKey, clubTypeKey, clubTypeKey);
        presenter.loadSchoolList();
        initFilterData();
        initRecyclerView();
    }

    /**
     * Each option is a ScreenBean made of a display name and a key. The first entry has an empty
     * key and the other two have desc or asc, and the chosen key is passed straight to
     * loadClubList.
     */
    private void initFilterData() {
        // 人数排序
        memberSortList = new ArrayList<>();
        ScreenBean s4 = new ScreenBean("综合排序", "");
        memberSortList.add(s4);
        ScreenBean s5 = new ScreenBean("人数最多", "desc");
        memberSortList.add(s5);
        ScreenBean s6 = new ScreenBean("人数最少", "asc");
        memberSortList.add(s6);

        // 女神排序
        girlSortList = new ArrayList<>();
        ScreenBean s7 = new ScreenBean("综合排序", "");
        girlSortList.add(s7);
        ScreenBean s8 = new ScreenBean("女神最多", "desc");
        girlSortList.add(s8);
        ScreenBean s9 = new ScreenBean("女神最少", "asc");
        girlSortList.add(s9);
    }

    private void initExtra() {

    }

    /**
     * A tap on a type sends that type's id and name to ClubListActivity, and it is skipped
     * whenever ClickGuard.isRepeatedClick reports true.
     */
    private void initGridAdapter() {
        typeAdapter = new ClubTypeGridAdapter(clubTypes);
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!ClickGuard.isRepeatedClick()) {
                    Intent intent = new Intent(context, ClubListActivity.class);
                    intent.putExtra("pos", clubTypes.get(position).getId());
                    intent.putExtra("name", clubTypes.get(position).getName());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up every header view by id inside headerView and routes all seven clickable layouts to
     * this activity's onClick.
     */
    private void bindHeaderViews() {
        activityLayout = (LinearLayout) headerView.findViewById(R.id.ll_activity);
        createClubLayout = (LinearLayout) headerView.findViewById(R.id.ll_create_club);
        mineClubLayout = (LinearLayout) headerView.findViewById(R.id.ll_mine_club);
        schoolFilterLayout = (LinearLayout) headerView.findViewById(R.id.layout_1);
        clubTypeFilterLayout = (LinearLayout) headerView.findViewById(R.id.layout_2);
        memberSortLayout = (LinearLayout) headerView.findViewById(R.id.layout_3);
        girlSortLayout = (LinearLayout) headerView.findViewById(R.id.layout_4);
        schoolFilterText = (TextView) headerView.findViewById(R.id.tv_1);
        clubTypeFilterText = (TextView) headerView.findViewById(R.id.tv_2);
        memberSortText = (TextView) headerView.findViewById(R.id.tv_3);
        girlSortText = (TextView) headerView.findViewById(R.id.tv_4);
        typeGrid = (CustomGridView) headerView.findViewById(R.id.gv_first);
        activityLayout.setOnClickListener(this);
        createClubLayout.setOnClickListener(this);
        mineClubLayout.setOnClickListener(this);
        schoolFilterLayout.setOnClickListener(this);
        clubTypeFilterLayout.setOnClickListener(this);
        memberSortLayout.setOnClickListener(this);
        girlSortLayout.setOnClickListener(this);
    }

    /**
     * Sets up a vertical list whose adapter carries headerView as its header, then attaches item
     * and child click handlers that read recommendClubs by position.
     */
    private void initRecyclerView() {
        initExtra();
        initGridAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvClub.setLayoutManager(layoutManager);
        recommendAdapter = new ClubRecommendAdapter(R.layout.item_club_frg_list, recommendClubs);
        // The header is added before setAdapter, so it scrolls with the list above the club items.
        recommendAdapter.addHeaderView(headerView);
        rvClub.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ClubActDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The activity id goes out as a string while the club id below goes out as an int
                // under the same key, so the two detail screens read that key with different
                // types.
                bundle.putString("id", recommendClubs.get(position).getActivityId() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Only child views registered with addOnClickListener in bindItem reach this handler, and
        // that is just ll_club.
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_club:
                        {
                            Intent intent = new Intent(context, ClubDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", recommendClubs.get(position).getClubId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Closes any popup still showing, then builds and shows a new one below the tapped tab and
     * starts its animation. Because filterListView is reassigned here, callers must run this
     * before they fill the list.
     */
    private void showFilterPopup(View v) {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_lv, null);

        // The trailing true makes the popup focusable, so it takes touch and key events while it
        // is open.
        filterPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        filterPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        filterPopup.setContentView(view);
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOutsideTouchable(false);
        filterPopup.setAnimationStyle(R.style.PopupWindowAnimation);
        // Measured from the freshly inflated view and used only to work out the animation offset.
        int listViewHeight = ViewMeasureUtils.measureHeight(view);
        filterPopup.showAsDropDown(v, 0, 0);//无偏移
        popupOffset = -listViewHeight - 50;
        filterListView = (ListView) view.findViewById(R.id.lv);
        popupOffset = -listViewHeight - 50;
        filterPopup.getContentView().startAnimation(PopupAnimationUtils.createShowAnimation(context, popupOffset));
    }

    /**
     * Each filter tab marks its label selected, opens a fresh popup and then fills it with that
     * tab's options, while the three shortcuts just start their screens.
     */
    @Override
    public void onClick(View v) {
        if (!ClickGuard.isRepeatedClick()) {
            switch (v.getId()) {
                case R.id.ll_mine_club:
                    startActivity(new Intent(context, MyClubActivity.class));
                    break;
                case R.id.ll_activity:
                    startActivity(new Intent(context, ClubCampaignActivity.class));
                    break;
                case R.id.ll_create_club:
                    startActivity(new Intent(context, CreateClubActivity.class));
                    break;
                case R.id.layout_1:
                    schoolFilterText.setSelected(true);
                    showFilterPopup(v);
                    showSchoolFilter(schoolFilterText);
                    break;
                case R.id.layout_2:
                    clubTypeFilterText.setSelected(true);
                    showFilterPopup(v);
                    showClubTypeFilter(clubTypeFilterText);
                    break;
                case R.id.layout_3:
                    memberSortText.setSelected(true);
                    showFilterPopup(v);
                    showMemberSortFilter(memberSortText);
                    break;
                case R.id.layout_4:
                    girlSortText.setSelected(true);
                    showFilterPopup(v);
                    showGirlSortFilter(girlSortText);
                    break;
            }
        }
    }

    /**
     * Fills the current popup with school options once schoolList has arrived. If the list is null
     * or empty, no adapter or listener is set and the popup stays empty.
     */
    private void showSchoolFilter(final TextView textView) {
        if (!CollectionUtils.isEmpty(schoolList)) {
            if (schoolFilterAdapter == null) {
                schoolFilterAdapter = new ScreenAdapter<ScreenBean>(context, schoolList, R.layout.layout_popupwindow_lv_item) {
                    @Override
                    public void convert(ItemViewHolder holder, ScreenBean bean, int position) {
                        holder.setText(R.id.tv, bean.getTypeName());
                        holder.setVisibility(R.id.imgv, View.GONE);
                        holder.setSelected(R.id.imgv, false);
                        holder.setSelected(R.id.tv, false);
                        // Every row is reset first, because rows may be reused, and then only the
                        // row at the adapter's selected position shows the check image and
                        // selected text.
                        if (getSelectedPosition() == position) {
                            holder.setSelected(R.id.tv, true);
                            holder.setVisibility(R.id.imgv, View.VISIBLE);
                        }
                    }
                };
            }
            // Set again on every opening, because filterListView belongs to the popup that was
            // just created.
            filterListView.setAdapter(schoolFilterAdapter);
            filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A pick stores its position for highlighting later, closes the popup, shows
                    // the chosen name on the tab and reloads with the new school key plus the
                    // other three current keys. For example, a school keyed "12" sends ("12",
                    // clubTypeKey, memberSortKey, girlSortKey).
                    schoolFilterAdapter.setSelectedPosition(position);
                    schoolFilterAdapter.notifyDataSetChanged();
                    filterPopup.dismiss();
                    textView.setText("" + schoolList.get(position).getTypeName());
                    schoolKey = schoolList.get(position).getTypeKey();
                    presenter.loadClubList(schoolKey, clubTypeKey, memberSortKey, girlSortKey);
                }
            });
        }
    }

    /**
     * Same flow as the school filter, run over the type options built from the type result, whose
     * keys are type ids written as strings.
     */
    private void showClubTypeFilter(final TextView textView) {
        if (!CollectionUtils.isEmpty(clubTypeList)) {
            if (clubTypeFilterAdapter == null) {
                clubTypeFilterAdapter = new ScreenAdapter<ScreenBean>(context, clubTypeList, R.layout.layout_popupwindow_lv_item) {
                    @Override
                    public void convert(ItemViewHolder holder, ScreenBean bean, int position) {
                        holder.setText(R.id.tv, bean.getTypeName());
                        holder.setVisibility(R.id.imgv, View.GONE);
                        holder.setSelected(R.id.imgv, false);
                        holder.setSelected(R.id.tv, false);
                        if (getSelectedPosition() == position) {
                            holder.setSelected(R.id.tv, true);
                            holder.setVisibility(R.id.imgv, View.VISIBLE);
                        }
                    }
                };
            }
            filterListView.setAdapter(clubTypeFilterAdapter);
            filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    clubTypeFilterAdapter.setSelectedPosition(position);
                    clubTypeFilterAdapter.notifyDataSetChanged();
                    filterPopup.dismiss();
                    textView.setText("" + clubTypeList.get(position).getTypeName());
                    clubTypeKey = clubTypeList.get(position).getTypeKey();
                    presenter.loadClubList(schoolKey, clubTypeKey, memberSortKey, girlSortKey);
                }
            });
        }
    }

    /**
     * Same flow over the local member sort list; a pick sets memberSortKey to empty, desc or asc.
     */
    private void showMemberSortFilter(final TextView textView) {
        if (!CollectionUtils.isEmpty(memberSortList)) {
            if (memberSortAdapter == null) {
                memberSortAdapter = new ScreenAdapter<ScreenBean>(context, memberSortList, R.layout.layout_popupwindow_lv_item) {
                    @Override
                    public void convert(ItemViewHolder holder, ScreenBean bean, int position) {
                        holder.setText(R.id.tv, bean.getTypeName());
                        holder.setVisibility(R.id.imgv, View.GONE);
                        holder.setSelected(R.id.imgv, false);
                        holder.setSelected(R.id.tv, false);
                        if (getSelectedPosition() == position) {
                            holder.setSelected(R.id.tv, true);
                            holder.setVisibility(R.id.imgv, View.VISIBLE);
                        }
                    }
                };
            }
            filterListView.setAdapter(memberSortAdapter);
            filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    memberSortAdapter.setSelectedPosition(position);
                    memberSortAdapter.notifyDataSetChanged();
                    filterPopup.dismiss();
                    textView.setText("" + memberSortList.get(position).getTypeName());
                    memberSortKey = memberSortList.get(position).getTypeKey();
                    presenter.loadClubList(schoolKey, clubTypeKey, memberSortKey, girlSortKey);
                }
            });
        }
    }

    /**
     * Same flow over the local girl sort list, and a pick sets girlSortKey.
     */
    private void showGirlSortFilter(final TextView textView) {
        if (!CollectionUtils.isEmpty(girlSortList)) {
            if (girlSortAdapter == null) {
                girlSortAdapter = new ScreenAdapter<ScreenBean>(context, girlSortList, R.layout.layout_popupwindow_lv_item) {
                    @Override
                    public void convert(ItemViewHolder holder, ScreenBean bean, int position) {
                        holder.setText(R.id.tv, bean.getTypeName());
                        holder.setVisibility(R.id.imgv, View.GONE);
                        holder.setSelected(R.id.imgv, false);
                        holder.setSelected(R.id.tv, false);
                        if (getSelectedPosition() == position) {
                            holder.setSelected(R.id.tv, true);
                            holder.setVisibility(R.id.imgv, View.VISIBLE);
                        }
                    }
                };
            }
            filterListView.setAdapter(girlSortAdapter);
            filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    girlSortAdapter.setSelectedPosition(position);
                    girlSortAdapter.notifyDataSetChanged();
                    filterPopup.dismiss();
                    textView.setText("" + girlSortList.get(position).getTypeName());
                    girlSortKey = girlSortList.get(position).getTypeKey();
                    presenter.loadClubList(schoolKey, clubTypeKey, memberSortKey, girlSortKey);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Toast.makeText(context, "ClubFragment onActivityResult", Toast.LENGTH_SHORT).show();
    }

    /**
     * 列表
     */
    static class ClubRecommendAdapter extends BaseQuickAdapter<ClubRecommendBean.ItemListBean, BaseViewHolder> {

        /**
         * The given list becomes the adapter's data, so changes made to recommendClubs appear
         * after notifyDataSetChanged.
         */
        public ClubRecommendAdapter(@LayoutRes int layoutResId, @Nullable List<ClubRecommendBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClubRecommendBean.ItemListBean item) {
            bindItem(helper, item);
        }

        /**
         * Fills one activity row and loads its cover image center-cropped at 960 by 540, with
         * placeholder and error images. Registering ll_club sends taps on that view to the child
         * click listener rather than the item listener.
         */
        protected void bindItem(BaseViewHolder helper, ClubRecommendBean.ItemListBean recommendBean) {
            helper.setText(R.id.item_tv_club, recommendBean.getClubName());
            helper.setText(R.id.item_tv_status, recommendBean.getActivityStatus());
            helper.setText(R.id.item_tv_title, recommendBean.getActivityName());
            helper.setText(R.id.item_tv_date, recommendBean.getDate());
            String path = recommendBean.getActivityHomepagePicturets();
            ImageLoadUtils.getInstance().loadImageCenterCrop(mContext, path, helper.<ImageView>getView(R.id.item_iv_img),
                    960, 540, R.mipmap.placeholder_big,
                    R.mipmap.errorholder_big, ImageLoadUtils.BITMAP_TAG, true);
            helper.addOnClickListener(R.id.ll_club);
        }
    }

    /**
     * 社团类型标签
     */
    static class ClubTypeGridAdapter extends BaseAdapter {
        /**
         * Same list object as the activity's clubTypes, not a copy.
         */
        private List<ClubTypeBean.ItemListBean> clubTypes;

        public ClubTypeGridAdapter(List<ClubTypeBean.ItemListBean> clubTypes) {
            this.clubTypes = clubTypes;
        }

        @Override
        public int getCount() {
            return clubTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return clubTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are simply positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row from item_grid_club and fills in the type's image and
            // name.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_club, parent, false);
            ImageLoader2.c(parent.getContext()).a(clubTypes.get(position).getImgUrl())
                    .a(true).e(80, 80).e(R.mipmap.errorholder).e().a(0.1f).a(true).c().a((ImageView) view.findViewById(R.id.item_iv_img));
            ((TextView) view.findViewById(R.id.item_tv_title)).setText(clubTypes.get(position).getName());
            return view;
        }
    }

    /**
     * Bound to the back button by ClubActivity_ViewBinding, and it closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Dispatches presenter results by tag. Each payload is a JSON string parsed on whichever
     * thread delivers the callback, and the fields the adapters read are changed only inside
     * runOnUiThread.
     */
    @Override
    public void onSuccess2(int tag, Object o) {
        switch (tag) {
            case 10002:
                // Both lists are built before the UI runnable, so the runnable only swaps in
                // finished data; on a null or empty result they stay empty.
                final ArrayList<ScreenBean> typeOptions = new ArrayList<>();
                ClubTypeBean clubTypeBean = JsonUtils.fromJson((String) o, ClubTypeBean.class);
                final List<ClubTypeBean.ItemListBean> types = new ArrayList<>();
                if (clubTypeBean != null && CollectionUtils.isNotEmpty(clubTypeBean.getItemList())) {
                    typeOptions.clear();
                    for (ClubTypeBean.ItemListBean itemListBean : clubTypeBean.getItemList()) {
                        // Each type becomes a filter option keyed by its id as text, so id 7 gives
                        // the key "7".
                        ScreenBean screenBean = new ScreenBean(itemListBean.getName(), itemListBean.getId() + "");
                        typeOptions.add(screenBean);
                    }
                    types.addAll(clubTypeBean.getItemList());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The grid adapter holds the clubTypes object itself, so that list is
                        // filled in place rather than reassigned.
                        clubTypeList = typeOptions;
                        clubTypes.addAll(types);
                        // Relies on typeAdapter from initRecyclerView, which initView calls after
                        // requesting the types.
                        typeAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 10003:
                // A null result or an empty item list clears the list, so a filter with no matches
                // leaves only the header.
                final ClubRecommendBean clubRecommendBean = JsonUtils.fromJson((String) o, ClubRecommendBean.class);
                if (clubRecommendBean != null) {
                    if (CollectionUtils.isNotEmpty(clubRecommendBean.getItemList())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Cleared and refilled in place because the recommend adapter
                                // holds this exact list.
                                recommendClubs.clear();
                                recommendClubs.addAll(clubRecommendBean.getItemList());
                                recommendAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recommendClubs.clear();
                                recommendAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recommendClubs.clear();
                            recommendAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10015:
                // School options are built only when the result code is 0 and items exist.
                // Otherwise schoolList becomes an empty list and the school tab shows nothing.
                final ArrayList<ScreenBean> schools = new ArrayList<>();
                SchoolListBean schoolListBean = JsonUtils.fromJson((String) o, SchoolListBean.class);
                if (schoolListBean != null && schoolListBean.getResultCode() == 0) {
                    if (CollectionUtils.isNotEmpty(schoolListBean.getItemList())) {
                        schools.clear();
                        for (SchoolListBean.ItemListBean itemListBean : schoolListBean.getItemList()) {
                            // Keyed by the school id as text.
                            ScreenBean screenBean = new ScreenBean(itemListBean.getSchool_name(), itemListBean.getSchool_id() + "");
                            schools.add(screenBean);
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        schoolList = schools;
                    }
                });
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object o) {

    }
}
