package com.zalravan.mft.app.mine.node;

import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;
import com.zalravan.mft.model.NodeGroup;

import java.util.List;
import java.util.Map;

/**
 * Contract between the note list screen and its presenter.
 */
public interface NodeManagerContract {
    interface View extends BaseView {
        /**
         * 初始化页面
         *
         * @param nodeGroups 数据
         */
        void showNodes(List<NodeGroup> nodeGroups);

        /**
         * 批量删除回调
         *
         * @param result result
         * @param msg    msg
         */
        void onDeleteResult(int result, String msg);

        /**
         * 删除单个
         *
         * @param result   结果
         * @param msg      msg
         * @param position 位置
         */
        void onDeleteItemResult(int result, String msg, int position);

        /**
         * Called after a failed load so the view can end refresh and hide loading.
         */
        void onLoadError(Throwable e);

    }

    /**
     * Base presenter for this screen; attaching needs no setup.
     */
    abstract class Presenter extends BasePresenter<View> {

        public abstract void loadNodes(String userAccount, int page, int pageSize);

        public abstract void deleteNodes(Map<String, Object> params);

        @Override
        public void onAttach() {

        }
    }
}
