package com.zalravan.mft.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given theme whose content the caller sets.
 */
public class ConfirmDialog extends Dialog {

    /**
     * Only the theme is set here; layout and behaviour come from the caller.
     */
    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
