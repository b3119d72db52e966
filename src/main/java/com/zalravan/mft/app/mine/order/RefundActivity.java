/*
 * Shows a refund request read from the "info" intent extra: a step bar, text fields filled from
 * the bean, and extra rows chosen by the audit status. All filling happens in onRetry; initData
 * only sets up the toolbar and loadData does nothing. Status 0 marks two of four steps as reached
 * and shows no extra rows. Status 1 marks all four steps and shows the check and refund time rows.
 * Any other status draws three reached steps, and status 2 also shows the check time and the
 * reason.
 */
package com.zalravan.mft.app.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.order.bean.RefundInfo;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.step.StepItem;
import com.zalravan.mft.widget.step.StepView;

import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseActivity {


    /**
     * These views are assigned by RefundActivity_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.step_view)
    StepView step_view;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_payAccount)
    TextView tvPayAccount;
    @BindView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @BindView(R.id.do_order_time)
    TextView doOrderTime;
    @BindView(R.id.pay_order_time)
    TextView payOrderTime;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.rl_check_time)
    RelativeLayout rlCheckTime;
    @BindView(R.id.rl_refund_time)
    RelativeLayout rlRefundTime;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;

    /**
     * Set in onRetry from the intent, then passed to both setupSteps and showRefundInfo.
     */
    private RefundInfo.DataBean refundData;


    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, "", false, null);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRetry() {
        // The caller must put a RefundInfo.DataBean under "info". Without it, refundData is null
        // and the next line throws.
        refundData = (RefundInfo.DataBean) getIntent().getSerializableExtra("info");
        orderNo.setText(String.format("", refundData.getOrderNo()));
        setupSteps(refundData);
        showRefundInfo(refundData);
    }

    /**
     * This method only switches rows to VISIBLE and never hides them. For status 0, or any status
     * other than 1 and 2, they keep the visibility the layout gives them.
     */
    private void showRefundInfo(RefundInfo.DataBean dateBean) {
        tvPayAccount.setText(dateBean.getPayAccount());
        tvMoney.setText(String.format("", dateBean.getPayPrice()));
        tvCancelTime.setText(dateBean.getApplyTime());
        switch (dateBean.getAuditStatu()) {
            case 0:
                break;
            // Status 1 shows both time rows and fills each from getTestTime.
            case 1:
                rlCheckTime.setVisibility(View.VISIBLE);
                rlRefundTime.setVisibility(View.VISIBLE);
                doOrderTime.setText(dateBean.getTestTime());
                payOrderTime.setText(dateBean.getTestTime());
                break;
            // Status 2 shows the check time row and the reason block; the refund time row keeps
            // its layout visibility.
            case 2:
                rlCheckTime.setVisibility(View.VISIBLE);
                llReason.setVisibility(View.VISIBLE);
                doOrderTime.setText(dateBean.getTestTime());
                tvReason.setText(dateBean.getDescribe());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }
    /**
     * Builds the step list from the audit status. Status 0 gives four items with the first two
     * reached. Status 1 gives four items, all reached. Any other value gives three items, all
     * reached.
     */
    private void setupSteps(RefundInfo.DataBean data) {
        List<StepItem> stepsTime = new ArrayList<>();
        // state 1 marks a reached step, -1 a step not reached yet
        if (data.getAuditStatu() == 0) {
            StepItem stepItem1 = new StepItem("", 1, R.mipmap.ic_step_one_ok);
            StepItem stepItem2 = new StepItem("", 1, R.mipmap.ic_step_two_ok);
            StepItem stepItem3 = new StepItem("", -1, R.mipmap.ic_step_three_not);
            StepItem stepItem4 = new StepItem("", -1, R.mipmap.ic_step_four_not);

            stepsTime.add(stepItem1);
            stepsTime.add(stepItem2);
            stepsTime.add(stepItem3);
            stepsTime.add(stepItem4);
        } else if (data.getAuditStatu() == 1) {
            StepItem stepItem1 = new StepItem("", 1, R.mipmap.ic_step_one_ok);
            StepItem stepItem2 = new StepItem("", 1, R.mipmap.ic_step_two_ok);
            StepItem stepItem3 = new StepItem("", 1, R.mipmap.ic_step_three_ok);
            StepItem stepItem4 = new StepItem("", 1, R.mipmap.ic_step_four_ok);

            stepsTime.add(stepItem1);
            stepsTime.add(stepItem2);
            stepsTime.add(stepItem3);
            stepsTime.add(stepItem4);
        } else {
            StepItem stepItem1 = new StepItem("", 1, R.mipmap.ic_step_one_ok);
            StepItem stepItem2 = new StepItem("", 1, R.mipmap.ic_step_two_ok);
            StepItem stepItem3 = new StepItem("", 1, R.mipmap.ic_step_three_ok);

            stepsTime.add(stepItem1);
            stepsTime.add(stepItem2);
            stepsTime.add(stepItem3);
        }
        // Hands the list to StepView in the order it was built above.
        step_view.setSteps(stepsTime);
    }
}
