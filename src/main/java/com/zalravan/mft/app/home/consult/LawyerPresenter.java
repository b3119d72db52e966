/*
 * Presenter that runs a lawyer search and a consult-info lookup. It adds each subscription to the
 * shared disposables and passes the results to the view. A failed search shows the network-error
 * view on page 1 and a toast on later pages.
 */
package com.zalravan.mft.app.home.consult;

import com.zalravan.mft.app.home.HomeContract;
import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.util.ToastUtils;

import java.util.Map;

public class LawyerPresenter extends HomeContract.ConsultPresenter {

    @Override
    public void loadConsults(int type, int pageNum, int pageSize, String selection, String selectionArgs, int sortId) {
        // The final argument is passed as an empty string for every search made here.
        disposables.add(ApiRequests.getLawyerSearch(type, pageNum, pageSize, selection, selectionArgs, sortId, "")
                .subscribe(result -> {
                    view.showLawyers(result.getData());
                }, error -> {
                    view.hideLoading();
                    if (pageNum == 1) {
                        view.showNetError();
                    } else {
                        ToastUtils.show("当前网络连接不可用");
                    }
                }));
    }

    @Override
    public void loadConsultsByParams(Map<String, Object> params) {
        disposables.add(ApiRequests.getConsultInfo(params)
            .subscribe(result -> {
                view.showConsult(result);
            }, error -> {

            }));
    }

    @Override
    public void onAttach() {
    }
}
