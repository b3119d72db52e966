/*
 * Reports whether an EditText's text is taller than its padded content area and can still scroll.
 * It needs the view's layout to exist already.
 */
package com.zalravan.mft.util;

import android.widget.EditText;

public class EditTextUtils {

    public static boolean isScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange ==0){
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }
}
