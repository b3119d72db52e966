/*
 * Contract between the note list screen and its presenter. The view receives the loaded page, load
 * errors, and delete results with the position of the deleted note. The presenter takes request
 * maps built by the activity, and its attach step does nothing.
 */
package com.zalravan.mft.app.mine.node.nodeChild;

import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;
import com.zalravan.mft.model.NodeChild;

import java.util.List;
import java.util.Map;

public interface NodeChildContract {
     interface NodeChildView extends BaseView {
        void onError(Throwable throwable);

        void onNotesLoaded(List<NodeChild.NoteListBean> data);

        /**
         * The position is the one the activity sent with the delete request, passed back
         * unchanged.
         */
        void onDeleteResult(int code,String msg,int position);
    }

    abstract class NodeChildPresenter extends BasePresenter<NodeChildView> {
        @Override
        public void onAttach() {

        }
        public abstract void requestDeleteNote(Map<String, Object> map);
        public abstract void requestNoteList(Map<String, Object> map);
    }
}
