/*
 * Checks the app's network helper and its main screen. OkGoUtils requests to the test server's API
 * record their outcomes through one StrCallback into calls, and rxGet subscribes to executeRxGet
 * and waits for its model or error. Each test counts the entries in calls to know a response has
 * arrived. The tab test taps MainActivity's bottom items and looks up each tab's fragment view in
 * the fragment manager.
 */
package com.velrinix.keepcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.velrinix.keepcool.bean.UpdateBean;
import com.velrinix.keepcool.fragment.mian.ActivityFragment;
import com.velrinix.keepcool.fragment.mian.HomeFragment;
import com.velrinix.keepcool.fragment.mian.MyFragment;
import com.velrinix.keepcool.fragment.mian.ShoppingFragment;
import com.velrinix.keepcool.fragment.mian.TeachingFragment;
import com.velrinix.keepcool.utils.myokgo.OkGoUtils;
import com.velrinix.keepcool.utils.myokgo.StrCallback;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlatformTest extends AppTest {

    private static final String API = "http://api.example/ky-dev/xrapi/";

    /**
     * Gets "ok body" or "error message" appended for each response; tests wait on its size.
     */
    private final List<String> calls = new ArrayList<>();

    private final StrCallback callback = new StrCallback() {
        @Override
        public void requestOk(String str) {
            calls.add("ok " + str);
        }

        @Override
        public void requestError(String str, String msg) {
            calls.add("error " + msg);
        }
    };

    /**
     * Builds a map from alternating keys and values; an odd count throws on reading the last
     * value.
     */
    private static HashMap<String, String> params(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    @Test
    public void callbacksFollowTheCode() {
        OkGoUtils.excutePost(API + "login/loginMima", params("tel", "13800000001", "mima", "123456"), 0, callback);
        waitFor("requestOk", () -> calls.size() == 1);
        // The assertion message is the recorded entry, so a failure shows what actually came back.
        assertTrue(calls.get(0), calls.get(0).startsWith("ok ") && calls.get(0).contains("登录成功"));
        OkGoUtils.excutePost(API + "login/loginMima", params("tel", "13800000001", "mima", "654321"), 0, callback);
        waitFor("requestError", () -> calls.size() == 2);
        assertEquals("error 密码错误", calls.get(1));
        // An unknown agreement type must show a toast and also reach requestError.
        OkGoUtils.excuteGet(API + "login/getXieyi", params("type", "99"), 0, callback);
        waitForToast("协议不存在");
        waitFor("requestError", () -> calls.size() == 3);
        assertEquals("error 协议不存在", calls.get(2));
        // a failed transfer reaches requestError with its message
        OkGoUtils.excutePost(API + "test/missing", params(), 0, callback);
        OkGoUtils.excuteGet(API + "test/missing", params(), 0, callback);
        // Both calls go out before the wait, so the count jumps from 3 to 5, and either arrival
        // order passes.
        waitFor("requestError", () -> calls.size() == 5);
        assertTrue(calls.toString(), calls.get(3).startsWith("error HTTP 404") && calls.get(4).startsWith("error HTTP 404"));
    }

    @Test
    public void bodyThatIsNotJsonCallsNothing() {
        // The agreement route answers a body that is not JSON; the toast must show and neither
        // callback may run.
        OkGoUtils.excutePost(API + "h5/agreement", params("type", "2"), 0, callback);
        waitForToast("数据格式异常");
        assertTrue(calls.isEmpty());
    }

    @Test
    public void rxGetTurnsRefusalIntoError() {
        // Registers a route answering an empty body, which must turn into an error.
        server.route("test/empty", r -> "");
        assertEquals("协议不存在", rxGet("login/getXieyi", params("type", "99")));
        waitForToast("协议不存在");
        assertEquals("数据格式异常", rxGet("test/empty", null));
        Object update = rxGet("login/checkUpdate", null);
        // On success the emitted model is an UpdateBean whose version must equal the one in
        // settings.
        assertEquals(server.db.getJSONObject("settings").getString("version"), ((UpdateBean) update).getData().getVersion());
    }

    /** The model executeRxGet emits, or the message of its error. */
    private Object rxGet(String path, HashMap<String, String> map) {
        // The one-element array lets the lambdas store a result; the wait polls until either the
        // model or the error message is set.
        Object[] out = new Object[1];
        OkGoUtils.executeRxGet(API + path, map, 0, UpdateBean.class)
                .subscribe(model -> out[0] = model, error -> out[0] = error.getMessage());
        waitFor(path, () -> out[0] != null);
        return out[0];
    }

    @Test
    public void fiveTabsSwitchByTapping() {
        MainActivity main = signIn();
        assertShows(main, HomeFragment.class, "酷养红枣枸杞茶");
        tabShows(main, R.id.i_shopping, 1, ShoppingFragment.class, "全部分类");
        tap(main, R.id.i_activity);
        // The activity tab must settle on page 2 with imageView visible, its state when there are
        // no projects for 定位中.
        waitFor("活动 tab answered no projects for 定位中", () -> main.vp.getCurrentItem() == 2
                && page(main, ActivityFragment.class).findViewById(R.id.imageView).getVisibility() == View.VISIBLE);
        tabShows(main, R.id.i_teaching, 3, TeachingFragment.class, "八段锦入门精讲");
        tabShows(main, R.id.i_my, 4, MyFragment.class, "13800000001");
        tabShows(main, R.id.i_home, 0, HomeFragment.class, "酷养红枣枸杞茶");
    }

    private void tabShows(MainActivity main, int item, int page, Class<? extends Fragment> type, String text) {
        tap(main, item);
        assertEquals(page, main.vp.getCurrentItem());
        assertShows(main, type, text);
    }

    private void assertShows(MainActivity main, Class<? extends Fragment> type, String text) {
        waitFor(type.getSimpleName() + " showing " + text, () -> findText(page(main, type), text) != null);
    }

    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the type that has one; otherwise a new empty
        // View, in which no text is found, so the wait keeps polling.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        return new View(main);
    }
}
