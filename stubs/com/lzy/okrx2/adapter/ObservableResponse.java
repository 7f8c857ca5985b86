// Stands in for OkRx2's ObservableResponse: an Observable that runs the request when subscribed and emits its Response.
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class ObservableResponse<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(final Request<T, ?> request) {
        return Observable.create(new ObservableOnSubscribe<Response<T>>() {
            @Override
            public void subscribe(ObservableEmitter<Response<T>> emitter) {
                try {
                    final okhttp3.Call call = request.getRawCall();
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            call.cancel();
                        }
                    });
                    okhttp3.Response raw = call.execute();
                    T body = Request.convert(raw, request.getConverter());
                    emitter.onNext(Response.success(body, raw.code()));
                    emitter.onComplete();
                } catch (Throwable t) {
                    // A failed call ends the stream with onError here, whereas OkRx2's
                    // ObservableResponse emits a Response that carries the exception.
                    emitter.tryOnError(t);
                }
            }
        });
    }
}
