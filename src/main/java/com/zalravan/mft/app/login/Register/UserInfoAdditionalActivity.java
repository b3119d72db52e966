/*
 * Collects a newly registered user's profile details (sex, birthday, region, industry and
 * interests) and submits them in one register request. Each row opens a picker or a child
 * activity: the pickers write straight into the fields, region and industry come back through
 * onActivityResult, and the interest popup's listener turns its selection into a comma-separated
 * id string and a row of tags. The user name arrives as an intent extra and the sid comes from the
 * stored user before layout, while the interest list is fetched in onRetry. The title-bar button
 * sends every collected field once a region has been chosen, and after success the intent flags
 * decide which login follow-ups run before the page closes.
 */
package com.zalravan.mft.app.login.Register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.MainActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.account.IndustryActivity;
import com.zalravan.mft.app.mine.account.IndustryInfo;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.InterestsInfo;
import com.zalravan.mft.model.RegionMode;
import com.zalravan.mft.model.eventbus.DeleteMessage;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.widget.TagContainerLayout;
import com.zalravan.mft.widget.popup.InterestsPopup;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * Describe:新用户注册时填写详细信息页面
 */

public class UserInfoAdditionalActivity extends BaseActivity {

    private final String tag = UserInfoAdditionalActivity.class.getSimpleName();
    /**
     * Last region returned by UserAreaActivity, passed back to it as the starting selection when
     * the address row is opened again.
     */
    private RegionMode region;
    @BindView(R.id.parent) LinearLayout mParent;
    @BindView(R.id.tv_bar_title) TextView mTvBarTitle;
    @BindView(R.id.iv_bar_right) ImageButton mIbBarRight;
    @BindView(R.id.ll_container_sex) LinearLayout mContainerSex;
    @BindView(R.id.tv_sex) TextView mSexTv;
    @BindView(R.id.ll_container_birthday) LinearLayout mContainerBirthday;
    @BindView(R.id.tv_birthday) TextView mBirthdayTv;
    @BindView(R.id.ll_container_address) LinearLayout mContainerAddress;
    @BindView(R.id.tv_address) TextView mAddressTv;
    @BindView(R.id.ll_container_industry) LinearLayout mContainerIndustry;
    @BindView(R.id.tv_industry) TextView mIndustryTv;
    @BindView(R.id.tv_add) TextView mAddTv;
    @BindView(R.id.tag_interests) TagContainerLayout mContainerInterests;

    private InterestsPopup interestPopup;
    /**
     * Interests chosen in the popup; the popup's confirm listener replaces this list each time it
     * runs.
     */
    private List<InterestsInfo.DataBean> selectedInterests = new ArrayList<>();

    private String userName = "";
    private String sid = "";
    /**
     * 1 when the first picker option is chosen and 2 for the second; it starts at 1, matching the
     * initial sex text set in initData.
     */
    private int sex = 1;
    /**
     * Values sent to the register request stay empty until the matching picker or child activity
     * fills them, and regionCode must be non-empty before a submit is allowed.
     */
    private String birthday = "";
    private String areaCode = "";
    private String industryId = "";
    private String interestIds = "";
    private String regionCode = "";
    /**
     * Stays empty if the interests request fails or returns a code other than 200, and then the
     * add button opens nothing.
     */
    List<InterestsInfo.DataBean> interestList = new ArrayList<>();
    private boolean isJumpLogin = false;//用于第三方快登或账号+手机验证码登录时跳转新用户注册后登录成功
    private boolean isSetUserNamePwdPage = false;//是否从设置用户名密码页面跳转而来

    @Override protected int getLayoutId() {
        return R.layout.activity_data_additional;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed here, so it cannot leave this page; the success path of
        // submitUserInfo ends with finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("CheckResult")
    @Override protected void loadData() {

        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap cannot send two register requests or open two pickers.
        RxView.clicks(mIbBarRight).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // A region is required; without one, nothing is sent.
            if (TextUtils.isEmpty(regionCode)) {
                ToastUtils.showRes(R.string.please_choose_area);
                return;
            }
            User user = PrefsStore.getUser();
            // areaCode is read from the stored user at submit time and overwrites any earlier
            // value.
            if (user != null)
                areaCode = user.getAreaCode();
            submitUserInfo(userName, sid, sex, birthday, areaCode, industryId, interestIds, regionCode);
        });

