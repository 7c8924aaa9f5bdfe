/*
 * Shows the splash screen and, 2.5 seconds later, picks where the app goes next from stored
 * preferences. On a first launch it hands a GuideFragment to the registered listener. If a login
 * is stored, it asks BuyerApi to check the saved phone and verification value. Otherwise it opens
 * the login screen and finishes the host activity. The check's answer comes back through
 * onSuccess2 or onFailure, which move to the UI thread, open the main, profile-completion or login
 * screen, and finish the activity.
 */
package com.syretro.student_service.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.LoginActivity;
import com.syretro.student_service.activity.mine.PerfectDataActivity;
import com.syretro.student_service.base.BaseFragment;

import unnamed.BuyerApi;
import unnamed.FragmentListener;
import unnamed.JsonUtils;
import unnamed.ResponseListener;
import unnamed.UserPrefs;

/**
 * 开场动画
 */
public class StartUpFragment extends BaseFragment implements ResponseListener {

    /**
     * Receives the GuideFragment on a first launch. It must be set with setListener before the
     * delay ends, or that branch does nothing.
     */
    private FragmentListener listener;
    private BuyerApi presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initView(View view) {
        // The presenter reports its result back to this fragment through the ResponseListener
        // callbacks below.
        presenter = new BuyerApi(this);
        //延时2.5秒
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A fresh UserPrefs is created for each read, so each check sees the values stored
                // at that moment.
                if (new UserPrefs(mActivity).isFirstLaunch()) {
                    if (listener != null) listener.onFragmentChanged(new GuideFragment());
                } else {
                    if (new UserPrefs(mActivity).isLoggedIn()) {
                        //执行异步登录
                        presenter.checkMobileUsed(
                                new UserPrefs(mActivity).getTelephone(),
                                new UserPrefs(mActivity).getVerify());
                    } else {
                        // The host activity finishes right after launching login, so Back does not
                        // return to the splash screen.
                        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                        mActivity.finish();
                    }
                }
            }
        }, 2500);
    }


    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }


    /**
     * 登录成功
     */
    @Override
    public void onSuccess2(int requestCode, Object message) {
        // Only request code 10110 is handled here; a response with any other code is ignored.
        switch (requestCode) {
            case 10110:
                String result = (String) message;
                // The JSON resultCode chooses the next screen. For example, a response whose
                // resultCode is -1 opens PerfectDataActivity, and a code of 2 falls through to the
                // error branch.
                final int resultCode = JsonUtils.getInt(result, "resultCode");
                // Starting activities and showing toasts happen inside runOnUiThread, so they run
                // on the main thread whichever thread delivered the response.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (resultCode == 0) {
                            startActivity(new Intent(mActivity, MainActivity.class));
                        } else if (resultCode == -1) {
                            startActivity(new Intent(mActivity, PerfectDataActivity.class));
                        } else {
                            ToastUtils.showShort("错误！请重新登录！");
                            startActivity(new Intent(mActivity, LoginActivity.class));
                            // Clearing the perfect flag on a rejected check means a later launch
                            // does not treat the profile as complete.
                            new UserPrefs(mActivity).setPerfect(false);
                        }
                        // The activity finishes in all three branches, so the splash screen never
                        // stays on the back stack.
                        mActivity.finish();
                    }
                });
                break;
        }
    }

    /**
     * 登录失败
     */
    @Override
    public void onFailure(int requestCode, Object message) {
        // A failed check is handled like a rejected one: the perfect flag is cleared and the user
        // is sent back to log in.
        switch (requestCode) {
            case 10110://认证失败
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.showShort("错误！请重新登录！");
                        new UserPrefs(mActivity).setPerfect(false);
                        startActivity(new Intent(mActivity, LoginActivity.class));
                        mActivity.finish();
                    }
                });
                break;

        }
    }
}
