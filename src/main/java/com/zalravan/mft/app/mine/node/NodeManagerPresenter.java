/*
 * Forwards the node manager screen's requests to ApiRequests and hands the results back to the
 * attached view. Each subscription is added to disposables. A page load passes the data list to
 * showNodes, or on error calls showError and then onLoadError. A delete removes the position entry
 * from the parameters and uses it to choose between the single and batch callbacks.
 */
package com.zalravan.mft.app.mine.node;

import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.model.NodeGroup;

import java.util.List;
import java.util.Map;
import io.reactivex.functions.Consumer;

public class NodeManagerPresenter extends NodeManagerContract.Presenter {
    @Override
    public void loadNodes(String userAccount, int page, int pageSize) {
        disposables.add(ApiRequests.getNodeGroups(userAccount, page, pageSize)
                .subscribe(new Consumer<ApiResult<List<NodeGroup>>>() {
                    @Override
                    public void accept(ApiResult<java.util.List<NodeGroup>> listApiResult) throws Exception {
                        view.showNodes(listApiResult.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showError(throwable);
                        view.onLoadError(throwable);
                    }
                }));
    }

    @Override
    public void deleteNodes(Map<String, Object> params) {
        // The key is removed so it is not posted. A value of -1 selects onDeleteResult, and any
        // other value selects onDeleteItemResult. The cast unboxes, so a missing key would throw
        // NullPointerException.
        final int position = (int) params.remove("postion");
        disposables.add(ApiRequests.postData(params)
                .subscribe(new Consumer<ApiResult>() {
                    @Override
                    public void accept(ApiResult result) throws Exception {
                        if (position != -1) {
                            view.onDeleteItemResult(result.getCode(), result.getMsg(), position);
                        } else {
                            view.onDeleteResult(result.getCode(), result.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view's showError also hides the loading indicator shown before the
                        // request.
                        view.showError(throwable);
                    }
                }));
    }
}
