/*
 * Shows stored search keywords in a RecyclerView, using a list it shares with its owner. Tapping a
 * row hands that row's text to the registered OnHistoryClickListener. The delete control removes
 * the row from the database through a new SearchHistoryDao, removes it from the list, then redraws
 * everything.
 */
package com.zalravan.mft.app.home.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;

import java.util.List;

//搜索历史
public class SearchHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SearchHistoryItem> items;
    private OnHistoryClickListener clickListener;
    public SearchHistoryAdapter(Context context, List<SearchHistoryItem> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        HistoryHolder holder = (HistoryHolder) viewholder;
        // Deletes by the row's database id first, then removes the row from the list.
        // notifyDataSetChanged rebinds every row, so each delete listener captures its new
        // position.
        holder.deleteView.setOnClickListener(v -> {
                     SearchHistoryDao historyDao = new SearchHistoryDao(context);
                     historyDao.deleteById(items.get(position).id);
                     items.remove(position);
                     notifyDataSetChanged();
        });
        // Content goes through Html.fromHtml, so any markup stored in a keyword is rendered
        // instead of shown as text.
        holder.contentView.setText(Html.fromHtml(items.get(position).content));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_searsh, null));
    }
    public void setData(List<SearchHistoryItem> list) {
        // Clears before copying, so passing the adapter's own list would empty it. Callers pass a
        // fresh list from SearchHistoryDao.queryHistory.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
    //设置历史记录点击监听
    public void setOnHistoryClickListener(OnHistoryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(String keyword);
    }

    public class HistoryHolder extends RecyclerView.ViewHolder {
        public TextView deleteView;
        public TextView contentView;
        public HistoryHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            deleteView = itemView.findViewById(R.id.cancle_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onHistoryClick(items.get(getPosition()).content);
                }
            });
        }
    }
}
