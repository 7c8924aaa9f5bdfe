/*
 * Shows the tutor selection screen as a vertical list of tutors grouped under category headers.
 * initData() requests all tutors and then builds the RecyclerView. The reply arrives in
 * onSuccess2(), which flattens each category into one header row followed by its tutor rows and
 * swaps them into sectionList on the UI thread. The adapter holds that same sectionList instance,
 * so the screen refreshes by changing the list and calling notifyDataSetChanged(). Tapping a
 * header opens the category list with its type, and tapping a tutor opens that tutor's details by
 * id.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.TutorSectionBean;
import com.syretro.student_service.bean.TutorSelectBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView;
import unnamed.BuyerApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;

/**
 * 导师甄选
 */
public class MineTutorSelectActivity extends BaseActivity implements BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_tutor_select)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared by reference with the adapter and the click listener; it is changed only
     * inside runOnUiThread blocks, each followed by notifyDataSetChanged().
     */
    private List<TutorSectionBean> sectionList = new ArrayList<>();
    private TutorSelectAdapter adapter;
    /**
     * Inflated against the RecyclerView's parent without attaching, and handed to the adapter only
     * when the reply has no usable categories.
     */
    private View emptyView;

    private BuyerApi presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutor_select;
    }

    @Override
    public void initData() {
        presenter = new BuyerApi(this);
        // The request goes out before the adapter exists; onSuccess2() uses adapter inside its
        // UI-thread block, so initRecyclerView() must have run before that block executes.
        presenter.getTeacherAll();

        initRecyclerView();
    }

    private void initRecyclerView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_data_empty, (ViewGroup) mRecyclerView.getParent(), false);
        // Item and header rows use separate layouts: BaseSectionQuickAdapter calls convertHead()
        // for rows whose isHeader is true and convert() for all others.
        adapter = new TutorSelectAdapter(R.layout.item_tutor_select, R.layout.head_tutor_select, sectionList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The 1 is DividerItemDecoration.VERTICAL, which draws a divider below each row of the
        // vertical list.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes sectionList directly, which assumes the adapter places no
                // header view ahead of the rows. Example: for rows [H1, tutorA, tutorB, H2,
                // tutorC], position 3 is H2 and opens the list with H2's type, while position 4
                // opens tutorC's details.
                if (sectionList.get(position).isHeader) {
                    // 跳转到导师分类列表
                    Bundle bundle = new Bundle();
                    bundle.putString("type", sectionList.get(position).getType());
                    openActivityWithBundle(bundle, MineTutorListActivity.class);
                } else {
                    // 跳转到导师详情
                    Bundle bundle = new Bundle();
                    bundle.putString("id", sectionList.get(position).t.getId());
                    openActivityWithBundle(bundle, MineTutorDetailsActivity.class);
                }

            }
        });
    }

    @OnClick({R.id.iv_back})
    public void OnClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess2(int requestCode, Object response) {
        switch (requestCode) {
            // Only this request code is handled; a response under any other code is ignored.
            case 10085:
                final TutorSelectBean bean = JsonUtils.fromJson((String) response, TutorSelectBean.class);
                // A failed parse, a non-zero result code or an empty category list all fall
                // through to the empty-view branch.
                if (bean != null && bean.getResultCode() == 0 && CollectionUtils.isNotEmpty(bean.getItemList())) {
                    // Rows are collected in a local list first and moved into sectionList only
                    // inside the posted block, so the adapter never sees a half-built list.
                    final List<TutorSectionBean> rows = new ArrayList<>();
                    for (int i = 0; i < bean.getItemList().size(); i++) {
                        // Header row: the boolean marks it as a header, and it carries the
                        // category name for display and its type for the click handler.
                        TutorSectionBean tutorSectionBean = new TutorSectionBean(true, bean.getItemList().get(i).getType_name(), bean.getItemList().get(i).getType());
                        rows.add(tutorSectionBean);
                        // A category with no tutors still contributes its header row, so it shows
                        // as a lone header.
                        if (CollectionUtils.isNotEmpty(bean.getItemList().get(i).getItem())) {
                            for (int j = 0; j < bean.getItemList().get(i).getItem().size(); j++) {
                                TutorSectionBean tutorSection = new TutorSectionBean(bean.getItemList().get(i).getItem().get(j));
                                rows.add(tutorSection);
                            }
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing first makes each reply replace the rows rather than append
                            // to them, so a repeated reply does not duplicate entries.
                            if (sectionList.size() > 0) {
                                sectionList.clear();
                            }
                            sectionList.addAll(rows);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (sectionList.size() > 0) {
                                sectionList.clear();
                            }
                            // The list is emptied before the empty view is set, so rows from an
                            // earlier reply are not shown alongside it.
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Object response) {

    }

    /**
     * Raw-typed section adapter. Every row it receives is cast to TutorSectionBean, so sectionList
     * must hold only that type.
     */
    static class TutorSelectAdapter extends BaseSectionQuickAdapter {

        /**
         * Fixed slots for up to three tag labels, which bindItem() fills in order.
         */
        private int[] tagViewIds = new int[]{R.id.item_tv_tag1, R.id.item_tv_tag2, R.id.item_tv_tag3};

        public TutorSelectAdapter(int layoutResId, int sectionHeadResId, List data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convertHead(BaseViewHolder baseViewHolder, SectionEntity item) {
            final TutorSectionBean bean = (TutorSectionBean) item;
            bindHeader(baseViewHolder, bean);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, Object itm) {
            final TutorSectionBean bean = (TutorSectionBean) itm;
            bindItem(baseViewHolder, bean);
        }

        protected void bindHeader(final BaseViewHolder baseViewHolder, TutorSectionBean bean) {
            baseViewHolder.setText(R.id.head_tv_title, bean.header);
        }

        protected void bindItem(final BaseViewHolder baseViewHolder, TutorSectionBean bean) {
            // Skipping the memory cache makes each bind load the image through the loader again;
            // errorholder is shown when loading fails.
            ImageLoader2.with(mContext)
                    .load(bean.t.getImg())
                    .skipMemoryCache(true)
                    .centerCrop()
                    .error(R.mipmap.errorholder)
                    .into((ImageView) baseViewHolder.getView(R.id.item_iv_img));
            baseViewHolder.setText(R.id.item_tv_title, bean.t.getName());
            baseViewHolder.setText(R.id.item_tv_content, bean.t.getContent());
            // All three slots are blanked first because view holders are reused; without this, a
            // tutor with fewer tags would show tags left over from an earlier row.
            for (int tagViewId : tagViewIds) {
                baseViewHolder.setText(tagViewId, "");
            }
            if (CollectionUtils.isNotEmpty(bean.t.getTag())) {
                // Tags beyond the third are dropped. Example: tags [a, b, c, d] show a, b, c,
                // while tags [a] show a and two blank slots.
                for (int i = 0; i < bean.t.getTag().size(); i++) {
                    if (i < tagViewIds.length) {
                        baseViewHolder.setText(tagViewIds[i], bean.t.getTag().get(i));
                    }
                }
            }
        }
    }
}
