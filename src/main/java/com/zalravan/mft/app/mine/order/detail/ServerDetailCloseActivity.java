/*
 * Shows a closed service order and lets the user delete it. initData reads the OrderInfo and the
 * user, then requests only the order detail. A 200 detail response fills the close time, pay time
 * and operator and copies isBid onto orderInfo. It then builds the bid list and the step bar,
 * which both branch on orderType and isBid. onRetry fills the other views from orderInfo, hiding
 * the demand and contact rows for service ids 1 and 2. loadData wires the demand toggle, the
 * "more" link to BidActivity, and the close_order button, which confirms before deleting the
 * order.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.OrderDetailInfo;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.util.ArrayList;
import java.util.List;

public class ServerDetailCloseActivity extends BaseActivity {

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
    @BindView(R.id.biddingmsg)
    LinearLayout biddingmsg;
    @BindView(R.id.price_old)
    TextView priceOld;
    @BindView(R.id.pay_order_time)
    TextView payOrderTime;
    @BindView(R.id.operation)
    TextView operation;
    /**
     * Container into which initStepView inserts the inflated StepView at the front.
     */
    @BindView(R.id.stepview_layout)
    LinearLayout stepview_layout;
    @BindView(R.id.tv_close_time)
    TextView tvCloseTime;
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;
    @BindView(R.id.close_order)
    TextView closeOrder;
    /**
     * Divider hidden together with the demand and contact rows for service ids 1 and 2.
     */
    @BindView(R.id.line)
    View line;
    private User user;
    private OrderInfo orderInfo;
    private BidAdapter bidAdapter;
    /**
     * Bids from the last response; an empty list is stored when the response carries no data.
     */
    private List<BidInfo.DataBean> bidList;

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // Nothing is sent until the user confirms: the delete request runs inside the confirm
        // callback, and null is passed as the last argument. On code 200 the server message is
        // shown and finish() closes this screen.
        DialogHelper.showConfirmDialog(this, "您确定要删除该订单吗？",
                "确定", "取消", () -> ApiRequests.deleteOrder(
                        user.getUserAccount(),
                        PrefsStore.getUser().getSid(),
                        orderInfo.getOrderNo())
                        .subscribe(response -> {
                            if (response.getCode() == 200) {
                                ToastUtils.showShort(response.getMsg());
                                finish();
                            } else {
                                // 502 and 301 get the error-code dialog; other failure codes only
                                // show the message. A network failure shows a toast from the
                                // error callback.
                                if (response.getCode() == 502 || response.getCode() == 301) {
                                    DialogHelper.showErrorCodeDialog(this, response.getMsg(), "确定", response.getCode());
                                } else {
                                    showToast(response.getMsg());
                                }
                            }
                        }, error -> showToast("删除订单失败")), null);

    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), orderInfo.getOrderNo())
                .subscribe((ApiResult<OrderDetailInfo> response) -> {
                    if (response.getCode() == 200) {
                        OrderDetailInfo orderDetail = response.getData();
                        tvCloseTime.setText(orderDetail.getFinishTime());
                        payOrderTime.setText(orderDetail.getPayTime());
                        operation.setText(orderDetail.getOperator());
                        // isBid from the detail is copied onto orderInfo before loadBidList and
                        // initStepView run, because both choose their branch from
                        // orderInfo.getIsBid(). Calling them earlier would use the value that came
                        // with the intent.
                        orderInfo.setIsBid(orderDetail.getIsBid());
                        // The bid section and the step bar appear only after a 200 detail
                        // response; on any failure neither is built.
                        loadBidList();
                        initStepView();
                    } else {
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
        // The bid list is fetched only for orderType 2 with isBid 0. Every other combination hides
        // the whole bid section without a request.
        if (orderInfo.getOrderType() == 2) {
            if (orderInfo.getIsBid() == 0) {
                bidAdapter = new BidAdapter(ServerDetailCloseActivity.this, null);
                biddinglist.setAdapter(bidAdapter);
                ApiRequests.getBidList(orderInfo.getOrderNo())
                        .subscribe((ApiResult<List<BidInfo.DataBean>> response) -> {
                            bidList = response.getData() != null ? response.getData() : new ArrayList<>();
                            // showBidList calls size() on this list, so a null response data is
                            // replaced by an empty list.
                            showBidList(bidList);
                        }, error -> showToast("获取投标列表失败"));
            } else {
                biddingmsg.setVisibility(View.GONE);
            }

        } else {
            biddingmsg.setVisibility(View.GONE);
        }

    }

    /**
     * Chooses the steps from orderInfo. orderType 1 gives two steps; any other type gives two
     * steps when isBid is 0 and three otherwise. Every item has state 1 and an _ok icon.
     */
    private void initStepView() {
        List<StepItem> stepItemList = new ArrayList<>();
        if (orderInfo.getOrderType() == 1) {
            StepItem stepItem1 = new StepItem("待服务", 1, R.mipmap.ic_step_one_ok);
            StepItem stepItem2 = new StepItem("已关闭", 1, R.mipmap.ic_step_two_ok);
            stepItemList.add(stepItem1);
            stepItemList.add(stepItem2);
        } else {
            if (orderInfo.getIsBid() == 0) {
                StepItem stepItem1 = new StepItem("待定标", 1, R.mipmap.ic_step_one_ok);
                StepItem stepItem2 = new StepItem("已关闭", 1, R.mipmap.ic_step_two_ok);
                stepItemList.add(stepItem1);
                stepItemList.add(stepItem2);
            } else {
                StepItem stepItem1 = new StepItem("待定标", 1, R.mipmap.ic_step_one_ok);
                StepItem stepItem2 = new StepItem("待服务", 1, R.mipmap.ic_step_two_ok);
                StepItem stepItem3 = new StepItem("已关闭", 1, R.mipmap.ic_step_three_ok);
                stepItemList.add(stepItem1);
                stepItemList.add(stepItem2);
                stepItemList.add(stepItem3);
            }
        }
        // A new StepView is inflated from step_item and inserted at index 0, ahead of the
        // container's other children. The cast requires that layout's root to be a StepView, and
        // each call adds another bar.
        StepView stepView = (StepView) LayoutInflater.from(this).inflate(R.layout.step_item, null);
        stepview_layout.addView(stepView, 0);
        stepView.setSteps(stepItemList);

    }


    /**
     * Shows at most three bids and sets the visibility of the whole bid section. With 5 bids, the
     * first three are shown and the section is visible. With 2 bids, both are shown and it is
     * visible. With 0 bids, it is hidden. The "more" view is not toggled here.
     */
    private void showBidList(List<BidInfo.DataBean> bidList) {
        if (bidList.size() >= 3) {
            biddingmsg.setVisibility(View.VISIBLE);
            bidAdapter.setData(bidList.subList(0, 3));
        } else {
            bidAdapter.setData(bidList);
            if (bidList.size() == 0) {
                biddingmsg.setVisibility(View.GONE);
            } else {
                biddingmsg.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_detail_close;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(ServerDetailCloseActivity.this, "我的服务", false, null);
        // Only the detail request starts here; the bid list and the step bar wait for its response
        // because they need isBid.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        user = PrefsStore.getUser();
        loadOrderDetail();

    }

    /**
     * Toggle state for the demand text; false means collapsed to four lines, matching the limit
     * set in onRetry.
     */
    boolean expanded = false;

    @Override
    protected void loadData() {
        btn.setOnClickListener(v -> {
            // Expanding swaps the four-line limit for a height cap equal to the screen height in
            // pixels.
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

        // An accepted click opens BidActivity with "unbid" true and "not" false.
        more.setOnClickListener(v -> {
            if (ClickUtils.canClick()) {
                Intent intent = new Intent(getActivity(), BidActivity.class);
                intent.putExtra("unbid", true);
                intent.putExtra("not", false);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                startActivity(intent);
            }

        });

        // A tap does not delete directly; deleteOrder first shows a confirmation dialog.
        closeOrder.setOnClickListener(v -> {
            deleteOrder();
        });

    }

    @Override
    protected void onRetry() {
        //服务编号为1或2时隐藏需求内容
        if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
            // userMsg and the divider are hidden along with the demand block, and all three are
            // shown again for any other service id.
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
        ValidateUtils.setupExpandable(serverNeeds, btn, 4, getString(R.string.expand));

        // The price goes through ValidateUtils.formatPrice and is prefixed with a yuan sign.
        priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        payOrderTime.setText(orderInfo.getPayTime());

        ImageLoader.load(this, orderInfo.getImageUrl(), userIcon);
        userName.setText(orderInfo.getNickName());
        // The contact line is written only when both area code and phone are non-null; otherwise
        // userMsg keeps the text it already had.
        if (orderInfo.getAreacode() != null && orderInfo.getUserPhone() != null) {
            userMsg.setText(String.format("地区：%s    \n手机：%s", orderInfo.getAreacode(),
                    ValidateUtils.maskPhone(orderInfo.getUserPhone())));
        }

    }

}
