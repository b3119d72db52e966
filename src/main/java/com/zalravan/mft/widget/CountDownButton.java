package com.zalravan.mft.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.zalravan.mft.common.MyApplication;

/**
 * 获取验证码按钮：发送后倒计时 60 秒，期间不可点，显示“n秒”加 tickText，结束后恢复 setText 给的文字。
 * The seconds left are kept in MyApplication, so a screen opened during the countdown can resume it
 * with start().
 */
public class CountDownButton extends Button {
    private static final long TOTAL_SECONDS = 60L;
    /**
     * Main looper, so every tick runs on the UI thread and may touch the view.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence normalText;
    private String tickText = "";
    private long secondsLeft;
    private boolean ticking;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text shown when no countdown runs; during a countdown it is shown again at the end.
     */
    public void setText(String text) {
        // An overload, not an override, so only String arguments come here. tick writes through
        // super.setText so it does not overwrite normalText.
        normalText = text;
        if (!ticking) {
            super.setText(text);
        }
    }

    public void setTickText(String tickText) {
        this.tickText = tickText;
    }

    /**
     * 开始新的 60 秒倒计时
     */
    public void startCountDown() {
        countDownFrom(TOTAL_SECONDS);
    }

    /**
     * 继续 MyApplication 中记下的倒计时
     */
    public void start() {
        countDownFrom(MyApplication.getInstance().getCodeCountdown());
    }

    private void countDownFrom(long seconds) {
        // Falls back to the current label when setText(String) was never called.
        if (normalText == null) {
            normalText = getText();
        }
        // Drops any pending tick, so starting twice does not run two chains at double speed.
        handler.removeCallbacks(tick);
        secondsLeft = seconds;
        ticking = true;
        setEnabled(false);
        tick.run();
    }

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Stored before the end check, so a finished countdown leaves 0. start() with 0 then
            // re-enables the button at once.
            MyApplication.getInstance().setCodeCountdown(secondsLeft);
            if (secondsLeft <= 0) {
                ticking = false;
                setEnabled(true);
                CountDownButton.super.setText(normalText);
                return;
            }
            // From 60 this shows 60 down to 1, one per second, then restores the label on the 61st
            // run.
            CountDownButton.super.setText(secondsLeft + "秒" + tickText);
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // The countdown left in MyApplication stays, so the next screen can resume it.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
