/*
 * Holds related documents in a list that the owner replaces with setItems or extends with
 * addItems, one item_document row each. Each bind sets the row's name and a click handler that
 * reports the current adapter position to a ViewCallback, and the owner looks the row up through
 * getItem.
 */
package com.zalravan.mft.app.home.details.document;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.details.DetailsModel;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.listener.ViewCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Documents related to a content item, one name a row; a tap is told to the click listener with
 * the row's position.
 */
public class DocumentAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private LayoutInflater inflater;
    /**
     * A non-null list from the constructor is used directly, not copied, so setItems clears and
     * refills the caller's own list.
     */
    List<DetailsModel.RelatedContentItem> items;
    private ViewCallback clickListener;

    public DocumentAdapter(Context context, List<DetailsModel.RelatedContentItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items != null ? items : new ArrayList<>();
    }

    void setItems(List<DetailsModel.RelatedContentItem> items) {
        // The list is cleared before the null check, so setItems(null) empties it and refreshes.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    void addItems(List<DetailsModel.RelatedContentItem> items) {
        // A null or empty addition does nothing and skips the refresh.
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    DetailsModel.RelatedContentItem getItem(int position) {
        return items.get(position);
    }

    void setClickListener(ViewCallback listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.item_document, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView name = holder.getView(R.id.tv_document_name);
        name.setText(items.get(position).getRelationName());
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // The position is read at click time, not captured at bind, so it stays correct
                // after rows above are added or removed; with no listener set, clicks are dropped.
                clickListener.accept(holder.getAdapterPosition(), v);
            }
        });
    }
}
