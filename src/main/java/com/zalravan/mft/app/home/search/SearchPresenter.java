package com.zalravan.mft.app.home.search;

import com.zalravan.mft.api.ApiService;
import com.zalravan.mft.base.ApiResult;

import f.a.r0.g_2;

import java.util.List;

public class SearchPresenter extends SearchContract.Presenter {
    @Override
    public void requestSearch(int acatalog, int pageindex, String adcode, String desctrib) {
        // The subscription is added to disposables so it can be disposed with the presenter.
        disposables.b(ApiService.search(acatalog, pageindex, adcode, desctrib)
                .b((g_2<ApiResult<List<SearchResult>>>) result -> {
                    view.onSearchResult(result);
                }, (g_2<Throwable>) throwable -> {
                    view.showError(throwable);
                }));
    }
}
