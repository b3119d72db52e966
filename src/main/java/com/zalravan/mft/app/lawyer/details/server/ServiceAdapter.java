/*
 * Binds a list of LawyerInfo.ServersBean entries to rows of the item_server layout, one row per
 * entry, using each position as its id. getView reuses a recycled row when the list supplies one.
 * It looks up the six child views only once per inflated row and keeps them in a ServiceViewHolder
 * stored as the row's tag. Each bind fills in type, title, icon, a ¥-prefixed price and the unit,
 * then decides whether the buy view is enabled.
 */
package com.zalravan.mft.app.lawyer.details.server;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.model.LawyerInfo;

import java.util.List;

/**
 * 律师服务的适配器
 */
public class ServiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so changes to the caller's list show up only after the
     * adapter is told to redraw.
     */
    private List<LawyerInfo.ServersBean> services;
    private Activity activity;

    public ServiceAdapter( Activity activity,List<LawyerInfo.ServersBean> services) {

        this.activity = activity;
        this.services = services;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceViewHolder holder;
        // A null convertView means there is no row to recycle: inflate a new one, look up its
        // children once and cache them in the tag, so later rebinds of this row skip findViewById.
        if (convertView == null) {
            holder = new ServiceViewHolder();
            convertView = inflater.inflate(R.layout.item_server, null);
            holder.serveTypeView = convertView.findViewById(R.id.name);
            holder.serveTitleView = convertView.findViewById(R.id.desc);
            holder.priceView = convertView.findViewById(R.id.price);
            holder.timesView = convertView.findViewById(R.id.times);
            holder.buyView = convertView.findViewById(R.id.buy);
            holder.iconView = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }

        LawyerInfo.ServersBean bean = services.get(position);

        holder.serveTypeView.setText(bean.getServeType());
        holder.serveTitleView.setText(bean.getServeTitle());

        ImageLoader.loadImage(activity,bean.getServiceIcon(),holder.iconView);
        holder.priceView.setText("¥"+ ValidateUtils.formatPrice(bean.getServeFee()));

        holder.timesView.setText(bean.getUnit());
        // Only server ids "1" and "2" depend on lightFlag. For id "2" with lightFlag 0 the buy
        // view is disabled, and with lightFlag 1 it is enabled; any other id is always enabled.
        // Each branch sets the state explicitly, so a recycled row never keeps the previous row's
        // state.
        if (bean.getServerId().equals("1") || bean.getServerId().equals("2")) {
            if (bean.getLightFlag() == 1) {
                holder.buyView.setEnabled(true);
            } else {
                holder.buyView.setEnabled(false);
            }

        } else {
            holder.buyView.setEnabled(true);
        }
        return convertView;
    }

    class ServiceViewHolder {
        TextView serveTypeView;
        TextView serveTitleView;
        TextView priceView;
        TextView timesView;
        TextView buyView;
        ImageView iconView;
    }
}
