/*
 * Shows a four-page image guide in a ViewPager and, from the last page, marks the first launch as
 * done and opens the login screen. initView installs an adapter that builds one full-size
 * ImageView per entry in guideImages and removes it when it is paged out. It also registers the
 * fragment as page listener and starts the confirm view unclickable. onPageSelected then enables
 * confirm only at page index 3.
 */
package com.syretro.student_service.fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.activity.LoginActivity;
import com.syretro.student_service.base.BaseFragment;

import unnamed.ClickGuard;
import unnamed.UserPreferences;

public class GuideFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * The array order sets the page order; onPageSelected compares against index 3, the last of
     * these four entries.
     */
    private int[] guideImages = {R.mipmap.guide_fir, R.mipmap.guide_sec, R.mipmap.guide_third, R.mipmap.guide_four};
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(View view) {
        vpPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guideImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(mActivity);
                // The image is set as the background, so it stretches to fill the page.
                iv.setBackgroundResource(guideImages[position]);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                iv.setAdjustViewBounds(true);
                iv.setLayoutParams(lp);
                container.addView(iv, 0);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view when the pager drops it, so only nearby pages stay in
                // memory.
                container.removeView((View) object);
            }
        });

        vpPager.addOnPageChangeListener(this);
        // The click binding made it clickable; it opens login only from the last page.
        tvConfirm.setClickable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tv_confirm)
    public void onClicked(View view) {
        // Returns early when ClickGuard reports a repeated click, so a double tap does not start
        // login twice.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        // The flag is written before navigating away from the guide.
        new UserPreferences(mActivity).setFirstLaunch(false);

        //跳转到登录页
        Intent intent = new Intent(mActivity, LoginActivity.class);
        mActivity.startActivity(intent);
        // Finishing the host activity removes it from the back stack, so Back from login does not
        // return to the guide.
        mActivity.finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Confirm is clickable only on the last page (initView starts it unclickable).
        if (position == 3) {
            tvConfirm.setClickable(true);
        } else {
            tvConfirm.setClickable(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
