/*
 * Shows one entrustment order taken from Intent extras and lets a signed-in user bid on it.
 * initData copies the extras into fields, and onRetry writes them into the bound views. onResume
 * asks the server whether the current user has already bid and sets the pay button to match.
 * loadData wires the pay button to a confirm dialog and the bid request, and the server's result
 * code decides the button text and which dialog and follow-up runnable to show. The runnables in
 * this package read paybtn directly, so that field must stay package-visible.
 */
package com.zalravan.mft.app.lawyer.entrustment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.eventbus.LawyerEvent;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.TimeUtils;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.CircleImageView;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class EntrustmentDetailActivity extends BaseActivity {
    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.times)
    TextView times;
    @BindView(R.id.server)
    TextView server;
    @BindView(R.id.local)
    TextView local;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.needs)
    TextView needs;
    @BindView(R.id.price_real)
    TextView priceReal;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.paybtn)
    TextView paybtn;
    @BindView(R.id.price_rl)
    RelativeLayout priceRl;
    @BindView(R.id.fen)
    TextView fen;
    /**
     * Identifies the order in both the bid-status query and the bid request.
     */
    private String orderNo;

    private String area;
    private String image;
    private String requirement;
    private String serviceName;

    private String nickName;
    private String userPhone;
    private String orderDate;
    private String priceUnit;
    private double fee;

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.entrust_detail), false, null);
        orderNo = getIntent().getStringExtra("orderNo");
        area = getIntent().getStringExtra("area");
        image = getIntent().getStringExtra("image");
        requirement = getIntent().getStringExtra("requeirement");
        serviceName = getIntent().getStringExtra("serviceName");
        nickName = getIntent().getStringExtra("nickName");
        userPhone = getIntent().getStringExtra("phone");
        orderDate = getIntent().getStringExtra("date");
        priceUnit = getIntent().getStringExtra("unit");
        // The fee falls back to 0 when the extra is absent.
        fee = getIntent().getDoubleExtra("fee", 0);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so coming back from LoginActivity after signing in refreshes the
        // button. With no stored user, no request is made and the button keeps its current state.
        if (PrefsStore.hasUser()) {
            User user = PrefsStore.getUser();
            showLoading();
            ApiRequests.getBidStatus(orderNo,user.getUserAccount())
                    .subscribe(result -> {
                        hideLoading();
                        // Code 200 means the user may still bid and 300 means a bid already
                        // exists. Any other code leaves the button untouched and shows the
                        // server's message.
                        if(result.getCode()==200){
                            paybtn.setEnabled(true);
                            paybtn.setText("立即竞标");
                        }else if(result.getCode()==300){
                            paybtn.setEnabled(false);
                            paybtn.setText("已竞标");
                        }else{
                            showToast(result.getMsg());
                        }
                    },throwable -> {
                        showToast(getString(R.string.net_work_err_toast));
                        hideLoading();
                    });

        }
        super.onResume();
    }

    @Override
    protected void loadData() {
        // throttleFirst passes the first click and drops any further clicks within the next
        // second, so a double tap opens only one dialog.
        RxView.clicks(paybtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // Without a stored user, a tap opens LoginActivity instead of the bid dialog.
                    if (!PrefsStore.hasUser()) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        DialogHelper.showConfirmDialog(this, getString(R.string.bid_tips), getString(R.string.confirm), getString(R.string.cancel), () -> {
                            User user = PrefsStore.getUser();
                            // The bid is sent only after the user confirms, and carries the order
                            // number with the user's sid and account.
                            ApiRequests.submitBid(orderNo, user.getSid(), user.getUserAccount())
                                    .subscribe(result -> {
                                        hideLoading();
                                        // Code 200 relabels the button; 502 and 301 open the code
                                        // dialog with the code itself. Codes 300, 311 and 312 open
                                        // a titled dialog with SoldOutRunnable, BidDoneRunnable or
                                        // DisableButtonRunnable. For example, 311 ends with the
                                        // label 已竞标 and a disabled button. Any other code shows a
                                        // fixed message whose callback switches to error layout 4
                                        // and posts LawyerEvent(true).
                                        if (result.getCode() == 200) {
                                            paybtn.setText("已竞标");
                                        } else if (result.getCode() == 502 || result.getCode() == 301) {
                                            DialogHelper.showCodeDialog(EntrustmentDetailActivity.this, result.getMsg(), getString(R.string.confirm), result.getCode());
                                        } else if (result.getCode() == 300) {
                                            DialogHelper.showTitledDialog(EntrustmentDetailActivity.this, "", result.getMsg(), getString(R.string.iknow), new SoldOutRunnable(EntrustmentDetailActivity.this));
                                        } else if (result.getCode() == 311) {
                                            DialogHelper.showTitledDialog(EntrustmentDetailActivity.this, "", result.getMsg(), getString(R.string.iknow), new BidDoneRunnable(EntrustmentDetailActivity.this));
                                        } else if (result.getCode() == 312) {
                                            DialogHelper.showTitledDialog(EntrustmentDetailActivity.this, "", result.getMsg(), getString(R.string.iknow), new DisableButtonRunnable(EntrustmentDetailActivity.this));
                                        } else {
                                            DialogHelper.showMessageDialog(EntrustmentDetailActivity.this, "该委托已下架", getString(R.string.iknow), () -> {
                                                showErrorLayout(4);
                                                RxBus.getInstance().post(new LawyerEvent(true));
                                            });
                                        }
                                        // Runs after every result branch, so the button ends up
                                        // disabled whatever code came back; the throwable path
                                        // does not reach it.
                                        paybtn.setEnabled(false);

                                    }, throwable -> {
                                        hideLoading();
                                    });
                        }, null);
                    }
                });

    }

    /**
     * Reads only the fields filled in by initData, so it has to run after initData.
     */
    @Override
    protected void onRetry() {
        name.setText(nickName);
        // A missing or empty unit leaves the text of fen and unit as it is. Otherwise both get "/"
        // plus the unit, for example "hour" becomes "/hour".
        if (!TextUtils.isEmpty(priceUnit)) {
            fen.setText("/" + priceUnit);
            unit.setText("/" + priceUnit);
        }

        ImageLoader.loadImageWithPlaceholder(this, image, icon, R.mipmap.ic_avatar_woman);
        server.setText("服务：" + serviceName);
        // The same fee is shown twice: price goes through formatPrice on the double, and priceReal
        // through formatPriceString on its String.valueOf form, where a fee of 0 becomes "0.0".
        price.setText(ValidateUtils.formatPrice(fee));

        priceReal.setText(ValidateUtils.formatPriceString(String.valueOf(fee)));
        needs.setText("需求：" + requirement);
        local.setText("地区：" + area);
        times.setText(TimeUtils.formatDate(orderDate));
        phone.setText("手机：" + ValidateUtils.formatPhone(userPhone));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrustment_detail;
    }
}
