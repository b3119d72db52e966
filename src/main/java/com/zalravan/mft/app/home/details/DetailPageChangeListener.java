/*
 * Keeps the tab indicator in step with the ViewPager by forwarding all three scroll callbacks, and
 * guards speech reading when the user leaves the page being read. If a page other than
 * activity.currentPage is selected while speaking, it hides the speaking UI and asks for
 * confirmation. Confirming resets the speech state; cancelling returns to the original page and
 * resumes.
 */
package com.zalravan.mft.app.home.details;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.zalravan.mft.R;
import com.zalravan.mft.dialog.DialogHelper;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final QuestionDetailActivity activity;

    DetailPageChangeListener(QuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.onPageSelected(position);
        if (activity.isSpeakingMode && activity.currentPage != position) {
            activity.isSpeakingMode = false;
            activity.showSpeakStopIcon();
            activity.hideSpeakButtons();
            DialogHelper.showConfirmDialog(activity
                    , activity.getString(R.string.whether_to_end_speech_reading_and_switch_to_the_current_page)
                    , activity.getString(R.string.confirm)
                    , activity.getString(R.string.cancel)
                    , false
                    , () -> activity.resetSpeakState(), () -> {
                        // Jumping back fires onPageSelected again with position equal to
                        // currentPage, so no second dialog appears.
                        activity.viewPager.setCurrentItem(activity.currentPage);
                        if (activity.isSpeakingMode)
                            activity.showSpeakButtons();
                        if (activity.isSpeakActive) {
                            activity.startSpeakingOrWarn();
                        }
            });
            // Restored right after the dialog is shown, so by the time cancel runs, the check
            // above shows the speak buttons again.
            activity.isSpeakingMode = true;


        }
        // Every page change, speaking or not, hides this bar icon and closes any open comment
        // panel.
        ImageView rightImg = activity.findViewById(R.id.iv_bar_right2);
        rightImg.setVisibility(View.GONE);
        if(activity.commentManager != null){
            activity.commentManager.dismiss();
        }

    }
}
