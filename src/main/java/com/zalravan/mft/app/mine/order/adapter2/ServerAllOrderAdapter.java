/*
 * Shows a mixed list of orders in which each row's layout and labels depend on its order status.
 * getItemViewType turns the status into a view type, onCreateViewHolder picks the layout for that
 * type, and onBindViewHolder fills the shared fields before applying per-status changes. Those
 * changes include the state label, the button text and, for closed orders, a delete action. The
 * adapter keeps the caller's list, which appendOrders and replaceOrders change before rebinding
 * every row. A delete is confirmed through a dialog and sent to the server, and on success the
 * owning ServerAllFragment is reset to page 1 and reloaded.
 */
package com.zalravan.mft.app.mine.order.adapter2;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.fragment.ServerAllFragment;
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

public class ServerAllOrderAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener
{
    /**
     * View-type constants. Each one equals the order status it is used for, so status 3 maps to
     * TYPE_SERVER.
     */
    private static final int TYPE_BID = 1;
    private static final int TYPE_FINISH = 2;
    private static final int TYPE_SERVER = 3;
    private static final int TYPE_EVAL = 4;
    private static final int TYPE_CLOSE = 5;
    private static final int TYPE_UNKNOWN = 6;
    private Context context;
    private LayoutInflater inflater;
    private List<OrderInfo> orders;
    private RecyclerView recyclerView;
    private ViewCallback listener;
    private ServerAllFragment fragment;
    /**
     * Captured once in the constructor and used for the account sent when deleting.
     */
    private User currentUser;

