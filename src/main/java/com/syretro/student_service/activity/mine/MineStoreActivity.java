/*
 * Shows the signed-in user's store: a header with nickname, school, address and store name, an
 * open/closed switch, and a paged list of entries, each with receiver details and a nested list of
 * goods. Requests go out through BuyerApi, and replies arrive in onSuccess2 keyed by code: 10081
 * carries MineStoreBean list and header data, 10113 an update result, and 10114 StoreChangeBean
 * data. A bound store response asks for the change data, which comes back into bindStoreInfo for
 * the header image. Paging state lives in pageIndex and loadEnded, and view changes are posted
 * with runOnUiThread.
 */
package com.syretro.student_service.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.MineStoreBean;
import com.syretro.student_service.bean.StoreChangeBean;
import com.syretro.student_service.widget.CustomLinearLayoutManager;
import com.syretro.student_service.widget.SwitchButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ResponseHandler;
import unnamed.UserPrefs;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.wp;

/**
 * T is used only to cast the two response item types into bindStoreInfo, which tells them apart
 * with instanceof.
 */
public class MineStoreActivity<T> extends BaseActivity implements ResponseHandler, CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_mine_store)
    RecyclerView rvMineStore;
    @BindView(R.id.iv_open_status)
    SwitchButton sbOpen;


    /**
     * Created in initView; onResume sends the first-page request only when this is non-null.
     */
    private BuyerApi presenter;
    private StoreAdapter adapter;
    /**
     * Handed to the adapter at construction; first-page results are added here, while later pages
     * go through adapter.addData.
     */
    private List<MineStoreBean.ItemListBean.MyStoreBean> storeList = new ArrayList<>();
    private View headerView, emptyView;
    /**
     * Empty until a store response is bound; the header change button and the switch update both
     * send it.
     */
    private String storeId = "";
    /**
     * Building name plus floor plus the floor suffix, or the no-address text; it is passed on to
     * the change screen.
     */
    private String address = "";
    private String storeName = "";
    /**
     * Set only in bindStoreInfo from a store response; while it is empty, onCheckedChanged sends
     * nothing.
     */
    private String photoUrl = "";
    /**
     * Starts as the "id" intent extra, or -1 when that is absent, and is overwritten with 15 or 20
     * by the switch; -1 keeps the header change button inactive, and any other value goes to the
     * change screen as "type".
     */
    private int entryId = -1;

    /**
     * A 1-based page counter, reset to firstPage on each resume and raised by one for each
     * load-more request.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set when a later page comes back empty, so the next load-more call ends paging instead of
     * asking again.
     */
    private boolean loadEnded = false;
    private int firstPage = 1;

    /**
     * These live in the separately inflated header, so they are looked up in initHeaderViews
     * rather than bound with the layout.
     */
    private ImageView headImage;
    private TextView headTvNick, headTvSchool, headTvAddress, headTvStore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_store;
    }

    @Override
    public void initView() {
        presenter = new BuyerApi(this);
        entryId = getIntent().getExtras().getInt("id", -1);
        // Inflated against the list's parent without attaching, so its layout params suit that
        // parent; it is shown only after an unsuccessful store response.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_data_empty, (ViewGroup) rvMineStore.getParent(), false);
        // This creates the adapter and header views that the switch listener and every response
        // write to, so it must run before either.
        initHeader();
        sbOpen.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Each resume reloads page 1 with pageSize rows, so data is fresh after returning from
            // another screen; pageIndex is reset first so that onSuccess2 treats the reply as a
            // first page and replaces the list.
            pageIndex = firstPage;
            presenter.getMyStore(getLoginUserId(), "1", "" + pageSize);
        }
    }

    // Handles both the store list header data and the store change data
    private void bindStoreInfo(T entity) {
        // Store data: the switch is checked for store_state 15 and unchecked for anything else,
        // and the ids and texts that the change screen and switch need are kept before the header
        // is filled.
        if (entity instanceof MineStoreBean.ItemListBean) {
            MineStoreBean.ItemListBean item = (MineStoreBean.ItemListBean) entity;
            if (item.getStore_state() == 15) {
                sbOpen.setChecked(true);
            } else {
                sbOpen.setChecked(false);
            }
            storeId = item.getId() + "";
            if (CollectionUtils.isEmpty(item.getSchoolBuildingName())) {
                address = "暂无地址";
            } else {
                // For example, building "A" on floor 3 gives "A3" followed by the floor suffix; an
                // empty building name gives the no-address text instead.
                address = item.getSchoolBuildingName() + item.getFloor() + "层";
            }
            headTvNick.setText(item.getNickname());
            headTvSchool.setText(item.getSchool_name());
            storeName = item.getStore_name();
            if (CollectionUtils.isEmpty(item.getSchoolBuildingName())) {
                headTvAddress.setText("暂无地址");
            } else {
                headTvAddress.setText(item.getSchoolBuildingName() + item.getFloor() + "层");
            }
            headTvStore.setText(item.getStore_name());
            // A StoreChangeBean result, parsed under code 10114, comes back into the second branch
            // below.
            presenter.getMyStoreUpdateUI(storeId);
            // Assigned after setChecked above, so on the first bind photoUrl is still empty at the
            // moment the switch changes, and onCheckedChanged sends no update then.
            photoUrl = item.getPhoto();
        } else if (entity instanceof StoreChangeBean.ItemListBean) {
            StoreChangeBean.ItemListBean item = (StoreChangeBean.ItemListBean) entity;
            wp.a(this).a(item.getPhoto()).a(true).e().e(R.mipmap.errorholder).a(headImage);
        }
    }

    private void initHeader() {
        // Inflated without attaching; addHeaderView below places it above the rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_mine_store, (ViewGroup) rvMineStore.getParent(), false);
        initHeaderViews();
        LinearLayoutManager managerNew = new LinearLayoutManager(this);
        managerNew.setOrientation(LinearLayoutManager.VERTICAL);
        rvMineStore.setLayoutManager(managerNew);
        adapter = new StoreAdapter(R.layout.item_mine_store_new, storeList);
        // From here on, onLoadMoreRequested is called when the list nears its end.
        adapter.setOnLoadMoreListener(this, rvMineStore);
        adapter.openLoadAnimation(2);
        adapter.addHeaderView(headerView);
        // Orientation 1 is DividerItemDecoration.VERTICAL, drawing dividers between stacked rows.
        rvMineStore.addItemDecoration(new DividerItemDecoration(this, 1));
        rvMineStore.setAdapter(adapter);
    }

    private void initHeaderViews() {
        headImage = (ImageView) headerView.findViewById(R.id.iv_image);
        headTvNick = (TextView) headerView.findViewById(R.id.tv_nick);
        headTvSchool = (TextView) headerView.findViewById(R.id.tv_school);
        headTvAddress = (TextView) headerView.findViewById(R.id.tv_address);
        headTvStore = (TextView) headerView.findViewById(R.id.tv_store_name);
        ((ImageView) headerView.findViewById(R.id.iv_change)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing opens until a store response has set storeId and entryId is not -1; the
                // change screen receives entryId as type, plus the store id and the address text.
                if (CollectionUtils.isNotEmpty(storeId) && entryId != -1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", entryId);
                    bundle.putString("store_id", storeId);
                    bundle.putString("address", address);
                    openActivityWithBundle(bundle, MineChangeStoreActivity.class);
                }
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignored until a store response has supplied photoUrl, since the update resends the
        // current name and photo along with the new state.
        if (CollectionUtils.isNotEmpty(photoUrl)) {
            // The change screen saves the state it is handed, so it gets the one just set.
            entryId = isChecked ? 15 : 20;
            // "15" is sent when switched on and "20" when off, matching the entryId just set; the
            // last argument is always empty.
            if (isChecked)
                presenter.updateMyStoreImage(storeId, storeName, "15", photoUrl, "");
            else
                presenter.updateMyStoreImage(storeId, storeName, "20", photoUrl, "");
        }
    }

    /**
     * Static, so it keeps no reference to the activity; each row shows receiver, address, phone
     * and time above a nested list of that entry's goods.
     */
    static class StoreAdapter extends BaseQuickAdapter<MineStoreBean.ItemListBean.MyStoreBean, BaseViewHolder> {

        public StoreAdapter(@LayoutRes int layoutResId, @Nullable List<MineStoreBean.ItemListBean.MyStoreBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MineStoreBean.ItemListBean.MyStoreBean item) {
            bindStoreItem(helper, item);
        }

        protected void bindStoreItem(BaseViewHolder holder, MineStoreBean.ItemListBean.MyStoreBean item) {
            holder.setText(R.id.tv_order_consignee, item.getReceiver());
            holder.setText(R.id.tv_order_address, item.getAddress());
            holder.setText(R.id.tv_order_cell, item.getMobile());
            holder.setText(R.id.tv_order_time, item.getAddtime());

            // A new layout manager and child adapter are created on every bind, so a recycled row
            // never keeps the previous entry's goods.
            CustomLinearLayoutManager manager = new CustomLinearLayoutManager(mContext);
            manager.setOrientation(CustomLinearLayoutManager.VERTICAL);
            holder.<RecyclerView>getView(R.id.rv_store_child).setLayoutManager(manager);
            holder.<RecyclerView>getView(R.id.rv_store_child).setAdapter(new BaseQuickAdapter<MineStoreBean.ItemListBean.MyStoreBean.GoodsBean, BaseViewHolder>(R.layout.item_store_child, item.getGoods()) {
                @Override
                protected void convert(BaseViewHolder helper, MineStoreBean.ItemListBean.MyStoreBean.GoodsBean item) {
                    bindGoodsItem(helper, item);
                }

                protected void bindGoodsItem(BaseViewHolder holder, MineStoreBean.ItemListBean.MyStoreBean.GoodsBean item) {
                    // Each goods line reads as name, a spaced multiplication sign, then count,
                    // e.g. "Pen  ×  2".
                    holder.setText(R.id.item_tv_title, item.getGoods_name() + "  ×  " + item.getGoods_count());
                }
            });
        }
    }


    private File getDefaultFile() {
        return new File(File.pathSeparator);
    }

    /**
     * Read from UserPrefs on each call, not cached.
     */
    private String getLoginUserId() {
        return new UserPrefs(this).getUserId();
    }

    @Override
    public void onLoadMoreRequested() {
        // Another page can exist only when the rows so far fill whole pages: with pageSize 10, 20
        // rows raise pageIndex to 3 and request it unless loadEnded is set, while 23 rows end
        // loading at once. An empty list also passes this test.
        if (adapter.getData().size() % pageSize == 0) {
            if (loadEnded) {
                adapter.loadMoreEnd();
            } else {
                pageIndex++;
                presenter.getMyStore(getLoginUserId(), pageIndex + "", pageSize + "");
            }
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onSuccess2(int code, Object result) {
        switch (code) {
            case 10081://获取我的店铺
                // The result is a JSON string; list and header changes below are posted with
                // runOnUiThread so that views are touched only on the UI thread.
                final MineStoreBean storeBean = JsonUtils.fromJson((String) result, MineStoreBean.class);
                if (storeBean != null && storeBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // pageIndex tells a refresh from a load-more: page 1 replaces
                            // storeList, and later pages append through the adapter and close its
                            // loading footer. For example, page 3 returning no entries sets
                            // loadEnded, and the next load-more request then ends paging.
                            if (pageIndex == firstPage && storeList.size() > 0)
                                storeList.clear();
                            if (pageIndex == firstPage) {
                                storeList.addAll(storeBean.getItemList().getMy_store());
                            } else {
                                loadEnded = CollectionUtils.isEmpty(storeBean.getItemList().getMy_store());
                                adapter.addData(storeBean.getItemList().getMy_store());
                                adapter.loadMoreComplete();
                            }
                            // The header is rebound on every page, load-more pages included, so
                            // the change data is requested again each time.
                            bindStoreInfo((T) storeBean.getItemList());
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null parse or a non-zero resultCode clears the list and shows the
                            // empty view.
                            if (storeList.size() > 0)
                                storeList.clear();
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10113://修改我的店铺信息
                BackBean backBean = JsonUtils.fromJson((String) result, BackBean.class);
                // Only a toast reports the update; the switch and the header are not refreshed
                // here.
                if (backBean != null && backBean.getResultCode() == 0) {
                    ToastUtils.showShort("修改店铺信息成功！");
                } else {
                    ToastUtils.showShort("修改店铺失败！");
                }
                break;
            case 10114://我的店铺更改页面展示
                final StoreChangeBean changeBean = JsonUtils.fromJson((String) result, StoreChangeBean.class);
                // On success only the header image changes; on failure a toast appears and the
                // header keeps its previous image.
                if (changeBean != null && changeBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindStoreInfo((T) changeBean.getItemList());
                        }
                    });
                } else {
                    ToastUtils.showShort("获取店铺信息失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int code, Object result) {

    }
}
