/*
 * Fetches pages of list content for the question-list view along three request paths. Each load
 * method calls one ApiRequests query with the same page, page size, class code and sort type, and
 * keeps the subscription in the inherited disposables collection. A reported total of zero shows
 * the empty state. Otherwise the data goes to a view method chosen per path. Any error goes to
 * showError.
 */
package com.zalravan.mft.app.home.classification;

import com.zalravan.mft.api.ApiRequests;

public class ArticleListPresenter extends QuestionListContract.QuestionListPresenter {

    @Override
    public void loadByClassCode(int page, int pageSize, String classCode, String sortType) {

        disposables.add(
                ApiRequests.getHomeList(page, pageSize, classCode, sortType)
                        .subscribe(apiResult -> {
                            // The empty check reads the total the server reports, not the size of
                            // the returned data list.
                            if (apiResult.getTotal() == 0) {
                                view.showNoData();
                            } else {
                                view.showContents(apiResult.getData());
                            }
                        }, throwable -> {
                            view.showError(throwable);
                        })
        );
    }

    @Override
    public void loadByHelloAr(int page, int pageSize, String classCode, String sortType) {
        disposables.add(
                ApiRequests.listClassificationItems(page, pageSize, classCode, sortType)
                        .subscribe(apiResult -> {
                            if (apiResult.getTotal() == 0) {
                                view.showNoData();
                            } else {
                                // Results from this path go to showMoreContents rather than
                                // showContents.
                                view.showMoreContents(apiResult.getData());
                            }
                        }, throwable -> {
                            view.showError(throwable);
                        })
        );
    }

    @Override
    public void loadByCartoon(int page, int pageSize, String classCode, String sortType) {
        disposables.add(
                ApiRequests.getCartoonPage(page, pageSize, classCode, sortType)
                        .subscribe(apiResult -> {
                            if (apiResult.getTotal() == 0) {
                                view.showNoData();
                            } else {
                                // Results from the cartoon request go to showClassInfo.
                                view.showClassInfo(apiResult.getData());
                            }
                        }, throwable -> {
                            view.showError(throwable);
                        })
        );
    }

}
