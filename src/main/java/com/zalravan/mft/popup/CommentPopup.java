/*
 * Builds a full-width rating form from comment_dialog_layout, opening at five stars. The submit
 * button gathers the star count, the trimmed remark and the codes of the checked tags into one
 * onCommit call. The popup never closes itself on submit and ignores outside touches, so only the
 * caller can close it.
 */
package com.zalravan.mft.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalravan.mft.R;
import com.zalravan.mft.widget.RatingBar;

/**
 * 服务评价：星级、评语和评价标签。点“提交”把星级、评语、选中标签的代码（以逗号连接）交给 CommentListener，
 * 是否关闭由调用方决定
 */
public class CommentPopup extends PopupWindow {

    public CommentPopup(Context context, CommentListener listener) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.comment_dialog_layout, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A transparent background, so only the layout's own drawing shows around the form.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        RatingBar ratingBar = contentView.findViewById(R.id.ratingBar);
        // The preset rating; getStarNum at submit time reports whatever the user changed it to.
        ratingBar.setStar(5);
        EditText remarkEdit = contentView.findViewById(R.id.edittext);
        // Tag codes as OrderDetailEvalActivity sends them: time 1, patience 2, professional 3,
        // analyze deep 4, service quality 5, serious 6.
        int[] tagIds = {R.id.cb_time, R.id.cb_patience, R.id.cb_professional, R.id.cb_analyze_deep,
                R.id.cb_service_quality, R.id.cb_serious_responsible};
        contentView.findViewById(R.id.button).setOnClickListener(v -> {
            StringBuilder tags = new StringBuilder();
            // A code is the 1-based index into tagIds. For example, checking patience (index 1)
            // and serious (index 5) gives "2,6"; with nothing checked the string is empty.
            for (int i = 0; i < tagIds.length; i++) {
                CheckBox tag = contentView.findViewById(tagIds[i]);
                if (tag.isChecked()) {
                    // The comma goes only between codes, never before the first one.
                    if (tags.length() > 0) tags.append(",");
                    tags.append(i + 1);
                }
            }
            // The remark is trimmed, so whitespace-only input arrives as an empty string.
            listener.onCommit(ratingBar.getStarNum(), remarkEdit.getText().toString().trim(), tags.toString());
        });
    }

    public interface CommentListener {
        void onCommit(int score, String remark, String tags);
    }
}
