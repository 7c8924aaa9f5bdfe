/*
 * Wraps a RecyclerView's source adapter in a HelperAdapter and drives a load-more footer from
 * scroll events. The constructor installs the layout manager, the wrapper adapter, an item
 * animator and a scroll listener. When that listener reports the end of the list, it asks the
 * LoadMoreListener for more data and marks loading. The loading and hasMore flags are shared
 * between the listener and the public callbacks. After each onLoadMore the caller is expected to
 * answer with setHasMore or showLoadError, which clear loading so the next scroll can trigger
 * another load. Footer states are set through LoadMoreHelper, which finds the footer through the
 * adapter installed on the RecyclerView.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syretro.student_service.widget.recycler.HelperAdapter;
import com.syretro.student_service.widget.recycler.LoadMoreView;
import com.syretro.student_service.widget.recycler.RecyclerViewScrollListener;

import java.util.List;

/**
 * 适配器帮助类
 */
public class LoadMoreController {

    private RecyclerView recyclerView;//列表布局显示

    private LoadMoreListener loadMoreListener;//加载更多事件监听

    private RecyclerView.LayoutManager layoutManager;//列表布局对象

    private RecyclerView.Adapter sourceAdapter;//源数据适配器

    private HelperAdapter adapter;//帮助类适配器

    private boolean hasMore = true;//是否有更多数据

    /**
     * Set when scrolling requests a load; while it is true, further end-of-list events are
     * ignored.
     */
    private boolean loading = false;//正在加载

    private int lastItemCount = 0;//上次刷新时的条目数


    public LoadMoreController(@NotNullParam RecyclerView recyclerView,
                              RecyclerView.LayoutManager layoutManager,
                              @NotNullParam RecyclerView.Adapter sourceAdapter) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.sourceAdapter = sourceAdapter;
        // A null layout manager, as passed by the two-argument constructor, falls back to a
        // vertical LinearLayoutManager built from the RecyclerView's context.
        if (layoutManager == null) {
            this.layoutManager = new LinearLayoutManager(recyclerView.getContext());
        } else {
            this.layoutManager = layoutManager;
        }
        initRecyclerView();
    }

    public LoadMoreController(RecyclerView recyclerView, RecyclerView.Adapter sourceAdapter) {
        this(recyclerView, null, sourceAdapter);
    }

    /**
     * 初始化列表布局
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The RecyclerView shows the wrapper, not sourceAdapter, and LoadMoreHelper relies on this
        // to find the footer.
        adapter = new HelperAdapter(sourceAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new RecyclerItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onLoadMore(RecyclerView crlView) {
                // An empty source list never triggers loading or the no-more footer. Without a
                // listener nothing happens and loading stays false.
                if (!loading && sourceAdapter.getItemCount() != 0) {
                    if (hasMore) {
                        if (loadMoreListener != null) {
                            LoadMoreHelper.setLoadMoreState(crlView, LoadMoreView.State.LOADING, null);
                            loading = true;
                            loadMoreListener.onLoadMore();
                        }
                    } else {
                        LoadMoreHelper.setLoadMoreState(crlView, LoadMoreView.State.NO_MORE, null);
                    }
                }
            }

        });
    }

    /**
     * 添加数据
     *
     * @param list     集合数据
     * @param dataItem 需要添加的数据
     */
    @SuppressWarnings("unchecked")
    public void addItems(List<?> list, Object dataItem) {
        ((List<Object>) list).add(dataItem);
        // The cast is unchecked, so any element type is added; the wrapper adapter, not
        // sourceAdapter, is the one notified.
        adapter.notifyDataSetChanged();
    }

    /**
     * Each layout setter forwards to the wrapper and returns this, so calls can be chained after
     * construction.
     */
    public LoadMoreController setNormalLayoutRes(int layoutRes) {
        if (adapter != null) {
            adapter.setNormalLayoutRes(layoutRes);
        }
        return this;
    }

    public LoadMoreController setLoadingLayoutRes(int layoutRes) {
        if (adapter != null) {
            adapter.setLoadingLayoutRes(layoutRes);
        }
        return this;
    }

    public LoadMoreController setErrorLayoutRes(int layoutRes) {
        if (adapter != null) {
            adapter.setErrorLayoutRes(layoutRes);
        }
        return this;
    }


    public LoadMoreController setHeaderLayoutRes(int layoutRes) {
        if (adapter != null) {
            adapter.setHeaderLayoutRes(layoutRes);
        }
        return this;
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (adapter != null) {
            // Lets the wrapper choose between the normal and empty layouts, then scrolls to the
            // position equal to its item count.
            adapter.showNormalOrEmpty();
            lastItemCount = adapter.getItemCount();
            recyclerView.scrollToPosition(lastItemCount);
        }
    }

    public void notifyRangeChanged(int itemStartPosition, int itemCount) {
        if (adapter != null) {
            adapter.notifyRangeChanged(itemStartPosition, itemCount);
        }
    }

    /**
     * 显示错误界面，若要清除数据，调用该方法
     */
    public void clearData() {
        if (adapter != null) {
            // Switches the wrapper to its error layout; the source data itself is not touched
            // here.
            adapter.showError();
        }
    }

    /**
     * 设置是否有更多
     *
     * @param hasMore 是否有更多
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Clearing loading is what re-arms the scroll listener after a load finishes.
        loading = false;
        if (!hasMore) {
            // When hasMore is false, the footer switches to NO_MORE at once instead of waiting for
            // the next scroll.
            LoadMoreHelper.setLoadMoreState(recyclerView, LoadMoreView.State.NO_MORE, null);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示加加载更多错误，重试
     */
    public void showLoadError() {
        // Setting hasMore to true keeps scroll-triggered loads possible alongside the footer's
        // retry click.
        hasMore = true;
        loading = false;
        LoadMoreHelper.setLoadMoreState(recyclerView, LoadMoreView.State.ERROR, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry click shows LOADING and calls the listener directly, leaving the
                // loading flag as it is.
                LoadMoreHelper.setLoadMoreState(recyclerView, LoadMoreView.State.LOADING, null);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }

            }
        });
    }

    /**
     * 设置加载更多监听事件
     *
     * @param loadMoreListener 事件监听
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void addDecoration(AdapterItemDecoration itemDecoration) {
        if (adapter != null) {
            // The decoration is handed to the wrapper's setRetryListener.
            adapter.setRetryListener(itemDecoration);
        }
    }
}
