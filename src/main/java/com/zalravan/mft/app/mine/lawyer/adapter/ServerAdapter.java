/*
 * Lists a lawyer's services in read-only rows that show an icon, name, title, price and price
 * unit. The data is a private copy of the given list. replaceServerNames replaces it wholesale and
 * clear empties it, and each is followed by a full refresh.
 */
package com.zalravan.mft.app.mine.lawyer.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ServerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<LawyerInfo.DataBean.ServerNamesBean> serverNames;
    private LayoutInflater inflater;
    private Context context;
    public ServerAdapter(Context context, List<LawyerInfo.DataBean.ServerNamesBean> serverNames) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if(serverNames != null) {
            // Copies the given list, so later changes to the caller's list are not seen until
            // replaceServerNames is called.
            this.serverNames = new ArrayList<>(serverNames);
        }else {
            this.serverNames = new ArrayList<>();
        }
    }
    /**
     * Replaces the copy's contents, and a null argument makes addAll throw.
     */
    public void replaceServerNames(List<LawyerInfo.DataBean.ServerNamesBean> serverNames) {
        this.serverNames.clear();
        this.serverNames.addAll(serverNames);
        this.notifyDataSetChanged();
    }
    public void clear() {
        this.serverNames.clear();
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return serverNames != null ? serverNames.size() : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_server2, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        CircleImageView icon = (CircleImageView)holder.getView(R.id.icon);
        TextView name = (TextView)holder.getView(R.id.name);
        TextView desc = (TextView)holder.getView(R.id.desc);
        TextView times = (TextView)holder.getView(R.id.times);
        TextView price = (TextView)holder.getView(R.id.price);
        // ImageLoader loads the icon from the service icon value, while price and unit are shown
        // as raw strings with no formatting.
        ImageLoader.loadImage(context,serverNames.get(position).getServiceIcon(),icon);
        name.setText(serverNames.get(position).getServiceName());
        price.setText(serverNames.get(position).getPrice());
        // The times view shows the price unit, not a count.
        times.setText(serverNames.get(position).getPriceUnit());
        desc.setText(serverNames.get(position).getServiceTitle());

    }
}
