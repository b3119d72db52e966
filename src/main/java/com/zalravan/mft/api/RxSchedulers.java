package com.zalravan.mft.api;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for requests: the call runs on the io scheduler, results arrive on the
 * Android main thread.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        // Apply it with compose(). Steps after it observe on the main thread.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
