package com.velrinix.keepcool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.velrinix.keepcool.activity.my.PasswordActivity;
import com.velrinix.keepcool.activity.sign.ForgetPasswordActivity;
import com.velrinix.keepcool.activity.sign.RegisterActivity;
import com.velrinix.keepcool.activity.sign.SignInActivity;
import com.velrinix.keepcool.activity.sign.UserAgreementActivity;
import com.velrinix.keepcool.activity.sign.loginWasSuccessfulActivity;
import com.velrinix.keepcool.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;


public class AccountJobsTest extends AppTest {

    private static final String TEL = "13800000001";

    @Test
    public void signInWithPassword() {
        SignInActivity signIn = launcher().get();
        assertNull("privacy sheet closed", findText("不同意"));
        assertTrue(SPUtils.getInstance().getBoolean("first"));
        MainActivity main = passwordSignIn(signIn, TEL, "123456");
        assertEquals(member(TEL).getString("token"), SPUtils.getInstance().getString("token"));
        assertTrue(SPUtils.getInstance().getString("kyKefu").endsWith("/xrapi/h5/kefu?type=ky"));
        int[] tabs = {R.id.i_home, R.id.i_shopping, R.id.i_activity, R.id.i_teaching, R.id.i_my};
        String[] shown = {"酷养红枣枸杞茶", "全部分类", null, "八段锦入门精讲", TEL};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            assertEquals(i, main.vp.getCurrentItem());
            if (shown[i] != null) {
                waitForText(shown[i]);
            } else {
                // 活动 lists the located city's projects; with no location (定位中) it shows its empty picture
                waitFor("活动 loaded", () -> main.findViewById(R.id.imageView).getVisibility() == View.VISIBLE);
            }
        }
        // signed in, the launcher goes straight on to MainActivity
        open(SignInActivity.class);
        next(MainActivity.class);
    }

    @Test
    public void signInWithSmsCode() {
        SignInActivity signIn = launcher().get();
        tapText("切换验证码登录");
        assertEquals(View.VISIBLE, signIn.findViewById(R.id.ll_code).getVisibility());
        type(signIn, R.id.et_tel2, TEL);
        type(signIn, R.id.et_code, sendCode(signIn, R.id.tv_verification_code, TEL));
        assertTrue(((TextView) signIn.findViewById(R.id.tv_verification_code)).getText().toString().startsWith("已发送("));
        tap(signIn, R.id.tv_sign_in);
        next(MainActivity.class);
        assertEquals(member(TEL).getString("token"), SPUtils.getInstance().getString("token"));
    }

    @Test
    public void weChatSignInAndBindAreRefused() {
        member("13800000002").put("boundWx", false);
        // no WeChat on this machine: starting its screen fails as it does on a phone without it
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ActivityController<SignInActivity> launcher = launcher();
        SignInActivity signIn = launcher.get();
        type(signIn, R.id.et_tel, "13800000002");
        type(signIn, R.id.et_mima, "123456");
        tap(signIn, R.id.tv_sign_in);
        waitForText("请先绑定微信");
        inWindows(R.id.bindWx).performClick();
        assertWeChatRefuses(1);
        handBack(launcher, 1);
        toast("暂不支持绑定微信，请使用已绑定的账号登录");
        assertEquals("", SPUtils.getInstance().getString("token"));
        tap(signIn, R.id.wxLogin);
        assertWeChatRefuses(3);
        handBack(launcher, 3);
        toast("暂不支持微信登录，请使用手机号登录");
        assertFalse(signIn.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void register() {
        SignInActivity signIn = launcher().get();
        RegisterActivity register = openRegister(signIn, "1", "13900000001", "abc123", "abc123");
        tap(register, R.id.ll_address);
        tapText("确定");
        assertEquals("北京市 北京市 东城区", ((TextView) register.findViewById(R.id.tv_address)).getText().toString());
        tap(register, R.id.ll_agreement);
        tap(register, R.id.cv_register);
        loginWasSuccessfulActivity done = next(loginWasSuccessfulActivity.class);
        JSONObject m = member("13900000001");
        assertEquals("abc123", m.getString("mima"));
        assertEquals(1, m.getIntValue("tjrId"));
        assertEquals("北京市/北京市/东城区/2", String.join("/", m.getString("province"), m.getString("city"),
                m.getString("area"), m.getString("registerChannel")));
        tap(done, R.id.tv_login);
        assertTrue(done.isFinishing() && register.isFinishing());
        type(signIn, R.id.et_tel, "13900000001");
        type(signIn, R.id.et_mima, "abc123");
        tap(signIn, R.id.tv_sign_in);
        waitForText("请先绑定微信");
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void resetForgottenPassword() {
        SignInActivity signIn = launcher().get();
        tap(signIn, R.id.tv_Forget_password);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.et_tel, TEL);
        type(forget, R.id.et_code, sendCode(forget, R.id.tv_verification_code, TEL));
        type(forget, R.id.et_mima, "654321");
        type(forget, R.id.et_mima2, "654321");
        tap(forget, R.id.cv_confirm);
        toast("密码修改成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(forget.isFinishing());
        type(signIn, R.id.et_tel, TEL);
        type(signIn, R.id.et_mima, "123456");
        tap(signIn, R.id.tv_sign_in);
        toast("密码错误");
        passwordSignIn(signIn, TEL, "654321");
    }

    @Test
    public void changePasswordFromMyTab() {
        MainActivity main = signIn();
        tap(main, R.id.i_my);
        waitForText(TEL);
        tap(main, R.id.ll_Password);
        PasswordActivity password = next(PasswordActivity.class);
        assertEquals("138****0001", ((TextView) password.findViewById(R.id.tv_phone)).getText().toString());
        type(password, R.id.et_code, sendCode(password, R.id.tv_code, TEL));
        type(password, R.id.et_newpaw, "777888");
        type(password, R.id.et_paw, "777999");
        tap(password, R.id.tv_confirm);
        toast("两次密码输入不一致");
        type(password, R.id.et_paw, "777888");
        tap(password, R.id.tv_confirm);
        toast("密码修改成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SignInActivity signIn = next(SignInActivity.class);
        assertTrue(main.isFinishing() && password.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull(member(TEL).getString("token"));
        passwordSignIn(signIn, TEL, "777888");
    }

    @Test
    public void logOut() {
        MainActivity main = passwordSignIn(launcher().get(), TEL, "123456");
        tap(main, R.id.i_my);
        tap(main, R.id.cv_log_out);
        SignInActivity signIn = next(SignInActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertNull("no privacy sheet after consent", findText("不同意"));
        assertFalse(signIn.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void agreements() throws Exception {
        RegisterActivity register = openRegister(launcher().get(), "", "", "", "");
        tap(register, R.id.tv_User_agreement);
        assertAgreement(next(UserAgreementActivity.class), "用户协议", "酷养用户协议");
        assertAgreement(agreement("3"), "运营协议", "讲师运营协议");
        assertAgreement(agreement("4"), "项目运营规范", "项目方应如实发布活动信息");
        tap(register, R.id.tv_Privacy_policy);
        String url = shadowOf((WebView) next(UserAgreementActivity.class).findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/ky/xrapi/h5/agreement?type=2"));
        try (InputStream in = new URL(server.base() + new URL(url).getFile()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("酷养隐私政策"));
        }
    }

    @Test
    public void updateCheck() {
        System.setProperty("keepcool.version", "1.2.0");
        try {
            signIn();
            waitForText("修复已知问题，提升使用体验");
        } finally {
            System.clearProperty("keepcool.version");
        }
        Dialog update = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && findText(d.getWindow().getDecorView(), "立即更新") != null) {
                update = d;
            }
        }
        assertNotNull(update);
        update.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back does not close the update popup", update.isShowing());
        tapText("立即更新");
        toast("链接错误或无浏览器");
    }

    @Test
    public void currentVersionOpensNoUpdatePopup() {
        signIn();
        waitForText("酷养红枣枸杞茶");
        awaitRequests();
        assertNull(findText("发现新版本"));
    }

    @Test
    public void privacyDisagreeKeepsTheSheet() {
        open(SignInActivity.class);
        tapText("不同意");
        toast("您需同意《酷养隐私政策》\n方可使用本软件");
        assertNotNull(findText("不同意"));
        assertFalse(SPUtils.getInstance().getBoolean("first"));
    }

    @Test
    public void signInStopsBadInput() {
        SignInActivity signIn = launcher().get();
        tap(signIn, R.id.tv_sign_in);
        toast("请输入手机号");
        type(signIn, R.id.et_tel, "12345");
        tap(signIn, R.id.tv_sign_in);
        toast("手机号格式不正确");
        type(signIn, R.id.et_tel, TEL);
        tap(signIn, R.id.tv_sign_in);
        toast("请输入登录密码");
        type(signIn, R.id.et_mima, "000000");
        tap(signIn, R.id.tv_sign_in);
        toast("密码错误");
        tapText("切换验证码登录");
        tap(signIn, R.id.tv_verification_code);
        toast("请输入手机号");
        type(signIn, R.id.et_tel2, TEL);
        tap(signIn, R.id.tv_sign_in);
        toast("请输入验证码");
        String code = sendCode(signIn, R.id.tv_verification_code, TEL);
        type(signIn, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        tap(signIn, R.id.tv_sign_in);
        toast("验证码错误");
        assertFalse(signIn.isFinishing());
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void registerStopsBadInput() {
        RegisterActivity register = openRegister(launcher().get(), "", "13900000002", "abc123", "abc124");
        tap(register, R.id.cv_register);
        toast("请输入邀请码");
        type(register, R.id.et_tjrid, "999");
        type(register, R.id.et_code, "123456");
        tap(register, R.id.cv_register);
        toast("两次密码输入不一致");
        type(register, R.id.et_mima2, "abc123");
        tap(register, R.id.cv_register);
        toast("请输入所在城市");
        tap(register, R.id.ll_address);
        tapText("确定");
        tap(register, R.id.cv_register);
        toast("请阅读并同意用户协议");
        tap(register, R.id.ll_agreement);
        tap(register, R.id.cv_register);
        toast("邀请码不存在");
        type(register, R.id.et_tjrid, "1");
        type(register, R.id.et_tel, "13800000002");
        tap(register, R.id.cv_register);
        toast("该手机号已注册");
        assertNull(member("13900000002"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgetPasswordStopsBadInput() {
        SignInActivity signIn = launcher().get();
        tap(signIn, R.id.tv_Forget_password);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.et_tel, TEL);
        String code = sendCode(forget, R.id.tv_verification_code, TEL);
        type(forget, R.id.et_code, code);
        type(forget, R.id.et_mima, "654321");
        type(forget, R.id.et_mima2, "654320");
        tap(forget, R.id.cv_confirm);
        toast("两次密码输入不一致");
        type(forget, R.id.et_mima2, "654321");
        type(forget, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        tap(forget, R.id.cv_confirm);
        toast("验证码错误");
        assertFalse(forget.isFinishing());
        assertEquals("123456", member(TEL).getString("mima"));
    }

    /** Starts the launcher and agrees to the privacy terms with the sheet's 同意 button. */
    private ActivityController<SignInActivity> launcher() {
        ActivityController<SignInActivity> launcher = Robolectric.buildActivity(SignInActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        inWindows(R.id.privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** Waits for the toast, then forgets the toasts shown so far so that the next check sees only new ones. */
    private void toast(String text) {
        waitForToast(text);
        ShadowToast.reset();
    }

    private MainActivity passwordSignIn(SignInActivity signIn, String tel, String mima) {
        type(signIn, R.id.et_tel, tel);
        type(signIn, R.id.et_mima, mima);
        tap(signIn, R.id.tv_sign_in);
        return next(MainActivity.class);
    }

    private RegisterActivity openRegister(SignInActivity signIn, String tjrId, String tel, String mima, String mima2) {
        tap(signIn, R.id.tv_register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.et_tjrid, tjrId);
        type(register, R.id.et_tel, tel);
        if (!tel.isEmpty() && !tjrId.isEmpty()) {
            type(register, R.id.et_code, sendCode(register, R.id.tv_verification_code, tel));
        }
        type(register, R.id.et_mima, mima);
        type(register, R.id.et_mima2, mima2);
        return register;
    }

    /** The WeChat entry started with this wx_type reaches the SDK, which finds no WeChat and refuses. */
    private void assertWeChatRefuses(int wxType) {
        WXEntryActivity entry = next(WXEntryActivity.class);
        assertEquals(wxType, entry.getIntent().getIntExtra("wx_type", 0));
        toast("您还未安装微信客户端");
        assertTrue(entry.isFinishing());
    }

    /** What WXEntryActivity hands back to the launcher after WeChat's authorisation. */
    private void handBack(ActivityController<SignInActivity> launcher, int wxType) {
        launcher.newIntent(new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)
                .putExtra("wxParam", "code=wx" + wxType).putExtra("wx_type", wxType));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private UserAgreementActivity agreement(String type) {
        return open(UserAgreementActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserAgreementActivity.class).putExtra("type", type));
    }

    private void assertAgreement(UserAgreementActivity screen, String title, String content) {
        TextView shown = screen.findViewById(R.id.tv_title);
        waitFor("agreement " + title, () -> shown.getText().toString().equals(title));
        WebView web = screen.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(content));
    }

    private JSONObject member(String tel) {
        return server.find("members", "tel", tel);
    }
}
