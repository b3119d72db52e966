/*
 * Runs the settings screen. It shows the cache size, the text-size label, update state and, for
 * one user role, the work hours, and it wires each row to an action. The BaseActivity hooks split
 * the work: onPreCreate reads stored update info; initData sets the toolbar and shows or hides the
 * logout and work-time rows based on the stored user and role; onRetry refreshes the labels and
 * requests work time from the server; loadData attaches the click handlers. Both the network
 * result and RxBus events write workTimeInfo, and MyApplication.textSize holds the global
 * text-size step from -1 to 2. Logout clears the stored user, posts an empty User, logs out of
 * RongCloudManager, broadcasts "mainrefresh" and finishes; for the matching role it first needs a
 * successful rejectOrder call.
 */
package com.zalravan.mft.app.mine.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.app.AlertDialog;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.mine.setting.aboutus.AboutUsActivity;
import com.zalravan.mft.app.mine.setting.update.UpdateActivity;
import com.zalravan.mft.app.mine.setting.worktime.WorkTimeActivity;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.base.BaseWebViewActivity;
import com.zalravan.mft.common.AppConstants;
import com.zalravan.mft.common.MyApplication;
import com.zalravan.mft.model.UpdateInfo;
import com.zalravan.mft.model.WorkTimeInfo;
import com.zalravan.mft.rongcloud.CallConfig;
import com.zalravan.mft.rongcloud.RongCloudManager;
import com.zalravan.mft.util.FileUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;
import com.zalravan.mft.util.ToastUtils;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.popup.TextSizePopup;
import com.zalravan.mft.util.storage.StorageUtils;
import com.zalravan.mft.util.toolbar.ToolbarHelper;



