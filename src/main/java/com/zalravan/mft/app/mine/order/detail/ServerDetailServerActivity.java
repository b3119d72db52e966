/*
 * Shows one order to the account in PrefsStore, using the OrderInfo passed in the "info" intent
 * extra, and lets that account finish or reject the order. initData reads the order and user, sets
 * which action bars are visible from the order type and service id, builds the step indicator and
 * requests the order detail; the response fills the pay time on screen and writes a time back into
 * orderInfo. loadData wires the buttons, and onRetry copies orderInfo fields into the views.
 * orderInfo is shared state: the finish buttons pass that same object on to ServiceFinishActivity,
 * so what it carries depends on whether the detail request has already returned.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.ServiceFinishActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.OrderDetailInfo;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.util.ArrayList;
import java.util.List;

public class ServerDetailServerActivity extends BaseActivity {
    @BindView(R.id.step_view)
    StepView stepView;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.user_icon)
    CircleImageView userIcon;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_msg)
    TextView userMsg;
    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.server_content)
    TextView serverContent;
    @BindView(R.id.server_needs)
    TextView serverNeeds;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.price_old)
    TextView priceOld;
    @BindView(R.id.pay_order_time)
    TextView payOrderTime;
    @BindView(R.id.finish_server_btn)
    TextView finishServerBtn;
    @BindView(R.id.close_order)
    TextView closeOrder;
    @BindView(R.id.okbtn)
    TextView okbtn;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.finish_server_ll)
    LinearLayout finishServerLl;
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;
    @BindView(R.id.line)
    View line;

    /**
     * Shared by the toggle listener on btn to remember whether serverNeeds is currently expanded;
     * it starts collapsed.
     */
    boolean expanded = false;

    /**
     * Every method below dereferences this, so the activity needs the "info" extra to be present.
     */
    private OrderInfo orderInfo;
    /**
     * Read once in initData; the requests still fetch the session id again from
     * PrefsStore.getUser() instead of from this copy.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_detail_server;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "我的服务", false, null);
        Intent intent = getIntent();
        orderInfo = (OrderInfo) intent.getSerializableExtra("info");
        user = PrefsStore.getUser();
        // Must run after orderInfo is read, because the choice depends on its order type and
        // service id.
        updateButtonVisibility();
        setupStepView();
        //获取订单详情
        loadOrderDetail();
    }

    // 根据订单类型设置按钮的可见性
    private void updateButtonVisibility() {
        // Type 1 with service id 1 or 2 hides both bars; other type 1 orders show only the bottom
        // bar; type 2 shows only the finish row; any other type leaves both bars as the layout set
        // them.
        switch (orderInfo.getOrderType()) {
            case 1:
                if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
                    bottomBar.setVisibility(View.GONE);
                    finishServerLl.setVisibility(View.GONE);
                } else {
                    bottomBar.setVisibility(View.VISIBLE);
                    finishServerLl.setVisibility(View.GONE);
                }
                break;
            case 2:
                bottomBar.setVisibility(View.GONE);
                finishServerLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    // 设置步骤视图
    private void setupStepView() {
        List<StepItem> steps = new ArrayList<>();
        // Type 1 gets three steps and any other type gets four; each step is paired either with 1
        // and an _ok icon or with -1 and a _not icon, so type 1 marks one step and the others mark
        // two.
        if (orderInfo.getOrderType() == 1) {
            StepItem step1 = new StepItem("待服务", 1, R.mipmap.ic_step_one_ok);
            StepItem step2 = new StepItem("待评价", -1, R.mipmap.ic_step_two_not);
            StepItem step3 = new StepItem("已完成", -1, R.mipmap.ic_step_three_not);
            steps.add(step1);
            steps.add(step2);
            steps.add(step3);
        } else {
            StepItem step1 = new StepItem("待定标", 1, R.mipmap.ic_step_one_ok);
            StepItem step2 = new StepItem("待服务", 1, R.mipmap.ic_step_two_ok);
            StepItem step3 = new StepItem("待评价", -1, R.mipmap.ic_step_three_not);
            StepItem step4 = new StepItem("已完成", -1, R.mipmap.ic_step_four_not);
            steps.add(step1);
            steps.add(step2);
            steps.add(step3);
            steps.add(step4);
        }
        stepView.setSteps(steps);
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(),
                user.getUserType(), orderInfo.getOrderNo())
                .subscribe(result -> {
                    // Only code 200 fills the screen; 502 and 301 open the login dialog with that
                    // code, and any other code shows the server message as a toast.
                    if (result.getCode() == 200) {
                        OrderDetailInfo orderDetailInfo = result.getData();
                        payOrderTime.setText(orderDetailInfo.getPayTime());
                        // The bid time wins over the pay time for orderInfo, while the screen
                        // always shows the pay time; for example with a bid time present,
                        // payOrderTime shows the pay time but ServiceFinishActivity later receives
                        // the bid time in orderInfo.
                        if (orderDetailInfo.getBidTime() != null) {
                            orderInfo.setPayTime(orderDetailInfo.getBidTime());
                        } else {
                            orderInfo.setPayTime(orderDetailInfo.getPayTime());
                        }
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                }, error -> showToast("获取订单详情失败"));
    }

    @Override
    protected void loadData() {
        //完成服务
        finishServerBtn.setOnClickListener(v -> {
                    // The fast-click check keeps a double tap from opening ServiceFinishActivity
                    // twice.
                    if (ClickUtils.isNotFastClick()) {
                        Intent intent = new Intent(this, ServiceFinishActivity.class);
                        intent.putExtra("info", orderInfo);
                        startActivity(intent);
                    }
                }
        );
        //拒绝订单
        closeOrder.setOnClickListener(v -> cancelOrder());
        // Does the same as finishServerBtn: both open ServiceFinishActivity with the current
        // orderInfo under "info".
        okbtn.setOnClickListener(v -> {
            if (ClickUtils.isNotFastClick()) {
                Intent intent = new Intent(this, ServiceFinishActivity.class);
                intent.putExtra("info", orderInfo);
                startActivity(intent);
            }
        });
        btn.setOnClickListener(v -> {
            // Expanding lifts the height limit to the screen height; collapsing goes back to 4
            // lines, the same limit given to setupCollapsible in onRetry.
            if (!expanded) {
                serverNeeds.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                btn.setText(getString(R.string.collapse));
                expanded = true;
            } else {
                serverNeeds.setMaxLines(4);
                btn.setText(getString(R.string.expand));
                expanded = false;
            }
        });
    }

    @Override
    protected void onRetry() {
        // Uses the same service ids 1 and 2 as updateButtonVisibility; for them the demand block,
        // the contact text and the divider are hidden.
        if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
            llDemand.setVisibility(View.GONE);
            userMsg.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            llDemand.setVisibility(View.VISIBLE);
            userMsg.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        orderNo.setText(String.format("订单编号：%s", orderInfo.getOrderNo()));
        ImageLoader.load(this, orderInfo.getServiceIcon(), icon);
        name.setText(orderInfo.getServiceName());
        serverContent.setText(orderInfo.getServiceTitle());
        serverNeeds.setText(orderInfo.getOrderDemand());
        // Called after the demand text is set, with the same 4-line limit and expand label that
        // the btn listener uses.
        ValidateUtils.setupCollapsible(serverNeeds, btn, 4, getString(R.string.expand));
        priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        //获取用户头像和昵称及地址
        ImageLoader.load(this, orderInfo.getImageUrl(), userIcon);
        userName.setText(orderInfo.getNickName());
        // The phone number is shown in full here, while ServerDetailUnBidActivity masks its middle
        // digits.
        userMsg.setText(String.format("地区：%s    \n手机：%s", orderInfo.getAreacode(), orderInfo.getUserPhone()));
    }

    // 拒绝订单
    private void cancelOrder() {
        // Checks run in order: fast-click guard, then network, then a confirm dialog; the reject
        // request is sent only after the user confirms.
        if (ClickUtils.isNotFastClick()) {
            if (NetworkUtils.isConnected(this)) {
                DialogHelper.showConfirmDialog(this, "您确定要拒绝该订单吗？", "确定", "取消", () -> {
                    ApiRequests.removeRecord(user.getUserAccount(), PrefsStore.getUser().getSid(), orderInfo.getOrderNo())
                            .subscribe(result -> {
                                // A success shows the server message and closes the screen; codes
                                // other than 200, 502 and 301 produce no message.
                                if (result.getCode() == 200) {
                                    showToast(result.getMsg());
                                    finish();
                                } else if (result.getCode() == 502 || result.getCode() == 301) {
                                    DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                                }
                            }, error -> showToast("拒绝订单失败"));
                }, null);
            } else {
                showToast("网络连接异常");
            }
        }
    }

}
