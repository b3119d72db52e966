/*
 * A bar with one SeekBar for choosing text zoom: saved percentages 75, 100, 125 and 150 map to
 * positions 0, 10, 20 and 30. Only the constructor taking attributes inflates the layout, keeps
 * the context and restores the saved size; setSizeChangeListener then hands seek events to a
 * FontSettings that forwards them to the zoom listener.
 */
package com.zalravan.mft.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zalravan.mft.R;
import com.zalravan.mft.textzoom.FontSettings;
import com.zalravan.mft.util.PrefsStore;

public class TextSizeBar extends LinearLayout {
    private Context context;
    private SeekBar seekBar;
    private FontSettings.ZoomListener sizeChangeListener;

    public TextSizeBar(Context context) {
        super(context);
    }

    public TextSizeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.textsize_seekbar_layout, this);
        seekBar = findViewById(R.id.curse_item_progress_tv);
        // Runs before any listener can be set, so restoring the saved size moves the bar without
        // notifying anyone.
        setProgress(PrefsStore.getTextSize());
    }

    public TextSizeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int lastProgress) {
        // Each step of 10 on the bar is 25 percentage points; a value outside the four, such as
        // 90, falls to position 10 and reports 100.
        switch (lastProgress) {
            case 75:
                seekBar.setProgress(0);
                if (sizeChangeListener != null) {
                    sizeChangeListener.onZoomChanged(75);
                }
                break;
            case 100:
                seekBar.setProgress(10);
                if (sizeChangeListener != null) {
                    sizeChangeListener.onZoomChanged(100);
                }
                break;
            case 125:
                seekBar.setProgress(20);
                if (sizeChangeListener != null) {
                    sizeChangeListener.onZoomChanged(125);
                }
                break;
            case 150:
                seekBar.setProgress(30);
                if (sizeChangeListener != null) {
                    sizeChangeListener.onZoomChanged(150);
                }
                break;
            default:
                seekBar.setProgress(10);
                if (sizeChangeListener != null) {
                    sizeChangeListener.onZoomChanged(100);
                }
                break;
        }
    }

    public void setSizeChangeListener(FontSettings.ZoomListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
        // A new FontSettings is made on each call and replaces the SeekBar's previous change
        // listener.
        FontSettings fontSettings = new FontSettings(context);
        fontSettings.setListener(this.sizeChangeListener);
        seekBar.setOnSeekBarChangeListener(fontSettings);
    }
}
