/*
 * Builds its content from the popup_hobby layout in c(), where ButterKnife fills the annotated
 * view fields, and loadHobbies() then fills the grid with a fixed list of twenty titles, all
 * unselected. Each grid tap flips one item's select flag, selectedCount keeps a running tally, and
 * the adapter redraws after every change. On submit the titles are collected in list order. An
 * empty result only shows a toast; otherwise the listener receives the string and the counter goes
 * back to zero. The popup and its GridAdapter share one list object, so flag changes show up on
 * the next redraw.
 */
package com.syretro.student_service.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.bean.GridTypeBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.OnHobbySelectedListener;
import unnamed.aqi;

/**
 * Grid of hobby titles from which at most three can be picked; submit passes the picked titles to
 * the OnHobbySelectedListener as one comma-joined string.
 */
public class HobbyPopup extends aqi implements View.OnClickListener {
    /**
     * Must be set through setListener before submit is tapped with at least one hobby picked,
     * because onClick calls it directly.
     */
    private OnHobbySelectedListener listener;
    private View contentView;

    public HobbyPopup(Activity context) {
        super(context);
    }

    @BindView(R.id.gv_view)
    CustomGridView gvView;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    public View c() {
        // ButterKnife.bind fills gvView, tvSubmit, rootView and clickToDismiss from this view, so
        // it has to run before tvSubmit gets its click listener below.
        contentView = c(R.layout.popup_hobby);
        ButterKnife.bind(this, contentView);
        tvSubmit.setOnClickListener(this);
        return contentView;
    }

    @Override
    public View d() {
        return rootView;
    }


    @BindView(R.id.root_view)
    LinearLayout rootView;

    @Override
    protected Animation a() {
        return I();
    }

    @BindView(R.id.click_to_dismiss)
    RelativeLayout clickToDismiss;

    @Override
    public View b() {
        return clickToDismiss;
    }

    /**
     * 获取选中爱好的拼接字符串
     */
    private String getSelectedTitles() {
        // Stays the empty string when loadHobbies has not run yet, so onClick then shows the
        // no-selection toast.
        String alerTitles = "";
        if (hobbies != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < hobbies.size(); i++) {
                if (hobbies.get(i).isSelect()) {
                    // Only the first picked title goes in without a separator, so picking 跑步 and
                    // then 摄影 gives "跑步,摄影"; the order follows the list, not the order of the
                    // taps.
                    if (CollectionUtils.isEmpty(buffer.toString())) {
                        buffer.append(hobbies.get(i).getTitle());
                    } else {
                        buffer.append("," + hobbies.get(i).getTitle());
                    }
                }
            }
            alerTitles = buffer.toString();
        }
        return alerTitles;
    }

    //适配器
    private GridAdapter adapter = null;
    //爱好
    private List<GridTypeBean> hobbies = null;
    //选中个数
    private int selectedCount = 0;

    /**
     * Clears only the counter; loadHobbies calls it first so the tally starts at zero, matching
     * the new list in which every flag is false.
     */
    private void resetState() {
        resetSelectedCount();
    }

    public void loadHobbies() {
        resetState();
        //加载默认数据
        hobbies = new ArrayList<>();
        // The order of these entries is the order of the grid cells and of the titles in the
        // submitted string.
        hobbies.add(new GridTypeBean("跑步", 0, false));
        hobbies.add(new GridTypeBean("读书", 0, false));
        hobbies.add(new GridTypeBean("唱歌", 0, false));
        hobbies.add(new GridTypeBean("狼人杀", 0, false));
        hobbies.add(new GridTypeBean("LOL", 0, false));
        hobbies.add(new GridTypeBean("王者荣耀", 0, false));
        hobbies.add(new GridTypeBean("摄影", 0, false));
        hobbies.add(new GridTypeBean("书画", 0, false));
        hobbies.add(new GridTypeBean("旅游", 0, false));
        hobbies.add(new GridTypeBean("美食", 0, false));
        hobbies.add(new GridTypeBean("韩剧", 0, false));
        hobbies.add(new GridTypeBean("美剧", 0, false));
        hobbies.add(new GridTypeBean("电影", 0, false));
        hobbies.add(new GridTypeBean("动漫", 0, false));
        hobbies.add(new GridTypeBean("化妆", 0, false));
        hobbies.add(new GridTypeBean("护肤", 0, false));
        hobbies.add(new GridTypeBean("小说", 0, false));
        hobbies.add(new GridTypeBean("手工", 0, false));
        hobbies.add(new GridTypeBean("舞蹈", 0, false));
        hobbies.add(new GridTypeBean("吉他", 0, false));
        // The adapter holds this same list object, so later setSelect calls are seen by getView
        // once notifyDataSetChanged runs.
        adapter = new GridAdapter(hobbies);
        // gvView is only non-null after c() has bound the views, so loadHobbies must be called
        // after c().
        gvView.setAdapter(adapter);

        gvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is only used to index the list once the list is known to hold
                // items.
                if (CollectionUtils.isNotEmpty(hobbies)) {
                    if (!hobbies.get(position).isSelect()) {
                        //未被选中
                        if (selectedCount >= 3) {
                            //大于3个则不能在选择
                            ToastUtils.showShort("最多选择三个爱好。。。");
                        } else {
                            // The counter and the flag change together here. For example, picks at
                            // positions 0, 2 and 5 bring the count to 3, and a tap on a fourth
                            // unselected item is then refused with the toast.
                            selectedCount += 1;
                            hobbies.get(position).setSelect(true);
                        }
                    } else {
                        // Tapping an already selected item always unselects it, even at the limit,
                        // which frees a slot for another pick.
                        selectedCount -= 1;
                        hobbies.get(position).setSelect(false);
                    }
                    // Without this call, getView would not run again and the cell colours would
                    // not follow the new flags.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Static nested adapter over the shared list; it holds no reference to the popup itself.
     */
    static class GridAdapter extends BaseAdapter {
        private List<GridTypeBean> items;

        public GridAdapter(List<GridTypeBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The list has no other key, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The row is inflated with attachToRoot false, so the grid adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_hobby, parent, false);
            TextView title = (TextView) view.findViewById(R.id.item_text);
            title.setText(items.get(position).getTitle());
            // Background colour is the only visual mark of selection: font_gray_3e5 when selected,
            // white otherwise.
            if (items.get(position).isSelect()) {
                view.findViewById(R.id.item_text).setBackgroundColor(parent.getResources().getColor(R.color.font_gray_3e5));
            } else {
                view.findViewById(R.id.item_text).setBackgroundColor(parent.getResources().getColor(R.color.white));
            }
            return view;
        }
    }

    /**
     * 重置选中个数
     */
    private void resetSelectedCount() {
        selectedCount = 0;
    }

    @Override
    public void onClick(View v) {
        // The titles are rebuilt from the flags on each submit. With nothing picked, the toast
        // shows and the listener is not called.
        if (CollectionUtils.isEmpty(getSelectedTitles())) {
            ToastUtils.showShort("还没有选择爱好");
            return;
        }
        // getSelectedTitles runs a second time here and returns the same string, since nothing
        // changes the flags in between.
        listener.onHobbySelected(getSelectedTitles());
        /*重置选择数*/
        resetSelectedCount();
    }

    /**
     * Replaces any earlier listener, so only one receives the result.
     */
    public void setListener(OnHobbySelectedListener listener) {
        this.listener = listener;
    }
}
