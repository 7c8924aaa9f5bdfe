/*
 * Shows a searchable list of schools and returns the chosen one to the caller as an activity
 * result. initView starts the school-list request through ClubApi, builds the RecyclerView, and
 * registers this activity as the search box's TextWatcher. Results arrive in onSuccess2 and are
 * applied on the UI thread through runOnUiThread. fullSchoolList holds the last successfully
 * loaded items and is the only source for filtering, while schoolList is the list first given to
 * the adapter. Each edit of the search text rebuilds the shown data from fullSchoolList, and
 * tapping a row puts that school's name and id into the result and finishes.
 */
package com.syretro.student_service.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.SchoolListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import unnamed.LogUtils;
import android.support.annotation.Nullable;

public class SelectSchoolActivity extends BaseActivity implements ApiCallback, TextWatcher {
    /**
     * Renders each row by writing the item's school name into the row's title view.
     */
    static class SchoolAdapter extends BaseQuickAdapter<SchoolListBean.ItemListBean, BaseViewHolder> {

        public SchoolAdapter(@LayoutRes int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SchoolListBean.ItemListBean item) {
            helper.setText(R.id.item_tv_title,item.getSchool_name());
        }
    }

    /**
     * Public so callers can pass it when starting this activity for a result; nothing in this
     * class reads it.
     */
    public static final int REQUEST_CODE = 1280;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_select_school)
    RecyclerView mRecyclerView;
    /**
     * Handed to the adapter at construction and refilled in both branches of onSuccess2.
     */
    private List<SchoolListBean.ItemListBean> schoolList = new ArrayList<>();
    /**
     * Unfiltered copy of the last successful response; filtering only reads it, so narrowing and
     * then widening the search brings every item back.
     */
    private List<SchoolListBean.ItemListBean> fullSchoolList = new ArrayList<>();
    private SchoolAdapter adapter;
    private View emptyView;
    private ClubApi presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_school;
    }

    @Override
    public void initView() {
        // Passes this activity as the ApiCallback, so the response comes back through onSuccess2
        // or onFailure.
        presenter = new ClubApi(this);
        presenter.loadSchoolList();
        setupRecycler();
        etSearch.addTextChangedListener(this);

    }

    private void setupRecycler() {
        // Inflated against the RecyclerView's parent without attaching, so it takes that parent's
        // layout params but only appears once given to the adapter as its empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_data_empty,
                (ViewGroup) mRecyclerView.getParent(), false);
        adapter = new SchoolAdapter(R.layout.item_select_school, schoolList);
        //设置LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //每个条目大小固定
        mRecyclerView.setHasFixedSize(true);
        //设置分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        //设置适配器
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes adapter.getData(), which holds the currently filtered list,
                // so the pick matches the row on screen. The name goes under "name" and the id
                // under "id", with the id turned into a String by concatenation.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("name", ((SchoolListBean.ItemListBean) adapter.getData().get(position)).getSchool_name());
                bundle.putString("id", (((SchoolListBean.ItemListBean) adapter.getData().get(position)).getSchool_id()) + "");
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Refilters on every change, reading the trimmed text from etSearch rather than s, and
     * replaces the adapter's data with the new list.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        adapter.setNewData(filterSchools(fullSchoolList, etSearch.getText().toString().trim()));
        LogUtils.e("copyList", fullSchoolList);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Keeps items whose name contains the filter, ignoring case, in their original order, and a
     * blank search matches every item. Example: the filter "Art" becomes "art", which keeps "Fine
     * Arts College" and drops "Normal University".
     */
    private List<SchoolListBean.ItemListBean> filterSchools(List<SchoolListBean.ItemListBean> list, String filter) {
        filter = filter.toLowerCase();
        List<SchoolListBean.ItemListBean> filteredData = new ArrayList<>();

        for (SchoolListBean.ItemListBean b : list) {
            if (b.getSchool_name().toLowerCase().contains(filter)) {
                filteredData.add(b);
            }
        }
        return filteredData;
    }

    @Override
    public void onSuccess2(int where, Object object) {
        // Only the request identified by 10015 is handled; any other id is ignored.
        switch (where) {
            case 10015:
                // The response object is cast to a String and parsed from JSON into a
                // SchoolListBean.
                final SchoolListBean bean = JsonUtils.fromJson((String) object, SchoolListBean.class);
                // A result code of 0 counts as success; any other code, or a parse that yields
                // null, falls to the else branch.
                if (bean != null && bean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (schoolList.size() > 0) {
                                schoolList.clear();
                            }
                            schoolList.addAll(bean.getItemList());
                            if(fullSchoolList.size()>0){
                                fullSchoolList.clear();
                            }
                            fullSchoolList.addAll(bean.getItemList());
                            if (CollectionUtils.isEmpty(schoolList)) {
                                adapter.setEmptyView(emptyView);
                            }
                            // Reapplies the current search text so a reload keeps the user's
                            // filter instead of showing the whole list.
                            adapter.setNewData(filterSchools(fullSchoolList, etSearch.getText().toString().trim()));
                        }
                    });

                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (schoolList.size() > 0) {
                                schoolList.clear();
                            }
                            // On a non-zero result code the bean's items are still copied into
                            // schoolList; only a null bean skips the copy.
                            if (bean != null) {
                                schoolList.addAll(bean.getItemList());
                            }
                            if (CollectionUtils.isEmpty(schoolList)) {
                                adapter.setEmptyView(emptyView);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Failures are ignored, so the list already shown stays as it is.
     */
    @Override
    public void onFailure(int where, Object object) {

    }
}
