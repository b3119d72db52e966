/*
 * Wraps a PopupWindow inflated from a layout and dims the host Activity while the popup shows. The
 * Builder collects the layout id, the size and a dim alpha, and create inflates the layout. Only
 * showAsDropDown applies the dim. The dismiss listener sets the window alpha back to 1, so every
 * dismissal undoes it. Other show methods inherited from PopupWindow are not overridden and leave
 * the screen undimmed.
 */
package com.zalravan.mft.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window built from a layout; while it shows, the screen behind is dimmed to the given
 * alpha.
 */
public class PopupHelper extends PopupWindow {

    private final Context context;

    private final float alpha;

    private PopupHelper(Context context, View contentView, int width, int height, float alpha) {
        // The third argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        super(contentView, width, height, true);
        this.context = context;
        this.alpha = alpha;
        // A transparent background drawable is set together with outside-touchable.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        // Restores full opacity on every dismissal, however it was triggered.
        setOnDismissListener(() -> setWindowAlpha(1f));
    }

    /**
     * Looks up views inside the inflated layout, not in the Activity.
     */
    public <T extends View> T findViewById(int id) {
        return getContentView().findViewById(id);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Dims first, then shows. For example, alpha 0.5f leaves the screen behind at half opacity
        // until dismissal.
        setWindowAlpha(alpha);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void setWindowAlpha(float value) {
        // With a non-Activity context, no window is reachable, so nothing is dimmed or restored.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = value;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        /**
         * Width and height stay 0 unless they are set; they are passed unchanged to PopupWindow.
         */
        private int width;
        private int height;
        /**
         * The default of 1 means no dimming.
         */
        private float alpha = 1f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public PopupHelper create() {
            // Inflating with a null parent drops the root element's layout params, so the
            // builder's width and height decide the popup size.
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            return new PopupHelper(context, view, width, height, alpha);
        }
    }
}
