/*
 * Shows related content items as rows, each with a single title, and reports row taps through a
 * ViewCallback along with the row's adapter position. The adapter sets itself as the click
 * listener on every row view it creates. It then uses the RecyclerView saved in
 * onAttachedToRecyclerView to map a tapped view back to its position, so clicks only work once the
 * adapter is attached.
 */
package com.zalravan.mft.app.home.details.law;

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

public class ProvisionAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View
        .OnClickListener{

    private LayoutInflater inflater;
    private List<DetailsModel.RelatedContentItem> items;

    private RecyclerView recyclerView;
    /**
     * A non-null list is kept by reference rather than copied, so setItems later clears and
     * refills that same list object; null gives a new empty ArrayList.
     */
    public ProvisionAdapter(Context context,List<DetailsModel.RelatedContentItem> items) {
        this.inflater = LayoutInflater.from(context);
        if (items != null) {
            this.items = items;
        }else {
            this.items = new ArrayList<>();
        }
    }
    void setItems(List<DetailsModel.RelatedContentItem> items) {
        // A null or empty list is ignored and the old rows stay, so this method can never empty
        // the adapter.
        if (items != null && items.size() != 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }
    /**
     * There is no bounds check; a position outside 0..size-1 makes List.get throw
     * IndexOutOfBoundsException.
     */
    DetailsModel.RelatedContentItem getItem(int position){
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        //  单元项数目
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        //  让RecyclerView帮你在数据集中查找对应view的索引号
        int position = recyclerView.getChildAdapterPosition(view);
        if (itemClickListener != null) {
            itemClickListener.accept(position, view);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
        View itemView = inflater.inflate(R.layout.item_provision, viewGroup, false);
        itemView.setOnClickListener(this);
        return new BaseViewHolder(itemView);
    }

    /**
     * Optional; while it is null, row taps are ignored.
     */
    private ViewCallback itemClickListener;
    void setItemClickListener(ViewCallback listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView tvTitle = holder.getView(R.id.tv_provision);
        tvTitle.setText(items.get(position).getRelationName());

    }

}
