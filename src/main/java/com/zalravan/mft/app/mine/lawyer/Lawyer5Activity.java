/*
 * Collects a lawyer's identification details, checks them and submits them as a credentials form.
 * initData reads the LawyerInfo.DataBean passed as the "data" extra and builds the law-firm
 * suggestion popup. loadData wires throttled click handlers plus focus, text and touch listeners,
 * and onRetry fills the form back from the bean. Typing in the law-firm field queries
 * ApiRequests.getStringList and lists the matches in the popup, and tapping one writes it back
 * into the field. On submit the fields are checked in order and, if all pass, sent with
 * ApiRequests.submitLongForm; on success the values go back to the caller under result code 2 and
 * the screen closes.
 */
package com.zalravan.mft.app.mine.lawyer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.lawyer.AutoCompleteAdapter;
import com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo;
import com.zalravan.mft.app.mine.lawyer.photo.Photo1Activity;
import com.zalravan.mft.app.mine.lawyer.photo.Photo2Activity;
import com.zalravan.mft.app.mine.lawyer.photo.Photo3Activity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.dialog.PopupHelper;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.util.KeyboardUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ValidateUtils;
import com.zalravan.mft.widget.ClearEditText;



import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

public class Lawyer5Activity extends BaseActivity {
    @BindView(R.id.tv_identify_type)
    TextView tvIdentifyType;

    @BindView(R.id.et_name)
    ClearEditText etName;

    @BindView(R.id.et_lawfirm)
    ClearEditText etLawfirm;

    @BindView(R.id.et_id)
    ClearEditText etId;

    @BindView(R.id.et_license)
    ClearEditText etLicense;

    @BindView(R.id.tv_lawyer_start)
    TextView tvLawyerStart;

    @BindView(R.id.ll_lawyer_start)
    LinearLayout llLawyerStart;

    @BindView(R.id.ll_lawyer_photo)
    LinearLayout llLawyerPhoto;

    @BindView(R.id.ll_lawyer_id)
    LinearLayout llLawyerId;

    @BindView(R.id.ll_lawyer_career)
    LinearLayout llLawyerCareer;


    @BindView(R.id.btn_credentials_next)
    Button btnCredentialsNext;

    @BindView(R.id.ll_identify_type)
    LinearLayout llIdentifyType;

    @BindView(R.id.rl_lawfirm)
    RelativeLayout rlLawfirm;

    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Bean from the "data" extra; its image paths are handed to the photo screens, and onRetry
     * fills the form from it. If it is null, onRetry fills nothing.
     */
    private LawyerInfo.DataBean lawyerInfo;
    /**
     * 0 for practising lawyer and 1 for legal adviser, matching the picker's list order and the
     * realType check in onRetry; stays 0 until one of those sets it.
     */
    private int identifyType;
    /**
     * Copied from lawyerInfo in onRetry and passed unchanged as the last argument of
     * submitLongForm; stays 0 when there is no bean.
     */
    private int terminalServer;
    private PopupHelper searchPopup; //搜索弹窗
    private ListView searchListView;
    private boolean searching = false;
    AutoCompleteAdapter lawfirmAdapter;

