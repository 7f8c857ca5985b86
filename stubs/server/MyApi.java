// Part of the backend stand-in: the My tab (addresses, accounts, balance and withdrawal, CTP, KYM practice, team).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static server.KeepCoolServer.obj;
import static server.KeepCoolServer.ok;

final class MyApi {

    private MyApi() {
    }

    static void register(KeepCoolServer s) {
        // addresses
        s.route("hyMuser/getHyAddressList", r -> ok(obj("hyAddressList", new JSONArray(new ArrayList<>(s.filter("addresses", "muserId", r.me().get("muserId")))))));
        s.route("hyMuser/getHyAddress", r -> ok(obj("hyAddress", own(s, r, "addresses", "addressId", "地址不存在"))));
        s.route("hyMuser/saveHyAddress", r -> {
            JSONObject me = r.me();
            JSONObject a;
            if (!r.p("addressId").isEmpty()) {
                a = own(s, r, "addresses", "addressId", "地址不存在");
            } else {
                if (r.p("username").isEmpty()) throw new KeepCoolServer.Fail("请填写收件人");
                if (r.p("tel").isEmpty()) throw new KeepCoolServer.Fail("请填写手机号");
                if (r.p("province").isEmpty() && r.p("city").isEmpty()) throw new KeepCoolServer.Fail("请选择所在区域");
                if (r.p("address").isEmpty()) throw new KeepCoolServer.Fail("请填写详细地址");
                a = obj("addressId", s.nextId(), "muserId", me.get("muserId"), "username", "", "tel", "", "province", "",
                        "city", "", "area", "", "address", "", "moren", "0");
                s.list("addresses").add(a);
            }
            for (String k : new String[]{"username", "tel", "province", "city", "area", "address", "moren"}) {
                if (r.params.containsKey(k)) a.put(k, r.p(k));
            }
            if (!"1".equals(a.getString("moren"))) a.put("moren", "0");
            else onlyDefault(s, "addresses", a, "addressId", null);
            return ok().fluentPut("msg", "保存成功");
        });
        s.route("hyMuser/deleteHyAddress", r -> {
            s.list("addresses").remove(own(s, r, "addresses", "addressId", "地址不存在"));
            return ok().fluentPut("msg", "删除成功");
        });
        // withdrawal accounts: type "0" Alipay, "1" bank card
        s.route("hyMuser/getHyCardList", r -> {
            JSONArray bank = new JSONArray(), zfb = new JSONArray();
            for (JSONObject c : s.filter("cards", "muserId", r.me().get("muserId"))) {
                ("1".equals(c.getString("type")) ? bank : zfb).add(c);
            }
            return ok(obj("bankCardList", bank, "zfbCardList", zfb));
        });
        s.route("hyMuser/getHyCard", r -> ok(obj("hyCard", own(s, r, "cards", "cardId", "账户不存在"))));
        s.route("hyMuser/saveHyCard", r -> {
            JSONObject c = r.p("cardId").isEmpty() ? null : own(s, r, "cards", "cardId", "账户不存在");
            boolean isBank = "1".equals(c == null ? r.p("type") : c.getString("type"));
            if (r.p("name").isEmpty()) throw new KeepCoolServer.Fail(isBank ? "请输入持卡人姓名" : "请输入您的姓名");
            if (r.p("zh").isEmpty()) throw new KeepCoolServer.Fail(isBank ? "请输入银行卡号" : "请输入您的支付账号");
            if (c == null) {
                c = obj("cardId", s.nextId(), "muserId", r.me().get("muserId"), "type", isBank ? "1" : "0", "name", "",
                        "zh", "", "bank", "", "khbank", "", "sfz", "", "moren", "0");
                s.list("cards").add(c);
            }
            for (String k : isBank ? new String[]{"name", "zh", "bank", "khbank", "sfz"} : new String[]{"name", "zh"}) {
                if (r.params.containsKey(k)) c.put(k, r.p(k));
            }
            return ok().fluentPut("msg", "保存成功");
        });
        s.route("hyMuser/deleteHyCard", r -> {
            s.list("cards").remove(own(s, r, "cards", "cardId", "账户不存在"));
            return ok().fluentPut("msg", "删除成功");
        });
        s.route("hyMuser/updateMoren", r -> {
            JSONObject c = own(s, r, "cards", "cardId", "账户不存在");
            c.put("moren", "1".equals(r.p("moren")) ? "1" : "0");
            if ("1".equals(c.getString("moren"))) onlyDefault(s, "cards", c, "cardId", "type");
            return ok().fluentPut("msg", "设置成功");
        });

        // balance and withdrawal
        s.route("cwYe/initYe", r -> ok(obj("price", num(r.me().getDoubleValue("price")))));
        s.route("cwYe/initTxmx", r -> {
            JSONObject me = r.me(), set = s.db.getJSONObject("settings"), card = null;
            for (JSONObject c : s.filter("cards", "muserId", me.get("muserId"))) {
                if ("0".equals(c.getString("type")) && "1".equals(c.getString("moren"))) card = c;
            }
            return ok(obj("price", String.valueOf(num(me.getDoubleValue("price"))), "sxfl", set.get("sxfl"),
                    "mintx", set.get("mintx"), "hyCard", card));
        });
        s.route("cwYe/saveCwTxmx", r -> {
            JSONObject me = r.me(), set = s.db.getJSONObject("settings");
            double txje = amount(r.p("txje"), "请输入正确的提现金额");
            if (txje < set.getDoubleValue("mintx")) throw new KeepCoolServer.Fail("最小提现额度：" + set.get("mintx"));
            if (txje > me.getDoubleValue("price")) throw new KeepCoolServer.Fail("余额不足");
            JSONObject card = s.find("cards", "cardId", r.p("cardId"));
            if (card == null || !card.getString("muserId").equals(me.getString("muserId"))) {
                throw new KeepCoolServer.Fail("请选择提现账户");
            }
            double sxf = Math.round(txje * set.getDoubleValue("sxfl")) / 100.0;
            balance(s, me, -txje, "余额提现");
            s.list("cwTxmx").add(obj("txmxId", s.nextId(), "muserId", me.get("muserId"), "txje", num(txje),
                    "sxf", num(sxf), "dzje", num(txje - sxf), "txtype", "2".equals(r.p("txtype")) ? "2" : "0",
                    "cardId", card.get("cardId"), "status", "0", "createTime", now()));
            return ok().fluentPut("msg", "提现申请已提交");
        });
        s.route("cwYe/getCwYemxList", r -> pageOf(r, "cwYemxList", mine(s, r, "cwYemx", r.p("status"))));
        s.route("cwYe/getCwTxmxList", r -> pageOf(r, "cwTxmxList", mine(s, r, "cwTxmx", r.p("status"))));

        // CTP
        s.route("ctp/initCtp", r -> ok(obj("ctp", num(r.me().getDoubleValue("ctp")))));
        s.route("ctp/initTxmx", r -> ok(obj("ctp", num(r.me().getDoubleValue("ctp")))));
        s.route("ctp/saveCwCtpTxmx", r -> {
            JSONObject me = r.me();
            double txje = amount(r.p("txje"), "请输入正确的兑换数量");
            if (txje > me.getDoubleValue("ctp")) throw new KeepCoolServer.Fail("CTP不足");
            me.put("ctp", num(me.getDoubleValue("ctp") - txje));
            s.list("cwCtptxmx").add(obj("ctptxmxId", s.nextId(), "muserId", me.get("muserId"), "txje", num(txje),
                    "status", "0", "createTime", now()));
            s.list("cwCtpmx").add(obj("ctpmxId", s.nextId(), "muserId", me.get("muserId"), "typename", "CTP兑换",
                    "bgctp", num(txje), "dqctp", me.get("ctp"), "status", "2", "remark", "兑换申请", "createTime", now()));
            return ok().fluentPut("msg", "兑换申请已提交");
        });
        s.route("ctp/getCwCtptxmxList", r -> pageOf(r, "cwCtptxmxList", mine(s, r, "cwCtptxmx", r.p("status"))));
        s.route("ctp/getCwCtpmxList", r -> pageOf(r, "cwCtpmxList", mine(s, r, "cwCtpmx", r.p("status"))));

        // KYM practice
        s.route("exercise/initExercise", r -> {
            JSONObject me = r.me();
            double produce = 0, burn = 0;
            for (JSONObject k : mine(s, r, "cwKymmx", "")) {
                if ("0".equals(k.getString("status"))) produce += k.getDoubleValue("bgkym");
                if ("2".equals(k.getString("status"))) burn += k.getDoubleValue("bgkym");
            }
            return ok(obj("kym", num(me.getDoubleValue("kym")), "allProduceKym", num(produce), "allBurningKym", num(burn),
                    "surplusKym", num(produce - burn), "awardKym", s.db.getJSONObject("settings").getString("awardKym"),
                    "forenoon", practised(s, me, "2") ? "1" : "0", "afternoon", practised(s, me, "3") ? "1" : "0",
                    "hyMuser", view(me), "hyExerciseList", s.list("exercises")));
        });
        s.route("exercise/getExerciseUrl", r -> {
            r.me();
            return ok(obj("type", r.p("type"), "title", "1".equals(r.p("type")) ? "下午练功" : "上午练功",
                    "url", s.db.getJSONObject("settings").getString("exerciseVideo")));
        });
        s.route("exercise/saveExerciseKym", r -> {
            JSONObject me = r.me();
            boolean pm = "1".equals(r.p("type"));
            if (practised(s, me, pm ? "3" : "2")) throw new KeepCoolServer.Fail(pm ? "今天下午已练功" : "今天上午已练功");
            double award = s.db.getJSONObject("settings").getDoubleValue("awardKym");
            kym(s, me, award, pm ? "3" : "2", pm ? "下午练功" : "上午练功", "0", "练功奖励");
            return ok(obj("kym", me.get("kym"), "awardKym", num(award))).fluentPut("msg", "练功完成，获得" + num(award) + "KYM");
        });
        s.route("exercise/initKymList", r -> pageOf(r, "cwKymmxList", mine(s, r, "cwKymmx", r.p("status"))));
        s.route("exercise/initSc", r -> ok(obj("kym", num(r.me().getDoubleValue("kym")))));
        s.route("exercise/initZr", r -> ok(obj("kym", num(r.me().getDoubleValue("kym")))));
        s.route("exercise/saveSc", r -> {
            JSONObject me = r.me();
            double n = amount(r.p("num"), "输入格式错误");
            if (n > me.getDoubleValue("kym")) throw new KeepCoolServer.Fail("锁仓数量不能大于当前数量");
            me.put("lockKym", num(me.getDoubleValue("lockKym") + n));
            kym(s, me, -n, "4", "锁仓", "1", "锁仓" + num(n) + "KYM");
            return ok().fluentPut("msg", "锁仓成功");
        });
        s.route("exercise/saveZr", r -> {
            JSONObject me = r.me();
            if (!me.getString("mima").equals(r.p("mima"))) throw new KeepCoolServer.Fail("密码错误");
            double n = amount(r.p("bgkym"), "请输入正确的转赠数量");
            JSONObject to = s.find("members", "tel", r.p("tel"));
            if (to == null) throw new KeepCoolServer.Fail("该手机号未注册");
            if (n > me.getDoubleValue("kym")) throw new KeepCoolServer.Fail("KYM不足");
            kym(s, me, -n, "5", "转赠", "2", "转赠给" + to.getString("tel"));
            kym(s, to, n, "5", "受赠", "0", "来自" + me.getString("tel") + "的转赠");
            s.list("cwZrmx").add(obj("zrmxId", s.nextId(), "muserId", me.get("muserId"), "btel", to.getString("tel"),
                    "bgje", num(n), "zrTime", now()));
            return ok().fluentPut("msg", "转赠成功");
        });
        s.route("exercise/getCwZrmxList", r -> pageOf(r, "cwZrmxList", mine(s, r, "cwZrmx", "")));

        // team
        s.route("team/initTeam", r -> ok(obj("usercount", team(s, r.me()).size(), "hyMuser", view(r.me()))));
        s.route("team/getHyMuserList", r -> {
            JSONObject me = r.me();
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject m : team(s, me)) {
                boolean direct = m.getString("tjrId").equals(me.getString("muserId"));
                if (direct == "0".equals(r.p("type")) && m.getString("tel").contains(r.p("tel"))) {
                    all.add(view(m).fluentPut("teamCount", team(s, m).size()));
                }
            }
            return pageOf(r, "hyMuserList", all);
        });
        s.route("mine/initMine", r -> ok(obj("merchantStatus", r.me().getString("projectStatus"),
                "teacherStatus", r.me().getString("teacherStatus"), "hyMuser", view(r.me()))));
        s.route("mine/initYqm", r -> ok(obj("path", s.base() + "/register?tjrId=" + r.me().get("muserId"), "hyMuser", view(r.me()))));
    }

    /** Adds change (negative = spend) to the member's balance and writes the balance record (status "0" income, "2" expense). */
    static void balance(KeepCoolServer s, JSONObject member, double change, String typename) {
        member.put("price", num(member.getDoubleValue("price") + change));
        s.list("cwYemx").add(obj("yemxId", s.nextId(), "muserId", member.get("muserId"), "typename", typename,
                "bgje", num(Math.abs(change)), "dqye", member.get("price"), "status", change >= 0 ? "0" : "2",
                "remark", typename, "createTime", now()));
    }

    /** The member as the app reads hyMuser: every field but the password and token. */
    static JSONObject view(JSONObject member) {
        JSONObject v = new JSONObject(true);
        v.putAll(member);
        v.remove("mima");
        v.remove("token");
        return v;
    }

    /** An amount as JSON shows it: whole numbers without a fraction, else two decimals. */
    static Number num(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? (Number) (long) r : (Number) r;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void kym(KeepCoolServer s, JSONObject m, double change, String type, String typename, String status, String remark) {
        m.put("kym", num(m.getDoubleValue("kym") + change));
        s.list("cwKymmx").add(obj("kymmxId", s.nextId(), "muserId", m.get("muserId"), "type", type, "typename", typename,
                "bgkym", num(Math.abs(change)), "dqkym", m.get("kym"), "status", status, "remark", remark, "createTime", now()));
    }

    private static boolean practised(KeepCoolServer s, JSONObject m, String type) {
        String today = now().substring(0, 10);
        for (JSONObject k : s.filter("cwKymmx", "muserId", m.get("muserId"))) {
            if (type.equals(k.getString("type")) && k.getString("createTime").startsWith(today)) return true;
        }
        return false;
    }

    /** Everyone below the member in the referral tree. */
    private static List<JSONObject> team(KeepCoolServer s, JSONObject m) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.filter("members", "tjrId", m.get("muserId"))) {
            out.add(c);
            out.addAll(team(s, c));
        }
        return out;
    }

    private static double amount(String text, String msg) {
        try {
            double v = Double.parseDouble(text.trim());
            if (v > 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw new KeepCoolServer.Fail(msg);
    }

    /** The record of list key named by the request's idField, when it is the signed-in member's. */
    private static JSONObject own(KeepCoolServer s, KeepCoolServer.Req r, String key, String idField, String msg) {
        JSONObject o = s.find(key, idField, r.p(idField));
        if (o == null || !o.getString("muserId").equals(r.me().getString("muserId"))) throw new KeepCoolServer.Fail(msg);
        return o;
    }

    /** Clears moren on the member's other records (of the same group field, when given). */
    private static void onlyDefault(KeepCoolServer s, String key, JSONObject keep, String idField, String group) {
        for (JSONObject o : s.filter(key, "muserId", keep.get("muserId"))) {
            if (o != keep && (group == null || o.getString(group).equals(keep.getString(group)))) o.put("moren", "0");
        }
    }

    /** The member's records of list key, newest first, with the given status ("" = all). */
    private static List<JSONObject> mine(KeepCoolServer s, KeepCoolServer.Req r, String key, String status) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.filter(key, "muserId", r.me().get("muserId"))) {
            if (status.isEmpty() || status.equals(o.getString("status"))) out.add(0, o);
        }
        return out;
    }

    private static JSONObject pageOf(KeepCoolServer.Req r, String name, List<JSONObject> all) {
        return ok(obj("total", all.size(), name, r.page(all)));
    }
}
