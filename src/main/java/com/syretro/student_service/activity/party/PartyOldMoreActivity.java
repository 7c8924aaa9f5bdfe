/*
 * Shows a vertical list of past meetings fetched through ClubApi and opens a web page for the
 * meeting tapped. initData sends the list request, then builds the adapter over partyList.
 * Responses come back through onSuccess2, which replaces the contents of partyList on the UI
 * thread and tells the adapter, so the adapter and the click listener both read the same list
 * instance. A tap builds a details address from the row's id and hands it to WebViewActivity. The
 * tag 10050 branch reads a details response and forwards its fields to PartOldDetailsActivity in a
 * Bundle.
 */
package com.syretro.student_service.activity.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.H5.WebViewActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.PartyOldDetailsBean;
import com.syretro.student_service.bean.PartyOldListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.ResponseCallback;

public class PartyOldMoreActivity extends BaseActivity implements ResponseCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_party_old)
    RecyclerView mRecyclerView;

    private Context context;
    private ClubApi presenter;
    /**
     * Shared by the adapter and the item click listener. It is only cleared and refilled, never
     * reassigned, so both keep seeing the current rows.
     */
    private List<PartyOldListBean.ItemListBean> partyList = new ArrayList<>();
    private PartyOldAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_party_old_more;
    }

    @Override
    public void initData() {
        context = this;
        presenter = new ClubApi(this);
        // The response is handled in onSuccess2 under tag 10049, which fills partyList and
        // refreshes the adapter.
        presenter.loadMeetingList();

        adapter = new PartyOldAdapter(R.layout.item_fragment_party, partyList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The second argument is DividerItemDecoration's vertical orientation value, matching the
        // vertical LinearLayoutManager above.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that ClickGuard reports as repeated are ignored.
                if (!ClickGuard.isRepeatedClick()) {
                    // The query is "?id=" plus the tapped row's id; for example, id 42 gives
                    // "?id=42". position can index partyList directly because the adapter displays
                    // that same list.
                    Intent intent = new Intent(PartyOldMoreActivity.this, WebViewActivity.class).putExtra("url", "http://203.0.113.10//wap/meeting_details.shtml" + "?id=" + partyList.get(position).getId());
                    PartyOldMoreActivity.this.startActivity(intent);

                }
            }
        });
    }

    /**
     * Binds one meeting per row: title, type tag, address and time as text, plus an image loaded
     * into item_party_img.
     */
    static class PartyOldAdapter extends BaseQuickAdapter<PartyOldListBean.ItemListBean, BaseViewHolder> {

        public PartyOldAdapter(@LayoutRes int layoutResId, @Nullable List<PartyOldListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PartyOldListBean.ItemListBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, PartyOldListBean.ItemListBean item) {
            holder.setText(R.id.item_party_title, item.getMeetingName());
            holder.setText(R.id.item_party_tag, item.getType());
            holder.setText(R.id.item_party_address, item.getMeetingAddress());
            holder.setText(R.id.item_party_time, item.getAddTime());
            // mContext is the context field that BaseQuickAdapter provides to its subclasses. The
            // image is center-cropped and skips the memory cache, with the mini placeholder and
            // error images.
            ImageLoader2.with(mContext)
                    .load(item.getImg())
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .placeholder(R.mipmap.placeholder_mini)
                    .error(R.mipmap.errorholder_mini)
                    .centerCrop()
                    .into((ImageView) holder.getView(R.id.item_party_img));
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess2(int tag, Object obj) {
        // The tag says which request the response belongs to, and obj is read as the raw JSON
        // string in each handled branch. Any other tag is ignored.
        switch (tag) {
            case 10049:
                PartyOldListBean listBean = JsonUtils.fromJson((String) obj, PartyOldListBean.class);
                // A nonzero result code or an empty item list leaves the rows already shown
                // untouched.
                if (listBean.getResultCode() == 0 && CollectionUtils.isListNotEmpty(listBean.getItemList())) {
                    final List<PartyOldListBean.ItemListBean> rows = listBean.getItemList();
                    // The list and the adapter are changed together on the UI thread, where
                    // RecyclerView adapters must be updated.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (partyList.size() > 0) {
                                partyList.clear();
                            }
                            // Contents are replaced in place rather than by assigning a new list,
                            // because the adapter holds a reference to partyList.
                            partyList.addAll(rows);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10050:
                final PartyOldDetailsBean detailsBea = JsonUtils.fromJson((String) obj, PartyOldDetailsBean.class);
                if (detailsBea != null && detailsBea.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(context, PartOldDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            // Here getItemList returns a single object. Its meeting name, type,
                            // time and details go out under the keys title, type, time and
                            // content.
                            bundle.putString("title", detailsBea.getItemList().getMeetingName());
                            bundle.putString("type", detailsBea.getItemList().getType());
                            bundle.putString("time", detailsBea.getItemList().getAddTime());
                            bundle.putString("content", detailsBea.getItemList().getDetails());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object obj) {

    }
}
