// Stands in for OnOptionsSelectListener of Android-PickerView (com.bigkoo.pickerview), written
// from the app's calls: told the chosen index of each wheel when an option picker is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
