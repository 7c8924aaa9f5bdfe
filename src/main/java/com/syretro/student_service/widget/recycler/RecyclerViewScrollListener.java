/*
 * Calls onLoadMore when scrolling comes to rest with the last adapter item on screen. onScrolled
 * records the last visible position for linear, grid or staggered grid layouts, and
 * onScrollStateChanged compares it with the item count on each state change; subclasses only
 * implement onLoadMore.
 */
package com.syretro.student_service.widget.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 滚动停止且最后一项可见时回调 onLoadMore
 */
public abstract class RecyclerViewScrollListener extends
        RecyclerView.OnScrollListener {

    private int[] lastPositions;
    /**
     * Stays 0 until the first onScrolled call.
     */
    private int lastVisiblePosition;
    protected LayoutManagerType layoutManagerType;
    private int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        RecyclerView.LayoutManager layoutmanager = view.getLayoutManager();
        // The layout manager kind is detected on the first scroll and cached; any other manager
        // throws.
        if (layoutManagerType == null) {
            if (layoutmanager instanceof LinearLayoutManager) {
                this.layoutManagerType = LayoutManagerType.LINEAR_LAYOUT;
            } else if (layoutmanager instanceof GridLayoutManager) {
                this.layoutManagerType = LayoutManagerType.GRID_LAYOUT;
            } else if (layoutmanager instanceof StaggeredGridLayoutManager) {
                this.layoutManagerType = LayoutManagerType.STAGGERED_GRID_LAYOUT;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, MyGridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR_LAYOUT:
                lastVisiblePosition = ((LinearLayoutManager) layoutmanager)
                        .findLastVisibleItemPosition();
                break;
            case GRID_LAYOUT:
                lastVisiblePosition = ((GridLayoutManager) layoutmanager)
                        .findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID_LAYOUT:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutmanager;
                // Staggered grids report one last position per span, so the array is sized once to
                // the span count and the largest value is taken, e.g. [7, 9] gives 9.
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager
                            .getSpanCount()];
                }

                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = findMax(lastPositions);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        // Fires on every change to idle while the end is visible: with 20 items, a last visible
        // position of 19 triggers it. An empty list has no children and never triggers, and
        // subclasses get repeated calls if the user keeps stopping at the end.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= itemCount - 1) {
            onLoadMore(view);
        }
    }

    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    public enum LayoutManagerType {
        LINEAR_LAYOUT, STAGGERED_GRID_LAYOUT, GRID_LAYOUT
    }

    public abstract void onLoadMore(RecyclerView recyclerView);
}
