/*
 * Shows finished orders in one of two row layouts, chosen by the stored user's type. For type 2
 * the rl_server block is hidden and the service name and icon are shown. For every other type that
 * block is shown and filled with the order's nickname and image alongside the service details. The
 * list is held by reference and changed through appendItems or replaceItems, and a row tap reaches
 * the ViewCallback with its position through onClick.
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
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderFinishAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private Context context;
    private List<OrderInfo> orders;
    private ViewCallback itemClickListener;

    /**
     * A null list starts empty; rows are added through appendItems or replaceItems.
     */
    public OrderFinishAdapter(Context context, List<OrderInfo> data) {
        inflater=LayoutInflater.from(context);
        this.context=context;
        // The given list is used directly, so changes made through this adapter also reach the
        // caller's list.
        if (data != null) {
            this.orders = data;
        } else {
            this.orders = new ArrayList<>();
        }
    }

    /**
     * Null or empty pages are skipped without a refresh.
     */
    public void appendItems(List<OrderInfo> data) {
        if (data != null && data.size() != 0) {
            orders.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing first means that passing the adapter's own backing list would leave it empty.
     */
    public void replaceItems(List<OrderInfo> data) {
        orders.clear();
        orders.addAll(data);
        notifyDataSetChanged();
    }

    public OrderInfo getItem(int position) {
        return orders.get(position);
    }

    @Override
    public int getItemCount() {
        return orders.size() > 0 ? orders.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so that onClick can turn a tapped view into an adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        // Row taps pass only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            // Gives NO_POSITION (-1) for a view that is not laid out, and that value reaches the
            // callback unchanged.
            int position = recyclerView.getChildAdapterPosition(view);
            if (itemClickListener != null)
                itemClickListener.accept(position, view);//CALL BACK
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_finish, parent, false);
        // One listener is shared by all rows, so the position is read at click time.
        view.setOnClickListener(this);//injecting the click listener
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        final OrderInfo item = orders.get(position);

        TextView  tvstate = (TextView) holder.getView(R.id.state_black);

        // The user type is read from PrefsStore on every bind, so a change shows on the next bind.
        // Both branches set the visibility of rl_server because row views are reused, and a row
        // last bound in the other mode would otherwise keep its old state.
        if (PrefsStore.getUser().getUserType() == 2) {
            tvstate.setText("实付款：");
            holder.getView(R.id.rl_server).setVisibility(View.GONE);
            TextView title = (TextView) holder.getView(R.id.title);
            TextView content = (TextView) holder.getView(R.id.content);

            // Service ids 1 and 2 show the service title; any other id shows the demand text.
            if (item.getServiceId() == 1 || item.getServiceId() == 2) {
                content.setText(item.getServiceTitle());
            } else {
                content.setText(item.getOrderDemand());
            }

            TextView date = (TextView) holder.getView(R.id.date);
            TextView price = (TextView) holder.getView(R.id.price);
            CircleImageView icon = (CircleImageView) holder.getView(R.id.icon);


            title.setText(item.getServiceName());

            date.setText(TimeUtils.formatTime(item.getOperationTime()));
            price.setText(ValidateUtils.formatPrice(item.getPrice()));

            ImageLoader.load(context, item.getServiceIcon().trim(), icon);


        } else {

            TextView content = (TextView) holder.getView(R.id.content);
            TextView date = (TextView) holder.getView(R.id.date);
            TextView price = (TextView) holder.getView(R.id.price);
            // Label used for every user type other than 2.
            tvstate.setText("订单金额：");
            holder.getView(R.id.rl_server).setVisibility(View.VISIBLE);
            TextView title = (TextView) holder.getView(R.id.title);
            TextView nickname = (TextView) holder.getView(R.id.nickname);
            // Here the variable icon holds R.id.avatar and image holds R.id.icon. So the order's
            // image URL goes into R.id.icon and the service icon into R.id.avatar.
            CircleImageView icon = (CircleImageView) holder.getView(R.id.avatar);
            CircleImageView image = (CircleImageView) holder.getView(R.id.icon);

            price.setText(ValidateUtils.formatPrice(item.getPrice()));
            date.setText(TimeUtils.formatTime(item.getOperationTime()));
            // The nickname view gets the service name and the title view gets the order's
            // nickname, the reverse of what the type 2 branch puts in the title.
            nickname.setText(item.getServiceName());
            title.setText(item.getNickName());

            if (item.getServiceId() == 1 || item.getServiceId() == 2) {
                content.setText(item.getServiceTitle());
            } else {
                content.setText(item.getOrderDemand());
            }


            // Only the service icon URL is trimmed; the image URL is passed to the loader as it
            // is.
            ImageLoader.load(context, item.getImageUrl(), image);
            ImageLoader.load(context, item.getServiceIcon().trim(), icon);
        }


    }

    /**
     * Null disables row callbacks, because onClick checks for it.
     */
    public void setItemClickListener(ViewCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
