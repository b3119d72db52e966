/*
 * Shows the detail of one order taken from the intent extra "info": onRetry fills the static
 * fields straight from that OrderInfo, while loadOrderDetail and loadBidInfo send requests whose
 * responses later overwrite or add to the page. The order type drives the layout: initStepView
 * builds four progress steps for type 1 and five for type 2, and only type 2 swaps the lawyer
 * panel for a bid panel backed by BidAdapter. The bottom bar stays hidden until the detail
 * response decides on it. Its button asks for confirmation before calling removeRecord, and closes
 * the screen on success.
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
import com.zalravan.mft.app.mine.order.BidActivity;
import com.zalravan.mft.app.mine.order.BidAdapter;
import com.zalravan.mft.app.mine.order.bean.BidInfo;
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
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;


import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailServerActivity extends BaseActivity {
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
    @BindView(R.id.pay_order_time)
    TextView payOrderTime;
    @BindView(R.id.paybtn)
    TextView paybtn;
    @BindView(R.id.lawyer_details)
    LinearLayout lawyerDetails;
    @BindView(R.id.biddinglist)
    NoScrollListview biddinglist;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.biddingmsg)
    LinearLayout biddingmsg;
    @BindView(R.id.tv_bid_number)
    TextView tvBidNumber;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.user_login_msg)
    LinearLayout userLoginMsg;
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;
    /**
     * Tracks whether serverNeeds is shown in full; only the btn click listener reads or flips it.
     */
    boolean expanded = false;
    /**
     * Read once from the intent in initData; every method below dereferences it, so the extra must
     * be present.
     */
    private OrderInfo orderInfo;
    /**
     * Created only for order type 2 in loadBidInfo, and showBidders is reached only on that same
     * path.
     */
    private BidAdapter bidAdapter;
    /**
     * Cached in initData; the requests take the account and user type from it but read the sid
     * anew from PrefsStore.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_server;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.myorder_detail), false, null);
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        user = PrefsStore.getUser();
        // Hidden until showOrderDetail decides from the server's isShow flag and pay price, so the
        // refund button can't be tapped before the detail arrives.
        bottomBar.setVisibility(View.GONE);
        loadOrderDetail();
        initStepView();
        loadBidInfo();

    }

    @Override
    protected void loadData() {
        // Expanding sets a max height of the full screen height, which replaces the four-line cap
        // because a TextView keeps a single maximum in either lines or pixels; collapsing restores
        // four lines.
        btn.setOnClickListener(view -> {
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

        paybtn.setOnClickListener(view -> requestRefund());
        more.setOnClickListener(view -> {
            // Opens the full bidder list only when ClickUtils.canClick allows it, passing false
            // for both flags along with the order number.
            if (ClickUtils.canClick()) {
                //查看全部竞标者
                Intent intent = new Intent(getActivity(), BidActivity.class);
                intent.putExtra("unbid", false);
                intent.putExtra("not", false);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                startActivity(intent);
            }

        });
    }

    @Override
    protected void onRetry() {
        // Service ids 1 and 2 hide the user contact row and the demand section; any other id shows
        // them.
        if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
            userLoginMsg.setVisibility(View.GONE);
            llDemand.setVisibility(View.GONE);
        } else {
            userLoginMsg.setVisibility(View.VISIBLE);
            llDemand.setVisibility(View.VISIBLE);
        }
        //订单编号
        orderNo.setText(String.format("订单编号：%s", orderInfo.getOrderNo()));
        //服务图标
        ImageLoader.loadImage(this, orderInfo.getServiceIcon(), icon);
        //服务名称
        name.setText(orderInfo.getServiceName());
        //服务内容
        serverContent.setText(orderInfo.getServiceTitle());
        // 用户手机
        phone.setText(String.format("手机：%s", orderInfo.getUserPhone()));
        //用户地址
        address.setText(String.format("地址：%s", orderInfo.getAreacode()));
        //下单时间
        doOrderTime.setText(orderInfo.getOrderTime());
        //我的需求
        serverNeeds.setText(orderInfo.getOrderDemand());
        // The line count 4 is also used by the collapse branch of the btn listener, so both must
        // change together.
        ValidateUtils.setExpandable(serverNeeds, btn, 4, getString(R.string.expand));
        //价格明细
        priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        // Both prices start as the order price; the detail response fills the discount line and
        // sets the real price to the paid price.
        priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        //支付时间
        payOrderTime.setText(orderInfo.getPayTime());
        //律师名称
        lawyerName.setText(orderInfo.getNickName());
        ImageLoader.loadImage(this, orderInfo.getImageUrl(), lawyerIcon);
        // Values other than 1 and 0 match no case and leave lawyerType with whatever text the
        // layout gives it.
        int realType = orderInfo.getRealType();//用户身份：1法顾问，0执业律师
        switch (realType) {
            case 1:
                lawyerType.setText("法律顾问");
                break;
            case 0:
                lawyerType.setText("执业律师");
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        // Codes 502 and 301 open a login dialog that is given the code; any other non-200 code
        // only shows the server message, and a request error shows a fixed toast.
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), orderInfo.getOrderNo())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        showOrderDetail(result.getData());
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());
                    }
                }, error -> showToast("获取订单详情失败"));
    }

    @SuppressLint("CheckResult")
    private void loadBidInfo() {
        // For bidding orders the single-lawyer panel and its divider are hidden, and an empty
        // adapter is attached before the request, so the list exists when showBidders fills it.
        if (orderInfo.getOrderType() == 2) {//订单类型1：服务大厅，2：律师竞标
            line.setVisibility(View.GONE);
            lawyerDetails.setVisibility(View.GONE);
            biddingmsg.setVisibility(View.VISIBLE);
            bidAdapter = new BidAdapter(this, null);
            biddinglist.setAdapter(bidAdapter);
            ApiRequests.getBidList(orderInfo.getOrderNo()).subscribe(result -> {
                // A null data payload is ignored, leaving the list empty and the more link
                // visible.
                if (result.getData() != null) showBidders(result.getData());
            }, error -> showToast("获取竞标列表失败"));
        }
    }

    /**
     * Steps up to the current stage get status 1 and an _ok icon, later ones -1 and a _not icon;
     * an order type other than 1 or 2 passes an empty list.
     */
    private void initStepView() {
        //设置流程图数据
        List<StepItem> stepItemList = new ArrayList<>();
        if (orderInfo.getOrderType() == 1) {//订单类型1：服务大厅，2：律师竞标
            StepItem item_1 = new StepItem("待付款", 1, R.mipmap.ic_step_one_ok);
            StepItem item_2 = new StepItem("待服务", 1, R.mipmap.ic_step_two_ok);
            StepItem item_3 = new StepItem("待评价", -1, R.mipmap.ic_step_three_not);
            StepItem item_4 = new StepItem("已完成", -1, R.mipmap.ic_step_four_not);
            stepItemList.add(item_1);
            stepItemList.add(item_2);
            stepItemList.add(item_3);
            stepItemList.add(item_4);
        } else if (orderInfo.getOrderType() == 2) {//订单类型1：服务大厅，2：律师竞标
            StepItem item_1 = new StepItem("待付款", 1, R.mipmap.ic_step_one_ok);
            StepItem item_2 = new StepItem("待定标", 1, R.mipmap.ic_step_two_ok);
            StepItem item_3 = new StepItem("待服务", 1, R.mipmap.ic_step_three_ok);
            StepItem item_4 = new StepItem("待评价", -1, R.mipmap.ic_step_four_not);
            StepItem item_5 = new StepItem("已完成", -1, R.mipmap.ic_step_five_not);
            stepItemList.add(item_1);
            stepItemList.add(item_2);
            stepItemList.add(item_3);
            stepItemList.add(item_4);
            stepItemList.add(item_5);
        }
        stepView.setSteps(stepItemList);
    }

    private void showOrderDetail(OrderDetailInfo data) {
        // An empty or null coupon shows as ¥0.00.
        priceYouhui.setText(String.format("¥%s", TextUtils.isEmpty(data.getCoupon()) ? "0.00" : data.getCoupon()));
        // An empty pay price keeps the order price that onRetry put in priceReal.
        if (!TextUtils.isEmpty(data.getPayPrice())) {
            priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(data.getPayPrice())));
        }
        // The bar shows only when isShow is nonzero and the raw pay price string is not exactly
        // "0.00"; a pay price of "0", for example, does not match, so with isShow 1 the bar
        // appears.
        if (data.getIsShow() == 0 || "0.00".equals(data.getPayPrice())) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
        // The server's pay time replaces the one onRetry took from OrderInfo.
        payOrderTime.setText(data.getPayTime());
    }


    //二次确认退款
    private void requestRefund() {
        // Runs only when canClick allows it and the device reports a connection, otherwise a
        // network toast shows. Confirming calls removeRecord: on 200 it shows the server message
        // and finishes the activity, 502 and 301 open the login dialog, and any other code shows
        // nothing.
        if (ClickUtils.canClick()) {
            if (NetworkUtils.isConnected(this)) {
                //确定退款
                DialogHelper.showConfirmDialog(this, "您确定要申请退款吗？", "确定", "取消", () -> ApiRequests.removeRecord(user.getUserAccount(), PrefsStore.getUser().getSid(), orderInfo.getOrderNo()).subscribe(result -> {
                    if (result.getCode() == 200) {
                        showToast(result.getMsg());
                        finish();
                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                    }
                }, error -> showToast("申请退款失败")), null);
            } else {
                showToast("网络连接异常");
            }
        }
    }

    /**
     * Only the first bidder is handed to the adapter, while the label counts all of them. With 3
     * bidders the list shows one row and the label reads 3人. MessageFormat groups digits, so 1200
     * bidders reads 1,200人. An empty list hides the more link.
     */
    private void showBidders(List<BidInfo.DataBean> biddingList) {
        bidAdapter.setSelection(0, true);
        if (biddingList.size() >= 1) {
            bidAdapter.setData(biddingList.subList(0, 1));
            tvBidNumber.setText(MessageFormat.format("{0}人", biddingList.size()));
        } else {
            more.setVisibility(View.GONE);
        }
    }
}
