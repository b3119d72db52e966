/*
 * Shows a list of note entries in a RecyclerView. Each row is inflated from one layout, and its
 * views are looked up once in the view holder. bindItem then copies the entry's quote type,
 * content and quote name into those views. The adapter reads from the list it was given and never
 * changes it, so callers edit that list and then call removeItem or refresh to redraw.
 */
package com.zalravan.mft.app.mine.node.nodeChild.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.model.NodeChild.NoteListBean;

import java.util.List;

public class NodeChildAdapter extends RecyclerView.Adapter<NodeChildAdapter.NodeChildViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Same list object the caller passed in. getItemCount and bindItem read it directly, so the
     * caller's edits show after a notify call.
     */
    private final List<NoteListBean> items;


    public NodeChildAdapter(LayoutInflater inflater, List<NoteListBean> items) {

        this.inflater = inflater;
        this.items = items;
    }


    private void bindItem(@NonNull NodeChildViewHolder holder, int position) {
        NoteListBean item = items.get(position);
        holder.tag.setText(item.getQuoteType());
        holder.detail.setText(item.getNotesContent());
        // An empty or null quote name hides the quote line with GONE, so it takes no space. A
        // recycled holder needs the VISIBLE branch to show the line again.
        if(TextUtils.isEmpty(item.getQuoteName())){
            holder.quote.setVisibility(View.GONE);
        }else{
            holder.quote.setVisibility(View.VISIBLE);
            holder.quote.setText("引用: "+item.getQuoteName());
        }


    }

    /**
     * Only notifies. The caller must remove the entry from the shared list first, since nothing
     * here does.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        // Rebinds the rows from position onward, so the rows that shifted up are bound again.
        notifyItemRangeChanged(position, items.size());
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public NodeChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nodechildrecycleradapter_item, null);
        return new NodeChildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NodeChildViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public static class NodeChildViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView tag;
        TextView quote;
        TextView detail;

        public NodeChildViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.nodechildrecycleradapter_item_left_ioc);
            tag = (TextView) itemView.findViewById(R.id.nodechildrecycleradapter_item_tag);
            quote = (TextView) itemView.findViewById(R.id.nodechildrecycleradapter_item_quote);
            detail = (TextView) itemView.findViewById(R.id.nodechildrecycleradapter_item_detial);
        }
    }
}
