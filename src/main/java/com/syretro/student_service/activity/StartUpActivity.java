/*
 * Splash entry screen that forces fullscreen portrait, shows StartUpFragment in the replace
 * container and listens for fragment swaps from it. It registers with EventBusManager while alive
 * and gets results through ResultCallback. For task 10110 it reads resultCode from a JSON string,
 * moves on to the main, profile or login screen, then finishes itself. A failure on that task
 * clears the perfect flag and sends the user to login.
 */
package com.syretro.student_service.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.mine.PerfectDataActivity;
import com.syretro.student_service.fragment.StartUpFragment;

import unnamed.AppPrefs;
import unnamed.EventBusManager;
import unnamed.FragmentListener;
import unnamed.JsonUtils;
import android.support.annotation.Nullable;
import unnamed.ResultCallback;

public class StartUpActivity extends AppCompatActivity implements ResultCallback, FragmentListener {

    private Context context;

    /**
     * Created in onCreate and given this activity as its FragmentListener, so the fragment swaps
     * it requests arrive at onFragmentChanged.
     */
    private StartUpFragment startUpFragment = null;

    @Override
    public void onFragmentChanged(Fragment fragment) {
        // Adds rather than replaces, so each new fragment is stacked on those already in the
        // replace container; commitAllowingStateLoss lets the commit go through even after state
        // has been saved.
        getSupportFragmentManager().beginTransaction().
                add(R.id.replace, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_splash);
        context = this;
        // Registered here and removed in onDestroy, so the two calls must stay paired across the
        // lifecycle.
        EventBusManager.getInstance().add(this);
        startUpFragment = new StartUpFragment();
        startUpFragment.setListener((FragmentListener) this);
        getSupportFragmentManager().beginTransaction().
                add(R.id.replace, startUpFragment).commitAllowingStateLoss();
    }

    public void openActivity(Class _class) {
        Intent intent = new Intent(this, _class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().remove(this);
    }

    @Override
    public void onSuccess2(int taskId, Object arg) {
        switch (taskId) {
            case 10110:
                String s = (String) arg;
                // Parsed before posting to the UI thread and held in a final local so the Runnable
                // can read it.
                final int resultCode = JsonUtils.getInt(s, "resultCode");

                // Navigation and finish go through runOnUiThread, so they run on the main thread
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 0 opens the main screen, -1 asks for the profile data first
                        if (resultCode == 0) {
                            openActivity(MainActivity.class);
                        } else if (resultCode == -1) {
                            openActivity(PerfectDataActivity.class);
                        } else {
                            // Any code other than 0 or -1, for example 1, lands here: login opens
                            // and the perfect flag is reset to false.
                            ToastUtils.showShort("错误！请重新登录！");
                            openActivity(LoginActivity.class);
                            new AppPrefs(context).setPerfect(false);
                        }
                        finish();
                    }
                });

                break;
            default:

                break;
        }
    }

    @Override
    public void onFailure(int taskId, Object arg) {
        switch (taskId) {
            case 10110:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("错误！请重新登录！");
                        new AppPrefs(context).setPerfect(false);
                        openActivity(LoginActivity.class);
                        finish();
                    }
                });
                break;
            default:
                break;
        }
    }
}
