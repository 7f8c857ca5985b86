// Part of the backend stand-in: the Home tab (ads, slides, projects, goods) and the notices.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.KeepCoolServer.obj;
import static server.KeepCoolServer.ok;

final class HomeApi {

    private HomeApi() {
    }

    static void register(KeepCoolServer s) {
        s.route("home/initHome", r -> {
            JSONObject home = s.db.getJSONObject("home");
            JSONObject d = new JSONObject(true);
            for (String k : new String[]{"kpAd", "keepCoolAd", "practiseAd", "teachingAd", "activityAd", "baseSlideList"}) {
                d.put(k, home.get(k));
            }
            JSONArray projects = new JSONArray();
            for (Object o : s.list("projects")) {
                JSONObject p = (JSONObject) o;
                Object time = p.get("createTime") != null ? p.get("createTime") : p.get("startTime");
                projects.add(obj("projectId", p.getIntValue("projectId"), "name", p.get("name"), "syimg", p.get("syimg"),
                        "createTime", time == null ? "" : time, "top", "1".equals(p.getString("top")) ? "1" : "0",
                        "status", p.getString("status")));
            }
            projects.sort(Comparator.comparing(o -> "1".equals(((JSONObject) o).getString("top")) ? 0 : 1));
            JSONArray goods = new JSONArray();
            for (JSONObject g : s.filter("goods", "kind", "dtGoods")) {
                goods.add(obj("goodsId", g.get("goodsId"), "name", g.get("name"), "saleprice", g.get("saleprice"),
                        "originalprice", g.get("originalprice"), "ctp", g.get("ctp"), "syimg", g.get("syimg")));
            }
            d.put("merchantProjectList", projects);
            d.put("goodsList", goods);
            d.put("baseNoiceList", notices(s));
            return ok(d);
        });
        s.route("home/initNotice", r -> ok(obj("baseNoiceList", notices(s))));
        s.route("home/getNoticeDetail", r -> {
            JSONObject n = s.find("notices", "noiceId", r.p("noiceId"));
            if (n == null) throw new KeepCoolServer.Fail("公告不存在");
            return ok(obj("baseNoice", n));
        });
    }

    /** The notices, newest first, without their HTML. */
    private static JSONArray notices(KeepCoolServer s) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : s.list("notices")) {
            JSONObject n = (JSONObject) o;
            all.add(obj("noiceId", n.getIntValue("noiceId"), "title", n.get("title"), "createTime", n.get("createTime")));
        }
        all.sort(Comparator.comparing((JSONObject n) -> n.getString("createTime")).reversed());
        return new JSONArray(new ArrayList<>(all));
    }
}
