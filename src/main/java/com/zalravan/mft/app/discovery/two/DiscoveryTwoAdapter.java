/*
 * Feeds topic items into a RecyclerView using the item_dis2 row and sets only the title text on
 * each bind. Each row's taps go to this adapter. onClick converts the tapped view to a position
 * through the RecyclerView stored in onAttachedToRecyclerView, then passes it to the callback set
 * by setClickListener. The list passed to the constructor is kept, not copied, so addItems and
 * setItems change the caller's list as well.
 */
package com.zalravan.mft.app.discovery.two;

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

public class DiscoveryTwoAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    private List<DiscoveryTwoModels.TopicItem> items;
    private LayoutInflater inflater;
    private Context context;
    private RecyclerView recyclerView;
    private ViewCallback clickListener;

    public DiscoveryTwoAdapter(Context context, List<DiscoveryTwoModels.TopicItem> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // Null becomes a fresh empty list, which keeps getItem and the add and set methods free of
        // null checks.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }

    public void addItems(List<DiscoveryTwoModels.TopicItem> items) {
        // A null or empty batch is skipped without notifying, so no redraw happens.
        if (items != null && items.size() != 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<DiscoveryTwoModels.TopicItem> items) {
        // Requires a non-null argument. The clear runs first, so after this call the list holds
        // exactly the given items.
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
        // Depends on onAttachedToRecyclerView having run. A detached row gives
        // RecyclerView.NO_POSITION, which is passed on as is.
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