    public ServerAllOrderAdapter(ServerAllFragment fragment, List<OrderInfo> orders) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        inflater = LayoutInflater.from(context);
        currentUser = PrefsStore.getUser();
        // Uses the given list when there is one, otherwise starts with an empty list.
        if (orders != null) {
            this.orders = orders;
        } else {
           this.orders = new ArrayList<>();
        }
    }

    public void appendOrders(List<OrderInfo> orders) {
        // Ignores null and empty batches, so no rebind happens for them.
        if(orders  != null && orders.size() != 0) {
             this.orders.addAll(orders);
             notifyDataSetChanged();
        }
    }

    public void replaceOrders(List<OrderInfo> orders) {
        // Clears and refills the same list. Passing null makes addAll throw.
        this.orders.clear();
        this.orders.addAll(orders);
        notifyDataSetChanged();
    }

    public OrderInfo getItem(int position) {
         return orders.get(position);
    }

    @Override
    public int getItemCount() {
        // Equals orders.size(), which is never negative.
        return orders.size() > 0 ? orders.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView reuses holders only within one view type, so keying the type on status
        // keeps a holder bound for one status from being reused for another. Statuses 1 to 6 map
        // to the type with the same number, and anything else, for example 0, yields -1.
        int orderStatus = orders.get(position).getOrderStatus();
        switch (orderStatus) {
            case 1:
                return TYPE_BID;
            case 2:
                return TYPE_FINISH;
            case 3:
                return TYPE_SERVER;
            case 4:
                return TYPE_EVAL;
            case 5:
                return TYPE_CLOSE;
            case 6:
                return TYPE_UNKNOWN;
            default:
                return -1;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Continues only when ClickUtils.isFastClick() returns true.
        if(ClickUtils.isFastClick()) {
            // recyclerView is set in onAttachedToRecyclerView, which must have run before a click
            // arrives.
            int position = recyclerView.getChildAdapterPosition(v);
            if(listener != null) {
                listener.accept(position, v);
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Each branch inflates the layout for its type and makes this adapter the row's click
        // listener. TYPE_UNKNOWN and the -1 from unmapped statuses fall to the last branch and
        // reuse item_order_finish, the same layout as TYPE_FINISH.
        if(viewType == TYPE_BID) {
            view = inflater.inflate(R.layout.item_order_bid,parent,false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        }else if(viewType == TYPE_FINISH) {
            view = inflater.inflate(R.layout.item_order_finish,parent,false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        }else if(viewType == TYPE_SERVER) {
            view = inflater.inflate(R.layout.item_order_server,parent,false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        }else if(viewType == TYPE_EVAL) {
            view = inflater.inflate(R.layout.item_order_eval,parent,false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        }else if(viewType == TYPE_CLOSE) {
            view = inflater.inflate(R.layout.item_order_close,parent,false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        }else {
            view = inflater.inflate(R.layout.item_order_finish,parent,false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        }
    }



    private void deleteOrder(OrderInfo orderInfo) {
        // The delete request is sent only after the user confirms; no cancel action is given.
        DialogHelper.showConfirmDialog((Activity) context,
                context.getString(R.string.are_you_sure_you_want_to_delete_this_order),
                context.getString(R.string.confirm),
                context.getString(R.string.cancel),
                ()->{
                    // The account comes from currentUser, read at construction, while the session
                    // id is read from PrefsStore when the user confirms.
                    ApiRequests.deleteOrder(currentUser.getUserAccount(),
                            PrefsStore.getUser().getSid(),
                            orderInfo.getOrderNo())
                            .subscribe(result->{
                                // The message from every reply is shown first.
                                ToastUtils.showToast(result.getMsg());
                                // On 200 the fragment goes back to page 1 and reloads. On 502 or
                                // 301 a login-required dialog shows the message and the code. Any
                                // other code ends after the toast.
                                if(result.getCode() == 200){
                                    fragment.pageIndex = 1;
                                    fragment.loadOrders();
                                }else if(result.getCode() == 502 || result.getCode() == 301){
                                    DialogHelper.showLoginRequiredDialog((Activity) context,
                                            result.getMsg(),
                                            context.getString(R.string.confirm),result.getCode());
                                }
                            });
                },null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
          OrderInfo order = orders.get(position);
          // These ids are looked up in whichever layout type was inflated, so every layout is
          // expected to contain them.
          holder.getView(R.id.rl_server).setVisibility(View.VISIBLE);

          TextView title =  holder.getView(R.id.title);
          TextView nickname =  holder.getView(R.id.nickname);
          CircleImageView avatar =  holder.getView(R.id.avatar);
          CircleImageView icon =  holder.getView(R.id.icon);
          TextView content =  holder.getView(R.id.content);
          TextView date =  holder.getView(R.id.date);
          TextView price =  holder.getView(R.id.price);
          TextView btn =  holder.getView(R.id.btn);
          TextView state =  holder.getView(R.id.state);
          TextView stateBlack = holder.getView(R.id.state_black);
          stateBlack.setText(context.getString(R.string.the_order_amount));
          nickname.setText(order.getServiceName());
          title.setText(order.getNickName());
          ImageLoader.load(context,order.getImageUrl(),icon);
          // getServiceIcon() must be non-null, since trim() is called on it.
          ImageLoader.load(context,order.getServiceIcon().trim(),avatar);
          // Service ids 1 and 2 show the service title, and all other ids show the order demand.
          if(order.getServiceId() == 1 || order.getServiceId() == 2) {
              content.setText(order.getServiceTitle());
          }else {
              content.setText(order.getOrderDemand());
          }
          date.setText(TimeUtils.formatTime(order.getOperationTime()));
          price.setText(ValidateUtils.formatPrice(order.getPrice()));
          // From here on, only the status-specific parts are set. A status outside 1 to 5, such as
          // 6, keeps the layout's own text for btn and state.
          if(order.getOrderStatus() == 1) {
              btn.setText(context.getString(R.string.look_details2));
          }

          if(order.getOrderStatus() == 2) {
              state.setText(context.getString(R.string.no_bid));
          }

          if(order.getOrderStatus() == 3) {
              // For status 3, the finish view is shown only when the service id is neither 1 nor
              // 2; for example, serviceId 4 makes tv_finish visible.
              if(!(order.getServiceId() == 1 || order.getServiceId() == 2)) {
                  holder.getView(R.id.tv_finish).setVisibility(View.VISIBLE);
              }
          }

          if(order.getOrderStatus() == 4) {
              btn.setText(context.getString(R.string.look_details2));
          }

          if(order.getOrderStatus() == 5) {
              state.setText(context.getString(R.string.closed));
              btn.setText(context.getString(R.string.delete));
              // Only closed orders get a button listener. It is rebound on each bind so it
              // captures the order now at this position.
              btn.setOnClickListener(v -> deleteOrder(order));
          }
    }



    public void setOnItemClickListener(ViewCallback listener) {
        this.listener = listener;
    }
}
