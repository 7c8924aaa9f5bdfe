/*
 * Shows one club and lets the user join it or post a dynamic. initData checks the id extra, then
 * sends two requests through ClubApi, and their replies come back to onSuccess2 by tag. Each reply
 * is parsed from a JSON string and applied inside runOnUiThread. The 10068 reply fills the header
 * and is kept in clubMessage. The 10009 reply is kept in clubDetails, decides which of the join
 * and release buttons shows, and only then builds the pager. Both stored replies go along when the
 * header opens MyClubDetailsActivity, so every use checks them for null first.
 */
package com.syretro.student_service.activity.club;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.ClubDetailsBean;
import com.syretro.student_service.bean.ClubMessageBean;
import com.syretro.student_service.fragment.club.ClubDetailsMemberFragment;
import com.syretro.student_service.fragment.club.ClubDetailsRecentFragment;
import com.syretro.student_service.fragment.club.ClubDetailsTopFragment;
import com.syretro.student_service.fragment.club.ClubDynamicFragment;

import unnamed.BaseView;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.JsonUtils;
import unnamed.UserPreferences;

/**
 * One club: its header (10068), a join button, and four tabs (ranking, members, recent
 * activities, dynamics). The tab fragments read getClubDetails() (the 10009 reply) and
 * getClubId2() when they attach, so the pager is set up only after 10009 has arrived.
 * Extras: Int id (club id), Int type (1 = created by the user, 0 = joined).
 */
