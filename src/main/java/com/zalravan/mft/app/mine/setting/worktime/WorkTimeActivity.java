/*
 * Edits a lawyer's working days and hours and saves them. initData reads a WorkTimeInfo from the
 * extra mWorkTimeInfo, or starts a fresh one. Every pick (statutory days, custom weekdays, start
 * or end time) writes into that single object and redraws the screen through showWorkTime. save
 * requires days, start and end, sends them with the saved user's account and sid, and on a 200
 * answer posts the same object on RxBus before closing.
 */
package com.zalravan.mft.app.mine.setting.worktime;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.util.toolbar.ToolbarHelper;
import com.zalravan.mft.model.WorkTimeInfo;
import com.zalravan.mft.popup.WeekdayPopup;
import com.zalravan.mft.popup.WorkDayPopup;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.RxBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * 律师工作时间：法定工作日或自选的工作日，以及开始和结束时间；保存后通知设置页
 */
public class WorkTimeActivity extends BaseActivity {

    /** workType of the statutory working days; any other type lists its days in workDay. */
    private static final String TYPE_WORKDAY = "workday";
    /**
     * Type written when the user picks weekdays by hand.
     */
    private static final String TYPE_FREESTYLE = "freestyle";

    private LinearLayout llRoot;
    private LinearLayout llWorkDay;
    private TextView tvWorkDay;
    private LinearLayout llStartTime;
    private TextView tvStartTime;
    private LinearLayout llEndTime;
    private TextView tvEndTime;

    /**
     * The single working copy that every picker changes and save sends. The object posted on RxBus
     * is this same instance.
     */
    private WorkTimeInfo workTimeInfo;

    @Override
    protected void initViews() {
        llRoot = findViewById(R.id.ll_root);
        llWorkDay = findViewById(R.id.ll_work_day);
        tvWorkDay = findViewById(R.id.tv_work_day);
        llStartTime = findViewById(R.id.ll_start_time);
        tvStartTime = findViewById(R.id.tv_start_time);
        llEndTime = findViewById(R.id.ll_end_time);
        tvEndTime = findViewById(R.id.tv_end_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_time;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ToolbarHelper.setupRightTextBar(this, getString(R.string.work_time), getString(R.string.save), v -> save());
        // Without the extra, a fresh WorkTimeInfo is used, and save refuses it until days and both
        // times are chosen.
        workTimeInfo = (WorkTimeInfo) getIntent().getSerializableExtra("mWorkTimeInfo");
        if (workTimeInfo == null) {
            workTimeInfo = new WorkTimeInfo();
        }
        showWorkTime();
    }

    private void showWorkTime() {
        // The statutory type shows a fixed label instead of listing its days, even though workDay
        // is also filled for it.
        if (TYPE_WORKDAY.equals(workTimeInfo.getWorkType())) {
            tvWorkDay.setText(R.string.legal_work_time);
        } else if (!TextUtils.isEmpty(workTimeInfo.getWorkDay())) {
            String[] titles = getResources().getStringArray(R.array.week);
            StringBuilder days = new StringBuilder();
            for (String day : workTimeInfo.getWorkDay().split(",")) {
                days.append(" ").append(titles[Integer.parseInt(day) - 1]);
            }
            // trim removes the space added before the first day, giving for example "周一 周三".
            tvWorkDay.setText(days.toString().trim());
        }
        tvStartTime.setText(workTimeInfo.getWorkStartTime());
        tvEndTime.setText(workTimeInfo.getWorkEndTime());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        RxView.clicks(llWorkDay).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The popup reports the id of the chosen radio button; any id other than these two
            // does nothing.
            WorkDayPopup workDayPopup = new WorkDayPopup(this, id -> {
                if (id == R.id.rb_legal_work_day) {
                    workTimeInfo.setWorkType(TYPE_WORKDAY);
                    // Statutory days are stored as the first five days of the week array, so
                    // save's non-empty check also passes for this type.
                    workTimeInfo.setWorkDay("1,2,3,4,5");
                    showWorkTime();
                } else if (id == R.id.rb_custom) {
                    chooseWeekdays();
                }
            });
            workDayPopup.showAtLocation(llRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });
        // Both time rows share chooseTime; the flag picks whether the start or the end field is
        // written.
        RxView.clicks(llStartTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> chooseTime(true));
        RxView.clicks(llEndTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> chooseTime(false));
    }

    /** Days are kept as 1-based numbers in week order, e.g. "1,3" for 周一 and 周三. */
    private void chooseWeekdays() {
        WeekdayPopup weekdayPopup = new WeekdayPopup(this, selectedDays -> {
            // Copied and sorted so the string comes out in week order whatever order the set
            // returns. Positions are 0-based: a selection {4, 0} sorts to [0, 4] and is stored as
            // "1,5".
            List<Integer> positions = new ArrayList<>(selectedDays);
            Collections.sort(positions);
            StringBuilder workDay = new StringBuilder();
            for (int position : positions) {
                // Adds a comma only between entries, never at the start or the end.
                if (workDay.length() > 0) workDay.append(",");
                workDay.append(position + 1);
            }
            // An empty selection stores an empty workDay, which save then refuses.
            workTimeInfo.setWorkType(TYPE_FREESTYLE);
            workTimeInfo.setWorkDay(workDay.toString());
            showWorkTime();
        });
        weekdayPopup.showAtLocation(llRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void chooseTime(boolean start) {
        new TimePickerBuilder(this, (date, v) -> {
            // HH gives 24-hour text with two-digit fields, for example "09:30" or "18:00".
            String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            if (start) {
                workTimeInfo.setWorkStartTime(time);
            } else {
                workTimeInfo.setWorkEndTime(time);
            }
            showWorkTime();
        }).setType(new boolean[]{false, false, false, true, true, false}).build().show();
    }

    @SuppressLint("CheckResult")
    private void save() {
        // Days, start and end must each be non-empty; workType itself is not checked here.
        if (TextUtils.isEmpty(workTimeInfo.getWorkDay()) || TextUtils.isEmpty(workTimeInfo.getWorkStartTime())
                || TextUtils.isEmpty(workTimeInfo.getWorkEndTime())) {
            showToast(getString(R.string.please_choose_work_time));
            return;
        }
        User user = PrefsStore.getUser();
        showLoading();
        // submitWithCodes is the request of lawyersService/doAddOrUpdateLawyerWorkTime.do
        ApiRequests.submitWithCodes(user.getUserAccount(), user.getSid(), workTimeInfo.getWorkType(),
                workTimeInfo.getWorkDay(), workTimeInfo.getWorkStartTime(), workTimeInfo.getWorkEndTime())
                .subscribe((ApiResult result) -> {
                    hideLoading();
                    if (result.getCode() == 200) {
                        // Posted only after the server accepts the change, so listeners never
                        // receive unsaved values.
                        RxBus.getInstance().post(workTimeInfo);
                        finish();
                    } else {
                        // On a non-200 answer the screen stays open, and the edits remain in
                        // workTimeInfo for another try.
                        showToast(result.getMsg());
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(getString(R.string.net_work_err_toast));
                });
    }
}
