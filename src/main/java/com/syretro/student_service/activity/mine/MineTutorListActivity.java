/*
 * Shows a vertical list of tutors of one type passed in the intent extras, and opens a tutor's
 * detail screen when a row is tapped. initData reads the type, asks BuyerApi for the teacher list
 * and builds the RecyclerView. The response comes back through onSuccess2, which refills tutorList
 * on the UI thread or shows an empty view. tutorList is the list given to TutorAdapter and also
 * the one the row-click handler indexes by position, so it is only changed together with a
 * notifyDataSetChanged call. Failures reported through onFailure change nothing on screen.
 */
package com.syretro.student_service.activity.mine;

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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.TutorListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.annotation.Nullable;
import unnamed.ResponseListener;

public class MineTutorListActivity extends BaseActivity implements ResponseListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_tutor_select)
    RecyclerView mRecyclerView;

    private TutorAdapter adapter;
    private BuyerApi presenter;
    private View emptyView;
    /**
     * Shared by the adapter and the click handler; it starts empty so the adapter can be built
     * before any response arrives.
     */
    private List<TutorListBean.ItemListBean> tutorList = new ArrayList<>();
    /**
     * Teacher type from the intent; an empty value closes the screen before any request is made.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutor_select;
    }

    @Override
    public void initData() {
        presenter = new BuyerApi(this);
        // A missing "type" extra falls back to an empty string rather than null.
        type = getIntent().getExtras().getString("type", "");
        if (CollectionUtils.isEmpty(type)) {
            ToastUtils.showShort("未知错误！");
            finish();
        } else {
            presenter.getTeacherList(type);
        }
        initRecyclerView();
    }

    @OnClick({R.id.iv_back})
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initRecyclerView() {
        // Inflated against the RecyclerView's parent for its layout params but not attached; the
        // adapter shows it only after a response with no usable items.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_data_empty, (ViewGroup) mRecyclerView.getParent(), false);

        adapter = new TutorAdapter(R.layout.item_tutor_select, tutorList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(MineTutorListActivity.this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(adapter);

        // position indexes tutorList directly, so the tapped row's id is passed as the "id" extra
        // to MineTutorDetailsActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", tutorList.get(position).getId());
                openActivity(bundle, MineTutorDetailsActivity.class);
            }
        });
    }

    @Override
    public void onSuccess2(int requestCode, Object result) {
        // Only request code 10086 is handled; responses under any other code are ignored.
        switch (requestCode) {
            case 10086:
                final TutorListBean tutorListBean = JsonUtils.fromJson((String) result, TutorListBean.class);
                // A null parse, a non-zero result code or an empty item list all take the empty
                // branch below.
                if (tutorListBean != null && tutorListBean.getResultCode() == 0 && CollectionUtils.isNotEmpty(tutorListBean.getItemList())) {
                    // List and adapter changes are posted to the UI thread, where adapter updates
                    // must happen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first replaces the earlier result instead of appending to
                            // it, so a repeated response does not duplicate rows.
                            if (tutorList.size() > 0) {
                                tutorList.clear();
                            }
                            tutorList.addAll(tutorListBean.getItemList());
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tutorList.size() > 0) {
                                tutorList.clear();
                            }
                            // The old rows are cleared before the empty view is set, so a failed
                            // refresh shows the placeholder instead of stale tutors.
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Object message) {

    }

    /**
     * Fills one row per tutor: image, name, content and up to three tag texts, one per view id in
     * tagIds.
     */
    static class TutorAdapter extends BaseQuickAdapter<TutorListBean.ItemListBean, BaseViewHolder> {

        private int[] tagIds = {R.id.item_tv_tag1, R.id.item_tv_tag2, R.id.item_tv_tag3};

        public TutorAdapter(@LayoutRes int layoutResId, @Nullable List<TutorListBean.ItemListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, TutorListBean.ItemListBean item) {
            ImageLoader2.with(mContext)
                    .load(item.getImg())
                    .skipMemoryCache(true).centerCrop()
                    .placeholder(R.mipmap.placeholder)
                    .error(R.mipmap.errorholder)
                    .into((ImageView) holder.getView(R.id.item_iv_img));
            holder.setText(R.id.item_tv_title, item.getName());
            holder.setText(R.id.item_tv_content, item.getContent());
            // Rows are recycled, so all three tags are blanked first; otherwise a row could keep
            // tags from the tutor it showed before.
            for (int tagId : tagIds) {
                holder.setText(tagId, "");
            }
            if(CollectionUtils.isNotEmpty(item.getTag())) {
                // Tags beyond the third are skipped: with five tags only indexes 0 to 2 are
                // written, and with two tags the third view stays blank.
                for (int i = 0; i < item.getTag().size(); i++) {
                    if (i < tagIds.length) {
                        holder.setText(tagIds[i], item.getTag().get(i));
                    }
                }
            }
        }
    }
}
