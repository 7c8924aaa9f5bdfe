/*
 * Presents a meeting screen: a RecyclerView whose header holds an image banner and four shortcut
 * layouts, followed by up to five meetings. initData sends two ClubApi requests, builds the header
 * before handing it to the adapter, and makes each list item open WebViewActivity with a url built
 * from that meeting's id. onSuccess2 takes each reply as a JSON string keyed by request code and
 * parses it, and every change to the lists read by the adapter and banner, along with starting
 * detail screens, is posted through runOnUiThread. partyList is the adapter's own data list, and
 * imageUrls and bannerItems are refilled together so banner slide i matches item i.
 */
package com.syretro.student_service.activity.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.H5.WebViewActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BannerDetailsBean;
import com.syretro.student_service.bean.HomeBannerBean;
import com.syretro.student_service.bean.PartyOldDetailsBean;
import com.syretro.student_service.bean.PartyOldListBean;
import com.syretro.student_service.util.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageRequestManager;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.UserPrefs;

/**
 * Acts both as the BaseView handed to ClubApi and as the click listener for the four header
 * shortcuts.
 */
public class PartyActivity extends BaseActivity implements BaseView, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_fragment_party)
    RecyclerView rvParty;
    /**
     * These header views are not bound by annotation; initHeaderView assigns them from the
     * inflated header, so they stay null until it runs.
     */
    Banner banner;
    LinearLayout viewGroupLayout;
    LinearLayout partyLayout;
    LinearLayout customLayout;
    LinearLayout birthLayout;
    LinearLayout moreLayout;
    /**
     * Null until initHeaderView; initData attaches it to the adapter only if it was inflated.
     */
    private View headerView = null;

    private PartyOldListAdapter adapter = null;
    /**
     * The same list instance is passed to the adapter, so replacing its contents and calling
     * notifyDataSetChanged refreshes the rows.
     */
    private List<PartyOldListBean.ItemListBean> partyList = new ArrayList<>();
    /**
     * Built with this activity as the BaseView argument.
     */
    private ClubApi presenter;
    private Context context;
    private List<HomeBannerBean.ItemListBean> bannerList = new ArrayList<>();
    /**
     * Raw list handed to the banner by setImages; it holds image URLs in the same order as
     * bannerItems.
     */
    private List imageUrls = new ArrayList<>();
    /**
     * Ad items whose ids banner clicks look up by slide position.
     */
    private List<HomeBannerBean.ItemListBean> bannerItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_party;
    }

    /**
     * Runs setup in order: requests, header, adapter with its layout manager and dividers, header
     * attachment, then item clicks.
     */
    @Override
    public void initData() {
        context = this;
        presenter = new ClubApi(this);
        presenter.loadAd("34");
        presenter.loadMeetingList();
        // The header must exist before the adapter is wired, because addHeaderView below is
        // skipped while headerView is null.
        initHeaderView();
        adapter = new PartyOldListAdapter(R.layout.item_fragment_party, partyList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvParty.setLayoutManager(manager);
        // Orientation value 1 matches LinearLayoutManager.VERTICAL, so dividers go between the
        // stacked rows.
        DividerItemDecoration decoration = new DividerItemDecoration(context, 1);
        rvParty.addItemDecoration(decoration);

        if (headerView != null) {
            adapter.addHeaderView(headerView);
        }
        rvParty.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click that ClickGuard reports as repeated is dropped, so a fast double tap
                // opens one page.
                if (!ClickGuard.isRepeatedClick()) {

                    // position is used directly as an index into partyList to build the meeting
                    // details address passed in the url extra.
                    Intent intent = new Intent(PartyActivity.this, WebViewActivity.class)
                            .putExtra("url", "http://203.0.113.10//wap/meeting_details.shtml?id=" + partyList.get(position).getId());
                    startActivity(intent);
                }
            }
        });

    }


    private String getUserToken() {
        UserPrefs prefs = new UserPrefs(context);
        return prefs.getUserId();
    }

    /**
     * Needs rvParty bound already: its parent is passed only so the header's layout params
     * resolve, with attachToRoot false so the adapter, not that parent, receives the view.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.item_fragment_party_heard, (ViewGroup) rvParty.getParent(), false);
        banner = (Banner) headerView.findViewById(R.id.vp_pager);
        viewGroupLayout = (LinearLayout) headerView.findViewById(R.id.ll_viewgroup);
        partyLayout = (LinearLayout) headerView.findViewById(R.id.ll_party);
        customLayout = (LinearLayout) headerView.findViewById(R.id.ll_custom);
        birthLayout = (LinearLayout) headerView.findViewById(R.id.ll_birth);
        moreLayout = (LinearLayout) headerView.findViewById(R.id.ll_more);

        // All four shortcuts share onClick(View) on this activity, which branches on their ids.
        partyLayout.setOnClickListener(this);
        customLayout.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
    }

    /**
     * Called from the 10000 handler each time ad data arrives, after imageUrls and bannerItems
     * have been refilled, so the banner restarts with the new slides.
     */
    private void initBanner() {
        //设置banner样式；
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imageUrls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Slide position indexes bannerItems: with ads A, B and C, imageUrls holds their
                // three image URLs in that order, so tapping slide 1 opens B's id.
                if (!ClickGuard.isRepeatedClick()) {

                    Intent intent = new Intent(PartyActivity.this, WebViewActivity.class)
                            .putExtra("url", "http://203.0.113.10//wap/advert_details.shtml?id=" + bannerItems.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Pauses automatic sliding while the screen is not visible, and onStart resumes it; both rely
     * on banner, which initHeaderView assigns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    /**
     * Bound to the back and search icons by PartyActivity_ViewBinding; the view id chooses the
     * action.
     */
    @OnClick({R.id.iv_back, R.id.iv_search})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:

                break;
        }
    }

    /**
     * banner底部按钮监听
     */
    @Override
    public void onClick(View v) {
        // Repeated taps reported by ClickGuard are ignored for all four shortcuts.
        if (!ClickGuard.isRepeatedClick()) {
            Intent intent = null;
            switch (v.getId()) {

                case R.id.ll_birth:
                    intent = new Intent(context, PartyCustomActivity.class);
                    startActivity(intent);
                    break;
                // ll_party and ll_custom open the same activity and differ only in the int extra
                // "type", 1 and 0 respectively.
                case R.id.ll_party:
                    intent = new Intent(context, PartyBirthActivity.class)
                            .putExtra("type", 1);
                    startActivity(intent);
                    break;
                case R.id.ll_custom:

                    intent = new Intent(context, PartyBirthActivity.class)
                            .putExtra("type", 0);
                    startActivity(intent);
                    break;
                case R.id.ll_more:
                    openActivity(PartyOldMoreActivity.class);
                    break;
            }

        }
    }

    @Override
    public void onFailure(int requestCode, Object data) {

    }

    /**
     * data is the raw JSON reply; each known request code selects a bean type, and any other code
     * falls through without effect.
     */
    @Override
    public void onSuccess2(int requestCode, Object data) {
        switch (requestCode) {

            case 10049:
                String s1 = (String) data;
                final PartyOldListBean listBean = JsonUtils.fromJson(s1, PartyOldListBean.class);
                // Any result code other than 0, or an empty item list, leaves the current list
                // untouched.
                if (listBean.getResultCode() == 0) {
                    if (CollectionUtils.isNotEmpty(listBean.getItemList())) {
                        final List<PartyOldListBean.ItemListBean> rows = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(listBean.getItemList())) {
                            // show at most five meetings
                            for (int i = 0; i < listBean.getItemList().size(); i++) {
                                // With eight items, indices 0 to 4 are copied and the loop stops
                                // when i reaches 5; with three items, all three are copied.
                                if (i >= 5) {
                                    break;
                                }
                                rows.add(listBean.getItemList().get(i));

                            }
                        }
                        // rows is built first and only the list swap happens on the UI thread,
                        // where the adapter reads partyList.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (partyList.size() > 0) {
                                    partyList.clear();
                                }
                                partyList.addAll(rows);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                }
                break;

            case 10050:
                String s = (String) data;
                final PartyOldDetailsBean detailsBean = JsonUtils.fromJson(s, PartyOldDetailsBean.class);
                // A null parse or a non-zero result opens nothing.
                if (detailsBean != null && detailsBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The keys title, type, time and content are the ones
                            // PartOldDetailsActivity reads back.
                            Intent intent = new Intent(context, PartOldDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("title", detailsBean.getItemList().getMeetingName());
                            bundle.putString("type", detailsBean.getItemList().getType());
                            bundle.putString("time", detailsBean.getItemList().getAddTime());
                            bundle.putString("content", detailsBean.getItemList().getDetails());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case 10000:
                String s2 = (String) data;
                final HomeBannerBean bean = JsonUtils.fromJson(s2, HomeBannerBean.class);
                if (bean.getResultCode() == 0) {
                    if (CollectionUtils.isNotEmpty(bean.getItemList())) {
                        // Image URLs are collected in item order, which keeps slide positions
                        // aligned with bannerItems.
                        final List urls = new ArrayList<>();
                        for (int i = 0; i < bean.getItemList().size(); i++) {
                            urls.add(bean.getItemList().get(i).getImg_url());
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (bannerList.size() > 0) {
                                    bannerList.clear();
                                }
                                bannerList.addAll(bean.getItemList());

                                // bannerList, imageUrls and bannerItems are all replaced by the
                                // new reply rather than appended to.
                                if (imageUrls.size() > 0) {
                                    imageUrls.clear();
                                }
                                bannerItems.clear();
                                bannerItems.addAll(bean.getItemList());

                                imageUrls.addAll(urls);
                                // The banner is configured and started only once the image list is
                                // filled.
                                initBanner();
                            }
                        });
                    }
                }
                break;
            case 10106:
                String s3 = (String) data;
                final BannerDetailsBean bannerDetailsBean = JsonUtils.fromJson(s3, BannerDetailsBean.class);
                // A null parse or a non-zero result opens nothing.
                if (bannerDetailsBean != null) {
                    if (bannerDetailsBean.getResultCode() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only title, time and content are sent, so BannerDetailsActivity
                                // falls back to an empty type.
                                Intent intent = new Intent(context, BannerDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("title", bannerDetailsBean.getItemList().getTitle());
                                bundle.putString("time", bannerDetailsBean.getItemList().getTime());
                                bundle.putString("content", bannerDetailsBean.getItemList().getContent());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

                    }
                }
                break;
        }

    }

    /**
     * Binds one PartyOldListBean.ItemListBean per row of the given layout and keeps no state
     * beyond the base adapter.
     */
    static class PartyOldListAdapter extends BaseQuickAdapter<PartyOldListBean.ItemListBean, BaseViewHolder> {

        public PartyOldListAdapter(@LayoutRes int layoutResId, @Nullable List<PartyOldListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        /**
         * Called by the adapter for each bound row; all four texts come straight from the bean's
         * getters.
         */
        @Override
        protected void convert(BaseViewHolder helper, PartyOldListBean.ItemListBean item) {

            helper.setText(R.id.item_party_title, item.getMeetingName());
            helper.setText(R.id.item_party_tag, item.getType());
            helper.setText(R.id.item_party_address, item.getMeetingAddress());
            helper.setText(R.id.item_party_time, item.getAddTime());

            // Each bound row issues its own image request targeting that row's item_party_img,
            // using mContext from BaseQuickAdapter.
            ImageRequestManager.with(mContext)
                    .load(item.getImg())
                    .skipMemoryCache(true)
                    .centerCrop()
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.errorholder)
                    .crossFade()
                    .into((ImageView) helper.getView(R.id.item_party_img));
        }
    }
}
