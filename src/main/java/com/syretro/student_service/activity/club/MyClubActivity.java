/*
 * Shows the user's clubs in two RecyclerViews, one for clubs they created and one for clubs they
 * joined, both filled from a single loadMyClubs request. The reply arrives in onSuccess2 as code
 * 10007. Each item goes into createdClubs when its position is 0 and into joinedClubs otherwise,
 * and then both adapters are refreshed. Each list has a text header row. Created clubs can open
 * the details, edit, event release and plot screens, while joined clubs only open details.
 */
package com.syretro.student_service.activity.club;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.MyClubListBean;
import com.syretro.student_service.widget.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.UserPrefs;

public class MyClubActivity extends BaseActivity implements BaseView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_mine_create_club)
    RecyclerView rvMineCreate;//我创建的部分
    @BindView(R.id.rv_mine_join_club)
    RecyclerView rvMineJoin;//我加入的部分

    private ClubApi presenter;

    private CreateClubAdapter createClubAdapter = null;
    private JoinClubAdapter joinClubAdapter = null;

    /**
     * Both lists are passed to their adapters at construction, so they are filled in place rather
     * than replaced.
     */
    private List<MyClubListBean.ItemListBean> createdClubs = new ArrayList<>();//我创建的俱乐部
    private List<MyClubListBean.ItemListBean> joinedClubs = new ArrayList<>();//我加入的俱乐部

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_club;
    }

    @Override
    public void initData() {
        presenter = new ClubApi(this);
        // getToken supplies the stored user id as the token argument.
        presenter.loadMyClubs(getToken());
        initCreateClubList();
        initJoinClubList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess2(int code, Object object) {
        switch (code) {
            case 10007:
                final MyClubListBean myClubListBean = JsonUtils.fromJson((String) object, MyClubListBean.class);
                // If the reply fails to parse, reports a non-zero resultCode or holds no items,
                // nothing changes and both lists stay as they were.
                if (myClubListBean != null && myClubListBean.getResultCode() == 0) {
                    if (CollectionUtils.hasItems(myClubListBean.getItemList())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Example: items with positions 0, 2, 0 give two created clubs and
                                // one joined club. Items are appended to the lists, which start
                                // empty because initData sends the request once.
                                for (int i = 0; i < myClubListBean.getItemList().size(); i++) {
                                    if (myClubListBean.getItemList().get(i).getPosition() == 0) {
                                        //创建的
                                        createdClubs.add(myClubListBean.getItemList().get(i));
                                    } else {
                                        //加入的
                                        joinedClubs.add(myClubListBean.getItemList().get(i));
                                    }
                                }
                                // Both adapters are notified because one reply can change either
                                // list.
                                createClubAdapter.notifyDataSetChanged();
                                joinClubAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Failures leave the screen unchanged.
     */
    @Override
    public void onFailure(int code, Object object) {

    }

    /**
     * 获取token
     */
    private String getToken() {
        // Returns the user id stored in UserPrefs, which is passed to requests as the token.
        return new UserPrefs(this).getUserId();
    }

    /**
     * 初始化创建的俱乐部
     */
    private void initCreateClubList() {
        // The label row is inflated against the list's parent for its layout params but not
        // attached, since addHeaderView inserts it as the first row.
        View view = LayoutInflater.from(this).inflate(R.layout.item_myclub_heard, (ViewGroup) rvMineCreate.getParent(), false);
        ((TextView) view.findViewById(R.id.tv_heard_text)).setText("我创建的俱乐部");
        createClubAdapter = new CreateClubAdapter(R.layout.item_myclub, createdClubs);
        createClubAdapter.addHeaderView(view);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMineCreate.setLayoutManager(manager);
        rvMineCreate.addItemDecoration(new DividerItemDecoration(this, 1));
        rvMineCreate.setAdapter(createClubAdapter);
        // Opening a created club passes its id with type 1, while the joined list passes type 0 to
        // the same ClubDetailsActivity. This tells that screen which list the club came from.
        createClubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isRepeatedClick drops taps that follow too closely, so one tap opens one screen.
                if (!ClickGuard.isRepeatedClick()) {
                    view.setClickable(true);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", createdClubs.get(position).getId());
                    bundle.putInt("type", 1);
                    openActivityWithBundle(bundle, ClubDetailsActivity.class);
                }
            }
        });
        // Child taps come only from the three views registered in CreateClubAdapter: modify,
        // release and plot.
        createClubAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickGuard.isRepeatedClick()) {
                    switch (view.getId()) {
                        case R.id.item_myclub_modify:
                            //修改
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", createdClubs.get(position).getId());
                            openActivityWithBundle(bundle, ClubChangeActivity.class);
                            break;
                        case R.id.item_myclub_release:
                            if (createdClubs.size() > 0) {
                                Bundle bundled = new Bundle();
                                bundled.putInt("id", createdClubs.get(position).getId());
                                openActivityWithBundle(bundled, ReleaseEventActivity.class);
                            }
                            break;
                        case R.id.item_myclub_polt:
                            //曲线图
                            bundle = new Bundle();
                            bundle.putInt("id", createdClubs.get(position).getId());
                            openActivityWithBundle(bundle, PlotSelectActivity.class);
                            break;
                    }
                }
            }
        });
    }


    /**
     * 初始化加入的俱乐部
     */
    private void initJoinClubList() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_myclub_heard, (ViewGroup) rvMineJoin.getParent(), false);
        ((TextView) view.findViewById(R.id.tv_heard_text)).setText("我加入的俱乐部");
        joinClubAdapter = new JoinClubAdapter(R.layout.item_myclub_join, joinedClubs);
        joinClubAdapter.addHeaderView(view);
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMineJoin.setLayoutManager(manager);
        rvMineJoin.addItemDecoration(new DividerItemDecoration(this, 1));
        rvMineJoin.setAdapter(joinClubAdapter);
        // Joined rows register no child views, so the whole row is the only tap target.
        joinClubAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ClickGuard.isRepeatedClick()) {
                    view.setClickable(true);
                    if (joinedClubs.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", joinedClubs.get(position).getId());
                        bundle.putInt("type", 0);
                        openActivityWithBundle(bundle, ClubDetailsActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Fills a created-club row with name, message and image, and sets the two button labels in
     * code. Its three registered child views route taps to the listener in initCreateClubList.
     */
    static class CreateClubAdapter extends BaseQuickAdapter<MyClubListBean.ItemListBean, BaseViewHolder> {

        public CreateClubAdapter(@LayoutRes int layoutResId, @Nullable List<MyClubListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyClubListBean.ItemListBean item) {
            convertCreateClub(helper, item);
        }

        protected void convertCreateClub(BaseViewHolder helper, MyClubListBean.ItemListBean item) {
            helper.setText(R.id.item_myclub_content, item.getClubMessage());
            helper.setText(R.id.item_myclub_title, item.getClubName());
            // The club image is cropped to 960x540 and skips the memory cache, with a placeholder
            // shown until it loads.
            ImageLoader2.with(mContext).load(item.getClubImg())
                    .skipMemoryCache(true)
                    .override(960, 540)
                    .centerCrop()
                    .placeholder(R.mipmap.errorholder_mini)
                    .into((ImageView) helper.getView(R.id.item_myclub_img));
            helper.setText(R.id.item_myclub_release, "发起活动");
            helper.setText(R.id.item_myclub_modify, "修改资料");
            helper.addOnClickListener(R.id.item_myclub_release)
                    .addOnClickListener(R.id.item_myclub_modify)
                    .addOnClickListener(R.id.item_myclub_polt);

        }
    }

    /**
     * Binds the same row data as CreateClubAdapter, but uses its own layout and registers no child
     * click views.
     */
    static class JoinClubAdapter extends BaseQuickAdapter<MyClubListBean.ItemListBean, BaseViewHolder> {

        public JoinClubAdapter(@LayoutRes int layoutResId, @Nullable List<MyClubListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyClubListBean.ItemListBean item) {
            convertJoinClub(helper, item);
        }

        protected void convertJoinClub(BaseViewHolder helper, MyClubListBean.ItemListBean item) {
            helper.setText(R.id.item_myclub_content, item.getClubMessage());
            helper.setText(R.id.item_myclub_title, item.getClubName());
            ImageLoader2.with(mContext).load(item.getClubImg())
                    .override(960, 540)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.mipmap.errorholder_mini)
                    .into((ImageView) helper.getView(R.id.item_myclub_img));
        }
    }
}
