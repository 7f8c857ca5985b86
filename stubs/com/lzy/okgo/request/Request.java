// Stands in for OkGo's Request: url, headers, params and converter of one call, run over OkHttp.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class Request<T, R extends Request<T, R>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    protected abstract okhttp3.Request generateRequest();

    protected Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /** Converts a finished response; a status outside 2xx is a failure. */
    public static <C> C convert(okhttp3.Response raw, Converter<C> converter) throws Throwable {
        // Any status outside 2xx fails here, whereas OkGo's own cache policies send only 404 and
        // 5xx responses to onError and pass other codes on to the converter.
        if (!raw.isSuccessful()) {
            raw.close();
            throw new IOException("HTTP " + raw.code() + " " + raw.message());
        }
        return converter.convertResponse(raw);
    }

    public void execute(Callback<? extends T> callback) {
        enqueue(callback);
    }

    private <C> void enqueue(final Callback<C> callback) {
        final Request<T, R> request = this;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
        Call call;
        try {
            call = getRawCall();
        } catch (RuntimeException e) {
            deliver(callback, Response.<C>error(e, -1), false);
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<C>error(e, -1), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    C body = convert(raw, callback);
                    deliver(callback, Response.success(body, raw.code()), true);
                } catch (Throwable t) {
                    deliver(callback, Response.<C>error(t, raw.code()), false);
                }
            }
        });
    }

    private static <C> void deliver(final Callback<C> callback, final Response<C> response, final boolean success) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
