/*
 * Shows one bid-type order: header data from the OrderInfo passed under the "info" extra, a fixed
 * five-step progress bar, the order detail fetched from the server, and up to three bids the user
 * can pick from. The detail request must succeed first, because it stores orderDetail and then
 * starts the bid-list request whose rendering reads the paid price. A bid is chosen either in the
 * list here or on BidActivity, which returns the full list and a position through
 * onActivityResult. Submitting a bid or a refund closes the screen on success, and codes 502 and
 * 301 open a login dialog.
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

import java.util.ArrayList;
import java.util.List;

public class OrderDetailBidActivity extends BaseActivity {
    @BindView(R.id.step_view)
    StepView stepView;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.refund)
    TextView refund;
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
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.biddinglist)
    NoScrollListview biddinglist;
    @BindView(R.id.more)
    TextView more;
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
    @BindView(R.id.close_order)
    TextView closeOrder;
    @BindView(R.id.okbtn)
    TextView okbtn;
    @BindView(R.id.bidding_layout)
    LinearLayout bidding_layout;
    @BindView(R.id.nobinddata)
    TextView nobinddata;

    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.paybtn)
    TextView paybtn;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Created in onRetry with no data; showBidList and the list click handlers need it to exist
     * before they run.
     */
    private BidAdapter bidAdapter;
    private OrderInfo orderInfo;
    private User user;
    /**
     * Latest list from the server or from BidActivity; it can be null when a server reply has no
     * data.
     */
    private List<BidInfo.DataBean> bidList;
    /**
     * Null until the detail request returns code 200; showBidList reads its pay price, so bids can
     * only be shown once this is set.
     */
    private OrderDetailInfo orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_bid;
    }

    /**
     * Tracks whether serverNeeds is shown in full; it starts false to match the four-line limit
     * set in onRetry.
     */
    boolean expanded = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.myorder_detail),false, null);
        // The caller must put an OrderInfo under "info"; every request here uses its order number.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        // The account and user type come from this stored user, while each request reads the
        // session id from PrefsStore again at call time.
        user = PrefsStore.getUser();
        loadOrderDetail();
        initSteps();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one the more button uses to start BidActivity; result code 2
        // carries the list back under "data" and the chosen index under "position".
        if (requestCode == 1 && resultCode ==2){
            int position = data.getIntExtra("position", -1);
            bidList = (List<BidInfo.DataBean>) data.getSerializableExtra("data");
            BidInfo.DataBean bid = bidList.get(position);
            // Move the chosen bid to the top of the list
            List<BidInfo.DataBean> newData = new ArrayList<>();
            // DataBean keeps identity equals, so remove drops exactly the object taken from
            // bidList. For example, a list [A, B, C, D] with position 2 gives bid C, cache [A, B,
            // D] and newData [C, A, B, D], of which showBidList shows C, A and B.
            List<BidInfo.DataBean> cache = new ArrayList<>(bidList);
            cache.remove(bid);

            newData.add(bid);
            newData.addAll(cache);
            // Index 0 is selected because the chosen bid now sits first.
            bidAdapter.setSelection(0, false);
            showBidList(newData);
        }
    }

    @Override
    protected void loadData() {
        btn.setOnClickListener(v -> {
            // Expanding raises the max height to the screen height so the text is not cut off;
            // collapsing returns to four lines, as set by setupExpandableText.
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
        biddinglist.setOnItemClickListener((parent, view, position, id) -> {
            bidAdapter.setSelection(position, false);
            // Redraws the rows so they show the new selection.
            bidAdapter.notifyDataSetChanged();
        });

        more.setOnClickListener(v -> {
            // ClickUtils.canClick gates this handler, as it does applyRefund and submitBid, so a
            // tap it rejects does nothing.
            if (ClickUtils.canClick()) {
                Intent intent = new Intent(getActivity(), BidActivity.class);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                // The currently selected entry is sent as "bidded"; the reply comes back in
                // onActivityResult under request code 1.
                intent.putExtra("bidded",bidAdapter.getSelectedItem());
                startActivityForResult(intent,1);
            }

        });
        okbtn.setOnClickListener(v -> submitBid());

        closeOrder.setOnClickListener(v -> applyRefund());
        paybtn.setOnClickListener(v -> applyRefund());
    }

    private void applyRefund() {
        if (ClickUtils.canClick()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                String content = getString(R.string.are_you_sure_you_want_to_apply_for_a_refund);
                // The request is built inside the confirm action, so nothing is sent unless the
                // user confirms.
                DialogHelper.showConfirmDialog(this,content, getString(R.string.confirm), getString(R.string.cancel), () -> ApiRequests.applyRefund(user.getUserAccount(), PrefsStore.getUser().getSid(),orderInfo.getOrderNo())
                        .subscribe(result -> {
                            // Code 200 shows the server message and closes the screen, 502 and 301
                            // ask for a new login, and any other code gets no feedback.
                            if (result.getCode() == 200) {
                                showToast(result.getMsg());
                                finish();
                            }else if (result.getCode() == 502 || result.getCode() ==301){
                                DialogHelper.showLoginRequiredDialog(OrderDetailBidActivity.this, result.getMsg(),getString(R.string.confirm),result.getCode());
                            }
                        }, throwable -> {
                            showToastResDefault(R.string.failed_to_apply_for_refund);
                        }), null);
            } else {
                showToastResDefault(R.string.abnormal_network_connection);
            }

        }
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        // On success the detail is stored before loadBidList is called, so the bid reply from this
        // path finds orderDetail set; the detail is then shown.
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(), orderInfo.getOrderNo())
                .subscribe(result -> {
                    if (result.getCode() == 200) {
                        orderDetail = result.getData();
                        loadBidList();
                        showOrderDetail(orderDetail);
                    }else if (result.getCode() == 502 || result.getCode() ==301){
                        DialogHelper.showLoginRequiredDialog(getActivity(), result.getMsg(),getString(R.string.confirm),result.getCode());
                    }else {
                        showToast(result.getMsg());
                    }
                }, throwable -> {
                    showToast(getString(R.string.get_order_detail_failure));
                });
    }

    @SuppressLint("CheckResult")
    private void submitBid(){
        if (ClickUtils.canClick()){
            if (NetworkUtils.isNetworkAvailable(this)){
                // A bid must be selected first; otherwise the user is asked to choose one and no
                // request is sent.
                BidInfo.DataBean item = bidAdapter.getSelectedItem();
                if (item != null){
                    ApiRequests.selectBid(user.getUserAccount(), PrefsStore.getUser().getSid(), item.getUserAccount(), orderInfo.getOrderNo())
                            .subscribe(result -> {
                                if (result.getCode() == 200){
                                    showToast(result.getMsg());
                                    finish();
                                }else if (result.getCode() ==502 || result.getCode() ==301){
                                    DialogHelper.showLoginRequiredDialog(OrderDetailBidActivity.this, result.getMsg(), getString(R.string.confirm), result.getCode());
                                }else if (result.getCode() ==303) {
                                    showToast(getString(R.string.this_lawyer_available_please_select_a_new_lawyer));
                                    loadBidList();
                                }
                            }, throwable -> {
                                showToast(getString(R.string.bid_failure));
                            });
                }else {
                    showToast(getString(R.string.please_choose_lawyer));
                }


            }else {
                showToastResDefault(R.string.net_work_err);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void loadBidList() {
        // Errors and replies without data are ignored and leave the current list as it is.
        ApiRequests.getBidList(orderInfo.getOrderNo())
                .subscribe(result -> {
                    // The field is overwritten even with null, but showBidList is only called for
                    // a non-null list.
                    bidList = result.getData();
                    if (bidList != null) showBidList(bidList);
                }, throwable -> {
                });
    }

    private void initSteps() {
        // The progress bar is fixed and does not read the order data: the first two steps get
        // status 1 and the last three get -1, each with its own icon.
        List<StepItem> stepItems = new ArrayList<>();
        StepItem step1 = new StepItem(getString(R.string.waiting_for_payment), 1, R.mipmap.ic_step_one_ok);
        StepItem step2 = new StepItem(getString(R.string.waiting_for_bid), 1, R.mipmap.ic_step_two_ok);
        StepItem step3 = new StepItem(getString(R.string.waiting_for_service), -1, R.mipmap.ic_step_three_not);
        StepItem step4 = new StepItem(getString(R.string.waiting_for_comment), -1, R.mipmap.ic_step_four_not);
        StepItem step5 = new StepItem(getString(R.string.order_complete), -1, R.mipmap.ic_step_five_not);
        stepItems.add(step1);
        stepItems.add(step2);
        stepItems.add(step3);
        stepItems.add(step4);
        stepItems.add(step5);
        stepView.setSteps(stepItems);
    }

    private void showBidList(List<BidInfo.DataBean> bidList) {
        // Show at most three bids on this page
        if (bidList.size() >= 3) {
            // subList is a view of the given list, not a copy. This branch leaves okbtn, more,
            // tvTips and paybtn in whatever state they already had, unlike the shorter-list
            // branches.
            bidAdapter.setData(bidList.subList(0, 3));
            nobinddata.setVisibility(View.GONE);
            bidding_layout.setVisibility(View.VISIBLE);
            // The close button shows only for a paid order, meaning the pay price is non-empty and
            // not exactly the text "0.00"; this is a string match, so a value such as "0" counts
            // as paid.
            if (TextUtils.isEmpty(orderDetail.getPayPrice()) || "0.00".equals(orderDetail.getPayPrice())){
                closeOrder.setVisibility(View.GONE);
            }else {
                closeOrder.setVisibility(View.VISIBLE);
            }

        } else {
            bidAdapter.setData(bidList);
            // An empty list hides the list, submit, close and more controls. An unpaid order also
            // hides the whole bottom bar, while a paid one shows the tip and the pay button
            // instead.
            if (bidList.size() == 0) {
                nobinddata.setVisibility(View.VISIBLE);
                bidding_layout.setVisibility(View.GONE);
                okbtn.setVisibility(View.GONE);
                closeOrder.setVisibility(View.GONE);
                if (TextUtils.isEmpty(orderDetail.getPayPrice()) || "0.00".equals(orderDetail.getPayPrice())) {
                    bottomBar.setVisibility(View.GONE);
                }else {
                    tvTips.setVisibility(View.VISIBLE);
                    paybtn.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                }
                more.setVisibility(View.GONE);
            } else {
                // One or two bids show the list with the submit and more buttons and hide the tip
                // and pay button; the close button shows only for a paid order.
                nobinddata.setVisibility(View.GONE);
                bidding_layout.setVisibility(View.VISIBLE);
                okbtn.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(orderDetail.getPayPrice()) || "0.00".equals(orderDetail.getPayPrice())){
                    closeOrder.setVisibility(View.GONE);
                }else {
                    closeOrder.setVisibility(View.VISIBLE);
                }
                tvTips.setVisibility(View.GONE);
                paybtn.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onRetry() {
        // A fresh adapter with no data replaces any earlier one each time this runs.
        bidAdapter = new BidAdapter(this, null);
        biddinglist.setAdapter(bidAdapter);
        // The label string is joined to "：%s" before formatting, so the order number fills the
        // placeholder after the label; the phone and address lines work the same way.
        orderNo.setText(String.format(getString(R.string.order_no) + "：%s", orderInfo.getOrderNo()));

        ImageLoader.loadImage(this, orderInfo.getServiceIcon(), icon);

        name.setText(orderInfo.getServiceName());
        serverContent.setText(orderInfo.getServiceTitle());
        phone.setText(String.format(getString(R.string.phone) + "：%s", orderInfo.getUserPhone()));
        address.setText(String.format(getString(R.string.address) + "：%s", orderInfo.getAreacode()));
        doOrderTime.setText(orderInfo.getOrderTime());
        serverNeeds.setText(orderInfo.getOrderDemand());

        // Limits serverNeeds to four lines with the expand label on btn; the click handler in
        // loadData toggles between this and full height.
        ValidateUtils.setupExpandableText(serverNeeds, btn, 4,getString(R.string.expand));

        // Both prices start as the list price; showOrderDetail sets the real one to the paid price.
        priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));

    }

    private void showOrderDetail(OrderDetailInfo orderDetail) {
        payOrderTime.setText(orderDetail.getPayTime());
        // An empty coupon shows as ¥0.00, and a non-empty one is shown as sent, without
        // formatPrice.
        priceYouhui.setText(String.format("¥%s", TextUtils.isEmpty(orderDetail.getCoupon())?"0.00":orderDetail.getCoupon()));
        // With no pay price, the real price keeps the list price set in onRetry.
        if (!TextUtils.isEmpty(orderDetail.getPayPrice())) {
            priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(orderDetail.getPayPrice())));
        }
    }
}
