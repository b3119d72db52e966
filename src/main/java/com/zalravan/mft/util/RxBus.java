package com.zalravan.mft.util;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post sends an event to every subscriber of its class, on the main thread.
 * Subscriptions registered against an owner are disposed together by unregister(owner).
 */
public class RxBus {

    /**
     * volatile so that the double-checked lock below never hands out a partly constructed instance
     * to another thread.
     */
    private static volatile RxBus instance;

    /**
     * A PublishSubject only delivers to current subscribers, so events posted before subscribe are
     * lost. toSerialized lets post be called from several threads.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /**
     * Owners are matched by equals and hashCode. An entry keeps its owner referenced until
     * unregister(owner).
     */
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /** A null event (SetPasswordActivity posts one) reaches no subscriber and is dropped. */
    public void post(Object event) {
        // RxJava 2 rejects null items with a NullPointerException.
        if (event != null) bus.onNext(event);
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> onNext) {
        // ofType matches by instanceof, so subclasses of eventType are delivered too. Without
        // onError, an exception thrown in onNext ends this subscription and goes to
        // RxJavaPlugins.onError.
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> onNext, Consumer<Throwable> onError) {
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError);
    }

    /** Keeps the subscription with its owner, for unregister(owner). */
    public void register(Object owner, Disposable disposable) {
        CompositeDisposable composite = subscriptions.get(owner);
        // unregister removes the composite, so an owner registering again gets a fresh one.
        if (composite == null) {
            composite = new CompositeDisposable();
            subscriptions.put(owner, composite);
        }
        composite.add(disposable);
    }

    public void addSubscription(Object owner, Disposable disposable) {
        register(owner, disposable);
    }

    /** Disposes every subscription registered against the owner. */
    public void unregister(Object owner) {
        // Removed before disposing, so a second unregister of the same owner does nothing.
        CompositeDisposable composite = subscriptions.remove(owner);
        if (composite != null) {
            composite.dispose();
        }
    }
}
