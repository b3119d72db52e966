/*
 * Shows orders in item_order_finish rows with a fixed closed label and lets each row's button
 * delete its order on the server. The adapter keeps the caller's list, so appendOrders and
 * replaceOrders change that list and then rebind every row. A row click goes through onClick to
 * the ViewCallback, using the RecyclerView stored in onAttachedToRecyclerView. The button instead
 * opens a confirmation dialog in deleteOrder. On a successful reply, the owning
 * ServerCloseFragment is reset to page 1 and reloaded.
 */
package com.zalravan.mft.app.mine.order.adapter2;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.fragment.ServerCloseFragment;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CloseOrderAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener
{
    private Context context;
    private LayoutInflater inflater;
    private List<OrderInfo> orders;
    private RecyclerView recyclerView;
    private ViewCallback listener;
    private ServerCloseFragment fragment;
    /**
     * Read once when the adapter is created, because field initializers run before the constructor
     * body. The account used for deletion comes from this snapshot.
     */
    private User currentUser = PrefsStore.getUser();

    public CloseOrderAdapter(ServerCloseFragment fragment,List<OrderInfo> orders) {
        this.fragment = fragment;
        // The context comes from the fragment, and deleteOrder later casts it to Activity to show
        // its dialogs.
        this.context = fragment.getContext();
        inflater = LayoutInflater.from(context);
        // The branch is chosen from the argument; a null list starts the adapter with an empty
        // list.
        if (orders != null) {
            this.orders = orders;
        } else {
           this.orders = new ArrayList<>();
        }
    }

    public void appendOrders(List<OrderInfo> orders) {
        // Null or empty batches are ignored and trigger no refresh.
        if(orders  != null && orders.size() != 0) {
             this.orders.addAll(orders);
             notifyDataSetChanged();
        }
    }

    public void replaceOrders(List<OrderInfo> orders) {
        // Clears and refills the same list instance. A null argument makes addAll throw.
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public OrderInfo getItem(int position) {
         return orders.get(position);
    }

    @Override
    public int getItemCount() {
        // Equivalent to orders.size(), which cannot be negative.
        return orders.size() > 0 ? orders.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are passed on only when ClickUtils.isFastClick() returns true.
        if(ClickUtils.isFastClick()) {
            // Relies on onAttachedToRecyclerView having set recyclerView before any row is
            // clicked.
            int position = recyclerView.getChildAdapterPosition(v);
            if(listener != null) {
                listener.accept(position, v);
            }
        }
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_finish,parent,false);
        view.setOnClickListener(this);
        return new BaseViewHolder(view);
    }


    /**
     * Nothing is sent to the server until the user confirms the dialog; no cancel action is
     * passed.
     */
    private void deleteOrder(OrderInfo orderInfo) {
        DialogHelper.showConfirmDialog((Activity) context,
                "您确定要删除该订单吗？",
                "确定",
                "取消",
                ()->{
                    // The account comes from the snapshot taken at construction, while the session
                    // id is read from PrefsStore when the user confirms.
                    ApiRequests.deleteOrder(currentUser.getUserAccount(),
                            PrefsStore.getUser().getSid(),
                            orderInfo.getOrderNo())
                            .subscribe(result->{
                                // The server message is shown for every reply, whatever its code.
                                ToastUtils.showToast(result.getMsg());
                                if(result.getCode() == 200){
                                    // Code 200 sets pageIndex to 1 before calling loadOrders, so
                                    // the fragment reloads its list starting from the first page.
                                    fragment.pageIndex = 1;
                                    fragment.loadOrders();
                                }else if(result.getCode() == 502 || result.getCode() == 301){
                                    DialogHelper.showLoginRequiredDialog((Activity) context,
                                            result.getMsg(),
                                            "确定",result.getCode());
                                }
                            });
                },null);
    }



    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

          OrderInfo order = orders.get(position);



          TextView state = holder.getView(R.id.state);
          state.setText("已关闭");

          TextView btn = holder.getView(R.id.btn);
          TextView content = holder.getView(R.id.content);
          TextView date = holder.getView(R.id.date);
          TextView price = holder.getView(R.id.price);

          btn.setText("删除");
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
          // Service ids 1 and 2 show the service title, and every other id shows the order demand
          // text; for example, serviceId 3 displays getOrderDemand().
          if(order.getServiceId() == 1 || order.getServiceId() == 2) {
              content.setText(order.getServiceTitle());
          }else {
              content.setText(order.getOrderDemand());
          }
          ImageLoader.load(context,order.getImageUrl(),icon);
          ImageLoader.load(context,order.getServiceIcon().trim(),avatar);
          // Set on each bind so the lambda captures the order now at this position, replacing the
          // listener from the row's previous use.
          btn.setOnClickListener(v -> deleteOrder(order));
    }

    public void setOnItemClickListener(ViewCallback listener) {
        this.listener = listener;
    }
}
