/*
 * Feeds ServiceInfo.DataBean entries to a RecyclerView as item_entrust rows showing name, title
 * and icon. The adapter itself is the click listener of every row it creates. onClick maps the
 * clicked view back to an adapter position through the RecyclerView captured in
 * onAttachedToRecyclerView. It then forwards the position and view to the ViewCallback set by
 * setOnItemClickListener. setData replaces the contents of the held list in place and redraws.
 */
package com.zalravan.mft.app.lawyer.entrustment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.lawyer.bean.ServiceInfo;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.listener.ViewCallback;

import java.util.ArrayList;
import java.util.List;

public class EntrustmentAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;
    private List<ServiceInfo.DataBean> services;
    private ViewCallback clickListener;
    private RecyclerView recyclerView;
    private Context context;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so onClick can turn a row view into its adapter position; onClick depends on this
        // having run first.
        this.recyclerView = recyclerView;
    }

    public EntrustmentAdapter(Context context, List<ServiceInfo.DataBean> list) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // A null list becomes a fresh ArrayList, so setData can always clear and addAll on it.
        if (list != null) {
            services = list;
        } else {
            services = new ArrayList<>();
        }
    }

    /**
     * Clears and refills the same list object instead of swapping references, so that list must be
     * mutable. If it came from the constructor, the caller's list changes as well.
     */
    public void setData(List<ServiceInfo.DataBean> list) {
        services.clear();
        services.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return services != null ? services.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // For a view that is not currently bound, RecyclerView returns NO_POSITION (-1), and that
        // value is passed to the callback unchanged.
        int layoutPos = recyclerView.getChildAdapterPosition(v);
        if (clickListener != null) {
            clickListener.accept(layoutPos, v);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId = R.layout.item_entrust;
        View view = inflater.inflate(resId, parent, false);
        // One listener serves all rows and the position is resolved at click time, so it stays
        // correct after items move.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    public void setOnItemClickListener(ViewCallback listener) {
        this.clickListener = listener;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView name = (TextView) holder.getView(R.id.name);
        TextView desc = (TextView) holder.getView(R.id.desc);
        ImageView icon = (ImageView) holder.getView(R.id.icon);

        ServiceInfo.DataBean entity = services.get(position);
        name.setText(entity.getServiceName());
        desc.setText(entity.getServiceTitle());
        ImageLoader.loadImage(context, entity.getServiceIcon(), icon);
    }
}
