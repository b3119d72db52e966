// Stands in for TimePickerView of Android-PickerView, written from the app's calls: wheels for
// the year, month, day, hour, minute and second fields the picker was set to show, starting at
// the given date and kept within the given range; confirming calls the listener with the date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar chosen;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate, boolean isDialog) {
        super(context, "", !isDialog, true);
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        chosen = (Calendar) date.clone();
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                final int field = FIELDS[i];
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    int value = field == Calendar.MONTH ? newVal - 1 : newVal;
                    if (field == Calendar.YEAR || field == Calendar.MONTH) {
                        // Keep the day within the new month, as 31 March becomes 30 April.
                        Calendar first = (Calendar) chosen.clone();
                        first.set(Calendar.DAY_OF_MONTH, 1);
                        first.set(field, value);
                        chosen.set(Calendar.DAY_OF_MONTH, Math.min(chosen.get(Calendar.DAY_OF_MONTH),
                                first.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }
                    chosen.set(field, value);
                    // A pick outside the range is snapped back after the change, but the month and
                    // day wheels still list every value, unlike the library, which trims them at
                    // the ends of the range.
                    clampToRange();
                    fillWheels();
                });
            }
        }
        fillWheels();
    }

    private void clampToRange() {
        if (startDate != null && chosen.before(startDate)) {
            chosen.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && chosen.after(endDate)) {
            chosen.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    private void fillWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = chosen.getActualMinimum(field);
            int max = chosen.getActualMaximum(field);
            if (field == Calendar.YEAR) {
                // Without a range, the year wheel spans 100 years either side of the chosen year,
                // where the library defaults to 1900 through 2100.
                min = startDate != null ? startDate.get(Calendar.YEAR) : chosen.get(Calendar.YEAR) - 100;
                max = endDate != null ? endDate.get(Calendar.YEAR) : chosen.get(Calendar.YEAR) + 100;
            }
            int shift = field == Calendar.MONTH ? 1 : 0;
            final String unit = UNITS[i];
            wheels[i].setDisplayedValues(null);
            wheels[i].setMinValue(min + shift);
            wheels[i].setMaxValue(max + shift);
            wheels[i].setFormatter(value -> value + unit);
            wheels[i].setValue(chosen.get(field) + shift);
        }
    }

    @Override
    protected void onConfirm(View confirmButton) {
        listener.onTimeSelect(chosen.getTime(), confirmButton);
    }
}
