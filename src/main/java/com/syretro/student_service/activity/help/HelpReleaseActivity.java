/*
 * Hosts one of five help request forms in fl_content, chosen by an int intent extra that also sets
 * the title. initData maps the value to a title and a fragment, and adds that fragment only when
 * the container is empty. The back icon closes the screen.
 */
package com.syretro.student_service.activity.help;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.fragment.help.HelpAssistFragment;
import com.syretro.student_service.fragment.help.HelpEmotionFragment;
import com.syretro.student_service.fragment.help.HelpFutureFragment;
import com.syretro.student_service.fragment.help.HelpRemindFragment;
import com.syretro.student_service.fragment.help.HelpRunFragment;

public class HelpReleaseActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * Defaults to 4, the same choice as the fallback branch, when the extra is absent.
     */
    private int needHelpType = 4;
    private Fragment fragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_release;
    }

    @Override
    public void initData() {
        needHelpType = getIntent().getIntExtra("needhelpType  ", 4);
        // For example, 3 gives the title 情感传递 and HelpEmotionFragment. Any value outside 1 to 5
        // falls back to the same title and fragment as 4.
        switch (needHelpType) {
            case 1:
                tvTitle.setText("万能帮帮");
                fragment = new HelpAssistFragment();
                break;
            case 2:
                tvTitle.setText("计划提醒");
                fragment = new HelpRemindFragment();
                break;
            case 3:
                tvTitle.setText("情感传递");
                fragment = new HelpEmotionFragment();
                break;
            case 4:
                tvTitle.setText("帮我跑腿");
                fragment = new HelpRunFragment();
                break;
            case 5:
                tvTitle.setText("见证未来");
                fragment = new HelpFutureFragment();
                break;
            default:
                tvTitle.setText("帮我跑腿");
                fragment = new HelpRunFragment();
                break;
        }
        // add, not replace: a fragment already in fl_content stays, and no new one is added on
        // top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            // The fragment built in the switch is used only here. When the container already holds
            // a fragment, the new one is dropped unused.
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_content, fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * Bound to iv_back with no view argument, since it handles only that one view.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
