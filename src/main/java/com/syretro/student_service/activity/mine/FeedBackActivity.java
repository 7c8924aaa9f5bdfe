/*
 * Collects free-text feedback and submits it through BuyerApi.saveOpinionFeedback together with
 * the stored user id. The back icon closes the screen. The reply arrives in onSuccess2 under
 * request code 10097 and is parsed into BackBean. A result code of 0 shows a success toast and
 * closes the activity. Any other result shows a failure toast.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;

import unnamed.BaseView;
import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import unnamed.JsonUtils;
import unnamed.UserPrefs;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements BaseView {

    private BuyerApi presenter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        presenter = new BuyerApi(this);
    }


    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // The repeated-click guard applies only to send, so back always finishes at once.
                if (!ClickGuard.isRepeatedClick()) {
                    // Emptiness is checked on the trimmed text, so whitespace-only input is
                    // rejected. The untrimmed text is what gets sent: "  hi " passes the check and
                    // goes out as "  hi ".
                    if (CollectionUtils.isEmpty(etContent.getText().toString().trim())) {
                        ToastUtils.showShort("请输入要反馈的内容");
                        return;
                    }
                    presenter.saveOpinionFeedback(getToken(), etContent.getText().toString());
                }
                break;
        }
    }

    /**
     * Builds a fresh UserPrefs and returns its user id, not a separate token.
     */
    private String getToken() {
        UserPrefs spBean = new UserPrefs(FeedBackActivity.this);
        return spBean.getUserId();
    }

    @Override
    public void onSuccess2(int what, final Object msg) {
        switch (what) {
            case 10097:
                BackBean backBean = JsonUtils.fromJson((String) msg, BackBean.class);
                // A null result covers a reply that could not be parsed. Any non-zero result code
                // is also treated as failure.
                if (backBean == null || backBean.getResultCode() != 0) {
                    ToastUtils.showShort("提交失败！");
                } else {
                    // The toast and finish are posted together to the UI thread, so the screen
                    // closes only after a successful reply.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("提交反馈成功！");
                            finish();
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onFailure(int what, Object obj) {

    }
}
