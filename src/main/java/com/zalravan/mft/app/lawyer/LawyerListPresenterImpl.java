/*
 * Loads data for the lawyer list view. Each method subscribes to an ApiRequests call, adds the
 * subscription to disposables, and then forwards the result to the attached view or reports a
 * failure.
 */
package com.zalravan.mft.app.lawyer;

import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.util.PrefsStore;

import java.util.Map;

public class LawyerListPresenterImpl extends LawyerContract.LawyerListPresenter {

    @Override
    public void loadBanners(int typeCode) {
        // The banner request is scoped by the ad code kept in PrefsStore.
        disposables.add(ApiRequests.getBanner(PrefsStore.getAdCode(), typeCode)
                .subscribe(bannerInfo -> view.showBanners(bannerInfo.getData()), throwable -> {
                    view.hideLoading();
                    view.showLoadError();
                }));
    }

    /**
     * Convenience overload that passes an empty term to the seven-argument load.
     */
    public void loadLawyers(int realType, int page, int pagesize, String proviceCode, String cityCode, int cardType) {
        loadLawyers(realType, page, pagesize, proviceCode, cityCode, cardType, "");
    }

    @Override
    public void loadLawyers(int realType, int page, int pagesize, String proviceCode, String cityCode, int cardType, String term) {
        disposables.add(ApiRequests.getLawyerSearch(realType, page, pagesize, proviceCode, cityCode, cardType, term)
                .subscribe(data -> view.showLawyers(data), throwable -> {
                    view.hideLoading();
                    // A failure on page 1 shows the network-error state; a failure on any later
                    // page shows the load-error state instead.
                    if (page == 1) {
                        view.showNetworkError();
                    } else {
                        view.showLoadError();
                    }
                }));
    }

    @Override
    public void loadConsults(Map<String, Object> parms) {
        disposables.add(ApiRequests.submitConsult(parms)
                .subscribe(consultInfo -> view.showConsults(consultInfo), throwable -> {
                    // The stack trace is printed before the view is told about the failure.
                    throwable.printStackTrace();
                    view.hideLoading();
                    view.showLoadError();
                }));
    }
}
