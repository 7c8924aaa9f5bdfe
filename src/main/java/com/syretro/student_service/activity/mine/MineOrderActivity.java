/*
 * Shows one of three order lists (activity, shop, challenge) in a single frame, with the selected
 * tab label enlarged and red. All three fragments are built with the activity, but initData adds
 * only the activity fragment; the others are added the first time their tab is clicked and
 * afterwards hidden and shown, so their state survives tab changes. updateTabStyle both switches
 * the fragment and restyles the labels, so a tab click needs only that one call.
 */
package com.syretro.student_service.activity.mine;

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
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.fragment.mine.OrderActFragment;
import com.syretro.student_service.fragment.mine.OrderChallengeFragment;
import com.syretro.student_service.fragment.mine.OrderShopFragment;

public class MineOrderActivity extends BaseActivity {
    @BindView(R.id.fl_replace)
    FrameLayout flReplace;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_act)
    TextView tvAct;
    @BindView(R.id.ll_act)
    LinearLayout llAct;
    @BindView(R.id.tv_shop_order)
    TextView tvShopOrder;
    @BindView(R.id.ll_shop_order)
    LinearLayout llShopOrder;
    @BindView(R.id.tv_challenge)
    TextView tvChallenge;
    @BindView(R.id.ll_challenge)
    LinearLayout llChallenge;

    /**
     * Created eagerly as final fields, so the same instances are reused for the activity's
     * lifetime and switchFragment can compare them by reference.
     */
    private final Fragment actFragment = new OrderActFragment();
    private final Fragment shopFragment = new OrderShopFragment();
    private final Fragment challengeFragment = new OrderChallengeFragment();

    /**
     * Starts as actFragment, matching the fragment that initData adds, so the first
     * updateTabStyle(0) finds it already current.
     */
    private Fragment currentFragment = actFragment;
    private TextView[] tabViews;

    @Override
    public int getLayoutId() {
        return R.layout.activty_mine_order;
    }

    @Override
    public void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.fl_replace, currentFragment);
        transaction.commit();

        // Order must match the indexes used in updateTabStyle: 0 activity, 1 shop, 2 challenge.
        tabViews = new TextView[]{tvAct, tvShopOrder, tvChallenge};
        // Here switchFragment(actFragment, actFragment) returns without a transaction because
        // currentFragment is already actFragment; only the label styling takes effect.
        updateTabStyle(0);
    }

    private void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            currentFragment = to;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) { // 先判断是否被add过
                transaction.hide(from).add(R.id.fl_replace, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    private void updateTabStyle(int index) {
        switch (index) {
            case 0:
                switchFragment(currentFragment, actFragment);
                break;
            case 1:
                switchFragment(currentFragment, shopFragment);
                break;
            case 2:
                switchFragment(currentFragment, challengeFragment);
                break;
            default:
                break;
        }
        // Guards the loop for a call made before initData sets tabViews; the fragment switch above
        // still runs in that case.
        if (tabViews != null) {
            for (int i = 0; i < tabViews.length; i++) {
                if (index == i) {
                    tabViews[i].setTextSize(18);
                    tabViews[i].setTextColor(getResources().getColor(R.color.font_red_F03));
                } else {
                    tabViews[i].setTextSize(15);
                    tabViews[i].setTextColor(getResources().getColor(R.color.font_black_34b));
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_act, R.id.ll_shop_order, R.id.ll_challenge})
    public void onViewClicked(View view) {
        // Back closes the activity, and each tab maps to its index. Clicking the current tab again
        // commits no transaction, because switchFragment sees it is already current; only the
        // styling is reapplied.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_act:
                updateTabStyle(0);
                break;
            case R.id.ll_shop_order:
                updateTabStyle(1);
                break;
            case R.id.ll_challenge:
                updateTabStyle(2);
                break;
        }
    }
}
