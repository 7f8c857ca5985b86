// Stands in for OkGo's Callback: the steps of an asynchronous request, delivered on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

public interface Callback<T> extends Converter<T> {
    void onStart(Request<?, ?> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
