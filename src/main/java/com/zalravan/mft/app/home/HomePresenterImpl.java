/*
 * Implements the home presenter by starting one ApiRequests call per home section. Each
 * subscription is added to the inherited disposables, so all of them can be disposed together, and
 * each result goes to the matching show method on the view. Only the banner load tracks a pending
 * count and hides the loading indicator on failure. The other loads report errors through
 * showError.
 */
package com.zalravan.mft.app.home;

import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.util.PrefsStore;

public class HomePresenterImpl extends HomeContract.HomePresenter {

    /**
     * Number of banner requests started but not yet finished. It is raised before subscribing and
     * lowered on success or error, so it returns to zero when every call has ended.
     */
    int loadingCount = 0;

    @Override
    public void loadBanner(String adcode, int versionCode) {
        loadingCount++;
        disposables.add(ApiRequests.getBanner(adcode, versionCode)
                .subscribe(bannerInfo -> {
                    loadingCount--;
                    view.showBanner(bannerInfo);
                }, e -> {
                    loadingCount--;
                    // A banner failure only hides the loading indicator and shows no error, unlike
                    // the other loads.
                    view.hideLoading();
                }));
    }

    @Override
    public void loadHotSpots(String adCode) {
        disposables.add(ApiRequests.getHotSpot(adCode).subscribe((b -> {
            view.showHotSpots(b.getData());
        }), e -> {
            view.showError(e);
        }));
    }

    @Override
    public void loadHomeButtons(String locationNum, String memberType) {
        // The ad code sent here is read from PrefsStore, not taken from a parameter.
        disposables.add(ApiRequests.getHomeButtons(locationNum,memberType,PrefsStore.getAdCode())
                .subscribe((e) -> {
                    view.showHomeButtons(e.getData());
                }, e -> {
                    view.showError(e);
                }));
    }

    @Override
    public void loadClasses(String adCode) {
        // The request uses the ad code stored in PrefsStore rather than the adCode argument.
        disposables.add(ApiRequests.getClassInfoList(PrefsStore.getAdCode())
                .subscribe(e -> {
                    view.showClasses(e.getData());
                }, error -> {
                    view.showError(error);
                }));
    }
}
