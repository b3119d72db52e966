/*
 * Lists download items by title and date in a RecyclerView and hands the tapped position and view
 * to a ViewCallback. The adapter is the click listener of each inflated row. It resolves positions
 * through the RecyclerView stored on attach, so it must be attached before clicks are handled.
 */
package com.zalravan.mft.app.mine.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.listener.ViewCallback;

import java.util.ArrayList;
import java.util.List;

public class DownloadFileAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements View.OnClickListener {

    /**
     * Holds the caller's list object itself when one is given, so changes made here are visible to
     * the caller.
     */
    private List<DownloadResult.DownloadItem> files;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;

    private ViewCallback itemClickListener;

    DownloadFileAdapter(Context context, List<DownloadResult.DownloadItem> files) {
        this.inflater = LayoutInflater.from(context);
        // Uses the given list when there is one, otherwise starts with an empty list.
        if (files != null) {
            this.files = files;
        } else {
            this.files = new ArrayList<>();
        }
    }

    public void addData(List<DownloadResult.DownloadItem> data) {
        if (data != null && data.size() != 0) {
            this.files.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * There is no empty check, so an empty argument clears all rows. A null argument is not
     * allowed.
     */
    public void replaceData(List<DownloadResult.DownloadItem> data) {
        this.files.clear();
        this.files.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Indexes the backing list directly, so positions outside 0..size-1 throw.
     */
    public DownloadResult.DownloadItem getItem(int position){
        return files.get(position);
    }

    @Override
    public int getItemCount() {
        return files != null ? files.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // The position is looked up at click time, so it follows inserts and removals. It can be
        // RecyclerView.NO_POSITION for a view that is no longer bound.
        final int position = recyclerView.getChildAdapterPosition(v);
        if (itemClickListener != null) {
            itemClickListener.accept(position, v);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_file, parent, false);
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView name = (TextView) holder.getView(R.id.item_file_name);
        TextView time = (TextView) holder.getView(R.id.item_file_time);
        name.setText(this.files.get(position).getTitle());
        // Shows only the text before the first space, so "day time" becomes "day". A value without
        // a space is shown whole.
        time.setText(this.files.get(position).getUpdateTime().split(" ")[0]);
    }

    /**
     * May be null, in which case taps are ignored.
     */
    public void setItemClickListener(ViewCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
