package com.zalravan.mft.base;

import f.a.o0.b_2;

/**
 * Subclasses add subscriptions to disposables, and release disposes them all, so a released
 * presenter should not be reused.
 */
public abstract class BasePresenter<V> {

    protected V view;
    protected b_2 disposables = new b_2();

    public void attachView(V view) {
        this.view = view;
        onAttach();
    }

    public abstract void onAttach();

    public void release() {
        disposables.dispose();
    }
}
