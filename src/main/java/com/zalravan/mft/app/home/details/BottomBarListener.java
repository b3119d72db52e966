/*
 * Handles the three bottom-bar menu actions of the question detail screen by reaching directly
 * into the activity's fields. Edit opens the comment manager, or sends a user who is not logged in
 * to the login screen. Settings shows the menu popup anchored at the bottom and hides the speak
 * buttons. Speak starts reading the page titles aloud. onSpeak records activity.currentPage before
 * entering speaking mode, and DetailPageChangeListener later compares against it to detect a page
 * switch during reading.
 */
package com.zalravan.mft.app.home.details;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zalravan.mft.R;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.popup.MenuPopup;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

class BottomBarListener implements MenuPopup.MenuListener {
    final QuestionDetailActivity activity;
    final View anchorView;

    BottomBarListener(QuestionDetailActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void onEdit() {
        if (PrefsStore.hasUser()) {
            if (activity.commentManager != null) {
                activity.commentManager.show();
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onSetting() {
        if (activity.menuPopup != null) {
            activity.menuPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            activity.hideSpeakButtons();
        }
    }

    @Override
    public void onSpeak() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            if (activity.isSpeakingMode) return;

            activity.resetSpeakState();
            activity.currentPage = activity.viewPager.getCurrentItem();
            activity.speechHelper.menuType = 0;
            // With no titles, speaking mode stays off, but resetSpeakState and the currentPage
            // capture above have already run.
            if (activity.titleList == null || activity.titleList.size() == 0)
                return;
            activity.speechHelper.setTexts(activity.titleList);
            activity.isSpeakActive = true;

            activity.isSpeakingMode = true;

            activity.showSpeakButtons();
            activity.startSpeakingOrWarn();
        } else {
            activity.showToast(activity.getString(R.string.net_work_err_toast));
        }

    }
}
