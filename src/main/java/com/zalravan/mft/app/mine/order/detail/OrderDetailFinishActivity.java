/*
 * Shows the detail screen for a finished order, starting from the OrderInfo passed in the "info"
 * intent extra and the user read from PrefsStore. initData sets up the toolbar, step bar and label
 * grid, then asks the server for the order's full detail and, for order type 2, its bid list; both
 * replies fill views asynchronously. onRetry fills the header, contact and price views straight
 * from OrderInfo, and the detail reply later overwrites the actual price, adds rating, comments,
 * times and labels, and stores the service sign read by the voucher click. loadData wires the
 * expand/collapse, more-bids and voucher clicks, and the expanded flag is shared between clicks.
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
import com.zalravan.mft.app.mine.order.BidActivity;
import com.zalravan.mft.app.mine.order.BidAdapter;
import com.zalravan.mft.app.mine.order.bean.BidInfo;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.model.OrderDetailInfo;
import com.zalravan.mft.model.OrderInfo;
import com.zalravan.mft.util.ClickUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.CircleImageView;
import com.zalravan.mft.widget.NoScrollListview;
import com.zalravan.mft.widget.RatingBar;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderDetailFinishActivity extends BaseActivity {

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
  @BindView(R.id.server_order_time)
  TextView serverOrderTime;
  @BindView(R.id.comment_time)
  TextView commentTime;
  @BindView(R.id.ratingBar)
  RatingBar ratingBar;
  @BindView(R.id.tv_comments)
  TextView tvComments;
  @BindView(R.id.lawyer_details)
  LinearLayout lawyerDetails;
  @BindView(R.id.tv_bid_number)
  TextView tvBidNumber;
  @BindView(R.id.biddinglist)
  NoScrollListview biddinglist;
  @BindView(R.id.more)
  TextView more;
  @BindView(R.id.biddingmsg)
  LinearLayout biddingmsg;
  @BindView(R.id.line)
  View line;
  @BindView(R.id.user_login_msg)
  LinearLayout userLoginMsg;
  @BindView(R.id.voucher_rl)
  RelativeLayout voucherRl;
  @BindView(R.id.ll_demand)
  LinearLayout llDemand;
  @BindView(R.id.recycler_labels)
  RecyclerView mRecyclerLabels;

  private OrderInfo orderInfo;
  /**
   * Null until a successful detail reply arrives; the voucher click passes whatever value it holds
   * at that moment.
   */
  private String serviceSign;
  /**
   * Only created for order type 2 in initBidList; showBidList depends on it being set.
   */
  private BidAdapter bidAdapter;
  private User user;
  /**
   * Toggled by each btn click: false means the demand text is limited to four lines, true means it
   * is shown at full height.
   */
  boolean expanded = false;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_order_detail_finish;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    ToolbarHelper.setupBarNoRight(
        this, getString(R.string.myorder_detail), false, null);
    // orderInfo must be present: initStepView, loadOrderDetail and initBidList all dereference it
    // right after this.
    orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
    user = PrefsStore.getUser();
    // Labels from the detail reply are laid out three per row.
    mRecyclerLabels.setLayoutManager(new GridLayoutManager(this, 3));
    // Runs after orderInfo and user are set, because the step bar and both requests read them.
    initStepView();
    loadOrderDetail();
    initBidList();
  }

  @Override
  protected void loadData() {
    // The rating bar only displays the score from the detail reply and is not meant to be changed
    // by the user.
    ratingBar.setClickable(false);
    btn.setOnClickListener(v -> {
      if (!expanded) {
        // Setting a pixel maximum of the full screen height replaces the four-line limit, so the
        // whole demand text can show.
        serverNeeds.setMaxHeight(getResources()
            .getDisplayMetrics().heightPixels);
        btn.setText(getString(R.string.collapse));
        expanded = true;
      } else {
        // Setting the line limit again switches the text back from the pixel cap to four lines.
        serverNeeds.setMaxLines(4);
        btn.setText(getString(R.string.expand));
        expanded = false;
      }
    });

    more.setOnClickListener(v ->
        {
          // Opens BidActivity for this order on the click itself.
          if (ClickUtils.isFastClick()) {
            Intent intent = new Intent(getActivity(), BidActivity.class);
            // Both flags are passed as false for this launch, together with the order number that
            // BidActivity receives.
            intent.putExtra("unbid", false);
            intent.putExtra("not", false);
            intent.putExtra("orderNo", orderInfo.getOrderNo());
            startActivity(intent);
          }
        }
    );

    voucherRl.setOnClickListener(v -> {
      if (ClickUtils.isFastClick()) {
        Intent intent = new Intent(OrderDetailFinishActivity.this,
            ProofActivity.class);
        // Sent under the "image" extra; before the detail reply it is still null.
        intent.putExtra("image", serviceSign);
        startActivity(intent);
      }
    });
  }

  @Override
  protected void onRetry() {

    // Service ids 1 and 2 hide the contact, voucher and demand sections; any other id, such as 3,
    // shows all three.
    if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
      userLoginMsg.setVisibility(View.GONE);
      voucherRl.setVisibility(View.GONE);
      llDemand.setVisibility(View.GONE);
    } else {
      userLoginMsg.setVisibility(View.VISIBLE);
      voucherRl.setVisibility(View.VISIBLE);
      llDemand.setVisibility(View.VISIBLE);
    }

    orderNo.setText(String.format("订单编号：%s", orderInfo.getOrderNo()));
    ImageLoader.loadImage(this, orderInfo.getServiceIcon(), icon);
    name.setText(orderInfo.getServiceName());
    serverContent.setText(orderInfo.getServiceTitle());
    phone.setText(String.format("手机：%s", orderInfo.getUserPhone()));
    address.setText(String.format("地址：%s", orderInfo.getAreacode()));
    doOrderTime.setText(orderInfo.getOrderTime());
    serverNeeds.setText(orderInfo.getOrderDemand());

    ValidateUtils.setExpandableText(serverNeeds, btn, 4, getString(R.string.expand));

    priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
    // The actual price starts as getPrice; showOrderDetail sets it to the paid price.
    priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
    lawyerName.setText(orderInfo.getNickName());
    ImageLoader.loadImage(this, orderInfo.getImageUrl(), lawyerIcon);

    // Only realType 0 or 1 sets a label; any other value leaves lawyerType with the text it
    // already has.
    switch (orderInfo.getRealType()) {
      case 0:
        lawyerType.setText("执业律师");
        break;
      case 1:
        lawyerType.setText("法律顾问");
        break;
    }
  }

  @SuppressLint("CheckResult")
  private void loadOrderDetail() {
    // The sid is read from PrefsStore again rather than from the cached user; the other
    // credentials come from user.
    ApiRequests
        .getOrderDetail(
            user.getUserAccount(), PrefsStore.getUser().getSid(), user.getUserType(),
            orderInfo.getOrderNo())
        .subscribe(r -> {
              // Code 200 fills the page; 502 or 301 shows the login-required dialog with the
              // server message and code; any other code only toasts the message.
              if (r.getCode() == 200) {
                OrderDetailInfo d = r.getData();
                // Stored before the views are filled so the voucher click can use it as soon as
                // the reply is handled.
                serviceSign = d.getServiceSign();
                showOrderDetail(d);
              } else if (r.getCode() == 502 || r.getCode() == 301) {
                DialogHelper.showLoginRequiredDialog(getActivity(), r.getMsg(), getString(R.string.confirm), r.getCode());
              } else {
                showToast(r.getMsg());
              }

            }
            , t -> {
              // A failed request leaves the page showing only what onRetry filled from OrderInfo.
              showToast("获取订单详情失败");

            });
  }

  /**
   * 竞标列表
   */
  @SuppressLint("CheckResult")
  private void initBidList() {
    // Only order type 2 has bids: the lawyer block and divider are hidden and the bid block shown;
    // other types leave these views as the layout sets them and never create bidAdapter.
    if (orderInfo.getOrderType() == 2) {
      lawyerDetails.setVisibility(View.GONE);
      line.setVisibility(View.GONE);
      biddingmsg.setVisibility(View.VISIBLE);
      // The adapter starts with no data and is filled when the bid list reply arrives.
      bidAdapter = new BidAdapter(this, null);
      biddinglist.setAdapter(bidAdapter);
      // A failed request shows a toast; showBidList treats a null data list as no bids.
      ApiRequests.getBidList(orderInfo.getOrderNo()).subscribe(r ->
          showBidList(r.getData()), t -> showToast("获取竞标列表失败"));
    }
  }

  private void initStepView() {
    List<StepItem> data = new ArrayList<>();
    // Type 1 orders show four steps; every other type shows five, with an extra step after
    // payment, and all steps are created with status 1.
    if (orderInfo.getOrderType() == 1) {
      StepItem item1 = new StepItem("待付款", 1, R.mipmap.ic_step_one_ok);
      StepItem item2 = new StepItem("待服务", 1, R.mipmap.ic_step_two_ok);
      StepItem item3 = new StepItem("待评价", 1, R.mipmap.ic_step_three_ok);
      StepItem item4 = new StepItem("已完成", 1, R.mipmap.ic_step_four_ok);
      data.add(item1);
      data.add(item2);
      data.add(item3);
      data.add(item4);
    } else {
      StepItem item1 = new StepItem("待付款", 1, R.mipmap.ic_step_one_ok);
      StepItem item2 = new StepItem("待定标", 1, R.mipmap.ic_step_two_ok);
      StepItem item3 = new StepItem("待服务", 1, R.mipmap.ic_step_three_ok);
      StepItem item4 = new StepItem("待评价", 1, R.mipmap.ic_step_four_ok);
      StepItem item5 = new StepItem("已完成", 1, R.mipmap.ic_step_five_ok);
      data.add(item1);
      data.add(item2);
      data.add(item3);
      data.add(item4);
      data.add(item5);
    }
    stepView.setSteps(data);
  }

  private void showBidList(List<BidInfo.DataBean> data) {
    // The first row is selected before data arrives, so the one bid shown is the selected one.
    bidAdapter.setSelection(0, true);
    if (data != null && data.size() >= 1) {
      // Only the first bid is listed while the count shows the total: with 3 bids the list holds
      // one row and the text reads "3人".
      bidAdapter.setData(data.subList(0, 1));
      tvBidNumber.setText(MessageFormat.format("{0}人", data.size()));
    } else {
      // With no bids the more link is hidden and the bid count keeps its layout text.
      more.setVisibility(View.GONE);
    }
  }

  private void showOrderDetail(OrderDetailInfo d) {
    // A score of 0 is treated as no rating and leaves the bar unset.
    if (d.getScores() != 0) {
      ratingBar.setStar(d.getScores());
    }
    if (d.getContent() != null) {
      tvComments.setText(d.getContent());
    }
    if (d.getServiceTime() != null) {
      serverOrderTime.setText(d.getServiceTime());
    }
    if (d.getFinishTime() != null) {
      commentTime.setText(d.getFinishTime());
    }

    // An empty or missing coupon shows "¥0.00"; otherwise the coupon string is shown as received,
    // without price formatting.
    priceYouhui.setText(String.format("¥%s", (TextUtils.isEmpty(d.getCoupon()) ? "0.00" : d.getCoupon())));
    // The paid price replaces the getPrice value set in onRetry only when it is non-empty.
    if (!TextUtils.isEmpty(d.getPayPrice())) {
      priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(d.getPayPrice())));
    }
    // Set without a null check, unlike the other times above.
    payOrderTime.setText(d.getPayTime());
    String labels = d.getLabels();
    ArrayList<String> mLists = new ArrayList<>();
    if (!TextUtils.isEmpty(labels)) {
      // split drops trailing empty strings, so "a,b" gives two labels while "," gives none and
      // takes the hidden branch below.
      mLists.addAll(Arrays.asList(labels.split(",")));
      if (mLists.size() > 0) {
        mRecyclerLabels.setVisibility(View.VISIBLE);
        OrderDetailLabelAdapter mLabelAdapter = new OrderDetailLabelAdapter(this, mLists);
        mRecyclerLabels.setAdapter(mLabelAdapter);
      } else {
        // Reached only for a non-empty string made of commas alone; an empty or null label string
        // leaves the grid's visibility unchanged.
        mRecyclerLabels.setVisibility(View.GONE);
      }
    }
  }

}
