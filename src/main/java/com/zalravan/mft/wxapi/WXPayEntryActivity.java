/*
 * Receives WeChat's result intent, hands it to the SDK, and finishes at once without showing
 * anything. The SDK calls back onResp, which forwards only pay results to PaymentActivity as a
 * local broadcast carrying errCode.
 */
package com.zalravan.mft.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalravan.mft.app.pay.PaymentActivity;

/**
 * WeChat's pay result: its errCode goes to PaymentActivity in the local broadcast "com.pay".
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").handleIntent(getIntent(), this);
        // Finishing right after handing off the intent keeps this entry screen from staying on the
        // back stack.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any response that is not a pay response is dropped without a broadcast.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // LocalBroadcastManager delivers the broadcast only inside this process, to receivers
            // registered for PAY_RESULT_ACTION.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(PaymentActivity.PAY_RESULT_ACTION).putExtra("errCode", resp.errCode));
        }
    }
}
