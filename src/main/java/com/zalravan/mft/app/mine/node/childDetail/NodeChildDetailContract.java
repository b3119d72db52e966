/*
 * Contract for the note detail screen: a view with no extra callbacks and a presenter whose attach
 * step does nothing.
 */
package com.zalravan.mft.app.mine.node.childDetail;

import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;

public interface NodeChildDetailContract {
    interface NodeChildDetailView extends BaseView{

    }
    abstract class NodeChildDetailPresenter extends BasePresenter<NodeChildDetailView>{

        @Override
        public void onAttach() {

        }
    }

}
