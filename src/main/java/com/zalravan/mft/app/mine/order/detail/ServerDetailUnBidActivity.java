/*
 * Shows an order whose bidding did not succeed, using the OrderInfo passed in the "info" intent
 * extra. initData sets up a two-step indicator, starts the bid list request and the order detail
 * request; the bid response fills a BidAdapter with at most three bids and sets whether the "more"
 * link shows, and the detail response fills only the pay time. loadData wires the expand toggle
 * for the demand text and the "more" link, which opens BidActivity for the same order number.
 * onRetry copies the order fields into the views and masks the middle digits of the phone number.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.BidActivity;
import com.zalravan.mft.app.mine.order.BidAdapter;
import com.zalravan.mft.app.mine.order.bean.BidInfo;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.OrderDetailInfo;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.util.ArrayList;
import java.util.List;

public class ServerDetailUnBidActivity extends BaseActivity {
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
    @BindView(R.id.biddinglist)
    NoScrollListview biddinglist;
    @BindView(R.id.more)
    TextView more;
    private OrderInfo orderInfo;
    private User user;
    /**
     * Holds the full list from the last successful bid response, even when the adapter is given
     * only its first three entries.
     */
    private List<BidInfo.DataBean> bids;
    private BidAdapter bidAdapter;

    /**
     * Read and flipped only by the btn listener; it starts collapsed.
     */
    boolean expanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_detail_un_bid;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "我的服务", false, null);
        user = PrefsStore.getUser();
        Intent intent = getIntent();
        orderInfo = (OrderInfo) intent.getSerializableExtra("info");
        setupStepView();
        // loadBids attaches an empty adapter before its request goes out, so the list has an
        // adapter even if the response never arrives.
        loadBids();
        //获取订单详情
        loadOrderDetail();
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(),
                user.getUserType(), orderInfo.getOrderNo())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        OrderDetailInfo orderDetailInfo = result.getData();
                        // Only the pay time is used here; unlike ServerDetailServerActivity,
                        // orderInfo is not updated from the response.
                        payOrderTime.setText(orderDetailInfo.getPayTime());
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                }, error -> showToast("获取订单详情失败"));
    }

    @SuppressLint("CheckResult")
    private void loadBids() {
        //获取竞价列表
        bidAdapter = new BidAdapter(this, null);
        // The adapter starts with null data and is filled later by showBidList.
        biddinglist.setAdapter(bidAdapter);

        // A failed request is ignored by the error handler, so it leaves the list empty and the
        // "more" link in its layout default state.
        ApiRequests.getBidList(orderInfo.getOrderNo()).subscribe(result -> {
            if (result.getCode() == 200) {
                bids = result.getData();
                showBidList(bids);
            }
        }, error -> {
        });
    }

    private void setupStepView() {
        List<StepItem> steps = new ArrayList<>();

        StepItem step1 = new StepItem("待定标", 1, R.mipmap.ic_step_one_ok);
        // Both steps are paired with 1 and an _ok icon.
        StepItem step2 = new StepItem("未中标", 1, R.mipmap.ic_step_two_ok);
        steps.add(step1);
        steps.add(step2);
        stepView.setSteps(steps);
    }

    private void showBidList(List<BidInfo.DataBean> bids) {
        bidAdapter.setSelection(0, true);
        // Three or more bids show the first three and leave "more" as it was; one or two show all
        // and make "more" visible; none hides it, so with 5 bids the adapter gets subList(0, 3)
        // and the other two stay in bids.
        if (bids.size() >= 3) {
            bidAdapter.setData(bids.subList(0, 3));
        } else {
            bidAdapter.setData(bids);
            if (bids.size() == 0) {
                //没有数据
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {
        btn.setOnClickListener(v -> {
            if (!expanded) {
                serverNeeds.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                btn.setText(getString(R.string.collapse));
                expanded = true;
            } else {
                // Collapsing goes back to the same 4-line limit that onRetry gives
                // setupCollapsible.
                serverNeeds.setMaxLines(4);
                btn.setText(getString(R.string.expand));
                expanded = false;
            }
        });
        more.setOnClickListener(view -> {
            if (ClickUtils.isNotFastClick()) {
                Intent intent = new Intent(getActivity(), BidActivity.class);
                // BidActivity receives "unbid" and "not" both as false, plus this order's number.
                intent.putExtra("unbid", false);
                intent.putExtra("not", false);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRetry() {
        orderNo.setText(String.format("订单编号：%s", orderInfo.getOrderNo()));
        ImageLoader.load(this, orderInfo.getServiceIcon(), icon);
        name.setText(orderInfo.getServiceName());
        serverContent.setText(orderInfo.getServiceTitle());
        serverNeeds.setText(orderInfo.getOrderDemand());
        ValidateUtils.setupCollapsible(serverNeeds, btn, 4, getString(R.string.expand));
        priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        //获取用户头像和昵称及地址
        ImageLoader.load(this, orderInfo.getImageUrl(), userIcon);
        userName.setText(orderInfo.getNickName());
        // The phone must be non-null here; each run of 3+5+3 digits keeps its first and last three
        // digits with the middle five replaced, so 12345678901 shows as 123*****901, while a
        // shorter number is shown unchanged.
        userMsg.setText(String.format("地区：%s    \n手机：%s", orderInfo.getAreacode(), orderInfo.getUserPhone().replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2")));
    }

}
