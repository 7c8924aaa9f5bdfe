/*
 * Builds the home screen: a school label, an image banner, a four-cell shortcut grid and a
 * vertical list that mixes section headers with club and party entries. initView creates a ClubApi
 * presenter with this fragment as its BaseView and requests the banner data. onResume requests the
 * index data for the current schoolId. Responses come back through onSuccess2, keyed by a request
 * flag, and are parsed from JSON. Each is then posted to the main thread, which refills
 * bannerImages/banners or multiItems before the banner or adapter refreshes. Picking a school with
 * startActivityForResult updates the label, schoolId and UserPreferences, so later index loads use
 * that school.
 */
package com.syretro.student_service.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.ChallengeActivity;
import com.syretro.student_service.activity.H5.WebViewActivity;
import com.syretro.student_service.activity.club.ClubActDetailsActivity;
import com.syretro.student_service.activity.club.ClubActivity;
import com.syretro.student_service.activity.mine.SelectSchoolActivity;
import com.syretro.student_service.activity.party.BannerDetailsActivity;
import com.syretro.student_service.activity.party.PartOldDetailsActivity;
import com.syretro.student_service.activity.party.PartyActivity;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BannerDetailsBean;
import com.syretro.student_service.bean.GridHomeModel;
import com.syretro.student_service.bean.HomeBannerBean;
import com.syretro.student_service.bean.HomeBean;
import com.syretro.student_service.bean.HomeMultipleItem;
import com.syretro.student_service.bean.PartyOldDetailsBean;
import com.syretro.student_service.bean.SchoolListBean;
import com.syretro.student_service.fragment.shop.SelectActivity;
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
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.UserPreferences;

import static android.app.Activity.RESULT_OK;

/**
 * Implementing BaseView lets the ClubApi presenter report results to onSuccess2 and onFailure.
 */
public class HomeFragment extends BaseFragment implements BaseView {

