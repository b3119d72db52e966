/*
 * Keeps the lawyer fragment's seek bar in step with the horizontal scroll of its recyclerClass
 * list. On each scroll event the listener reads the list's extent, range and offset, sets the
 * bar's maximum to the scrollable distance and sets its progress to the current offset. The thumb
 * is resized to a thin bar each time.
 */
package com.zalravan.mft.app.home;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.zalravan.mft.util.DensityUtil;

class LawyerScrollListener extends RecyclerView.OnScrollListener {

    final HomeLawyerLoginFragment2 fragment;

    LawyerScrollListener(HomeLawyerLoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // dx 水平位移

        int extent = fragment.recyclerClass.computeHorizontalScrollExtent();
        // range is the full content width and extent is the visible width, both in scroll units.
        int range = fragment.recyclerClass.computeHorizontalScrollRange();
        int offset = fragment.recyclerClass.computeHorizontalScrollOffset();

        Log.i("dx------", range + "****" + extent + "****" + offset);
        // The cast requires the seek bar thumb to be a GradientDrawable; any other drawable throws
        // ClassCastException here.
        GradientDrawable drawable = ((GradientDrawable) fragment.seekBar.getThumb());
        // Sets the thumb to 30 by 4 dp, converted to pixels for the activity's display density.
        drawable.setSize(DensityUtil.dp2px(fragment.getActivity(), 30.0F), DensityUtil.dp2px(fragment.getActivity(), 4.0F));
        // Example: range 1200 and extent 400 give a maximum of 800, so an offset of 0 to 800 maps
        // onto the full bar.
        fragment.seekBar.setMax(range - extent);

        // A dx of 0, which RecyclerView also reports after a layout pass, resets the bar to the
        // start whatever the actual offset is.
        if (dx == 0) {
            fragment.seekBar.setProgress(0);
        } else if (dx > 0) { //右滑
            Log.i("dx------", "右滑");
            // Progress follows the absolute offset, not the dx delta.
            fragment.seekBar.setProgress(offset);

        } else if (dx < 0) { //左滑
            Log.i("dx------", "左滑");
            // The same assignment as the other direction, since the offset already reflects the
            // move.
            fragment.seekBar.setProgress(offset);

        }
    }
}
