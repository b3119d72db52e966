/*
 * Pairs a view that receives the loaded list of class groups with an abstract presenter that loads
 * it; the presenter's attach hook does nothing, so loading starts only when loadClassList is
 * called.
 */
package com.zalravan.mft.app.home.classification;

import com.zalravan.mft.base.BasePresenter;
import com.zalravan.mft.base.BaseView;

import java.util.List;

/**
 * 该类里面存放presenter 和view层的方法
 */
public interface ClassListContract {
	interface ClassListView extends BaseView{

		void showClassList(List<ClassGroup> classes);

	}
	abstract class ClassListPresenter extends BasePresenter<ClassListView> {
		@Override
		public void onAttach() {

		}

		public abstract void loadClassList(int city, int page, String search, String code1, String code2);
	}


}
