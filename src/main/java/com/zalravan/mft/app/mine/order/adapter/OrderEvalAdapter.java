/*
 * Lists orders as plain rows, each showing the service name, a title or demand text, the formatted
 * operation time and price, and the service icon. The adapter keeps the list it is given and grows
 * or replaces it through appendItems and replaceItems. A tapped row reports its position to a
 * ViewCallback through onClick. Rows have no buttons of their own, so a tap on the whole row is
 * the only action.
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

public class OrderEvalAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private Context context;
    private List<OrderInfo> orders;
    private ViewCallback itemClickListener;

    /**
     * The list is kept by reference, so changes made here also reach the caller's list. Null gives
     * an empty list.
     */
    public OrderEvalAdapter(Context context, List<OrderInfo> data) {
        inflater=LayoutInflater.from(context);
        this.context=context;
        if (data != null) {
            this.orders = data;
        } else {
            this.orders = new ArrayList<>();
        }
    }

    /**
     * Null or empty input is ignored, so no refresh runs for an empty page.
     */
    public void appendItems(List<OrderInfo> data) {
        if (data != null && data.size() != 0) {
            orders.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * The list is cleared first, so passing the backing list itself would empty it.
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
        // onClick uses this reference to map a tapped view to its position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        // Taps pass only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            // A view that is not laid out gives NO_POSITION (-1), which is passed on as is.
            int position = recyclerView.getChildAdapterPosition(view);
            if (itemClickListener != null)
                itemClickListener.accept(position, view);//CALL BACK
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_eval, parent, false);
        // One shared listener serves every row; the position is resolved when the row is clicked.
        view.setOnClickListener(this);//injecting the click listener
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        final OrderInfo item = orders.get(position);//order

        TextView title = (TextView) holder.getView(R.id.title);
        TextView content = (TextView) holder.getView(R.id.content);

        // Service ids 1 and 2 show the service title, and any other id shows the demand text.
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

        // The icon URL is trimmed before loading, so extra spaces around it do not reach the
        // loader.
        ImageLoader.load(context,item.getServiceIcon().trim(), icon);
    }

    /**
     * Null disables row callbacks, because onClick checks for it.
     */
    public void setItemClickListener(ViewCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
