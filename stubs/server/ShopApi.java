// Part of the backend stand-in: the shops (酷养商城 dtGoods, 会员商城 member, 福利商城 flShop, activity goods), reviews and the cart.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.KeepCoolServer.obj;
import static server.KeepCoolServer.ok;

/**
 * Registers request handlers on the given server that answer goods-list, goods-detail, review and
 * cart requests from the in-memory tables the server holds. List handlers take the goods of one
 * kind and sort them by the chosen field, read as a two-decimal number through money(), where a
 * missing field counts as 0 and goodsId breaks ties; they then map each entry to a short summary,
 * and detail handlers clone the goods and add the summed stock of all its stocks. Cart lines are
 * keyed to the signed-in member's muserId: adding a stockId already in that member's cart adds to
 * its count, and any add or update that would exceed that stock's level throws. saveCARTOrder
 * resolves every selected line to its goods, stock and count, passes them to OrderApi.create, and
 * removes those cart lines only after that call returns. Lookups that find nothing throw
 * KeepCoolServer.Fail with a message instead of returning null.
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(KeepCoolServer s) {
        s.route("kp/initKpHome", r -> {
            JSONObject home = (JSONObject) s.db.getJSONObject("kpHome").clone();
            home.put("hyGoodsList", items(sorted(s, "member", "sort", false)));
            home.put("flGoodsList", items(sorted(s, "flShop", "sort", false)));
            return ok(home);
        });
        s.route("dtGoods/initKeepCoolHome", r -> ok(s.db.getJSONObject("keepCoolHome")));
        for (String kind : new String[]{"member", "flShop", "dtGoods"}) {
            s.route(kind + "/getDtGoodsList", r -> {
                String col = r.p("orderByColumn");
                List<JSONObject> all = sorted(s, kind, col.equals("goods_id") ? "goodsId"
                        : col.equals("salenum") || col.equals("saleprice") ? col : "sort", "desc".equals(r.p("isAsc")));
                String name = r.p("name").trim();
                String typeId = kind.equals("dtGoods") ? r.p("typeId").trim() : "";
                all.removeIf(g -> !g.getString("name").contains(name) || !typeId.isEmpty() && !typeId.equals(g.getString("typeId")));
                return ok(obj("total", all.size(), "goodsGoodsList", items(r.page(all))));
            });
            s.route(kind + "/getHotGoodsList", r -> {
                List<JSONObject> hot = sorted(s, kind, "sort", false);
                hot.removeIf(g -> !g.getBooleanValue("hot"));
                return ok(obj("hotGoodsList", items(hot)));
            });
            s.route(kind + "/getDtGoods", r -> ok(obj("goodsGoods", detail(goods(s, kind, r.p("goodsId"))))));
        }
        s.route("project/getDtGoods", r -> {
            JSONObject g = goods(s, "project", r.p("goodsId"));
            if (!r.p("projectId").isEmpty() && !r.p("projectId").equals(g.getString("projectId"))) {
                throw new KeepCoolServer.Fail("商品不存在");
            }
            return ok(obj("goodsGoods", detail(g)));
        });
        s.route("dtGoods/getDtTypeList", r -> ok(obj("dtTypeList", s.list("goodsTypes"))));
        s.route("dtGoods/getGoodsListByTypeId", r -> {
            List<JSONObject> all = sorted(s, "dtGoods", "sort", false);
            all.removeIf(g -> !r.p("typeId").equals(g.getString("typeId")));
            return ok(obj("total", all.size(), "goodsGoodsList", items(r.page(all))));
        });
        s.route("dtGoods/getDtAssessList", r -> {
            List<JSONObject> all = s.filter("assessments", "goodsId", r.p("goodsId"));
            all.sort(Comparator.comparing((JSONObject a) -> a.getIntValue("assessId")).reversed());
            int imgCount = (int) all.stream().filter(a -> !a.getJSONArray("imglist").isEmpty()).count();
            all.removeIf(a -> !r.p("level").isEmpty() && !r.p("level").equals(a.getString("level"))
                    || "1".equals(r.p("yt")) && a.getJSONArray("imglist").isEmpty());
            return ok(obj("total", all.size(), "imgCount", imgCount, "dtAssessList", r.page(all)));
        });

        s.route("hyCart/addHyCart", r -> {
            int me = r.me().getIntValue("muserId");
            JSONObject g = goods(s, null, r.p("goodsId"));
            JSONObject st = stock(g, r.p("stockId"));
            int count = Math.max(1, r.i("count", 1));
            JSONObject line = null;
            for (JSONObject c : s.filter("carts", "muserId", me)) {
                if (c.getString("stockId").equals(st.getString("stockId"))) {
                    line = c;
                }
            }
            int total = count + (line == null ? 0 : line.getIntValue("count"));
            if (total > st.getIntValue("stock")) {
                throw new KeepCoolServer.Fail("库存不足");
            }
            if (line == null) {
                s.list("carts").add(obj("cartId", s.nextId(), "muserId", me, "goodsId", g.getIntValue("goodsId"),
                        "stockId", st.getIntValue("stockId"), "count", total));
            } else {
                line.put("count", total);
            }
            return msg("已加入购物车");
        });
        s.route("hyCart/getHyCartList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : s.filter("carts", "muserId", r.me().getIntValue("muserId"))) {
                out.add(cartLine(s, c));
            }
            return ok(obj("hyCartList", out));
        });
        s.route("hyCart/updateHyCartCount", r -> {
            JSONObject c = cart(s, r, r.p("cartId"));
            int count = r.i("count", 0);
            if (count < 1) {
                throw new KeepCoolServer.Fail("数量不能再减少了");
            }
            if (count > stock(goods(s, null, c.getString("goodsId")), c.getString("stockId")).getIntValue("stock")) {
                throw new KeepCoolServer.Fail("库存不足");
            }
            c.put("count", count);
            return msg("修改成功");
        });
        s.route("hyCart/deleteHyCart", r -> {
            s.list("carts").remove(cart(s, r, r.p("cartId")));
            return msg("删除成功");
        });
        s.route("hyCart/initOrderAdd", r -> {
            JSONArray lines = new JSONArray();
            for (JSONObject c : carts(s, r, r.p("cartIds"))) {
                lines.add(cartLine(s, c));
            }
            return ok(obj("hyCartList", lines, "yfprice", money(0), "hyAddress", OrderApi.defaultAddress(s, r.me())));
        });
        s.route("hyCart/saveCARTOrder", r -> {
            List<JSONObject> cs = carts(s, r, r.p("cartIds"));
            List<Object[]> lines = new ArrayList<>();
            for (JSONObject c : cs) {
                JSONObject g = goods(s, null, c.getString("goodsId"));
                lines.add(new Object[]{g, stock(g, c.getString("stockId")), c.getIntValue("count")});
            }
            JSONObject o = OrderApi.create(s, r, "cart", lines, null);
            s.list("carts").removeAll(cs);
            return ok(obj("orderId", o.getIntValue("orderId"), "payje", o.get("payje")));
        });
    }

    static JSONObject msg(String msg) {
        JSONObject o = ok();
        o.put("msg", msg);
        return o;
    }

    static BigDecimal money(Object v) {
        return new BigDecimal(v == null ? "0" : String.valueOf(v)).setScale(2, RoundingMode.HALF_UP);
    }

    /** The goods of that kind (any kind when null) with that id, or 商品不存在. */
    static JSONObject goods(KeepCoolServer s, String kind, String goodsId) {
        JSONObject g = s.find("goods", "goodsId", goodsId.trim());
        if (g == null || kind != null && !kind.equals(g.getString("kind"))) {
            throw new KeepCoolServer.Fail("商品不存在");
        }
        return g;
    }

    static JSONObject stock(JSONObject goods, String stockId) {
        for (Object o : goods.getJSONArray("stocks")) {
            if (((JSONObject) o).getString("stockId").equals(stockId.trim())) {
                return (JSONObject) o;
            }
        }
        throw new KeepCoolServer.Fail("请选择商品规格");
    }

    /** The names of the spec items a stock stands for, e.g. "红色,M". */
    static String stockName(JSONObject goods, JSONObject stock) {
        List<String> names = new ArrayList<>();
        for (String id : stock.getString("specsItemIds").split(",")) {
            for (Object sp : goods.getJSONArray("specss")) {
                for (Object it : ((JSONObject) sp).getJSONArray("specsitems")) {
                    if (((JSONObject) it).getString("specsItemId").equals(id)) {
                        names.add(((JSONObject) it).getString("name"));
                    }
                }
            }
        }
        return String.join(",", names);
    }

    /** The signed-in member's cart lines, by the comma-joined ids ("3,5," as the app sends them). */
    static List<JSONObject> carts(KeepCoolServer s, KeepCoolServer.Req r, String cartIds) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : cartIds.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(cart(s, r, id));
            }
        }
        if (out.isEmpty()) {
            throw new KeepCoolServer.Fail("您还没有选择！");
        }
        return out;
    }

    static JSONObject cartLine(KeepCoolServer s, JSONObject c) {
        JSONObject g = goods(s, null, c.getString("goodsId"));
        JSONObject st = stock(g, c.getString("stockId"));
        return obj("cartId", c.getIntValue("cartId"), "goodsId", g.getIntValue("goodsId"), "stockId", st.getIntValue("stockId"),
                "goodsimg", g.getString("syimg"), "goodsname", g.getString("name"), "stockname", stockName(g, st),
                "saleprice", money(st.get("hyprice")), "hyprice", money(st.get("hyprice")), "count", c.getIntValue("count"));
    }

    private static JSONObject cart(KeepCoolServer s, KeepCoolServer.Req r, String cartId) {
        JSONObject c = s.find("carts", "cartId", cartId.trim());
        if (c == null || c.getIntValue("muserId") != r.me().getIntValue("muserId")) {
            throw new KeepCoolServer.Fail("购物车商品不存在");
        }
        return c;
    }

    private static List<JSONObject> sorted(KeepCoolServer s, String kind, String field, boolean desc) {
        List<JSONObject> all = s.filter("goods", "kind", kind);
        Comparator<JSONObject> c = Comparator.comparing((JSONObject g) -> money(g.get(field)));
        c = c.thenComparing(g -> g.getIntValue("goodsId"));
        all.sort(desc ? c.reversed() : c);
        return all;
    }

    private static JSONArray items(List<?> goods) {
        JSONArray out = new JSONArray();
        for (Object o : goods) {
            JSONObject g = (JSONObject) o;
            out.add(obj("goodsId", g.getIntValue("goodsId"), "name", g.getString("name"), "subtitle", g.getString("subtitle"),
                    "shorttitle", g.getString("shorttitle"), "saleprice", g.get("saleprice"), "originalprice", g.get("originalprice"),
                    "ctp", g.get("ctp"), "syimg", g.getString("syimg")));
        }
        return out;
    }

    private static JSONObject detail(JSONObject g) {
        JSONObject d = (JSONObject) g.clone();
        int stock = 0;
        for (Object o : g.getJSONArray("stocks")) {
            stock += ((JSONObject) o).getIntValue("stock");
        }
        d.put("stock", stock);
        d.put("showsalenum", g.getIntValue("salenum"));
        return d;
    }
}
