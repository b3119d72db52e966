/*
 * Presenter that asks ApiRequests for either a filtered entrustment list or a consult list and
 * passes the returned data to the view. Both failure paths hide the loading state first. A failure
 * on page 1 then shows the full network-error view, and a failure on any later page only shows a
 * toast.
 */
package com.zalravan.mft.app.home.consult;

import com.zalravan.mft.app.home.HomeContract;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.util.ToastUtils;

public class EntrustmentPresenter extends HomeContract.EntrustListPresenter {
    @Override
    public void loadEntrustmentsByFilter(int pageNum, int pageSize, String adCode, String type, int money, int sort) {
        disposables.add(ApiRequests.getEntrustmentList(pageNum, pageSize, adCode, type, money, sort)
                .subscribe(result -> {
                    view.showEntrustments(result.getData());
                }, error -> {
                    view.hideLoading();
                    // Page 1 has nothing on screen yet, so the error view replaces the content.
                    // Later pages keep the items already loaded and only toast.
                    if (pageNum == 1) {
                        view.showNetError();
                    } else {
                        ToastUtils.show("当前网络连接不可用");
                    }
                }));
    }

    @Override
    public void loadEntrustments(int pageNum, int pageSize) {
        ApiRequests.getConsultList(pageNum, 3, 3)
                .subscribe(result -> {
                    view.hideLoading();
                    view.showConsults(result.getData());
                }, error -> {
                    view.hideLoading();
                    if (pageNum == 1) {
                        view.showNetError();
                    } else {
                        ToastUtils.show("当前网络连接不可用");
                    }
                });
    }
}
