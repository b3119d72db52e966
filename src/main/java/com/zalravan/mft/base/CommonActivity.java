/*
 * Activity base that creates a presenter in initViews through PresenterFactory, taking its class
 * from the direct superclass's first generic argument. It attaches this activity as the
 * presenter's view and releases the presenter in onDestroy. A class extending a non-generic
 * subclass finds no type argument, so presenter stays null.
 */
package com.zalravan.mft.base;

import com.zalravan.mft.api.PresenterFactory;

import java.lang.reflect.ParameterizedType;

public abstract class CommonActivity<P extends BasePresenter> extends BaseActivity {
    /**
     * Presenter
     */
    public P presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.release();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        if (getClass().getGenericSuperclass() instanceof ParameterizedType
                && ((ParameterizedType) (getClass().getGenericSuperclass())).getActualTypeArguments().length > 0) {
            presenter = (P) PresenterFactory.createPresenterSafely(
                    (Class) ((ParameterizedType) getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0]);
            if (presenter != null)
                presenter.attachView(this);
        }
    }
}
