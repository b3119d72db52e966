/*
 * Docks a reply box at the bottom of the screen as a full-width dialog. The input reports its
 * whole text to a single ReplyListener after every edit, with send false, and reports it once more
 * with send true when send is tapped. The dialog does not clear or close itself after sending, so
 * the caller handles that.
 */
package com.zalravan.mft.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zalravan.mft.R;

/**
 * 底部回复输入框：每次文字变化以 send=false 告知 ReplyListener，点“发送”时以 send=true 告知。
 * It opens with the keyboard up.
 */
public class ReplyPopup extends Dialog {

    public ReplyPopup(Context context, ReplyListener listener) {
        super(context);
        setContentView(R.layout.pop_reply);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Opens the soft keyboard as soon as the dialog shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        EditText input = findViewById(R.id.et_reply);
        TextView send = findViewById(R.id.tv_reply_send);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends the full current text on every edit, not the changed part; typing "hi"
                // gives "h" and then "hi".
                listener.onReply(s.toString(), false);
            }
        });
        // The listener is called with no null check, so the constructor needs a non-null listener.
        send.setOnClickListener(v -> listener.onReply(input.getText().toString(), true));
    }

    public interface ReplyListener {
        void onReply(String text, boolean send);
    }
}
