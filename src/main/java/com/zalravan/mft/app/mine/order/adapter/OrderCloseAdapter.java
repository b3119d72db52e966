/*
 * Shows closed and refund-stage orders in a RecyclerView and sends each row's button either to a
 * closed-order detail screen or to a server refund lookup. The owning OrderCloseFragment supplies
 * the context and the first list. appendItems and replaceItems then change that same list and
 * refresh the view. onCreateViewHolder makes each whole row tappable through onClick, which works
 * out the row's position once the adapter is attached, while onBindViewHolder fills the fields and
 * wires the button by refund status. Server replies arrive in RxJava Consumers, which start
 * activities, show toasts, or make the fragment reload from page one.
 */
package com.zalravan.mft.app.mine.order.adapter;

import android.annotation.SuppressLint;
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
import com.zalravan.mft.app.mine.order.RefundActivity;
import com.zalravan.mft.app.mine.order.bean.RefundInfo;
import com.zalravan.mft.app.mine.order.detail.OrderDetailCloseActivity;
import com.zalravan.mft.app.mine.order.fragment.OrderCloseFragment;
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

public class OrderCloseAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private Context context;
    private List<OrderInfo> orders;
    private ViewCallback itemClickListener;
    /**
     * Copy of the stored user taken at construction. Requests use its account, but they read the
     * session id from PrefsStore again at call time.
     */
    private User user;
    /**
     * Kept so that after a successful server change its page can be reset to 1 and loadOrders
     * called.
     */
    private OrderCloseFragment fragment;
    /**
     * The given list is kept by reference, not copied, so later appends and replacements also
     * change the caller's list. A null list starts empty.
     */
    public OrderCloseAdapter(OrderCloseFragment orderCloseFragment, List<OrderInfo> data) {
        context=orderCloseFragment.getContext();
        this.fragment=orderCloseFragment;
        inflater=LayoutInflater.from(context);
        user= PrefsStore.getUser();
        if (data != null) {
            this.orders = data;
        } else {
            this.orders = new ArrayList<>();
        }
    }


    /**
     * Null or empty pages are ignored, so nothing is refreshed when a page load returns no orders.
     */
    public void appendItems(List<OrderInfo> data) {
        if (data != null && data.size() != 0) {
            orders.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * The list is cleared before adding, so passing the adapter's own backing list here would
     * leave it empty.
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
        // onClick needs this reference to turn a tapped row view back into an adapter position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View view) {
        // A row reacts only when ClickUtils.isFastClick() returns true, the same gate the row
        // buttons use.
        if (ClickUtils.isFastClick()) {
            // RecyclerView gives NO_POSITION (-1) for a view it has not laid out, and that value
            // is passed to the callback unchanged.
            int position = recyclerView.getChildAdapterPosition(view);
            if (itemClickListener != null)
                itemClickListener.accept(position, view);//CALL BACK
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_close, parent, false);
        // One adapter-wide listener serves every row, so the position is looked up at click time
        // instead of being captured when the row is bound.
        view.setOnClickListener(this);//injecting the click listener
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        final OrderInfo item = orders.get(position);

        TextView title = (TextView) holder.getView(R.id.title);
        TextView tvState = (TextView) holder.getView(R.id.state);
        TextView content = (TextView) holder.getView(R.id.content);
        TextView date = (TextView) holder.getView(R.id.date);
        TextView price = (TextView) holder.getView(R.id.price);
        TextView btn = (TextView) holder.getView(R.id.btn);
        CircleImageView icon = (CircleImageView) holder.getView(R.id.icon);
        TextView stateBlack = (TextView) holder.getView(R.id.state_black);

        if (item.getPayTime() == null) {
            stateBlack.setText("待付款：");
        }

        title.setText(item.getServiceName());

        // Status 0 is a plain closed order; 1, 2 and 3 are refund stages. Any other value leaves
        // the state and button text as they were.
        switch (item.getRefundStatus()) {

            case 0:
                tvState.setText("已关闭");
                btn.setText("查看详情");

                break;
            case 1:
                tvState.setText("退款审核中");
                btn.setText("退款详情");
                break;

            case 2:
                tvState.setText("已退款");
                btn.setText("退款详情");
                break;

            case 3:
                tvState.setText("退款审核未通过");
                btn.setText("退款详情");
                break;

        }

        // Service ids 1 and 2 show the service title, and every other id shows the order's demand
        // text; for example, id 5 displays getOrderDemand().
        if (item.getServiceId() == 1 || item.getServiceId() == 2) {
            content.setText(item.getServiceTitle());
        } else {
            content.setText(item.getOrderDemand());
        }

        
        date.setText(TimeUtils.formatTime(item.getOperationTime()));
        price.setText(ValidateUtils.formatPrice(item.getPrice()));

        ImageLoader.load(context, item.getServiceIcon().trim(), icon);

        // Only status 0 opens the local detail screen with the order itself. Every other status,
        // including values outside 0 to 3, asks the server for refund details first.
        if (item.getRefundStatus() == 0) {
            btn.setOnClickListener(view -> {

                if (!ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, OrderDetailCloseActivity.class);
                intent.putExtra("info", item);
                context.startActivity(intent);
            });

        } else {
            btn.setOnClickListener(view -> {

                if (!ClickUtils.isFastClick()) {
                    return;
                }


                // The network check runs before any request. A tap while offline only shows the
                // network error toast.
                if (NetworkUtils.isNetworkAvailable(context)) {

                    requestRefundDetail(item);


                } else {

                    ToastUtils.showToast(R.string.net_work_err);
                }

            });
        }

    }

    /**
     * The Disposable returned by subscribe is not kept, and the annotation silences the lint
     * warning about that.
     */
    @SuppressLint("CheckResult")
    private void requestRefundDetail(OrderInfo order) {


        // Sends the account, session id and order number. The first Consumer handles a reply, and
        // the lambda after it handles an error with the same failure toast.
        ApiRequests.getRefundInfo(user.getUserAccount(), PrefsStore.getUser().getSid(), order.getOrderNo()).subscribe(new Consumer<RefundInfo>() {
            @Override
            public void accept(RefundInfo response) {
                // Only code 200 opens RefundActivity, passing the response's data object under
                // "info". Any other code only shows a toast.
                if (response.getCode() == 200) {
                    RefundInfo.DataBean info = response.getData();

                    Intent intent = new Intent(context, RefundActivity.class);
                    intent.putExtra("info", info);
                    context.startActivity(intent);

                } else {
                    ToastUtils.showToast("获取退款详情失败");
                }

            }
        }, throwable -> ToastUtils.showToast("获取退款详情失败"));
    }


    /**
     * Asks for confirmation before calling deleteOrder; nothing is sent if the user cancels the
     * dialog.
     */
    private void showCancelDialog(OrderInfo order) {
        // The cast needs the fragment's context to be an Activity.
        DialogHelper.showConfirmDialog((Activity) context, "您确定要删除该订单吗？",
                "确定", "取消", new DialogHelper.MyCallback() {
                    @Override
                    public void onCallback() {
                        ApiRequests.deleteOrder(user.getUserAccount(), PrefsStore.getUser().getSid(), order.getOrderNo()).subscribe(new Consumer<ApiResult>() {
                            @Override
                            public void accept(ApiResult result) {

                                // The server message is shown as a toast for every reply, whether
                                // it succeeded or not.
                                ToastUtils.showToast(result.getMsg());
                                if (result.getCode() == 200) {
                                    // Setting page to 1 before loadOrders makes the fragment
                                    // reload from the first page, so the list is rebuilt from the
                                    // server.
                                    fragment.page=1;
                                    fragment.loadOrders();

                                } else if (result.getCode() == 502 || result.getCode() == 301) {
                                    // Codes 502 and 301 open the login-required dialog with the
                                    // server message. Other failure codes show only the toast.
                                    DialogHelper.showLoginRequiredDialog((Activity) context, result.getMsg(), "确定", result.getCode());
                                }

                            }
                        });

                    }
                }, null);
    }

    /**
     * Passing null turns off row callbacks, because onClick checks for null before calling.
     */
    public void setItemClickListener(ViewCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
