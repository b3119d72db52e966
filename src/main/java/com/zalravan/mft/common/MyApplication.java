package com.zalravan.mft.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.zalravan.mft.rongcloud.ConversationClickHandler;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.speech.AppComponent;
import com.zalravan.mft.util.LocationHelper;
import com.zalravan.mft.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * The application: keeps the stack of live activities, the global text size, and starts the
 * services the app uses once the user has agreed to the privacy policy (initAll).
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate. getInstance returns null before that, and getContext throws.
     */
    private static MyApplication instance;

    /** Global text size: -1 small, 0 middle, 1 big, 2 super big. */
    public static int textSize;

    /** Text-to-speech reader, set up by initAll. */
    public AppComponent appComponent;

    /** Location client, set up by initAll. */
    public LocationHelper dataManager;

    private final List<Activity> activityStack = new ArrayList<>();

    private Activity currentActivity;

    private boolean inForeground;

    private boolean inBackground;

    /** Seconds left of the verification code countdown; 0 when none runs. */
    private long codeCountdown;

    private boolean initialized;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Read before any activity starts, so every screen sees the stored size.
        textSize = PrefsStore.getInt("textSize");
        // These callbacks keep activityStack in creation order: an activity is added when created
        // and removed when destroyed.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The last resumed activity. It is cleared only when that activity is destroyed,
                // so it may still point to a paused one.
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    /**
     * 初始化应用相关服务: statistics, crash reports, and the chat, location and speech services.
     * Runs once, after the privacy consent.
     */
    public void initAll() {
        // A second consent call returns here, so no service is started twice.
        if (initialized) {
            return;
        }
        // The flag is set before the inits, so initAll never runs again, even if an init throws.
        initialized = true;
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        CrashReport.initCrashReport(this);
        // 融云
        RongCloudManager.init(this);
        RongCloudManager.getInstance().initRongIM(this);
        RongCloudManager.getInstance().setConversationClickListener();
        RongIM.setConversationListBehaviorListener(new ConversationClickHandler());
        RongCloudManager.getInstance().setOnReceiveMessageListener();
        RongCloudManager.getInstance().addUnReadObserver();
        // 定位
        dataManager = new LocationHelper(this);
        // 语音朗读
        appComponent = new AppComponent(this);
    }

    /** The activity created last that is still alive. */
    public Activity getTopActivity() {
        // Null when no activity is alive.
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /** The activity resumed last. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public List<Activity> getActivityStack() {
        // A copy, so callers can loop over it while finishing activities removes them from the
        // stack.
        return new ArrayList<>(activityStack);
    }

    public long getCodeCountdown() {
        return codeCountdown;
    }

    public void setCodeCountdown(long codeCountdown) {
        this.codeCountdown = codeCountdown;
    }

    public boolean isInForeground() {
        return inForeground;
    }

    public void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    /** Closes every activity of the app. */
    public void exitApp() {
        // finish is asynchronous. The stack empties as each activity's onDestroy runs, which is
        // why the loop walks a copy.
        for (Activity activity : getActivityStack()) {
            activity.finish();
        }
    }
}
