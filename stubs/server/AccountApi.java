// Part of the backend stand-in: sign-in, registration, passwords, agreements, update check and single pages.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

import static server.KeepCoolServer.obj;
import static server.KeepCoolServer.ok;

final class AccountApi {

    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(KeepCoolServer s) {
        s.route("login/getCode", r -> {
            String tel = r.p("tel");
            if (!tel.matches("1\\d{10}")) throw new KeepCoolServer.Fail("手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            String fsjlId = String.valueOf(s.nextId());
            s.codes.put(fsjlId, new String[]{tel, code});
            s.lastCodeByTel.put(tel, code);
            // The code is only printed to standard output and never sent to the phone, though the
            // reply says it was sent.
            System.out.println("验证码 " + code + " -> " + tel + " (fsjlId " + fsjlId + ")");
            return ok(obj("fsjlId", fsjlId)).fluentPut("msg", "验证码已发送");
        });
        s.route("login/loginMima", r -> {
            JSONObject m = s.find("members", "tel", r.p("tel"));
            if (m == null) throw new KeepCoolServer.Fail("该手机号未注册");
            if (!m.getString("mima").equals(r.p("mima"))) throw new KeepCoolServer.Fail("密码错误");
            return signIn(s, m);
        });
        s.route("login/loginCode", r -> {
            checkCode(s, r);
            JSONObject m = s.find("members", "tel", r.p("tel"));
            if (m == null) throw new KeepCoolServer.Fail("该手机号未注册");
            return signIn(s, m);
        });
        s.route("login/register", r -> {
            String tel = r.p("tel");
            if (!tel.matches("1\\d{10}")) throw new KeepCoolServer.Fail("手机号格式不正确");
            if (s.find("members", "tel", tel) != null) throw new KeepCoolServer.Fail("该手机号已注册");
            JSONObject tjr = r.p("tjrId").isEmpty() ? null : s.find("members", "muserId", r.p("tjrId"));
            if (tjr == null) throw new KeepCoolServer.Fail("邀请码不存在");
            if (r.p("mima").isEmpty()) throw new KeepCoolServer.Fail("请输入登录密码");
            checkCode(s, r);
            int id = 0;
            for (Object o : s.list("members")) id = Math.max(id, ((JSONObject) o).getIntValue("muserId"));
            String pids = tjr.getString("pids");
            s.list("members").add(obj("muserId", id + 1, "jbId", 1, "tel", tel, "mima", r.p("mima"), "name", "",
                    "nickname", "用户" + tel.substring(7), "avatarurl", "@/files/avatar.png", "sex", "0",
                    "price", 0, "jf", 0, "ctp", 0, "kym", 0, "lockKym", 0, "boundWx", false,
                    "tjrId", tjr.getIntValue("muserId"), "pid", tjr.getIntValue("muserId"),
                    "pids", (pids == null || pids.isEmpty() ? "" : pids + ",") + tjr.get("muserId"),
                    "teacherStatus", "3", "projectStatus", "3", "cardTime", null, "vipStatus", "0",
                    "hyjbname", "普通会员", "guardname", "", "agentname", "", "province", r.p("province"),
                    "city", r.p("city"), "area", r.p("area"), "registerChannel", r.p("registerChannel"),
                    "createTime", MyApi.now()));
            return ok(obj()).fluentPut("msg", "注册成功");
        });
        s.route("login/updatePassword", r -> {
            JSONObject m = s.find("members", "tel", r.p("tel"));
            if (m == null) throw new KeepCoolServer.Fail("该手机号未注册");
            if (r.p("mima").isEmpty()) throw new KeepCoolServer.Fail("请输入登录密码");
            checkCode(s, r);
            m.put("mima", r.p("mima"));
            m.remove("token");
            return ok(obj("hyMuser", MyApi.view(m))).fluentPut("msg", "密码修改成功");
        });
        // WeChat sign-in and binding always fail in this stub, each with a fixed message.
        s.route("login/loginByWX", r -> {
            throw new KeepCoolServer.Fail("暂不支持微信登录，请使用手机号登录");
        });
        s.route("login/bindWX", r -> {
            throw new KeepCoolServer.Fail("暂不支持绑定微信，请使用已绑定的账号登录");
        });
        s.route("login/getXieyi", r -> {
            JSONObject x = s.find("xieyi", "type", r.p("type"));
            if (x == null) throw new KeepCoolServer.Fail("协议不存在");
            return ok(obj("title", x.getString("title"), "content", x.getString("content")));
        });
        s.route("h5/agreement", r -> {
            JSONObject x = s.find("xieyi", "type", r.p("type").isEmpty() ? "2" : r.p("type"));
            if (x == null) x = s.find("xieyi", "type", "2");
            return page(x.getString("title"), x.getString("content"));
        });
        s.route("h5/kefu", r -> {
            String name = s.db.getJSONObject("settings").getJSONObject("kefu").getString(r.p("type"));
            return page(name == null ? "在线客服" : name, "<p>您好，请问有什么可以帮您？</p><p>客服电话：400-000-0000（工作日 9:00-18:00）</p>");
        });
        s.route("login/checkUpdate", r -> {
            JSONObject set = s.db.getJSONObject("settings");
            // The system property keepcool.version, when set, is the version reported in place of seed.json's.
            return ok(obj("version", System.getProperty("keepcool.version", set.getString("version")), "content", set.getString("updateContent"),
                    "downloadURL", set.getString("downloadURL")));
        });
        s.route("login/getBasePage", r -> {
            JSONObject p = r.p("pageId").isEmpty() ? null : s.find("basePages", "pageId", r.p("pageId"));
            if (p == null) throw new KeepCoolServer.Fail("页面不存在");
            return ok(obj("basePage", p));
        });
    }

    private static JSONObject signIn(KeepCoolServer s, JSONObject m) {
        m.put("token", UUID.randomUUID().toString());
        JSONObject d = obj("token", m.getString("token"), "boundWx", m.getBooleanValue("boundWx"));
        for (String k : new String[]{"teacher", "project", "ky", "kp", "fl"}) {
            d.put(k + "Kefu", s.base() + "/xrapi/h5/kefu?type=" + k);
        }
        d.put("hyMuser", MyApi.view(m));
        return ok(d).fluentPut("msg", "登录成功");
    }

    /** The code sent for fsjlId must have gone to this phone and match; it is used once. */
    private static void checkCode(KeepCoolServer s, KeepCoolServer.Req r) {
        String[] sent = s.codes.get(r.p("fsjlId"));
        if (sent == null) throw new KeepCoolServer.Fail("请先获取验证码");
        if (!sent[0].equals(r.p("tel")) || !sent[1].equals(r.p("code"))) throw new KeepCoolServer.Fail("验证码错误");
        s.codes.remove(r.p("fsjlId"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }
}
