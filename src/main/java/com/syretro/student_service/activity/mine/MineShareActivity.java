/*
 * Lets the user leave, or share the app: a tap on tv_share opens the system chooser with a
 * plain-text invitation that names the app.
 */
package com.syretro.student_service.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;

/**
 * Share screen reached from the settings: tv_share hands a recommendation text to the system
 * share chooser.
 */
public class MineShareActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_share)
    TextView tvShare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_share;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // ACTION_SEND with type text/plain and EXTRA_TEXT is the standard text share.
                // Wrapping it in createChooser makes the picker appear every time, under its
                // title.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "我正在使用" + getString(R.string.app_name) + "，校园生活更方便，快来一起加入吧！");
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
        }
    }
}
