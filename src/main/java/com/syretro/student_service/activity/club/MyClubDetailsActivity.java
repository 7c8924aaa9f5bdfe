/*
 * Shows one club's details taken from the intent extras, then asks ClubApi for the club record and
 * refreshes the screen when the reply comes back to onSuccess2 under request code 10068. The exit
 * icon's visibility is set first from the "type" and "join" extras, then set again by showClubInfo
 * from the server's president and join flags. Tapping exit opens a ConfirmDialog whose confirm
 * button calls deleteClub. The 10014 reply removes the stored groupId from ChatUserHelper's groups
 * and closes the screen. The clubId, groupId and exitDialog fields carry state between these
 * steps.
 */
package com.syretro.student_service.activity.club;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.ClubMessageBean;

import unnamed.ChatUserHelper;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.ConfirmDialog;
import unnamed.HttpCallback;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.UserPrefs;
import unnamed.arb;

public class MyClubDetailsActivity extends BaseActivity implements HttpCallback {

    @BindView(R.id.clubact_details_img)
    ImageView ivImg;
    @BindView(R.id.club_details_title)
    TextView tvTitle;
    @BindView(R.id.club_details_message)
    TextView tvMessage;
    @BindView(R.id.club_details_CDR)
    TextView tvCDR;
    @BindView(R.id.club_details_vCDR)
    TextView tvVCDR;
    @BindView(R.id.club_details_member)
    TextView tvMember;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_exit_club)
    ImageView ivExitClub;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.club_details_feature)
    TextView tvFeature;

    private ClubApi presenter;
    private Bundle extras;
    /**
     * Holds -1 when the intent has no "id" extra.
     */
    private int clubId = -1;
    private int joinState = -1;
    private int clubType = 0;
    /**
     * Set by showClubInfo from the club record; the exit reply uses it to drop this club's group
     * from ChatUserHelper.
     */
    private String groupId = "";
    /**
     * A new dialog is created on each exit tap. The exit branch of onSuccess2 reads this field,
     * which is only reached after deleteClub is sent from this dialog's confirm button.
     */
    private ConfirmDialog exitDialog;
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myclub_details;
    }

    @Override
    public void initData() {
        context = this;
        // The activity passes itself as the HttpCallback, so ClubApi replies arrive in onSuccess2
        // and onFailure.
        presenter = new ClubApi(this);
        extras = getIntent().getExtras();

        clubId = extras.getInt("id", -1);
        if (CollectionUtils.isEmpty("" + clubId)) {
            ToastUtils.showShort("未知错误！");
            finish();
        } else {
            //请求社团数据
            presenter.loadClubDetails(getToken(), "" + clubId);
        }
        // A club of type 1 never shows the exit icon here, whatever the join value.
        clubType = extras.getInt("type", 0);
        //退出的按钮的显示
        joinState = getIntent().getExtras().getInt("join");
        arb.e("join", Integer.valueOf(joinState));
        // Example: type 0 with join 1 shows the exit icon. A missing "join" extra reads as 0 and
        // hides it.
        if (clubType == 1) {
            ivExitClub.setVisibility(View.GONE);
        } else if (joinState == 1) {
            ivExitClub.setVisibility(View.VISIBLE);
        } else {
            ivExitClub.setVisibility(View.GONE);
        }


        // These views are filled from the extras so the screen has content before the 10068 reply.
        // showClubInfo later overwrites the title and message, while CDR, VCDR and member keep
        // their extra values.
        String title = extras.getString("title");
        tvTitle.setText(title);
        String content = extras.getString("content");
        tvMessage.setText(content);
        String CDR = extras.getString("CDR");
        tvCDR.setText(CDR);
        String VCDR = extras.getString("VCDR");
        tvVCDR.setText(VCDR);
        String member = extras.getString("member");
        tvMember.setText(member);

        String img = extras.getString("image");
        // Skips the memory cache and resizes to 960 by 540 with a centre crop. The placeholder
        // shows while loading and the error image shows on failure.
        ImageLoader2.with(MyClubDetailsActivity.this).load(img).skipMemoryCache(true)
                .override(960, 540).placeholder(R.mipmap.placeholder_big).centerCrop().error(R.mipmap.errorholder_big).into(ivImg);
    }

    /**
     * Posted to the UI thread from onSuccess2, and overrides the exit-icon choice made in
     * initData. The icon shows only when president is nonzero and isJoin is 1; for example,
     * president 1 with isJoin 0 hides it.
     */
    private void showClubInfo(ClubMessageBean.ItemListBean item1) {
        groupId = item1.getGroup_id();
        if (item1.getPresident() == 0) {//不是会长
            ivExitClub.setVisibility(View.GONE);
        } else {//如果是会长并且加入社团
            if (item1.getIsJoin() == 1) {
                ivExitClub.setVisibility(View.VISIBLE);
            } else {
                ivExitClub.setVisibility(View.GONE);
            }
        }
        tvAddress.setText(item1.getSchoolName());
        tvTitle.setText(item1.getClubName());
        tvMessage.setText(item1.getClubMessage());
        tvFeature.setText(item1.getFeature());
    }

    /**
     * 获取token
     *
     * @return token
     */
    private String getToken() {
        // The stored user id is what every ClubApi call here receives as its token argument.
        UserPrefs userPrefs = new UserPrefs(this);

        return userPrefs.getUserId();
    }

    @OnClick({R.id.iv_back, R.id.iv_exit_club})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_exit_club://退出社团
                showExitDialog();
                break;
        }
    }

    /*
     *展示提示弹框
     */
    private void showExitDialog() {
        exitDialog = new ConfirmDialog(this, R.style.dialogStyle);
        exitDialog.setMessage("真的要退出俱乐部么？");
        exitDialog.setConfirmText("确认");
        exitDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        // Confirming leaves the dialog open; it is dismissed only when a 10014 reply with
        // resultCode 0 or 1 arrives.
        exitDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.deleteClub(getToken(), "" + clubId);
            }
        });
        exitDialog.show();
    }

    @Override
    public void onSuccess2(int requestCode, Object object) {
        switch (requestCode) {
            case 10068://社团详情
                // The reply must be a JSON string. A null bean or a nonzero resultCode leaves the
                // screen showing the extras.
                final ClubMessageBean bean = JsonUtils.fromJson((String) object, ClubMessageBean.class);
                if (bean != null && bean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showClubInfo(bean.getItemList());
                        }
                    });
                }
                break;
            case 10014://退出社团
                BackBean deleteBean = JsonUtils.fromJson((String) object, BackBean.class);
                if (deleteBean != null && deleteBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //将对应的组id从列表里删除
                            new ChatUserHelper(context).getGroups().remove(groupId);
                            if (exitDialog.isShowing()) {
                                exitDialog.dismiss();
                            }
                            ToastUtils.showShort("退出俱乐部成功！");
                            finish();
                        }
                    });
                } else if (deleteBean != null && deleteBean.getResultCode() == 1) {
                    if (exitDialog.isShowing()) {
                        exitDialog.dismiss();
                    }
                    ToastUtils.showShort("失败");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Failures are ignored, so the screen keeps what it shows and an open exit dialog stays open.
     */
    @Override
    public void onFailure(int code, Object object) {

    }
}
