/*
 * Lists search results, each as a title rendered from HTML plus an icon chosen by result type.
 * Tapping a row passes that row's SearchResult to the listener set with setOnItemClickListener.
 * setData refills the shared list in place before redrawing.
 */
package com.zalravan.mft.app.home.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;

import java.util.List;

//搜索结果
public class SearchResultAdapter extends RecyclerView.Adapter {

    private OnResultClickListener itemClickListener;
    private Context context;
    private List<SearchResult> items;

    public SearchResultAdapter(Context context, List<SearchResult> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        ResultHolder holder=(ResultHolder) viewholder;
        // Class names can contain font tags, which the activity strips for titles, so they are
        // rendered as HTML here.
        holder.titleView.setText(Html.fromHtml(items.get(position).getClassName()));
        // Type 1 gets the class icon; every other type gets the question icon.
        if (items.get(position).getType()==1){
            holder.iconView.setImageResource(R.mipmap.classicon);
        }else {
            holder.iconView.setImageResource(R.mipmap.question);
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(context).inflate(R.layout.question_list_item, null));
    }
    public void setData(List<SearchResult> list) {
        // Clears first, so the argument must not be the adapter's own list. The activity passes
        // each response's fresh data list.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(SearchResultAdapter.OnResultClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * 搜索结果点击事件
     */
    public interface OnResultClickListener {
        void onItemClick(SearchResult data);
    }
    public class ResultHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public ResultHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.content);
            iconView = itemView.findViewById(R.id.img);
            // getPosition gives the holder's current adapter position at tap time.
            itemView.setOnClickListener(v -> itemClickListener.onItemClick(items.get(getPosition())));
        }
    }
}
