/*
 * Collects a consultation message and a chosen type, then submits both. A text-change subscription
 * enables the submit button, updates the counter and removes invalid characters. Tapping the type
 * row loads field types into a picker, which sets selectedTypeId. Submitting needs a stored user
 * and a non-zero selectedTypeId; a 200 result finishes the screen with RESULT_OK, while codes 502
 * and 301 show a login-required dialog and clear the form.
 */
package com.zalravan.mft.app.online;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.app.mine.lawyer.bean.FieldInfo;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class LeavaMsgActivity extends BaseActivity {

    @BindView(R.id.edittext)
    EditText mContentEt;
    @BindView(R.id.submit)
    Button btnSubmit;
    @BindView(R.id.tvNum)
    TextView mNumTv;
    @BindView(R.id.tv_selector_type)
    TextView tvType;
    @BindView(R.id.iv_selector_type)
    ImageView ivType;
    @BindView(R.id.ll_selector_type)
    LinearLayout llType;
    /**
     * Read from the "jump" extra; when true, a successful submit also switches the main screen to
     * its mine tab.
     */
    private boolean jumpAfterSubmit;


    /**
     * 0 means no type has been picked yet, and submit refuses to send until the picker stores a
     * field id here.
     */
    private int selectedTypeId = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {

        ToolbarHelper.setupBarNoRight(this, getString(R.string.want_ask), false, null);

        // Giving the counter focus keeps the text field from holding focus when the screen opens.
        mNumTv.setFocusable(true);
        mNumTv.setFocusableInTouchMode(true);
        mNumTv.requestFocus();

        jumpAfterSubmit = getIntent().getBooleanExtra("jump", false);
    }

    @Override
    protected void loadData() {
        RxTextView.textChanges(mContentEt)
                .subscribe(s -> {
                    // Counts the trimmed text, so "  ab " shows "2/500" and text made only of
                    // whitespace leaves submit disabled.
                    String etContent = mContentEt.getText().toString().trim();
                    int length = etContent.length();
                    if (length > 0) {
                        btnSubmit.setEnabled(true);
                        mNumTv.setText(length + "/500");
                        int selectionStart = mContentEt.getSelectionStart();
                        // Remove a just-typed character that is not a valid XML character
                        if (selectionStart - 1 > 0) {
                            // The character just before the cursor is the one just typed.
                            char c = s.charAt(selectionStart - 1);
                            if (!isValidChar(c))
                                mContentEt.getText().delete(selectionStart - 1, selectionStart);
                        }
                    } else {
                        btnSubmit.setEnabled(false);
                    }

                });
        mContentEt.setOnFocusChangeListener((v, hasFocus) -> {
            // Losing focus hides the soft keyboard for the text field.
            if (!hasFocus) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0);
            }
        });

        btnSubmit.setOnClickListener(view -> {
            // Without a stored user, the login screen is opened instead of sending.
            if (PrefsStore.hasUser()) {
                if(selectedTypeId!=0) {
                    showLoading();
                    ApiRequests.submitResponse(selectedTypeId,
                            mContentEt.getText().toString().trim())
                            .subscribe(result -> {
                                if (result.getCode() == 200) {
                                    showToast(result.getMsg());
                                    if (jumpAfterSubmit) {
                                        MainActivity.getInstance().selectMineTab();
                                    }
                                    // Sets the "MsgJump" flag in preferences before returning
                                    // RESULT_OK.
                                    PrefsStore.putBoolean("MsgJump", true);
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (result.getCode() == 502 || result.getCode() == 301) {
                                    DialogHelper.showLoginRequiredDialog(this, result.getMsg(),
                                            getString(R.string.confirm), result.getCode());
                                   // Resets the text, counter and button together, so all three
                                   // match an empty form.
                                   mContentEt.setText(R.string.empty);
                                   mNumTv.setText("0/500");
                                   btnSubmit.setEnabled(false);

                                }
                                // Runs for every result code, after the branches above.
                                showToast(result.getMsg());
                                hideLoading();
                            }, error -> {
                                hideLoading();
                                showToast("提交咨询失败");
                                // Re-enables submit so the user can try again after a failed
                                // request.
                                btnSubmit.setEnabled(true);
                            });
                } else {
                    showToast("请选择咨询类型");
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                btnSubmit.setEnabled(true);
            }
        });


        RxView.clicks(llType)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    loadFieldTypes();
                });

    }

    @SuppressLint("CheckResult")
    private void loadFieldTypes() {
        if (NetworkUtils.isNetworkConnected(this)) {
            showLoading();
            ApiRequests.getLawyerFieldList().subscribe(mBean -> {
                hideLoading();
                List<FieldInfo.DataBean> data = mBean.getData();
                final List<String> list = new ArrayList<>();
                // Names are added in the same order as data, so the picker index options1 picks
                // the matching field id at the same index.
                for (FieldInfo.DataBean bean : data) {
                    list.add(bean.getFieldName());
                }
                // With no field types, no picker is shown.
                if (list.size() == 0) {
                    return;
                }
                OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                    tvType.setText(list.get(options1));
                    selectedTypeId = data.get(options1).getFieldId();
                }).build();

                pickerView.setPicker(list);
                pickerView.show();

            }, error -> {
                hideLoading();
                showToast(getString(R.string.net_work_err_toast));
            });
        } else {
            showToast(getString(R.string.net_work_err_toast));
        }
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leava_msg;
    }

    /**
     * Accepts 0, tab, newline, carriage return and the ranges 0x20–0xD7FF and 0xE000–0xFFFD; for
     * example 0x1 and 0xFFFE are rejected.
     */
    private static boolean isValidChar(char c) {
        return (c == 0x0 ||
                c == 0x9 ||
                c == 0xA ||
                c == 0xD ||
                ((c >= 0x20) && (c <= 0xD7FF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) ||
                ((c >= 0x10000) && (c <= 0x10FFFF)));
    }
}
