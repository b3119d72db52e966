package com.zalravan.mft.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalravan.mft.R;

/**
 * A dialog that shows the loading image and a line of text, e.g. the progress of a download.
 */
public class LoadingDialog extends Dialog {

    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.view_loading_dialog);
        // The back key does not close it, so whoever shows it must dismiss it, also when the work
        // fails.
        setCancelable(false);
        ((ImageView) findViewById(R.id.loading_dialog_img)).setImageResource(R.drawable.loading);
        textView = findViewById(R.id.loading_dialog_text);
    }

    /**
     * A view update, so it must be called on the UI thread.
     */
    public void setText(String text) {
        textView.setText(text);
    }
}
