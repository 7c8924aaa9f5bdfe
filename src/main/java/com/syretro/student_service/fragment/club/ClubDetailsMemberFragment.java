/*
 * Shows the member roster of the club held by the host ClubDetailsActivity. The nicknames for each
 * role are joined into one string per TextView, next to the president and a formatted member
 * count. The details are read once from the activity in onAttach and drawn in initView only when
 * they exist and report resultCode 0. The group-chat icon and the group-chat text both open
 * HXChatActivity for the club's group, but only when the user has joined the club and a group id
 * is present.
 */
package com.syretro.student_service.fragment.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.activity.club.ClubDetailsActivity;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.ClubDetailsBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.CollectionUtils;

public class ClubDetailsMemberFragment extends BaseFragment {

    @BindView(R.id.club_details_CDR)
    TextView tvCDR;//社长
    @BindView(R.id.club_details_member)
    TextView tvMember;//成员
    @BindView(R.id.club_details_plot)
    TextView tvPlot;//策划
    @BindView(R.id.club_details_operate)
    TextView tvOperate;//运营
    @BindView(R.id.club_details_advertise)
    TextView tvAdvertise;//宣传
    @BindView(R.id.iv_go_im)
    ImageView ivGoIM;
    @BindView(R.id.tv_count)
    TextView tvCount;//成员数量
    /**
     * A snapshot taken from ClubDetailsActivity in onAttach. It is null if the activity holds no
     * details.
     */
    private ClubDetailsBean clubDetails;

    private List<ClubDetailsBean.ItemListBean.MembersBean> members = new ArrayList<>();
    /**
     * These four buffers are replaced with new ones on each initView, so names never pile up when
     * the view is recreated.
     */
    private StringBuffer machinateNames;
    private StringBuffer operationNames;
    private StringBuffer publicityNames;
    private StringBuffer commonNames;
    /**
     * Overwritten with the president's name from the details; it stays empty when initView skips
     * drawing.
     */
    private String president = "";
    @Override
    protected int getLayoutId() {
        return R.layout.item_club_details_member;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a ClubDetailsActivity; any other host throws
        // ClassCastException.
        clubDetails = ((ClubDetailsActivity) context).getClubDetails();
    }

    @OnClick({R.id.iv_go_im, R.id.tv_go_im})
    public void OnClickView(View view) {
        // Taps that ClickGuard reports as repeated are dropped, so a quick double tap does not
        // open the chat screen twice.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_go_im:
            case R.id.tv_go_im://去群聊
                // A join value of 1 lets the chat open. Missing details or any other join value
                // shows the join-first toast instead.
                if (clubDetails != null && clubDetails.getItemList().getJoin() == 1) {
                    if (CollectionUtils.isNotEmpty(clubDetails.getItemList().getGroupId())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        // The club's group id is passed under the userId key, so the chat screen
                        // receives the group as its conversation id.
                        bundle.putString("userId", clubDetails.getItemList().getGroupId() );
                        bundle.putInt("chatType", 2);
                        startActivity(new Intent(getActivity(), HXChatActivity.class).putExtras(bundle));
                    } else
                        ToastUtils.showShort("此俱乐部群聊不存在！");
                } else
                    ToastUtils.showShort("请先加入俱乐部！");
                break;
        }
    }


    @Override
    protected void initView(View view) {
        // With null details or a non-zero resultCode, none of the roster views are set and they
        // keep their layout defaults.
        if (clubDetails != null && clubDetails.getResultCode() == 0) {
            president = "";
            machinateNames = new StringBuffer();
            operationNames = new StringBuffer();
            publicityNames = new StringBuffer();
            commonNames = new StringBuffer();
            List<ClubDetailsBean.ItemListBean.MembersBean.CommonBean> common = clubDetails.getItemList().getMembers().getCommon();
            List<ClubDetailsBean.ItemListBean.MembersBean.MachinateBean> machinate = clubDetails.getItemList().getMembers().getMachinate();
            List<ClubDetailsBean.ItemListBean.MembersBean.OperationBean> operation = clubDetails.getItemList().getMembers().getOperation();
            List<ClubDetailsBean.ItemListBean.MembersBean.PublicityBean> publicity = clubDetails.getItemList().getMembers().getPublicity();

            president = clubDetails.getItemList().getMembers().getPresident();

            // Each nickname is followed by three tabs, including the last one. For example,
            // planners A and B give "A\t\t\tB\t\t\t".
            for (int i = 0; i < machinate.size(); i++) {
                machinateNames.append(machinate.get(i).getNickName() + "\t\t\t");
            }
            for (int i = 0; i < operation.size(); i++) {
                operationNames.append(operation.get(i).getNickName() + "\t\t\t");
            }
            for (int i = 0; i < publicity.size(); i++) {
                publicityNames.append(publicity.get(i).getNickName() + "\t\t\t");
            }
            for (int i = 0; i < common.size(); i++) {
                commonNames.append(common.get(i).getNickName() + "\t\t\t");
            }


            tvCDR.setText(president);
            tvPlot.setText(machinateNames.toString());
            tvOperate.setText(operationNames.toString());
            tvAdvertise.setText(publicityNames.toString());
            tvMember.setText(commonNames.toString());
            // The member count is turned into a String before formatting, so club_member_format
            // receives text. For example, a count of 12 is passed as "12".
            tvCount.setText(String.format(getResources().getString(R.string.club_member_format), clubDetails.getItemList().getMembers().getMemberCount() + ""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
