/*
 * Shows a bid-stage service order. It reads an OrderInfo from the "info" intent extra and fills
 * the order, service and customer views from it in onRetry, then fetches the order detail and the
 * bid list through ApiRequests. initData must set user and orderInfo before loadBidList and
 * loadOrderDetail run, because both requests read them. The two responses arrive independently:
 * the detail overwrites the pay time, and the bid list fills the adapter with at most three bids.
 * loadData wires the expand toggle for the demand text and the "more" link to BidActivity.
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
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.OrderDetailInfo;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.util.ArrayList;
import java.util.List;

public class ServerDetailBidActivity extends BaseActivity {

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
    @BindView(R.id.biddinglist)
    NoScrollListview biddinglist;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.price_old)
    TextView priceOld;
    @BindView(R.id.pay_order_time)
    TextView payOrderTime;
    /**
     * Logged-in user read from PrefsStore in initData; its account and user type go into the
     * order-detail request.
     */
    private User user;
    /**
     * Order passed in the "info" extra. loadBidList, loadOrderDetail, onRetry and the "more"
     * listener all read it, so it must be set before any of them runs.
     */
    private OrderInfo orderInfo;
    private BidAdapter bidAdapter;
    /**
     * Last bid list received. It stays null until the bid response arrives, and also stays null
     * when that response has no data.
     */
    private List<BidInfo.DataBean> bidList;

    /**
     * 获取订单详情
     */
    private void loadOrderDetail() {
        // Account and user type come from the cached user, but the session id comes from a fresh
        // PrefsStore.getUser() call. On code 200 only the pay time is used, replacing the value
        // onRetry took from orderInfo.
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), orderInfo.getOrderNo())
                .subscribe((ApiResult<OrderDetailInfo> response) -> {
                    if (response.getCode() == 200) {
                        OrderDetailInfo orderDetail = response.getData();
                        payOrderTime.setText(orderDetail.getPayTime());
                    } else {
                        // Codes 502 and 301 open the error-code dialog with the confirm label; any
                        // other non-200 code only shows the server message as a toast.
                        if (response.getCode() == 502 || response.getCode() == 301) {
                            DialogHelper.showErrorCodeDialog(getActivity(), response.getMsg(), getString(R.string.confirm), response.getCode());
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                }, error -> showToast("获取订单详情失败"));
    }

    /**
     * 获取投标列表
     */
    @SuppressLint("CheckResult")
    private void loadBidList() {
        // The adapter is set before the request so the list view has an adapter even if the
        // response never arrives; a failed request only shows a toast.
        bidAdapter = new BidAdapter(ServerDetailBidActivity.this, null);
        biddinglist.setAdapter(bidAdapter);
        ApiRequests.getBidList(orderInfo.getOrderNo())
                .subscribe((ApiResult<List<BidInfo.DataBean>> response) -> {
                    // The response data is kept in bidList and passed on when present; showBidList
                    // calls size() on it, so a null list is skipped.
                    bidList = response.getData();
                    if (bidList != null) {
                        showBidList(bidList);
                    }
                }, error -> showToast("获取投标列表失败"));
    }

    /**
     * Builds the four-step progress bar. Only the first item gets state 1 and an _ok icon; the
     * other three get -1 and _not icons.
     */
    private void initStepView() {
        List<StepItem> stepItemList = new ArrayList<>();
        StepItem stepItem1 = new StepItem("待定标", 1, R.mipmap.ic_step_one_ok);
        StepItem stepItem2 = new StepItem("待服务", -1, R.mipmap.ic_step_two_not);
        StepItem stepItem3 = new StepItem("待评价", -1, R.mipmap.ic_step_three_not);
        StepItem stepItem4 = new StepItem("已完成", -1, R.mipmap.ic_step_four_not);
        stepItemList.add(stepItem1);
        stepItemList.add(stepItem2);
        stepItemList.add(stepItem3);
        stepItemList.add(stepItem4);
        stepView.setSteps(stepItemList);
    }


    /**
     * Shows at most three bids. With 5 bids, subList(0, 3) shows the first three and "more" keeps
     * its current visibility. With 2 bids, both are shown and "more" becomes visible. With 0 bids,
     * "more" is hidden.
     */
    private void showBidList(List<BidInfo.DataBean> bidList) {
        if (bidList.size() >= 3) {
            bidAdapter.setData(bidList.subList(0, 3));
        } else {
            bidAdapter.setData(bidList);
            if (bidList.size() == 0) {
                more.setVisibility(View.GONE);
            } else {
                more.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_detail_bid;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(ServerDetailBidActivity.this, "我的服务", false, null);
        user = PrefsStore.getUser();
        // Both fields are set here, before the two requests below that read them.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");

        initStepView();
        loadBidList();
        loadOrderDetail();

    }

    /**
     * Toggle state for the demand text, shared across clicks on btn; false means collapsed to four
     * lines.
     */
    boolean expanded = false;

    @Override
    protected void loadData() {
        btn.setOnClickListener(v -> {
            // Expanding replaces the line limit with a height cap equal to the screen height in
            // pixels. Collapsing returns to four lines, the same count that onRetry passes to
            // ValidateUtils.setupExpandable.
            if (!expanded) {
                //展开全部内容
                serverNeeds.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                btn.setText(getString(R.string.collapse));   //把btn设置为收缩状态
                expanded = true;
            } else {
                //执行此处，为正常的收缩状态
                serverNeeds.setMaxLines(4);
                btn.setText(getString(R.string.expand));
                expanded = false;
            }
        });

        // An accepted click opens BidActivity. ClickUtils.canClick decides whether a click
        // counts.
        more.setOnClickListener(v -> {
            if (ClickUtils.canClick()) {
                Intent intent = new Intent(getActivity(), BidActivity.class);
                // BidActivity gets the order number and "not" set to false; this screen puts no
                // "unbid" extra.
                intent.putExtra("not", false);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                startActivity(intent);
            }

        });

    }

    @Override
    protected void onRetry() {
        // Fills the views from the intent's OrderInfo alone, without any request.
        orderNo.setText(String.format("订单编号：%s", orderInfo.getOrderNo()));
        ImageLoader.load(this, orderInfo.getServiceIcon(), icon);
        name.setText(orderInfo.getServiceName());

        serverContent.setText(orderInfo.getServiceTitle());
        serverNeeds.setText(orderInfo.getOrderDemand());
        ValidateUtils.setupExpandable(serverNeeds, btn, 4, getString(R.string.expand));

        // The price goes through ValidateUtils.formatPrice and is prefixed with a yuan sign.
        priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        payOrderTime.setText(orderInfo.getPayTime());

        ImageLoader.load(this, orderInfo.getImageUrl(), userIcon);
        userName.setText(orderInfo.getNickName());

        // The regex keeps the first three and last three digits of each 11-digit run and stars the
        // middle five, so 12345678901 becomes 123*****901. A phone with no such run is shown
        // unchanged.
        userMsg.setText(String.format("地区：%s    \n手机：%s", orderInfo.getAreacode(),
                orderInfo.getUserPhone().replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2")));

    }

}
