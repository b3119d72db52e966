/*
 * Fills a SafeViewFlipper with one single-line TextView per consultation, each reporting its own
 * index when clicked, and rolls them every three seconds when there are two or more. A lazily made
 * shared instance holds no state between calls.
 */
package com.zalravan.mft.util.flipper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.zalravan.mft.model.ConsultInfo;
import com.zalravan.mft.widget.SafeViewFlipper;

import java.util.List;

/**
 * Rolls the latest consultations through a view flipper, one line each; a tap opens the one shown.
 */
public class FlipperHelper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static FlipperHelper instance;

    public static FlipperHelper getInstance() {
        if (instance == null) {
            instance = new FlipperHelper();
        }
        return instance;
    }

    public void setupFlipper(Context context, SafeViewFlipper flipper, List<ConsultInfo.DataBean> items, OnItemClickListener listener) {
        // Stopping and clearing first lets a call replace the lines of an earlier one; an empty or
        // null list leaves the flipper blank.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (items == null || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Copied into a final local so each click reports its own index.
            final int position = i;
            TextView text = new TextView(context);
            text.setSingleLine(true);
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setText(items.get(i).getConsultContent());
            text.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            flipper.addView(text);
        }
        if (items.size() > 1) {
            flipper.setFlipInterval(3000);
            flipper.startFlipping();
        }
    }
}
