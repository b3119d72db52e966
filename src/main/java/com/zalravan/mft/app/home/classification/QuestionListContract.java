/*
 * Lists what the question list screen can be given (a plain list, more contents, or a whole class
 * group with its name) and the three presenter loads: by class code, by cartoon name, or by
 * cartoon name through HelloAR. The presenter's attach hook does nothing, so nothing loads until
 * one of these is called.
 */
package com.zalravan.mft.app.home.classification;

import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;

import java.util.List;

public interface QuestionListContract {
	interface QuestionListView extends BaseView{

		void showContents(List<ClassGroup.ContentItem> contents);

		void showClassInfo(ClassGroup data);

        void showMoreContents(List<ClassGroup.ContentItem> contents);
    }
	abstract class QuestionListPresenter extends BasePresenter<QuestionListView> {
		@Override
		public void onAttach() {

		}

		public abstract void loadByClassCode(int pageIndex, int pageSize, String areaCode, String classCode);

		public abstract void loadByCartoon(int pageIndex, int pageSize, String areaCode, String cartoonName);

		public abstract void loadByHelloAr(int pageIndex, int pageSize, String areaCode, String cartoonName);

	}

}
