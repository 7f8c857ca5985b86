/*
 * Application class that sets up shared services when the process starts: it keeps a static
 * instance, initialises the utility library, registers the event-bus receivers and installs an
 * OkHttp client into OkGo. The receivers come from the BUSES table and are registered through a
 * reflected BusUtils method, guarded so registration runs once per process. The client carries an
 * interceptor that can redirect every request to a server named by a system property. WeChat
 * registration lives in initSdk, which onCreate calls only when the stored "first" flag is true;
 * initSdk is public, so other code can call it later.
 */
package com.velrinix.keepcool.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.BusUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velrinix.keepcool.MainActivity;
import com.velrinix.keepcool.activity.home.OrderActivity;
import com.velrinix.keepcool.activity.my.CPTForActivity;
import com.velrinix.keepcool.fragment.kpshopping.NewProductFragment;
import com.velrinix.keepcool.fragment.kpshopping.PriceFragment;
import com.velrinix.keepcool.fragment.kpshopping.SellFragment;
import com.velrinix.keepcool.fragment.kpshopping.SyntheSizeFragment;
import com.velrinix.keepcool.fragment.mian.ActivityFragment;
import com.velrinix.keepcool.fragment.mian.HomeFragment;
import com.velrinix.keepcool.fragment.mian.MyFragment;
import com.velrinix.keepcool.fragment.mian.ShoppingFragment;
import com.velrinix.keepcool.fragment.mian.TeachingFragment;
import com.velrinix.keepcool.fragment.my.ActiveOrdersAllFragment;
import com.velrinix.keepcool.fragment.my.ActiveOrdersCompletedFragment;
import com.velrinix.keepcool.fragment.my.ActiveOrdersToBeDeliveredFragment;
import com.velrinix.keepcool.fragment.my.ActiveOrdersToBeReceivedFragment;
import com.velrinix.keepcool.fragment.my.ActiveOrdersToBeShippedFragment;
import com.velrinix.keepcool.fragment.my.AfterSalesFragment;
import com.velrinix.keepcool.fragment.my.CompletedFragment;
import com.velrinix.keepcool.fragment.my.ForAfterSalesFragment;
import com.velrinix.keepcool.fragment.my.KPOdrderToBeShippedFragment;
import com.velrinix.keepcool.fragment.my.KPOrderAllFragment;
import com.velrinix.keepcool.fragment.my.KPOrderCompletedFragment;
import com.velrinix.keepcool.fragment.my.KPOrderToBeReceivedFragment;
import com.velrinix.keepcool.fragment.my.KPOrserToBeDeliveredFragment;
import com.velrinix.keepcool.fragment.my.MallOrderAllFragment;
import com.velrinix.keepcool.fragment.my.ObligationFragment;
import com.velrinix.keepcool.fragment.my.ToBeReceivedFragment;
import com.velrinix.keepcool.fragment.shopping.ClassifyItmeFragment;
import com.velrinix.keepcool.utils.BusTag;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends Application {

    /**
     * Set in onCreate and returned by both static getters, which return null if called before
     * onCreate.
     */
    private static MyApplication instance;
    /**
     * Guards registerBuses so that repeated calls within one process register nothing twice.
     */
    private static boolean busRegistered;

    // BusUtils 的接收方法（标签、类、方法名、参数类型）：其 Gradle 插件在此构建中不存在，启动时登记一次
    private static final Object[][] BUSES = {
            {BusTag.首页, MainActivity.class, "首页", String.class},
            {BusTag.首页, HomeFragment.class, "首页", String.class},
            {BusTag.首页, ShoppingFragment.class, "首页", String.class},
            {BusTag.首页, ActivityFragment.class, "首页", String.class},
            {BusTag.首页, TeachingFragment.class, "首页", String.class},
            {BusTag.首页, MyFragment.class, "首页", String.class},
            {BusTag.商品分类, ClassifyItmeFragment.class, "商品分类", String.class},
            {BusTag.商品分类_商品列表, SyntheSizeFragment.class, "商品分类_商品列表", String.class},
            {BusTag.商品分类_商品列表, NewProductFragment.class, "商品分类_商品列表", String.class},
            {BusTag.商品分类_商品列表, SellFragment.class, "商品分类_商品列表", String.class},
            {BusTag.商品分类_商品列表, PriceFragment.class, "商品分类_商品列表", String.class},
            {BusTag.会员商城_商品列表, SyntheSizeFragment.class, "会员商城_商品列表", String.class},
            {BusTag.会员商城_商品列表, NewProductFragment.class, "会员商城_商品列表", String.class},
            {BusTag.会员商城_商品列表, SellFragment.class, "会员商城_商品列表", String.class},
            {BusTag.会员商城_商品列表, PriceFragment.class, "会员商城_商品列表", String.class},
            {BusTag.福利商城_商品列表, SyntheSizeFragment.class, "福利商城_商品列表", String.class},
            {BusTag.福利商城_商品列表, NewProductFragment.class, "福利商城_商品列表", String.class},
            {BusTag.福利商城_商品列表, SellFragment.class, "福利商城_商品列表", String.class},
            {BusTag.福利商城_商品列表, PriceFragment.class, "福利商城_商品列表", String.class},
            {BusTag.酷养商城_商品列表, SyntheSizeFragment.class, "酷养商城_商品列表", String.class},
            {BusTag.酷养商城_商品列表, NewProductFragment.class, "酷养商城_商品列表", String.class},
            {BusTag.酷养商城_商品列表, SellFragment.class, "酷养商城_商品列表", String.class},
            {BusTag.酷养商城_商品列表, PriceFragment.class, "酷养商城_商品列表", String.class},
            {BusTag.KP订单, KPOrderAllFragment.class, "KP订单", null},
            {BusTag.KP订单, KPOdrderToBeShippedFragment.class, "KP订单", null},
            {BusTag.KP订单, KPOrserToBeDeliveredFragment.class, "KP订单", null},
            {BusTag.KP订单, KPOrderToBeReceivedFragment.class, "KP订单", null},
            {BusTag.KP订单, KPOrderCompletedFragment.class, "KP订单", null},
            {BusTag.福利订单, KPOrderAllFragment.class, "福利订单", null},
            {BusTag.福利订单, KPOdrderToBeShippedFragment.class, "福利订单", null},
            {BusTag.福利订单, KPOrserToBeDeliveredFragment.class, "福利订单", null},
            {BusTag.福利订单, KPOrderToBeReceivedFragment.class, "福利订单", null},
            {BusTag.福利订单, KPOrderCompletedFragment.class, "福利订单", null},
            {BusTag.更新订单状态, KPOrderAllFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, KPOdrderToBeShippedFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, KPOrserToBeDeliveredFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, KPOrderToBeReceivedFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, KPOrderCompletedFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, MallOrderAllFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, ObligationFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, ForAfterSalesFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, ToBeReceivedFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, CompletedFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, AfterSalesFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, ActiveOrdersAllFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, ActiveOrdersToBeShippedFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, ActiveOrdersToBeDeliveredFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, ActiveOrdersToBeReceivedFragment.class, "更新订单状态", null},
            {BusTag.更新订单状态, ActiveOrdersCompletedFragment.class, "更新订单状态", null},
            {BusTag.收货地址, OrderActivity.class, "收货地址", null},
            {BusTag.提现方式, CPTForActivity.class, "提现方式", String.class},
    };

    /**
     * Returns the application as a Context, for code that has no activity at hand.
     */
    public static Context getContext() {
        return instance;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before SPUtils is read below, since the utility library takes its application
        // context from this call.
        Utils.init(this);
        // Receivers are registered before any activity or fragment exists, so events posted later
        // can reach them.
        registerBuses();
        // OkGo's client is replaced by one that carries the redirect interceptor, so requests sent
        // through OkGo pass through it.
        OkGo.getInstance().init(this).setOkHttpClient(okHttpClient());
        // getBoolean returns false when the key is absent, so on a fresh install the SDK is not
        // initialised here.
        if (SPUtils.getInstance().getBoolean("first")) {
            initSdk();
        }
    }

    /**
     * 同意隐私政策后初始化的第三方 SDK
     */
    public void initSdk() {
        // 将该app注册到微信
        WXAPIFactory.createWXAPI(this, null, false).registerApp("YOUR_WX_APP_ID");
    }

    // 设置了系统属性 keepcool.server 时，所有请求都发往该服务器（保留路径和参数）
    private OkHttpClient okHttpClient() {
        return new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // The property is read on every request, so setting or clearing it while the app
                // runs takes effect on the next call.
                String server = System.getProperty("keepcool.server");
                // A null or empty value leaves the request unchanged.
                if (TextUtils.isEmpty(server)) {
                    return chain.proceed(request);
                }
                // HttpUrl.get throws IllegalArgumentException for a value that is not an http or
                // https URL, so a malformed property makes each request throw.
                HttpUrl target = HttpUrl.get(server);
                // Only the scheme, host and port are replaced; the path, query and headers stay,
                // and any path in the property is ignored. For example, an https request to host A
                // on port 443, with a target of http host B on port 8080, keeps its path and query
                // but goes over http to B on port 8080.
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme())
                        .host(target.host())
                        .port(target.port())
                        .build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        }).build();
    }

    /**
     * Registers each BUSES row with BusUtils by invoking registerBus4Test, found with
     * getDeclaredMethod and made accessible, and turns each row's classes into class names.
     */
    private static void registerBuses() {
        if (busRegistered) {
            return;
        }
        // The flag is set before registering, so a failure part-way through still blocks a second
        // attempt.
        busRegistered = true;
        try {
            // The lookup matches these eight parameter types exactly; if the signature differs,
            // the NoSuchMethodException is wrapped below and startup fails.
            Method registerBus = BusUtils.class.getDeclaredMethod("registerBus4Test", String.class, String.class,
                    String.class, String.class, String.class, boolean.class, String.class, int.class);
            registerBus.setAccessible(true);
            for (Object[] bus : BUSES) {
                // A null parameter class becomes an empty type string, as in the order-refresh
                // rows; String.class becomes java.lang.String.
                String paramType = bus[3] == null ? "" : ((Class<?>) bus[3]).getName();
                // After the parameter type, every row passes the same values: an empty string,
                // true, the thread mode string "POSTING" and 0.
                registerBus.invoke(null, bus[0], ((Class<?>) bus[1]).getName(), bus[2], paramType, "", true, "POSTING", 0);
            }
        } catch (Exception e) {
            // Any reflection failure is rethrown unchecked from onCreate, so the process stops at
            // startup rather than running without receivers.
            throw new IllegalStateException(e);
        }
    }
}
