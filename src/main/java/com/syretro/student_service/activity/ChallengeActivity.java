/*
 * Shows a challenge screen with two actions. Back closes it. Confirm opens AssessActivity with a
 * "url" extra, made from a fixed page address followed by the logged-in user's id.
 */
package com.syretro.student_service.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.activity.H5.AssessActivity;
import com.syretro.student_service.base.BaseActivity;

import unnamed.UserPrefs;

public class ChallengeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_challenge;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a new UserPrefs on every call, so each confirm tap uses the id stored at that moment.
     * The id is concatenated into the query string as is, with no encoding.
     */
    private String getLoginUserId() {
        UserPrefs pres = new UserPrefs(this);
        return pres.getUserId();
    }

    @OnClick({ R.id.iv_back, R.id.tv_confirm })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                startActivity(new Intent(this, AssessActivity.class).putExtra("url",
                        "http://203.0.113.10/wap/courage.shtml?user_id=" + getLoginUserId()));
                break;
            default:
                break;
        }
    }
}
