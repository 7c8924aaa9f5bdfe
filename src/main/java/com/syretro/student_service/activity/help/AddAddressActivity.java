/*
 * Lets the user type a help address and either create it or edit an existing one, depending on the
 * "form" extra the screen is started with. initData reads the extras and labels the save button. A
 * save click sends the address text through NeedhelpApi. The reply comes back to onSuccess2, which
 * shows a toast and closes the screen when the result code is zero. SelectAddressActivity opens
 * this screen with form 2 and an id to edit, or with no form to add.
 */
package com.syretro.student_service.activity.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;

import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

public class AddAddressActivity extends BaseActivity implements ResponseCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private NeedhelpApi presenter;
    /**
     * 1 means add and 2 means edit. Any other value makes a save click do nothing.
     */
    private int formType = 1;
    /**
     * Used only when editing. It is read as a String, so callers pass the numeric id converted to
     * text.
     */
    private String addressId = "";
    private String addressType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void initData() {
        presenter = new NeedhelpApi(this);
        // A missing "form" extra means add. For example, the add row in SelectAddressActivity
        // passes only "type", which gives formType 1 and the label 保存 (save); form 2 gives 修改
        // (modify).
        formType = getIntent().getIntExtra("form", 1);
        addressType = getIntent().getStringExtra("type");
        addressId = getIntent().getStringExtra("id");
        if (formType == 2) {
            tvSave.setText("修改");
        } else {
            tvSave.setText("保存");
        }
    }

    /**
     * Reads the id from UserPrefs again on each save instead of caching it.
     */
    private String getCurrentUserId() {
        UserPrefs userPrefs = new UserPrefs(this);
        return userPrefs.getUserId();
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                if (formType == 1) {
                    presenter.addHelpAddress(getCurrentUserId(), etAddress.getText().toString(), addressType);
                } else if (formType == 2) {
                    presenter.updateHelpAddress(addressId, getCurrentUserId(), etAddress.getText().toString(), addressType);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess2(int a, Object reslut) {
        BackInfoBean resultBean;
        switch (a) {
            case 10020:
                //添加地址成功
                resultBean = JsonUtils.fromJson((String) reslut, BackInfoBean.class);
                // A null bean or a non-zero result code leaves the screen open and shows no
                // message.
                if (CollectionUtils.isNotNull(resultBean)
                        && resultBean.getResultCode() == 0) {
                    // Wrapped in runOnUiThread so the toast and finish run on the UI thread,
                    // whatever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("地址添加成功！");
                            finish();
                        }
                    });
                }
                break;
            case 10021:
                //修改地址成功
                resultBean = JsonUtils.fromJson((String) reslut, BackInfoBean.class);
                if (CollectionUtils.isNotNull(resultBean)
                        && resultBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("地址修改成功！");
                            finish();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int a, Object reslut) {

    }
}
