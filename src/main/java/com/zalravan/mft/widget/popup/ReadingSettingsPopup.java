/*
 * Shows a bottom popup with a brightness slider and a TextSizeBar. The slider starts at the
 * current brightness and reports each user drag to ReadingSettingsListener. Font size goes both
 * ways through the bar: setTextSize moves it and setSizeChangeListener receives its changes. The
 * listener can be set after construction, because every callback looks it up at the time it fires.
 */
package com.zalravan.mft.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.zalravan.mft.R;
import com.zalravan.mft.textzoom.FontSettings;
import com.zalravan.mft.widget.TextSizeBar;

/**
 * 阅读设置：屏幕亮度（0-255）和字体大小
 */
public class ReadingSettingsPopup extends PopupWindow {
    private TextSizeBar textSizeBar;
    private ReadingSettingsListener listener;

    public ReadingSettingsPopup(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_reading_settings, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        textSizeBar = contentView.findViewById(R.id.text_size_bar);
        SeekBar brightnessBar = contentView.findViewById(R.id.sb_brightness);
        // Sets the starting position before the change listener is attached; even later,
        // setProgress calls come with fromUser false and are not reported.
        brightnessBar.setProgress(currentBrightness(context));
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only real drags are sent, and only once a listener is set.
                if (fromUser && listener != null) {
                    listener.onBrightnessChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Every way of closing the popup, including an outside tap, reaches onDismiss.
        setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    /**
     * The window's own brightness when the screen set one, else the system setting.
     */
    private int currentBrightness(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException; the window
        // value runs from 0 to 1, and negative means the window sets no brightness of its own.
        float windowBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
        if (windowBrightness >= 0) {
            // Scales to the slider's 0 to 255 range: 0.5 gives (int) 127.5 = 127.
            return (int) (windowBrightness * 255);
        }
        // Falls back to 128, the middle of the range, when the system value cannot be read.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
    }

    /**
     * Forwards to the bar, so font size changes go straight to the zoom listener and skip
     * ReadingSettingsListener.
     */
    public void setSizeChangeListener(FontSettings.ZoomListener sizeChangeListener) {
        textSizeBar.setSizeChangeListener(sizeChangeListener);
    }

    /**
     * size is a zoom percent (75, 100, 125 or 150).
     */
    public void setTextSize(int size) {
        textSizeBar.setProgress(size);
    }

    public void setListener(ReadingSettingsListener listener) {
        this.listener = listener;
    }

    /**
     * onBrightnessChanged receives 0 to 255 from the slider; onDismiss fires each time the popup
     * closes.
     */
    public interface ReadingSettingsListener {
        void onBrightnessChanged(int value);

        void onDismiss();
    }
}
