/*
 * Shows the detail screen for one service order, built from an OrderInfo passed in the launching
 * Intent plus a server request for the rest. initData reads the extras and the stored user, builds
 * the step indicator and starts the detail request. loadData wires the click handlers, and onRetry
 * fills the order fields straight from orderInfo. orderInfo must be set before setupStepView,
 * loadOrderDetail or onRetry run. serviceSign is written by the request callback and read by the
 * voucher click, and fromType decides whether back just closes the screen or reopens
 * MyServerActivity.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.anim.ActivityAnimator;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.MyServerActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.model.OrderDetailInfo;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.util.ArrayList;
import java.util.List;

public class ServerDetailEvalActivity extends BaseActivity {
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
    @BindView(R.id.server_order_time)
    TextView serverOrderTime;
    @BindView(R.id.voucher_rl)
    RelativeLayout voucherRl;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;

    /**
     * True while the demand text is shown at full height. It starts collapsed and each tap on btn
     * flips it.
     */
    boolean expanded = false;
    private OrderInfo orderInfo;
    private User user;
    /**
     * Read from the "id" extra and defaults to 3 when the extra is absent. Only 0 makes back
     * simply close the screen; any other value, the default included, returns through
     * MyServerActivity.
     */
    private int fromType;

    /**
     * Set only by a successful detail response and handed to ProofActivity. Until then it keeps
     * its default of null.
     */
    private String serviceSign;
    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        // Asks for the order's details using the stored user's account, session id and type plus
        // the order number. Code 200 fills the service and pay times; 502 or 301 opens the
        // login-required dialog with that code; any other code shows the server's message. A
        // thrown error shows a fixed toast.
        ApiRequests.getOrderDetail( user.getUserAccount(),PrefsStore.getUser().getSid(),user.getUserType(),orderInfo.getOrderNo())
                .subscribe(apiResult -> {
                    if (apiResult.getCode() == 200){
                        OrderDetailInfo orderDetailInfo = apiResult.getData();
                        serviceSign = orderDetailInfo.getServiceSign();
                        serverOrderTime.setText(orderDetailInfo.getServiceTime());
                        payOrderTime.setText(orderDetailInfo.getPayTime());
                    }else if (apiResult.getCode() == 502 || apiResult.getCode() == 301){
                        DialogHelper.showLoginRequiredDialog(getActivity(),apiResult.getMsg(),getString(R.string.confirm),apiResult.getCode());
                    }else {
                        showToastDefault(apiResult.getMsg());
                    }
                },throwable -> {
                    showToastDefault("获取订单详情失败");
                });
    }

    private void setupStepView(){
        List<StepItem> stepItemList = new ArrayList<>();
        // Type 1 orders have no bidding step, so they get three steps and every other type gets
        // four. In both lists the earlier steps use 1 and an "ok" icon, and only the final step
        // uses -1 and a "not" icon.
        if (orderInfo.getOrderType() == 1){
            //没有待定标

            StepItem step1 = new StepItem("待服务",1, R.mipmap.ic_step_one_ok);
            StepItem step2 = new StepItem("待评价",1, R.mipmap.ic_step_two_ok);
            StepItem step3 = new StepItem("已完成",-1,R.mipmap.ic_step_three_not);
            stepItemList.add(step1);
            stepItemList.add(step2);
            stepItemList.add(step3);

        }else {
            StepItem step1 = new StepItem("待定标",1, R.mipmap.ic_step_one_ok);
            StepItem step2 = new StepItem("待服务",1, R.mipmap.ic_step_two_ok);
            StepItem step3 = new StepItem("待评价",1,R.mipmap.ic_step_three_ok);
            StepItem step4 = new StepItem("已完成",-1,R.mipmap.ic_step_four_not);
            stepItemList.add(step1);
            stepItemList.add(step2);
            stepItemList.add(step3);
            stepItemList.add(step4);

        }
        stepView.setSteps(stepItemList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "我的服务", false, null);
        // The "info" extra must hold an OrderInfo, because the step view, the request and onRetry
        // all dereference orderInfo.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        fromType = getIntent().getIntExtra("id",3);
        Log.e("111", "initView: " + fromType );
        user = PrefsStore.getUser();
        // The steps depend only on the order type, so they can be built before the detail request
        // returns.
        setupStepView();
        loadOrderDetail();
    }

    @Override
    public void onBackPressed() {
        // Uses the same branching as the toolbar back arrow in loadData, so the two must change
        // together. For any value other than 0, MyServerActivity is started with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing instance, and
        // gets index 3; then this screen finishes.
        if (fromType == 0){
            finish();
            ActivityAnimator.slideInFromRight(this);
        }else {
            Intent intent = new Intent(getActivity(),MyServerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index",3);
            startActivity(intent);
            finish();
            ActivityAnimator.slideInFromRight(this);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_detail_eval;
    }

    @Override
    protected void loadData() {

        // The first tap lifts the limit to the full screen height, and the next tap goes back to 4
        // lines, the count also passed to setupExpandable. For example, with expanded false a tap
        // sets the max height to the screen's pixel height, shows the collapse label and sets
        // expanded true.
        btn.setOnClickListener(v -> {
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

        // Repeats the onBackPressed logic for the toolbar back arrow.
        findViewById(R.id.iv_bar_back).setOnClickListener(v -> {
            if (fromType == 0){
                finish();
                ActivityAnimator.slideInFromRight(this);
            }else {
                Intent intent = new Intent(getActivity(),MyServerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("index",3);
                startActivity(intent);
                finish();
                ActivityAnimator.slideInFromRight(this);
            }

        });

        voucherRl.setOnClickListener(v -> {
            // The proof screen opens only when ClickUtils.isClickAllowed returns true.
            if (ClickUtils.isClickAllowed()){
                Intent intent = new Intent(this, ProofActivity.class);
                intent.putExtra("image",serviceSign);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRetry() {
        // Service ids 1 and 2 hide the demand block, the area and phone text, the voucher row and
        // its divider line; every other id shows them.
        if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2){
            llDemand.setVisibility(View.GONE);
            userMsg.setVisibility(View.GONE);
            voucherRl.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else {
            llDemand.setVisibility(View.VISIBLE);
            userMsg.setVisibility(View.VISIBLE);
            voucherRl.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        orderNo.setText(String.format("订单编号：%s",orderInfo.getOrderNo()));
        ImageLoader.loadImage(this,orderInfo.getServiceIcon(),icon);
        name.setText(orderInfo.getServiceName());
        serverContent.setText(orderInfo.getServiceTitle());
        serverNeeds.setText(orderInfo.getOrderDemand());
        // The 4 here must match the collapsed line count in the btn toggle.
        ValidateUtils.setupExpandable(serverNeeds,btn,4,getString(R.string.expand));
        priceOld.setText(String.format("¥%s",ValidateUtils.formatPrice(orderInfo.getPrice())));
        ImageLoader.loadImage(this,orderInfo.getImageUrl(),userIcon);
        userName.setText(orderInfo.getNickName());
        userMsg.setText(String.format("地区：%s    \n手机：%s",orderInfo.getAreacode(),orderInfo.getUserPhone()));
    }
}
