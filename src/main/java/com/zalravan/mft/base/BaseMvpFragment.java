/*
 * Fragment base whose preInit, run by BaseFragment.onViewCreated before initView, creates a
 * presenter through PresenterFactory and attaches this fragment to it; onDestroy releases it.
 */
package com.zalravan.mft.base;

import com.zalravan.mft.api.PresenterFactory;

import java.lang.reflect.ParameterizedType;

/**
 * Fragment with MVP
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {
    public P presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void preInit() {
        // Reads only the direct superclass's first type argument, so a subclass of a concrete
        // subclass gets no presenter.
        if (getClass().getGenericSuperclass() instanceof ParameterizedType
                && ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments().length > 0) {
            presenter = (P) PresenterFactory.createPresenterSafely(
                    (Class) ((ParameterizedType) getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0]);
            if (presenter != null)
                presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.release();
    }
}
