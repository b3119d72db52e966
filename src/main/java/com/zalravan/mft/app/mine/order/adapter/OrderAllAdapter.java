/*
 * Shows a user's orders in a RecyclerView and picks a different row layout for each order status.
 * The status comes from getItemViewType and chooses the layout in onCreateViewHolder.
 * onBindViewHolder fills the fields every layout shares and then adds buttons for the
 * pending-payment status (0) and the closed status (5). Those buttons lead to cancelOrder,
 * goToPayment, showRefundDetail or a close-detail screen. After a successful cancel, the owning
 * OrderAllFragment reloads its list from page 1. A tap on the row itself goes through onClick to
 * the ViewCallback listener.
 */
package com.zalravan.mft.app.mine.order.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.RefundActivity;
import com.zalravan.mft.app.mine.order.bean.RefundInfo;
import com.zalravan.mft.app.mine.order.detail.OrderDetailCloseActivity;
import com.zalravan.mft.app.mine.order.fragment.OrderAllFragment;
import com.zalravan.mft.app.pay.PaymentActivity;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.listener.ViewCallback;
import com.zalravan.mft.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class OrderAllAdapter extends RecyclerView.Adapter<BaseViewHolder> implements View.OnClickListener{
    /**
     * Each view type code equals the order status it stands for, so getItemViewType mostly passes
     * the status through. Status 2 has no constant.
     */
    private static final int TYPE_PAY = 0;
    private static final int TYPE_BID = 1;
    private static final int TYPE_SERVER = 3;
    private static final int TYPE_EVALUATE = 4;
    private static final int TYPE_FINISH = 6;
    private static final int TYPE_CLOSE = 5;
    private LayoutInflater inflater;
    private List<OrderInfo> orders;
    private RecyclerView recyclerView;
    private ViewCallback listener;
    private Context context;
    /**
     * Owning fragment. Its page field and loadOrders are used to reload the list after a
     * successful cancel.
     */
    private OrderAllFragment fragment;
    /**
     * Read once in the constructor. Its account is sent with every request, while the session id
     * is read again from PrefsStore on each call.
     */
    private User user;

    public OrderAllAdapter(OrderAllFragment fragment, List<OrderInfo> orders) {
        // The context comes from the fragment, so the fragment must already be attached. The later
        // (Activity) casts also need this context to be an Activity.
        this.context = fragment.getContext();
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(context);
        user = PrefsStore.getUser();
        if (orders != null) {
            this.orders = orders;
        } else {
            this.orders = new ArrayList<>();
        }
    }

    public void addOrders(List<OrderInfo> orderList) {
        if (orderList == null || orderList.size() == 0) {
            return;
        }
        // Appends, for example the next page of results, and then redraws every row. Null or empty
        // input changes nothing.
        this.orders.addAll(orderList);
        this.notifyDataSetChanged();
    }

    public void replaceOrders(List<OrderInfo> orderList) {
        // Clears before copying, so an empty list leaves the adapter with no rows.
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
    public int getItemViewType(int position) {
        // Any status not listed maps to -1. For example, status 2 returns -1, and
        // onCreateViewHolder's last branch then inflates item_order_close for it.
        int state = orders.get(position).getOrderStatus();
        switch (state) {
            case 0:
                return TYPE_PAY;
            case 1:
                return TYPE_BID;
            case 3:
                return TYPE_SERVER;
            case 4:
                return TYPE_EVALUATE;
            case 5:
                return TYPE_CLOSE;
            case 6:
                return TYPE_FINISH;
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
        if (ClickUtils.isFastClick()) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION for a view no longer
            // bound to an item, and that value reaches the listener as is.
            int position = recyclerView.getChildAdapterPosition(v);
            if (listener != null) {
                listener.accept(position, v);
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one layout per view type, and every row gets this adapter as its click listener
        // for whole-row taps. The buttons inside a row get their own listeners in
        // onBindViewHolder.
        if (viewType == TYPE_PAY){
            View view = inflater.inflate(R.layout.item_order_pay, parent, false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_BID){
            View view = inflater.inflate(R.layout.item_order_bid, parent, false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_SERVER){
            View view = inflater.inflate(R.layout.item_order_server, parent, false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_EVALUATE){
            View view = inflater.inflate(R.layout.item_order_eval, parent, false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        } else if (viewType == TYPE_FINISH){
            View view = inflater.inflate(R.layout.item_order_finish, parent, false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        }else {
            // Covers TYPE_CLOSE and also the -1 type returned for unlisted statuses.
            View view = inflater.inflate(R.layout.item_order_close, parent, false);
            view.setOnClickListener(this);
            return new BaseViewHolder(view);
        }
    }

    private void cancelOrder(OrderInfo order) {
        // The cancel request is sent only from the confirm action of this dialog.
        DialogHelper.showConfirmDialog((Activity) context, "您确定要取消该订单吗？", "确定", "取消", () -> {
            ApiRequests.cancelOrder(user.getUserAccount(), PrefsStore.getUser().getSid(), order.getOrderNo()).subscribe(result -> {
                Log.e("111", "cancelOrder: "+result.toString() );
                ToastUtils.showToast(result.getMsg());
                // On code 200 the fragment's page is reset to 1 before loadOrders, so the list
                // reloads from the start and shows the cancelled state. Codes 502 and 301 ask the
                // user to log in again, using the server's message. Any other code shows only the
                // message toast, and a failed request shows the network error toast.
                if (result.getCode() == 200){
                    fragment.page = 1;
                    fragment.loadOrders();
                }else if (result.getCode() == 502 || result.getCode() == 301){
                    //需重新登录
                    DialogHelper.showLoginRequiredDialog((Activity) context,result.getMsg(),"确定",result.getCode());
                }
            }, throwable -> ToastUtils.showToastRes(R.string.net_work_err));
        },null);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OrderInfo order = orders.get(position);
        TextView title = holder.getView(R.id.title);
        TextView content = holder.getView(R.id.content);
        TextView date = holder.getView(R.id.date);
        TextView price = holder.getView(R.id.price);
        CircleImageView icon = holder.getView(R.id.icon);
        title.setText(order.getServiceName());
        // Services 1 and 2 show the service title as content, and all other services show the
        // order demand. goToPayment uses the same service check to choose the payment type.
        if (order.getServiceId() == 1 || order.getServiceId() == 2){
            content.setText(order.getServiceTitle());
        }else {
            content.setText(order.getOrderDemand());
        }
        date.setText(TimeUtils.formatTime(order.getOperationTime()));
        price.setText(ValidateUtils.formatPrice(order.getPrice()));
        ImageLoader.loadImage(context, order.getServiceIcon().trim(), icon);
        // Only pending-payment (0) and closed (5) rows get button handling here. Other statuses
        // use only the shared fields set above. The listeners are set again on every bind,
        // replacing those left from the recycled holder's earlier order.
        if (order.getOrderStatus() == 0) {
            //待支付：取消订单按钮和去支付按钮
            TextView btn2 = holder.getView(R.id.btn2);
            // Cancel runs only after the click gate and a network check pass. Without a network, a
            // toast is shown and no dialog opens.
            btn2.setOnClickListener(view -> {
                if (ClickUtils.isFastClick()) {
                    if (NetworkUtils.isNetworkAvailable(context)){
                        cancelOrder(order);
                    } else {
                        ToastUtils.showToastRes(R.string.net_work_err);
                    }
                }
            });
            TextView btn = holder.getView(R.id.btn);
            // goToPayment does its own click gate and network check.
            btn.setOnClickListener(view -> goToPayment(order));
        }
        if (order.getOrderStatus() == 5){
            TextView state = holder.getView(R.id.state);
            TextView stateBlack = holder.getView(R.id.state_black);
            // With no pay time, the label is changed to the pending-payment wording. Otherwise the
            // layout's own text stays.
            if (order.getPayTime() == null){
                stateBlack.setText("待付款：");
            }
            TextView btn = holder.getView(R.id.btn);
            // The refund status sets both the state text and what btn does. Status 0 opens
            // OrderDetailCloseActivity with the order and needs no network check. Statuses 1, 2
            // and 3 fetch the refund record through showRefundDetail behind the click gate and a
            // network check. Any other value leaves both the text and the listener unchanged.
            switch (order.getRefundStatus()){
                case 0:
                    state.setText("已关闭");
                    btn.setText("查看详情");
                    btn.setOnClickListener(v -> {
                        Intent intent = new Intent(context, OrderDetailCloseActivity.class);
                        // putExtra with the whole order requires OrderInfo to be Serializable or
                        // Parcelable.
                        intent.putExtra("info", order);
                        context.startActivity(intent);
                    });
                    break;
                case 1:
                    state.setText("退款审核中");
                    btn.setText("退款详情");
                    btn.setOnClickListener(v -> {
                        if (ClickUtils.isFastClick()) {
                            if (NetworkUtils.isNetworkAvailable(context)){
                                showRefundDetail(order);
                            } else {
                                ToastUtils.showToastRes(R.string.net_work_err);
                            }
                        }
                    });
                    break;
                case 2:
                    state.setText("已退款");
                    btn.setText("退款详情");
                    btn.setOnClickListener(v -> {
                        if (ClickUtils.isFastClick()) {
                            if (NetworkUtils.isNetworkAvailable(context)){
                                showRefundDetail(order);
                            } else {
                                ToastUtils.showToastRes(R.string.net_work_err);
                            }
                        }
                    });
                    break;
                case 3:
                    state.setText("退款审核未通过");
                    btn.setText("退款详情");
                    btn.setOnClickListener(v -> {
                        if (ClickUtils.isFastClick()) {
                            if (NetworkUtils.isNetworkAvailable(context)){
                                showRefundDetail(order);
                            } else {
                                ToastUtils.showToastRes(R.string.net_work_err);
                            }
                        }
                    });
                    break;
            }

        }
    }



    private void deleteOrder(OrderInfo order) {
        DialogHelper.showConfirmDialog((Activity) context, "您确定要删除该订单吗？", "确定", "取消", () -> {
            ApiRequests.deleteOrder(user.getUserAccount(), PrefsStore.getUser().getSid(), order.getOrderNo()).subscribe(result -> {
                ToastUtils.showToast(result.getMsg());
                if (result.getCode() == 200){
                    fragment.page = 1;
                    fragment.loadOrders();
                }else if (result.getCode() == 502 || result.getCode() == 301){
                    //需重新登录
                    DialogHelper.showLoginRequiredDialog((Activity) context,result.getMsg(),"确定",result.getCode());
                }
            });
        },null);
    }

    @SuppressLint("CheckResult")
    private void showRefundDetail(OrderInfo order) {
        // RefundActivity opens only on code 200, carrying the returned data. Codes 502 and 301
        // show a fixed "logged in elsewhere" message, and any other code or a failed request shows
        // a generic failure toast.
        ApiRequests.getRefundInfo(user.getUserAccount(), PrefsStore.getUser().getSid(), order.getOrderNo()).subscribe(result -> {
            if(result.getCode() == 200){
                RefundInfo.DataBean data = result.getData();
                Intent intent = new Intent(context, RefundActivity.class);
                // The info extra holds the server's refund data, not the order.
                intent.putExtra("info", data);
                context.startActivity(intent);
            } else if(result.getCode() == 502 || result.getCode() == 301){
                DialogHelper.showLoginRequiredDialog((Activity) context,"您的账号已在其他地方登录，请重新登录", "确定",result.getCode());
            } else {
                ToastUtils.showToast("获取退款详情失败");
            }
        }, throwable -> ToastUtils.showToast("获取退款详情失败"));

    }

    private void goToPayment(OrderInfo order) {
        // The click gate runs first. Without a network, a toast is shown and PaymentActivity does
        // not start.
        if (ClickUtils.isFastClick()) {
            if (NetworkUtils.isNetworkAvailable(context)){
                Intent intent = new Intent(context, PaymentActivity.class);
                intent.putExtra("orderCode", order.getOrderNo());
                intent.putExtra("title", order.getServiceName());
                intent.putExtra("serIcon", order.getServiceIcon());
                // The type is forced to 0 for services 1 and 2 and otherwise comes from the order.
                // For example, service 3 with order type 2 sends 2.
                if (order.getServiceId() == 1 || order.getServiceId() == 2){
                    intent.putExtra("type", 0);
                }else {
                    intent.putExtra("type", order.getOrderType());
                }
                intent.putExtra("realType", order.getRealType());
                intent.putExtra("lawyerAccount", order.getLawyer());
                intent.putExtra("lawyerName", order.getNickName());
                intent.putExtra("lawyerIcon", order.getImageUrl());
                // The price is sent in its string form, while serveId keeps the type returned by
                // getServiceId.
                intent.putExtra("strPrice", order.getPrice()+"");
                intent.putExtra("serveId",order.getServiceId());

                intent.putExtra("address",order.getAreacode());
                intent.putExtra("phone",order.getUserPhone());
                intent.putExtra("xuqiu",order.getOrderDemand());
                context.startActivity(intent);
            } else {
                ToastUtils.showToastRes(R.string.net_work_err);
            }
        }
    }

    /**
     * Receives the position and view of whole-row taps. Taps on a row's own buttons are handled by
     * their own listeners and do not reach it.
     */
    public void setListener(ViewCallback listener) {
        this.listener = listener;
    }
}
