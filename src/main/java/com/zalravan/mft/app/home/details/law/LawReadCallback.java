/*
 * Handles the three actions of a MenuPopup for a law details screen by reading and changing fields
 * held on LawDetailsActivity. Edit opens the activity's comment dialog. Settings shows the
 * text-size popup and hides the speak controls. Speak puts the activity into speaking mode, but
 * only when the network is up, speaking has not already started, and there is content to read.
 */
package com.zalravan.mft.app.home.details.law;

import android.view.Gravity;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.popup.MenuPopup;
import com.zalravan.mft.util.NetworkUtils;

class LawReadCallback implements MenuPopup.MenuListener{

    final LawDetailsActivity activity;
    final View view;

    LawReadCallback(LawDetailsActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onEdit() {
        // Each popup or sender on the activity may be null, and then the action does nothing.
        if (activity.commentSender != null) {
            activity.commentSender.showDialog(true, activity.title);
        }
    }

    @Override
    public void onSetting() {
        if (activity.textSizePopup != null) {
            // The popup is anchored to the window of the view passed in, at the bottom, with no
            // offset.
            activity.textSizePopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            activity.hideSpeakControls();
        }
    }

    @Override
    public void onSpeak() {
        if (NetworkUtils.isNetworkConnected(activity)) {
            // The flag set further down blocks this path, so repeated taps after speaking starts
            // return early.
            if (activity.hideControlsOnTouch) {
                return;
            }
            String[] parts = activity.contentParts;
            // A null or empty parts array leaves every flag unchanged and shows no controls.
            if (parts == null || parts.length == 0) {
                return;
            }
            activity.isSpeaking = true;
            activity.hideControlsOnTouch = true;
            activity.showSpeakControls();
            activity.resetSpeakIcon();
        } else {
            // When offline, only the toast appears and no speaking state changes.
            activity.showToast(activity.getString(R.string.net_work_err_toast));
        }
    }
}
