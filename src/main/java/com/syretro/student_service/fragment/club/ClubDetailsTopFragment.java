/*
 * Shows the club's gold ranking, taken from the host ClubDetailsActivity, as a vertical
 * RecyclerView with dividers. When the details report resultCode 0, initView appends the ranking
 * entries to a local list and hands it to TopSortAdapter. The adapter shows each entry's nickname,
 * integral and avatar. Rows at layout positions 0 to 4 also get a rank icon chosen by their
 * position.
 */
package com.syretro.student_service.fragment.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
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

public class ClubDetailsTopFragment extends BaseFragment {

    @BindView(R.id.rv_club_details_frame)
    RecyclerView rvTop;

    private ClubDetailsBean clubDetails;
    /**
     * The list that backs the adapter; it stays empty when the details are null or report a
     * non-zero resultCode.
     */
    private List<ClubDetailsBean.ItemListBean.GoldSortBean> sortList = new ArrayList<>();


    private TopSortAdapter adapter;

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
            sortList.addAll(clubDetails.getItemList().getGoldSort());
        }

        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getActivity());
        // 1: vertical orientation
        layoutManager.setOrientation(1);
        rvTop.setLayoutManager(layoutManager);
        // Divider orientation 1 is vertical, matching the layout manager, so a line is drawn
        // between ranked rows.
        rvTop.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new TopSortAdapter(R.layout.item_club_details_top, sortList);
        rvTop.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    static class TopSortAdapter extends BaseQuickAdapter<ClubDetailsBean.ItemListBean.GoldSortBean, BaseViewHolder> {

        /**
         * Five rank icons, one for each of the first five rows, indexed by layout position.
         */
        private int[] iconIds = {R.mipmap.p001_27, R.mipmap.p001_28, R.mipmap.p001_29, R.mipmap.p001_30, R.mipmap.p001_31};

        public TopSortAdapter(@LayoutRes int layoutResId, @Nullable List<ClubDetailsBean.ItemListBean.GoldSortBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ClubDetailsBean.ItemListBean.GoldSortBean bean) {

            holder.setText(R.id.item_tv_name, bean.getNickName());
            // Appending "" passes the integral as text rather than as a string resource id.
            holder.setText(R.id.item_tv_donate, bean.getIntegral() + "");
            // Positions 0 to 4 pass, since iconIds.length - 1 is 4. Position 4 gets iconIds[4],
            // and positions 5 and later load no rank icon.
            if (holder.getLayoutPosition() <= iconIds.length - 1) {
                ImageLoader2.with(mContext).load(iconIds[holder.getLayoutPosition()])
                        .skipMemoryCache(true)
                        .into((ImageView) holder.getView(R.id.item_iv_top));
            }

            // The avatar loads without the memory cache and shows errorholder if the load fails.
            ImageLoader2.with(mContext).load(bean.getPath())
                    .skipMemoryCache(true)
                    .error(R.mipmap.errorholder)
                    .into((ImageView) holder.getView(R.id.item_iv_user));
        }
    }
}
