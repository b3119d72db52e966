/*
 * Lists orders whose rows offer two actions: btn opens the payment screen with the order's details
 * as Intent extras, and btn2 cancels the order on the server after a confirmation dialog. Both
 * actions pass the fast-click gate and a network check first. A successful cancel resets the
 * owning OrderPayFragment to page 1 and reloads it, so the list is rebuilt from the server rather
 * than by removing the row here. The list is kept by reference, and a tapped row's position goes
 * to the ViewCallback.
 */
package com.zalravan.mft.app.mine.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.fragment.OrderPayFragment;
import com.zalravan.mft.app.pay.PaymentActivity;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseViewHolder;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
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
import io.reactivex.functions.Consumer;

public class OrderPayAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private Context context;
    private List<OrderInfo> orders;
    private ViewCallback itemClickListener;
    /**
     * User read once at construction and used for the account. The session id is read from
     * PrefsStore again for each request.
     */
    private User user;

    /**
     * Kept so that a successful cancel can reset its page and call loadOrders.
     */
    private OrderPayFragment fragment;

    /**
     * The list is kept by reference, not copied; null starts an empty list.
     */
    public OrderPayAdapter(OrderPayFragment mActivity, List<OrderInfo> data) {
        context = mActivity.getContext();
        this.fragment=mActivity;
        inflater = LayoutInflater.from(context);
        user = PrefsStore.getUser();
        if (data != null) {
            this.orders = data;
        } else {
            this.orders = new ArrayList<>();
        }
    }

    /**
     * Null or empty pages are ignored, so no refresh runs.
     */
    public void appendItems(List<OrderInfo> data) {
        if (data != null && data.size() != 0) {
            orders.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Clearing first means that passing the backing list itself would leave it empty.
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
        // onClick needs this reference to map a tapped view to a position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        // Row taps pass only when ClickUtils.isFastClick() returns true.
        if (ClickUtils.isFastClick()) {
            // May give NO_POSITION (-1) for a view that is not laid out; that value is passed on
            // as is.
            int position = recyclerView.getChildAdapterPosition(view);
            if (itemClickListener != null)
                itemClickListener.accept(position, view);//CALL BACK
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_pay, parent, false);
        // One listener serves every row, and positions are resolved at click time.
        view.setOnClickListener(this);//injecting the click listener
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {


        final OrderInfo item = orders.get(position);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView content = (TextView) holder.getView(R.id.content);
        TextView date = (TextView) holder.getView(R.id.date);
        TextView price = (TextView) holder.getView(R.id.price);
        TextView btn2 = (TextView) holder.getView(R.id.btn2);

        CircleImageView icon = (CircleImageView) holder.getView(R.id.icon);

        TextView btn = (TextView) holder.getView(R.id.btn);


        title.setText(item.getServiceName());
        date.setText(TimeUtils.formatTime(item.getOperationTime()));
        price.setText(ValidateUtils.formatPrice(item.getPrice()));

        ImageLoader.load(context, item.getServiceIcon().trim(), icon);

        // Service ids 1 and 2 show the service title, and other ids show the demand text.
        if (item.getServiceId() == 1 || item.getServiceId() == 2) {
            content.setText(item.getServiceTitle());
        } else {
            content.setText(item.getOrderDemand());
        }

        // The fast-click gate and network check for this button are inside openPayment, not in the
        // lambda.
        btn.setOnClickListener(v -> openPayment(item));

        // The fast-click gate comes before the network check, so a blocked tap shows no toast at
        // all.
        btn2.setOnClickListener(v -> {

            if (!ClickUtils.isFastClick()) {
                return;
            }

            if (NetworkUtils.isNetworkAvailable(context)) {
                cancelOrder(item);


            } else {

                ToastUtils.showToast(R.string.net_work_err);
            }
        });
    }

    /**
     * Nothing is sent unless the user confirms the dialog. The cast needs the fragment's context
     * to be an Activity.
     */
    private void cancelOrder(OrderInfo order) {
        DialogHelper.showConfirmDialog((Activity) context, "您确定要取消该订单吗？",
                "确定", "取消", new DialogHelper.MyCallback() {
                    @Override
                    public void onCallback() {
                        // The first Consumer handles a server reply. The second one handles a
                        // request error and shows the network error toast.
                        ApiRequests.cancelOrder(user.getUserAccount(), PrefsStore.getUser().getSid(), order.getOrderNo()).subscribe(new Consumer<ApiResult>() {
                            @Override
                            public void accept(ApiResult result) {

                                // The server message is shown for every reply, whether it
                                // succeeded or not.
                                ToastUtils.showToast(result.getMsg());
                                if (result.getCode() == 200) {

                                    // Setting page to 1 before loadOrders makes the fragment
                                    // reload from the first page.
                                    fragment.page=1;
                                    fragment.loadOrders();

                                } else if (result.getCode() == 502 || result.getCode() == 301) {
                                    // Codes 502 and 301 open the login-required dialog. Other
                                    // failure codes show only the toast.
                                    DialogHelper.showLoginRequiredDialog((Activity) context, result.getMsg(), "确定", result.getCode());

                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                ToastUtils.showToast(R.string.net_work_err);
                            }
                        });

                    }
                }, null);
    }

    /**
     * Gathers the order's fields into Intent extras under fixed keys; renaming a key changes what
     * the receiving activity finds under it.
     */
    private void openPayment(OrderInfo item) {

        if (!ClickUtils.isFastClick()) {
            return;
        }

        // When offline, the payment screen is not opened and only the network error toast is
        // shown.
        if (NetworkUtils.isNetworkAvailable(context)) {

            Intent intent = new Intent(context, PaymentActivity.class);
            intent.putExtra("orderCode", item.getOrderNo());
            intent.putExtra("title", item.getServiceName());
            intent.putExtra("serIcon", item.getServiceIcon());
            // Service ids 1 and 2 always send type 0. Other ids send getOrderType(); for example,
            // id 4 with order type 3 sends 3.
            if (item.getServiceId() == 1 || item.getServiceId() == 2) {
                intent.putExtra("type", 0);
            } else {
                intent.putExtra("type", item.getOrderType());
            }

            intent.putExtra("realType", item.getRealType());
            intent.putExtra("lawyerAccount", item.getLawyer());
            intent.putExtra("lawyerName", item.getNickName());
            intent.putExtra("lawyerIcon", item.getImageUrl());
            // The price and service id are sent as strings by joining them with "", so id 7
            // becomes "7" and must be read back as a String extra.
            intent.putExtra("strPrice", "" + item.getPrice());
            intent.putExtra("serveId", "" + item.getServiceId());
            intent.putExtra("address", item.getAreacode());
            intent.putExtra("phone", item.getUserPhone());
            intent.putExtra("xuqiu", item.getOrderDemand());

            context.startActivity(intent);
        } else {

            ToastUtils.showToast(R.string.net_work_err);
        }
    }


    /**
     * Null disables row callbacks, because onClick checks for it.
     */
    public void setItemClickListener(ViewCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
