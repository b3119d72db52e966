/*
 * Shows the signed-in lawyer's credential details, fetched from ApiRequests.getLawyerInfo, and
 * lets the user open each credential photo or restart certification. initView styles the submit
 * button from the identification status stored in PrefsStore, then starts the first fetch, and
 * onResume fetches again. Each response fills the text views, keeps the three image URLs for the
 * photo screens and writes the image names into PrefsStore. The submit button opens
 * Lawyer5Activity with the fetched record, and a result code 2 from it locks the button into the
 * reviewing look.
 */
package com.zalravan.mft.app.mine.lawyer.finished;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.mine.lawyer.Lawyer5Activity;
import com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo;
import com.zalravan.mft.app.mine.lawyer.photo.Photo1Activity;
import com.zalravan.mft.app.mine.lawyer.photo.Photo2Activity;
import com.zalravan.mft.app.mine.lawyer.photo.Photo3Activity;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;


import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.disposables.Disposable;

/**
 * 证件资料
 */

public class CredentialsFragment extends BaseFragment {

    @BindView(R.id.ll_lawyer4_photo)
    LinearLayout llPhoto;
    @BindView(R.id.ll_lawyer4_id)
    LinearLayout llId;
    @BindView(R.id.ll_lawyer4_career)
    LinearLayout llCareer;
    @BindView(R.id.btn_credentials_next)
    Button mBtn;
    @BindView(R.id.tv_identify_type)
    TextView tvIdentifyType;
    @BindView(R.id.tv_lawyer4_name)
    TextView tvLawyerName;
    @BindView(R.id.tv_lawyer_address)
    TextView tvLawyerAddress;
    @BindView(R.id.tv_lawyer_id)
    TextView tvLawyerId;
    @BindView(R.id.tv_lawyer_num)
    TextView tvLawyerNum;
    @BindView(R.id.tv_lawyer_start)
    TextView tvLawyerStart;

    /**
     * Last fetched record. It stays null until the first response arrives, which is why the submit
     * handler checks it before starting Lawyer5Activity.
     */
    private LawyerInfo.DataBean lawyerInfo;

    /**
     * Filled from each response and passed to the matching photo screen. A tap before the first
     * response opens the screen with null.
     */
    private String selfImgUrl;
    private String idCardImgUrl;
    private String licenseImgUrl;
    /**
     * Cleared only by onActivityResult after Lawyer5Activity returns result code 2. Nothing sets
     * it back, so a reload in onResume does not re-enable submitting.
     */
    private boolean canSubmit = true;
    /**
     * Each fetch replaces this handle, so onDestroyView disposes only the most recent request.
     */
    private Disposable infoDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credentials;
    }

    @Override
    protected void initView(View view) {
        // The fetch starts before the button is styled; the button state depends only on
        // PrefsStore, not on the response.
        loadLawyerInfo();
        int userTye = PrefsStore.getUser().getIdentificationStatus();
        // Status 0 shows the disabled reviewing look and statuses 1 and 4 show the recertify
        // label. Any other value leaves the button as the layout defines it.
        switch (userTye) {
            case 0:
                mBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
                mBtn.setText(getString(R.string.is_reviewing));
                break;
            case 1:
            case 4:
                mBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
                mBtn.setText(getString(R.string.recertification));
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void loadLawyerInfo() {
        infoDisposable = ApiRequests.getLawyerInfo(PrefsStore.getUser().getUserAccount(), 1)
                .subscribe(result -> {
                    lawyerInfo = result.getData();
                    // realType 0 is shown as a practising lawyer and every other value as a legal
                    // adviser.
                    if (lawyerInfo.getRealType() == 0) {
                        tvIdentifyType.setText(getString(R.string.practing_lawyer));
                    } else {
                        tvIdentifyType.setText(getString(R.string.legal_adviser));
                    }
                    tvLawyerName.setText(lawyerInfo.getRealName());
                    tvLawyerAddress.setText(lawyerInfo.getLawfirm());
                    tvLawyerId.setText(lawyerInfo.getIdCard());
                    tvLawyerNum.setText(lawyerInfo.getLicenseNumber());
                    // Keeps only the text before the first space, so a date-time string shows just
                    // its date part.
                    tvLawyerStart.setText(lawyerInfo.getStartTime().split(" ")[0]);
                    selfImgUrl = lawyerInfo.getSelefImg();
                    licenseImgUrl = lawyerInfo.getLicenseImg();
                    idCardImgUrl = lawyerInfo.getIdCardImg();
                    PrefsStore.putString("selfImgName", lawyerInfo.getSelefImgName());
                    // The ID card image names arrive as one string joined by ';'. A value "a;b"
                    // stores "a" under id1Name and "b" under id2Name.
                    String[] name = lawyerInfo.getIdCardImgName().split(";");
                    PrefsStore.putString("id1Name", name[0]);
                    PrefsStore.putString("id2Name", name[1]);
                    PrefsStore.putString("licenseImgName", lawyerInfo.getLicenseImgName());

                }, throwable -> {
                    // A failed request only shows a toast; the views and fields keep whatever the
                    // previous response put there.
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap opens one screen. Each photo screen gets its URL and the same false flag.
        RxView.clicks(llPhoto).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Photo1Activity.start(getActivity(), selfImgUrl, false);
        });
        RxView.clicks(llId).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Photo2Activity.start(getActivity(), idCardImgUrl, false);
        });
        RxView.clicks(llCareer).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            Photo3Activity.start(getActivity(), licenseImgUrl, false);
        });
        RxView.clicks(mBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The status is read from PrefsStore at tap time, so the action follows the stored
            // status rather than the label initView set. For other statuses the tap does nothing
            // and shows no message.
            if (canSubmit
                    && (PrefsStore.getUser().getIdentificationStatus() == 1
                    || PrefsStore.getUser().getIdentificationStatus() == 4)) {
                if (NetworkUtils.isConnected(getContext())) {
                    if (lawyerInfo != null) {
                        Intent intent = new Intent(getContext(), Lawyer5Activity.class);
                        intent.putExtra("data", lawyerInfo);
                        // Request code 1 is the one onActivityResult matches.
                        startActivityForResult(intent, 1);
                    } else {
                        showToastRes(R.string.net_work_err);
                    }
                } else {
                    showToastRes(R.string.net_work_err);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 with result code 2 changes the button; any other result leaves the button
        // and canSubmit untouched.
        if (requestCode == 1 && resultCode == 2) {
            mBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
            mBtn.setText(getString(R.string.is_reviewing));
            canSubmit = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the details each time the fragment returns to the foreground, for example
        // after coming back from a photo screen or from Lawyer5Activity.
        loadLawyerInfo();
    }

    @Override
    public void onDestroyView() {
        // Null if the fragment's view is destroyed before any fetch has been subscribed.
        if (infoDisposable != null) {
            infoDisposable.dispose();
        }
        super.onDestroyView();
    }
}
