/*
 * Fetches banners and entrustment pages through ApiRequests, adds each subscription to disposables
 * and passes the results to the view.
 */
package com.zalravan.mft.app.lawyer;

import android.content.Context;

import com.zalravan.mft.R;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.model.EntrustmentInfo;
import com.zalravan.mft.util.PrefsStore;
import com.zalravan.mft.util.ToastUtils;

import java.util.List;

/**
 * Errors hide the loader first, then report.
 */
public class UserLoginPresenter extends LawyerContract.LawyerLoginPresenter {

    @Override
    public void loadBanners(int type) {
        // The area code comes from stored prefs rather than a parameter, and type is passed
        // through unchanged.
        disposables.add(ApiRequests.getBanner(PrefsStore.getAdCode(), type)
                .subscribe(data -> {
                    view.showBanners(data.getData());
                }, throwable -> {
                    view.hideLoading();
                    view.showNetworkError();
                }));
    }
    @Override
    public void loadEntrustments(Context context, int pageIndex, final int pageSize, String localCode,
                                 String name, int state, int sortType) {
        disposables.add(ApiRequests.getEntrustmentList(pageIndex,pageSize , localCode, name, state, sortType)
                .subscribe(data -> {
                    view.onEntrustmentsLoaded(data.getData());
                }, throwable -> {
                    view.hideLoading();
                    // Only a first-page failure shows the full error view; a later page failing
                    // just shows a toast and keeps the rows already loaded, and context serves
                    // only for that toast text.
                    if (pageIndex == 1) {
                        view.showNetError();
                    } else {
                        ToastUtils.showToast((CharSequence) context.getString(R.string.net_work_err_toast));
                    }
                }));
    }


}
