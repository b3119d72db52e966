/*
 * Loads one page of classification groups for the classify view. A total of zero shows the empty
 * state, any other total passes the data to showClasses, and errors go to showError. The
 * subscription is kept in the inherited disposables so it shares their lifetime.
 */
package com.zalravan.mft.app.home.classification;

import com.zalravan.mft.api.ApiRequests;

public class SubClassifyPresenter extends ClassifyContract.ClassifyPresenter {

    @Override
    public void loadClasses(int page, int pageSize, String classCode,String sortType) {
        disposables.add(
                ApiRequests.getClassificationPage(page,pageSize,classCode,sortType)
                        .subscribe(apiResult -> {
                            if (apiResult.getTotal() == 0) {
                                view.showNoData();
                            } else {
                                view.showClasses(apiResult.getData());
                            }
                        }, throwable -> {
                            view.showError(throwable);
                        })
        );
    }
}
