/*
 * Shows one unpaid order and lets the user pay for it or cancel it. initData reads the OrderInfo
 * passed in the launching intent and the stored User, then requests the order's detail and builds
 * the progress steps. onRetry fills the page from the OrderInfo alone, and the detail response
 * later changes only the discount and payable price. loadData wires three click handlers: the
 * demand expand toggle, payment (which hands the order fields to PaymentActivity as extras) and
 * cancellation (which confirms, calls the server and closes the page on code 200). orderType
 * selects the step list and the lawyer section, and serviceId 1 or 2 hides the contact and demand
 * sections and sends type 0 to payment.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.pay.PaymentActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.OrderDetailInfo;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPayActivity extends BaseActivity {

    @BindView(R.id.step_view)
    StepView stepView;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.server_content)
    TextView serverContent;
    @BindView(R.id.lawyer_icon)
    CircleImageView lawyerIcon;
    @BindView(R.id.lawyer_name)
    TextView lawyerName;
    @BindView(R.id.lawyer_type)
    TextView lawyerType;
    @BindView(R.id.server_needs)
    TextView serverNeeds;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.price_old)
    TextView priceOld;
    @BindView(R.id.price_youhui)
    TextView priceYouhui;
    @BindView(R.id.price_real)
    TextView priceReal;
    @BindView(R.id.do_order_time)
    TextView doOrderTime;
    @BindView(R.id.paybtn)
    TextView paybtn;
    @BindView(R.id.lawyer_details)
    LinearLayout lawyerDetails;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.user_login_msg)
    LinearLayout userLoginMsg;
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;
    @BindView(R.id.close_order)
    TextView closeOrder;

    /**
     * Order passed in under the "info" extra and read by the request, payment, step and display
     * code, so it must be set in initData before any of them runs.
     */
    private OrderInfo orderInfo;
    /**
     * Logged-in user captured once in initData; its account and type go into requests, while the
     * sid is read again from PrefsStore at each call.
     */
    private User user;
    /**
     * Server detail for the order, set only when the detail request returns code 200; until then
     * it stays null.
     */
    private OrderDetailInfo orderDetailInfo;
    /**
     * Whether the demand text is shown in full; it starts collapsed and is flipped by the btn
     * click handler in loadData.
     */
    boolean isExpanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_pay;
    }

    /**
     * Asks for confirmation first; the request to cancel this order's number runs only inside the
     * callback handed to the confirm dialog, and a transport error shows the network error toast.
     */
    private void cancelOrder() {
        DialogHelper.showConfirmDialog(OrderDetailPayActivity.this, getString(R.string.Are_you_sure_you_want_to_cancel_the_order), getString(R.string.confirm), getString(R.string.cancel), () -> {
                    ApiRequests.cancelOrder(user.getUserAccount(), PrefsStore.getUser().getSid(), orderInfo.getOrderNo())
                            .subscribe(result -> {
                                // Code 200 shows the server message and closes the page; among
                                // other codes only 502 and 301 get a dialog, and any other code
                                // shows nothing.
                                if (result.getCode() == 200) {
                                    ToastUtils.show((CharSequence) result.getMsg());
                                    finish();
                                } else {
                                    if (result.getCode() == 502 || result.getCode() == 301) {
                                        DialogHelper.showCodeDialog(OrderDetailPayActivity.this, result.getMsg(), getString(R.string.confirm), result.getCode());
                                    }
                                }
                            }, error -> showToastResDefault(R.string.net_work_err));
                },
                null);
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        // Requests the detail with the user's account and type, the current sid and the order
        // number; the result reaches the page through showCoupon, or through a toast or code
        // dialog on failure.
        ApiRequests.getOrderDetail(user.getUserAccount()
                , PrefsStore.getUser().getSid(), user.getUserType(), orderInfo.getOrderNo())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        orderDetailInfo = result.getData();
                        showCoupon(orderDetailInfo);
                    } else {
                        // Codes other than 502 and 301 show the server message as a toast; those
                        // two go to the code dialog instead.
                        if (result.getCode() != 502 && result.getCode() != 301) {
                            showToast(result.getMsg());
                        } else {
                            DialogHelper.showCodeDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                        }
                    }
                }, error -> {
                    // A transport error shows a fixed message in place of the server's.
                    showToast("获取订单详情失败");
                });

    }

    /**
     * Proceeds only when ClickUtils.canClick() returns true and a network connection is reported;
     * without a connection it shows the network error toast.
     */
    private void goToPayment() {
        if (ClickUtils.canClick()) {
            if (NetworkUtils.isConnected(this)) {
                Intent intent = new Intent(this, PaymentActivity.class);
                intent.putExtra("orderCode", orderInfo.getOrderNo());//订单号
                intent.putExtra("title", orderInfo.getServiceName());//服务名称
                intent.putExtra("serIcon", orderInfo.getServiceIcon());
                // Service ids 1 and 2 always pass type 0, the same ids for which onRetry hides the
                // contact and demand sections; other services pass the order type, e.g. serviceId
                // 2 with orderType 1 sends type 0.
                if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
                    intent.putExtra("type", 0);//服务类型
                } else {
                    intent.putExtra("type", orderInfo.getOrderType());//服务类型
                }
                intent.putExtra("realType", orderInfo.getRealType());//服务预约律师类型
                intent.putExtra("lawyerAccount", orderInfo.getLawyer());//律师ID
                intent.putExtra("lawyerName", orderInfo.getNickName());//律师昵称
                intent.putExtra("lawyerIcon", orderInfo.getImageUrl());
                // The list price from orderInfo is passed on, not the pay price from the detail
                // response.
                intent.putExtra("strPrice", ValidateUtils.formatPrice(orderInfo.getPrice()));//价格
                // Appending an empty string sends the service id as a String extra rather than an
                // int.
                intent.putExtra("serveId", orderInfo.getServiceId() + "");//订单服务分类id
                intent.putExtra("address", orderInfo.getAreacode());
                intent.putExtra("phone", orderInfo.getUserPhone());
                intent.putExtra("xuqiu", orderInfo.getOrderDemand());
                startActivity(intent);
            } else {
                showToastResDefault(R.string.net_work_err);
            }
        }
    }

    private void setupStepView() {

        List<StepItem> stepItems = new ArrayList<>();
        // orderType 1 gets four steps; every other type gets five, with an extra bid step second.
        // In both lists only the first item is built with 1 and the ok icon, the rest with -1.
        if (orderInfo.getOrderType() == 1) {//预约服务

            StepItem stepItem1 = new StepItem(getString(R.string.waiting_for_payment), 1, R.mipmap.ic_step_one_ok);
            StepItem stepItem2 = new StepItem(getString(R.string.waiting_for_service), -1, R.mipmap.ic_step_two_not);
            StepItem stepItem3 = new StepItem(getString(R.string.waiting_for_comment), -1, R.mipmap.ic_step_three_not);
            StepItem stepItem4 = new StepItem(getString(R.string.order_complete), -1, R.mipmap.ic_step_four_not);

            stepItems.add(stepItem1);
            stepItems.add(stepItem2);
            stepItems.add(stepItem3);
            stepItems.add(stepItem4);
        } else {//我要竞攻价
            StepItem stepItem1 = new StepItem(getString(R.string.waiting_for_payment), 1, R.mipmap.ic_step_one_ok);
            StepItem stepItem2 = new StepItem(getString(R.string.waiting_for_bid), -1, R.mipmap.ic_step_two_not);
            StepItem stepItem3 = new StepItem(getString(R.string.waiting_for_service), -1, R.mipmap.ic_step_three_not);
            StepItem stepItem4 = new StepItem(getString(R.string.waiting_for_comment), -1, R.mipmap.ic_step_four_not);
            StepItem stepItem5 = new StepItem(getString(R.string.order_complete), -1, R.mipmap.ic_step_five_not);

            stepItems.add(stepItem1);
            stepItems.add(stepItem2);
            stepItems.add(stepItem3);
            stepItems.add(stepItem4);
            stepItems.add(stepItem5);

        }
        stepView.setSteps(stepItems);
    }

    @Override
    protected void initData(Bundle state) {
        // orderInfo and user are assigned before loadOrderDetail and setupStepView because both
        // read them; the intent must carry "info", since a missing extra leaves orderInfo null for
        // those calls.
        ToolbarHelper.setupToolbar(this, getString(R.string.myorder_detail), false, null);
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        user = PrefsStore.getUser();
        loadOrderDetail();
        setupStepView();
    }

    @Override
    protected void loadData() {
        // Expanding lifts the demand text's height cap to the screen height; collapsing returns to
        // the four-line limit that onRetry sets up through setExpandableText.
        btn.setOnClickListener(v -> {
            if (!isExpanded) {
                serverNeeds.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                btn.setText(getString(R.string.collapse));
                isExpanded = true;
            } else {
                serverNeeds.setMaxLines(4);
                btn.setText(getString(R.string.expand));
                isExpanded = false;
            }
        });

        paybtn.setOnClickListener(v -> {
                    goToPayment();
                }
        );

        closeOrder.setOnClickListener(v -> cancelOrder());
    }

    @Override
    protected void onRetry() {
        // Fills the page from orderInfo only; for orderType 1 it shows the lawyer's name, icon and
        // type, and otherwise hides the lawyer section.
        if (orderInfo.getOrderType() == 1) {//预约服务
            lawyerName.setText(orderInfo.getNickName());
            ImageLoader.loadImage(this, orderInfo.getImageUrl(), lawyerIcon);
            // realType values other than 0 and 1 leave the lawyer type label unchanged.
            switch (orderInfo.getRealType()) {
                case 0:
                    lawyerType.setText("执业律师");
                    break;
                case 1:
                    lawyerType.setText("法律顾问");
                    break;
            }
            line.setVisibility(View.VISIBLE);
        } else {//我要竞攻价
            line.setVisibility(View.GONE);
            lawyerDetails.setVisibility(View.GONE);
        }
        // This check runs after the orderType branch, so for service ids 1 and 2 the divider ends
        // up hidden even when orderType 1 made it visible.
        if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
            userLoginMsg.setVisibility(View.GONE);
            llDemand.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            userLoginMsg.setVisibility(View.VISIBLE);
            llDemand.setVisibility(View.VISIBLE);
        }

        orderNo.setText(String.format(getString(R.string.order_no) + "：%s", orderInfo.getOrderNo()));
        ImageLoader.loadImage(this, orderInfo.getServiceIcon(), icon);
        name.setText(orderInfo.getServiceName());
        serverContent.setText(orderInfo.getServiceTitle());
        phone.setText(String.format(getString(R.string.phone) + "：%s", orderInfo.getUserPhone()));
        address.setText(String.format(getString(R.string.address) + "：%s", orderInfo.getAreacode()));
        doOrderTime.setText(orderInfo.getOrderTime());
        serverNeeds.setText(orderInfo.getOrderDemand());
        // Applied after setText, with the same four-line limit that the btn handler in loadData
        // restores when collapsing.
        ValidateUtils.setExpandableText(serverNeeds, btn, 4, getString(R.string.expand));
        priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));

        // The real price starts as getPrice(); showCoupon sets it to the price after the coupon.
        priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
    }

    /**
     * An empty coupon shows as ¥0.00, otherwise the coupon string is shown as sent without
     * formatting; the pay price replaces the real price only when non-empty, so an empty payPrice
     * keeps the list price set in onRetry.
     */
    private void showCoupon(OrderDetailInfo orderDetailInfo) {
        priceYouhui.setText(String.format("¥%s", TextUtils.isEmpty(orderDetailInfo.getCoupon())?"0.00":orderDetailInfo.getCoupon()));
        if (!TextUtils.isEmpty(orderDetailInfo.getPayPrice())) {
            priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(orderDetailInfo.getPayPrice())));
        }
    }

}
