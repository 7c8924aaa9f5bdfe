/*
 * Result screen whose view fields are bound from fragment_result; its initData runs a single
 * progress update at a fixed level of 100. A click on the back icon closes the screen. The other
 * bound labels share the handler but trigger nothing.
 */
package com.syretro.student_service.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;

public class ResultActivity extends BaseActivity {

    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_simulate)
    TextView tvSimulate;
    @BindView(R.id.ll_simulate)
    LinearLayout llSimulate;
    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.tv_pluralize)
    TextView tvPluralize;
    @BindView(R.id.ll_pluralize)
    LinearLayout llPluralize;
    @BindView(R.id.tv_casual)
    TextView tvCasual;
    @BindView(R.id.ll_casual)
    LinearLayout llCasual;
    @BindView(R.id.tv_internship)
    TextView tvInternship;
    @BindView(R.id.ll_internship)
    LinearLayout llInternship;
    @BindView(R.id.tv_employment)
    TextView tvEmployment;
    @BindView(R.id.ll_employment)
    LinearLayout llEmployment;

    /**
     * Filled by updateProgressViews, which rebuilds both arrays from the bound fields on each
     * call, so the fields must be bound before it runs.
     */
    private LinearLayout[] llItems = null;
    private TextView[] tvItems = null;

    private int maxScore = 200;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_result;
    }

    @Override
    public void initData() {
        updateProgressViews(100);
    }

    private void updateProgressViews(int level) {
        // Index i of llItems and tvItems refers to the same category row, so the two arrays must
        // keep the same order and length.
        llItems = new LinearLayout[]{llSimulate, llVisit, llPluralize, llCasual, llInternship, llEmployment};
        tvItems = new TextView[]{tvSimulate, tvVisit, tvPluralize, tvCasual, tvInternship, tvEmployment};
        for (int idx = 0; idx < llItems.length; idx++) {
            if ((maxScore / level * 6) >= idx) {

            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_grade, R.id.tv_simulate, R.id.tv_visit, R.id.tv_pluralize, R.id.tv_casual, R.id.tv_internship, R.id.tv_employment})
    public void onViewClicked(View view) {
        // Only iv_back has a case; every other id in the OnClick list falls through to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
