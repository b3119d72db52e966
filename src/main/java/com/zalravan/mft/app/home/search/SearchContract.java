/*
 * Pairs the search presenter with its view. The presenter sends a paged search request, and the
 * view receives the wrapped list of results.
 */
package com.zalravan.mft.app.home.search;

import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;

import java.util.List;

/***
 * 搜索
 */

public interface SearchContract {

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Attaching starts no work.
         */
        @Override
        public void onAttach() {
        }


        public abstract void requestSearch(int acatalog, int pageindex, String adcode, String desctrib);
    }

    interface View extends BaseView {
        void onSearchResult(ApiResult<List<SearchResult>> result);
    }
}
