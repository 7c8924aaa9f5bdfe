/*
 * Contact screen: it binds five text views from activity_mine_contact and a back button that
 * closes the activity. The class loads no data and sets no text itself, because initData is empty.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;

/**
 * @Desc 联系我们
 */
public class MineContactActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_contact;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Dispatches on the view id so more ids can be added to the OnClick list. Only iv_back is
        // registered now.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
