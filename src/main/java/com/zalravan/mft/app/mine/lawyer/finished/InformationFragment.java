/*
 * Shows the signed-in lawyer's common information, such as city, phone, email, description,
 * practice fields and service areas, fetched from ApiRequests.getLawyerInfo. initView sets up the
 * service list and the button, then starts the fetch. Each response fills the views, rebuilds the
 * field tags and replaces the service list. The button opens Lawyer6Activity with the fetched
 * record, and a result code 2 from it triggers a fresh fetch so the page shows the edited data.
 * Unlike CredentialsFragment, it does not fetch again in onResume.
 */
package com.zalravan.mft.app.mine.lawyer.finished;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.app.mine.lawyer.Lawyer6Activity;
import com.zalravan.mft.app.mine.lawyer.adapter.ServerAdapter;
import com.zalravan.mft.app.mine.lawyer.bean.FieldInfo;
import com.zalravan.mft.app.mine.lawyer.bean.LawyerInfo;
import com.zalravan.mft.base.BaseFragment;
import com.zalravan.mft.popup.LawyerCertPopup;
import com.zalravan.mft.util.NetworkUtils;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.widget.TagContainerLayout;


import java.util.concurrent.TimeUnit;
import io.reactivex.disposables.Disposable;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 常用信息
 */

public class InformationFragment extends BaseFragment {

    @BindView(R.id.btn_information_next)
    Button mBtn;
    @BindView(R.id.tv_lawyer_city)
    TextView tvLawyerCity;
    @BindView(R.id.tv_lawyer_phone)
    TextView tvLawyerPhone;
    @BindView(R.id.tv_lawyer_email)
    TextView tvLawyerEmail;
    @BindView(R.id.et_content_advice)
    TextView etContentAdvice;
    @BindView(R.id.mRecycler_field)
    TagContainerLayout mRecyclerField;
    @BindView(R.id.mRecycler_service)
    RecyclerView mRecyclerService;
    @BindView(R.id.ll_field)
    LinearLayout llField;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.smart_terminal)
    CheckBox smartTerminal;
    @BindView(R.id.smart_terminal_tips)
    ImageView smartTerminalTips;
    /**
     * Null until the first response arrives; the button handler checks it before opening
     * Lawyer6Activity.
     */
    private LawyerInfo.DataBean lawyerInfo;
    private ServerAdapter serviceAdapter;
    /**
     * Copied from each response; any nonzero value means the checkbox is shown checked.
     */
    private int terminalServer = 0;
    /**
     * Replaced on each fetch, so onDestroyView disposes only the latest request.
     */
    private Disposable infoDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void initView(View view) {
        mRecyclerService.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list scrolls along with its parent instead of on its own.
        mRecyclerService.setNestedScrollingEnabled(false);
        // Starts with no data. loadLawyerInfo fills it through replaceServerNames or empties it
        // with clear.
        serviceAdapter = new ServerAdapter(getContext(), null);
        mRecyclerService.setAdapter(serviceAdapter);
        // Disabled so the checkbox only displays the fetched terminalServer value and cannot be
        // toggled.
        smartTerminal.setEnabled(false);
        loadLawyerInfo();
        int userTye = PrefsStore.getUser().getIdentificationStatus();
        switch (userTye) {
            // With status 0, user type 2 gets the disabled reviewing look and every other user
            // type gets the change label. Statuses 1 and 4 also get the change label, and other
            // statuses keep the layout's button.
            case 0:
                if (PrefsStore.getUser().getUserType() == 2) {
                    mBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_no_enable));
                    mBtn.setText(getString(R.string.is_reviewing));
                } else {
                    mBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
                    mBtn.setText(getString(R.string.change));
                }
                break;
            case 1:
            case 4:
                mBtn.setBackground(getResources().getDrawable(R.drawable.shape_btn_login));
                mBtn.setText(getString(R.string.change));
                break;
            default:
                break;
        }

    }

    @SuppressLint("CheckResult")
    private void loadLawyerInfo() {
        // Tags are removed before each fetch so that a reload after editing does not append
        // duplicates. If the request then fails, the tags stay empty.
        mRecyclerField.removeAllTags();
        infoDisposable = ApiRequests.getLawyerInfo(PrefsStore.getUser().getUserAccount(), 2)
                .subscribe(result -> {
                    lawyerInfo = result.getData();
                    tvLawyerCity.setText(lawyerInfo.getAddress());
                    tvLawyerPhone.setText(lawyerInfo.getLawyerPhone());
                    tvLawyerEmail.setText(lawyerInfo.getLawyerEmail());
                    etContentAdvice.setText(lawyerInfo.getLawyerDescribe());
                    terminalServer = lawyerInfo.getTerminalServer();
                    // Any nonzero value, not just 1, checks the box.
                    if (terminalServer == 0) {
                        smartTerminal.setChecked(false);
                    } else {
                        smartTerminal.setChecked(true);
                    }
                    // A null list hides the whole field section, while an empty list shows the
                    // section with no tags.
                    if (lawyerInfo.getFieldNames() != null) {
                        //执业领域
                        llField.setVisibility(View.VISIBLE);
                        for (LawyerInfo.DataBean.FieldNamesBean bean : lawyerInfo.getFieldNames()) {
                            // Each field is copied into the FieldInfo.DataBean type that
                            // addTagFromBean is given.
                            FieldInfo.DataBean fieldInfo = new FieldInfo.DataBean();
                            fieldInfo.setFieldId(bean.getFieldId());
                            fieldInfo.setFieldName(bean.getFieldName());
                            mRecyclerField.addTagFromBean(fieldInfo, true);
                        }
                    } else {
                        llField.setVisibility(View.GONE);
                    }

                    // The service areas follow the same rule: null clears the adapter and hides
                    // the section, so no rows from an earlier response are kept.
                    if (lawyerInfo.getServerNames() != null) {
                        //服务专区
                        llService.setVisibility(View.VISIBLE);
                        serviceAdapter.replaceServerNames(lawyerInfo.getServerNames());
                    } else {
                        Log.e("111", "getInfo: ");
                        serviceAdapter.clear();
                        llService.setVisibility(View.GONE);
                    }

                }, throwable -> {
                    showToast(getString(R.string.net_work_err_toast));
                });
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        RxView.clicks(mBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The tap acts only while the button text equals the change string, so the reviewing
            // label set in initView makes the button inert without disabling it.
            if (mBtn.getText().toString().trim().equals(getString(R.string.change))) {
                if (NetworkUtils.isConnected(getContext())) {
                    if (lawyerInfo == null) {
                        showToastRes(R.string.net_work_err);
                    } else {
                        Intent intent = new Intent(getContext(), Lawyer6Activity.class);
                        intent.putExtra("data", lawyerInfo);

                        // Request code 1 is the one onActivityResult matches.
                        startActivityForResult(intent, 1);
                    }
                } else {
                    showToastRes(R.string.net_work_err);
                }
            }
        });
        RxView.clicks(smartTerminalTips).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // Opens the tips popup anchored below the info icon.
            new LawyerCertPopup(getActivity()).showAsDropDown(smartTerminalTips);
        });
    }

    @Override
    public void onDestroyView() {
        if (infoDisposable != null) {
            infoDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code is ignored, and the shown data stays as it was.
        if (requestCode == 1 && resultCode == 2) {
            loadLawyerInfo();
        }
    }
}
