/*
 * RecyclerView adapter that shows order rows with a fixed Chinese state label and an order amount,
 * filling in price, time, names, demand text and two images from each order. It keeps one list
 * that the add and replace methods change in place, and each change redraws the whole list. Every
 * row view gets this adapter as its click listener. A click is turned back into a row position
 * through the RecyclerView saved when the adapter is attached, then passed to the optional item
 * callback.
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

public class UnwonOrderAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements View.OnClickListener {


    /**
     * The list passed to the constructor is kept as the same object, not copied, so this adapter
     * and the caller share it.
     */
    private List<OrderInfo> orders;
    private Context context;
    private LayoutInflater inflater;


    public UnwonOrderAdapter(Context context, List<OrderInfo> orders) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        if (orders != null) {
            this.orders = orders;
        } else {
            this.orders = new ArrayList<>();
        }
    }

    /**
     * Null or empty input returns early without a redraw; otherwise the items are appended and all
     * rows are rebound.
     */
    public void addOrders(List<OrderInfo> orders) {
        if (orders == null || orders.size() == 0) {
            return;
        }
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    /**
     * Clears the held list, then appends the new items, with a single redraw after both steps.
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
        // Returns the list size; an empty list gives 0.
        return orders.size() > 0 ? orders.size() : 0;
    }

    /**
     * Set in onAttachedToRecyclerView; onClick uses it to map a clicked row view back to its
     * adapter position.
     */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isValidClick()) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a row that is
            // no longer bound, and that value is passed on unchanged.
            int pos = recyclerView.getChildAdapterPosition(v);
            if (onItemClickListener != null) {
                onItemClickListener.accept(pos, v);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_finish, parent, false);
        // One listener, this adapter, is shared by every row; the position is worked out at click
        // time, so recycled rows need no rebinding of the listener.
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OrderInfo orderInfo = orders.get(position);
        // Holders are recycled, so each bind sets the visibility and the fixed labels again.
        holder.getView(R.id.rl_server).setVisibility(View.VISIBLE);
        ((TextView) holder.getView(R.id.state)).setText("未中标");
        TextView tvContent = holder.getView(R.id.content);
        TextView tvDate = holder.getView(R.id.date);
        TextView tvPrice = holder.getView(R.id.price);
        TextView tvState = holder.getView(R.id.state_black);
        tvState.setText("订单金额：");
        // The title view gets the nick name and the nickname view gets the service name.
        TextView numTv = holder.getView(R.id.title);
        TextView nameTv = holder.getView(R.id.nickname);
        CircleImageView circleImageView = holder.getView(R.id.avatar);
        CircleImageView icon = holder.getView(R.id.icon);

        tvPrice.setText(ValidateUtils.formatPrice(orderInfo.getPrice()));
        tvDate.setText(TimeUtils.formatTime(orderInfo.getOperationTime()));
        nameTv.setText(orderInfo.getServiceName());
        numTv.setText(orderInfo.getNickName());
        tvContent.setText(orderInfo.getOrderDemand());
        ImageLoader.loadImage(context, orderInfo.getImageUrl(), icon);
        // The service icon URL is trimmed before it is loaded into the avatar view.
        ImageLoader.loadImage(context, orderInfo.getServiceIcon().trim(), circleImageView);
    }


    /**
     * When this is null, clicks are ignored.
     */
    private ViewCallback onItemClickListener;

    public void setOnItemClickListener(ViewCallback onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
