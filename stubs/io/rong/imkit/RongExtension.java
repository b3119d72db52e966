// Stand-in for RongCloud IMKit's io.rong.imkit.RongExtension (chat service not available here):
// the conversation screen's input bar, a text field and a send button.
package io.rong.imkit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class RongExtension extends LinearLayout {

    private final EditText input;
    private final Button send;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        input = new EditText(context);
        input.setHint("请输入消息");
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        send = new Button(context);
        send.setText("发送");
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getInputEditText() {
        return input;
    }

    /** The listener gets the typed text when send is pressed; the field is then cleared. */
    public void setOnSendListener(OnSendListener listener) {
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                listener.onSend(text);
                input.setText("");
            }
        });
    }

    public interface OnSendListener {
        void onSend(String text);
    }
}
