/*
 * Shows viewed items as rows with a title and the first word of the update time, and reports taps
 * to a ViewCallback. One adapter instance is the click listener of every row. It turns the tapped
 * view into a position through the RecyclerView it recorded on attach. replaceItems and addItems
 * change the same backing list and redraw the whole list.
 */
package com.zalravan.mft.app.mine.viewd;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.download.DownloadResult;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.listener.ViewCallback;

import java.util.ArrayList;
import java.util.List;

public class ViewedAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    private ViewCallback listener;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;

    private List<DownloadResult.DownloadItem> items;

    /**
     * A non-null list becomes the backing store itself, so replaceItems and addItems also change
     * the caller's list.
     */
    public ViewedAdapter(Context context, List<DownloadResult.DownloadItem> beans) {

        inflater = LayoutInflater.from(context);
        if (beans != null) {
            items = beans;
        } else {
            items = new ArrayList<>();
        }
    }

    public void setOnItemClickListener(ViewCallback listener) {
        this.listener = listener;
    }

    /**
     * Null or empty input is ignored, so the old rows stay on screen rather than being cleared.
     */
    public void replaceItems(List<DownloadResult.DownloadItem> beans) {
        if (beans != null && beans.size() != 0) {
            items.clear();
            items.addAll(beans);
            notifyDataSetChanged();
        }
    }

    public DownloadResult.DownloadItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so onClick can turn a tapped row view back into its adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // The position is looked up when the click happens rather than captured at bind time, so
        // it stays correct after addItems appends rows.
        int position = recyclerView.getChildAdapterPosition(v);
        if (listener != null) {
            listener.accept(position, v);
        }
    }

    public void addItems(List<DownloadResult.DownloadItem> beans) {
        if (beans != null && beans.size() != 0) {
            items.addAll(beans);
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_viewed, parent, false);
        inflate.setOnClickListener(this);
        return new BaseViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView viewById = holder.getView(R.id.tv_time_view);
        TextView viewById1 = holder.getView(R.id.tv_content_view);
        viewById1.setText(items.get(position).getTitle());
        // Keeps only the text before the first space, so "a b" shows as "a".
        viewById.setText(items.get(position).getUpdateTime().split(" ")[0]);
    }
}
