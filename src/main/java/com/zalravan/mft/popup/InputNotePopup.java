/*
 * Bottom note editor built around one CommitNode that keeps its content, quote and user fields
 * across saves. The constructors and setNode fill in the content and quote, and show or showDialog
 * open the editor over the host Activity. On save, submit stores the trimmed text, lets the
 * listener fill the node, and posts a form through ApiRequests only if a user account is then
 * present. A 200 reply clears and closes the editor; any other reply or error only shows a toast.
 * The context must be an Activity, because showDialog casts it.
 */
package com.zalravan.mft.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.model.CommitNode;
import com.zalravan.mft.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 写笔记：底部输入框。点“保存”先把笔记交给 InputNoteListener（它填入用户和引用信息），
 * 填好用户后提交到服务器；没有用户时不提交
 */
public class InputNotePopup extends PopupWindow {
    private Context context;
    /**
     * Created once and reused for every save, so values such as the user account stay from one
     * save to the next until they are overwritten.
     */
    private CommitNode commitNode = new CommitNode();
    /**
     * May be null. The node then gets a user only if the caller sets one through getCommitNode;
     * otherwise submit stops before posting.
     */
    private InputNoteListener listener;
    private EditText noteEdit;
    private TextView titleText;

    public InputNotePopup(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_input_note, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // Taps outside close the editor but leave the typed text in the box for the next opening.
        setOutsideTouchable(true);
        // Resizes the window so the keyboard pushes the input up instead of covering it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        titleText = contentView.findViewById(R.id.tv_note_title);
        noteEdit = contentView.findViewById(R.id.et_note);
        contentView.findViewById(R.id.tv_note_cancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.tv_note_save).setOnClickListener(v -> submit());
    }

    /**
     * Preloads the content id and name; show() later uses that name as the title.
     */
    public InputNotePopup(Context context, int contentId, String contentName) {
        this(context);
        commitNode.setContentId(contentId);
        commitNode.setContentName(contentName);
    }

    public void setListener(InputNoteListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live node, not a copy, so changes to it alter what submit posts.
     */
    public CommitNode getCommitNode() {
        return commitNode;
    }

    /**
     * Takes the content and quote of node; the note text and the user stay.
     */
    public void setNode(CommitNode node) {
        // Copies the quote fields as given, nulls included; submit then sends a null quote name as
        // an empty string.
        commitNode.setContentId(node.getContentId());
        commitNode.setContentName(node.getContentName());
        commitNode.setQuoteId(node.getQuoteId());
        commitNode.setQuoteName(node.getQuoteName());
        commitNode.setQuoteType(node.getQuoteType());
    }

    /**
     * Quote type of a detail tab, by its title: answer 1, law 3 (as ProvisionFragment uses), case
     * 4, documents 5, comic 6, anime 7, lecture 8; any other title 0.
     */
    public int getTypeCode(String tabTitle) {
        // titles and codes are parallel arrays matched by index; for example, the_case at index 2
        // maps to 4.
        int[] titles = {R.string.answer, R.string.law, R.string.the_case, R.string.documents,
                R.string.comic, R.string.anime, R.string.the_lecture};
        int[] codes = {1, 3, 4, 5, 6, 7, 8};
        for (int i = 0; i < titles.length; i++) {
            // Compares against the localized text by exact equality, so a title that differs even
            // by a space falls through to 0.
            if (context.getString(titles[i]).equals(tabTitle)) {
                return codes[i];
            }
        }
        return 0;
    }

    public void show() {
        // Opens with the keyboard up. The title is the stored content name, and if that is null
        // the title shows no text.
        showDialog(true, commitNode.getContentName());
    }

    /**
     * Opens at the bottom of the screen under title; showKeyboard also brings the keyboard up.
     */
    public void showDialog(boolean showKeyboard, String title) {
        titleText.setText(title);
        // The mode is set again on every opening, so a call with showKeyboard false after one with
        // true hides the keyboard again.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | (showKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN));
        // Throws ClassCastException when the context is not an Activity.
        View root = ((android.app.Activity) context).getWindow().getDecorView();
        showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Puts focus in the note box so typing goes there at once.
        noteEdit.requestFocus();
    }

    /**
     * Clears the typed note and closes.
     */
    public void reset() {
        // Only the text is cleared; the node keeps its content, quote and user fields for the next
        // note.
        noteEdit.setText("");
        dismiss();
    }

    /**
     * The Disposable from subscribe is dropped, so the request runs to its end even if the editor
     * closes first.
     */
    @SuppressLint("CheckResult")
    private void submit() {
        String text = noteEdit.getText().toString().trim();
        // Whitespace-only input counts as empty and never reaches the listener.
        if (text.isEmpty()) {
            ToastUtils.showToast(context.getString(R.string.please_enter_note));
            return;
        }
        // Stored before the listener runs, so the listener sees the text it is saving.
        commitNode.setNotesContent(text);
        if (listener != null) {
            listener.onNoteSubmit(commitNode);
        }
        // Checked after the listener, which is where the account can be set. When it is still
        // null, submit returns with no toast and the text stays.
        if (commitNode.getUserAccount() == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userAccount", commitNode.getUserAccount());
        params.put("sid", commitNode.getSid());
        params.put("contentId", commitNode.getContentId());
        params.put("contentName", commitNode.getContentName());
        params.put("quoteId", commitNode.getQuoteId());
        // Retrofit rejects a null query value; a note on the whole content has no quote name.
        params.put("quoteName", commitNode.getQuoteName() == null ? "" : commitNode.getQuoteName());
        params.put("quoteType", commitNode.getQuoteType());
        params.put("notesContent", text);
        params.put("channelCode", AppConstants.channelCode);
        ApiRequests.submitForm(params).subscribe(result -> {
            ToastUtils.showToast(result.getMsg());
            // The toast shows the server message in every case, but only code 200 clears the text,
            // so after a failure the user can save again.
            if (result.getCode() == 200) {
                reset();
            }
        }, error -> ToastUtils.showToast(context.getString(R.string.net_work_err_toast)));
    }

    /**
     * Called on each non-empty save, before anything is posted. The implementer must set the user
     * account (and sid) on the node for the post to happen.
     */
    public interface InputNoteListener {
        void onNoteSubmit(CommitNode node);
    }
}
