/*
 * Adapter base that holds items of type T plus an optional header view at adapter position 0.
 * Subclasses create item holders in onCreateItemViewHolder and fill them in convert. When a header
 * exists, positions shift by one, so convert, click callbacks and getRealPosition see data
 * indexes. Grid and staggered layouts stretch the first row across all columns.
 */
package com.zalravan.mft.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private OnItemClickListener<T> onItemClickListener;
    private ArrayList<T> data = new ArrayList<>();

    /**
     * TYPE_HEADER doubles as the header's adapter position, since getItemViewType compares
     * position to it.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    private View headerView;

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public View getHeaderView() {
        return headerView;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    @Override
    public int getItemCount() {
        // Example: three items and a header give four rows.
        if (headerView == null) {
            return data.size();
        } else {
            return data.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_ITEM;
        }
        if (position == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // Installed only if the layout manager is set before the adapter is attached; with
            // three columns the header spans 3 and each item spans 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_HEADER ? gridLayoutManager.getSpanCount() : 1; //GridLayoutManager.getSpanCount()代表spanSize的最大值，一般为Grid的列数，即如果item充满父容器
                }
            });
        }
    }

    public abstract void convert(RecyclerView.ViewHolder holder, int position, T item);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            return;
        }
        // With a header, adapter position 2 maps to data index 1.
        int realPosition = headerView == null ? position : position - 1;
        T item = data.get(realPosition);
        convert(holder, realPosition, item);
        // The listener is read at bind time, so one set later applies only to rows bound
        // afterwards.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                onItemClickListener.onItemClick(realPosition, item);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (headerView != null && viewType == TYPE_HEADER) {
            // Every header holder wraps the same headerView instance.
            return new HeaderViewHolder(headerView);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    /**
     * 让第一项在StaggeredGridLayoutManager下占满整行
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Position 0 gets full span whether or not a header is set, and other positions are
            // reset to false because holders are recycled.
            boolean stick = holder.getLayoutPosition() == 0;
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(stick);
        }
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports a row inserted at 0, so existing rows shift down by one.
        notifyItemInserted(0);
    }

    public void setItems(ArrayList<T> items) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list appear only after setItems runs again.
        this.data.clear();
        this.data.addAll(items);
        notifyDataSetChanged();
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // With a header, the header row itself yields -1.
        return headerView == null ? position : position - 1;
    }
}
