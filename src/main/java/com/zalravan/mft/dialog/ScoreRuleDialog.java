/*
 * Shows the points rules in a single-button dialog. The Builder keeps a ScoreRule and an optional
 * invite Runnable. create fills the title and content from the rule, or only a fallback title when
 * the rule is null. Tapping the button area dismisses the dialog and then runs the Runnable.
 */
package com.zalravan.mft.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.model.ScoreRule;

/**
 * The rules of earning points (layout singlebtn_dialog_layout), with a button to invite friends.
 */
public class ScoreRuleDialog extends Dialog {

    public ScoreRuleDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private final ScoreRule scoreRule;
        private Runnable onInviteListener;

        public Builder(Context context, ScoreRule scoreRule) {
            this.scoreRule = scoreRule;
        }

        /**
         * Returns void, so it cannot be chained. The click handler reads this field when the
         * button is tapped, so a listener set after create still takes effect.
         */
        public void setOnInviteListener(Runnable onInviteListener) {
            this.onInviteListener = onInviteListener;
        }

        public Dialog create(Context context) {
            ScoreRuleDialog dialog = new ScoreRuleDialog(context);
            dialog.setContentView(R.layout.singlebtn_dialog_layout);
            // Centres the dialog window horizontally.
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = dialog.findViewById(R.id.textView1);
            TextView content = dialog.findViewById(R.id.textView2);
            if (scoreRule != null) {
                title.setText(scoreRule.getQuestionTitle());
                content.setText(scoreRule.getQuestionContent());
            } else {
                // With no rule, the content view keeps whatever text the layout gives it.
                title.setText(R.string.points_info);
            }
            TextView button = dialog.findViewById(R.id.button);
            button.setText(R.string.invite_friend);
            // The click is handled on the button's container (button_rl), not on the text view
            // itself.
            dialog.findViewById(R.id.button_rl).setOnClickListener(v -> {
                // Dismisses before running the listener, so the listener can open another screen
                // without the dialog on top.
                dialog.dismiss();
                if (onInviteListener != null) {
                    onInviteListener.run();
                }
            });
            return dialog;
        }
    }
}
