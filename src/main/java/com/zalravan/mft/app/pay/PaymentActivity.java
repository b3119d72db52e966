/*
 * Shows an order summary built from the launching intent's extras and lets the user pick Alipay
 * (payType 0) or WeChat Pay (payType 1). On a pay-button press it either settles a zero-price
 * order directly or asks the server for a payment order and hands that order to the chosen SDK.
 * Alipay outcomes return through payHandler from a worker thread, and WeChat outcomes arrive as a
 * local broadcast on PAY_RESULT_ACTION; both can start queryPayStatus, which polls until the
 * server answers 200 or 60 retries pass, then opens PayResultActivity. A "lawyer_option" broadcast
 * can take over at any time by setting the static lawyerDecided flag, which stops polling and
 * redirects to the orders list, back, or a chat. Receivers are registered in initData and
 * unregistered in finish.
 */
package com.zalravan.mft.app.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.MyOrderActivity;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.data.UserInfoProvider;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.PayResult;
import com.zalravan.mft.model.WeiXinOrderInfo;
import com.zalravan.mft.rongcloud.ConversationActivity;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.widget.CircleImageView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type)
    TextView typeTx;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.weixin_icon)
    ImageView weixinIcon;
    @BindView(R.id.checkbox_weixin)
    ImageView checkboxWeixin;
    @BindView(R.id.weixin_ll)
    RelativeLayout weixinLl;
    @BindView(R.id.alipay_icon)
    ImageView alipayIcon;
    @BindView(R.id.checkbox_alipay)
    ImageView checkboxAlipay;
    @BindView(R.id.alipay_ll)
    RelativeLayout alipayLl;
    @BindView(R.id.paybtn)
    Button paybtn;
    @BindView(R.id.file_type)
    CircleImageView fileType;
    @BindView(R.id.lawyer_icon)
    CircleImageView lawyerIcon;
    @BindView(R.id.lawyer_name)
    TextView lawyerNameTx;
    @BindView(R.id.lawyer_msg)
    LinearLayout lawyerMsg;
    @BindView(R.id.lawyer_line)
    View lawyer_line;
    @BindView(R.id.activity_payment)
    RelativeLayout activityPayment;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.xuqiu)
    TextView xuqiu;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.messagerl)
    LinearLayout messagerl;


    private String lawyerIconUrl;
    private String lawyerName;
    private String lawyerAccount;

    /**
     * Sent to the server by createPayOrder, payZeroOrder and queryPayResult; it starts at 1, so
     * WeChat Pay is used if the user never taps either option.
     */
    private int payType = 1;
    private String orderCode;
    /**
     * Created in registerWeixinApp; the WeChat branch of the pay button and launchWeixinPay both
     * use it.
     */
    IWXAPI wxApi;
    /**
     * Raw "strPrice" extra; it is shown through formatPrice and sent through formatAmount, where
     * exactly "0.00" selects the free-order path.
     */
    private String priceValue;
    private static final int MSG_PAY_RESULT = 1;
    private String orderTitle;
    private String serviceIconUrl;
    /**
     * Non-zero shows messagerl, 2 also hides the lawyer section, and on success 0 yields result 1
     * while any other value yields result 0 in openResultPage.
     */
    private int serviceType = 0;
    private String serveId;
    private int lawyerType; //0 执业律师  其他 法律顾问
    private String userAccount;
    private User user;
    private String serviceTitle;

    private String phoneNumber;
    private String serviceAddress;
    private String requirement;


    public static final String PAY_RESULT_ACTION = "com.pay";

    /**
     * Static, so it is shared by every instance; initData resets it to false and
     * LawyerOptionReceiver sets it to true.
     */
    public static boolean lawyerDecided = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * Alipay results posted from launchAlipay's worker thread are handled there, where the spinner
     * and activity starts are safe to touch.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: { // 支付
                    // msg.obj is the map returned by PayTask.payV2 in launchAlipay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status 6001 only clears the spinner and leaves the user here to retry, 9000
                    // starts server polling, and any other status counts as a failure.
                    if(resultStatus.equals("6001") ){//支付被用户取消
                         hideLoading();
                    }else if (TextUtils.equals(resultStatus, "9000")) {
                        showLoading();
                        queryPayStatus();
                    } else {
                        // Once a lawyer decision has arrived, LawyerOptionReceiver owns the
                        // navigation, so the failure page is skipped.
                        if(lawyerDecided){
                            finish();
                            break;
                        }
                        //支付失败，跳转失败界面
                        Intent intent = new Intent(PaymentActivity.this, PayResultActivity.class);
                        Toast.makeText(PaymentActivity.this, getString(R.string.pay_failure),
                                Toast.LENGTH_SHORT).show();
                        intent.putExtra("title", orderTitle);
                        intent.putExtra("result", 2);
                        startActivity(intent);
                        finish();
                    }
                    break;
                }

            }
        };
    };


    //支付结果轮询次数
    int pollCount = 0;

    //轮询支付结果，直到成功或达到 60 次
    private void queryPayStatus() {

        // Stops polling once a lawyer decision has arrived, including between retries, so no
        // result page follows that redirect. Each call sends one queryPayResult request using the
        // user's account and session id, reloaded from PrefsStore each time.
        if (lawyerDecided){
            return;
        }
        user = PrefsStore.getUser();
        ApiRequests.queryPayResult(payType, orderCode, user.getUserAccount(), user.getSid())
                .subscribe(result -> {
                    // A non-200 answer is also passed on once pollCount reaches 60, so
                    // openResultPage then shows the failure result. Example: pollCount runs from 0
                    // to 60, giving 61 requests with 60 waits of pollIntervalMs, about a minute at
                    // 1000 ms.
                    if (result.getCode() == 200 || pollCount >= 60) {
                        openResultPage(result);
                        hideLoading();
                    } else {
                        new Handler().postDelayed(() -> {
                            // The count rises only when a retry actually fires, so a lawyer
                            // decision or an error between tries leaves it unchanged.
                            pollCount++;
                            queryPayStatus();
                        }, pollIntervalMs);
                    }
                }, throwable -> {
                    // A network error ends polling without opening a result page; the user stays
                    // on this screen.
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });

    }

    /**
     * Must run before the pay button is used, because the WeChat branch calls
     * wxApi.isWXAppInstalled without a null check.
     */
    private void registerWeixinApp() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only errCode -2 is treated as a cancel; any other value, including a missing extra
            // that defaults to 0, starts polling.
            if (intent.getIntExtra("errCode", 0) == -2) {// 取消支付
                hideLoading();
            }else {
                showLoading();
                queryPayStatus();
            }
        }
    };

    private LocalBroadcastManager localBroadcastManager;
    LawyerOptionReceiver lawyerOptionReceiver;


    /**
     * Payment results come over the in-process LocalBroadcastManager, while lawyer options use a
     * context-registered receiver; finish unregisters both.
     */
    private void registerReceivers() {

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PAY_RESULT_ACTION);
        localBroadcastManager.registerReceiver(payResultReceiver, intentFilter);

        lawyerOptionReceiver = new LawyerOptionReceiver();
        IntentFilter lawyerIntentFilter = new IntentFilter();
        lawyerIntentFilter.addAction("lawyer_option");

        // The flag overload exists from API 33, and RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps from reaching this receiver; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(lawyerOptionReceiver, lawyerIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(lawyerOptionReceiver, lawyerIntentFilter);
        }


    }

    private class LawyerOptionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // getLocalClassName drops the application package prefix, so this compares the top
            // activity's relative name with this class's name; a broadcast that arrives while
            // another screen is on top is ignored.
            String currentActivity = MyApplication.getInstance().getTopActivity().getLocalClassName();
            if (!currentActivity.equals("app.pay.PaymentActivity"))
                return;

            // Set before branching so that pending polling and the Alipay failure path stand down
            // whichever option follows.
            lawyerDecided = true;

            String option = intent.getStringExtra("option");
            // This local value shadows the lawyerName field: the chat title uses the broadcast's
            // name, while saveUserInfo below uses the field values from the intent.
            String lawyerName = intent.getStringExtra("name");

            // "refuse" opens the orders list, "wait" goes back, and any other option is handled as
            // accepted and opens the chat.
            if (option.equals("refuse")) {
                showToast("律师拒绝了您的咨询订单");
                orderCode = intent.getStringExtra("orderCode");
                intent.getStringExtra("lawyerId");

                //进入我的订单
                Intent intent2 = new Intent(PaymentActivity.this, MyOrderActivity.class);
                intent2.putExtra("isFromWait", true);
                startActivity(intent2);

                finish();

            } else if (option.equals("wait")) {
                showToast("律师正在忙，请30分钟或更长时间后再试");
                onBackPressed();
            } else {
                // The broadcast's order code replaces the field, so the chat receives the code
                // that came with the decision.
                orderCode = intent.getStringExtra("orderCode");

                // Stores the lawyer's name, icon and account from the launching intent before the
                // conversation opens.
                new UserInfoProvider(PaymentActivity.this).saveUserInfo(PaymentActivity.this.lawyerName, PaymentActivity.this.lawyerIconUrl, PaymentActivity.this.lawyerAccount);

                Intent intentChat = new Intent(PaymentActivity.this, ConversationActivity.class);
                intentChat.putExtra("targetId", lawyerAccount);
                intentChat.putExtra("orderCode", orderCode);
                intentChat.putExtra("title", lawyerName);
                intentChat.putExtra("isChatAble", true);
                PaymentActivity.this.startActivity(intentChat);

                finish();
            }
        }
    }

    /**
     * Optional texts are set only when non-empty, so the layout's own text remains when an extra
     * is absent; the order number, title, type, price and lawyer fields are always set.
     */
    public void showOrderInfo() {
        if (!TextUtils.isEmpty(serviceIconUrl)) {
            ImageLoader.load(this, serviceIconUrl, fileType);
        }
        if (!TextUtils.isEmpty(serviceTitle))
            intro.setText(serviceTitle);
        if (!TextUtils.isEmpty(phoneNumber))
            phone.setText(phoneNumber);
        if (!TextUtils.isEmpty(serviceAddress))
            address.setText(serviceAddress);
        if (!TextUtils.isEmpty(requirement))
            xuqiu.setText(requirement);

        // Service type 2 hides both the lawyer section and its divider line.
        if (serviceType == 2) {
            lawyerMsg.setVisibility(View.GONE);
            lawyer_line.setVisibility(View.GONE);
        }
        orderNo.setText(getString(R.string.order_num) + orderCode);
        title.setText(orderTitle);


        // lawyerType defaults to 0 when the "realType" extra is missing, so such orders show the
        // practising-lawyer label.
        if (lawyerType == 0) {
            typeTx.setText(getString(R.string.practing_lawyer));
        } else {
            typeTx.setText(getString(R.string.legal_adviser));
        }

        price.setText(ValidateUtils.formatPrice(priceValue) + getString(R.string.yuan_chinese));

        lawyerNameTx.setText(lawyerName);
        ImageLoader.load(this, lawyerIconUrl, lawyerIcon);
    }

    /**
     * Choosing a method only flips payType and the two check marks; nothing is sent until the pay
     * button is pressed.
     */
    @OnClick(R.id.alipay_ll)
    public void clickAliPay() {
        payType = 0;
        checkboxAlipay.setVisibility(View.VISIBLE);
        checkboxWeixin.setVisibility(View.GONE);
    }

    @OnClick(R.id.weixin_ll)
    public void clickWeixin() {
        payType = 1;
        checkboxAlipay.setVisibility(View.GONE);
        checkboxWeixin.setVisibility(View.VISIBLE);
    }

    /**
     * Unregistering here rather than in onDestroy stops both receivers as soon as the screen
     * starts finishing. finish can run more than once, from the receivers, the handler and
     * openResultPage, and the catch absorbs the exception a second unregister throws.
     */
    @Override
    public void finish() {
        try {
            unregisterReceiver(lawyerOptionReceiver);
            localBroadcastManager.unregisterReceiver(payResultReceiver);
        }catch (Exception e){

        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // throttleFirst passes the first tap and drops any others within the following second, so
        // a quick double tap sends one request.
        RxView.clicks(paybtn).throttleFirst(1L, TimeUnit.SECONDS).subscribe( o -> {

            showLoading();

            user = PrefsStore.getUser();


            if ("0.00".equals(ValidateUtils.formatAmount(priceValue))) {
                //0元支付
                ApiRequests.payZeroOrder(orderCode, user.getUserAccount(), user.getSid(), payType)
                        .subscribe(result -> {
                            hideLoading();
                            if (result.getCode() == 200) {
                                openResultPage(result);
                                hideLoading();
                            } else if (result.getCode() == 502 || result.getCode() == 301 || result.getCode() == 302) {
                                DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                            } else {
                                showToast(result.getMsg());
                            }

                        }, throwable -> {
                            hideLoading();
                            showToast(getString(R.string.net_work_err_toast));
                        });

                return;
            }
            // The returned data is passed to launchAlipay as an order string when payType is 0,
            // and otherwise parsed as WeChat order JSON.
            ApiRequests.createPayOrder(
                    orderCode, user.getUserAccount(), user.getSid(), orderTitle, payType, ValidateUtils.formatAmount(priceValue))

                    .subscribe(result -> {
                        hideLoading();
                        if (result.getCode() == 200) {
                            if (payType == 0) {
                                launchAlipay(result.getData());
                            } else {
                                // The install check comes before parsing, so no request is built
                                // when WeChat is missing.
                                if (!wxApi.isWXAppInstalled()) {
                                    showToast(getString(R.string.uninstalled_weixin));
                                    hideLoading();
                                    return;
                                }
                                launchWeixinPay(result.getData());
                            }

                        } else if (result.getCode() == 502 || result.getCode() == 301 || result.getCode() == 302) {
                            DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
                        } else {
                            showToast(result.getMsg());
                        }

                    }, throwable -> {
                        hideLoading();
                        showToast(getString(R.string.net_work_err_toast));
                    });
        });
    }


    /**
     * 唤起微信支付
     */
    public void launchWeixinPay(String result) {
        // Copies the server's fields into a PayReq, except packageValue, which is fixed here.
        // sendReq only hands the request to WeChat; the outcome is handled later by
        // payResultReceiver. A parse or send exception is printed, and the user stays on this
        // screen with no spinner.
        try {
            Gson gson = new Gson();
            WeiXinOrderInfo weiXinOrderInfo = gson.fromJson(result, WeiXinOrderInfo.class);
            PayReq request = new PayReq();

            request.appId = weiXinOrderInfo.getAppid();
            request.partnerId = weiXinOrderInfo.getPartnerid();
            request.prepayId = weiXinOrderInfo.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = weiXinOrderInfo.getNoncestr();
            request.timeStamp = weiXinOrderInfo.getTimestamp();
            request.sign = weiXinOrderInfo.getSign();

            wxApi.sendReq(request);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Delay between status polls; together with the limit of 60 retries it bounds how long the
     * user waits.
     */
    long pollIntervalMs = 1000;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // lawyerDecided is static, so a value left by an earlier instance is cleared before this
        // order starts.
        lawyerDecided = false;

        ToolbarHelper.setupBarNoRight(this, getString(R.string.pay_center), false, null);
        Intent intent = getIntent();

        orderCode = intent.getStringExtra("orderCode");//订单号
        orderTitle = intent.getStringExtra("title");//订单标题
        serviceIconUrl = intent.getStringExtra("serIcon");// 服务图标
        serviceType = intent.getIntExtra("type", 0);//服务类型
        lawyerType = intent.getIntExtra("realType", 0);
        userAccount = intent.getStringExtra("userAccount");// 登陆用户名
        serveId = intent.getStringExtra("serveId");

        lawyerName = intent.getStringExtra("lawyerName");
        lawyerIconUrl = intent.getStringExtra("lawyerIcon");
        lawyerAccount = intent.getStringExtra("lawyerAccount");
        priceValue = intent.getStringExtra("strPrice");


        serviceTitle = intent.getStringExtra("serviceTitle");
        serviceAddress = intent.getStringExtra("address");
        phoneNumber = intent.getStringExtra("phone");
        requirement = intent.getStringExtra("xuqiu");

        // Any service type other than 0 shows the message block that holds the requirement, phone
        // and address.
        if (serviceType != 0) {
            messagerl.setVisibility(View.VISIBLE);
        }

        // Extras must be read before showOrderInfo, which only renders the fields filled above.
        showOrderInfo();
        registerReceivers();
        registerWeixinApp();
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map is
     * posted to payHandler for handling on the handler's thread.
     */
    public void launchAlipay(String orderString) {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PaymentActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        //在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    //result: 0 或 1 成功，2 失败
    public void openResultPage(ApiResult result) {
        MyApplication.getInstance().getTopActivity().getLocalClassName();
        Intent intent = new Intent(PaymentActivity.this, PayResultActivity.class);

        // On success the result extra is 1 for serviceType 0 and 0 for any other type; any non-200
        // code gives 2.
        if (result.getCode() == 200) {
            if (serviceType == 0) {
                intent.putExtra("result", 1);
            } else {
                intent.putExtra("result", 0);
            }
            intent.putExtra("title", orderTitle);
            // Sent with sendBroadcast rather than the local manager, so it reaches
            // context-registered receivers for the "finsh" action.
            sendBroadcast(new Intent("finsh"));
        } else {
            intent.putExtra("title", orderTitle);
            intent.putExtra("result", 2);
        }

        // The order and lawyer details go to PayResultActivity on both success and failure.
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("lawyerName", lawyerName);
        intent.putExtra("lawyerIcon", lawyerIconUrl);
        intent.putExtra("lawyerAccount", lawyerAccount);

        intent.putExtra("serveId", serveId);
        startActivity(intent);

        // Finishing here also unregisters both receivers through the finish override.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void onRetry() {
    }


}
