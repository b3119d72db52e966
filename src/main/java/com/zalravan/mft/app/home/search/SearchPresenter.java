/*
 * Sends the search request and forwards its result or error to the attached view. The subscription
 * is added to the inherited disposables.
 */
package com.zalravan.mft.app.home.search;

import com.zalravan.mft.api.ApiRequests;


public class SearchPresenter extends SearchContract.Presenter {
    @Override
    public void requestSearch(int acatalog, int pageindex, String adcode, String desctrib) {
        disposables.add(ApiRequests.searchResults(acatalog, pageindex, adcode, desctrib)
                .subscribe(result -> {
                    view.onSearchResult(result);
                }, throwable -> {
                    view.showError(throwable);
                }));
    }
}
