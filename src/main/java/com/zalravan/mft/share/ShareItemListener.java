/*
 * Callback for a share item chosen in an AdapterView, carrying the item's data, or for cancelling
 * the choice.
 */
package com.zalravan.mft.share;

import android.view.View;
import android.widget.AdapterView;

public interface ShareItemListener<T> {
    void onItemSelected(AdapterView<?> adapterView, View view, int i, long l, T data);

    void onCancel();
}
