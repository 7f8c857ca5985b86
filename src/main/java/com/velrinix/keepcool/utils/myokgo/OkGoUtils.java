/*
 * Sends HTTP calls through OkGo with the saved "token" header and turns each JSON reply into
 * either a callback or an Rx value. The callback methods pass bodies that pass the JSON and result
 * checks to StrCallback.requestOk, and server refusals or transport failures to requestError,
 * toasting along the way. The Rx methods convert the body to a string, map it to a model with
 * FastJsonUtils, subscribe on the io scheduler and deliver on the main thread. autoDestroy and
 * waitLoading can be chained onto those observables to bind them to a lifecycle and to a loading
 * view.
 */
package com.velrinix.keepcool.utils.myokgo;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velrinix.keepcool.base.ILoadingView;
import com.velrinix.keepcool.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableResponse;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Wraps OkGo requests that send the stored "token" header and unpack the server's JSON body.
 * Callbacks and Rx chains see bodies that pass the JSON check, and transport failures.
 */
public class OkGoUtils {


    //普通请求
    public static void excutePost(String url, HashMap<String,String> map, int actionRequest, final StrCallback callback) {


        // isSpliceUrl(true) asks OkGo to splice the map's parameters into the URL even though this
        // is a POST; the token is read from SPUtils on every call, so a token saved later is used
        // by the next request.
        OkGo.<String>post(url)
                .isSpliceUrl(true)
                .headers("token", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String rsp = response.body();
                        // A non-JSON body only raises a toast; neither requestOk nor requestError
                        // runs, so a caller waiting on one of them gets no reply.
                        if (FastJsonUtils.isJSon(rsp)) {
                            if (FastJsonUtils.getResult(rsp)) {
                                callback.requestOk(rsp);
                            } else {
                                // The server answered but FastJsonUtils.getResult said no: the raw
                                // body and its error message go to the caller with no toast here,
                                // unlike excuteGet.
                                callback.requestError(rsp,FastJsonUtils.getErrMsg(rsp));
                            }
                        } else {
                            ToastUtils.showLong("数据格式异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures show the exception message and hand it to
                        // requestError.
                        ToastUtils.showLong(response.getException().getMessage());
                        callback.requestError(response.body(), response.getException().getMessage());
                    }
                });

    }

