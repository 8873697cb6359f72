/*
 * Replacement for the game SDK's small Rx: a source run on the subscribeOn scheduler, whose result
 * or error is delivered on the observeOn scheduler.
 */
package com.dorvivia.game.rxlite;

import com.dorvivia.game.function.Consumer;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Observable<T> {

    private static final Executor IMMEDIATE = Runnable::run;

    private final Callable<T> mSource;
    private Executor mSubscribeOn = IMMEDIATE;
    private Executor mObserveOn = IMMEDIATE;

    public Observable(Callable<T> source) {
        mSource = source;
    }

    public Observable<T> subscribeOn(Executor scheduler) {
        mSubscribeOn = scheduler;
        return this;
    }

    public Observable<T> observeOn(Executor scheduler) {
        mObserveOn = scheduler;
        return this;
    }

    public void subscribe(final Consumer<T> onNext, final Consumer<Throwable> onError) {
        mSubscribeOn.execute(() -> {
            try {
                T value = mSource.call();
                mObserveOn.execute(() -> onNext.accept(value));
            } catch (Throwable e) {
                mObserveOn.execute(() -> onError.accept(e));
            }
        });
    }
}
