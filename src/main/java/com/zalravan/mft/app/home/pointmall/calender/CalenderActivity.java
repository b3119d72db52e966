/*
 * Runs the sign-in screen: onRetry reads the stored user and calls signIn, which checks for a
 * stored user and a network connection, shows a loading state and posts the sign-in request. Each
 * sign-in response, whatever its code, triggers loadSignRecords. That call cuts the returned date
 * strings to day numbers with CalenderUtils.parseDay and hands them to the SignDate calendar so it
 * can mark signed days. The bound views result, pointNum and ops show the outcome image, the score
 * and a status message. Codes 502 and 301 lead to the login-required dialog instead.
 */
package com.zalravan.mft.app.home.pointmall.calender;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.BuildingActivity;
import com.zalravan.mft.app.home.model.User;
import com.zalravan.mft.app.login.Login.LoginActivity;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BaseActivity;
import com.zalravan.mft.dialog.DialogHelper;
import com.zalravan.mft.model.SignInInfo;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Consumer;

public class CalenderActivity extends BaseActivity {


    /**
     * Looked up in initData, then given the signed day numbers by loadSignRecords.
     */
    private SignDate signDate;
    /**
     * Set by CalenderActivity_ViewBinding: pointNum shows the sign score, result the success or
     * fail image and ops the status text.
     */
    @BindView(R.id.point_num)
    TextView pointNum;
    @BindView(R.id.result)
    ImageView result;
    @BindView(R.id.ops)
    TextView ops;

    private List<Integer> signedDays;

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Found by id rather than bound, so signDate is only non-null after initData has run,
        // which loadSignRecords relies on.
        signDate = findViewById(R.id.signDate);

    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * Opens BuildingActivity with the point_work string passed under the "title" extra.
     */
    public void turn2Build(View view) {
        Intent intent = new Intent(this, BuildingActivity.class);
        intent.putExtra("title", getString(R.string.point_work));
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {


        return R.layout.activity_calender;
    }

    @Override
    protected void onRetry() {
        // Without a stored user LoginActivity opens; otherwise sign-in runs with the stored
        // account and sid.
        User user = PrefsStore.getUser();
        if (user == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            String userAccount = user.getUserAccount();
            String sid = user.getSid();
            signIn(userAccount, sid);
        }
    }

    @Override
    protected void loadData() {


    }

    /**
     * 签到记录
     */
    private void loadSignRecords(String userId, String sid) {

        // The signed dates arrive as strings; each is cut to its day number, so "…-05" becomes 5,
        // and signDate then rebuilds its adapter from the list.
        ApiRequests.getKeywordList(userId, sid)
                .subscribe(new Consumer<ApiResult<List<String>>>() {
                    @Override
                    public void accept(ApiResult<List<String>> result) throws Exception {
                        if (result.getCode() == 200) {
                            List<String> data = result.getData();
                            List<Integer> signedDates = new ArrayList<>();
                            for (String date : data) {
                                int day = CalenderUtils.parseDay(date);
                                signedDates.add(day);
                            }
                            signDate.setDateList(signedDates);
                        } else if (result.getCode() == 502 || result.getCode() == 301) {
                            // Codes 502 and 301 get the login-required dialog, which is passed the
                            // code; any other failure code only shows the server message.
                            DialogHelper.showLoginRequiredDialog(CalenderActivity.this, result.getMsg(), getString(R.string.confirm), result.getCode());
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });


    }


    /**
     * 签到
     */
    private void signIn(final String userId, final String sid) {

        // Without a stored user no request is made and LoginActivity opens instead.
        if (PrefsStore.hasUser()) {
            // With no network only the fail image and a toast appear; no loading indicator is
            // started, so none needs hiding.
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                showToast(getString(R.string.net_work_err_top));
                result.setImageResource(R.mipmap.sign_fail);
                return;
            }
            // Both the response and the error consumer call hideLoading first, so the indicator is
            // dismissed whatever the outcome.
            showLoading();
            ApiRequests.signIn(userId, sid)
                    .subscribe(new Consumer<SignInInfo>() {
                        @Override
                        public void accept(SignInInfo signInInfo) throws Exception {

                            hideLoading();
                            // Records are reloaded before the code is checked, so the calendar
                            // refreshes even when signing in failed.
                            loadSignRecords(userId, sid);
                            if (signInInfo.getCode() == 200) {
                                result.setImageResource(R.mipmap.sign_success);
                                // getData() is read only for codes 200 and 201; the score becomes
                                // text by concatenation with an empty string.
                                pointNum.setText(signInInfo.getData().getSignScore() + "");
                                ops.setText(getString(R.string.congratulations));

                            } else if (signInInfo.getCode() == 201) {
                                // Code 201 gets the same success image and score as 200, differing
                                // only in the already_sign message.
                                result.setImageResource(R.mipmap.sign_success);
                                pointNum.setText(signInInfo.getData().getSignScore() + "");
                                ops.setText(getString(R.string.already_sign));
                            } else if (signInInfo.getCode() == 502 || signInInfo.getCode() == 301) {
                                result.setImageResource(R.mipmap.sign_fail);
                                DialogHelper.showLoginRequiredDialog(getActivity(), signInInfo.getMsg(), getString(R.string.confirm), signInInfo.getCode());
                            } else {
                                result.setImageResource(R.mipmap.sign_fail);
                                showToast(signInInfo.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed request hides loading and shows the fail image; no records
                            // are reloaded.
                            hideLoading();
                            result.setImageResource(R.mipmap.sign_fail);
                        }
                    });
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


}
