/*
 * Recycler adapter that shows legal service records as rows with avatar, user name, formatted time
 * and a fixed "查看记录" label. It owns the row list: replace and append ignore null or empty input,
 * while clear always empties it. Row clicks are resolved to an adapter position through the
 * attached RecyclerView and forwarded to a ViewCallback, so the listener receives the index into
 * this list.
 */
package com.zalravan.mft.rongcloud.legalaidservices;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.LegalServicesInfo;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ServicesAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {


    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private ViewCallback itemClickListener;
    private Context context;

    private List<LegalServicesInfo.DataBean> services;

    /**
     * A null list becomes a new empty list, so services is never null afterwards. Otherwise the
     * caller's list object is kept and used directly.
     */
    ServicesAdapter(Context context, List<LegalServicesInfo.DataBean> servicesList, RecyclerView recyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        if (null != servicesList) {
            services = servicesList;
        } else {
            services = new ArrayList<>();
        }

    }


    public void setOnItemClickListener(ViewCallback listener) {
        itemClickListener = listener;
    }

    /**
     * 替换列表数据
     */
    void replaceServices(List<LegalServicesInfo.DataBean> replaceServices) {
        // Null or empty input leaves the current rows in place, so emptying the list needs
        // clearServices.
        if (replaceServices == null || replaceServices.size() == 0) {
            return;
        }
            // The list is cleared and then refilled, keeping the list object this adapter holds.
            services.clear();
            services.addAll(replaceServices);
            notifyDataSetChanged();
    }

    void clearServices() {
        if (services != null) {
            services.clear();
            notifyDataSetChanged();
        }
    }

    void appendServices(List<LegalServicesInfo.DataBean> appendServices) {
        if (appendServices == null || appendServices.size() == 0) {
            return;
        }
        services.addAll(appendServices);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the list size, or 0 when the list is empty.
        return services != null && services.size() > 0 ? services.size() : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row root gets this adapter as its click listener, so onClick receives the row view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.conversion_list_item, parent, false);
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CircleImageView iconView = (CircleImageView) holder.getView(R.id.icon);
        TextView mNickNameView = (TextView) holder.getView(R.id.name);
        TextView stateView = (TextView) holder.getView(R.id.state);
        // The state label is hidden on every bind, so recycled rows never show it.
        stateView.setVisibility(View.GONE);
        TextView tvVoipReplay = (TextView) holder.getView(R.id.tv_voip_replay);
        TextView timeView = (TextView) holder.getView(R.id.time);
        LinearLayout container = (LinearLayout) holder.getView(R.id.container);
        LegalServicesInfo.DataBean dataBean = services.get(position);
        ImageLoader.loadImage(context, dataBean.getImageUrl(), iconView, R.mipmap.ic_avatar_woman);
        mNickNameView.setText(dataBean.getUserName());
        // The time field must be a numeric string of milliseconds; a non-numeric value makes
        // Long.parseLong throw NumberFormatException during binding.
        timeView.setText(TimeUtils.formatTime(Long.parseLong(dataBean.getTime())));
        container.setVisibility(View.VISIBLE);
        tvVoipReplay.setText("查看记录");

    }

    @Override
    public void onClick(View v) {
        // Can be RecyclerView.NO_POSITION (-1) while the layout is changing; it is forwarded
        // unchecked, so the listener has to range-check it.
        int position = recyclerView.getChildAdapterPosition(v);
        if (itemClickListener != null) {
            itemClickListener.accept(position, v);
        }
    }

}