    /**
     * Each emission is the body mapped to tClass; a bad body or a refused result becomes an
     * IllegalStateException, so subscribers see server refusals through onError.
     */
    public static <T> Observable<T> executeRxGet(String url, HashMap<String,String> map, int actionRequest,Class<T> tClass) {
        return OkGo.<String>get(url)
                .headers("token", SPUtils.getInstance().getString("token"))
                .params(map)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .map(new Function<Response<String>, T>() {
                    @Override
                    public T apply(Response<String> response) throws Exception {
                        String rsp = response.body();
                        if (Utils.isEmpty(rsp) || !FastJsonUtils.isJSon(rsp)) {
                            throw new IllegalStateException("数据格式异常");
                        }
                        if (!FastJsonUtils.getResult(rsp)) {
                            // The server's "msg" value becomes the exception message, which the
                            // doOnError step below shows as a toast.
                            throw new IllegalStateException(FastJsonUtils.getValue(rsp,"msg"));
                        }
                        return FastJsonUtils.getModel(rsp, tClass);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    // doOnError sits after observeOn, so the toast runs on the main thread; it
                    // only peeks, and the error still reaches the subscriber.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!TextUtils.isEmpty(throwable.getMessage())){
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    }
                });
    }
    /**
     * Same chain as the other executeRxGet, but the token comes from the caller instead of SPUtils
     * and no query parameters are added.
     */
    public static <T> Observable<T> executeRxGet(String url, String token,Class<T> tClass) {
        return OkGo.<String>get(url)
                .headers("token", token)
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .map(new Function<Response<String>, T>() {
                    @Override
                    public T apply(Response<String> response) throws Exception {
                        String rsp = response.body();
                        if (Utils.isEmpty(rsp) || !FastJsonUtils.isJSon(rsp)) {
                            throw new IllegalStateException("数据格式异常");
                        }
                        if (!FastJsonUtils.getResult(rsp)) {
                            throw new IllegalStateException(FastJsonUtils.getValue(rsp,"msg"));
                        }
                        return FastJsonUtils.getModel(rsp, tClass);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!TextUtils.isEmpty(throwable.getMessage())){
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Only the JSON check runs here: a body whose result is false is still mapped to tClass, and
     * errors reach the subscriber with no toast.
     */
    public static <T> Observable<T> executeWxGet(String url,Class<T> tClass) {
        return OkGo.<String>get(url)
                .headers("token", SPUtils.getInstance().getString("token"))
                .converter(new StringConvert())
                .adapt(new ObservableResponse<>())
                .map(new Function<Response<String>, T>() {
                    @Override
                    public T apply(Response<String> response) throws Exception {
                        String rsp = response.body();
                        if (Utils.isEmpty(rsp) || !FastJsonUtils.isJSon(rsp)) {
                            throw new IllegalStateException("数据格式异常");
                        }
                        return FastJsonUtils.getModel(rsp, tClass);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same callback contract as excutePost, but an empty body also counts as bad format and every
     * refused result is toasted with its "msg".
     */
    public static void excuteGet(String url, HashMap<String,String> map, int actionRequest, final StrCallback callback) {
        OkGo.<String>get(url)
                .headers("token", SPUtils.getInstance().getString("token"))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String rsp = response.body();
                        if (Utils.isEmpty(rsp) || !FastJsonUtils.isJSon(rsp)) {
                            ToastUtils.showLong("数据格式异常");
                        } else {
                            if (FastJsonUtils.getResult(rsp)) {
                                callback.requestOk(rsp);
                            }else if ("500".equals(FastJsonUtils.getValue(rsp,"code"))){
                                ToastUtils.showLong(FastJsonUtils.getValue(rsp,"msg"));
                                callback.requestError(rsp,FastJsonUtils.getErrMsg(rsp));
                            }else {
                                ToastUtils.showShort(FastJsonUtils.getValue(rsp,"msg"));
                                callback.requestError(rsp,FastJsonUtils.getErrMsg(rsp));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showLong(response.getException().getMessage());
                        callback.requestError(response.body(), response.getException().getMessage());
                    }
                });
    }

    /**
     * Uploads the list as multipart parts all named "files"; the reply is logged and then handled
     * the same way as in excutePost.
     */
    public static void excutePostFile(String url, List<File> list, int actionRequest, final StrCallback callback){
        OkGo.<String>post(url)
                .isSpliceUrl(true)
                .headers("token", SPUtils.getInstance().getString("token"))
                .addFileParams("files",list)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String rsp = response.body();
                        LogUtils.d("onSuccess",rsp);
                        if (FastJsonUtils.isJSon(rsp)) {
                            if (FastJsonUtils.getResult(rsp)) {
                                callback.requestOk(rsp);
                            } else {
                                callback.requestError(rsp,FastJsonUtils.getErrMsg(rsp));
                            }
                        } else {
                            ToastUtils.showLong("数据格式异常");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                        super.onError(response);
                        ToastUtils.showLong(response.getException().getMessage());
                        callback.requestError(response.body(), response.getException().getMessage());
                    }

                });
    }

    /**
     * Use with Observable.as(...): the subscription is disposed when the given lifecycle reaches
     * ON_DESTROY, which disposes the request chain if it is still running.
     */
    public static <T> AutoDisposeConverter<T> autoDestroy(Lifecycle lifecycle) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY));
    }
    /**
     * Wraps an observable so the loading view is shown when it is subscribed and dismissed when it
     * completes, fails or is disposed.
     */
    public static <T> ObservableTransformer<T, T> waitLoading(final ILoadingView iLoadingView) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return Observable.using(new Callable<ILoadingView>() {
                    @Override
                    public ILoadingView call() throws Exception {
                        // show() runs on whichever thread subscribes to the wrapped observable;
                        // the upstream's subscribeOn(io) only takes effect after this step.
                        iLoadingView.show();
                        return iLoadingView;
                    }
                }, new Function<ILoadingView, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(ILoadingView loadingView) throws Exception {
                        // The request chain is passed through unchanged; using() only ties the
                        // view's lifetime to it.
                        return upstream;
                    }
                }, new Consumer<ILoadingView>() {
                    @Override
                    public void accept(ILoadingView loadingView) {
                        // This overload of Observable.using disposes eagerly, so dismiss runs
                        // before the terminal event reaches downstream; catching here keeps an
                        // exception from dismiss out of the stream.
                        try {
                            loadingView.dismiss();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        };
    }
}
