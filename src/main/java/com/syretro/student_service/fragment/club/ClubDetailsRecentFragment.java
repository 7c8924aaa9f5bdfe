/*
 * Lists the club's recent activities, taken from the host ClubDetailsActivity, in a vertical
 * RecyclerView with dividers. When the details report resultCode 0, initView appends the
 * activities to a local list, and that list backs the adapter. Tapping a row opens
 * ClubActDetailsActivity with that activity's id. RecentActivityAdapter turns each entry into one
 * row with a title, description, count, date and image.
 */
package com.syretro.student_service.fragment.club;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.club.ClubActDetailsActivity;
import com.syretro.student_service.activity.club.ClubDetailsActivity;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.ClubDetailsBean;
import com.syretro.student_service.widget.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.widget.DividerItemDecoration;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.ImageLoader2;

public class ClubDetailsRecentFragment extends BaseFragment {

    @BindView(R.id.rv_club_details_frame)
    RecyclerView rvAct;
    private ClubDetailsBean clubDetails;
    /**
     * The list passed to the adapter; the click handler uses row positions as indexes into it.
     */
    private List<ClubDetailsBean.ItemListBean.ActivitysBean> activities = new ArrayList<>();

    private RecentActivityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.item_club_details_frame;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a ClubDetailsActivity host; any other host throws ClassCastException.
        clubDetails = ((ClubDetailsActivity) context).getClubDetails();
    }

    @Override
    protected void initView(View view) {

        if (clubDetails != null && clubDetails.getResultCode() == 0) {
            // With null details or a non-zero resultCode nothing is added, so the list stays empty
            // and shows no rows.
            activities.addAll(clubDetails.getItemList().getActivitys());
        }
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
        // 1: vertical orientation
        layoutManager.setOrientation(1);
        rvAct.setLayoutManager(layoutManager);
        // Divider orientation 1 is vertical, matching the layout manager, so a line is drawn
        // between rows.
        rvAct.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new RecentActivityAdapter(R.layout.item_recent_act, activities);
        rvAct.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ClubActDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The id is turned into a String, so an id of 42 becomes the extra "42". The
                // tapped position is read from activities, the same list handed to the adapter.
                bundle.putString("id", activities.get(position).getId() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    /**
     * Being static, the adapter holds no reference to the fragment; the mContext it uses comes
     * from BaseQuickAdapter.
     */
    static class RecentActivityAdapter extends BaseQuickAdapter<ClubDetailsBean.ItemListBean.ActivitysBean, BaseViewHolder> {


        public RecentActivityAdapter(@LayoutRes int layoutResId, @Nullable List<ClubDetailsBean.ItemListBean.ActivitysBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClubDetailsBean.ItemListBean.ActivitysBean bean) {
            holder.setText(R.id.item_recent_title, bean.getActivityName());
            holder.setText(R.id.item_recent_content, bean.getActivityDescrible());
            // Appending "" makes the count a String, so setText shows the number instead of
            // treating it as a string resource id.
            holder.setText(R.id.item_recent_num, bean.getCount() + "");
            holder.setText(R.id.item_recent_date, bean.getAddTime());

            // The image at the activity's path loads without the memory cache, with
            // placeholder_big shown until it arrives and errorholder_big if it fails.
            ImageLoader2.with(mContext).load(bean.getPath())
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.placeholder_big)
                    .error(R.mipmap.errorholder_big)
                    .into((ImageView) holder.getView(R.id.item_recent_img));
        }
    }
}
