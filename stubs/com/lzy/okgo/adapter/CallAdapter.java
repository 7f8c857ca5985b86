// Stands in for OkGo's CallAdapter: turns a prepared request into another kind of result (an Observable in OkRx2).
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.Request;

public interface CallAdapter<T, R> {
    R adapt(Request<T, ?> request);
}
