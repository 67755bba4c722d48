/*
 * Adapts an RxJava Observer into success and failure callbacks, each followed by onFinal, and
 * keeps the subscription so cancel can dispose it.
 */
package com.ralmenix.community.factory.business.data;

import android.support.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class LocalResultSubscriber<T> implements Observer<T> {
    private Disposable disposable;

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    /**
     * Completion is ignored, so results arrive only through onNext or onError.
     */
    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(@NonNull T t) {
        onSuccess(t);
        // onFinal runs after each item, so a stream that emits two values calls it twice.
        onFinal();
    }

    public abstract void onSuccess(T t);

    @Override
    public final void onError(Throwable e) {
        onFail(e);
        onFinal();
    }

    /**
     * Clearing the field makes a second cancel do nothing.
     */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void onFail(Throwable e) {
    }

    public void onFinal() {
    }

}
