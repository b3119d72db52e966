package com.zalravan.mft.app.online.four;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalravan.mft.R;
import com.zalravan.mft.app.lawyer.consult.FreeConsultListActivity;
import com.zalravan.mft.app.online.LeavaMsgActivity;
import com.zalravan.mft.base.BaseFragment;

/**
 * 我要咨询: the consult tab of the online services, also shown by FreeConsActivity. It leads to
 * asking a question (LeavaMsgActivity) and to the free consults already answered
 * (FreeConsultListActivity).
 */
public class FourFragment extends BaseFragment {

    /**
     * Found in initView and used in initListener, so initView has to run first.
     */
    private TextView askButton, freeConsultButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_four;
    }

    @Override
    protected void initView(View view) {
        askButton = view.findViewById(R.id.tv_ask);
        freeConsultButton = view.findViewById(R.id.tv_free_consult);
    }

    @Override
    protected void initListener() {
        // getActivity() is the host, either the online-services screen or FreeConsActivity. Each
        // tap starts a new activity.
        askButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), LeavaMsgActivity.class)));
        freeConsultButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), FreeConsultListActivity.class)));
    }

    /**
     * Nothing is loaded here; the tab only leads to the two screens.
     */
    @Override
    protected void initData() {
    }
}
