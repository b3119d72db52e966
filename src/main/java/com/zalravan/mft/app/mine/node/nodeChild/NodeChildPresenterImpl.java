/*
 * Sends the note list and delete requests through ApiRequests and passes results back to the view.
 * Each subscription is added to the presenter's disposables.
 */
package com.zalravan.mft.app.mine.node.nodeChild;

import com.zalravan.mft.api.ApiRequests;
import com.zalravan.mft.base.ApiResult;
import com.zalravan.mft.model.NodeChild;

import io.reactivex.functions.Consumer;

import java.util.Map;

public class NodeChildPresenterImpl extends NodeChildContract.NodeChildPresenter {


    @Override
    public void requestDeleteNote(Map<String, Object> map) {
        // The position is taken out of the map so it is not sent with the request. It is kept for
        // the callback. The cast unboxes the Integer the activity stored.
        int position=(int) map.remove("postion");
        disposables.add(ApiRequests.submitSettings(map).subscribe(new Consumer<ApiResult>() {
            @Override
            public void accept(ApiResult apiResult) throws Exception {
                view.onDeleteResult(apiResult.getCode(),apiResult.getMsg(),position);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A delete failure reaches only showError; onDeleteResult is not called.
                view.showError(throwable);
            }
        }));
    }

    @Override
    public void requestNoteList(Map<String, Object> map) {
        disposables.add(ApiRequests.getNodeChild(map).subscribe( new Consumer<ApiResult<NodeChild>>() {

            @Override
            public void accept(ApiResult<NodeChild> mFProblemApiResult) throws Exception {
                // Only the note list inside the response data is passed on, and onNotesLoaded
                // handles null or empty lists.
                view.onNotesLoaded(mFProblemApiResult.getData().getNoteList());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Both calls are made: showError for the general error display, then onError so
                // the activity steps its page back and ends the refresh indicator.
                view.showError(throwable);
                view.onError(throwable);
            }
        }));
    }


}
