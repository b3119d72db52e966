/*
 * Shows a prompt dialog with one message and two buttons. The Builder collects the message, the
 * cancelable flag, and a text and optional listener for each button. create inflates
 * dialog_prompt_layout, hides the title view and wires both buttons. A button with no listener
 * just dismisses the dialog, while a button with a listener hands the dialog to it and leaves
 * dismissing to that listener.
 */
package com.zalravan.mft.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalravan.mft.R;

/**
 * A message with two buttons (layout dialog_prompt_layout): the negative one on the left, the
 * positive one on the right.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private final Activity activity;
        private String message;
        /**
         * A dialog is cancelable by back press unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private String positiveText;
        private String negativeText;
        /**
         * Both listeners may stay null; create treats null as plain dismiss.
         */
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Each call to create makes a new dialog from the builder's current values.
            CustomDialog dialog = new CustomDialog(activity);
            dialog.setContentView(R.layout.dialog_prompt_layout);
            dialog.setCancelable(cancelable);
            // The layout's title view is always hidden, so only the message shows.
            dialog.findViewById(R.id.textView1).setVisibility(View.GONE);
            ((TextView) dialog.findViewById(R.id.textView2)).setText(message);
            Button positive = dialog.findViewById(R.id.positiveButton);
            positive.setText(positiveText);
            // The listener receives the dialog and BUTTON_POSITIVE. The dialog stays open unless
            // the listener dismisses it.
            positive.setOnClickListener(v -> {
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                } else {
                    dialog.dismiss();
                }
            });
            Button negative = dialog.findViewById(R.id.negativeButton);
            // If setNegativeButton was never called, the text is null and the button shows no
            // label.
            negative.setText(negativeText);
            negative.setOnClickListener(v -> {
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                } else {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
