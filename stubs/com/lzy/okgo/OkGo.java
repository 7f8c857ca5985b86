// Stands in for OkGo's OkGo: holds the OkHttpClient and starts GET/POST requests.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * The application is ignored in this stub, unlike OkGo, which keeps it for its own setup.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
