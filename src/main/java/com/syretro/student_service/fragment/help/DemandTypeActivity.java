/*
 * Lets the user pick one of five request types and opens HelpReleaseActivity for the chosen one.
 * onViewClicked maps each row to an int extra from 1 to 5 and starts the release screen with
 * REQUEST_CODE, while iv_back just closes this screen. When the release screen returns RESULT_OK
 * with a "type" extra of 1, onActivityResult closes this screen as well, so the user does not come
 * back to the picker.
 */
package com.syretro.student_service.fragment.help;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.activity.help.HelpReleaseActivity;
import com.syretro.student_service.base.BaseActivity;

/***
 * 选择需求类型页面
 */
public class DemandTypeActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1536;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.ll_remind)
    LinearLayout llRemind;
    @BindView(R.id.ll_run)
    LinearLayout llRun;
    @BindView(R.id.ll_transmit)
    LinearLayout llTransmit;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll_witness)
    LinearLayout llWitness;
    /**
     * Set to this activity in initData and used as the Intent context by onViewClicked.
     */
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_demand_type;
    }

    @Override
    public void initData() {
        mContext = this;
    }


    @OnClick({R.id.iv_back, R.id.ll_remind, R.id.ll_run, R.id.ll_transmit, R.id.ll_help, R.id.ll_witness})
    public void onViewClicked(View view) {
        // Each row sends its own number under the same extra key: ll_remind 2, ll_run 4,
        // ll_transmit 3, ll_help 1 and ll_witness 5.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_remind:
                startActivityForResult(new Intent(mContext, HelpReleaseActivity.class).putExtra("needhelpType  ", 2), REQUEST_CODE);
                break;
            case R.id.ll_run:
                startActivityForResult(new Intent(mContext, HelpReleaseActivity.class).putExtra("needhelpType  ", 4), REQUEST_CODE);
                break;
            case R.id.ll_transmit:
                startActivityForResult(new Intent(mContext, HelpReleaseActivity.class).putExtra("needhelpType  ", 3), REQUEST_CODE);
                break;
            case R.id.ll_help:
                startActivityForResult(new Intent(mContext, HelpReleaseActivity.class).putExtra("needhelpType  ", 1), REQUEST_CODE);
                break;
            case R.id.ll_witness:
                startActivityForResult(new Intent(mContext, HelpReleaseActivity.class).putExtra("needhelpType  ", 5), REQUEST_CODE);
                break;
        }
    }

    /**
     * 发布求助处理
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for other request codes are ignored. A missing "type" extra reads as -1 and,
        // like any value other than 1, keeps this screen open. A cancelled result or a null Intent
        // also keeps it open.
        if (requestCode != REQUEST_CODE) return;
        if (resultCode == RESULT_OK) {
            if (data==null) return;
            int type = data.getIntExtra("type", -1);
            if (type != 1) return;
            finish();

        }


    }
}
