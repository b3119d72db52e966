// Stands in for OnTimeSelectListener of Android-PickerView, written from the app's calls: told
// the chosen date when a time picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
