/*
 * Shows a static about screen whose content comes entirely from the activity_about_us layout. The
 * bound views are only held as fields, and the one behavior is the back icon closing the activity.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;

public class MineAboutActivity extends BaseActivity {
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.textView10)
    TextView textView10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {

    }



    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // The switch has only the iv_back case. Any other id added to @OnClick would do nothing
        // until it gets its own case here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
