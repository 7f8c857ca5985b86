package com.velrinix.keepcool;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrinix.keepcool.activity.sign.SignInActivity;

import com.blankj.utilcode.util.BusUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.KeepCoolServer;

/** Starts the backend stand-in for each test and drives the app's screens under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected KeepCoolServer server;

    @Before
    public void startServer() throws Exception {
        server = KeepCoolServer.start(0);
        System.setProperty("keepcool.server", server.base());
        // utilcode's SPUtils keeps the last test's preferences in a static map: start each test as a fresh install
        com.blankj.utilcode.util.SPUtils.getInstance().clear(true);
        freshBus();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        freshBus();
    }

    /** Screens of earlier tests in this JVM never stop: drop their bus subscriptions and sticky events, as a new process would. */
    private static void freshBus() throws Exception {
        java.lang.reflect.Method instance = BusUtils.class.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        for (String name : new String[]{"mClassName_BusesMap", "mClassName_Tag_Arg4StickyMap"}) {
            java.lang.reflect.Field field = BusUtils.class.getDeclaredField(name);
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(instance.invoke(null))).clear();
        }
    }

    /** Runs the main looper until the condition holds, failing after 15 s. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Waits for the app to start the given screen, then opens it with the intent it was given. */
    protected <T extends Activity> T next(Class<T> type) {
        return open(type, started(type));
    }

    /** Waits for the app to start the given screen; the intent it was given. */
    protected Intent started(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }

    protected void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        assertNotNull("field " + id, field);
        field.setText(text);
    }

    protected void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every window's root view: the activities', dialogs' and popups'. */
    protected List<View> windows() {
        return new ArrayList<>(android.view.WindowManagerGlobal.getInstance().getWindowViews());
    }

    /** The view with the given id in any window (activities, dialogs, popups). */
    protected View inWindows(int id) {
        for (View root : windows()) {
            View view = root.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** The first visible TextView in any window whose text contains the given text, or null. */
    protected TextView findText(String text) {
        for (View root : windows()) {
            TextView found = findText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void waitForText(String text) {
        waitFor("text " + text, () -> findText(text) != null);
    }

    /** Taps the visible view showing the given text (or its clickable parent). */
    protected void tapText(String text) {
        waitForText(text);
        View view = findText(text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a toast (or any window) showed the given text. */
    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> {
            if (ShadowToast.showedToast(text)) {
                return true;
            }
            for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                if (t.getView() != null && findText(t.getView(), text) != null) {
                    return true;
                }
            }
            return findText(text) != null;
        });
    }

    /** Waits until no request is in flight and their callbacks have run. */
    protected void awaitRequests() {
        okhttp3.Dispatcher dispatcher = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor("requests done", () -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen's 获取验证码 and returns the code the server sent, once its reply reached the app. */
    protected String sendCode(Activity screen, int button, String tel) {
        server.lastCodeByTel.remove(tel);
        tap(screen, button);
        waitFor("code for " + tel, () -> server.lastCodeByTel.containsKey(tel));
        awaitRequests();
        return server.lastCodeByTel.get(tel);
    }

    /** Starts the launcher, agrees to the privacy terms and signs in with phone and password. */
    protected MainActivity signIn(String tel, String mima) {
        SignInActivity signIn = open(SignInActivity.class);
        inWindows(R.id.privacy_agree).performClick();
        type(signIn, R.id.et_tel, tel);
        type(signIn, R.id.et_mima, mima);
        tap(signIn, R.id.tv_sign_in);
        return next(MainActivity.class);
    }

    protected MainActivity signIn() {
        return signIn("13800000001", "123456");
    }

    /** Taps each view of a second main screen in turn, then closes that screen before the last tap's replies come. */
    protected void tapAndLeave(MainActivity main, int... views) {
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        for (int view : views) {
            awaitRequests();
            left.get().findViewById(view).performClick();
        }
        left.pause().stop().destroy();
        awaitRequests();
    }
}
