/*
 * Shows how a payment ended and, after a successful consultation purchase, starts contact with the
 * chosen lawyer. initData reads the result code and the order and lawyer details from the
 * launching intent, then fills the result views. For code 1 it either places a video call (serveId
 * "2") or sends a greeting and opens the waiting screen through waitHandler. It then registers
 * LawyerOptionReceiver for the "lawyer_option" action. The receiver acts on the lawyer's answer
 * only while this activity is on top, and finish unregisters it.
 */
package com.zalravan.mft.app.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalravan.mft.R;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.order.MyOrderActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.util.blur.ImageLoader;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.rongcloud.CallConfig;
import com.zalravan.mft.rongcloud.ConversationActivity;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.rongcloud.UserWaitActivity;
import com.zalravan.mft.data.UserInfoProvider;
import com.zalravan.mft.util.PrefsStore;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.result)
    TextView resultTx;
    @BindView(R.id.title)
    TextView titleTx;
    @BindView(R.id.order)
    TextView order;
    @BindView(R.id.texttips)
    TextView texttips;
    @BindView(R.id.pay_fault_layout_bottom)
    LinearLayout payFaultLayoutBottom;
    @BindView(R.id.activity_pay_result)
    RelativeLayout activityPayResult;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.order_ll)
    LinearLayout orderLl;
    /**
     * Payment outcome from the "result" extra: 0 and 1 both show success, 2 shows failure. A
     * missing extra reads as 0, the plain success display.
     */
    private int resultCode = 0;
    private String title;
    /**
     * Copied from the launch intent's extras. The receiver later overwrites orderCode with the
     * value carried by the broadcast.
     */
    private String serveId, lawyerAccount, lawyerName, lawyerIcon, orderCode;
    // 是否已收到律师的处理结果
    public static boolean optionReceived;
    /**
     * Created and registered at the end of initData, and kept so that finish can unregister this
     * same instance.
     */
    LawyerOptionReceiver optionReceiver;

    @Override
    public void finish() {
        // unregisterReceiver throws when the receiver is not registered, as on a second finish
        // call or when initData never ran. The exception is swallowed so that finishing always
        // goes ahead.
        try {
            unregisterReceiver(optionReceiver);
        } catch (Exception e) {
        }
        super.finish();
    }

    /**
     * Bound to the looper of the thread that builds the activity, so the wait screen starts on a
     * later turn of that message loop rather than from inside initData.
     */
    private Handler waitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent   i = new Intent(PayResultActivity.this, UserWaitActivity.class);
            i.putExtra("lawyerName", lawyerName);
            i.putExtra("lawyerIcon", lawyerIcon);
            i.putExtra("lawyerAccount", lawyerAccount);
            i.putExtra("orderCode",orderCode);
            startActivity(i);
        }
    };

    @OnClick(R.id.order)
    public void turn2Order() {
        Intent intent = new Intent(this, MyOrderActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an order list already in the task is brought forward and
        // the activities above it are closed, instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Cleared on every setup, so a true value left by an earlier payment screen does not carry
        // over.
        optionReceived = false;
        ToolbarHelper.setupBarNoRight(this, getString(R.string.pay_result), false, null);
        resultCode = getIntent().getIntExtra("result", 0);

        title = getIntent().getStringExtra("title");
        serveId = getIntent().getStringExtra("serveId");
        lawyerAccount = getIntent().getStringExtra("lawyerAccount");
        lawyerName = getIntent().getStringExtra("lawyerName");
        lawyerIcon = getIntent().getStringExtra("lawyerIcon");
        orderCode = getIntent().getStringExtra("orderCode");

        order.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        order.getPaint().setAntiAlias(true);//抗锯齿


        if (resultCode == 0) {
            // 支付成功
            titleTx.setText(title + getString(R.string.the_goods_purchased_success));
            texttips.setText(getString(R.string.look_details));
            orderLl.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(getAppContext(), R.mipmap.ok,imageview);
        } else if (resultCode == 1) {
            // 支付成功
            titleTx.setText(title + getString(R.string.the_goods_purchased_success));
            orderLl.setVisibility(View.GONE);

            User user = PrefsStore.getUser();

            // serveId "2" goes straight to a video call with the lawyer. Every other service sends
            // a greeting and waits for the lawyer to take the order.
            if ("2".equals(serveId)) {
                texttips.setText(getString(R.string.look_details));
                orderLl.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(getAppContext(), R.mipmap.ok,imageview);
                // The caller is identified by the account, name, avatar and sid of the user stored
                // in PrefsStore. The trailing orderCode ties the call to this purchase.
                RongCloudManager.getInstance().startSingleCall(this, user.getUserAccount(), user.getNickName(), user.getImageUrl(), user.getSid(), lawyerAccount, lawyerName, lawyerIcon, CallConfig.CallMediaType.CALL_MEDIA_TYPE_VIDEO, orderCode, 0);
            } else {
                // 发送文本消息
                sendTextMessage(new UserInfo(user.getUserAccount(),user.getNickName(),
                        TextUtils.isEmpty(user.getImageUrl()) ? null : Uri.parse(user.getImageUrl())), getString(R.string.hello));

                // 律师信息放入缓存
                UserInfoProvider userInfoProvider = new UserInfoProvider(this);
                // The lawyer's name and avatar are saved locally and pushed into RongIM's user
                // cache, so views showing lawyerAccount have a name and picture before any reply
                // arrives.
                userInfoProvider.saveUserInfo(lawyerName, lawyerIcon, lawyerAccount);
                UserInfo info = new UserInfo(lawyerAccount, lawyerName, Uri.parse(lawyerIcon));
                RongIM.getInstance().refreshUserInfoCache(info);

                // 进入等待律师接单页面
                waitHandler.sendEmptyMessage(0);

            }


        } else if (resultCode == 2) {
            //支付失败
            ImageLoader.loadImage(getAppContext(), R.mipmap.fault,imageview);
            resultTx.setText(getString(R.string.sorry_pay_failure));
            titleTx.setText(title + "\n" + getString(R.string.pay_failure));
            texttips.setText(getString(R.string.look_order));
            orderLl.setVisibility(View.VISIBLE);
            payFaultLayoutBottom.setVisibility(View.VISIBLE);
        }
        //创建广播接收器,接收抢单结果 订单编号 律师ID
        optionReceiver = new LawyerOptionReceiver();
        //创建一个意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("lawyer_option");
        //注册广播接收器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 a receiver registered at runtime must state whether it is exported.
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            registerReceiver(optionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(optionReceiver, intentFilter);
        }
    }

    private void sendTextMessage(UserInfo userInfo,String messageStr) {


        //生成TextMessage对象
        TextMessage textMessage = TextMessage.obtain(messageStr);
        //设置TextMessage的发送者uid,name,Portrait
        textMessage.setUserInfo(userInfo);
        // The order code travels in the message's extra field. The message is addressed to
        // lawyerAccount as a private conversation.
        textMessage.setExtra(orderCode);

        //生成待发送的Message对象
        io.rong.imlib.model.Message  message = io.rong.imlib.model.Message.obtain(lawyerAccount, Conversation.ConversationType.PRIVATE, textMessage);
        //调用sendMessage方法发送
        RongCloudManager.sendMessage(message);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRetry() {

    }

    /**
     * Turns the lawyer's answer for this order into navigation. Every handled broadcast sets
     * optionReceived to true before acting on the answer.
     */
    private class LawyerOptionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // getLocalClassName drops the application package prefix. The answer is ignored unless
            // this activity is the top one, so an instance hidden behind another screen opens
            // nothing.
            if (!MyApplication.getInstance().getTopActivity().getLocalClassName().equals("app.pay.PayResultActivity")) {
                return;
            }

            String option = intent.getStringExtra("option");
            String name = intent.getStringExtra("name");
            PayResultActivity.optionReceived = true;

            // There are three outcomes. "refuse" sends the user to the order list flagged
            // isFromWait, "wait" shows a toast and goes back, and any other option value opens the
            // chat with the lawyer.
            if (option.equals("refuse")) {
                PayResultActivity.this.showToast(getString(R.string.the_lawyer_reject_your_request_for_advice));
                PayResultActivity.this.orderCode = intent.getStringExtra("orderCode");
                intent.getStringExtra("lawyerId");

                Intent i = new Intent(PayResultActivity.this, MyOrderActivity.class);
                i.putExtra("isFromWait", true);
                startActivity(i);
                PayResultActivity.this.finish();

            } else if (option.equals("wait")) {
                PayResultActivity.this.showToast(getString(R.string.the_lawyer_is_busy_please_try_again_in_30_minutes_or_more));
                PayResultActivity.this.onBackPressed();
            } else {
                // The broadcast's order code replaces the one from the launch intent. It is passed
                // to the conversation together with the broadcast's name as the title and chat
                // enabled.
                PayResultActivity.this.orderCode = intent.getStringExtra("orderCode");
                UserInfoProvider userInfoProvider = new UserInfoProvider(PayResultActivity.this);
                userInfoProvider.saveUserInfo(PayResultActivity.this.lawyerName, PayResultActivity.this.lawyerIcon, PayResultActivity.this.lawyerAccount);

                //开启与律师聊天界面
                Intent intent1 = new Intent(PayResultActivity.this, ConversationActivity.class);
                intent1.putExtra("targetId", PayResultActivity.this.lawyerAccount);
                intent1.putExtra("orderCode", PayResultActivity.this.orderCode);
                intent1.putExtra("title", name);
                intent1.putExtra("isChatAble", true);//可以咨询
                PayResultActivity.this.startActivity(intent1);
                PayResultActivity.this.finish();
            }
        }
    }
}