    /**
     * Backing list shared by every AutoCompleteAdapter built here; searchLawfirm clears and
     * refills it in place, and item clicks index into it by position.
     */
    List<String> lawfirmList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lawyer5;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupBarNoRight(this, getString(R.string.lawyer_identification), false, null);
        lawyerInfo = (LawyerInfo.DataBean) getIntent().getSerializableExtra("data");
        initSearchPopup();
    }

    /**
     * throttleFirst(1, SECONDS) passes the first click and drops further clicks for one second, so
     * a double tap cannot open two pickers or two photo screens, or submit twice.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        //选择身份类型
        RxView.clicks(llIdentifyType).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> showIdentifyPicker(llIdentifyType));
        //选择执业开始时间
        RxView.clicks(llLawyerStart).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> showStartDatePicker(llLawyerStart));
        //个人证件照
        RxView.clicks(llLawyerPhoto).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> Photo1Activity.start(getActivity(), lawyerInfo.getSelefImg(), true));
        //身份证
        RxView.clicks(llLawyerId).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> Photo2Activity.start(getActivity(), lawyerInfo.getIdCardImg(), true));
        //执业证
        RxView.clicks(llLawyerCareer).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> Photo3Activity.start(getActivity(), lawyerInfo.getLicenseImg(), true));
        //执业证提交
        RxView.clicks(btnCredentialsNext).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> submitCredentials());
        // Leaving the law-firm field closes the suggestion list so it does not stay open over
        // other fields.
        etLawfirm.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                //失去焦点 就关闭搜索列表
                if (searchPopup != null) {
                    searchPopup.dismiss();
                }
            }
        });
        // Text set while the field is unfocused, such as a picked suggestion (focus is cleared
        // first), does not start a search.
        RxTextView.textChanges(etLawfirm).subscribe(charSequence -> {
            //编辑框输入文本监听 显示联想词
            if (!etLawfirm.isFocused()) {
                return;
            }
            searchLawfirm();
        });
        //触屏
        scroll.setOnTouchListener((v, event) -> {
            // Dragging the scroll view dismisses the popup; returning false leaves the event to
            // the ScrollView so scrolling still works.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (searchPopup != null) {
                    searchPopup.dismiss();
                }
            }
            return false;
        });
    }

    /**
     * realType 0 shows practising lawyer and any other value legal adviser; identifyType and
     * terminalServer are copied so a resubmission keeps them.
     */
    @Override
    protected void onRetry() {
        //回显
        if (lawyerInfo != null) {
            tvIdentifyType.setText(lawyerInfo.getRealType() == 0 ? getString(R.string.practing_lawyer) : getString(R.string.legal_adviser));
            identifyType = lawyerInfo.getRealType();
            etName.setText(lawyerInfo.getRealName());
            etLawfirm.setText(lawyerInfo.getLawfirm());
            etName.setFocusable(true);//InputView设播focus
            etName.setFocusableInTouchMode(true);//InputView设播在touch模式下也可以获得焦点
            etName.findFocus();
            etId.setText(lawyerInfo.getIdCard());
            etLicense.setText(lawyerInfo.getLicenseNumber());
            tvLawyerStart.setText(lawyerInfo.getStartTime());
            terminalServer = lawyerInfo.getTerminalServer();
        }
    }




    /**
     * 监听搜索文本
     */
    private void searchLawfirm() {
        // Every text change sends the field's whole current text as the query.
        ApiRequests.getStringList(etLawfirm.getText().toString())
                .subscribe(result -> {
                    // Only code 200 updates the list; other codes leave the previous suggestions
                    // and the popup as they were.
                    if (200 == result.getCode()) {
                        lawfirmList.clear();
                        lawfirmList.addAll(result.getData());
                        // An empty result hides the popup instead of showing an empty drop-down.
                        if (lawfirmList.size() == 0) {
                            searchPopup.dismiss();
                            return;
                        }
                        // A new adapter over the same lawfirmList is set each time, then the popup
                        // is anchored directly below the law-firm row with no offset.
                        lawfirmAdapter = new AutoCompleteAdapter(this, R.layout.rv_item_auto, lawfirmList);
                        searchListView.setAdapter(lawfirmAdapter);
                        searchPopup.showAsDropDown(rlLawfirm, 0, 0);
                    }
                }, error -> {
                    error.printStackTrace();
                    hideLoading();
                });
    }

    /**
     * 初始化popup
     */
    private void initSearchPopup() {
        // Full-width popup with a fixed height of 800 and full opacity, created once and reused
        // for every search.
        searchPopup = new PopupHelper.Builder(this)
                .setLayoutId(R.layout.pop_search)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(800)
                .setAlpha(1f)
                .create();
        searchListView = (ListView) searchPopup.findViewById(R.id.search_list_lv);
        lawfirmAdapter = new AutoCompleteAdapter(this,
                R.layout.rv_item_auto, lawfirmList);
        searchListView.setAdapter(lawfirmAdapter);
        // Scrolling the suggestion list hides the keyboard; returning false lets the ListView
        // still handle the scroll.
        searchListView.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_MOVE) {
                KeyboardUtils.hideKeyboard(etLawfirm);
            }
            return false;
        });
        searchListView.setOnItemClickListener((parent, view, position, id) -> {
            // Picking a suggestion equal to the current text only closes the popup. Otherwise
            // focus is cleared before setText, so the listener in loadData ignores the resulting
            // text change and no new search reopens the popup.
            if (!lawfirmList.get(position).equals(etLawfirm.getText().toString())) {
                etLawfirm.clearFocus();// 取消焦点
                rlLawfirm.hasFocus();
                rlLawfirm.setFocusableInTouchMode(true);
                rlLawfirm.setFocusable(true);
                etLawfirm.setText(lawfirmList.get(position));
            }
            searchPopup.dismiss();
        } );
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so only one
     * error shows at a time. Image names come from preferences, not lawyerInfo.
     */
    @SuppressLint("CheckResult")
    private void submitCredentials() {
        User user = PrefsStore.getUser();
        String realName = etName.getText().toString().trim();
        String lawfirm = etLawfirm.getText().toString().trim();
        String idCard = etId.getText().toString().trim();
        String licenseNumber = etLicense.getText().toString().trim();
        String startTime = tvLawyerStart.getText().toString().trim();
        String selfImg = PrefsStore.getStringValue("selfImgName");
        // The two ID-card image names are joined with ";", e.g. "a.jpg" and "b.jpg" give
        // "a.jpg;b.jpg".
        String idCardImg = PrefsStore.getStringValue("id1Name") + ";" + PrefsStore.getStringValue("id2Name");
        String licenseImg = PrefsStore.getStringValue("licenseImgName");
        if (!realName.matches("^[\\u0391-\\uFFE5\u00b7]{1,20}$")) {
            showToast(getString(R.string.please_enter_the_correct_name));
            return;
        }
        if (lawfirm.length() == 0) {
            showToast(getString(R.string.law_firms_cannot_be_empty));
            return;
        }
        if(ValidateUtils.hasIllegalChars(lawfirm)){
            showToast(getString(R.string.law_firms_is_wrong));
            return;
        }
        // Accepts an 18-character form (six-digit area code starting 1–9, year starting 18, 19, 2x
        // or 3x, month 01–12, day pattern, three digits, then a digit or X/x) or a 15-character
        // form with a two-digit year and two digits before the final character.
        if (!idCard.matches("(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)")) {
            showToast(getString(R.string.please_enter_the_correct_id_number));
            return;
        }
        // Practice number must be exactly 17 digits; 16 or 18 digits, or any non-digit, fail.
        if (!licenseNumber.matches("^\\d{17}$")) {
            showToast(getString(R.string.please_enter_the_correct_practice_number));
            return;
        }
        // Start time only has to be non-empty, since the date picker is the only thing that writes
        // it.
        if (startTime.length() == 0) {
            showToast(getString(R.string.please_enter_the_correct_practice_start_time));
            return;
        }
        // The same values go into the result intent and the request; the intent is delivered only
        // on success.
        showLoading();
        Intent intent = new Intent();
        intent.putExtra("realType", identifyType);
        intent.putExtra("realName", realName);
        intent.putExtra("lawfirm", lawfirm);
        intent.putExtra("idCrad", idCard);
        intent.putExtra("licenseNumber", licenseNumber);
        intent.putExtra("startTime", startTime);
        intent.putExtra("selfImg", selfImg);
        intent.putExtra("idCardImg", idCardImg);
        intent.putExtra("licenseImg", licenseImg);
        // Account and sid come from the stored user, the rest are the checked field values, and
        // the remaining positional parameters are passed as written.
        ApiRequests.submitLongForm(user.getUserAccount(), PrefsStore.getUser().getSid(), 1, identifyType, realName, lawfirm, idCard, licenseNumber, startTime, selfImg, idCardImg, licenseImg, null, null, null, null, null
                , null, null, terminalServer).subscribe(result -> {
            // Loading is hidden on every reply before branching, so no code path leaves the
            // indicator spinning.
            hideLoading();
            // 200 returns the form with result code 2 and closes; 501 only shows the server
            // message; 502 and 301 open the login-required dialog with that code; any other code
            // leaves the screen open silently.
            if (result.getCode() == 200) {
                showToast(result.getMsg());
                setResult(2, intent);
                finish();
            } else if (result.getCode() == 501) {
                showToast(result.getMsg());

            } else if (result.getCode() == 502 || result.getCode() == 301) {
                DialogHelper.showLoginRequiredDialog(this, result.getMsg(), getString(R.string.confirm), result.getCode());
            }
        }, error -> {
            // A failed request keeps the form as filled and shows the generic network toast.
            hideLoading();
            showToast(getString(R.string.net_work_err_toast));
        });
    }

    /**
     * 选择身份类型
     */
    private void showIdentifyPicker(View view) {
        // The keyboard is hidden first so it does not cover the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // List order sets the stored value: index 0 is practising lawyer and 1 is legal adviser,
        // the mapping onRetry reads back.
        List<String> noHasNationList = new ArrayList<>();
        noHasNationList.add(getString(R.string.practing_lawyer));
        noHasNationList.add(getString(R.string.legal_adviser));
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            tvIdentifyType.setText(noHasNationList.get(options1));
            identifyType = options1;
        })
                .build();
        pvOptions.setPicker(noHasNationList);
        pvOptions.show();

    }

    /**
     * 选择执业开始时间
     */
    private void showStartDatePicker(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏虚拟键盘
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The earliest selectable date is 1 January 1960.
        startDate.set(1960, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so this re-sets today's
        // date, and today is the latest selectable day.
        endDate.set(endDate.get(1), endDate.get(2), endDate.get(5));
        // The picker opens on 1 January 2000 every time, not on the field's current value.
        selectedDate.set(2000, 0, 1);
        // Only the year, month and day columns are shown; the chosen date is written as
        // yyyy-MM-dd, e.g. 2005-03-09.
        new TimePickerBuilder(this, (date, v) -> {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            tvLawyerStart.setText(sdf.format(date));
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isDialog(false)
                .build()
                .show();
    }

}
