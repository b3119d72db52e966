// Stands in for OptionsPickerView of Android-PickerView, written from the app's calls: one wheel
// of options, or three linked wheels where each wheel lists the children of the choice on the
// wheel before it; confirming calls the listener with the chosen indexes.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int contentTextSize, boolean outSideCancelable) {
        super(context, title, true, outSideCancelable);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        if (contentTextSize > 0) {
            float px = contentTextSize * context.getResources().getDisplayMetrics().scaledDensity;
            wheel1.setTextSize(px);
            wheel2.setTextSize(px);
            wheel3.setTextSize(px);
        }
        // Turning the first wheel puts the second and third wheels back at their first entry, and
        // turning the second resets the third; by default the library keeps their positions where
        // the new lists are long enough.
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> fillLinked(newVal, 0, 0));
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fillLinked(wheel1.getValue(), newVal, 0));
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        setTexts(wheel1, texts(options1), 0);
        fillLinked(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        setTexts(wheel1, texts(options1), option1);
        fillLinked(wheel1.getValue(), option2, option3);
    }

    private void fillLinked(int option1, int option2, int option3) {
        List<T> second = options2 == null || option1 >= options2.size()
                ? Collections.<T>emptyList() : options2.get(option1);
        setTexts(wheel2, texts(second), option2);
        int chosen2 = wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0;
        List<T> third = options3 == null || option1 >= options3.size() || chosen2 >= options3.get(option1).size()
                ? Collections.<T>emptyList() : options3.get(option1).get(chosen2);
        setTexts(wheel3, texts(third), option3);
    }

    private static String[] texts(List<?> options) {
        String[] texts = new String[options.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(options.get(i));
        }
        return texts;
    }

    @Override
    protected void onConfirm(View confirmButton) {
        listener.onOptionsSelect(wheel1.getValue(),
                wheel2.getVisibility() == View.VISIBLE ? wheel2.getValue() : 0,
                wheel3.getVisibility() == View.VISIBLE ? wheel3.getValue() : 0, confirmButton);
    }
}
