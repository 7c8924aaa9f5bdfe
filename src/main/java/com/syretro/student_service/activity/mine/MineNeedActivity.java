/*
 * Shows either the user's released requests or their claimed requests in one container, switching
 * between two fragments with the tab labels styled to match. initData picks the starting fragment
 * from the "type" intent extra, adds it and styles the tabs. Later tab clicks create the other
 * fragment on first use, then hide and show rather than replace, so each fragment keeps its state
 * once added.
 */
package com.syretro.student_service.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.fragment.mine.MineClaimFragment;
import com.syretro.student_service.fragment.mine.MineHelpFragment;

import unnamed.ClickGuard;

public class MineNeedActivity extends BaseActivity {

    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_my_release)
    LinearLayout llMyRelease;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.ll_my_claim)
    LinearLayout llMyClaim;
    @BindView(R.id.tv_claim)
    TextView tvClaim;

    /**
     * currentFragment is the one visible in fl_content; the two tab fragments are created lazily
     * and stay null until first shown.
     */
    private Fragment currentFragment = null;
    private Fragment helpFragment = null;
    private Fragment claimFragment = null;
    private int currentType = 0;//0：我的发布  1：我的认领

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_need;
    }

    @Override
    public void initData() {
        // Only 1 selects the claim tab; 0, a missing extra or any other value falls to the release
        // tab. For a value such as 2 the help fragment is shown, but updateTabStyle matches
        // neither branch and leaves the label styles as laid out.
        currentType = getIntent().getIntExtra("type", 0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentType == 1) {
            claimFragment = new MineClaimFragment();
            currentFragment = claimFragment;
        } else {
            helpFragment = new MineHelpFragment();
            currentFragment = helpFragment;
        }
        transaction.add(R.id.fl_content, currentFragment);
        transaction.commit();

        updateTabStyle(currentType);
    }

    /**
     * Does nothing when to is already current, so clicking the active tab commits no transaction;
     * from is expected to be currentFragment.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.fl_content, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * The selected tab gets size 18 in red and the other gets 15 in black; indexes other than 0
     * and 1 change nothing.
     */
    private void updateTabStyle(int index) {
        if (index == 0) {
            tvRelease.setTextSize(18);
            tvRelease.setTextColor(getResources().getColor(R.color.font_red_F03));
            tvClaim.setTextSize(15);
            tvClaim.setTextColor(getResources().getColor(R.color.font_black_34b));
        } else if (index == 1) {
            tvRelease.setTextSize(15);
            tvRelease.setTextColor(getResources().getColor(R.color.font_black_34b));
            tvClaim.setTextSize(18);
            tvClaim.setTextColor(getResources().getColor(R.color.font_red_F03));
        }
    }

    @OnClick(R.id.iv_back)
    public void onClicked() {
        finish();
    }

    @OnClick({R.id.ll_my_release, R.id.ll_my_claim, R.id.tv_complain})
    public void onViewClicked(View view) {
        // ignore rapid repeated clicks
        if (ClickGuard.isRepeatedClick()) {
            // Returns before any branch, so a suppressed click leaves both the tab styles and the
            // fragment unchanged.
            return;
        }
        switch (view.getId()) {
            case R.id.ll_my_release:
                // Style is updated before the switch; the fragment is created only on the first
                // visit, so later visits reuse the same instance and its state.
                updateTabStyle(0);
                if (helpFragment == null) {
                    helpFragment = new MineHelpFragment();
                }
                switchFragment(currentFragment, helpFragment);
                break;
            case R.id.ll_my_claim:
                updateTabStyle(1);
                if (claimFragment == null) {
                    claimFragment = new MineClaimFragment();
                }
                switchFragment(currentFragment, claimFragment);
                break;
            case R.id.tv_complain:
                // Opens the chat activity with type 1 and a fixed userId string through the base
                // class helper, leaving this activity and its tabs as they were.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("userId", "10000");
                openActivityWithBundle(bundle, HXChatActivity.class);
                break;
        }
    }
}
