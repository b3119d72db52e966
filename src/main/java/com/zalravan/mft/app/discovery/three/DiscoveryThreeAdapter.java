/*
 * Feeds topic items into a RecyclerView using the item_dis2 row, showing each title with the large
 * image visible and the small-image block hidden. Each row's taps go to this adapter. onClick
 * converts the tapped view to a position through the RecyclerView captured at attach time, then
 * passes it to the callback set by setClickListener. The list may be the caller's own list, which
 * addItems and setItems then change in place.
 */
package com.zalravan.mft.app.discovery.three;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.discovery.two.DiscoveryTwoModels;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.listener.ViewCallback;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryThreeAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    private List<DiscoveryTwoModels.TopicItem> items;
    private LayoutInflater inflater;
    private Context context;
    private RecyclerView recyclerView;
    private ViewCallback clickListener;

    public DiscoveryThreeAdapter(Context context, List<DiscoveryTwoModels.TopicItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A null argument becomes an empty list, so later calls never meet a null list. A non-null
        // list is kept by reference.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void addItems(List<DiscoveryTwoModels.TopicItem> items) {
        // Null or empty input changes nothing and causes no redraw; otherwise every row is
        // rebound.
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<DiscoveryTwoModels.TopicItem> items) {
        // The argument must not be null, since addAll reads it after the clear has already emptied
        // the list.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public DiscoveryTwoModels.TopicItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // A row without a current adapter position yields RecyclerView.NO_POSITION, which reaches
        // the callback unchanged.
        int position = recyclerView.getChildAdapterPosition(v);
        if (clickListener == null) {
            return;
        }
        clickListener.accept(position, v);
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_dis2, parent, false);
        itemView.setOnClickListener(this);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        DiscoveryTwoModels.TopicItem item = items.get(position);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_dis2_title);
        tvTitle.setText(item.getTitle());
        ImageView imgBig = (ImageView) holder.getView(R.id.iv_dis2_big);
        View llSmall = holder.getView(R.id.ll_dis2_small);

        // Both visibilities are set on every bind because holders are recycled, so each row always
        // ends in the large-image form.
        llSmall.setVisibility(View.GONE);
        imgBig.setVisibility(View.VISIBLE);
    }

    /**
     * 设置成员点击事件
     *
     * @param listener 回调函数
     */
    public void setClickListener(ViewCallback listener) {
        this.clickListener = listener;
    }
}
