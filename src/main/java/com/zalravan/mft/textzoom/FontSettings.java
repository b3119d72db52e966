/*
 * Turns a SeekBar drag into one of four text zoom percentages. When the user lets go,
 * onStopTrackingTouch snaps the bar to 0, 10, 20 or 30 and stores the matching zoom through
 * PrefsStore. It then notifies the registered ZoomListener. The other two SeekBar callbacks do
 * nothing.
 */
package com.zalravan.mft.textzoom;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;

import com.zalravan.mft.util.PrefsStore;

/**
 * 字体大小设置
 */
public class FontSettings implements SeekBar.OnSeekBarChangeListener {

    private final String TAG = FontSettings.class.getSimpleName();
    public static final int ZOOM_SMALL = 75;

    public static final int ZOOM_NORMAL = 100; // 默认这个字体大小

    public static final int ZOOM_LARGE = 125;

    public static final int ZOOM_EXTRA_LARGE = 150;

    /**
     * Last zoom chosen by a drag; starts at ZOOM_NORMAL.
     */
    int textZoom = ZOOM_NORMAL;

    private Context context;

    public FontSettings(Context context) {
        this.context = context;
    }

    /**
     * 缩放监听器
     */
    public ZoomListener listener;

    public void setListener(ZoomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Log.e(TAG, "onStopTrackingTouch");

        int progress = seekBar.getProgress();
        int current = 0;

        // Progress outside 0 to 30 matches no branch, so the bar goes to 0 while the zoom stays
        // ZOOM_NORMAL. Example: releasing at 18 falls in 16 to 25, which moves the bar to 20 and
        // gives ZOOM_LARGE, 125.
        textZoom = ZOOM_NORMAL;
        if (progress <= 5 && progress >= 0) {

            current = 0;
            textZoom = ZOOM_SMALL;
        } else if (progress <= 15 && progress > 5) {

            current = 10;
            textZoom = ZOOM_NORMAL;
        } else if (progress <= 25 && progress > 15) {
            textZoom = ZOOM_LARGE;
            current = 20;
        } else if (progress <= 30 && progress > 25) {
            //特大
            textZoom = ZOOM_EXTRA_LARGE;
            current = 30;
        }
        Log.e(TAG, "onStopTrackingTouch, mTextZoom: " + textZoom);
        seekBar.setProgress(current);
        // The value is saved before the listener runs, so the listener can read it back from
        // PrefsStore.
        PrefsStore.saveTextSize(textZoom);

        Log.e(TAG, "onStopTrackingTouch, mTextZoom(SP): " +PrefsStore.getTextSize());
        if (null != listener) {
            listener.onZoomConfirmed();

            listener.onZoomChanged(textZoom);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public ZoomListener getListener() {
        return listener;
    }


    public interface ZoomListener {

        public void onZoomConfirmed();

        public void onZoomChanged(int zoom);
    }
}
