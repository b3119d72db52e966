/*
 * Lists orders in a RecyclerView using the item_order_server row layout. Each row shows the
 * service name, a content line, a formatted operation time, a formatted price and the service
 * icon. For services 1 and 2 the content line shows the service title, and for all others it shows
 * the order demand. Rows come from the constructor and then from addOrders or replaceOrders, and
 * each of these redraws the whole list. A tap on a row becomes a position through the RecyclerView
 * saved on attach and goes to the listener given to setListener.
 */
package com.zalravan.mft.app.mine.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ServerOrderAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener{
    private LayoutInflater inflater;
    private List<OrderInfo> orders;
    private RecyclerView recyclerView;
    private ViewCallback listener;
    private Context context;

    public ServerOrderAdapter(Context context, List<OrderInfo> orders) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // A non-null list is kept by reference, so adds and replaces also change the caller's
        // list. Null starts an empty list.
        if (orders != null) {
            this.orders = orders;
        } else {
            this.orders = new ArrayList<>();
        }
    }

    public void addOrders(List<OrderInfo> orderList) {
        // Returns before notifying for null or empty input, so nothing is redrawn.
        if (orderList == null || orderList.size() == 0) {
            return;
        }
        this.orders.addAll(orderList);
        this.notifyDataSetChanged();
    }

    public void replaceOrders(List<OrderInfo> orderList) {
        // Clears before copying, so an empty argument leaves no rows.
        this.orders.clear();
        this.orders.addAll(orderList);
        this.notifyDataSetChanged();
    }

    public OrderInfo getItem(int position) {
        return this.orders.get(position);
    }

    @Override
    public int getItemCount() {
        return this.orders.size() > 0 ? this.orders.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Saved so onClick can map a tapped view to its adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // A tap is reported only when ClickUtils.isFastClick() returns true. The position can be
        // RecyclerView.NO_POSITION if the view is no longer bound.
        if (ClickUtils.isFastClick()) {
            int position = recyclerView.getChildAdapterPosition(v);
            if (listener != null) {
                listener.accept(position, v);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_server, parent, false);
        // All rows share this adapter as their listener, and the position is looked up when the
        // row is tapped.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OrderInfo order = orders.get(position);
        TextView title = holder.getView(R.id.title);
        TextView content = holder.getView(R.id.content);
        // For example, an order with service id 2 shows its service title, while one with service
        // id 5 shows its demand text.
        if (order.getServiceId() == 1 || order.getServiceId() == 2){
            content.setText(order.getServiceTitle());
        }else {
            content.setText(order.getOrderDemand());
        }
        TextView date = holder.getView(R.id.date);
        TextView price = holder.getView(R.id.price);
        CircleImageView icon = holder.getView(R.id.icon);
        title.setText(order.getServiceName());
        date.setText(TimeUtils.formatTime(order.getOperationTime()));
        price.setText(ValidateUtils.formatPrice(order.getPrice()));
        ImageLoader.loadImage(context, order.getServiceIcon().trim(), icon);
    }

    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }
}
