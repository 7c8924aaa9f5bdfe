/*
 * Shows the current user's challenge orders in a list and lets each row be deleted. initView
 * creates a BuyerApi with this fragment as its ResultCallback, sends a list request, and sets up
 * the recycler view. Replies arrive in onSuccess2, keyed by a request code. A list reply is
 * flattened into orderList, and a delete reply triggers a fresh list request. orderList is the
 * list the adapter shows, so it is changed only inside runOnUiThread, followed by a notify.
 */
package com.syretro.student_service.fragment.mine;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.ChallengeListBean;
import com.syretro.student_service.bean.OrderChallengeBean;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.LayoutRes;
import unnamed.ResultCallback;
import unnamed.BuyerApi;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import unnamed.UserPrefs;
import android.support.annotation.Nullable;

public class OrderChallengeFragment extends BaseFragment  implements ResultCallback {

    @BindView(R.id.rv_order_challenge)
    RecyclerView mRecyclerView;
    /**
     * Backing data for the adapter. It is refreshed by clearing and refilling it in place and is
     * never reassigned, so the adapter keeps working on the same object.
     */
    private List<OrderChallengeBean> orderList = new ArrayList<>();
    private BuyerApi presenter;
    private View emptyView;
    private ChallengeAdapter adapter=null;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_challenge;
    }

    @Override
    protected void initView(View view) {

        presenter = new BuyerApi(this);
        presenter.getCourageList(getToken());
        initRecyclerView();
    }
    private void initRecyclerView(){
        // Inflated with the recycler's parent for layout params but not attached. It is only
        // handed to the adapter as its empty view.
        emptyView=LayoutInflater.from(getActivity()).inflate(R.layout.view_data_empty,(ViewGroup) mRecyclerView.getParent(),false);
        adapter = new ChallengeAdapter(R.layout.item_order_challenge, orderList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1)); //分割线
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_tv_confirm:
                        // Sends the row's numeric id as a string together with its group type; the
                        // reply comes back through onSuccess2 under code 10111.
                        presenter.deleteCourage(orderList.get(position).getId()+"",orderList.get(position).getType());
                        break;
                }
            }
        });
    }
    /**
     * Returns the stored user id, which both list requests send as their token argument.
     */
    private String getToken(){
        UserPrefs userPrefs=new UserPrefs(getActivity());
        return userPrefs.getUserId();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onSuccess2(int i, Object o) {
        final Activity activity = getActivity();
        // A reply that arrives after the fragment has lost its activity is dropped, because the
        // branches below post their UI work through it.
        if (activity == null) {
            return;
        }
        switch (i){
            case 10105:
                final ChallengeListBean dataBean= JsonUtils.fromJson((String) o, ChallengeListBean.class);
                if (null != dataBean && dataBean.getResultCode() == 0) {
                    final List<OrderChallengeBean> rows = new ArrayList<>();
                    // Flattens groups into rows: each item becomes one row carrying its group's
                    // header and type. For example, two groups with 3 and 1 items give 4 rows, and
                    // the first 3 share the first group's header.
                    for (int i1 = 0; i1 <dataBean.getItemList().size() ; i1++) {
                        for (int j = 0; j <dataBean.getItemList().get(i1).getItem().size() ; j++) {
                            rows.add(new OrderChallengeBean(dataBean.getItemList().get(i1).getHeader(),
                                    dataBean.getItemList().get(i1).getItem().get(j).getJob(),
                                    dataBean.getItemList().get(i1).getItem().get(j).getId(),
                                    dataBean.getItemList().get(i1).getType()));
                        }
                    }
                    // The rows are built first and swapped in on the UI thread, so the adapter
                    // never sees a half-filled list.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            orderList.clear();
                            orderList.addAll(rows);
                            if(orderList.size()==0){
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                else{
                    // A null reply or a non-zero result code empties the list and shows the empty
                    // view, rather than keeping stale rows.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            orderList.clear();
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10111:
                BackBean backBean= JsonUtils.fromJson((String) o, BackBean.class);
                if(null!=backBean&&backBean.getResultCode()==0){
                    ToastUtils.showShort("删除成功！");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After a successful delete, the whole list is requested again instead
                            // of the row being removed locally.
                            presenter.getCourageList(getToken());
                        }
                    });
                }
                else {
                    ToastUtils.showShort("删除失败！");
                }
                break;
        }

    }

    @Override
    public void onFailure(int i, Object o) {

    }
    /**
     * Binds each flattened row: the job text goes into the content view and the header into the
     * title. It also registers the confirm view so its taps reach the fragment's child click
     * listener.
     */
    static class ChallengeAdapter extends BaseQuickAdapter<OrderChallengeBean,BaseViewHolder> {

        public ChallengeAdapter(@LayoutRes int layoutResId, @Nullable List<OrderChallengeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderChallengeBean item) {
            helper.setText(R.id.item_tv_content, item.getJob());
            helper.setText(R.id.item_tv_title, item.getHeader());
            helper.addOnClickListener(R.id.item_tv_confirm);
        }
    }
}