import java.io.File;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.disposables.Disposable;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity {

    /**
     * Log tag used by logout's success and failure messages.
     */
    private final String tag = "SettingActivity";

    /**
     * SettingActivity_ViewBinding fills these fields from the layout by id and nulls them again in
     * unbind.
     */
    @BindView(R.id.ll_aboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_textSize)
    LinearLayout llTextSize;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.ll_cleanCache)
    LinearLayout llCleanCache;
    @BindView(R.id.ll_versionUpdate)
    LinearLayout llVersionUpdate;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.ll_setting_root)
    LinearLayout mRootView;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_reddot)
    TextView redDot;
    @BindView(R.id.worktime)
    TextView worktime;
    @BindView(R.id.worktday)
    TextView worktday;
    @BindView(R.id.ll_worktime)
    RelativeLayout llWorktime;
    @BindView(R.id.worktime_line)
    LinearLayout worktime_line;


    /**
     * Kept as a field because the popup's selection callback dismisses it through this reference;
     * a new popup is built on every click.
     */
    private TextSizePopup textSizePopup;
    /**
     * Holds the activity window's attributes, whose alpha drops to 0.7 while the text-size popup
     * is open and returns to 1 when it closes.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * Non-null means stored update info exists; onRetry then shows the red dot and the max
     * version.
     */
    private UpdateInfo.DataBean updateInfo;
    /**
     * Set only for users whose role equals AppConstants.defaultPageType; onDestroy unregisters
     * only when it is set.
     */
    private RxBus busManager;
    /**
     * Last known work hours, from either the server response or an RxBus event; passed on to
     * WorkTimeActivity.
     */
    private WorkTimeInfo workTimeInfo;


    @Override
    protected void onPreCreate() {
        super.onPreCreate();
        // Update info comes from preferences, not from the network, so the screen shows whatever
        // was stored last.
        updateInfo = PrefsStore.getUpdateInfo();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Maps the global step to a label: -1 small, 0 middle, 1 big, 2 super big. Any other value
     * leaves the label's current text unchanged.
     */
    private void updateTextSizeLabel() {
        switch (MyApplication.textSize) {
            case -1:
                tvSize.setText(R.string.small);
                break;
            case 0:
                tvSize.setText(R.string.middle);
                break;
            case 1:
                tvSize.setText(R.string.big);
                break;
            case 2:
                tvSize.setText(R.string.super_big);
                break;
        }
    }

    /**
     * Does nothing when no user is stored. The request uses the stored account and sid.
     */
    private void loadWorkTimeInfo() {
        User user = PrefsStore.getUser();
        if (user != null) {
            ApiRequests.getWorkTime(user.getUserAccount(), user.getSid())
                    .subscribe(result -> {
                        // A code of 200 stores and renders the data. Codes 502 and 301 open an
                        // error dialog that receives the code. Any other code shows the server
                        // message as a toast. A thrown error only hides the loading indicator.
                        if (200 == result.getCode()) {
                            workTimeInfo = result.getData();
                            updateWorkTimeView();
                        } else if (result.getCode() == 502 || result.getCode() == 301) {
                            DialogHelper.showErrorCodeDialog(getActivity(), result.getMsg(), getString(R.string.confirm), result.getCode());
                        } else {
                            showToast(result.getMsg());
                        }
                    }, throwable -> hideLoading());
        }
    }

    @Override
    protected void onRetry() {
        showCacheSize();
        updateTextSizeLabel();
        // Shows the red dot and the newer version only when stored update info exists; otherwise
        // the views keep their layout defaults.
        if (updateInfo != null) {
            redDot.setVisibility(View.VISIBLE);
            tvVersion.setText(updateInfo.getMaxVersion());
        }
        //获取工作时间
        loadWorkTimeInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The toolbar gets the settings title and no right-hand action.
        ToolbarHelper.setupBarNoRight(this, getString(R.string.setting), false, null);
        User user = PrefsStore.getUser();
        if (user != null) {
            // The logout button is visible only while a user is stored.
            showViews(new View[]{btnLogout});
            // Only this role sees the work-time row and subscribes to WorkTimeInfo events; other
            // roles have both the row and its divider hidden.
            if (AppConstants.defaultPageType == user.getRoleId()) {
                llWorktime.setVisibility(View.VISIBLE);
                worktime_line.setVisibility(View.VISIBLE);
                busManager = RxBus.getInstance();
                // Any WorkTimeInfo posted on the bus replaces the current value and re-renders the
                // row. Errors reach an empty handler.
                Disposable disposable = busManager
                        .subscribe(WorkTimeInfo.class, workTime -> {
                            workTimeInfo = workTime;
                            updateWorkTimeView();
                        }, throwable -> {
                        });
                // The subscription is registered under this activity, so unregister(this) in
                // onDestroy can dispose it.
                busManager.register(this, disposable);
            } else {
                llWorktime.setVisibility(View.GONE);
                worktime_line.setVisibility(View.GONE);
            }
        } else {
            hideViews(new View[]{btnLogout});
        }
    }

    /**
     * When calculateCacheSize throws, the stack trace is printed and the label keeps its previous
     * text.
     */
    private void showCacheSize() {
        try {
            String cacheSize = FileUtils.calculateCacheSize(this);
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示呼叫弹框
     */
    private void showCallDialog() {
        // setContentView runs after show(), so the AlertDialog's own content is already in place
        // and the dialog_voip layout replaces it.
        AlertDialog builder = new AlertDialog.Builder(getAppContext(), R.style.Dialog).create();
        builder.show();
        Window window = builder.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setContentView(R.layout.dialog_voip);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText inside this dialog bring up the soft
        // keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        EditText targetIdEdit = window.findViewById(R.id.et_targetid);
        Button btnCallAudio = window.findViewById(R.id.btn_call_audio);
        Button btnCallVideo = window.findViewById(R.id.btn_call_video);
        targetIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both call buttons are enabled only when the trimmed text is non-empty. Input of
                // only spaces, for example "   ", keeps them grey and disabled.
                if (!TextUtils.isEmpty(targetIdEdit.getText().toString().trim())) {
                    btnCallAudio.setEnabled(true);
                    btnCallAudio.setBackground(getResources().getDrawable(R.drawable.main_btn_bg3));
                    btnCallAudio.setTextColor(getResources().getColor(R.color.black));

                    btnCallVideo.setEnabled(true);
                    btnCallVideo.setBackground(getResources().getDrawable(R.drawable.main_btn_bg3));
                    btnCallVideo.setTextColor(getResources().getColor(R.color.black));
                } else {
                    btnCallAudio.setEnabled(false);
                    btnCallAudio.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                    btnCallAudio.setTextColor(getResources().getColor(R.color.grey_600));

                    btnCallVideo.setEnabled(false);
                    btnCallVideo.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                    btnCallVideo.setTextColor(getResources().getColor(R.color.grey_600));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnCallAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the call starts with the trimmed target id; the
                // audio and video handlers differ only in media type.
                builder.dismiss();
                String targetId = targetIdEdit.getText().toString().trim();
                RongCloudManager.getInstance().startCallWithOrder(getAppContext(), targetId, CallConfig.CallMediaType.CALL_MEDIA_TYPE_AUDIO, "gyj_");
            }
        });

        btnCallVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                String targetId = targetIdEdit.getText().toString().trim();
                RongCloudManager.getInstance().startCallWithOrder(getAppContext(), targetId, CallConfig.CallMediaType.CALL_MEDIA_TYPE_VIDEO, "gyj_");
            }
        });
    }

    /**
     * A workType of "workday" puts the legal-time label and the start–end range in worktday and
     * hides worktime. Any other type lists the days in worktday and shows the range in worktime.
     */
    private void updateWorkTimeView() {
        if (workTimeInfo == null) return;
        if (workTimeInfo.getWorkType().equals("workday")) {
            worktday.setText(getString(R.string.legal_work_time) + workTimeInfo.getWorkStartTime() + "—" + workTimeInfo.getWorkEndTime());
            worktime.setVisibility(View.GONE);
        } else {
            String workday = workTimeInfo.getWorkDay();
            // workDay is a comma-separated list of 1-based day numbers that index R.array.week.
            // For example, "1,3" builds " " + titles[0] + " " + titles[2].
            String[] arr = workday.split(",");
            String[] titles = getResources().getStringArray(R.array.week);
            String days = "";
            for (String day : arr) {
                // Subtracting 1 turns the day number into an array index, so "1" selects the first
                // entry of R.array.week.
                days += " " + titles[Integer.parseInt(day) - 1];
            }
            // Exactly seven entries show the "everyday" label instead of the list; the check
            // counts entries and does not look at their values.
            if (arr.length == 7) {
                worktday.setText(  getString(R.string.everyday));
            } else {
                worktday.setText(days);
            }
            worktime.setVisibility(View.VISIBLE);
            worktime.setText(workTimeInfo.getWorkStartTime() + "—" + workTimeInfo.getWorkEndTime());
        }
    }

    @Override
    public void onDestroy() {
        // busManager is non-null only when initData subscribed, so other roles skip this step.
        if (null != busManager) {
            busManager.unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Each handler uses throttleFirst(1, SECONDS), which passes the first click and drops any
     * further clicks within the following second.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void loadData() {
        // 关于我们
        RxView.clicks(llAboutUs)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o ->
                        BaseWebViewActivity.start(getActivity(), "关于我们",
                                "https://app.example//fzps/base/common/about_1.html?channelCode=" + AppConstants.channelCode,
                                false, "", true)
                );

        // 版本信息
        RxView.clicks(llVersion)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The version row opens AboutUsActivity. The about-us row opens a web page
                    // whose URL carries AppConstants.channelCode.
                    startActivity(new Intent(getActivity(), AboutUsActivity.class));
                });
        // 清除缓存
        RxView.clicks(llCleanCache)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> DialogHelper.showConfirmDialog(this,
                        getString(R.string.confirm_clean_cache),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        () -> {
                            // On confirm, the app cache is cleared and the label is refreshed
                            // right after that call. Then the images directory and
                            // localTargets.json under the storage path are deleted.
                            FileUtils.clearAppCache(getAppContext());
                            showCacheSize();
                            FileUtils.deleteRecursively(new File(AppConstants.imagesDirPath));
                            // The file is deleted only if it exists.
                            File localTargetsFile = new File(StorageUtils.getStoragePath(this) + File.separator + "localTargets.json");
                            if (localTargetsFile.exists()) {
                                localTargetsFile.delete();
                            }
                        }, () -> {
                        }));

        // 退出登录
        RxView.clicks(btnLogout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> DialogHelper.showConfirmDialog(this,
                        getString(R.string.confirm_logout),
                        getString(R.string.confirm),
                        getString(R.string.cancel),
                        () -> {
                            // Users whose role equals defaultPageType go through logout(user),
                            // which requires the server to accept rejectOrder. Other users are
                            // cleared locally at once.
                            User user = PrefsStore.getUser();
                            if (AppConstants.defaultPageType == user.getRoleId()) {
                                logout(user);
                            } else {
                                // Same steps as logout's success branch: clear the stored user,
                                // post an empty User on RxBus, log out of RongCloudManager,
                                // broadcast "mainrefresh", then finish.
                                PrefsStore.saveUser(null);
                                RxBus.getInstance().post(new User());
                                RongCloudManager.getInstance().logout();
                                Intent intent1 = new Intent();
                                intent1.setAction("mainrefresh");
                                MyApplication.getInstance().sendBroadcast(intent1);
                                finish();
                            }
                        }, () -> {
                        }));

        // 版本更新
        RxView.clicks(llVersionUpdate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> startActivity(new Intent(this, UpdateActivity.class)));

        // 工作时间
        RxView.clicks(llWorktime)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Passes the current workTimeInfo under the key "mWorkTimeInfo". The value is
                    // null if neither the request nor a bus event has supplied it yet.
                    Intent intent = new Intent(this, WorkTimeActivity.class);
                    intent.putExtra("mWorkTimeInfo", workTimeInfo);
                    startActivity(intent);
                });




        // 文字尺寸
        RxView.clicks(llTextSize)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // 传入当前字体大小的选中状态
                    textSizePopup = new TextSizePopup(this, MyApplication.textSize + 1, (id) -> {
                        // The popup is opened with textSize + 1 as the selected index, so -1..2
                        // becomes 0..3. This callback maps the chosen radio id back to -1..2,
                        // stores it in MyApplication and under the preference key "textSize", and
                        // refreshes the label. An unmatched id changes nothing, but the popup is
                        // still dismissed.
                        switch (id) {
                            case R.id.rb_small:
                                MyApplication.textSize = -1;
                                PrefsStore.putInt("textSize", -1);
                                updateTextSizeLabel();
                                break;
                            case R.id.rb_middle:
                                MyApplication.textSize = 0;
                                PrefsStore.putInt("textSize", 0);
                                updateTextSizeLabel();
                                break;
                            case R.id.rb_big:
                                MyApplication.textSize = 1;
                                PrefsStore.putInt("textSize", 1);
                                updateTextSizeLabel();
                                break;
                            case R.id.rb_bigger:
                                MyApplication.textSize = 2;
                                PrefsStore.putInt("textSize", 2);
                                updateTextSizeLabel();
                                break;
                        }
                        textSizePopup.dismiss();
                    });
                    // The activity window dims to 0.7 alpha while the popup is shown. The dismiss
                    // listener restores alpha 1 through the same windowParams object.
                    windowParams = getWindow().getAttributes();
                    windowParams.alpha = 0.7f;
                    getWindow().setAttributes(windowParams);
                    textSizePopup.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
                    textSizePopup.setOnDismissListener(() -> {
                        windowParams.alpha = 1f;
                        getWindow().setAttributes(windowParams);
                    });
                });

    }

    /**
     * 同步状态
     *
     * @param user
     */
    @SuppressLint("CheckResult")
    public void logout(User user) {
        // The loading indicator covers the rejectOrder request. Local logout happens only when the
        // response code is 200.
        showLoading();
        ApiRequests.rejectOrder(user.getUserAccount(), user.getSid())
                .subscribe(result -> {
                            hideLoading();
                            if (result.getCode() == 200) {
                                Log.d(tag, "doUpdateServiceStatus success");
                                PrefsStore.saveUser(null);
                                RxBus.getInstance().post(new User());
                                RongCloudManager.getInstance().logout();
                                Intent intent1 = new Intent();
                                intent1.setAction("mainrefresh");
                                MyApplication.getInstance().sendBroadcast(intent1);
                                finish();
                            } else {
                                // On any non-200 code, the user stays logged in, the code and
                                // message are logged, and a failure toast is shown.
                                Log.e(tag, "doUpdateServiceStatus failure, code: " + result.getCode() + ", msg: " + result.getMsg());
                                ToastUtils.showToast((CharSequence) getString(R.string.logout_fail));
                            }
                        }
                        , throwable -> {
                            // On a thrown error, loading is hidden and the same failure toast
                            // appears, and the user stays logged in.
                            Log.e(tag, "doUpdateServiceStatus throwable: " + throwable.getMessage());
                            hideLoading();
                            ToastUtils.showToast((CharSequence) getString(R.string.logout_fail));
                        });
    }
}
