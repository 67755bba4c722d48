/*
 * Wraps a BoxStore's change notifications in an RxJava Observable that emits the entity Class
 * reported by each change, so callers can react to writes with Rx operators. Each subscriber opens
 * its own store subscription, and that subscription is cancelled when the subscriber disposes.
 */
package com.ralmenix.community.factory.business.data.objectboxrx;

import io.objectbox.BoxStore;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public abstract class RxBoxStore {
    public static <T> Observable<Class> observable(final BoxStore boxStore) {
        return Observable.create(new ObservableOnSubscribe<Class>() {
            @Override
            public void subscribe(final ObservableEmitter<Class> emitter) throws Exception {
                final DataSubscription dataSubscription = boxStore.subscribe().observer(new DataObserver<Class>() {
                    @Override
                    public void onData(Class data) {
                        // Checking disposal first means no item is pushed to a downstream that has
                        // already disposed but whose cancel has not yet run.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(data);
                        }
                    }
                });
                // Ties the store subscription to the emitter, so disposing the Rx subscription
                // cancels the observer. Without it the observer would keep receiving store
                // changes.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        dataSubscription.cancel();
                    }
                });
            }
        });
    }
}
