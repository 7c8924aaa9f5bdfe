/*
 * Lets the user change club member roles across three tabs. Selecting a tab sets the static
 * memberType (tab 0 to 1, tab 1 to 3, tab 2 to 4) and reloads the whole member list from ClubApi.
 * The 10103 reply reads the item-list section matching memberType and turns its president,
 * role-holder and common members into MemberMultiBean rows of view type 11, 12 to 14, and 15.
 * Those rows are swapped into the shared members list. Tapping a row sends updateClubMember with
 * memberType and a flag, and a successful 10104 reply reloads the list. MemberAdapter reads
 * memberType to know which bean class each row holds, so the rows and memberType must always
 * change together.
 */
package com.syretro.student_service.activity.club;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.MemberListBean;
import com.syretro.student_service.bean.MemberMultiBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClubApi;
import unnamed.HttpCallback;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import android.support.v7.widget.DividerItemDecoration;

public class PlotSelectActivity extends BaseActivity implements HttpCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rv_plot_select)
    RecyclerView mRecycler;

    private ClubApi presenter;

    /**
     * Also the default when the "id" extra is missing, which makes initData close the screen.
     */
    private int clubId = -1;

    //成员的类型，1：理事长，3：部长，4：宣传部长
    private static int memberType = 1;

    /**
     * Shared by reference with the adapter. It is only changed on the UI thread, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<MemberMultiBean> members = new ArrayList<>();
    private MemberAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plot_select;
    }

    @Override
    public void initData() {
        presenter = new ClubApi(this);
        memberType = 1;
        clubId = getIntent().getExtras().getInt("id", -1);

        // Even when finishing, the tab and list setup below still runs before the activity closes.
        if (clubId == -1) {
            ToastUtils.showShort("未知错误！");
            finish();
        } else {
            //刷新数据
            presenter.loadClubMembers(clubId + "");

        }

        initTabLayout();
        // This must run before any 10103 reply is applied, because applying that reply calls
        // adapter.notifyDataSetChanged.
        initRecyclerView();
    }

    /**
     * 初始化tablayout选项
     */
    private void initTabLayout() {
        // Only a change of tab triggers a load; reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Old rows are cleared before memberType changes because bindMember casts each
                // row's content according to memberType. Rows from one section bound under another
                // section's memberType would be cast to the wrong bean class.
                members.clear();
                adapter.notifyDataSetChanged();
                // Example: tab 1 sets memberType 3, and the reply then reads item-list section 1
                // with role rows of type 13. A position outside 0 to 2 clears the list and loads
                // nothing.
                switch (tab.getPosition()) {
                    case 0://理事长和理事

                        memberType = 1;
                        //刷新数据
                        presenter.loadClubMembers(clubId + "");
                        break;
                    case 1://部长

                        memberType = 3;
                        //刷新数据
                        presenter.loadClubMembers(clubId + "");
                        break;
                    case 2://宣传部长
                        memberType = 4;
                        //刷新数据
                        presenter.loadClubMembers(clubId + "");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        adapter = new MemberAdapter(members);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler.setLayoutManager(manager);
        // 1 is the vertical orientation value, so dividers are drawn between rows.
        mRecycler.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //理事长不能任命
                if (adapter.getItemViewType(i) == 11) {
                    ToastUtils.showShort("不能任命会长！");
                } else if (memberType == 1) {
                    if (adapter.getItemViewType(i) == 12) {
                        presenter.updateClubMember(members.get(i).getId() + "", memberType + "", "1");
                    } else {
                        presenter.updateClubMember(members.get(i).getId() + "", memberType + "", "0");
                    }
                } else if (memberType == 3) {
                    if (adapter.getItemViewType(i) == 13) {
                        presenter.updateClubMember(members.get(i).getId() + "", memberType + "", "1");
                    } else {
                        presenter.updateClubMember(members.get(i).getId() + "", memberType + "", "0");
                    }
                } else if (memberType == 4) {
                    if (adapter.getItemViewType(i) == 14) {
                        presenter.updateClubMember(members.get(i).getId() + "", memberType + "", "1");
                    } else {
                        presenter.updateClubMember(members.get(i).getId() + "", memberType + "", "0");
                    }
                }

            }
        });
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
    public void onSuccess2(int requestCode, Object object) {
        // Both the member-list reply and the role-update reply arrive here, and requestCode
        // selects the handler.
        switch (requestCode) {
            case 10103: //请求社团成员列表
                MemberListBean bean = JsonUtils.fromJson((String) object, MemberListBean.class);
                //请求成功
                if (bean != null && bean.getResultCode() == 0) {
                    // Rows are built in a local list and swapped in later on the UI thread, so
                    // members is never touched from the calling thread.
                    final List<MemberMultiBean> rows = new ArrayList<>();
                    // The reply carries all three sections. memberType picks section index 0, 1 or
                    // 2, read through getItem1, getItem2 or getItem3. Rows are added president
                    // first, then role holders, then common members, and that is the on-screen
                    // order.
                    if (memberType == 1) {
                        //理事长
                        List<MemberListBean.ItemListBean.Item1Bean.PresidentBean> president = bean.getItemList().get(0).getItem1().getPresident();
                        for (MemberListBean.ItemListBean.Item1Bean.PresidentBean p : president) {
                            // 11 marks the president. Each MemberMultiBean holds the view type,
                            // the raw bean and its id, and the click handler sends that id to
                            // updateClubMember.
                            MemberMultiBean pre = new MemberMultiBean(11, p, p.getId());
                            rows.add(pre);
                        }
                        //理事
                        List<MemberListBean.ItemListBean.Item1Bean.MachinateBean> machinate = bean.getItemList().get(0).getItem1().getMachinate();
                        for (MemberListBean.ItemListBean.Item1Bean.MachinateBean m : machinate) {
                            // 12 marks a role holder in section 0, matching the type that
                            // memberType 1 checks on click.
                            MemberMultiBean mac = new MemberMultiBean(12, m, m.getId());
                            rows.add(mac);
                        }
                        //成员
                        List<MemberListBean.ItemListBean.Item1Bean.CommonBean> common = bean.getItemList().get(0).getItem1().getCommon();
                        for (MemberListBean.ItemListBean.Item1Bean.CommonBean c : common) {
                            MemberMultiBean MC = new MemberMultiBean(15, c, c.getId());
                            rows.add(MC);
                        }
                    } else if (memberType == 3) {
                        //社长
                        List<MemberListBean.ItemListBean.Item2Bean.PresidentBeanX> presidents2 = bean.getItemList().get(1).getItem2().getPresident();
                        for (MemberListBean.ItemListBean.Item2Bean.PresidentBeanX p2 : presidents2) {
                            MemberMultiBean pre = new MemberMultiBean(11, p2, p2.getId());
                            rows.add(pre);
                        }
                        //部长
                        List<MemberListBean.ItemListBean.Item2Bean.OperationBean> operation = bean.getItemList().get(1).getItem2().getOperation();
                        for (MemberListBean.ItemListBean.Item2Bean.OperationBean o : operation) {
                            // 13 marks a role holder in section 1, matching the type that
                            // memberType 3 checks on click.
                            MemberMultiBean mac = new MemberMultiBean(13, o, o.getId());
                            rows.add(mac);
                        }
                        //成员
                        List<MemberListBean.ItemListBean.Item2Bean.CommonBeanX> common2 = bean.getItemList().get(1).getItem2().getCommon();
                        for (MemberListBean.ItemListBean.Item2Bean.CommonBeanX c : common2) {
                            MemberMultiBean MC = new MemberMultiBean(15, c, c.getId());
                            rows.add(MC);
                        }
                    } else if (memberType == 4) {
                        //会长
                        List<MemberListBean.ItemListBean.Item3Bean.PresidentBeanXX> presidents3 = bean.getItemList().get(2).getItem3().getPresident();
                        for (MemberListBean.ItemListBean.Item3Bean.PresidentBeanXX p3 : presidents3) {
                            MemberMultiBean pre = new MemberMultiBean(11, p3, p3.getId());
                            rows.add(pre);
                        }
                        //宣传部成员
                        List<MemberListBean.ItemListBean.Item3Bean.PublicityBean> publicity = bean.getItemList().get(2).getItem3().getPublicity();
                        for (MemberListBean.ItemListBean.Item3Bean.PublicityBean p : publicity) {
                            // 14 marks a role holder in section 2, matching the type that
                            // memberType 4 checks on click.
                            MemberMultiBean pub = new MemberMultiBean(14, p, p.getId());
                            rows.add(pub);
                        }
                        //普通成员
                        List<MemberListBean.ItemListBean.Item3Bean.CommonBeanXX> common3 = bean.getItemList().get(2).getItem3().getCommon();
                        for (MemberListBean.ItemListBean.Item3Bean.CommonBeanXX c : common3) {
                            // 15 marks a common member in every section, so a click on one always
                            // sends flag "0".
                            MemberMultiBean MC = new MemberMultiBean(15, c, c.getId());
                            rows.add(MC);
                        }
                    }

                    //这里刷新页面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing and refilling keeps the same list object the adapter holds,
                            // so notifyDataSetChanged sees the new rows.
                            members.clear();
                            members.addAll(rows);
                            //数据展示

                            adapter.notifyDataSetChanged();

                        }
                    });
                }
                // A null bean or a nonzero resultCode leaves the list unchanged, which is empty
                // right after a tab switch.
                break;
            case 10104: //提升理事长/部长
                BackBean backbean = JsonUtils.fromJson((String) object, BackBean.class);
                //请求成功
                if (backbean != null && backbean.getResultCode() == 0) {
                    ToastUtils.showShort("操作成功");
                    //这里刷新页面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //刷新数据
                            presenter.loadClubMembers(clubId + "");
                        }
                    });
                } else {
                    // Any other result, including an unparsable reply, shows the failure toast and
                    // does not reload.
                    ToastUtils.showShort("操作失败");
                }

                break;
        }
    }

    /**
     * Failures are ignored; after a tab switch the list simply stays empty.
     */
    @Override
    public void onFailure(int code, Object object) {

    }

    /**
     * 成员信息adapter
     */
    static class MemberAdapter extends BaseMultiItemQuickAdapter<MemberMultiBean, BaseViewHolder> {


        public MemberAdapter(List data) {
            super(data);
            // These type ids must match the ones onSuccess2 gives each MemberMultiBean.
            addItemType(11, R.layout.item_plot_select);
            addItemType(12, R.layout.item_plot_select);
            addItemType(13, R.layout.item_plot_select);
            addItemType(14, R.layout.item_plot_select);
            addItemType(15, R.layout.item_plot_select);

        }

        @Override
        protected void convert(BaseViewHolder helper, MemberMultiBean item) {
            // Called by the adapter for each visible row.
            bindMember(helper, item);
        }

        /**
         * 绑定成员
         *
         * @param helper holder
         * @param item   数据
         */
        protected void bindMember(BaseViewHolder helper, MemberMultiBean item) {
            //根据不同类型选择item
            if (memberType == 1) {
                // memberType selects which nested bean classes the casts use, and it must equal
                // the value the rows were built under. A view type with no case in the current
                // branch, such as 12 under memberType 3, binds nothing and leaves a recycled row's
                // old contents.
                switch (helper.getItemViewType()) {
                    case 11://会长
                        // The president row appends "(创始人)" to the nickname and hides item_right.
                        MemberListBean.ItemListBean.Item1Bean.PresidentBean p2 = (MemberListBean.ItemListBean.Item1Bean.PresidentBean) item.getContent();

                        ImageView im = helper.getView(R.id.item_img);
                        // The photo skips the memory cache and shows the error image on failure;
                        // there is no placeholder while it loads.
                        ImageLoader2.with(mContext).load(p2.getPhoto()).skipMemoryCache(true)
                                .error(R.mipmap.errorholder_mini).into(im);
                        helper.setText(R.id.item_title, p2.getNickName() + "(创始人)");
                        helper.getView(R.id.item_right).setVisibility(View.INVISIBLE);

                        break;
                    case 12://理事
                        MemberListBean.ItemListBean.Item1Bean.MachinateBean m = (MemberListBean.ItemListBean.Item1Bean.MachinateBean) item.getContent();
                        ImageView imm = helper.getView(R.id.item_img);
                        ImageLoader2.with(mContext).load(m.getPhoto()).skipMemoryCache(true)
                                .error(R.mipmap.errorholder_mini).into(imm);
                        helper.setText(R.id.item_title, m.getNickName());
                        // item_right is visible only on role-holder rows (types 12, 13 and 14),
                        // the same rows that send flag "1" when tapped.
                        helper.getView(R.id.item_right).setVisibility(View.VISIBLE);
                        break;
                    case 15://普通成员
                        MemberListBean.ItemListBean.Item1Bean.CommonBean c = (MemberListBean.ItemListBean.Item1Bean.CommonBean) item.getContent();
                        ImageView i = helper.getView(R.id.item_img);
                        ImageLoader2.with(mContext).load(c.getPhoto()).skipMemoryCache(true)
                                .error(R.mipmap.errorholder_mini).into(i);
                        helper.setText(R.id.item_title, c.getNickName());
                        // Common-member rows hide item_right, like the president row.
                        helper.getView(R.id.item_right).setVisibility(View.INVISIBLE);
                        break;
                }
            } else if (memberType == 3) {
                switch (helper.getItemViewType()) {
                    case 11://社长
                        // Section-1 beans come from Item2Bean, matching the rows built when
                        // memberType is 3.
                        MemberListBean.ItemListBean.Item2Bean.PresidentBeanX p2 = (MemberListBean.ItemListBean.Item2Bean.PresidentBeanX) item.getContent();
                        ImageView im = helper.getView(R.id.item_img);
                        ImageLoader2.with(mContext).load(p2.getPhoto()).skipMemoryCache(true)
                                .error(R.mipmap.errorholder_mini).into(im);
                        helper.setText(R.id.item_title, p2.getNickName() + "(创始人)");
                        helper.getView(R.id.item_right).setVisibility(View.INVISIBLE);
                        break;
                    case 13://部长
                        MemberListBean.ItemListBean.Item2Bean.OperationBean m = (MemberListBean.ItemListBean.Item2Bean.OperationBean) item.getContent();
                        ImageView imm = helper.getView(R.id.item_img);
                        ImageLoader2.with(mContext).load(m.getPhoto()).skipMemoryCache(true)
                                .error(R.mipmap.errorholder_mini).into(imm);
                        helper.setText(R.id.item_title, m.getNickName());
                        // Operation role holders show item_right, marking them as the current
                        // holders of this tab's role.
                        helper.getView(R.id.item_right).setVisibility(View.VISIBLE);
                        break;
                    case 15://普通成员
                        MemberListBean.ItemListBean.Item2Bean.CommonBeanX c = (MemberListBean.ItemListBean.Item2Bean.CommonBeanX) item.getContent();
                        ImageView i = helper.getView(R.id.item_img);
                        ImageLoader2.with(mContext).load(c.getPhoto()).skipMemoryCache(true)
                                .error(R.mipmap.errorholder_mini).into(i);
                        helper.setText(R.id.item_title, c.getNickName());
                        helper.getView(R.id.item_right).setVisibility(View.INVISIBLE);
                        break;
                }
            } else if (memberType == 4) {
                switch (helper.getItemViewType()) {
                    case 11://会长
                        // Section-2 beans come from Item3Bean, matching the rows built when
                        // memberType is 4.
                        MemberListBean.ItemListBean.Item3Bean.PresidentBeanXX p3 = (MemberListBean.ItemListBean.Item3Bean.PresidentBeanXX) item.getContent();
                        ImageView im = helper.getView(R.id.item_img);
                        ImageLoader2.with(mContext).load(p3.getPhoto()).skipMemoryCache(true)
                                .error(R.mipmap.errorholder_mini).into(im);
                        helper.setText(R.id.item_title, p3.getNickName() + "(创始人)");

                        helper.getView(R.id.item_right).setVisibility(View.INVISIBLE);
                        break;
                    case 14://宣传部部长
                        MemberListBean.ItemListBean.Item3Bean.PublicityBean m = (MemberListBean.ItemListBean.Item3Bean.PublicityBean) item.getContent();
                        ImageView imm = helper.getView(R.id.item_img);
                        ImageLoader2.with(mContext).load(m.getPhoto()).skipMemoryCache(true)
                                .error(R.mipmap.errorholder_mini).into(imm);
                        helper.setText(R.id.item_title, m.getNickName());
                        // Publicity role holders show item_right, like the role holders in the
                        // other two tabs.
                        helper.getView(R.id.item_right).setVisibility(View.VISIBLE);
                        break;
                    case 15://普通成员
                        MemberListBean.ItemListBean.Item3Bean.CommonBeanXX c = (MemberListBean.ItemListBean.Item3Bean.CommonBeanXX) item.getContent();
                        ImageView i = helper.getView(R.id.item_img);
                        // Unlike the other rows, this load does not call skipMemoryCache.
                        ImageLoader2.with(mContext).load(c.getPhoto()).error(R.mipmap.errorholder_mini).into(i);
                        helper.setText(R.id.item_title, c.getNickName());
                        helper.getView(R.id.item_right).setVisibility(View.INVISIBLE);
                        break;
                }
            }


        }
    }
}
