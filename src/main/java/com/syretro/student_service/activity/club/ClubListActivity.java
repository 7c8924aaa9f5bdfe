/*
 * Shows the clubs of one category in a vertical list and lets the user narrow or reorder it
 * through four drop-down filters: school, activity sort, member sort and girl sort. initView reads
 * the category position from the launching intent, asks ClubApi for the club list and the school
 * list, then builds the three fixed sort lists and the RecyclerView. Each filter tap opens a fresh
 * PopupWindow whose ListView gets that filter's adapter. Picking a row stores its key and reloads
 * with all four keys together, so earlier choices stay applied. Replies come back through
 * onSuccess2, keyed by request code, and are applied to the shared fields on the UI thread.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.ClubListBean;
import com.syretro.student_service.bean.SchoolListBean;
import com.syretro.student_service.bean.ScreenBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScreenAdapter;
import unnamed.ItemViewHolder;
import android.support.annotation.LayoutRes;
import unnamed.HttpCallback;
import unnamed.ClubApi;
import unnamed.PopupAnimationUtils;
import unnamed.JsonUtils;
import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import unnamed.ViewMeasureUtils;
import android.support.annotation.Nullable;
import unnamed.ImageLoader2;

public class ClubListActivity extends BaseActivity implements HttpCallback {


    private Context context;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.rv_club_list)
    RecyclerView rvClubList;
    @BindView(R.id.shopcart)
    ImageView shopcart;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.layout_1)
    LinearLayout mLinear1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.layout_2)
    LinearLayout mLinear2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.layout_3)
    LinearLayout mLinear3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.layout_4)
    LinearLayout mLinear4;
    private ClubListAdapter adapter = null;
    private ClubApi clubListPresenter;
    private List<ClubListBean.ItemListBean> clubItems = new ArrayList<>();   //俱乐部列表数据
    private View emptyView;
    private String title = "";
    private int popupOffset = 0;                       //popupwindow的偏移位置
    private PopupWindow popupWindow = null;
    private ListView popupListView = null;
    private ScreenAdapter<ScreenBean> schoolFilterAdapter = null;
    private ScreenAdapter<ScreenBean> activitySortAdapter = null;//活动数量筛选类
    private ScreenAdapter<ScreenBean> memberSortAdapter = null;//成员数量筛选类
    private ScreenAdapter<ScreenBean> girlSortAdapter = null;//女神数量筛选类

    private ArrayList<ScreenBean> schoolList = null;
    private ArrayList<ScreenBean> activitySortList = null;
    private ArrayList<ScreenBean> memberSortList = null;
    private ArrayList<ScreenBean> girlSortList = null;

    /**
     * Current key of each filter. All four are sent on every reload, so changing one filter keeps
     * the others' choices.
     */
    private String schoolKey = "";
    private String activitySortKey = "";
    private String memberSortKey = "";
    private String girlSortKey = "";

    /**
     * Stays -1 when the intent has no "pos" extra. Otherwise it is turned into a string and sent
     * as the first argument of every loadClubsByType call.
     */
    private int categoryPosition = -1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_club_list;
    }

    @Override
    public void initView() {
        context = this;
        // ClubApi is given this activity as its HttpCallback, so its replies arrive in onSuccess2
        // and onFailure.
        clubListPresenter = new ClubApi(this);
        // Inflated against the list's parent with attachToRoot false, so it takes that parent's
        // layout params without being added to it. It is handed to the adapter only when a load
        // returns no clubs.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_data_empty, (ViewGroup) rvClubList.getParent(), false);
        // If the "name" extra is missing, string concatenation puts the text "null" in front of
        // the fixed suffix.
        title = getIntent().getStringExtra("name") + "\u4ff1\u4e50\u90e8";
        categoryPosition = getIntent().getIntExtra("pos", -1);
        // Both requests are sent only for a real position. On -1 a toast is shown and finish() is
        // called, but finish() does not end this method, so the header, sort lists and list below
        // are still set up.
        if (categoryPosition != -1) {
            //加载俱乐部数据
            clubListPresenter.loadClubsByType(categoryPosition + "", schoolKey, activitySortKey, memberSortKey, girlSortKey);
            //加载筛选学校数据
            clubListPresenter.loadSchoolList();
        } else {
            ToastUtils.showShort("\u672a\u77e5\u9519\u8bef");
            finish();
        }
        tvHead.setText(title);
        initTitle();//初始化标题栏
        initScreenData();
        initRecyclerView();
    }

    private void initTitle() {

    }

    // 初始化排序筛选选项
    private void initScreenData() {
        // Each sort list has three rows: a first row with an empty key, then one keyed "desc" and
        // one keyed "asc". The chosen key becomes that list's sort argument to loadClubsByType.
        activitySortList = new ArrayList<>();
        ScreenBean screenBean0 = new ScreenBean("\u7efc\u5408\u6392\u5e8f", "");
        activitySortList.add(screenBean0);
        ScreenBean screenBean1 = new ScreenBean("\u6d3b\u52a8\u6700\u591a", "desc");
        activitySortList.add(screenBean1);
        ScreenBean screenBean2 = new ScreenBean("\u6d3b\u52a8\u6700\u5c11", "asc");
        activitySortList.add(screenBean2);

        memberSortList = new ArrayList<>();
        ScreenBean screenBean3 = new ScreenBean("\u7efc\u5408\u6392\u5e8f", "");
        memberSortList.add(screenBean3);
        ScreenBean screenBean4 = new ScreenBean("\u4eba\u6570\u6700\u591a", "desc");
        memberSortList.add(screenBean4);
        ScreenBean screenBean5 = new ScreenBean("\u4eba\u6570\u6700\u5c11", "asc");
        memberSortList.add(screenBean5);

        girlSortList = new ArrayList<>();
        ScreenBean screenBean6 = new ScreenBean("\u7efc\u5408\u6392\u5e8f", "");
        girlSortList.add(screenBean6);
        ScreenBean screenBean7 = new ScreenBean("\u5973\u795e\u6700\u591a", "desc");
        girlSortList.add(screenBean7);
        ScreenBean screenBean8 = new ScreenBean("\u5973\u795e\u6700\u5c11", "asc");
        girlSortList.add(screenBean8);
    }

    // 初始化俱乐部列表
    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvClubList.setLayoutManager(llm);
        // The adapter holds clubItems itself. onSuccess2 therefore changes this same list in place
        // and notifies the adapter rather than replacing the list.
        adapter = new ClubListAdapter(R.layout.item_club_act_list, clubItems);
        rvClubList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ClubListActivity.this,ClubDetailsActivity.class);
                Bundle extras = new Bundle();
                // The position indexes clubItems directly, since that is the list the adapter
                // shows. The club's id travels to ClubDetailsActivity as the "id" extra.
                extras.putInt("id",clubItems.get(position).getId());
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.shopcart})
    public void onViewClicked(View view) {
        // When ClickGuard reports a repeated click, the whole tap is ignored, so a quick double
        // tap cannot open two popups or finish twice.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_1:
                // showPopupWindow must run first. It creates popupWindow and popupListView, which
                // each show*Popup method then fills and later dismisses.
                showPopupWindow(view);
                showSchoolPopup(mTv1);
                break;
            case R.id.layout_2:
                showPopupWindow(view);
                showActivitySortPopup(mTv2);
                break;
            case R.id.layout_3:
                showPopupWindow(view);
                showMemberSortPopup(mTv3);
                break;
            case R.id.layout_4:
                showPopupWindow(view);
                showGirlSortPopup(mTv4);
                break;
            default:
                break;
        }
    }

    /**
     * popupwindow显示的ListView
     *
     */
    private void showPopupWindow(View view) {
        // A popup that is still open is dismissed before the field is replaced, so at most one
        // filter popup is on screen.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_lv, null);
        // The constructor's last argument makes the popup focusable. Its width matches the parent
        // and its height wraps the list.
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), (Bitmap) null);
        popupWindow.setBackgroundDrawable(bitmapDrawable);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // The content is measured before it is shown, because the height feeds the start offset of
        // the show animation.
        int y = ViewMeasureUtils.measureHeight(contentView);// 测量弹窗内容高度

        // Anchored just below the tapped filter layout, with no extra offset.
        popupWindow.showAsDropDown(view, 0, 0);

        // Negative content height minus 50. For content 300 px tall it is -350, and that value
        // goes to PopupAnimationUtils.createShowAnimation.
        popupOffset = -y - 50;

        // Every popup inflates its own ListView, so this field is refreshed on each call. The
        // show*Popup methods that follow rely on it pointing at the visible list.
        popupListView = (ListView) contentView.findViewById(R.id.lv);

        popupOffset = -y - 50;

        popupWindow.getContentView().startAnimation(PopupAnimationUtils.createShowAnimation(context, popupOffset));


    }

    /**
     * popupwindow学校筛选
     */
    private void showSchoolPopup(final TextView mtv) {
        // schoolList stays null until the school reply arrives, and it is empty if that reply
        // failed. In that case nothing is set on the ListView and the popup opens empty.
        if (!CollectionUtils.isEmpty(schoolList)) {
            // The adapter is created once and reused by later popups. Its selected position
            // therefore survives between openings, and the last chosen row stays marked.
            if (schoolFilterAdapter == null) {
                schoolFilterAdapter = new ScreenAdapter<ScreenBean>(context, schoolList, R.layout.layout_popupwindow_lv_item) {
                    @Override
                    public void convert(ItemViewHolder holder, ScreenBean screenBean, int position) {
                        // Every row is first reset to unselected with imgv hidden, and only then
                        // is the selected row marked. List rows are recycled and would otherwise
                        // keep an earlier row's state.
                        holder.setText(R.id.tv, screenBean.getTypeName());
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
            popupListView.setAdapter(schoolFilterAdapter);
            popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Order on a pick: mark the row, close the popup, put the row's name on the
                    // tab, store its key, then reload with all four keys.
                    schoolFilterAdapter.setSelectedPosition(position);
                    schoolFilterAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                    // Because of the "" + concatenation, a null name shows as the text "null".
                    mtv.setText("" + schoolList.get(position).getTypeName());
                    schoolKey = schoolList.get(position).getTypeKey();
                    clubListPresenter.loadClubsByType(categoryPosition+"", schoolKey, activitySortKey, memberSortKey,girlSortKey);
                }
            });
        }
    }

    /**
     * popupwindow 活动数量筛选
     */
    private void showActivitySortPopup(final TextView mtv) {
        // initScreenData fills this list with three rows before any click can happen, so the
        // adapter and listener are always set here.
        if (!CollectionUtils.isEmpty(activitySortList)) {
            if (activitySortAdapter == null) {
                activitySortAdapter = new ScreenAdapter<ScreenBean>(context, activitySortList, R.layout.layout_popupwindow_lv_item) {
                    @Override
                    public void convert(ItemViewHolder holder, ScreenBean centerType, int position) {
                        holder.setText(R.id.tv, centerType.getTypeName());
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
            popupListView.setAdapter(activitySortAdapter);
            popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same flow as the school pick, but it stores activitySortKey.
                    activitySortAdapter.setSelectedPosition(position);
                    activitySortAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                    mtv.setText("" + activitySortList.get(position).getTypeName());
                    activitySortKey = activitySortList.get(position).getTypeKey();
                    clubListPresenter.loadClubsByType(categoryPosition+"", schoolKey, activitySortKey, memberSortKey,girlSortKey);

                }
            });
        }
    }

    /**
     * popupwindow 成员数量筛选
     */
    private void showMemberSortPopup(final TextView mtv) {
        // Filled by initScreenData like the activity list, so this branch always runs.
        if (!CollectionUtils.isEmpty(memberSortList)) {
            if (memberSortAdapter == null) {
                memberSortAdapter = new ScreenAdapter<ScreenBean>(context, memberSortList, R.layout.layout_popupwindow_lv_item) {
                    @Override
                    public void convert(ItemViewHolder holder, ScreenBean centerType, int position) {
                        holder.setText(R.id.tv, centerType.getTypeName());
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
            popupListView.setAdapter(memberSortAdapter);
            popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores memberSortKey, then reloads with the other three keys unchanged.
                    memberSortAdapter.setSelectedPosition(position);
                    memberSortAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                    mtv.setText("" + memberSortList.get(position).getTypeName());
                    memberSortKey = memberSortList.get(position).getTypeKey();
                    clubListPresenter.loadClubsByType(categoryPosition+"", schoolKey, activitySortKey, memberSortKey,girlSortKey);

                }
            });
        }
    }

    /**
     * popupwindow 女神数量筛选
     */
    private void showGirlSortPopup(final TextView mtv) {
        // Filled by initScreenData, so this branch always runs.
        if (!CollectionUtils.isEmpty(girlSortList)) {
            if (girlSortAdapter == null) {
                girlSortAdapter = new ScreenAdapter<ScreenBean>(context, girlSortList, R.layout.layout_popupwindow_lv_item) {
                    @Override
                    public void convert(ItemViewHolder holder, ScreenBean centerType, int position) {
                        holder.setText(R.id.tv, centerType.getTypeName());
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
            popupListView.setAdapter(girlSortAdapter);
            popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Stores girlSortKey, then reloads with the other three keys unchanged.
                    girlSortAdapter.setSelectedPosition(position);
                    girlSortAdapter.notifyDataSetChanged();
                    popupWindow.dismiss();
                    mtv.setText("" + girlSortList.get(position).getTypeName());
                    girlSortKey = girlSortList.get(position).getTypeKey();
                    clubListPresenter.loadClubsByType(categoryPosition+"", schoolKey, activitySortKey, memberSortKey,girlSortKey);

                }
            });
        }
    }

    @Override
    public void onSuccess2(int requestCode, Object result) {
        // Both handled codes deliver a JSON String in result. Any other code is ignored.
        switch (requestCode) {
            case 10004://根据大类加载数据列表
                String clubListJson = (String) result;
                final ClubListBean clubListBean = JsonUtils.fromJson(clubListJson, ClubListBean.class);
                // Only resultCode 0 counts as success. A null parse or any other code shows a
                // toast and closes the screen.
                if (clubListBean != null && clubListBean.getResultCode() == 0) {
                    // clubItems and the adapter are changed on the UI thread, where the
                    // RecyclerView reads them.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and then adding replaces the contents in place. With 5 old
                            // clubs and 3 new ones, 3 remain.
                            if (clubItems.size() > 0)
                                clubItems.clear();
                            clubItems.addAll(clubListBean.getItemList());
                            // The empty view is attached only when this load returned zero clubs.
                            if (clubItems.size() == 0)
                                adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ClubListActivity.this, "\u52a0\u8f7d\u4ff1\u4e50\u90e8\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
                break;
            case 10015://加载学校列表
                // Built before the UI-thread post and then published as a whole. If the reply
                // fails or lists no schools, schoolList becomes an empty list, and the school
                // popup stays empty.
                final ArrayList<ScreenBean> schools = new ArrayList<>();
                String schoolJson = (String) result;
                SchoolListBean schoolListBean = JsonUtils.fromJson(schoolJson, SchoolListBean.class);
                if (schoolListBean != null && schoolListBean.getResultCode() == 0) {
                    if (CollectionUtils.isNotEmpty(schoolListBean.getItemList())) {
                        schools.clear();
                        for (SchoolListBean.ItemListBean item : schoolListBean.getItemList()) {
                            // The school id becomes a string, and that string is the schoolKey
                            // sent when this row is picked.
                            ScreenBean schoolBean = new ScreenBean(item.getSchool_name(), item.getSchool_id() + "");
                            schools.add(schoolBean);
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned on the UI thread, where the filter click handlers that read
                        // schoolList also run.
                        schoolList = schools;
                    }
                });
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, Object result) {

    }

    /**
     * BaseQuickAdapter calls convert once per visible row with that row's item. The class is
     * static, so it holds no reference to the activity.
     */
    static class ClubListAdapter extends BaseQuickAdapter<ClubListBean.ItemListBean, BaseViewHolder> {

        public ClubListAdapter(@LayoutRes int layoutResId, @Nullable List<ClubListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClubListBean.ItemListBean item) {
            bindClubItem(helper, item);
        }

        protected void bindClubItem(BaseViewHolder helper, ClubListBean.ItemListBean item) {
            helper.setText(R.id.item_tv_club, item.getClubName());
            helper.setText(R.id.item_tv_content, item.getClubMessage());
            // Loads the club image skipping the memory cache, center-cropped to 960 by 540, with a
            // placeholder while loading and an error image if loading fails.
            ImageLoader2.with(mContext).load(item.getClubImg()).skipMemoryCache(true).centerCrop().override(960, 540)
                    .placeholder(R.mipmap.placeholder_big).error(R.mipmap.errorholder_big)
                    .into((ImageView) helper.getView(R.id.item_iv_img));
        }
    }
}
