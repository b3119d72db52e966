/*
 * Presenter base: attachView stores the view and then calls onAttach, and release disposes every
 * subscription collected in disposables.
 */
package com.zalravan.mft.base;
import io.reactivex.disposables.CompositeDisposable;


public abstract class BasePresenter<V> {

    protected V view;
    protected CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
        onAttach();
    }

    public abstract void onAttach();

    public void release() {
        disposables.dispose();
    }
}
