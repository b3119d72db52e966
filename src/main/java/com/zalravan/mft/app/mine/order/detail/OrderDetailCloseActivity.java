/*
 * Shows the detail screen for a closed order that arrives in the launching Intent under "info",
 * together with the signed-in user from PrefsStore. initData stores both, shows the refund state
 * and requests the order detail. On success, loadOrderDetail copies isBid and payTime into
 * orderInfo and then builds the timeline, bottom bar, prices and either the lawyer card or the
 * bidding list. The bidding path starts a second request whose callback uses bidAdapter, so
 * onRetry, which creates that adapter, must run before a bid reply is handled. Buttons then lead
 * to refund or delete confirmations, the refund detail screen or the full bid list.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.BidActivity;
import com.zalravan.mft.app.mine.order.BidAdapter;
import com.zalravan.mft.app.mine.order.RefundActivity;
import com.zalravan.mft.app.mine.order.bean.BidInfo;
import com.zalravan.mft.app.mine.order.bean.RefundInfo;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.AppConstants;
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
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each request sends the user's account, the session id read fresh from PrefsStore and the order
 * number; orderInfo is the only state the callbacks share.
 */
public class OrderDetailCloseActivity extends BaseActivity {
    @BindView(R.id.order_no)
    TextView orderNo;//订单编号
    @BindView(R.id.icon)
    CircleImageView icon;//服务头像
    @BindView(R.id.name)
    TextView name;//服务名称
    @BindView(R.id.server_content)
    TextView serverContent;//服务内容
    @BindView(R.id.phone)
    TextView phone;//手机
    @BindView(R.id.address)
    TextView address;//地址
    @BindView(R.id.do_order_time)
    TextView doOrderTime;//下单时间
    @BindView(R.id.more)
    TextView more;//查看更多

    @BindView(R.id.server_needs)
    TextView serverNeeds;//服务需求
    @BindView(R.id.btn)
    TextView btn;//服务需求展开

