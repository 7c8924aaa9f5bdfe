/*
 * Reads and sets the load-more footer state of a RecyclerView whose adapter is a HelperAdapter,
 * creating a LoadMoreView footer on first use. With any other adapter, setting does nothing and
 * reading returns NORMAL.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syretro.student_service.widget.recycler.HelperAdapter;
import com.syretro.student_service.widget.recycler.LoadMoreView;

/**
 * 加载更多助手类
 */
public class LoadMoreHelper {

    /**
     * 设置加载更多状态
     *
     * @param recyclerView    包含可加载更多控件的 view
     * @param state           状态
     * @param retryClick 加载失败点击事件
     */
    public static void setLoadMoreState(RecyclerView recyclerView, LoadMoreView.State state, final View.OnClickListener retryClick) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || !(adapter instanceof HelperAdapter)) {
            return; // 为空或者不是帮助类adapter，则无法处理
        }
        HelperAdapter helperAdapter = ((HelperAdapter) adapter);
        LoadMoreView loadMoreView;
        View footerView = helperAdapter.getFooterView();
        if (footerView != null) {
            // An existing footer is assumed to be a LoadMoreView; any other footer view makes this
            // cast throw ClassCastException.
            loadMoreView = (LoadMoreView) footerView;    // 已经有脚布局，不需要创建
        } else {
            loadMoreView = new LoadMoreView(recyclerView.getContext());
            helperAdapter.setFooterView(loadMoreView);  // 新创建并初始化脚布局
        }
        loadMoreView.setState(state); // 设置加载更多状态
        // Only ERROR installs retryClick; for every other state the footer keeps whatever click
        // listener it already had.
        if (state == LoadMoreView.State.ERROR) {
            // 加载失败，在加载失败的crlView 上注册重试事件
            loadMoreView.setOnClickListener(retryClick);
        }
        // 刷新脚布局区域
        recyclerView.scrollToPosition(helperAdapter.getItemCount() - 1);
    }

    /**
     * 获取加载更多的状态
     * 会影响 crlView 状态的有两种情况：
     * 其一，手动调用{@link #setLoadMoreState(RecyclerView, LoadMoreView.State, View.OnClickListener)}
     * 其二，滚动到底时crl会内置调用{@link #setLoadMoreState(RecyclerView, LoadMoreView.State, View.OnClickListener)}将状态置为{@link LoadMoreView.State}
     */
    public static LoadMoreView.State getLoadMoreState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HelperAdapter) {
            HelperAdapter helperAdapter = (HelperAdapter) adapter;
            View footerView = helperAdapter.getFooterView();
            if (footerView != null) {
                return ((LoadMoreView) footerView).getState();
            }
        }
        // NORMAL is also returned when no footer has been created yet.
        return LoadMoreView.State.NORMAL;
    }

}