    @BindView(R.id.tv_school_)
    TextView tvSchool;
    @BindView(R.id.vp_pager)
    Banner vpPager;
    @BindView(R.id.gv_column)
    GridView gvColumn;
    @BindView(R.id.rv_fragment_home)
    RecyclerView rvFragmentHome;
    /**
     * Stays null until initView creates it, which is why onResume checks it before loading.
     */
    private ClubApi presenter = null;
    /**
     * Holds the banner image URLs, in the same order as banners, and is cleared and refilled on
     * each non-empty banner response.
     */
    private List bannerImages = new ArrayList<String>();
    /**
     * Null until the first non-empty banner response. The banner click reads the item id at the
     * clicked slide's position from this list.
     */
    private List<HomeBannerBean.ItemListBean> banners = null;
    /**
     * The adapter is built on this same list object, so updates change it in place with
     * clear/addAll rather than replacing it. The item click handler also indexes it by adapter
     * position.
     */
    private List<HomeMultipleItem> multiItems = new ArrayList<>();
    private MultiItemAdapter multiAdapter = null;
    /**
     * Filled by the 10015 response, with schoolNames index-aligned to these entries.
     */
    private List<SchoolListBean.ItemListBean> schools = new ArrayList<>();
    private List<String> schoolNames = new ArrayList<>();
    /**
     * Parallel to gridIcons: initGrid pairs entries at the same index, and the grid click switch
     * maps positions 0 to 3 in this order.
     */
    private String gridTitles[] = {"聚会定制","趣味俱乐部","校园身边购","勇往职前"};
    private int gridIcons[] = {R.mipmap.parting_make,R.mipmap.qw_club,R.mipmap.school_side,R.mipmap.advance_duty};
    /**
     * Read from UserPreferences in initView, replaced when a school is picked, and passed to
     * loadIndexData on each resume.
     */
    private String schoolId = "";

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        schoolId = getSchoolId();
        presenter = new ClubApi(this);
        // Only the banner is requested here. The index list is requested in onResume, so it
        // reloads every time the fragment resumes.
        presenter.loadAd("33");
        initGrid();
        initRecycler();
        tvSchool.setText(getSchoolName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloads the list each resume, using the schoolId possibly just changed in
            // onActivityResult.
            presenter.loadIndexData(schoolId);
        }

    }
    private void initRecycler() {

        // The adapter keeps a reference to multiItems, so later in-place edits to that list plus
        // notifyDataSetChanged refresh the rows.
        multiAdapter = new MultiItemAdapter(multiItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFragmentHome.setLayoutManager(linearLayoutManager);
        rvFragmentHome.setHasFixedSize(true);
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // a scrolling parent.
        rvFragmentHome.setNestedScrollingEnabled(false);
        rvFragmentHome.setAdapter(multiAdapter);
        multiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // ignore rapid repeated clicks
                if (ClickGuard.isRepeatedClick()) {
                    return;
                }
                // The view type chooses the target. Types 1 and 5 are the club and party headers
                // and open the list screens. Type 2 is a club item and opens its details. Type 6
                // is a party item and opens a web page. These types match those set in onSuccess2
                // and registered in MultiItemAdapter.
                switch (adapter.getItemViewType(i)) {
                    case 1:
                        startActivity(new Intent(getActivity(), ClubActivity.class));
                        break;
                    case 2:
                        // The position i is used directly as an index into multiItems, the
                        // adapter's data list, and the content is cast to the club item bean.
                        HomeBean.ItemListBean.Item1Bean.ListBean data = (HomeBean.ItemListBean.Item1Bean.ListBean) multiItems.get(i).getContent();
                        Bundle data1 = new Bundle();
                        // The id is concatenated with an empty string to pass it as a String
                        // extra; for example, id 42 becomes "42".
                        data1.putString("id", "" + data.getId());
                        startActivity(new Intent(getActivity(), ClubActDetailsActivity.class).putExtras(data1));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), PartyActivity.class));
                        break;
                    case 6:

                        HomeBean.ItemListBean.Item3Bean.ListBeanXX data2 = (HomeBean.ItemListBean.Item3Bean.ListBeanXX) multiItems.get(i).getContent();
                        // Appends the party id as the id query parameter and passes the full URL
                        // to WebViewActivity under the "url" key.
                        Intent address = new Intent(getActivity(), WebViewActivity.class)
                                .putExtra("url", "http://203.0.113.10//wap/meeting_details.shtml?id="+data2.getId());
                        startActivity(address);
                        break;
                }
            }
        });
    }

    private void initGrid() {
        List<GridHomeModel> listGrid = new ArrayList<>();
        // Loops over gridTitles.length and indexes gridIcons with the same i, so gridIcons needs
        // at least as many entries.
        for (int i = 0; i < gridTitles.length; i++) {
            GridHomeModel bean = new GridHomeModel();
            bean.setPic(gridIcons[i]);
            bean.setTitle(gridTitles[i]);
            listGrid.add(bean);
        }
        GridAdapter adapter = new GridAdapter(listGrid);
        gvColumn.setAdapter(adapter);
        gvColumn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (ClickGuard.isRepeatedClick()) {
                    return;
                }
                // Positions follow the order of gridTitles: 0 opens the party screen, 1 the club
                // screen, 2 SelectActivity and 3 ChallengeActivity.
                switch (position){
                    case 0:
                        startActivity(new Intent(getActivity(), PartyActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), ClubActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), SelectActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getActivity(), ChallengeActivity.class));
                        break;

                }
            }
        });
    }

    /**
     * A plain BaseAdapter over the fixed list of grid models built in initGrid.
     */
    static class GridAdapter extends BaseAdapter {

        private List<GridHomeModel> models;

        public GridAdapter(List<GridHomeModel> models) {
            this.models = models;
        }

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public Object getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id because the list never changes after creation.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // A new item view is inflated on every call, and the incoming convertView is
            // overwritten.
            convertView = inflater.inflate(R.layout.item_grid_home, parent, false);
            ImageView image = (ImageView) convertView.findViewById(R.id.item_iv_img);
            image.setImageResource(models.get(position).getPic());
            TextView tv = (TextView) convertView.findViewById(R.id.item_tv_title);
            tv.setText(models.get(position).getTitle());
            return convertView;
        }
    }

    @OnClick(R.id.tv_school_)
    public void onClicked(View view) {
        // The request code 1280 must match the check in onActivityResult, or the chosen school is
        // ignored.
        startActivityForResult(new Intent(getActivity(), SelectSchoolActivity.class),1280);
    }

    /**
     * Runs on the main thread after each non-empty banner response and reapplies every setting to
     * the current bannerImages. Slides advance every 2000 ms.
     */
    private void initBanner() {
        vpPager.setBannerStyle(1);
        vpPager.setImageLoader(new GlideImageLoader());
        vpPager.setImages(bannerImages);
        vpPager.setBannerAnimation(Transformer.Default);

        vpPager.isAutoPlay(true);
        vpPager.setDelayTime(2000);
        vpPager.setIndicatorGravity(6);
        vpPager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                if (ClickGuard.isRepeatedClick()) {
                    return;
                }

                // The position indexes banners, which was filled in the same order as
                // bannerImages, so each slide opens the page for its own item id.
                Intent address = new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", "http://203.0.113.10//wap/advert_details.shtml?id="+banners.get(position).getId());
                startActivity(address);
            }
        });
        // Applies the settings above and begins showing the images.
        vpPager.start();
    }

    private String getToken() {
        return new UserPreferences(mActivity).getToken();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play starts in onStart and stops in onStop, so the banner only advances while the
        // fragment is started.
        vpPager.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        vpPager.stopAutoPlay();
    }
    /**
     * Reads the stored value fresh from UserPreferences on each call.
     */
    private String getSchoolId() {
        return new UserPreferences(mActivity).getSchoolId();
    }
    private String getSchoolName() {
        return new UserPreferences(mActivity).getSchoolName();
    }

    /**
     * Maps each row type to a layout. Types 1 and 5 share the header layout and differ only in the
     * icon that bindItem sets.
     */
    static class MultiItemAdapter extends BaseMultiItemQuickAdapter {

        public MultiItemAdapter(List data) {
            super(data);
            addItemType(1,R.layout.item_fragment_home_heard);
            addItemType(2,R.layout.item_fragment_home_club_new);
            addItemType(5,R.layout.item_fragment_home_heard);
            addItemType(6,R.layout.item_fragment_home_party);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The adapter is declared with raw types, so each item is cast to HomeMultipleItem
            // here.
            bindItem(helper, (HomeMultipleItem) item);
        }
       private int[] icons = {R.mipmap.pt02_12, R.mipmap.pt04_07, R.mipmap.pt04_08};

        protected void bindItem(BaseViewHolder holder, HomeMultipleItem item) {
            switch (holder.getItemViewType()) {
                case 1:
                    // Header rows show their content through toString().
                    holder.setText(R.id.tv_title, item.getContent().toString());
                    holder.setImageResource(R.id.iv_img,R.mipmap.home_club_icon);
                    break;
                case 2:
                    HomeBean.ItemListBean.Item1Bean.ListBean clubData = (HomeBean.ItemListBean.Item1Bean.ListBean) item.getContent();
                    holder.setText(R.id.item_tv_title,clubData.getTitle());
                    holder.setText(R.id.item_tv_content,clubData.getContent());
                    holder.setText(R.id.item_tv_date,clubData.getFbtime());
                    // The play count is turned into a String, because setText with a plain int
                    // would be read as a string resource id.
                    holder.setText(R.id.item_tv_pay_num,clubData.getPlay_num()+"");
                    // Loads the club image centre-cropped at 192 by 108, showing placeholder and
                    // error images while it loads or if it fails.
                    ImageLoadUtils.getInstance().loadImageCenterCrop(mContext,
                            clubData.getImg(),
                            holder.<ImageView>getView(R.id.item_iv_image), 192, 108,
                            R.mipmap.placeholder_mini, R.mipmap.errorholder_mini,
                            ImageLoadUtils.BITMAP_TAG, true);
                    break;
                case 5:
                    holder.setText(R.id.tv_title,item.getContent().toString());
                    holder.setImageResource(R.id.iv_img,R.mipmap.p02_17);
                    break;
                case 6:
                    HomeBean.ItemListBean.Item3Bean.ListBeanXX partyData = (HomeBean.ItemListBean.Item3Bean.ListBeanXX) item.getContent();
                    holder.setText(R.id.item_tv_title,partyData.getTitle());
                    holder.setText(R.id.item_tv_custom, partyData.getButton());
                    break;
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only acts on the school picker's code 1280 with RESULT_OK and a result Intent. Cancelled
        // picks leave the current school unchanged.
        if(requestCode==1280&& resultCode==RESULT_OK&&data!=null){
            Bundle extras = data.getExtras();
            tvSchool.setText(extras.getString("name",""));
            // Missing keys fall back to an empty string for both the id and the name.
            schoolId = extras.getString("id","");
            // Saving the id and name makes getSchoolId and getSchoolName return the new school
            // when the view is next set up.
            new UserPreferences(getActivity()).setSchoolId(extras.getString("id",""));
            new UserPreferences(getActivity()).setSchoolName(extras.getString("name",""));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSuccess2(int requestFlag, Object params) {
        LogUtils.e("onLoadSuccess", "i=" + requestFlag + ",o" + params.toString());
        final Activity host = getActivity();
        // Without an attached activity there is nowhere to post UI work, so every response is
        // dropped.
        if (host == null) return;
        switch (requestFlag) {
            case 10000:
                // Flag 10000 is the banner list, requested from initView.
                HomeBannerBean banner = JsonUtils.fromJson((String) params, HomeBannerBean.class);
                // The banner refreshes only for result code 0 and a non-empty list. Otherwise the
                // previous images and items stay in place.
                if (banner.getResultCode() == 0) {
                    if (CollectionUtils.isNotEmpty(banner.getItemList())) {
                        bannerImages.clear();
                        for (int i = 0; i < banner.getItemList().size(); i++) {
                            bannerImages.add(banner.getItemList().get(i).getImg_url());
                        }
                        banners = new ArrayList<>();
                        banners.addAll(banner.getItemList());
                        // View changes are posted to the main thread with runOnUiThread.
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initBanner();
                            }
                        });
                    }
                }
                break;
            // Flag 10001 is the index data requested in onResume.
            case 10001:
                HomeBean homeBean = JsonUtils.fromJson((String) params, HomeBean.class);
                if (homeBean != null && homeBean.getResultCode() == 0) {
                    // Builds the rows in a separate list in this order: club header, club items,
                    // party header, party items. For example, 3 clubs and 2 parties give 7 rows
                    // typed 1,2,2,2,5,6,6.
                    final List<HomeMultipleItem> items = new ArrayList<>();
                    items.add(new HomeMultipleItem(1, homeBean.getItemList().getItem1().getHeader()));
                    for (int i = 0; i < homeBean.getItemList().getItem1().getList().size(); i++) {
                        items.add(new HomeMultipleItem(2, homeBean.getItemList().getItem1().getList().get(i)));
                    }
                    items.add(new HomeMultipleItem(5, homeBean.getItemList().getItem3().getHeader()));
                    for (int i = 0; i < homeBean.getItemList().getItem3().getList().size(); i++) {
                        items.add(new HomeMultipleItem(6, homeBean.getItemList().getItem3().getList().get(i)));
                    }

                    Activity activity = getActivity();
                    if (activity == null) break;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // multiItems is swapped on the main thread, the same thread where the
                            // adapter reads it, and then the adapter is told to redraw.
                            if( multiItems.size()>0) multiItems.clear();
                            multiItems.addAll(items);
                            multiAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            // Flag 10015 delivers a school list, which is appended to schools and schoolNames.
            case 10015:
                SchoolListBean schoolListBean = JsonUtils.fromJson((String) params, SchoolListBean.class);
                if (schoolListBean != null && schoolListBean.getResultCode() == 0) {
                    if (CollectionUtils.isNotEmpty(schoolListBean.getItemList())) {
                        schools.addAll(schoolListBean.getItemList());
                        for (int i = 0; i < schoolListBean.getItemList().size(); i++) {
                            schoolNames.add("" + schoolListBean.getItemList().get(i).getSchool_name());
                        }
                        host.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (CollectionUtils.isNotEmpty(schoolNames)) {

                                }
                            }
                        });
                    }
                }
                break;
            // Flag 10050 delivers party details, which open PartOldDetailsActivity with title,
            // type, time and content extras.
            case 10050:
                final PartyOldDetailsBean partyDetailsBean = JsonUtils.fromJson((String) params, PartyOldDetailsBean.class);
                if(partyDetailsBean != null && partyDetailsBean.getResultCode() == 0){
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent dateils = new Intent(getActivity(), PartOldDetailsActivity.class);
                            Bundle pardetai = new Bundle();
                            pardetai.putString("title",partyDetailsBean.getItemList().getMeetingName());
                            pardetai.putString("type",partyDetailsBean.getItemList().getType());
                            pardetai.putString("time",partyDetailsBean.getItemList().getAddTime());
                            pardetai.putString("content",partyDetailsBean.getItemList().getDetails());
                            dateils.putExtras(pardetai);
                            startActivity(dateils);
                        }
                    });
                }else if(partyDetailsBean!=null&&partyDetailsBean.getResultCode()==1){
                    ToastUtils.showShort("该聚会不存在！！！");
                }

                break;
            // Flag 10106 delivers banner details, which open BannerDetailsActivity with title,
            // time and content extras.
            case 10106:
                final BannerDetailsBean bannerDetailsBean = JsonUtils.fromJson((String) params, BannerDetailsBean.class);
                if(bannerDetailsBean !=null && bannerDetailsBean.getResultCode() == 0){
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent dateils = new Intent(getActivity(), BannerDetailsActivity.class);
                            Bundle baddetai = new Bundle();
                            baddetai.putString("title",bannerDetailsBean.getItemList().getTitle());
                            baddetai.putString("time",bannerDetailsBean.getItemList().getTime());
                            baddetai.putString("content",bannerDetailsBean.getItemList().getContent());
                            dateils.putExtras(baddetai);
                            startActivity(dateils);
                        }
                    });
                }

                break;
        }
    }

    @Override
    public void onFailure(int requestFlag, Object params) {
        // Failures are only logged, and the screen keeps whatever it last showed.
        LogUtils.e("onLoadError", "i=" + requestFlag + ",o" + params.toString());
    }

    @OnClick(R.id.iv_seach)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_seach:

                break;
        }
    }
}
