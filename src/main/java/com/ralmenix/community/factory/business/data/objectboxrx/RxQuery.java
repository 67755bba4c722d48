package com.ralmenix.community.factory.business.data.objectboxrx;

import java.util.List;

import io.objectbox.query.Query;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataSubscription;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public abstract class RxQuery {
    /**
     * Emits the query's results once at subscription and again each time its box changes. Every Rx
     * subscriber gets its own ObjectBox subscription.
     */
    public static <T> Observable<List<T>> observable(final Query<T> query) {
        return Observable.create(new ObservableOnSubscribe<List<T>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<T>> emitter) throws Exception {
                final DataSubscription dataSubscription = query.subscribe().observer(new DataObserver<List<T>>() {
                    @Override
                    public void onData(List<T> data) {
                        // Drops results that arrive after the subscriber has disposed.
                        if (!emitter.isDisposed()) {
                            emitter.onNext(data);
                        }
                    }
                });
                // Disposing the Observable cancels the ObjectBox subscription.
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