    @BindView(R.id.price_old)
    TextView priceOld;//原价
    @BindView(R.id.price_youhui)
    TextView priceYouhui;//优惠
    @BindView(R.id.price_real)
    TextView priceReal;//应付
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;//关闭时间
    @BindView(R.id.operation)
    TextView operation;//关闭操作

    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.close_order)
    TextView closeOrder;//删除订单

    @BindView(R.id.user_login_msg)
    LinearLayout userLoginMsg;//订单-姓名-手机-地址
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;//订单-需求
    @BindView(R.id.line)
    LinearLayout line;

    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.payState)
    TextView payState;//付款金额
    @BindView(R.id.pay_order_time)
    TextView payOrderTime;//付款时间

    @BindView(R.id.paytime_rl)
    RelativeLayout paytimeRl;

    @BindView(R.id.price_real_rl)
    RelativeLayout priceRealRl;

    @BindView(R.id.lawyer_details)
    LinearLayout lawyerDetails;//律师详情布局
    @BindView(R.id.lawyer_icon)
    CircleImageView lawyerIcon;//律师头像
    @BindView(R.id.lawyer_name)
    TextView lawyerName;//律师名称
    @BindView(R.id.lawyer_type)
    TextView lawyerType;//律师类型(0是执业律师1是法律顾问)

    @BindView(R.id.biddinglist)
    NoScrollListview biddinglist;
    @BindView(R.id.biddingmsg)
    LinearLayout biddingmsg;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.refund)
    TextView refund;

    @BindView(R.id.tv_bid_number)
    TextView tvBidNumber;//抢单人数
    @BindView(R.id.bidding_layout)
    LinearLayout biddingLayout;//是否有抢单人
    @BindView(R.id.line1)
    View line1;
    /**
     * Read once in initData. loadOrderDetail later overwrites its isBid and payTime with server
     * values, and showStepView, loadBidList and the more button read those fields afterwards, so
     * they see server data only after the detail reply.
     */
    private OrderInfo orderInfo;
    private User user;
    /**
     * Changed only by btn's listener; false matches the four-line limit that onRetry sets up.
     */
    boolean isExpanded = false;//判断展开和合并
    private BidAdapter bidAdapter;
    /**
     * Replaced whole by each bid reply and null when that reply carries no data.
     */
    private List<BidInfo.DataBean> bidList;
    @BindView(R.id.nobinddata)
    TextView nobinddata;
    @BindView(R.id.stepview_layout)
    LinearLayout stepview_layout;

    /**
     * A fast repeat tap or a missing network returns early; the request is sent only when the user
     * confirms. Code 200 shows the server message and closes the screen, 502 or 301 open an error
     * dialog carrying the code, and other codes or stream errors only show a message.
     */
    private void requestRefund() {
        if (!ClickUtils.isNotFastClick()) return;
        if (!NetworkUtils.isNetworkConnected(this)) {
            showToast("网络连接异常");
            return;
        }
        DialogHelper.showConfirmDialog(this, "您确定要申请退款吗？", "确定", "取消", () -> ApiRequests.applyRefund(user.getUserAccount(), PrefsStore.getUser().getSid(), orderInfo.getOrderNo()).subscribe(result -> {
            int code = result.getCode();
            if (code == 200) {
                showToast(result.getMsg());
                finish();
            } else if (code == 502 || code == 301) {
                DialogHelper.showErrorDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
            } else {
                showToast(result.getMsg());
            }
        }, e -> showToast("申请退款失败")), null);
    }

    /**
     * Reached only through the bottom bar, when updateBottomBar assigns the delete action to
     * closeOrder.
     */
    private void deleteOrder() {
        // Unlike requestRefund there is no fast-click or network check, and codes other than 200,
        // 502 and 301 are ignored silently. Stream errors only show a message.
        DialogHelper.showConfirmDialog(this, "您确定要删除该订单吗？", "确定", "取消", () -> ApiRequests.deleteOrder(user.getUserAccount(), PrefsStore.getUser().getSid(), orderInfo.getOrderNo()).subscribe(result -> {
            int code = result.getCode();
            if (code == 200) {
                showToast(result.getMsg());
                finish();
            } else if (code == 502 || code == 301) {
                DialogHelper.showErrorDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
            }
        }, e -> showToast("删除订单失败")), null);
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        // Only code 200 changes the view. isBid and payTime are copied into orderInfo before the
        // UI steps run, because showStepView and showLawyerOrBidding branch on orderInfo, not on
        // detailInfo.
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), orderInfo.getOrderNo()).subscribe(result -> {
            int code = result.getCode();
            if (code == 200) {
                OrderDetailInfo detailInfo = result.getData();
                orderInfo.setIsBid(detailInfo.getIsBid());
                orderInfo.setPayTime(detailInfo.getPayTime());
                // Each run inflates a new timeline and inserts it at index 0 of stepview_layout,
                // so each successful detail reply adds one StepView.
                showStepView();
                // The bottom bar and price rows take their values from detailInfo directly, while
                // the refund status still comes from the order passed in the Intent.
                updateBottomBar(detailInfo);
                showPriceInfo(detailInfo);
                showLawyerOrBidding();
            } else if (code == 502 || code == 301) {
                DialogHelper.showErrorDialog(getContext(), result.getMsg(), getString(R.string.confirm), result.getCode());
            } else {
                showToast(result.getMsg());
            }
        }, e -> showToast("获取订单详情失败"));
    }

    @SuppressLint("CheckResult")
    private void loadRefundDetail() {
        // Opens RefundActivity with the refund data under "info" only on code 200; any other code
        // does nothing.
        ApiRequests.getRefundDetail(user.getUserAccount(), PrefsStore.getUser().getSid(), orderInfo.getOrderNo()).subscribe(info -> {
            if (info.getCode() == 200) {
                RefundInfo.DataBean data = info.getData();
                Intent intent = new Intent(this, RefundActivity.class);
                intent.putExtra("info", data);
                startActivity(intent);
            }
        }, e -> showToast("获取退款详情失败"));
    }

    @SuppressLint("CheckResult")
    private void loadBidList() {
        // A failed bid request only shows a message and leaves the bidding section as
        // the layout defines it; so does a reply without data. The result code is not checked.
        ApiRequests.getBidList(orderInfo.getOrderNo()).subscribe(result -> {
            // The list from the reply is kept in bidList so later code can read the full count,
            // while the adapter may get only part of it.
            bidList = result.getData();
            if (bidList == null) return;
//是否选中一个抢单的人(0未选中,1选中)
            if (orderInfo.getIsBid() == 1) {

                // The selection is set before any data arrives, so row 0 is marked as chosen
                // whichever bidder ends up first in the list.
                bidAdapter.setSelection(0, true);//默认选中第一行

                // With a winner chosen, only the first bidder is listed, while the count shows all
                // of them. For example, 5 bids list one row and show "5人". An empty list hides
                // more and leaves the adapter without data.
                if (bidList.size() >= 1) {
                    bidAdapter.setData(bidList.subList(0, 1));
                    tvBidNumber.setText(MessageFormat.format("{0}人", bidList.size()));
                    more.setVisibility(View.VISIBLE);
                } else {
                    more.setVisibility(View.GONE);
                }

            } else {
                if (orderInfo.getPayTime() == null) {//never pay
                    biddingmsg.setVisibility(View.GONE);
                } else {//订单已付款
                    // Paid but no winner: at most three bidders are listed. For example, 7 bids
                    // show the first 3 with "7人", 2 bids show both, and 0 hides the list and more
                    // and shows nobinddata instead.
                    tvBidNumber.setText(MessageFormat.format("{0}人", bidList.size()));
                    if (bidList.size() >= 3) {
                        bidAdapter.setData(bidList.subList(0, 3));//显示数目-3
                        nobinddata.setVisibility(View.GONE);
                        more.setVisibility(View.VISIBLE);
                    } else {
                        if (bidList.size() == 0) {
                            biddingLayout.setVisibility(View.GONE);
                            more.setVisibility(View.GONE);
                            nobinddata.setVisibility(View.VISIBLE);
                        } else {
                            bidAdapter.setData(bidList);
                            biddingLayout.setVisibility(View.VISIBLE);
                            more.setVisibility(View.VISIBLE);
                            nobinddata.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }, e -> showToast("获取抢单列表失败"));
    }


    @SuppressLint("CheckResult")
    private void showLawyerOrBidding() {
        // Order type 1 shows the lawyer from orderInfo and hides bidding. Any other type shows the
        // bidding section and fetches bidders, so only the bidding path makes the second request.
        if (orderInfo.getOrderType() == 1) {
            lawyerDetails.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            biddingmsg.setVisibility(View.GONE);
            lawyerName.setText(orderInfo.getNickName());
            ImageLoader.loadImage(this, orderInfo.getImageUrl(), lawyerIcon);

            // realType values other than 0 and 1 leave lawyerType with whatever text the layout
            // gives it.
            switch (orderInfo.getRealType()) {
                case 0:
                    lawyerType.setText("执业律师");
                    break;
                case 1:
                    lawyerType.setText("法律顾问");
                    break;
            }
        } else {
            lawyerDetails.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            biddingmsg.setVisibility(View.VISIBLE);
            loadBidList();
        }
    }

    private void showRefundStatus() {
        // Status 0 hides the refund link and its tip, statuses 1 to 3 show both, and other values
        // leave their layout visibility unchanged. The refund link is what opens the refund
        // detail.
        switch (orderInfo.getRefundStatus()) {
            case 0:
                tip.setVisibility(View.GONE);
                refund.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
                refund.setVisibility(View.VISIBLE);
                tip.setVisibility(View.VISIBLE);
                break;
        }
    }


    //时间轴
    private void showStepView() {
        // The step list depends on orderType, payTime and isBid. Type 1 gives three steps when
        // paid and two when unpaid. Other types give two when unpaid, three when paid without a
        // winner and four when paid with one. For example, a paid type-2 order with isBid 1 gets
        // four steps ending in "已关闭". Both unpaid cases also hide the pay-time row and relabel the
        // amount as due.
        List<StepItem> stepItems = new ArrayList<>();
        Log.e("111", "showStep: " + orderInfo.getIsBid());
        if (orderInfo.getOrderType() == 1) {
            if (orderInfo.getPayTime() != null) {
                StepItem item1 = new StepItem("待付款", 1, R.mipmap.ic_step_one_ok);
                StepItem item2 = new StepItem("待服务", 1, R.mipmap.ic_step_two_ok);
                StepItem item3 = new StepItem("已关闭", 1, R.mipmap.ic_step_three_ok);
                stepItems.add(item1);
                stepItems.add(item2);
                stepItems.add(item3);
            } else {
                StepItem item1 = new StepItem("待付款", 1, R.mipmap.ic_step_one_ok);
                StepItem item2 = new StepItem("已关闭", 1, R.mipmap.ic_step_two_ok);
                stepItems.add(item1);
                stepItems.add(item2);
                paytimeRl.setVisibility(View.GONE);
                payState.setText("应付金额：");
            }
        } else {
            if (orderInfo.getPayTime() == null) {//被关闭的订单没有付款-->应付金额
                StepItem item1 = new StepItem("待付款", 1, R.mipmap.ic_step_one_ok);
                StepItem item2 = new StepItem("已关闭", 1, R.mipmap.ic_step_two_ok);
                stepItems.add(item1);
                stepItems.add(item2);
                paytimeRl.setVisibility(View.GONE);
                payState.setText("应付金额：");
            } else {
                if (orderInfo.getIsBid() == 0) {//被关闭的订单付款但未定标
                    StepItem item1 = new StepItem("待付款", 1, R.mipmap.ic_step_one_ok);
                    StepItem item2 = new StepItem("待定标", 1, R.mipmap.ic_step_two_ok);
                    StepItem item3 = new StepItem("已关闭", 1, R.mipmap.ic_step_three_ok);
                    stepItems.add(item1);
                    stepItems.add(item2);
                    stepItems.add(item3);
                } else {//被关闭的订单付款且已定标
                    StepItem item1 = new StepItem("待付款", 1, R.mipmap.ic_step_one_ok);
                    StepItem item2 = new StepItem("待定标", 1, R.mipmap.ic_step_two_ok);
                    StepItem item3 = new StepItem("待服务", 1, R.mipmap.ic_step_three_ok);
                    StepItem item4 = new StepItem("已关闭", 1, R.mipmap.ic_step_four_ok);
                    stepItems.add(item1);
                    stepItems.add(item2);
                    stepItems.add(item3);
                    stepItems.add(item4);
                }
            }
        }
        // Inflated with no parent and placed first in stepview_layout; its steps are set after it
        // is attached.
        StepView stepview = (StepView) LayoutInflater.from(this).inflate(R.layout.step_item, null);
        stepview_layout.addView(stepview, 0);
        stepview.setSteps(stepItems);
    }

    /**
     * Chains the detail request into the bid request and only logs the bid data. The detail result
     * is used only to start the bid request, and the view does not change.
     */
    private void debugLoadDetailAndBids() {
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), orderInfo.getOrderNo())
                .flatMap(result -> ApiRequests.getBidList(orderInfo.getOrderNo()))
                .subscribe(result -> Log.e("111", "test: " + ((List<BidInfo.DataBean>) (result).getData()).toString()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_close;
    }

    /**
     * Expects an OrderInfo under "info" in the launching Intent. orderInfo and user must be set
     * before showRefundStatus and loadOrderDetail run, because both read them.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.myorder_detail), false, null);
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        user = PrefsStore.getUser();
        showRefundStatus();
        loadOrderDetail();
    }

    @Override
    protected void loadData() {
        // Expanding raises the height cap to the screen height in pixels. Collapsing brings back
        // the four-line limit, and the button text always names the next action.
        btn.setOnClickListener(v -> {
            if (!isExpanded) {
                //将TextView设置为完全显示
                serverNeeds.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                btn.setText(getString(R.string.collapse));
                isExpanded = true;
            } else {
                //收起为4行
                serverNeeds.setMaxLines(4);
                btn.setText(getString(R.string.expand));
                isExpanded = false;
            }
        });
        refund.setOnClickListener(v -> {
            if (!ClickUtils.isNotFastClick()) return;
            loadRefundDetail();
        });
        more.setOnClickListener(v -> {
            if (!ClickUtils.isNotFastClick()) return;
            // Each tap that passes the fast-click guard opens BidActivity.
            if (orderInfo.getIsBid() == 1) {
                Intent intent = new Intent(getContext(), BidActivity.class);
                intent.putExtra("unbid", false);
                intent.putExtra("not", false);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), BidActivity.class);
                intent.putExtra("unbid", true);
                intent.putExtra("not", false);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRetry() {
        // Service ids 1 and 2 hide the contact block, the demand block and the divider; every
        // other id shows them.
        if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
            userLoginMsg.setVisibility(View.GONE);
            llDemand.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            userLoginMsg.setVisibility(View.VISIBLE);
            llDemand.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // These fields come only from the order passed in the Intent, not from the detail reply.
        orderNo.setText("订单编号：" + orderInfo.getOrderNo());
        ImageLoader.loadImage(this, orderInfo.getServiceIcon(), icon);
        name.setText(orderInfo.getServiceName());
        serverContent.setText(orderInfo.getServiceTitle());
        phone.setText("手机：" + orderInfo.getUserPhone());
        address.setText("地址：" + orderInfo.getAreacode());
        doOrderTime.setText(orderInfo.getOrderTime());
        serverNeeds.setText(orderInfo.getOrderDemand());

        // Limits the demand text to four lines, the same limit that the collapse branch of btn's
        // listener restores.
        ValidateUtils.setExpandable(serverNeeds, btn, 4, getString(R.string.expand));
        // The list price fills both rows at first; showPriceInfo replaces the paid row when the
        // detail reply has a non-empty payPrice.
        priceOld.setText("¥" + ValidateUtils.formatPrice(orderInfo.getPrice()));
        // Both prices start as the list price; showPriceInfo sets the real one to the paid price.
        priceReal.setText("¥" + ValidateUtils.formatPrice(orderInfo.getPrice()));
        // The operator shown here is replaced by the detail reply's operator once loadOrderDetail
        // succeeds.
        operation.setText(orderInfo.getOperator());
        // Starts with null data. loadBidList later calls setSelection and setData on this adapter,
        // so it must exist before a bid reply arrives.
        bidAdapter = new BidAdapter(this, null);
        biddinglist.setAdapter(bidAdapter);
    }

    /**
     * Any refund status other than 0 hides the bar. With isShow 0, a platform-role user on a paid
     * order sees no bar, and everyone else gets the delete action. With a nonzero isShow, the
     * refund action appears only when payPrice is non-empty and not "0.00". For example, "12.50"
     * shows it and "0.00" hides the bar. Each call replaces closeOrder's listener.
     */
    private void updateBottomBar(OrderDetailInfo detailInfo) {
        if (orderInfo.getRefundStatus() == 0) {
            if (detailInfo.getIsShow() == 0) {
                if (PrefsStore.getUser().getRoleId() == AppConstants.platformType && !TextUtils.isEmpty(detailInfo.getPayTime())) {
                    bottomBar.setVisibility(View.GONE);
                } else {
                    bottomBar.setVisibility(View.VISIBLE);
                    closeOrder.setText("删除订单");
                    closeOrder.setOnClickListener(v -> deleteOrder());
                }
            } else {
                if (!TextUtils.isEmpty(detailInfo.getPayPrice()) && !"0.00".equals(detailInfo.getPayPrice())) {
                    bottomBar.setVisibility(View.VISIBLE);
                    closeOrder.setText("申请退款");
                    closeOrder.setOnClickListener(v -> requestRefund());
                } else {
                    bottomBar.setVisibility(View.GONE);
                }
            }
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * An empty coupon shows as ¥0.00. An empty payPrice keeps the list price from onRetry, and
     * finish time, operator and pay time come straight from the reply.
     */
    private void showPriceInfo(OrderDetailInfo detailInfo) {
        priceYouhui.setText(String.format("¥%s", TextUtils.isEmpty(detailInfo.getCoupon()) ? "0.00" : detailInfo.getCoupon()));
        if (!TextUtils.isEmpty(detailInfo.getPayPrice())) {
            priceReal.setText("¥" + ValidateUtils.formatPrice(detailInfo.getPayPrice()));
        }
        tvCloseTime.setText(detailInfo.getFinishTime());
        operation.setText(detailInfo.getOperator());
        payOrderTime.setText(detailInfo.getPayTime());
    }
}
