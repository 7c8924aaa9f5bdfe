/*
 * A form screen that either adds a new address or edits an existing one, depending on the type
 * extra. initData copies the extras into fields, pre-fills the name, phone and address boxes, and
 * labels the save button by type. Saving runs the matching method, which validates the three boxes
 * in order and, if all pass, sends the trimmed values with the stored user id through NeedhelpApi.
 * The reply arrives in onSuccess2, where a zero result code shows a toast and closes the screen on
 * the UI thread.
 */
package com.syretro.student_service.activity.shop;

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

import unnamed.ApiCallback;
import unnamed.AppPrefs;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;

public class ShopUpdateAddressActivity extends BaseActivity implements ApiCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.name_edtv)
    EditText nameEdtv;
    @BindView(R.id.phone_edtv)
    EditText phoneEdtv;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private int type = 1;// 1：新增  2：修改
    /**
     * Sent only on update, and defaults to -1 when the extra is absent.
     */
    private int addressId = -1;
    private String name = "", cell = "", address = "";
    private NeedhelpApi presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_update_address;
    }

    @Override
    public void initData() {
        presenter = new NeedhelpApi(this);
        // A missing type extra defaults to 1, so the screen acts as an add form.
        type = getIntent().getExtras().getInt("type", 1);
        addressId = getIntent().getExtras().getInt("id", -1);
        name = getIntent().getExtras().getString("name", "");
        cell = getIntent().getExtras().getString("cell", "");
        address = getIntent().getExtras().getString("address", "");
        // Any type other than 2 gets the save label, but onViewClicked acts only on 1 or 2.
        if (type == 2) {
            tvSave.setText("修改");
        } else {
            tvSave.setText("保存");
        }
        nameEdtv.setText(name);
        phoneEdtv.setText(cell);
        etAddress.setText(address);
    }


    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // While ClickGuard reports a repeated click, the button stays clickable and no
                // request is sent.
                if (ClickGuard.isRepeatedClick()) {
                    view.setClickable(true);
                    return;
                } else {
                    view.setClickable(true);
                    // A type other than 1 or 2 sends no request.
                    if (type == 1) {
                        addAddress();
                    } else if (type == 2) {
                        updateAddress();
                    }
                }
                break;
        }
    }

    /**
     * 添加地址
     */
    private void addAddress() {
        // Checks run in order and stop at the first failure with its own toast; for example, an
        // empty name shows a toast and the phone is never checked.
        if (CollectionUtils.isEmpty(nameEdtv.getText().toString())) {
            ToastUtils.showShort("请输入姓名");
        } else if (!CollectionUtils.isMobileNumber(phoneEdtv.getText().toString())) {
            ToastUtils.showShort("请输入正确的手机号");
        } else if (CollectionUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showShort("请输入地址");
        } else {
            // getToken supplies the stored user id as the token argument.
            presenter.addAddress(getToken()
                    , nameEdtv.getText().toString().trim()
                    , phoneEdtv.getText().toString().trim()
                    , etAddress.getText().toString().trim());
        }
    }


    /**
     * 更新地址
     */
    private void updateAddress() {
        if (CollectionUtils.isEmpty(nameEdtv.getText().toString())) {
            ToastUtils.showShort("请输入姓名");
        } else if (!CollectionUtils.isMobileNumber(phoneEdtv.getText().toString())) {
            ToastUtils.showShort("请输入正确的手机号");
        } else if (CollectionUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showShort("请输入地址");
        } else {
            // Uses the same checks as addAddress; the only difference is the address id, sent
            // first as a string, for example 7 becomes "7".
            presenter.updateAddress("" + addressId, getToken()
                    , nameEdtv.getText().toString().trim()
                    , phoneEdtv.getText().toString().trim()
                    , etAddress.getText().toString().trim());
        }
    }


    /**
     * Returns the user id from AppPrefs, with a new AppPrefs created on each call.
     */
    private String getToken() {
        AppPrefs preferences = new AppPrefs(this);
        return preferences.getUserId();
    }

    @Override
    public void onSuccess2(int requestCode, Object obj2) {
        // Codes 10038 and 10039 are handled the same way apart from the toast text: parse the
        // reply, require a non-null bean with result code 0, then show a toast and finish on the
        // UI thread.
        switch (requestCode) {
            case 10038:
                String response = (String) obj2;
                BackInfoBean baseBean = JsonUtils.fromJson(response, BackInfoBean.class);
                // A null bean or a non-zero code leaves the form open with no message.
                if (CollectionUtils.isNotNull(baseBean)) {
                    if (baseBean.getResultCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("地址添加成功！");
                                finish();
                            }
                        });
                    }
                }
                break;
            case 10039:
                String responseUpdate = (String) obj2;
                BackInfoBean backInfoBean = JsonUtils.fromJson(responseUpdate, BackInfoBean.class);
                if (CollectionUtils.isNotNull(backInfoBean)) {
                    if (backInfoBean.getResultCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort("地址修改成功！");
                                finish();
                            }
                        });
                    }
                }
                break;
        }

    }

    @Override
    public void onFailure(int requestCode, Object obj2) {

    }
}
