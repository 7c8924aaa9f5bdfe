/*
 * Wraps another RecyclerView adapter and adds an optional header row, an optional footer view, and
 * a single tip row (loading, error or normal/empty) shown instead of data while the wrapped
 * adapter is empty. A header shifts every wrapped position by one, so wrapped item i sits at
 * position i + 1. Callers set layout resources and the footer, then drive the tip with
 * showLoading, showError and showNormalOrEmpty, which update the shared tips field and refresh the
 * whole list that getItemViewType, onCreateViewHolder and getItemCount read.
 */
package com.syretro.student_service.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import unnamed.AdapterItemDecoration;
import android.support.annotation.NonNull;
import unnamed.TipViewHolder;

public class HelperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder checks these five values before delegating, so the wrapped adapter's own
     * view types must differ from all of them or its rows get built as header, footer or tip rows.
     */
    public static final int TYPE_HEADER = 0x00000111;
    public static final int TYPE_FOOTER = 0x00000222;
    public static final int TYPE_LOADING = 0x00000333;
    public static final int TYPE_NORMAL = 0x00000444;
    public static final int TYPE_ERROR = 0x00000555;
    private static final String TAG = HelperAdapter.class.getSimpleName();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    /**
     * Read only while the wrapped adapter is empty; showError and showLoading change it only then,
     * while showNormalOrEmpty always sets it.
     */
    private Tips tips = Tips.LOADING;
    /**
     * A layout resource of 0 means that row is absent; toCount turns any positive id into a count
     * of one.
     */
    private int headerLayoutRes = 0;
    private View footerView;
    private int normalLayoutRes = 0;
    private int loadingLayoutRes = 0;
    private int errorLayoutRes = 0;


    private AdapterItemDecoration retryListener;

    public HelperAdapter(@NonNull final RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    /**
     * Removes from the wrapped adapter's backing list and notifies at the header-shifted position,
     * so with a header, list index 2 is notified as position 3.
     */
    public void removeItem(List<?> list, Object item) {
        int i = list.indexOf(item);
        list.remove(i);
        notifyItemRemoved(i + getHeaderCount());
    }

    public void setHeaderLayoutRes(int headerLayoutRes) {
        this.headerLayoutRes = headerLayoutRes;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public View getFooterView() {
        return footerView;
    }

    public void setNormalLayoutRes(int normalLayoutRes) {
        this.normalLayoutRes = normalLayoutRes;
    }

    public void setLoadingLayoutRes(int loadingLayoutRes) {
        this.loadingLayoutRes = loadingLayoutRes;
    }

    public void setErrorLayoutRes(int errorLayoutRes) {
        this.errorLayoutRes = errorLayoutRes;
    }

    public void showNormalOrEmpty() {
        if (wrappedAdapter.getItemCount() > 0) {
            tips = Tips.NORMAL;
        } else {
            tips = Tips.EMPTY;
        }
        notifyDataSetChanged();
    }

    public void notifyRangeChanged(int positionStart, int itemCount){
        notifyItemRangeChanged(positionStart,itemCount);
    }

    public void showError() {
        if (wrappedAdapter.getItemCount() == 0) {
            tips = Tips.ERROR;
        }
        notifyDataSetChanged();
    }

    public void showLoading() {
        if (wrappedAdapter.getItemCount() == 0) {
            tips = Tips.LOADING;
        }
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return toCount(headerLayoutRes);
    }

    private int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    private int getNormalTipCount() {
        return toCount(normalLayoutRes);
    }

    private int getLoadingTipCount() {
        return toCount(loadingLayoutRes);
    }

    private int getErrorTipCount() {
        return toCount(errorLayoutRes);
    }

    private int toCount(int layoutRes) {
        return layoutRes > 0 ? 1 : 0;
    }

    public View inflate2(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /**
     * Falls back to TYPE_NORMAL when the requested tip has no layout, so an ERROR state without
     * errorLayoutRes shows the normal tip; EMPTY and NORMAL states also map to TYPE_NORMAL.
     */
    public int getTipViewType() {
        return (tips == Tips.LOADING) && (getLoadingTipCount() > 0) ? TYPE_LOADING
                : (tips == Tips.ERROR) && (getErrorTipCount() > 0) ? TYPE_ERROR : TYPE_NORMAL;
    }

    @Override
    public int getItemViewType(final int position) {
        // The tip row replaces data only when the wrapped adapter is empty and normalLayoutRes is
        // set; it sits at position 0 without a header and at 1 with one, matching getItemCount,
        // which counts it only then.
        if (getHeaderCount() == 0) {
            if (wrappedAdapter.getItemCount() != 0 || getNormalTipCount() <= 0) {
            } else {
                return getTipViewType();
            }
        } else if (position == 0) {//如果有头标签
            return TYPE_HEADER;
        } else {
            if (position == 1) {//如果没有数据显示Tips
                if (wrappedAdapter.getItemCount() != 0 || getNormalTipCount() <= 0) {
                } else {
                    return getTipViewType();
                }
            } else {
            }
        }
        // Other positions map into the wrapped adapter and anything past its last item is the
        // footer; with a header, three items and a footer, positions 1 to 3 are items 0 to 2 and
        // position 4 is the footer.
        if (position < getHeaderCount() + wrappedAdapter.getItemCount()) {
            return wrappedAdapter.getItemViewType(position - getHeaderCount());
        } else {
            return TYPE_FOOTER;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (viewType == TYPE_LOADING) {
            return new TipViewHolder(inflate2(parent, loadingLayoutRes));
        } else if (viewType == TYPE_ERROR) {
            TipViewHolder holder = new TipViewHolder(inflate2(parent, errorLayoutRes));
            // A click on the error tip switches to the loading tip first, then asks the listener
            // to reload; the normal tip below does the same, so an empty list can be retried too.
            if (retryListener != null) {
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        retryListener.onRetry();
                    }
                });
            }
            return holder;
        } else if (viewType == TYPE_NORMAL) {
            TipViewHolder holder = new TipViewHolder(inflate2(parent, normalLayoutRes));
            if (retryListener != null) {
                holder.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        retryListener.onRetry();
                    }
                });
            }
            return holder;
        } else if (viewType == TYPE_HEADER) {
            return new TipViewHolder(inflate2(parent, headerLayoutRes));
        } else if (viewType == TYPE_FOOTER) {
            // The footer holder wraps the caller's footerView itself rather than an inflated view.
            return new TipViewHolder(footerView);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int headersNum = getHeaderCount();
        // Only real data positions delegate, with the header offset removed; header, footer and
        // tip rows get no binding beyond the span setting.
        if (wrappedAdapter.getItemCount() > 0 && position >= headersNum && position < wrappedAdapter.getItemCount() + headersNum) {
            wrappedAdapter.onBindViewHolder(holder, position - headersNum);
        } else {
            //对于Linear和Grid 由于没有仿照AbsListView的FullSpan功能，导致显示TIPS View 不能全屏
            final ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no data the footer is dropped and at most a header and a tip row remain; with
        // neither layout set the count is 0.
        if (wrappedAdapter.getItemCount() == 0) {
            return getHeaderCount() + getNormalTipCount();
        }
        return getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount();
    }

    /**
     * onRetry is attached only to tip holders created after this is set.
     */
    public void setRetryListener(AdapterItemDecoration retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * 没有数据是，是现实的是什么类型的Tip 默认是LOADING
     */
    public static enum Tips {
        LOADING, EMPTY, ERROR, NORMAL
    }


}
