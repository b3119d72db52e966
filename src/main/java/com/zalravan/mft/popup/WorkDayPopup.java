/*
 * Shows a full-width bottom popup with a radio group of two options. Each change of the checked
 * button sends the id of the newly checked button to an IdCallback. Tapping either option
 * dismisses the popup once that option is checked. The callback is stored only when it is
 * non-null, and it is checked again before each use.
 */
package com.zalravan.mft.popup;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalravan.mft.R;
import com.zalravan.mft.util.listener.IdCallback;

public class WorkDayPopup extends PopupWindow implements RadioGroup.OnCheckedChangeListener {

    private LayoutInflater inflater;
    private View contentView;
    private RadioGroup radioGroup;
    private RadioButton radioLegal, radioCustom;
    private IdCallback listener;

    public WorkDayPopup(Activity context, IdCallback listener) {
        super(context);
        initView(context, listener);
    }

    private void initView(Activity context, IdCallback listener) {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.pop_work_day, null);
        setContentView(contentView);

        setFocusable(true);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setAnimationStyle(R.style.note_pop_animation_bottom);

        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);

        if (listener != null) {
            this.listener = listener;
        }

        radioGroup = (RadioGroup) contentView.findViewById(R.id.rg_pop_set);
        radioLegal = (RadioButton) contentView.findViewById(R.id.rb_legal_work_day);
        radioCustom = (RadioButton) contentView.findViewById(R.id.rb_custom);
        radioGroup.setOnCheckedChangeListener(this);
        // A RadioButton updates its checked state before its click listener runs, so the group's
        // change callback has already fired when this dismisses. Tapping an option that is already
        // checked just dismisses the popup.
        radioLegal.setOnClickListener(v -> {
            if (radioLegal.isChecked()) {
                dismiss();
            }
        });
        radioCustom.setOnClickListener(v -> {
            if (radioCustom.isChecked()) {
                dismiss();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        if (listener != null) {
            listener.accept(i);
        }
    }
}
