/*
 * Adapts a list of NewsPage.NewsItem to RecyclerView rows showing image, title, kind and time. The
 * adapter is every row's click listener. onClick turns the clicked view into a position through
 * the RecyclerView saved in onAttachedToRecyclerView, and hands it to the ViewCallback if one is
 * set. addItems appends and setItems replaces, and both refresh the whole list.
 */
package com.zalravan.mft.app.discovery.one;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.listener.ViewCallback;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;
    private List<NewsPage.NewsItem> items;
    private RecyclerView recyclerView;
    private ViewCallback itemClickListener;

    public DiscoveryAdapter(Context context, List<NewsPage.NewsItem> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A non-null list is kept as the backing list rather than copied, so addItems and setItems
        // change the caller's list too.
        if (list != null)
            this.items = list;
        else
            items = new ArrayList<>();
    }

    public void addItems(List<NewsPage.NewsItem> list) {
        // Null or empty input is ignored without a refresh.
        if (list != null && list.size() != 0) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<NewsPage.NewsItem> list) {
        // Unlike addItems, an empty list still goes through here, leaving the adapter with no
        // rows.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
    public NewsPage.NewsItem getItem(int position){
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
        // The position is looked up at click time, so it stays right after rows are rebound.
        // RecyclerView gives NO_POSITION (-1) when the view has none, and that value is passed on
        // as is.
        int position = recyclerView.getChildAdapterPosition(v);
        if (itemClickListener != null) {
            itemClickListener.accept(position, v);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_dis1, parent, false);
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_dis1);
        ((TextView) holder.getView(R.id.tv_dis1_title)).setText(items.get(position).getTitle());
        ((TextView) holder.getView(R.id.tv_dis1_tip)).setText(items.get(position).getKind());
        ((TextView) holder.getView(R.id.tv_dis1_time)).setText(items.get(position).getTime());
        ImageLoader.loadImage(context,items.get(position).getImg(),imageView);
    }

    public void setOnItemClickListener(ViewCallback listener) {
        this.itemClickListener = listener;
    }
}
