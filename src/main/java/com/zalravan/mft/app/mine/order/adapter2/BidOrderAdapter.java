/*
 * Displays a list of OrderInfo records as rows built from the item_order_bid layout. Each row
 * shows the price, operation time, service name, nickname, demand text and two images. The
 * constructor keeps the caller's list itself, so appendOrders and replaceOrders change that list
 * in place and then call notifyDataSetChanged to rebind every row. Row clicks go from each
 * inflated view to onClick, which uses the RecyclerView captured in onAttachedToRecyclerView to
 * turn the view into a position. That position is then passed to the ViewCallback set with
 * setOnItemClickListener.
 */
package com.zalravan.mft.app.mine.order.adapter2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BidOrderAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener
{
    private Context context;
    private LayoutInflater inflater;
    private List<OrderInfo> orders;
    private RecyclerView recyclerView;
    private ViewCallback listener;

    /**
     * A null argument falls back to an empty list.
     */
    public BidOrderAdapter(Context context, List<OrderInfo> orders) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        if (orders != null) {
            this.orders = orders;
        } else {
           this.orders = new ArrayList<>();
        }
    }

    /**
     * A null or empty batch is ignored and triggers no refresh; otherwise the items go to the end
     * of the list and every row is rebound.
     */
    public void appendOrders(List<OrderInfo> orders) {
        if(orders  != null && orders.size() != 0) {
             this.orders.addAll(orders);
             notifyDataSetChanged();
        }
    }

    /**
     * Empties the current list and copies the new items in. The argument must not be null, because
     * addAll throws on null.
     */
    public void replaceOrders(List<OrderInfo> orders) {
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public OrderInfo getItem(int position) {
         return orders.get(position);
    }

    @Override
    public int getItemCount() {
        // size() is never negative, so this always returns the list size itself.
        return orders.size() > 0 ? orders.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so that onClick can map a clicked row view back to its adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Proceeds only when ClickUtils.isFastClick() returns true; otherwise the click is
        // dropped.
        if(ClickUtils.isFastClick()) {
            int position = recyclerView.getChildAdapterPosition(v);
            // getChildAdapterPosition gives NO_POSITION when the view has no current adapter
            // position, so the listener never receives -1.
            if(position == RecyclerView.NO_POSITION){
                return;
            }
            if(listener != null) {
                listener.accept(position, v);
            }
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_bid,parent,false);
        // The adapter itself is the click listener for every row, so all row clicks go through
        // onClick.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OrderInfo order = orders.get(position);
        TextView btn = holder.getView(R.id.btn);
        TextView date = holder.getView(R.id.date);
        TextView price = holder.getView(R.id.price);
        btn.setText("查看详情");

        TextView content = holder.getView(R.id.content);
        TextView stateBlack = holder.getView(R.id.state_black);
        stateBlack.setText("订单金额：");
        holder.getView(R.id.rl_server).setVisibility(View.VISIBLE);
        TextView title =  holder.getView(R.id.title);
        TextView nickname =  holder.getView(R.id.nickname);
        CircleImageView avatar =  holder.getView(R.id.avatar);
        CircleImageView icon =  holder.getView(R.id.icon);


        price.setText(ValidateUtils.formatPrice(order.getPrice()));
        date.setText(TimeUtils.formatTime(order.getOperationTime()));
        nickname.setText(order.getServiceName());
        title.setText(order.getNickName());
        content.setText(order.getOrderDemand());
        ImageLoader.load(context,order.getImageUrl(),icon);
        // getServiceIcon() must not be null here, because trim() is called on it directly.
        ImageLoader.load(context,order.getServiceIcon().trim(),avatar);
    }


    public void setOnItemClickListener(ViewCallback listener) {
        this.listener = listener;
    }
}
