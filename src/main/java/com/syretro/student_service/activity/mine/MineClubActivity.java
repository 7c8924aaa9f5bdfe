/*
 * Shows the logged-in user's clubs in one list with two headed sections: clubs the user created
 * and clubs the user joined. initData starts the ClubApi request with the stored user id, then
 * builds the RecyclerView, whose adapter reads the same clubSections list that onSuccess2 later
 * fills. onSuccess2 parses the response, puts the created section before the joined section, and
 * appends the rows on the UI thread. Tapping a row opens the club details screen, and the release
 * button, shown only for created clubs, opens the event release screen.
 */
package com.syretro.student_service.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.club.ClubDetailsActivity;
import com.syretro.student_service.activity.club.ReleaseEventActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.ClubSectionBean;
import com.syretro.student_service.bean.MyClubListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestCallback;
import unnamed.ClubApi;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import unnamed.SpUtil;
import unnamed.CollectionUtils;
import unnamed.ClickGuard;
import unnamed.ImageLoader2;

/**
 * @Desc 我的俱乐部
 */
public class MineClubActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_mine_club)
    RecyclerView mRecyclerView;

    /**
     * The request object takes this activity as its callback, so results come back through
     * onSuccess2 and onFailure.
     */
    private ClubApi presenter;
    private ClubSectionAdapter adapter;
    /**
     * The adapter, both click listeners and onSuccess2 all share this list, headers included.
     * Click handlers index it by adapter position, so it must stay in the order the rows are
     * shown.
     */
    private List<ClubSectionBean> clubSections = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_club;
    }

    @Override
    public void initData() {
        presenter = new ClubApi(this);
        presenter.loadMyClubs(getLoginUserId());
        initRecycler();
    }

    private void initRecycler() {
        adapter = new ClubSectionAdapter(R.layout.item_mine_club,R.layout.item_myclub_heard, clubSections);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The value 1 is the vertical orientation constant, and it is used again for the divider
        // below.
        layoutManager.setOrientation(1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows hold no club, so clicks on them are ignored. Both row types open the
                // same details screen and differ only in the "type" extra: 0 for joined clubs and
                // 1 for created clubs.
                if (!clubSections.get(position).isHeader){
                    if (clubSections.get(position).getType() == 0){
                        Bundle b = new Bundle();
                        b.putInt("type",0);
                        b.putInt("id",clubSections.get(position).t.getId());
                        openActivityWithBundle(b,ClubDetailsActivity.class);
                    } else if (clubSections.get(position).getType() == 1) {
                        Bundle b = new Bundle();
                        b.putInt("type",1);
                        b.putInt("id",clubSections.get(position).t.getId());
                        openActivityWithBundle(b,ClubDetailsActivity.class);
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    //发布活动
                    case R.id.tv_release:
                        // Only created clubs (type 1) can release events. bindItem hides the
                        // button on joined rows, and this check enforces the same rule. Clicks
                        // that ClickGuard reports as repeated are dropped.
                        if (!ClickGuard.isRepeatedClick() && !clubSections.get(position).isHeader){
                            if (clubSections.get(position).getType() == 1){
                                //跳转到发布
                                Bundle b = new Bundle();
                                b.putInt("id",clubSections.get(position).t.getId());
                                openActivityWithBundle(b, ReleaseEventActivity.class);
                            }

                        }
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取用户id
     */
    private String getLoginUserId(){
        SpUtil sp = new SpUtil(this);
        return sp.getUserId();
    }

    @Override
    public void onSuccess2(int what, Object result) {
        // Only the response tagged 10007 is handled. Any other tag does nothing.
        switch (what){
            case 10007:
                MyClubListBean myClubListBean = JsonUtils.fromJson(((String) result), MyClubListBean.class);
                // A non-zero result code or an empty item list leaves clubSections untouched, so
                // the list stays empty.
                if (myClubListBean.getResultCode() == 0 && CollectionUtils.isNotEmpty(myClubListBean.getItemList())){
                    //填充数据
                    final List<ClubSectionBean> rows = new ArrayList<>();
                    // Two passes put every created club ahead of every joined club, whatever order
                    // the server uses. The flag adds each section header once, and only when that
                    // section has at least one club. For positions [2, 0, 0] the rows become:
                    // created header, second item, third item, joined header, first item.
                    boolean created = false;
                    for (int i=0;i<myClubListBean.getItemList().size();i++){
                        if (myClubListBean.getItemList().get(i).getPosition() == 0){
                            if (!created){
                                rows.add(new ClubSectionBean(true,"我创建的俱乐部"));
                            }
                            // A position of 0 marks a created club and becomes row type 1. Every
                            // other position becomes a joined club of type 0 in the second pass.
                            rows.add(new ClubSectionBean(myClubListBean.getItemList().get(i),1));
                            created = true;
                        }
                    }
                    boolean joined = false;
                    for (int i=0;i<myClubListBean.getItemList().size();i++){
                        if (myClubListBean.getItemList().get(i).getPosition() != 0){
                            if (!joined){
                                rows.add(new ClubSectionBean(true,"我加入的俱乐部"));
                            }
                            rows.add(new ClubSectionBean(myClubListBean.getItemList().get(i),0));
                            joined = true;
                        }
                    }
                    // Rows are built in a local list and added to the shared list only on the UI
                    // thread, so the list the adapter reads changes only there. addAll appends to
                    // the list; it does not replace it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            clubSections.addAll(rows);
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void onFailure(int what, Object result) {
    }

    /**
     * 我的俱乐部分组adapter
     */
    static class ClubSectionAdapter extends BaseSectionQuickAdapter {

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The adapter uses raw types, so every data entry must be a ClubSectionBean or this
            // cast throws.
            bindItem(helper,(ClubSectionBean) item);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, SectionEntity item) {
            bindHeader(helper,(ClubSectionBean) item);
        }

        public ClubSectionAdapter(int layoutResId, int sectionHeadResId, List data) {
            super(layoutResId, sectionHeadResId, data);
        }

        /**
         * 处理分组头
         */
        protected void bindHeader(BaseViewHolder helper, ClubSectionBean item) {
            helper.setText(R.id.tv_heard_text,item.header);
        }

        /**
         * 处理俱乐部条目
         */
        protected void bindItem(BaseViewHolder helper, ClubSectionBean item) {
            helper.setText(R.id.item_tv_status,item.t.getClubName());

            ImageLoader2.with(mContext).load(item.t.getClubImg())
                    .skipMemoryCache(true)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.mipmap.placeholder_big)
                    .error(R.mipmap.errorholder_big)
                    .into(((ImageView) helper.getView(R.id.item_iv_img)));

            // Visibility is set in both branches because row views are recycled. A reused view
            // would otherwise keep the button state of its previous row.
            if (item.getType() == 0){
                //加入的不能发布活动
                helper.setVisible(R.id.tv_release,false);
            } else {
                //创建的可以发布活动
                helper.setVisible(R.id.tv_release,true);
            }

            // Registering this child view is what makes onItemChildClick in initRecycler fire for
            // the release button.
            helper.addOnClickListener(R.id.tv_release);
        }
    }
}
