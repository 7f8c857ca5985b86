// Part of the backend stand-in: teacher/* (courses, lessons, purchases, teacher applications), vipcard/* and their payments.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static server.KeepCoolServer.obj;
import static server.KeepCoolServer.ok;

final class CourseApi {

    private CourseApi() {
    }

    static void register(KeepCoolServer s) {
        s.route("teacher/initTeacherHome", r -> ok(obj("baseSlideList", s.list("teacherSlides"),
                "baseAd", s.db.containsKey("teacherAd") ? s.db.getJSONObject("teacherAd") : obj("img", null),
                "hotCourseList", items(s, ofType(s, "1"), 4), "teacherCoursesList", items(s, ofType(s, "2"), 4),
                "seckillCourseList", items(s, ofType(s, "0"), 4))));
        s.route("teacher/getCourseList", r -> {
            List<JSONObject> all = ofType(s, r.p("type"));
            return ok(obj("total", all.size(), "baseSlideList", s.list("teacherSlides"), "courseList", items(s, r.page(all), 0)));
        });
        s.route("teacher/getTeacherCourse", r -> {
            List<JSONObject> all = s.filter("courses", "teacherId", r.p("teacherId"));
            return ok(obj("total", all.size(), "courseList", items(s, r.page(all), 0)));
        });
        s.route("teacher/getCourseDetail", r -> {
            JSONObject c = find(s, "courses", "courseId", r.p("courseId"), "课程不存在");
            JSONObject t = s.find("teachers", "teacherId", c.get("teacherId"));
            return ok(obj("status", bought(s, r.me(), c) ? "1" : "0",
                    "course", obj("courseId", c.get("courseId"), "name", c.get("name"), "syimg", c.get("syimg"),
                            "imgs", c.get("imgs"), "price", c.get("price"), "ctp", c.get("ctp"), "payNum", c.get("payNum"),
                            "introduce", c.get("introduce"), "datali", c.get("datali")),
                    "teacher", obj("teacherId", t.get("teacherId"), "name", t.get("name"), "rank", t.get("rank"),
                            "sex", t.get("sex"), "introduction", t.get("introduction")),
                    "teacherLinkList", lessons(s, c), "appraiseList", s.filter("appraises", "courseId", c.get("courseId"))));
        });
        s.route("teacher/getLinkDetail", r -> {
            JSONObject l = find(s, "lessons", "linkId", r.p("linkId"), "课程不存在");
            JSONObject c = find(s, "courses", "courseId", l.getString("courseId"), "课程不存在");
            return ok(obj("status", bought(s, r.me(), c) ? "1" : "0", "teacherLink", l, "teacherLinkList", lessons(s, c)));
        });
        s.route("teacher/getMyCourse", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject rec : paid(s, r.me())) {
                JSONObject c = s.find("courses", "courseId", rec.get("courseId"));
                if (c != null && !all.contains(c)) {
                    all.add(c);
                }
            }
            return ok(obj("total", all.size(), "baseSlideList", new JSONArray(), "courseList", items(s, r.page(all), 0)));
        });
        s.route("teacher/getTeacherCourseRecord", r -> {
            List<JSONObject> all = paid(s, r.me());
            JSONArray out = new JSONArray();
            for (Object o : r.page(all)) {
                JSONObject rec = (JSONObject) o;
                out.add(obj("recordId", rec.get("recordId"), "courseName", rec.get("courseName"), "paydate", rec.get("paydate"),
                        "price", rec.get("price")));
            }
            return ok(obj("total", all.size(), "recordList", out));
        });
        s.route("teacher/getTeacherStatus", r -> ok(status(s, r.me(), "teacher")));
        s.route("teacher/saveTeacherApply", r -> ok(apply(s, r, "teacher")));
        s.route("teacher/saveCourseRecord", r -> {
            JSONObject m = r.me();
            JSONObject c = find(s, "courses", "courseId", r.p("courseId"), "课程不存在");
            JSONObject rec = obj("recordId", s.nextId(), "muserId", m.get("muserId"), "courseId", c.get("courseId"),
                    "courseName", c.get("name"), "price", c.get("price"), "status", "0", "orderno", null,
                    "createTime", now(), "paydate", null);
            s.list("courseRecords").add(rec);
            return ok(obj("recordId", rec.get("recordId")));
        });
        s.route("teacher/initPay", r -> ok(obj("price", r.me().get("price"))));

        s.route("yePay/getAppCoursePayParam", r -> {
            JSONObject m = r.me();
            JSONObject rec = unpaid(s, "courseRecords", r.p("recordId"), m);
            if (m.getDoubleValue("price") < rec.getDoubleValue("price")) {
                throw new KeepCoolServer.Fail("余额不足");
            }
            return ok(obj("orderno", orderno(s, rec, "KC")));
        });
        s.route("yePay/appCoursePaySuccess", r -> {
            JSONObject m = r.me();
            JSONObject rec = byOrderno(s, "courseRecords", r.p("orderno"), m);
            if ("0".equals(rec.getString("status"))) {
                if (m.getDoubleValue("price") < rec.getDoubleValue("price")) {
                    throw new KeepCoolServer.Fail("余额不足");
                }
                MyApi.balance(s, m, -rec.getDoubleValue("price"), "购买课程");
                coursePaid(s, rec);
            }
            return ok(obj("payStatus", true));
        });
        s.route("aliPay/getAppCoursePayParam", r -> {
            JSONObject rec = unpaid(s, "courseRecords", r.p("recordId"), r.me());
            String no = orderno(s, rec, "KC");
            return ok(obj("orderno", no, "orderInfo", aliInfo(no, rec.get("price"), rec.getString("courseName"))));
        });
        s.route("wxPay/getAppCoursePayParam", r -> {
            JSONObject rec = unpaid(s, "courseRecords", r.p("recordId"), r.me());
            String no = orderno(s, rec, "KC");
            return ok(obj("orderno", no, "orderInfo", wxInfo(no)));
        });
        s.route("aliPay/appCoursePaySuccess", r -> {
            JSONObject rec = byOrderno(s, "courseRecords", r.p("orderno"), r.me());
            if ("0".equals(rec.getString("status")) && OrderApi.PROVIDER_PAID.contains(rec.getString("orderno"))) {
                coursePaid(s, rec);
            }
            return ok(obj("payStatus", "1".equals(rec.getString("status"))));
        });

        s.route("vipcard/getVipCard", r -> {
            String time = r.me().getString("cardTime");
            return ok(obj("cardList", s.list("vipCards"), "cardState", s.db.getString("vipCardState"),
                    "cardTime", time == null || time.isEmpty() ? null : time));
        });
        s.route("vipcard/saveCardRecord", r -> {
            JSONObject m = r.me();
            JSONObject card = find(s, "vipCards", "cardId", r.p("cardId"), "会员卡不存在");
            JSONObject rec = obj("recordId", s.nextId(), "muserId", m.get("muserId"), "cardId", card.get("cardId"),
                    "name", card.get("name"), "price", card.get("saleprice"), "status", "0", "orderno", null,
                    "createTime", now(), "paydate", null);
            s.list("cardRecords").add(rec);
            return ok(obj("recordId", rec.get("recordId")));
        });
        s.route("aliPay/getAppCardPayParam", r -> {
            JSONObject rec = unpaid(s, "cardRecords", r.p("recordId"), r.me());
            String no = orderno(s, rec, "VIP");
            return ok(obj("orderno", no, "orderInfo", aliInfo(no, rec.get("price"), rec.getString("name"))));
        });
        s.route("wxPay/getAppCardPayParam", r -> {
            JSONObject rec = unpaid(s, "cardRecords", r.p("recordId"), r.me());
            String no = orderno(s, rec, "VIP");
            return ok(obj("orderno", no, "orderInfo", wxInfo(no)));
        });
        s.route("aliPay/appCardPaySuccess", r -> {
            JSONObject m = r.me();
            JSONObject rec = byOrderno(s, "cardRecords", r.p("orderno"), m);
            if ("0".equals(rec.getString("status")) && OrderApi.PROVIDER_PAID.contains(rec.getString("orderno"))) {
                rec.put("status", "1");
                rec.put("paydate", now());
                Calendar cal = Calendar.getInstance();
                String time = m.getString("cardTime");
                if (time != null && !time.isEmpty() && fmt().parse(time).after(cal.getTime())) {
                    cal.setTime(fmt().parse(time));
                }
                cal.add(Calendar.DAY_OF_MONTH, s.find("vipCards", "cardId", rec.get("cardId")).getIntValue("days"));
                m.put("cardTime", fmt().format(cal.getTime()));
            }
            return ok(obj("payStatus", "1".equals(rec.getString("status"))));
        });
    }

    /** The member's application status of a kind ("teacher" / "project"), with the refusal cause of the last application. */
    static JSONObject status(KeepCoolServer s, JSONObject m, String kind) {
        String st = m.getString(kind + "Status");
        String cause = null;
        for (JSONObject a : s.filter("applies", "muserId", m.get("muserId"))) {
            if (kind.equals(a.getString("kind"))) {
                cause = a.getString("refusecase");
            }
        }
        if (cause == null && "2".equals(st)) {
            cause = m.getString("refusecase");
        }
        return obj("status", st == null || st.isEmpty() ? "3" : st, "refusecase", cause == null ? "" : cause);
    }

    /** Keeps an application of a kind after checking the verification code; the member's status becomes 审核中. */
    static JSONObject apply(KeepCoolServer s, KeepCoolServer.Req r, String kind) {
        JSONObject m = r.me();
        String[] code = s.codes.get(r.p("fsjlId"));
        if (code == null || !code[0].equals(r.p("tel")) || !code[1].equals(r.p("code"))) {
            throw new KeepCoolServer.Fail("验证码错误");
        }
        JSONObject a = obj("applyId", s.nextId(), "kind", kind, "muserId", m.get("muserId"), "name", r.p("name"),
                "tel", r.p("tel"), "sex", r.p("sex"), "cause", r.p("cause"), "price", 0, "status", "0",
                "refusecase", null, "createTime", now());
        s.list("applies").add(a);
        m.put(kind + "Status", "0");
        return obj("applyId", a.get("applyId"), "price", a.get("price"));
    }

    private static List<JSONObject> ofType(KeepCoolServer s, String type) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : s.list("courses")) {
            JSONObject c = (JSONObject) o;
            if (c.getJSONArray("types").contains(type)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Course list items as the lists read them (max items, 0 = all). */
    private static JSONArray items(KeepCoolServer s, List<?> courses, int max) {
        JSONArray out = new JSONArray();
        for (Object o : courses) {
            if (max > 0 && out.size() == max) {
                break;
            }
            JSONObject c = (JSONObject) o;
            JSONObject t = s.find("teachers", "teacherId", c.get("teacherId"));
            out.add(obj("courseId", c.get("courseId"), "syimg", c.get("syimg"), "name", c.get("name"),
                    "teacherName", t == null ? "" : t.get("name"), "price", c.get("price"), "ctp", c.get("ctp"),
                    "payNum", c.get("payNum"), "linkNum", s.filter("lessons", "courseId", c.get("courseId")).size()));
        }
        return out;
    }

    private static List<JSONObject> lessons(KeepCoolServer s, JSONObject c) {
        List<JSONObject> out = s.filter("lessons", "courseId", c.get("courseId"));
        out.sort(Comparator.comparingInt(l -> l.getIntValue("sort")));
        return out;
    }

    /** The member's paid course records, newest first. */
    private static List<JSONObject> paid(KeepCoolServer s, JSONObject m) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject rec : s.filter("courseRecords", "muserId", m.get("muserId"))) {
            if ("1".equals(rec.getString("status"))) {
                out.add(rec);
            }
        }
        out.sort(Comparator.comparing((JSONObject rec) -> rec.getString("paydate")).reversed());
        return out;
    }

    private static boolean bought(KeepCoolServer s, JSONObject m, JSONObject c) {
        for (JSONObject rec : paid(s, m)) {
            if (c.getString("courseId").equals(rec.getString("courseId"))) {
                return true;
            }
        }
        return false;
    }

    private static void coursePaid(KeepCoolServer s, JSONObject rec) {
        rec.put("status", "1");
        rec.put("paydate", now());
        JSONObject c = s.find("courses", "courseId", rec.get("courseId"));
        c.put("payNum", c.getIntValue("payNum") + 1);
    }

    private static JSONObject find(KeepCoolServer s, String key, String field, String value, String msg) {
        JSONObject o = s.find(key, field, value);
        if (o == null) {
            throw new KeepCoolServer.Fail(msg);
        }
        return o;
    }

    private static JSONObject unpaid(KeepCoolServer s, String key, String recordId, JSONObject m) {
        JSONObject rec = s.find(key, "recordId", recordId);
        if (rec == null || !m.getString("muserId").equals(rec.getString("muserId"))) {
            throw new KeepCoolServer.Fail("订单不存在");
        }
        if (!"0".equals(rec.getString("status"))) {
            throw new KeepCoolServer.Fail("订单已支付");
        }
        return rec;
    }

    private static JSONObject byOrderno(KeepCoolServer s, String key, String orderno, JSONObject m) {
        JSONObject rec = orderno.isEmpty() ? null : s.find(key, "orderno", orderno);
        if (rec == null || !m.getString("muserId").equals(rec.getString("muserId"))) {
            throw new KeepCoolServer.Fail("订单不存在");
        }
        return rec;
    }

    private static String orderno(KeepCoolServer s, JSONObject rec, String prefix) {
        String no = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.nextId();
        rec.put("orderno", no);
        return no;
    }

    private static String aliInfo(String orderno, Object price, String subject) {
        String biz = obj("out_trade_no", orderno, "total_amount", String.valueOf(price), "subject", subject,
                "product_code", "QUICK_MSECURITY_PAY").toJSONString();
        // The sign field is left empty, while Alipay's app payment needs an RSA2 signature of
        // these parameters there before it will proceed.
        return "app_id=ALIPAY_APP_ID_PLACEHOLDER&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(now(), StandardCharsets.UTF_8) + "&version=1.0&sign=";
    }

    private static JSONObject wxInfo(String orderno) {
        // The sign is empty here, while WeChat Pay checks a sign over these fields before it opens
        // the payment.
        return obj("appid", "WECHAT_APP_ID_PLACEHOLDER", "partnerid", "1900000000", "prepayid", "wx" + orderno,
                "noncestr", UUID.randomUUID().toString().replace("-", ""),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
    }

    private static SimpleDateFormat fmt() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    static String now() {
        return fmt().format(new Date());
    }
}
