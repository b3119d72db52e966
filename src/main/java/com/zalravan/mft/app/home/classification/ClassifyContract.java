/*
 * Pairs a classification view, which receives a list of ClassGroup results, with an abstract
 * presenter that loads one page by class code and sort type. Attaching the presenter does nothing
 * extra.
 */
package com.zalravan.mft.app.home.classification;

import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;

import java.util.List;

public interface ClassifyContract {

    interface ClassifyView extends BaseView {

        void showClasses(List<ClassGroup> userList);

    }

    abstract class ClassifyPresenter extends BasePresenter<ClassifyView> {

        public abstract void loadClasses(int page, int pageSize,String classCode,String sortType);

        @Override
        public void onAttach() {

        }
    }
}
