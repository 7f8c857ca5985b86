// Part of the backend stand-in: goods orders of every kind, their states, logistics, after-sale, reviews, uploads and payments.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static server.KeepCoolServer.obj;
import static server.KeepCoolServer.ok;
import static server.ShopApi.money;
import static server.ShopApi.msg;

public final class OrderApi {

    /** Order numbers that the payment provider reports paid; only tests add to it. */
    public static final Set<String> PROVIDER_PAID = ConcurrentHashMap.newKeySet();

    private OrderApi() {
    }

    static void register(KeepCoolServer s) {
        for (String kind : new String[]{"dtGoods", "member", "flShop", "project"}) {
            s.route(kind + "/initOrderAdd", r -> {
                JSONObject g = ShopApi.goods(s, kind, r.p("goodsId"));
                JSONObject st = ShopApi.stock(g, r.p("stockId"));
                int count = Math.max(1, r.i("count", 1));
                BigDecimal price = money(st.get("hyprice"));
                JSONObject vo = obj("goodsId", g.getIntValue("goodsId"), "stockId", st.getIntValue("stockId"),
                        "goodsname", g.getString("name"), "stockname", ShopApi.stockName(g, st), "hyprice", price,
                        "count", count, "goodsimg", g.getString("syimg"), "ctp", g.get("ctp"));
                return ok(obj("goodsVO", vo, "zje", price.multiply(BigDecimal.valueOf(count)), "yfprice", money(0),
                        "sumCtp", g.getIntValue("ctp") * count, "hyAddress", defaultAddress(s, r.me())));
            });
            s.route(kind + "/saveLJGMDtOrder", r -> {
                JSONObject g = ShopApi.goods(s, kind, r.p("goodsId"));
                List<Object[]> lines = new ArrayList<>();
                lines.add(new Object[]{g, ShopApi.stock(g, r.p("stockId")), Math.max(1, r.i("count", 1))});
                Integer projectId = kind.equals("project") ? r.i("projectId", g.getIntValue("projectId")) : null;
                JSONObject o = create(s, r, kind, lines, projectId);
                return ok(obj("orderId", o.getIntValue("orderId"), "payje", o.get("payje")));
            });
        }
        for (String kind : new String[]{"dtOrder", "member", "flShop", "project"}) {
            s.route(kind + "/initPay", r -> {
                order(s, r);
                return ok(obj("price", money(r.me().get("price"))));
            });
        }
        for (String kind : new String[]{"dtOrder", "member", "flShop", "projectOrder"}) {
            s.route(kind + "/getDtOrderList", r -> {
                int me = r.me().getIntValue("muserId");
                String status = r.p("status");
                List<JSONObject> all = new ArrayList<>();
                for (JSONObject o : s.filter("orders", "muserId", me)) {
                    String k = o.getString("kind");
                    boolean mine = kind.equals("dtOrder") ? k.equals("dtGoods") || k.equals("cart")
                            : kind.equals("projectOrder") ? k.equals("project") : k.equals(kind);
                    boolean shown = status.isEmpty() || (status.equals("6") ? "1".equals(o.getString("shstatus"))
                            : status.equals(o.getString("status")));
                    if (mine && shown) {
                        all.add(o);
                    }
                }
                all.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("orderId")).reversed());
                return ok(obj("total", all.size(), "dtOrderList", r.page(all)));
            });
        }
        s.route("dtOrder/getDtOrder", r -> ok(obj("dtOrder", order(s, r))));
        s.route("dtOrder/cancelDtOrder", r -> {
            JSONObject o = order(s, r, "1");
            for (Object it : o.getJSONArray("dtOrderItemList")) {
                JSONObject item = (JSONObject) it;
                JSONObject g = s.find("goods", "goodsId", item.getString("goodsId"));
                if (g != null) {
                    JSONObject st = ShopApi.stock(g, item.getString("stockId"));
                    st.put("stock", st.getIntValue("stock") + item.getIntValue("count"));
                    g.put("salenum", Math.max(0, g.getIntValue("salenum") - item.getIntValue("count")));
                }
            }
            o.put("status", "9");
            return msg("订单已取消");
        });
        s.route("dtOrder/deleteDtOrder", r -> {
            JSONObject o = order(s, r, "4", "5", "9");
            s.list("orders").remove(o);
            s.list("logistics").remove(s.find("logistics", "orderId", o.getIntValue("orderId")));
            return msg("订单已删除");
        });
        s.route("dtOrder/sureDtOrder", r -> {
            JSONObject o = order(s, r, "3");
            o.put("status", "5");
            JSONObject wl = s.find("logistics", "orderId", o.getIntValue("orderId"));
            if (wl != null) {
                wl.put("deliverystatus", "3");
                wl.getJSONArray("list").add(0, obj("time", now(), "status", "已签收，签收人：本人"));
            }
            return msg("已确认收货");
        });
        s.route("dtOrder/applyRefundDtOrder", r -> {
            JSONObject o = order(s, r, "2");
            if ("1".equals(o.getString("shstatus"))) {
                throw new KeepCoolServer.Fail("售后申请正在处理中");
            }
            BigDecimal shje;
            try {
                shje = money(r.p("shje").trim());
            } catch (NumberFormatException e) {
                throw new KeepCoolServer.Fail("请输入正确的退款金额");
            }
            if (shje.signum() <= 0 || shje.compareTo(money(o.get("orderje"))) > 0) {
                throw new KeepCoolServer.Fail("退款金额不能超过订单金额");
            }
            JSONArray imgs;
            try {
                imgs = JSON.parseArray(r.p("shimg"));
            } catch (RuntimeException e) {
                imgs = new JSONArray(Collections.singletonList(r.p("shimg")));
            }
            o.put("shstatus", "1");
            o.put("shje", shje);
            o.put("shcause", r.p("shcause"));
            o.put("shcontent", r.p("shcontent"));
            o.put("shimg", imgs == null ? new JSONArray() : imgs);
            o.put("shtime", now());
            return msg("售后申请已提交");
        });
        s.route("dtOrder/cancelRefundDtOrder", r -> {
            JSONObject o = order(s, r);
            if (!"1".equals(o.getString("shstatus"))) {
                throw new KeepCoolServer.Fail("该订单没有进行中的售后");
            }
            o.put("shstatus", "0");
            return msg("已取消售后");
        });
        s.route("dtOrder/getLogistics", r -> {
            JSONObject wl = s.find("logistics", "orderId", order(s, r).getIntValue("orderId"));
            if (wl == null) {
                throw new KeepCoolServer.Fail("暂无物流信息");
            }
            return ok(obj("wlInfo", obj("result", wl)));
        });
        s.route("dtOrder/saveDtAssess", r -> {
            JSONObject me = r.me();
            JSONObject o = orderById(s, r, r.p("orderIds").split(",")[0], "5");
            String[] ids = r.p("orderItemIds").split(",");
            String[] levels = r.p("levels").split(",");
            String[] contents = r.p("contents").split(",", -1);
            List<String> imgs = new ArrayList<>();
            for (String u : r.p("imageLists").split(",")) {
                if (!u.trim().isEmpty()) {
                    imgs.add(u.trim());
                }
            }
            int saved = 0;
            for (int k = 0; k < ids.length; k++) {
                JSONObject item = null;
                for (Object it : o.getJSONArray("dtOrderItemList")) {
                    if (((JSONObject) it).getString("orderItemId").equals(ids[k].trim())) {
                        item = (JSONObject) it;
                    }
                }
                if (item == null || "1".equals(item.getString("assessed"))) {
                    continue;
                }
                String level = k < levels.length && levels[k].trim().matches("[012]") ? levels[k].trim() : "0";
                String content = contents.length == ids.length ? contents[k] : ids.length == 1 ? r.p("contents") : "";
                item.put("assessed", "1");
                s.list("assessments").add(obj("assessId", s.nextId(), "goodsId", item.getIntValue("goodsId"),
                        "muserId", me.getIntValue("muserId"), "muserimg", me.getString("avatarurl"), "musernick", me.getString("nickname"),
                        "assesstime", now(), "goodscpgg", item.getString("cpgg"), "name", item.getString("goodsname"),
                        "assesscontent", content.trim(), "replycontent", "", "level", level, "imglist", new JSONArray(new ArrayList<>(imgs))));
                saved++;
            }
            if (saved == 0) {
                throw new KeepCoolServer.Fail("该订单已评价");
            }
            return msg("评价成功");
        });
        s.route("file/uploadMulti", r -> {
            JSONArray urls = new JSONArray();
            for (byte[] f : r.files) {
                boolean png = f.length > 3 && f[1] == 'P' && f[2] == 'N' && f[3] == 'G';
                urls.add(s.file("upload" + s.nextId() + (png ? ".png" : ".jpg"), f));
            }
            return ok(obj("urlList", urls));
        });

        s.route("yePay/getAppPayParam", r -> ok(obj("orderno", payNo(s, order(s, r, "1"), "YE"))));
        s.route("yePay/appPaySuccess", r -> {
            JSONObject o = paid(s, r, "YE");
            JSONObject me = r.me();
            boolean paid = "2".equals(o.getString("status")) && r.p("orderno").equals(o.getString("orderno"));
            JSONObject reply = ok(obj("payStatus", paid));
            if ("1".equals(o.getString("status"))) {
                BigDecimal payje = money(o.get("payje"));
                if (money(me.get("price")).compareTo(payje) < 0) {
                    reply.put("msg", "余额不足");
                } else {
                    MyApi.balance(s, me, -payje.doubleValue(), "购买商品");
                    markPaid(o, r.p("orderno"));
                    reply.getJSONObject("data").put("payStatus", true);
                }
            }
            return reply;
        });
        for (String way : new String[]{"aliPay", "wxPay"}) {
            String prefix = way.equals("aliPay") ? "AL" : "WX";
            s.route(way + "/getAppPayParam", r -> {
                JSONObject o = order(s, r, "1");
                String no = payNo(s, o, prefix);
                // The Alipay order string carries no sign field, which Alipay's app payment checks
                // before it opens. The WeChat parameters hold a placeholder appid and an empty
                // sign, which WeChat Pay rejects. So neither value can start a real payment here;
                // the client only gets an orderno to send back to appPaySuccess.
                Object info = way.equals("aliPay")
                        ? "app_id=KEEPCOOL&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + money(o.get("payje")) + "&subject=DT" + o.getString("orderId")
                        : obj("appid", "WECHAT_APP_ID_PLACEHOLDER", "partnerid", "KEEPCOOL", "prepayid", no, "noncestr", Long.toHexString(System.nanoTime()),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "");
                return ok(obj("orderno", no, "orderInfo", info));
            });
            s.route(way + "/appPaySuccess", r -> {
                JSONObject o = paid(s, r, prefix);
                String no = r.p("orderno");
                // Payment counts as made only when the orderno is in PROVIDER_PAID. No query goes
                // to Alipay or WeChat, so a real provider's payment result never reaches this
                // check, and an order stays in status "1" until a test adds its number.
                if (PROVIDER_PAID.contains(no) && "1".equals(o.getString("status"))) {
                    markPaid(o, no);
                }
                return ok(obj("payStatus", PROVIDER_PAID.contains(no) && "2".equals(o.getString("status")) && no.equals(o.getString("orderno"))));
            });
        }
    }

    /** The member's default address (moren "1") as the order screens read it, or null. */
    static JSONObject defaultAddress(KeepCoolServer s, JSONObject me) {
        for (JSONObject a : s.filter("addresses", "muserId", me.getIntValue("muserId"))) {
            if ("1".equals(a.getString("moren"))) {
                return a;
            }
        }
        return null;
    }

    /** A new unpaid order of the signed-in member from lines {goods, stock, count}: stock falls and sales rise. */
    static JSONObject create(KeepCoolServer s, KeepCoolServer.Req r, String kind, List<Object[]> lines, Integer projectId) {
        JSONObject me = r.me();
        JSONObject addr = null;
        for (JSONObject a : s.filter("addresses", "muserId", me.getIntValue("muserId"))) {
            if (a.getString("addressId").equals(r.p("addressId").trim())) {
                addr = a;
            }
        }
        if (addr == null) {
            addr = defaultAddress(s, me);
        }
        if (addr == null) {
            throw new KeepCoolServer.Fail("请选择收货地址");
        }
        for (Object[] l : lines) {
            if ((int) l[2] > ((JSONObject) l[1]).getIntValue("stock")) {
                throw new KeepCoolServer.Fail("库存不足");
            }
        }
        JSONArray items = new JSONArray();
        BigDecimal total = money(0);
        int count = 0;
        int ctp = 0;
        for (Object[] l : lines) {
            JSONObject g = (JSONObject) l[0];
            JSONObject st = (JSONObject) l[1];
            int n = (int) l[2];
            st.put("stock", st.getIntValue("stock") - n);
            g.put("salenum", g.getIntValue("salenum") + n);
            BigDecimal price = money(st.get("hyprice"));
            items.add(obj("orderItemId", s.nextId(), "goodsId", g.getIntValue("goodsId"), "stockId", st.getIntValue("stockId"),
                    "goodsname", g.getString("name"), "goodsimg", g.getString("syimg"), "originalprice", g.get("originalprice"),
                    "saleprice", price, "count", n, "cpgg", ShopApi.stockName(g, st), "ctp", g.getIntValue("ctp"), "assessed", "0"));
            total = total.add(price.multiply(BigDecimal.valueOf(n)));
            count += n;
            ctp += g.getIntValue("ctp") * n;
        }
        JSONObject o = obj("orderId", s.nextId(), "muserId", me.getIntValue("muserId"), "kind", kind, "projectId", projectId,
                "status", "1", "shstatus", "0", "orderje", total, "payje", total, "yfje", money(0), "sjje", money(0),
                "count", count, "ctp", ctp, "shrname", addr.getString("username"), "shrtel", addr.getString("tel"),
                "shraddr", addr.getString("province") + addr.getString("city") + addr.getString("area") + addr.getString("address"),
                "buyremark", r.p("buyremark"), "createTime", now(), "paydate", "", "orderno", "", "dtOrderItemList", items);
        s.list("orders").add(o);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The signed-in member's order named by orderId, in one of the given states (any when none). */
    private static JSONObject order(KeepCoolServer s, KeepCoolServer.Req r, String... states) {
        return orderById(s, r, r.p("orderId"), states);
    }

    private static JSONObject orderById(KeepCoolServer s, KeepCoolServer.Req r, String orderId, String... states) {
        JSONObject o = s.find("orders", "orderId", orderId.trim());
        if (o == null || o.getIntValue("muserId") != r.me().getIntValue("muserId")) {
            throw new KeepCoolServer.Fail("订单不存在");
        }
        if (states.length > 0 && !List.of(states).contains(o.getString("status"))) {
            throw new KeepCoolServer.Fail("订单状态已变更，请刷新");
        }
        return o;
    }

    private static String payNo(KeepCoolServer s, JSONObject o, String prefix) {
        String no = prefix + o.getString("orderId") + "N" + s.nextId();
        s.list("orderPays").add(obj("orderno", no, "orderId", o.getIntValue("orderId")));
        return no;
    }

    /** The signed-in member's order that the payment number (of that way) was made for. */
    private static JSONObject paid(KeepCoolServer s, KeepCoolServer.Req r, String prefix) {
        JSONObject p = s.find("orderPays", "orderno", r.p("orderno"));
        if (p == null || !r.p("orderno").startsWith(prefix)) {
            throw new KeepCoolServer.Fail("支付单不存在");
        }
        return orderById(s, r, p.getString("orderId"));
    }

    private static void markPaid(JSONObject o, String orderno) {
        o.put("status", "2");
        o.put("paydate", now());
        o.put("sjje", o.get("payje"));
        o.put("orderno", orderno);
    }
}
