/*
 * Requests classifications and routes the outcome to the view: response code 200 passes the data
 * to showClassList, any other code shows the empty state, and a stream error goes to showError.
 */
package com.zalravan.mft.app.home.classification;

import com.zalravan.mft.api.ApiRequests;


/**
 * 查询分类列表
 */
public class ClassListPresenterImpl extends ClassListContract.ClassListPresenter{
	@Override
	public void loadClassList(int page, int pageSize, String search, String code1, String code2) {
		// The subscription is kept in the presenter's disposables container.
		disposables.add(ApiRequests.searchClassifications(page, pageSize, search, code1, code2).subscribe(result -> {
			if (result.getCode() == 200) {
				view.showClassList(result.getData());
			}else {
				view.showNoData();
			}
		}, throwable -> {
			view.showError(throwable);
		}));
	}
}
