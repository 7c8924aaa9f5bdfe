/*
 * Lists the school's buildings and, under a tapped building, its floor stores, then opens a shop
 * screen for the chosen entry. initData sends the building request through ClubApi with this
 * activity as callback, and onSuccess2 fills the items list that backs the adapter. Tapping a
 * building toggles its loaded floors, requests them, or opens CampusActivity directly. The floor
 * response is attached to the building at currentPosition, so that index is set before the request
 * goes out. Tapping a floor opens OpenShopActivity or CampusActivity depending on its store
 * status.
 */
package com.syretro.student_service.fragment.shop;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syretro.student_service.R;
import com.syretro.student_service.adapter.ExpandableSelectAdapter;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.SchoolBuildBean;
import com.syretro.student_service.bean.SchoolBuildItem;
import com.syretro.student_service.bean.SchoolFloorBean;
import com.syretro.student_service.bean.SchoolFloorItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.BuildSelectListener;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.FloorSelectListener;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.UserPreferences;

public class SelectActivity
        extends BaseActivity
        implements ApiCallback, FloorSelectListener, BuildSelectListener {

    private ExpandableSelectAdapter adapter;
    private Context context;
    private View emptyView;
    /**
     * The adapter is given this reference in initRecyclerView, so responses change the list in
     * place and then call notifyDataSetChanged instead of assigning a new list.
     */
    private List<MultiItemEntity> items;
    private ClubApi clubApi;
    /**
     * Adapter position of the last tapped building, starting at 0; the floor response and
     * findBuildOf's fallback both read it.
     */
    private int currentPosition;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_select_floor)
    RecyclerView rvSelectFloor;

    public SelectActivity() {
        this.items = new ArrayList<>();
        this.currentPosition = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_floor;
    }

    @Override
    public void initData() {
        this.context = this;
        ViewGroup parent = (ViewGroup) this.rvSelectFloor.getParent();
        // Inflated against the list's parent with attachToRoot false, so it gets that parent's
        // layout params without being added; the adapter shows it only when the building response
        // is unusable.
        this.emptyView = LayoutInflater.from(this.context).inflate(R.layout.view_data_empty,
                parent, false);
        this.clubApi = new ClubApi(this);
        this.clubApi.loadSchoolBuildings(getUserToken());
        this.initRecyclerView();
    }

    /**
     * Returns the school id kept in UserPreferences, read afresh on each call; both ClubApi
     * requests send it as their first argument.
     */
    private String getUserToken() {
        UserPreferences prefs = new UserPreferences(this.context);
        return prefs.getSchoolId();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        this.adapter = new ExpandableSelectAdapter(this.items);
        // Span count 1, plus a lookup that gives every position one span, makes the grid a
        // single-column list.
        GridLayoutManager manager = new GridLayoutManager(this.context, 1);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        this.rvSelectFloor.setAdapter(adapter);
        this.rvSelectFloor.setLayoutManager(manager);
        // 1 is DividerItemDecoration.VERTICAL, so dividers separate the rows.
        this.rvSelectFloor.addItemDecoration(new DividerItemDecoration(this.context, 1));
        this.adapter.setBuildClickListener(this);
        this.adapter.setFloorClickListener(this);
    }

    @Override
    public void onBuildSelected(SchoolBuildItem data, int position) {
        // Stored first because the floor response that may follow is attached to the building at
        // this index.
        this.currentPosition = position;
        // A building whose floors are already loaded only toggles open or closed, with no new
        // request.
        if (data.getSubItems() != null && !CollectionUtils.isEmpty(data.getSubItems())) {
            if (data.isExpanded()) {
                this.adapter.collapse(position, false);
            } else {
                this.adapter.expand(position, false);
            }
        } else if (data.getBuildingid() != -1) {
            // Ids are sent as strings; for example, building id 5 with count 6 sends "5" and "6".
            this.clubApi.loadSchoolStores(this.getUserToken(),
            data.getBuildingid() + "",
            data.getBuildingcount() + "");
        } else {
            // A building id of -1 skips the floor list and opens CampusActivity for the building's
            // own store, with floor 0.
            Bundle bundle = new Bundle();
            bundle.putInt("id", data.getStoreId());
            bundle.putInt("building_id", data.getBuildingid());
            bundle.putInt("floor", 0);
            openActivityWithBundle(bundle, CampusActivity.class);
        }
    }

    @Override
    public void onFloorSelected(SchoolFloorItem data, int position) {
        // The floor's building is the building whose sub-items hold this floor item.
        SchoolBuildItem mCurrentBuild = this.findBuildOf(data);
        // Status 0 opens OpenShopActivity, status 20 matches neither branch so the tap does
        // nothing, and any other status opens CampusActivity; both screens get the keys id,
        // building_id and floor.
        if (data.getStore_status() == 0) { // 开店
            Bundle bundle = new Bundle();
            bundle.putInt("id", data.getStore_id());
            bundle.putInt("building_id", mCurrentBuild.getBuildingid());
            bundle.putInt("floor", data.getStore_floor());
            this.openActivityWithBundle(bundle, OpenShopActivity.class);
        } else if (data.getStore_status() != 20) { //进店
            Bundle bundle = new Bundle();
            bundle.putInt("id", data.getStore_id());
            bundle.putInt("building_id", mCurrentBuild.getBuildingid());
            bundle.putInt("floor", data.getStore_floor());
            this.openActivityWithBundle(bundle, CampusActivity.class);
        }
    }

    private SchoolBuildItem findBuildOf(SchoolFloorItem floor) {
        // Matches through the building's sub-item list, so contains relies on the floor item's
        // equals.
        for (MultiItemEntity item : this.items) {
            if (item instanceof SchoolBuildItem && ((SchoolBuildItem) item).getSubItems() != null
                    && ((SchoolBuildItem) item).getSubItems().contains(floor)) {
                return (SchoolBuildItem) item;
            }
        }
        // With no match, falls back to the row at the last tapped position.
        return (SchoolBuildItem) this.items.get(currentPosition);
    }

    @Override
    public void onSuccess2(int apiFlag, Object response) {
        switch (apiFlag) {
            case 10033: { // 楼栋列表
                // A null parse, a nonzero result code or an empty list all lead to the empty-view
                // branch.
                String data = (String) response;
                SchoolBuildBean bean = JsonUtils.fromJson(data, SchoolBuildBean.class);
                if (bean != null && bean.getResultCode() == 0 && CollectionUtils.isNotEmpty(bean
                        .getItemList())) {
                    // Rows are built on the calling thread and moved into items only inside
                    // runOnUiThread, so the adapter's list changes on the UI thread.
                    final List<MultiItemEntity> rows = new ArrayList<>();
                    for (int i = 0; i < bean.getItemList().size(); ++i) {
                        SchoolBuildItem schoolBuild = new SchoolBuildItem(
                                bean.getItemList().get(i).getBuildingid(),
                                bean.getItemList().get(i).getBuildingname(),
                                bean.getItemList().get(i).getBuildingcount(),
                                bean.getItemList().get(i).getStoreId());
                        rows.add(schoolBuild);
                    }
                    this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (SelectActivity.this.items.size() > 0) {
                                // Clearing before addAll makes a repeated response replace the
                                // buildings rather than append duplicates.
                                SelectActivity.this.items.clear();
                            }
                            SelectActivity.this.items.addAll(rows);
                            SelectActivity.this.adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            SelectActivity.this.adapter.setEmptyView(SelectActivity.this
                                    .emptyView);
                            SelectActivity.this.adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            }
            case 10034: { // 当前楼栋的楼层店铺列表
                LogUtils.e("index", this.currentPosition);
                String data = (String) response;
                SchoolFloorBean bean = JsonUtils.fromJson(data, SchoolFloorBean.class);
                // Also requires a non-empty items list, because the floors are attached to
                // items.get(currentPosition).
                if (bean != null && bean.getResultCode() == 0 && CollectionUtils.isNotEmpty(bean
                        .getItemList()) && this.items.size() > 0) {
                    final SchoolBuildItem schoolBuild = (SchoolBuildItem) this.items.get(this
                            .currentPosition);
                    final List<SchoolFloorItem> floors = new ArrayList<>();
                    for (int i = 0; i < bean.getItemList().size(); ++i) {
                        SchoolFloorItem schoolFloor = new SchoolFloorItem(bean.getItemList()
                                .get(i).getStore_id(), bean.getItemList().get(i)
                                .getStore_floor(), bean.getItemList().get(i)
                                .getStore_status());
                        floors.add(schoolFloor);
                    }
                    this.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Old floors are cleared first, so reloading a building replaces its
                            // floor list rather than duplicating entries.
                            if (schoolBuild.hasSubItem()) {
                                schoolBuild.getSubItems().clear();
                            }
                            for (int i = 0; i < floors.size(); ++i) {
                                schoolBuild.addSubItem(floors.get(i));
                            }
                            SelectActivity.this.adapter.notifyDataSetChanged();
                            // Expands only after the new sub-items are added, so they appear under
                            // the building.
                            SelectActivity.this.adapter.expand(SelectActivity.this
                                    .currentPosition, false);
                        }
                    });
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Failures from either request are ignored: no empty view is set and nothing expands.
     */
    @Override
    public void onFailure(int apiFlag, Object response) {
    }
}
