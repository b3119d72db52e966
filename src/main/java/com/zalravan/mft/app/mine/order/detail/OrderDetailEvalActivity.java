/*
 * Shows an order that is waiting for the user's evaluation and sends that evaluation to the
 * server. initData reads the OrderInfo from the intent extra "info" and the stored user, starts
 * the asynchronous order-detail request, builds the step progress bar, and fetches bids for
 * bid-type orders. onRetry fills most views straight from orderInfo, and loadData attaches the
 * click handlers. Both of these read orderInfo, so they depend on initData having set it first.
 * The detail response refines the price and time rows and stores serviceSign, which the voucher
 * row later passes on. The comment dialog collects star rating, text and tag codes and finishes
 * the activity on success.
 */
package com.zalravan.mft.app.mine.order.detail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.zalravan.mft.widget.RatingBar;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情——待评价
 */
public class OrderDetailEvalActivity extends BaseActivity {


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
    @BindView(R.id.step_view)
    StepView stepView;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.price_old)
    TextView priceOld;
    @BindView(R.id.price_real)
    TextView priceReal;
    @BindView(R.id.do_order_time)
    TextView doOrderTime;
    @BindView(R.id.pay_order_time)
    TextView payOrderTime;
    @BindView(R.id.comment_btn)
    TextView commentBtn;
    @BindView(R.id.price_youhui)
    TextView priceYouhui;
    @BindView(R.id.tv_server_time)
    TextView tvServerTime;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.tv_bid_number)
    TextView tvBidNumber;
    @BindView(R.id.user_login_msg)
    LinearLayout userLoginMsg;
    @BindView(R.id.ll_demand)
    LinearLayout llDemand;
    @BindView(R.id.voucher_rl)
    RelativeLayout voucherRl;
    @BindView(R.id.biddinglist)
    NoScrollListview biddinglist;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.lawyer_details)
    LinearLayout lawyerDetails;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.biddingmsg)
    LinearLayout biddingmsg;
    /**
     * Order passed in through the "info" extra; almost every method dereferences it, so it must be
     * non-null.
     */
    private OrderInfo orderInfo;
    private BidAdapter bidAdapter;
    private User user;
    /**
     * Stays null until the order-detail response arrives, so a voucher tap before then passes null
     * as the "image" extra.
     */
    private String serviceSign;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail_eval;
    }

    @Override
    protected void onRetry() {
        // Service ids 1 and 2 hide the user-info, demand and voucher rows; any other id shows all
        // three.
        if (orderInfo.getServiceId() == 1 || orderInfo.getServiceId() == 2) {
            userLoginMsg.setVisibility(View.GONE);
            llDemand.setVisibility(View.GONE);
            voucherRl.setVisibility(View.GONE);
        } else {
            userLoginMsg.setVisibility(View.VISIBLE);
            llDemand.setVisibility(View.VISIBLE);
            voucherRl.setVisibility(View.VISIBLE);
        }

        // The label comes from a string resource and is followed by a full-width colon and the
        // value, e.g. the order_no text then "：" then the order number.
        orderNo.setText(String.format(getString(R.string.order_no) + "：%s", orderInfo.getOrderNo()));
        ImageLoader.loadImage(this, orderInfo.getServiceIcon(), icon);
        name.setText(orderInfo.getServiceName());
        serverContent.setText(orderInfo.getServiceTitle());
        phone.setText(String.format(getString(R.string.phone) + "：%s", orderInfo.getUserPhone()));
        address.setText(String.format(getString(R.string.address) + "：%s", orderInfo.getAreacode()));
        doOrderTime.setText(orderInfo.getOrderTime());
        serverNeeds.setText(orderInfo.getOrderDemand());
        // The 4 here is the same collapsed line count that the toggle in loadData restores.
        ValidateUtils.initExpandButton(serverNeeds, btn, 4, getString(R.string.expand));
        priceOld.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        // Both price rows start as getPrice(); showOrderDetail fills the discount row and sets the
        // real price to the paid price.
        priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(orderInfo.getPrice())));
        payOrderTime.setText(orderInfo.getPayTime());
        lawyerName.setText(orderInfo.getNickName());
        ImageLoader.loadImage(this,orderInfo.getImageUrl(),lawyerIcon);
        // Real type 0 and 1 choose between the two lawyer labels; any other value leaves
        // lawyerType with whatever text the layout gave it.
        switch (orderInfo.getRealType()) {
            case 0:
                lawyerType.setText(getString(R.string.practing_lawyer));
                break;
            case 1:
                lawyerType.setText(getString(R.string.legal_adviser));
                break;
            default:
        }

    }

    /**
     * Toggle state for the demand text; false means collapsed to 4 lines.
     */
    boolean expanded = false;

    @Override
    protected void loadData() {
        btn.setOnClickListener((View v) -> {
            if (!expanded) {
                // Expanding raises the pixel height limit to the screen height (e.g. 1920 px on a
                // 1080×1920 display); collapsing sets a line limit of 4 again, and each TextView
                // limit replaces the other.
                serverNeeds.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                btn.setText(getString(R.string.collapse));
                expanded = true;
            } else {
                serverNeeds.setMaxLines(4);
                btn.setText(getString(R.string.expand));
                expanded = false;
            }
        });

        commentBtn.setOnClickListener((View v) -> {
            showCommentDialog();
        });
        more.setOnClickListener((View v) -> {
            // The new screen opens only when ClickUtils.isNotFastClick() returns true, which gates
            // repeated taps.
            if (ClickUtils.isNotFastClick()) {
                Intent intent = new Intent(getActivity(), BidActivity.class);
                // BidActivity receives "unbid" and "not" as false together with this order's
                // number.
                intent.putExtra("unbid", false);
                intent.putExtra("not", false);
                intent.putExtra("orderNo", orderInfo.getOrderNo());
                startActivity(intent);
            }
        });
        voucherRl.setOnClickListener(v -> {
            if (ClickUtils.isNotFastClick()) {
                Intent intent = new Intent(this, ProofActivity.class);
                intent.putExtra("image", serviceSign);
                startActivity(intent);
            }
        });

    }

    /**
     * 订单评论
     */
    @SuppressLint("CheckResult")
    private void showCommentDialog() {
        Dialog dialog = new Dialog(this, R.style.Dialog);
        // The dialog is shown before its content is set, so the views below are looked up from the
        // window after show().
        dialog.setCancelable(false);
        //让dialog显示
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.comment_dialog_layout);
        TextView button = window.findViewById(R.id.button);

        CheckBox cbTime = window.findViewById(R.id.cb_time);
        CheckBox cbProfessional = window.findViewById(R.id.cb_professional);
        CheckBox cbPatience = window.findViewById(R.id.cb_patience);
        CheckBox cbAnalyzeDeep = window.findViewById(R.id.cb_analyze_deep);
        CheckBox cbSerious = window.findViewById(R.id.cb_serious_responsible);
        CheckBox cbServiceQuality = window.findViewById(R.id.cb_service_quality);

        RatingBar ratingBar = window.findViewById(R.id.ratingBar);
        EditText editText = window.findViewById(R.id.edittext);
        // Holds the tag codes of the checked boxes in the order they were checked; checking adds a
        // code and unchecking removes it. The codes don't follow the box order: time 1, patience
        // 2, professional 3, deep analysis 4, service quality 5, serious 6.
        List<String> selected = new ArrayList<>();
        cbTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add("1");
                } else {
                    selected.remove("1");
                }
            }
        });
        cbProfessional.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add("3");
                } else {
                    selected.remove("3");
                }
            }
        });
        cbPatience.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add("2");
                } else {
                    selected.remove("2");
                }
            }
        });

        cbAnalyzeDeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add("4");
                } else {
                    selected.remove("4");
                }
            }
        });
        cbSerious.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add("6");
                } else {
                    selected.remove("6");
                }
            }
        });
        cbServiceQuality.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selected.add("5");
                } else {
                    selected.remove("5");
                }
            }
        });

        button.setOnClickListener((View view) -> {
            // Reads the current user at click time; this local hides the field of the same name.
            User user = PrefsStore.getUser();
            if (ClickUtils.isNotFastClick()) {
                StringBuilder stringBuilder = new StringBuilder();
                // Joins the codes with commas and adds none after the last one, e.g. checking
                // professional and then time gives "3,1"; with nothing checked the string is
                // empty.
                for (int i = 0; i < selected.size(); i++) {
                    {
                        if (i == selected.size() - 1) {
                            stringBuilder.append(selected.get(i));
                        } else {
                            stringBuilder.append(selected.get(i) + ",");
                        }
                    }
                }
                // Submission stops with a toast when the trimmed text is empty; the star rating
                // and tags are not checked.
                String opinion=editText.getText().toString().trim();
                if (opinion== null||opinion.length()==0){
                    showToast(getString(R.string.please_enter_comments));
                    return;
                }
                if (opinion.length()==0){
                    showToast(getString(R.string.please_enter_comments));
                    return;
                }

                // Sends account, session id, order number, star count, opinion text and the
                // comma-joined tag codes.
                ApiRequests.evaluateOrder(user.getUserAccount()
                        , PrefsStore.getUser().getSid()
                        , orderInfo.getOrderNo()
                        , ratingBar.getStarNum()
                        , opinion
                        ,stringBuilder.toString())
                        .subscribe((ApiResult result) -> {
                            // Code 200 closes the dialog and the screen; 502 or 301 opens an error
                            // dialog and leaves the comment dialog open; other codes show the
                            // message and close only the dialog. A request failure shows a toast
                            // and leaves the dialog open.
                            if (result.getCode() == 200) {
                                showToast(result.getMsg());
                                dialog.dismiss();
                                finish();
                            } else if (result.getCode() == 502 || result.getCode() == 301) {
                                DialogHelper.showErrorDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                            } else {
                                showToast(result.getMsg());
                                dialog.dismiss();
                            }
                        }, (Throwable t) -> {
                            showToast(getString(R.string.Order_evaluation_failed));
                        });
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupToolbar(this, getString(R.string.myorder_detail), false, null);
        // The extra must hold an OrderInfo; the cast throws if it holds another type.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        user = PrefsStore.getUser();
        // The detail and bid requests run asynchronously, while the step view is built at once
        // from orderInfo alone.
        loadOrderDetail();
        initStepView();
        initBidList();
    }

    @SuppressLint("CheckResult")
    private void   initBidList() {
        // Only order type 2 swaps the lawyer block for the bidding block. The adapter is attached
        // with null data before the request so the list exists when results arrive.
        if (orderInfo.getOrderType() == 2) {
            line.setVisibility(View.GONE);
            lawyerDetails.setVisibility(View.GONE);
            biddingmsg.setVisibility(View.VISIBLE);
            bidAdapter = new BidAdapter(this, null);
            biddinglist.setAdapter(bidAdapter);
            ApiRequests.getBidList(orderInfo.getOrderNo()).subscribe(zgiftApiResult -> {
                // A 200 response with null data changes nothing; a non-200 code shows the server
                // message.
                if (zgiftApiResult.getCode() == 200 && zgiftApiResult.getData() != null) {
                    showBidList(zgiftApiResult.getData());
                } else if (zgiftApiResult.getCode() != 200) {
                    showToast(zgiftApiResult.getMsg());
                }
            }, (Throwable t) -> {
                // A network or parse failure leaves the bid list empty.
            });

        }
    }

    /**
     * 初始化步骤
     */
    private void initStepView() {
        List<StepItem> stepItems = new ArrayList<>();
        // Order type 1 gets four steps; every other type gets five, with a bidding step second. In
        // both cases the final "order complete" step gets -1 and a _not icon, and the earlier
        // steps get 1 and _ok icons.
        if (orderInfo.getOrderType() == 1) {
            StepItem stepItem1 = new StepItem(getString(R.string.waiting_for_payment), 1, R.mipmap.ic_step_one_ok);
            StepItem stepItem2 = new StepItem(getString(R.string.waiting_for_service), 1, R.mipmap.ic_step_two_ok);
            StepItem stepItem3 = new StepItem(getString(R.string.waiting_for_comment), 1, R.mipmap.ic_step_three_ok);
            StepItem stepItem4 = new StepItem(getString(R.string.order_complete), -1, R.mipmap.ic_step_four_not);
            stepItems.add(stepItem1);
            stepItems.add(stepItem2);
            stepItems.add(stepItem3);
            stepItems.add(stepItem4);
        } else {
            StepItem stepItem1 = new StepItem(getString(R.string.waiting_for_payment), 1, R.mipmap.ic_step_one_ok);
            StepItem stepItem2 = new StepItem(getString(R.string.waiting_for_bid), 1, R.mipmap.ic_step_two_ok);
            StepItem stepItem3 = new StepItem(getString(R.string.waiting_for_service), 1, R.mipmap.ic_step_three_ok);
            StepItem stepItem4 = new StepItem(getString(R.string.waiting_for_comment), 1, R.mipmap.ic_step_four_ok);
            StepItem stepItem5 = new StepItem(getString(R.string.order_complete), -1, R.mipmap.ic_step_five_not);
            stepItems.add(stepItem1);
            stepItems.add(stepItem2);
            stepItems.add(stepItem3);
            stepItems.add(stepItem4);
            stepItems.add(stepItem5);
        }
        stepView.setSteps(stepItems);
    }

    @SuppressLint("CheckResult")
    private void loadOrderDetail() {
        // The request carries account, session id, user type and order number; the result goes to
        // the main response handler below.
        ApiRequests.getOrderDetail(user.getUserAccount(), PrefsStore.getUser().getSid(),

                user.getUserType(), orderInfo.getOrderNo())

                .subscribe((ApiResult<OrderDetailInfo> result) -> {
                    if (result.getCode() == 200) {
                        OrderDetailInfo orderDetailInfo = result.getData();
                        // serviceSign is saved before the views are updated so that the voucher
                        // row can pass it to ProofActivity.
                        serviceSign = orderDetailInfo.getServiceSign();
                        showOrderDetail(orderDetailInfo);

                    } else if (result.getCode() == 502 || result.getCode() == 301) {
                        DialogHelper.showErrorDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                    } else {
                        showToast(result.getMsg());

                    }

                }, (Throwable t) -> showToast(getString(R.string.get_order_detail_failure)));
    }

    private void showBidList(List<BidInfo.DataBean> bidInfos ) {
        // Only the first bid goes to the adapter, but the count shows the full size. For example,
        // 5 bids show one row and "5" followed by the people string. An empty list hides "more"
        // and leaves the count text unchanged.
        bidAdapter.setSelection(0, true);
        if (bidInfos.size() >= 1) {
            bidAdapter.setData(bidInfos.subList(0, 1));
            tvBidNumber.setText(MessageFormat.format("{0}" + getString(R.string.people), bidInfos.size()));
        } else {
            more.setVisibility(View.GONE);
        }
    }


    private void showOrderDetail(OrderDetailInfo orderDetailInfo) {
        // An empty coupon shows as ¥0.00; a non-empty coupon is shown as received, without
        // formatPrice.
        priceYouhui.setText(String.format("¥%s", TextUtils.isEmpty(orderDetailInfo.getCoupon())
                ? "0.00" : orderDetailInfo.getCoupon()));
        // The real price is replaced only when the server sends a pay price; otherwise the list
        // price set in onRetry stays.
        if (!TextUtils.isEmpty(orderDetailInfo.getPayPrice())) {
            priceReal.setText(String.format("¥%s", ValidateUtils.formatPrice(orderDetailInfo.getPayPrice())));
        }
        // Service time and pay time come from the detail response, and the pay time overwrites the
        // value onRetry took from orderInfo.
        tvServerTime.setText(orderDetailInfo.getServiceTime());
        payOrderTime.setText(orderDetailInfo.getPayTime());

    }
}
