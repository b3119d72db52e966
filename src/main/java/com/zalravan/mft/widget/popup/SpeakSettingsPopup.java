/*
 * Shows a bottom popup for text-to-speech settings: female or male voice, speed, and an end
 * button. The selected voice comes from the value stored under SpeechSynthesizer.PARAM_SPEAKER.
 * Every control only reports to SpeakSettingsListener and writes nothing back, so the listener
 * must store or apply the change. The listener field is read at event time and may be null, in
 * which case events are dropped.
 */
package com.zalravan.mft.widget.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.baidu.tts.client.SpeechSynthesizer;
import com.zalravan.mft.R;
import com.zalravan.mft.util.PrefsStore;

/**
 * 朗读设置：语速（0-9）、女声/男声、结束朗读
 */
public class SpeakSettingsPopup extends PopupWindow {
    private SpeakSettingsListener listener;

    public SpeakSettingsPopup(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_speak_settings, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);

        RadioButton female = contentView.findViewById(R.id.rb_female);
        RadioButton male = contentView.findViewById(R.id.rb_male);
        // The stored speaker is "1" for male; anything else shows female.
        if ("1".equals(PrefsStore.getStringValue(SpeechSynthesizer.PARAM_SPEAKER))) {
            // Only the initial check state comes from storage; the speed slider is not set from
            // storage here.
            male.setChecked(true);
        } else {
            female.setChecked(true);
        }
        // Reports a tap even when the button is already checked, so the listener may get the same
        // choice twice.
        female.setOnClickListener(v -> {
            if (listener != null) listener.onFemaleSelected();
        });
        male.setOnClickListener(v -> {
            if (listener != null) listener.onMaleSelected();
        });
        SeekBar speedBar = contentView.findViewById(R.id.sb_speed);
        speedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Speed is sent once, when the finger lifts, not on every step of the drag; the
                // value is the slider's 0 to 9 position.
                if (listener != null) listener.onSpeedChanged(seekBar.getProgress());
            }
        });
        contentView.findViewById(R.id.tv_speak_cancel).setOnClickListener(v -> {
            // Closes the popup before onCancel, so the listener runs with the menu already gone.
            dismiss();
            if (listener != null) listener.onCancel();
        });
    }

    public void setListener(SpeakSettingsListener listener) {
        this.listener = listener;
    }

    public interface SpeakSettingsListener {
        void onSpeedChanged(int speed);

        void onFemaleSelected();

        void onMaleSelected();

        void onCancel();
    }
}