        RxView.clicks(mContainerSex).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            showSexPicker(mContainerSex);
        });

        RxView.clicks(mContainerBirthday).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            showBirthdayPicker(mContainerBirthday);
        });

        RxView.clicks(mContainerAddress).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Request code 3 is matched in onActivityResult, which reads the chosen RegionMode
            // back.
            Intent intent = new Intent(this, UserAreaActivity.class);
            if (region != null)
                intent.putExtra("regionMode", region);
            startActivityForResult(intent, 3);
        });

        RxView.clicks(mContainerIndustry).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(this, IndustryActivity.class);
            // The current industryId is passed so the chooser can start from it; the reply arrives
            // on request 0 with result code 1 and carries the chosen IndustryBean.
            intent.putExtra("from", "userinfo_additional");
            intent.putExtra("industryId", industryId);
            startActivityForResult(intent, 0);
        });

        RxView.clicks(mAddTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Does nothing until loadInterests has filled the list.
            if (interestList != null && interestList.size() > 0) {
                interestPopup = new InterestsPopup(this, interestClickListener, interestList);
                interestPopup.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

    }

    @Override protected void onRetry() {
        // Reads the two navigation flags that decide what submitUserInfo does after success, then
        // fetches the interest options.
        Intent intent = getIntent();
        if (intent != null) {
            isJumpLogin = intent.getBooleanExtra("isLoginPageJump", false);
            isSetUserNamePwdPage = intent.getBooleanExtra("isSetUserNamePwdPageJump", false);
        }
        loadInterests();
    }

    /**
     * Runs when the popup confirms a choice; it rebuilds interestIds and the tag row from scratch,
     * so repeated confirmations do not pile up duplicate tags.
     */
    private View.OnClickListener interestClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            selectedInterests.clear();
            mContainerInterests.removeAllTags();
            selectedInterests = interestPopup.getSelectedInterests();
            // Joins the ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9", and an
            // empty selection gives an empty string.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < selectedInterests.size(); i++) {
                if (i == selectedInterests.size() - 1)
                    sb.append(selectedInterests.get(i).getInterestId());
                else {
                    sb.append(selectedInterests.get(i).getInterestId());
                    sb.append(",");
                }
            }
            interestIds = sb.toString();
            for (int i = 0; i < selectedInterests.size(); i++) {
                mContainerInterests.addTag(selectedInterests.get(i).getInterestName(), i, true);
            }
            if (selectedInterests.size() > 0) {
                mContainerInterests.setVisibility(View.VISIBLE);
                // A custom add view goes after the last tag, at a position equal to the selection
                // size, and reopens the same popup; it takes the place of the standalone add text.
                View viewAdd = getLayoutInflater().inflate(R.layout.layout_add, null);
                mContainerInterests.addCustomView(viewAdd, selectedInterests.size(), v1 -> interestPopup.showAtLocation(mParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0));
                mAddTv.setVisibility(View.GONE);
            } else {
                mAddTv.setVisibility(View.VISIBLE);
                mContainerInterests.setVisibility(View.GONE);
            }
            interestPopup.dismiss();
        }
    };

    @SuppressLint("CheckResult") private void loadInterests() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(getString(R.string.net_work_err_toast));
            return;
        }
        // hideLoading runs in doFinally, so the loading view is cleared on success and on error
        // alike.
        showLoading();
        ApiRequests.getInterests().doFinally(this::hideLoading).subscribe(g -> {
            // Only code 200 replaces the list; other codes and errors leave it unchanged, and
            // errors are only logged.
            if (g.getCode() == 200) {
                interestList = g.getData();
            }
        }, t -> Log.e(tag, "doGetInterest throwable: " + t.getMessage()));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 0:

                // The industry chooser reports success with result code 1 rather than RESULT_OK.
                if (resultCode == 1) {//选择行业
                    if (data != null) {
                        IndustryInfo.IndustryBean indu = (IndustryInfo.IndustryBean) data.getSerializableExtra("industryBean");
                        if (indu != null && indu.getChildren() != null) {
                            // Only the first child is used: a parent with id 12 and first child 5
                            // gives industryId "12_5", and the text shows both names joined by the
                            // space5 string.
                            mIndustryTv.setText(indu.getIndustryName() + getString(R.string.space5) + indu.getChildren().get(0).getIndustryName());
                            industryId = indu.getIndustryId() + "_" + indu.getChildren().get(0).getIndustryId();
                        }
                    }
                }

                break;

            case 3://地区list获取

                if (resultCode == RESULT_OK && data != null) {
                    region = (RegionMode) data.getSerializableExtra("regionMode");
                    if (region != null) {
                        String address;
                        RegionMode.Level2 level2 = region.getLevel2();
                        RegionMode.Level2.Level3 level3 = level2.getLevel3();
                        RegionMode.Level2.Level3.Level4 level4 = level3.getLevel4();
                        RegionMode.Level2.Level3.Level4.Level5 level5 = level4.getLevel5();
                        // Picks the deepest level whose region code is non-empty and joins the
                        // names of every level down to it with "-". For example, if the level 5
                        // and level 4 codes are empty but level 3 has a code, regionCode becomes
                        // level 3's code and the address shows three names as "A-B-C".
                        if (!TextUtils.isEmpty(level5.getRegionCode())) {
                            regionCode = level5.getRegionCode();
                            address = region.getRegionName() + "-" + level2.getRegionName() + "-" + level3.getRegionName() + "-" + level4.getRegionName()
                                    + "-" + level5.getRegionName();
                        } else {
                            if (!TextUtils.isEmpty(level4.getRegionCode())) {
                                regionCode = level4.getRegionCode();
                                address = region.getRegionName() + "-" + level2.getRegionName() + "-" + level3.getRegionName() + "-" + level4.getRegionName();
                            } else {
                                if (!TextUtils.isEmpty(level3.getRegionCode())) {
                                    regionCode = level3.getRegionCode();
                                    address = region.getRegionName() + "-" + level2.getRegionName() + "-" + level3.getRegionName();
                                } else {
                                    if (!TextUtils.isEmpty(level2.getRegionCode())) {
                                        regionCode = level2.getRegionCode();
                                        address = region.getRegionName() + "-" + level2.getRegionName();
                                    } else {
                                        regionCode = region.getRegionCode();
                                        address = region.getRegionName();
                                    }
                                }
                            }
                        }
                        Log.d(tag, "mRegionCode: " + regionCode);
                        mAddressTv.setText(address);
                        if (mAddressTv.getLineCount() <= 1) {//一行时居右显示
                            mAddressTv.setGravity(Gravity.RIGHT);
                        } else {
                            mAddressTv.setGravity(Gravity.LEFT);
                        }
                    }
                }

                break;
        }
    }

    @Override protected void onPreCreate() {
        super.onPreCreate();
        // A missing userName extra becomes an empty string, so the register call does not receive
        // null for it; sid is filled only when a stored user exists.
        Intent intent = getIntent();
        if (intent != null) {
            userName = intent.getStringExtra("userName");
        }
        if (TextUtils.isEmpty(userName)) userName = "";
        User user = PrefsStore.getUser();
        if (user != null)
            sid = user.getSid();
    }

    @Override protected void initData(Bundle savedInstanceState) {
        // Making the root focusable and giving it focus on tap lets a tap on empty space pull
        // focus away from any input, and the focus listener then hides the soft keyboard.
        mParent.setFocusable(true);
        mParent.setFocusableInTouchMode(true);
        mParent.requestFocus();
        mParent.setOnClickListener(v -> mParent.requestFocus());
        mParent.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {//判断是否获取焦点
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);//键盘强制关闭
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // The initial sex text is the first picker option, which matches sex starting at 1.
        mSexTv.setText(getString(R.string.sex_woman));
        mBirthdayTv.setText(R.string.please_choose_birthday);
        mAddressTv.setText(R.string.please_choose_address);
        mAddressTv.setGravity(Gravity.RIGHT);
    }

    //性别选择
    private void showSexPicker(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        final List<String> options1Items = new ArrayList<>();
        options1Items.add(getString(R.string.sex_woman));
        options1Items.add(getString(R.string.sex_man));
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(UserInfoAdditionalActivity.this, (options1, option2, options3, v) -> {
            mSexTv.setText(options1Items.get(options1));
            // Option index 0 maps to sex 1, and any other index maps to sex 2.
            if (options1 == 0) {
                sex = 1;
            } else sex = 2;
        }).build();
        pvNoLinkOptions.setPicker(options1Items);
        pvNoLinkOptions.show();
    }

    //选择生日
    private void showBirthdayPicker(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this is 1 January 1940; the selectable range runs
        // from then to the current date, with 1 January 1985 preselected.
        startDate.set(1940, 0, 1);
        //重新new个
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        selectedDate.set(1985, 0, 1);//默认选择日期为1985年1月1日
        new TimePickerBuilder(UserInfoAdditionalActivity.this, (date, v) -> {//时间选择后回调
            // Formats the picked date as text such as "1985-01-01"; the same string is both shown
            // and sent.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String birthdayStr = formatter.format(date);
            mBirthdayTv.setText(birthdayStr);
            birthday = birthdayStr;
        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(selectedDate).setRangDate(startDate, endDate).isDialog(false)
                .build().show();
    }

    /**
     * Sends all collected fields in one register call. Codes 502 and 301 show a dialog that
     * carries the code, any other non-200 code shows the server message, and 200 runs the
     * follow-up steps and closes the page.
     */
    @SuppressLint("CheckResult") private void submitUserInfo(String userName, String sid, int sex, String birthday, String areaCode, String industryId, String interestIds, String regionCode) {
        showLoading();
        ApiRequests.register(userName, sid, sex, birthday, areaCode, industryId, interestIds, regionCode).subscribe(result -> {
            hideLoading();
            if (result.getCode() == 502 || result.getCode() == 301) {
                DialogHelper.showCodeDialog(getActivity(), result.getMsg(), this.getString(R.string.confirm), result.getCode());
            } else if (result.getCode() != 200) {
                showToast(result.getMsg());
            } else {
                showToast(result.getMsg());
                User user = PrefsStore.getUser();
                if (isJumpLogin) {//用于第三方快登或账号+手机验证码登录时跳转新用户注册后登录成功
                    // Posts a DeleteMessage and the stored user on RxBus, broadcasts the
                    // "mainrefresh" action, and sets result 101 for the calling page.
                    RxBus.getInstance().post(new DeleteMessage(true));
                    RxBus.getInstance().post(user);
                    Intent intent = new Intent();
                    intent.setAction("mainrefresh");
                    MyApplication.getInstance().sendBroadcast(intent);
                    setResult(101);

                    Log.e(tag, "requestLogin: " + user.toString());

                    // The enterOrder preference is reset to false before MainActivity is started
                    // with FLAG_ACTIVITY_CLEAR_TOP, so that start happens once each time the
                    // preference is set.
                    if (PrefsStore.getBoolean("enterOrder")) {
                        PrefsStore.putBoolean("enterOrder", false);
                        Intent intent2=new Intent(this, MainActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent2);
                    }

                }
                // This check is independent of isJumpLogin, so when both flags are set the user is
                // posted on RxBus twice.
                if (isSetUserNamePwdPage) {
                    RxBus.getInstance().post(user);
                    //连接融云
                    RongCloudManager.getInstance().connectRongIM(user.getToken());
                }
                // finish() runs for every code-200 reply, whichever flags are set.
                finish();
            }
        }, t -> {
            Log.e(tag, "doGetIndustry throwable: " + t.getMessage());
            // The error path hides the loading view itself, since no doFinally is attached to this
            // request.
            hideLoading();
            showToastResDefault(R.string.net_work_err_toast);
        });

    }
}
