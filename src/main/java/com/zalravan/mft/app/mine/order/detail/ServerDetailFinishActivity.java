/*
 * Shows the detail screen for a finished service order, combining an OrderInfo from the launching
 * Intent with a server request for times, score, comment and comment labels. initData reads the
 * extra and the stored user, gives the label list a three-column grid, builds the step indicator
 * and starts the request. loadData wires the expand toggle and the voucher click, and onRetry
 * fills the fields taken directly from orderInfo. orderInfo must be set before the step view, the
 * request or onRetry use it. serviceSign travels from the request callback to the voucher click.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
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
import com.zalravan.mft.widget.RatingBar;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServerDetailFinishActivity extends BaseActivity {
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
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.server_comment)
    TextView serverComment;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.recycler_labels)
    RecyclerView mRecyclerLabels;

    /**
     * Starts false, and each tap on btn flips it.
     */
    boolean expanded = false;
    private OrderInfo orderInfo;
    private User user;

    /**
     * Stays null until a successful detail response sets it. The voucher click sends whatever
     * value it holds at that moment.
     */
    private String serviceSign;

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        // Code 200 fills the times, the score, the comment text and the labels. 502 or 301 opens
        // the login-required dialog with that code, and any other code shows the server's message.
        // A thrown error shows a fixed toast and leaves those fields as they were.
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), orderInfo.getOrderNo())
                .subscribe(apiResult -> {
                    if (apiResult.getCode() == 200) {
                        OrderDetailInfo orderDetailInfo = apiResult.getData();
                        serviceSign = orderDetailInfo.getServiceSign();
                        serverOrderTime.setText(orderDetailInfo.getServiceTime());
                        // Click handling on the bar is turned off before the server's score is
                        // set, because the bar only displays the stored rating.
                        ratingBar.setClickable(false);
                        ratingBar.setStar(orderDetailInfo.getScores());
                        tvComments.setText(orderDetailInfo.getContent());
                        payOrderTime.setText(orderDetailInfo.getPayTime());
                        commentTime.setText(orderDetailInfo.getFinishTime());
                        showLabels(orderDetailInfo);
                    } else if (apiResult.getCode() == 502 || apiResult.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(getActivity(), apiResult.getMsg(), getString(R.string.confirm), apiResult.getCode());
                    } else {
                        showToastDefault(apiResult.getMsg());
                    }
                }, throwable -> {
                    showToastDefault("获取订单详情失败");
                });
    }

    private void setupStepView() {
        List<StepItem> stepItemList = new ArrayList<>();
        // Type 1 orders lack the bidding step and get three steps; all other types get four. Every
        // step here carries 1 and an "ok" icon, the last step included.
        if (orderInfo.getOrderType() == 1) {
            //没有待定标
            StepItem step1 = new StepItem("待服务", 1, R.mipmap.ic_step_one_ok);
            StepItem step2 = new StepItem("待评价", 1, R.mipmap.ic_step_two_ok);
            StepItem step3 = new StepItem("已完成", 1, R.mipmap.ic_step_three_ok);

            stepItemList.add(step1);
            stepItemList.add(step2);
            stepItemList.add(step3);
        } else {
            StepItem step1 = new StepItem("待定标", 1, R.mipmap.ic_step_one_ok);
            StepItem step2 = new StepItem("待服务", 1, R.mipmap.ic_step_two_ok);
            StepItem step3 = new StepItem("待评价", 1, R.mipmap.ic_step_three_ok);
            StepItem step4 = new StepItem("已完成", 1, R.mipmap.ic_step_four_ok);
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
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        user = PrefsStore.getUser();
        // The layout manager is set once here, so showLabels only has to attach an adapter. The
        // span of 3 puts three tags in each row.
        mRecyclerLabels.setLayoutManager(new GridLayoutManager(this, 3));
        setupStepView();


        loadOrderDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_detail_finish;
    }

    @Override
    protected void loadData() {

        // The first tap lifts the height limit to the screen's pixel height and shows the collapse
        // label. The next tap restores the 4-line limit used by setupExpandable in onRetry.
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


        voucherRl.setOnClickListener(v -> {
            // The proof screen opens only when ClickUtils.isClickAllowed returns true. serviceSign
            // goes along as the "image" extra.
            if (ClickUtils.isClickAllowed()) {
                Intent intent = new Intent(this, ProofActivity.class);
                intent.putExtra("image", serviceSign);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRetry() {
        // Service ids 1 and 2 hide the demand block, the area and phone text, the voucher row and
        // its divider; every other id shows them.
        if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
            llDemand.setVisibility(View.GONE);
            userMsg.setVisibility(View.GONE);
            voucherRl.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            llDemand.setVisibility(View.VISIBLE);
            userMsg.setVisibility(View.VISIBLE);
            voucherRl.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        orderNo.setText(String.format("订单编号：%s", orderInfo.getOrderNo()));
        ImageLoader.loadImage(this, orderInfo.getServiceIcon(), icon);
        name.setText(orderInfo.getServiceName());
        serverContent.setText(orderInfo.getServiceTitle());
        serverNeeds.setText(orderInfo.getOrderDemand());
        // The 4 here must match the collapsed line count in the btn toggle.
        ValidateUtils.setupExpandable(serverNeeds, btn, 4, getString(R.string.expand));
        priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        ImageLoader.loadImage(this, orderInfo.getImageUrl(), userIcon);
        userName.setText(orderInfo.getNickName());
        // Area and phone share one text view, on two lines.
        userMsg.setText(String.format("地区：%s    \n手机：%s", orderInfo.getAreacode(), orderInfo.getUserPhone()));
    }

    //评论标签
    private void showLabels(OrderDetailInfo orderDetailInfo) {
        // Labels arrive as one comma-separated string, and a null or empty string leaves the list
        // untouched with its layout visibility. Otherwise the string is split into tags: "a,b,c"
        // gives three tags. Java's split drops trailing empty pieces, so "a,b," gives two, while
        // "a,,b" keeps an empty middle tag.
        String labels = orderDetailInfo.getLabels();
        ArrayList<String> tagList = new ArrayList<>();
        if (!TextUtils.isEmpty(labels)) {
            String[] split = labels.split(",");
            tagList.addAll(Arrays.asList(split));

            if (tagList.size() > 0) {
                mRecyclerLabels.setVisibility(View.VISIBLE);
                // A fresh adapter is built from the tag list on each successful response.
                OrderDetailLabelAdapter adapter = new OrderDetailLabelAdapter(this, tagList);
                mRecyclerLabels.setAdapter(adapter);
            } else {
                mRecyclerLabels.setVisibility(View.GONE);
            }
        }
    }

}
