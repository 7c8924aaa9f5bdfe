/*
 * Lists the logged-in user's shipping addresses and lets the user pick, edit, delete or add one.
 * The list is requested in onResume rather than initData, so it reloads each time the screen comes
 * back to the front, including after the edit screen closes. The tag 10037 response replaces the
 * contents of addressList on the UI thread. Tapping a row returns that address to the caller
 * through setResult and finishes. The row's edit button opens ShopUpdateAddressActivity with
 * "type" 2; its delete button asks for confirmation first. The add row opens the same screen with
 * "type" 1. A successful delete (tag 10040) requests the list again.
 */
package com.syretro.student_service.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.ShopAddressListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.ConfirmDialog;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import unnamed.NeedhelpApi;
import android.support.annotation.Nullable;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

/**
 * 收货地址列表 Activity
 */
public class ShopAddressActivity extends BaseActivity implements ResponseCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;

    /**
     * onResume requests the list only once this has been created.
     */
    private NeedhelpApi presenter;
    /**
     * Shared with the adapter and every click listener, which index it by adapter position. It is
     * only cleared and refilled, never reassigned.
     */
    private List<ShopAddressListBean.ItemListBean> addressList = new ArrayList<>();
    private ShopAddressAdapter adapter;
    /**
     * Holds the most recent delete dialog so its button listeners can dismiss it.
     */
    private ConfirmDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_address;
    }

    @Override
    public void initData() {
        presenter = new NeedhelpApi(this);
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // Every resume sends a fresh request for the current user's addresses.
            presenter.listAddresses(getLoginUserId());
        }
    }

    /**
     * The user id is read from UserPrefs on every call rather than cached.
     */
    private String getLoginUserId() {
        return new UserPrefs(this).getUserId();
    }

    private void initRecycler() {
        adapter = new ShopAddressAdapter(R.layout.item_shop_address, addressList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The second argument is DividerItemDecoration's vertical orientation value.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller receives "id", "name", "cell" and "address"; "cell" holds the mobile
                // number and "address" the area_info text.
                bundle.putInt("id", addressList.get(position).getId());
                bundle.putString("name", addressList.get(position).getName());
                bundle.putString("cell", addressList.get(position).getMobile());
                bundle.putString("address", addressList.get(position).getArea_info());
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.up_tv:
                        Bundle bundle;
                        // A tap that ClickGuard reports as repeated leaves the view clickable and
                        // opens nothing; an accepted tap opens the editor.
                        if (ClickGuard.isRepeatedClick()) {
                            view.setClickable(true);
                        } else {
                            view.setClickable(true);
                            bundle = new Bundle();
                            bundle.putInt("type", 2);
                            // This guard keeps an empty list from being indexed. If the list is
                            // empty, the editor still opens with only "type" 2.
                            if (CollectionUtils.isListNotEmpty(addressList)) {
                                bundle.putInt("id", addressList.get(position).getId());
                                bundle.putString("name", addressList.get(position).getName());
                                bundle.putString("cell", addressList.get(position).getMobile());
                                bundle.putString("address", addressList.get(position).getArea_info());
                            }
                            openActivityWithBundle(bundle, ShopUpdateAddressActivity.class);
                        }
                        break;
                    case R.id.del_tv:
                        // The id is passed as text and held by the dialog's confirm listener until
                        // the user agrees.
                        String addressId = addressList.get(position).getId() + "";
                        showDeleteDialog(addressId);
                        break;
                }
            }
        });
    }

    static class ShopAddressAdapter extends BaseQuickAdapter<ShopAddressListBean.ItemListBean, BaseViewHolder> {

        public ShopAddressAdapter(@LayoutRes int layoutResId, @Nullable List<ShopAddressListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopAddressListBean.ItemListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ShopAddressListBean.ItemListBean item) {
            helper.setText(R.id.id_name_tv, item.getName());
            helper.setText(R.id.id_intro_tv, item.getArea_info());
            helper.setText(R.id.id_phone_tv, item.getMobile());

            // Registers up_tv and del_tv as child views, so taps on them reach onItemChildClick
            // with the row's position.
            helper.addOnClickListener(R.id.up_tv).addOnClickListener(R.id.del_tv);
        }
    }

    private void showDeleteDialog(final String addressId) {
        // Each delete request builds a new dialog, which replaces the one held in the field.
        dialog = new ConfirmDialog(this, R.style.dialogStyle);
        dialog.setMessage("真的要删除此地址么？");
        dialog.setConfirmText("确认");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete result arrives as tag 10040, and the list is refreshed from there,
                // not here.
                presenter.deleteAddress(addressId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.layout_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_address:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                openActivityWithBundle(bundle, ShopUpdateAddressActivity.class);
                break;
        }
    }

    @Override
    public void onSuccess2(int tag, Object obj) {
        switch (tag) {
            case 10037:
                ShopAddressListBean listBean = JsonUtils.fromJson((String) obj, ShopAddressListBean.class);
                if (listBean != null && listBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The old rows are cleared even when the new list is empty, so
                            // deleting the last address empties the screen.
                            if (addressList.size() > 0) {
                                addressList.clear();
                            }
                            if (CollectionUtils.isListNotEmpty(listBean.getItemList())) {
                                addressList.addAll(listBean.getItemList());
                            }
                            // The adapter is told after every successful response, whether rows
                            // were added or not.
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10040:
                BackInfoBean infoBean = JsonUtils.fromJson((String) obj, BackInfoBean.class);
                if (infoBean.getResultCode() == 0) {
                    // The list is requested again so the deleted address disappears once the new
                    // response arrives.
                    presenter.listAddresses(getLoginUserId());
                    ToastUtils.showShort("删除成功！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object obj) {

    }
}
