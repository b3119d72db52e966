/*
 * Shows a waiting screen after a consultation request, with a loading GIF, the lawyer's name in
 * the toolbar and a hint that appears after a countdown. initData reads the lawyer and order
 * extras, sets up the toolbar and starts the countdown thread. The thread posts a tick to a
 * handler once a second, which reveals the tips view when the count hits zero. A receiver
 * registered in onRetry listens for "lawyer_option" broadcasts and leaves for the order list, goes
 * back, or opens the chat with the lawyer. Both finish and onDestroy unregister it and ignore any
 * exception, so a second unregister does no harm.
 */
package com.zalravan.mft.rongcloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.mine.consult.consults.ConsultListActivity;
import com.zalravan.mft.app.mine.order.MyOrderActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.data.UserInfoProvider;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;


public class UserWaitActivity extends BaseActivity {
    private static UserWaitActivity instance = null;

    /**
     * The null check is repeated inside the class lock so two racing threads cannot both construct
     * an instance.
     */
    public static UserWaitActivity getInstance() {
        if (instance == null) {
            synchronized (UserWaitActivity.class) {
                if (instance == null) {
                    instance = new UserWaitActivity();
                }
            }
        }
        return instance;
    }

    /**
     * onResume sets this to 1 and onPause sets it to 0, so the count freezes while the screen is
     * paused.
     */
    private int countdownStep = 1;
    private boolean running = true;
    private int countdown = 10;

    /**
     * The first decrement happens before any sleep. With step 1 from 10, the count reads 9 at once
     * and 0 after nine more one-second sleeps, about nine seconds in. The loop ends only once
     * onDestroy clears running.
     */
    public void startCountdown() {

        Thread thread = new Thread() {

            @Override
            public void run() {
                while (running) {
                    countdown = countdown - countdownStep;
                    handler.sendEmptyMessage(0);
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }


            }

        };
        thread.start();

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The tips view is revealed only on the tick where countdown equals exactly 0.
            if (countdown == 0) {
                tips.setVisibility(View.VISIBLE);
            }
        }
    };
    @BindView(R.id.tv_bar_title)
    TextView tvBarTitle;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.lawyer_image)
    ImageView lawyerImage;
    private String lawyerAccount;
    private String lawyerName;
    private String lawyerIcon;
    private String orderCode;
    WaitReceiver receiver;
    private boolean fromMine;

    @Override
    public void finish() {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // When not opened from the user's own pages, back opens the consult list flagged
        // isFromWait and finishes; super.onBackPressed still runs afterwards.
        if (!fromMine) {
            Intent intent = new Intent(this, ConsultListActivity.class);
            intent.putExtra("isFromWait", true);
            startActivity(intent);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        countdownStep = 0;
        super.onPause();
    }

    @Override
    protected void onResume() {
        countdownStep = 1;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        running = false;
        // Drops queued ticks so handleMessage is not run against this activity after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    @Override
    protected void onRetry() {
        receiver = new WaitReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("lawyer_option");
        // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering "lawyer_option" here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(getAppContext()).asGif().load(Integer.valueOf(R.drawable.wait_loading)).apply(requestOptions).into(lawyerImage);
        Intent intent = getIntent();
        lawyerAccount = intent.getStringExtra("lawyerAccount");
        lawyerName = intent.getStringExtra("lawyerName");
        lawyerIcon = intent.getStringExtra("lawyerIcon");
        orderCode = intent.getStringExtra("orderCode");
        fromMine = intent.getBooleanExtra("isFromMine", false);
        // When opened from the user's own pages the toolbar has no custom back action; otherwise
        // its back button repeats the consult-list route used by onBackPressed.
        if (fromMine) {
            ToolbarHelper.setupBarNoRight(this, lawyerName, false, null);
        } else {
            ToolbarHelper.setupLeftBar(this, lawyerName, view -> {
                Intent intent1 = new Intent(this, ConsultListActivity.class);
                intent1.putExtra("isFromWait", true);
                startActivity(intent1);
                finish();
            });
        }

        startCountdown();

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_wait;
    }


    private class WaitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only "refuse" and "wait" are checked by name; any other option value is handled as
            // an acceptance.
            String option = intent.getStringExtra("option");
            String name = intent.getStringExtra("name");

            if (option.equals("refuse")) {
                showToast("律师拒绝了您的咨询订单");
                orderCode = intent.getStringExtra("orderCode");
                String lawyerId = intent.getStringExtra("lawyerId");
                Intent intent1 = new Intent(UserWaitActivity.this, MyOrderActivity.class);
                intent1.putExtra("isFromWait", true);
                startActivity(intent1);
                finish();
            } else if (option.equals("wait")) {
                showToast("律师正在忙，请30分钟或更长时间后再试");
                onBackPressed();

            } else {
                orderCode = intent.getStringExtra("orderCode");
                UserInfoProvider userInfo = new UserInfoProvider(UserWaitActivity.this);
                // Stores the lawyer's name, icon and account from the launch intent through
                // UserInfoProvider before the chat opens. The chat title instead comes from the
                // broadcast's name extra.
                userInfo.saveUserInfo(lawyerName, lawyerIcon, lawyerAccount);
                Intent intent1 = new Intent(UserWaitActivity.this, ConversationActivity.class);
                intent1.putExtra("targetId", lawyerAccount);
                intent1.putExtra("orderCode", orderCode);
                intent1.putExtra("title", name);
                intent1.putExtra("isChatAble", true);
                startActivity(intent1);
                finish();
            }
        }

    }

}
