/*
 * Shows a RecyclerView list of hot legal news items, each with a title, a publish time, a picture
 * and an optional pinned marker, and opens a detail screen when a row is tapped. The adapter keeps
 * the list it is given, or an empty one for null, and addItems and replaceItems change that list
 * in place before redrawing every row. It remembers the RecyclerView it is attached to, so a click
 * can turn the tapped row back into a list index.
 */
package com.zalravan.mft.app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.newshot.NewsHotDetailsActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.NewsHotInfo;

import java.util.ArrayList;
import java.util.List;

//热门法律资讯
public class NewsHotAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    private List<NewsHotInfo.DataBean> items;
    /**
     * Set in onAttachedToRecyclerView. The row click handler needs it, so clicks only work once
     * the adapter is attached.
     */
    private RecyclerView recyclerView;

    public NewsHotAdapter(Context context, List<NewsHotInfo.DataBean> items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (items != null) {
            // The caller's list itself is kept, not a copy, so addItems and replaceItems also
            // change that list.
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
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

    public void addItems(List<NewsHotInfo.DataBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceItems(List<NewsHotInfo.DataBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.lawhot_item, parent, false);
        // Each created row gets one listener. Because rows are recycled, the position is looked up
        // at click time rather than captured here.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsHotDetailsActivity.class);
                // getChildAdapterPosition returns NO_POSITION (-1) during a pending layout change,
                // and such a click is ignored.
                int position = recyclerView.getChildAdapterPosition(v);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The detail screen receives the item id and its title as extras.
                intent.putExtra("id",items.get(position).getId());
                intent.putExtra("title",items.get(position).getNewsTitle());
                context.startActivity(intent);

            }
        });
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ImageView ivTop = (ImageView) holder.getView(R.id.iv_top);
        ImageView image = (ImageView) holder.getView(R.id.image);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView date = (TextView) holder.getView(R.id.date);

        // Only toppingType 2 shows the pinned marker. A value of 1, or any other value, hides it
        // with INVISIBLE, which keeps its space in the layout.
        if (items.get(position).getToppingType() == 1) {
            ivTop.setVisibility(View.INVISIBLE);
        } else if (items.get(position).getToppingType() == 2) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.INVISIBLE);
        }
        title.setText(items.get(position).getNewsTitle());
        date.setText(items.get(position).getPushTime());
        ImageLoader.loadImage(context, items.get(position).getPicUrl(), image);
    }

}
