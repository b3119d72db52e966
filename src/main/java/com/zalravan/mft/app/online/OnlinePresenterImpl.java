/*
 * Fetches online tab titles and course classes through ApiRequests and forwards each result or
 * error to the view. Every subscription is added to the base presenter's disposables.
 */
package com.zalravan.mft.app.online;

import android.text.TextUtils;
import android.util.Log;

import com.zalravan.mft.api.ApiRequests;

public class OnlinePresenterImpl extends OnlineContract.Presenter {
    @Override
    public void loadTitles() {
        disposables.add(ApiRequests.getOnlineItems()
                .subscribe(apiResult -> {
                    view.showTitles(apiResult.getData());
                }, throwable -> {
                    view.hideLoading();
                    view.showError(throwable);
                })
        );
    }

    @Override
    public void loadClasses(String onLineTitleCode,String classCode,String keyWords) {
        disposables.add(ApiRequests.getOnlineCourses(onLineTitleCode,classCode,keyWords)
                .subscribe(apiResult -> {
                    Log.e("111","titleId: " + onLineTitleCode);
                    Log.e("111","classCode: " + classCode);
                    // A non-empty title code means a tab's own list, and an empty result there
                    // shows the no-data state. An empty or null title code fetches the top
                    // classes, which go to showTopClasses even when the list is empty.
                    if (!TextUtils.isEmpty(onLineTitleCode)) {

                        if(apiResult.getData().size() == 0)  {
                            view.showNoData();
                        } else {
                            view.showClasses(apiResult.getData());
                        }

                    } else {
                        view.showTopClasses(apiResult.getData());
                    }
                }, throwable -> {
                    view.hideLoading();
                   // An error on the top-class request only hides loading and is not shown to the
                   // user.
                   if (!TextUtils.isEmpty(onLineTitleCode)) {
                       view.showError(throwable);
                   }

                })
        );
    }
}
