/*
 * Shows the user's saved help addresses of one type and returns the chosen one to the caller, and
 * also lets the user add, edit or delete entries. initData reads the type and sets up the list.
 * onResume asks NeedhelpApi for the list each time the screen comes back, so entries saved in
 * AddAddressActivity appear on return. Replies arrive in onSuccess2 by code: 10024 refills the
 * list on the UI thread, and 10022, after a delete, shows a toast and asks for the list again.
 * Picking a row puts its id and name into the result and finishes the screen.
 */
package com.syretro.student_service.activity.help;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.syretro.student_service.bean.AddressListBean;
import com.syretro.student_service.bean.BackInfoBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.ConfirmDialog;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import unnamed.NeedhelpApi;
import android.support.annotation.Nullable;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

public class SelectAddressActivity extends BaseActivity implements ResponseCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_select_address)
    RecyclerView rvAddress;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    /**
     * Shares the addresses list object, so the rows update by changing that list and calling
     * notifyDataSetChanged.
     */
    private AddressAdapter adapter;
    private ConfirmDialog dialog;
    private NeedhelpApi presenter;
    /**
     * The address type. It is sent with each list request, passed to AddAddressActivity as a
     * string, and used to pick the result code.
     */
    private int fromType = 1;

    /**
     * The adapter's backing list. In this class it is changed only inside runOnUiThread.
     */
    private List<AddressListBean.ItemListBean> addresses = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    public void initData() {
        presenter = new NeedhelpApi(this);
        // A missing "type" extra means type 1.
        fromType = getIntent().getIntExtra("type", 1);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new AddressAdapter(R.layout.item_select_address, addresses);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvAddress.setLayoutManager(linearLayoutManager);
        rvAddress.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.VERTICAL));
        rvAddress.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("id", addresses.get(position).getId());
                bundle.putString("content", addresses.get(position).getName());
                intent.putExtras(bundle);
                // each entry type answers with its own result code
                switch (fromType) {
                    case 1:
                        SelectAddressActivity.this.setResult(1024, intent);
                        break;
                    case 2:
                        SelectAddressActivity.this.setResult(1025, intent);
                        break;
                    case 3:
                        SelectAddressActivity.this.setResult(1026, intent);
                        break;
                    case 4:
                        SelectAddressActivity.this.setResult(1027, intent);
                        break;
                    // For example, type 3 answers with 1026. For a type outside 1 to 4 no result
                    // is set, but finish still runs.
                    default:
                        break;
                }
                finish();
            }
        });
        // Clicks on a row's edit and delete children, registered in convert, arrive here instead
        // of in onItemClick.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_change:
                        // Edit sends form 2 plus the id and type as strings, which
                        // AddAddressActivity reads with getStringExtra.
                        startActivity(new Intent(SelectAddressActivity.this, AddAddressActivity.class)
                                .putExtra("id", addresses.get(position).getId() + "")
                                .putExtra("type", fromType + "")
                                .putExtra("form", 2));
                        break;
                    case R.id.item_delete:
                        showDeleteDialog(addresses.get(position).getId() + "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a new dialog on each call and keeps it in a field so onDestroy can dismiss it. The id
     * is the row's numeric id as text.
     */
    private void showDeleteDialog(final String id) {
        dialog = new ConfirmDialog(this, R.style.dialogStyle);
        dialog.setMessage("真的要删除此地址么？");
        dialog.setConfirmText("确认");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toast and a reload of the list follow, on code 10022.
                presenter.deleteHelpAddress(id);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.ll_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add:
                // No "form" extra is passed, so AddAddressActivity starts in add mode.
                startActivity(new Intent(this, AddAddressActivity.class).putExtra("type", fromType + ""));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.listHelpAddresses(fromType + "", new UserPrefs(this).getUserId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses an open dialog so it is not left showing over an activity that is being
        // destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSuccess2(int code, Object result) {
        BackInfoBean backInfoBean;
        AddressListBean addressListBean;
        switch (code) {
            // 10024 answers the list call. An empty item list empties the rows.
            case 10024:
                //获取列表成功
                addressListBean = JsonUtils.fromJson((String) result, AddressListBean.class);
                if (CollectionUtils.isNotNull(addressListBean)
                        && addressListBean.getResultCode() == 0) {
                    // Rows are collected into a local final list first, so the UI thread Runnable
                    // can swap them into addresses in one step.
                    final List<AddressListBean.ItemListBean> rows = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(addressListBean.getItemList())) {
                        rows.addAll(addressListBean.getItemList());
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addresses.clear();
                            addresses.addAll(rows);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10022:
                //删除地址成功
                backInfoBean = JsonUtils.fromJson((String) result, BackInfoBean.class);
                if (backInfoBean.getResultCode() == 0) {
                    ToastUtils.showShort("删除成功！");
                    // Asking for the list again means its 10024 reply refreshes the rows without
                    // the deleted entry.
                    presenter.listHelpAddresses(fromType + "", new UserPrefs(this).getUserId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int a, Object reslut) {

    }

    /**
     * Shows each address as its name in item_title, and registers item_change and item_delete as
     * child click targets, which is what feeds onItemChildClick.
     */
    static class AddressAdapter extends BaseQuickAdapter<AddressListBean.ItemListBean, BaseViewHolder> {

        public AddressAdapter(@LayoutRes int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressListBean.ItemListBean item) {
            helper.setText(R.id.item_title, item.getName());
            helper.addOnClickListener(R.id.item_change).addOnClickListener(R.id.item_delete);
        }
    }
}
