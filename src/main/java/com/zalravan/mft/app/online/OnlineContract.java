/*
 * Pairs the online screen's presenter and view: the presenter loads tab titles and class lists,
 * and the view receives them through its show methods.
 */
package com.zalravan.mft.app.online;

import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;

import java.util.List;

public interface OnlineContract {
    abstract class Presenter extends BasePresenter<View> {
        /**
         * Does nothing on attach, so loading starts only when a load method is called.
         */
        @Override
        public void onAttach() {
        }
        abstract  public  void  loadTitles();
        abstract  public  void  loadClasses(String onLineTitleCode,String classCode,String keyWords);
    }

    interface View extends BaseView {
        void  showTitles(List<OnLineItem> list);
        void  showClasses(List<OnlineListInfo> list);
        void  showTopClasses(List<OnlineListInfo> list);
    }
}