public class ClubDetailsActivity extends BaseActivity implements BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_club_info)
    LinearLayout llClubInfo;
    @BindView(R.id.iv_club_img)
    ImageView ivClubImg;
    @BindView(R.id.tv_club_name)
    TextView tvClubName;
    @BindView(R.id.tv_club_message)
    TextView tvClubMessage;
    @BindView(R.id.tv_join_club)
    TextView tvJoinClub;
    @BindView(R.id.tv_release_dynamic)
    TextView tvReleaseDynamic;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_club_details)
    ViewPager vpClubDetails;

    private static final String[] TAB_TITLES = {"排行榜", "成员", "近期活动", "动态"};

    /**
     * Created in initData. Every request of this screen goes through it, with this activity as the
     * BaseView that receives the replies.
     */
    private ClubApi presenter;
    /**
     * -1 marks a missing id extra; in that case initData closes the screen before any request is
     * sent.
     */
    private int clubId = -1;
    /**
     * Not used for loading; it is only passed on to MyClubDetailsActivity when the header is
     * tapped.
     */
    private int clubType = 0;
    /**
     * The 10009 reply; null until it arrives.
     */
    private ClubDetailsBean clubDetails;
    /**
     * The 10068 reply's item; null until it arrives.
     */
    private ClubMessageBean.ItemListBean clubMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_details;
    }

    @Override
    public void initData() {
        presenter = new ClubApi(this);
        // Both extras come from the launch bundle; a bundle without id gives -1, and the screen
        // closes below.
        clubId = getIntent().getExtras().getInt("id", -1);
        clubType = getIntent().getExtras().getInt("type", 0);
        if (clubId == -1) {
            ToastUtils.showShort("未知错误！");
            finish();
            return;
        }
        // The id goes to loadClubDetails as a string but to loadClubView as an int. The handlers
        // for the two replies do not depend on each other having arrived.
        presenter.loadClubDetails(getUserToken(), "" + clubId);
        presenter.loadClubView(clubId, getUserToken());
    }

    public ClubDetailsBean getClubDetails() {
        return clubDetails;
    }

    /**
     * Read by the tab fragments; it holds the id extra once initData has run.
     */
    public int getClubId2() {
        return clubId;
    }

    /**
     * The stored user id (named apart from the framework's hidden Context.getUserId()).
     */
    private String getUserToken() {
        return new UserPreferences(this).getUserId();
    }

    /**
     * A new adapter each time, so a reload (after joining) gives the fragments the new details.
     */
    private void setupPager() {
        // The four fragments line up with TAB_TITLES by index, so both arrays must keep the same
        // order and length.
        final Fragment[] fragments = {new ClubDetailsTopFragment(), new ClubDetailsMemberFragment(),
                new ClubDetailsRecentFragment(), new ClubDynamicFragment()};
        // A limit of 3 with four pages keeps every page alive, so swiping between tabs does not
        // recreate them.
        vpClubDetails.setOffscreenPageLimit(fragments.length - 1);
        vpClubDetails.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        // The tabs take their labels from the adapter's getPageTitle, so this call must come after
        // setAdapter.
        tabLayout.setupWithViewPager(vpClubDetails);
    }

    @OnClick({R.id.iv_back, R.id.ll_club_info, R.id.tv_join_club, R.id.tv_release_dynamic})
    public void onViewClicked(View view) {
        // When ClickGuard reports a repeated click the tap is ignored, so nothing is opened or
        // sent twice.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_club_info://社团信息，可退出社团
                bundle.putInt("id", clubId);
                bundle.putInt("type", clubType);
                // Title, content and image are added only once the 10068 reply is stored; before
                // that the next screen gets just id and type.
                if (clubMessage != null) {
                    bundle.putString("title", clubMessage.getClubName());
                    bundle.putString("content", clubMessage.getClubMessage());
                    bundle.putString("image", clubMessage.getImg());
                }
                // Join state, president and member count come from the 10009 reply and are added
                // only when it is stored with result code 0. The member count is sent as a string.
                if (clubDetails != null && clubDetails.getResultCode() == 0) {
                    bundle.putInt("join", clubDetails.getItemList().getJoin());
                    bundle.putString("CDR", clubDetails.getItemList().getMembers().getPresident());
                    bundle.putString("member", "" + clubDetails.getItemList().getMembers().getMemberCount());
                }
                openActivityWithBundle(bundle, MyClubDetailsActivity.class);
                break;
            case R.id.tv_join_club://加入社团
                // Only sends the request; the outcome arrives under tag 10012 in onSuccess2 or
                // onFailure.
                presenter.joinClub(getUserToken(), "" + clubId);
                break;
            case R.id.tv_release_dynamic://发布动态
                bundle.putInt("id", clubId);
                openActivityWithBundle(bundle, ReleaseDynamicActivity.class);
                break;
        }
    }

    @Override
    public void onSuccess2(int tag, Object res) {
        switch (tag) {
            case 10068://社团信息
                final ClubMessageBean messageBean = JsonUtils.fromJson((String) res, ClubMessageBean.class);
                // A null parse or a nonzero result code leaves the header as it was.
                if (messageBean != null && messageBean.getResultCode() == 0) {
                    // The field and the views are set inside runOnUiThread, so the views are only
                    // touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clubMessage = messageBean.getItemList();
                            tvClubName.setText(clubMessage.getClubName());
                            tvClubMessage.setText(clubMessage.getClubMessage());
                            Glide.with(ClubDetailsActivity.this).load(clubMessage.getImg())
                                    .placeholder(R.mipmap.placeholder_big)
                                    .error(R.mipmap.errorholder_big)
                                    .into(ivClubImg);
                        }
                    });
                }
                break;
            case 10009://社团详情（排行、成员、活动）
                final ClubDetailsBean detailsBean = JsonUtils.fromJson((String) res, ClubDetailsBean.class);
                if (detailsBean != null && detailsBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stored before setupPager, because the fragments the pager creates
                            // read it through getClubDetails.
                            clubDetails = detailsBean;
                            // Members post dynamics; others are offered the join button.
                            boolean joined = clubDetails.getItemList().getJoin() == 1;
                            tvJoinClub.setVisibility(joined ? View.GONE : View.VISIBLE);
                            tvReleaseDynamic.setVisibility(joined ? View.VISIBLE : View.GONE);
                            setupPager();
                        }
                    });
                } else {
                    ToastUtils.showShort("数据加载失败！");
                }
                break;
            case 10012://加入社团
                BackBean backBean = JsonUtils.fromJson((String) res, BackBean.class);
                // Result code 0 means the user joined, and the header is requested again under
                // 10068. Code 4 and every other outcome, including a null parse, each get their
                // own toast.
                if (backBean != null && backBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("加入俱乐部成功！");
                            presenter.loadClubView(clubId, getUserToken());
                        }
                    });
                } else if (backBean != null && backBean.getResultCode() == 4) {
                    ToastUtils.showShort("您的诚信金不足！");
                } else {
                    ToastUtils.showShort("加入俱乐部失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object res) {
        // Only the details request and the join request show a message on failure; other tags are
        // ignored.
        switch (tag) {
            case 10009:
                ToastUtils.showShort("数据加载失败！");
                break;
            case 10012:
                ToastUtils.showShort("加入俱乐部失败！");
                break;
        }
    }
}
