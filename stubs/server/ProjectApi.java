// Part of the backend stand-in: project/* (activities, follows, sign-ups, likes, instructors, project-owner applications).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.KeepCoolServer.obj;
import static server.KeepCoolServer.ok;

final class ProjectApi {

    private ProjectApi() {
    }

    static void register(KeepCoolServer s) {
        s.route("project/initActivityHome", r -> {
            String city = r.p("city").trim().replaceAll("市$", "");
            JSONArray out = new JSONArray();
            for (Object o : s.list("projects")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("status").equals(r.p("status")) && (city.isEmpty() || city.equals(p.getString("city")))
                        && p.getString("name").contains(r.p("name").trim())) {
                    out.add(obj("projectId", p.get("projectId"), "name", p.get("name"), "syimg", p.get("syimg"),
                            "startTime", p.get("startTime"), "top", p.get("top"), "status", p.get("status"), "city", p.get("city")));
                }
            }
            out.sort(Comparator.comparing(o -> "1".equals(((JSONObject) o).getString("top")) ? 0 : 1));
            return ok(obj("baseSlideList", s.list("projectSlides"), "merchantProjectList", out));
        });
        s.route("project/getProjectStatus", r -> ok(CourseApi.status(s, r.me(), "project")));
        s.route("project/saveProjectLeader", r -> ok(CourseApi.apply(s, r, "project")));
        s.route("project/getProjectDetail", r -> {
            JSONObject m = r.me();
            JSONObject p = project(s, r.p("projectId"));
            JSONObject mp = (JSONObject) p.clone();
            mp.put("status", status(s, p, m));
            mp.put("isLike", mine(s, "projectLikes", "projectId", p.get("projectId"), m) == null ? "0" : "1");
            JSONArray goods = new JSONArray();
            for (JSONObject g : s.filter("goods", "projectId", p.get("projectId"))) {
                if ("project".equals(g.getString("kind"))) {
                    goods.add(obj("goodsId", g.get("goodsId"), "name", g.get("name"), "saleprice", g.get("saleprice"),
                            "originalprice", g.get("originalprice"), "ctp", g.get("ctp"), "syimg", g.get("syimg")));
                }
            }
            JSONArray members = new JSONArray();
            for (JSONObject g : signups(s, p)) {
                JSONObject who = s.find("members", "muserId", g.get("muserId"));
                members.add(obj("gzId", g.get("gzId"), "nickname", who == null ? g.get("nickname") : who.get("nickname"),
                        "tel", who == null ? g.get("tel") : who.get("tel"), "updateTime", g.get("updateTime"),
                        "sort", members.size() + 1));
            }
            JSONArray lecturers = new JSONArray();
            for (JSONObject gx : s.filter("projectLecturers", "projectId", p.get("projectId"))) {
                JSONObject l = s.find("lecturers", "lecturerId", gx.get("lecturerId"));
                lecturers.add(obj("gxId", gx.get("gxId"), "lecturerId", l.get("lecturerId"), "name", l.get("name"),
                        "avatarurl", l.get("avatarurl"), "rank", l.get("rank"), "sex", l.get("sex"), "like", gx.get("like"),
                        "isLike", mine(s, "lecturerLikes", "gxId", gx.get("gxId"), m) == null ? "0" : "1"));
            }
            return ok(obj("merchantProject", mp, "dtGoodsList", goods, "merchantGzList", members, "merchantJsgxList", lecturers));
        });
        s.route("project/saveAttention", r -> {
            JSONObject m = r.me();
            JSONObject p = project(s, r.p("projectId"));
            if (!"0".equals(p.getString("status"))) {
                throw new KeepCoolServer.Fail("只能关注预告中的活动");
            }
            if (mine(s, "projectFollows", "projectId", p.get("projectId"), m) == null) {
                s.list("projectFollows").add(obj("projectId", p.get("projectId"), "muserId", m.get("muserId"),
                        "createTime", CourseApi.now()));
            }
            return ok();
        });
        s.route("project/saveApply", r -> {
            JSONObject m = r.me();
            JSONObject p = project(s, r.p("projectId"));
            String st = status(s, p, m);
            if (st.equals("5")) {
                throw new KeepCoolServer.Fail("您已报名该活动");
            }
            if (!st.equals("1")) {
                throw new KeepCoolServer.Fail(st.equals("6") ? "报名人数已满" : "该活动不在报名中");
            }
            String now = CourseApi.now();
            s.list("projectSignups").add(obj("gzId", s.nextId(), "projectId", p.get("projectId"), "muserId", m.get("muserId"),
                    "nickname", m.get("nickname"), "tel", m.get("tel"), "createTime", now, "updateTime", now, "sort", null));
            return ok();
        });
        s.route("project/saveLikeProject", r -> {
            JSONObject p = project(s, r.p("projectId"));
            p.put("gzCount", p.getIntValue("gzCount") + toggle(s, "projectLikes", "projectId", p.get("projectId"), r.me()));
            return ok();
        });
        s.route("project/saveLikeLecturer", r -> {
            JSONObject gx = s.find("projectLecturers", "gxId", r.p("gxId"));
            if (gx == null) {
                throw new KeepCoolServer.Fail("讲师不存在");
            }
            gx.put("like", gx.getIntValue("like") + toggle(s, "lecturerLikes", "gxId", gx.get("gxId"), r.me()));
            return ok();
        });
        s.route("project/getLecturerDetail", r -> {
            JSONObject gx = s.find("projectLecturers", "gxId", r.p("gxId"));
            if (gx == null) {
                throw new KeepCoolServer.Fail("讲师不存在");
            }
            return ok(obj("isLike", mine(s, "lecturerLikes", "gxId", gx.get("gxId"), r.me()) == null ? "0" : "1",
                    "likeCount", gx.get("like"), "merchantLecturer", s.find("lecturers", "lecturerId", gx.get("lecturerId"))));
        });
        s.route("project/initProjectList", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject g : s.filter("projectSignups", "muserId", r.me().get("muserId"))) {
                JSONObject p = s.find("projects", "projectId", g.get("projectId"));
                if (p != null && (r.p("status").isEmpty() || r.p("status").equals(p.getString("status")))) {
                    all.add(obj("gzId", g.get("gzId"), "projectId", p.get("projectId"), "projectName", p.get("name"),
                            "projectImg", p.get("syimg"), "createTime", g.get("createTime"), "sort", g.get("sort")));
                }
            }
            all.sort(Comparator.comparing((JSONObject g) -> g.getString("createTime")).reversed());
            return ok(obj("total", all.size(), "merchantGzList", r.page(all)));
        });
    }

    private static JSONObject project(KeepCoolServer s, String projectId) {
        JSONObject p = s.find("projects", "projectId", projectId);
        if (p == null) {
            throw new KeepCoolServer.Fail("活动不存在");
        }
        return p;
    }

    /** The phase as this member sees it: a followed preview "4", signed up "5", sign-up full "6". */
    private static String status(KeepCoolServer s, JSONObject p, JSONObject m) {
        String st = p.getString("status");
        if (st.equals("0") && mine(s, "projectFollows", "projectId", p.get("projectId"), m) != null) {
            return "4";
        }
        if (st.equals("1")) {
            List<JSONObject> all = signups(s, p);
            for (JSONObject g : all) {
                if (m.getString("muserId").equals(g.getString("muserId"))) {
                    return "5";
                }
            }
            if (p.getIntValue("applyLimit") > 0 && all.size() >= p.getIntValue("applyLimit")) {
                return "6";
            }
        }
        return st;
    }

    /** The sign-ups of a project: ranked ones first by rank, then by sign-up time. */
    private static List<JSONObject> signups(KeepCoolServer s, JSONObject p) {
        List<JSONObject> all = s.filter("projectSignups", "projectId", p.get("projectId"));
        all.sort(Comparator.comparing((JSONObject g) -> g.get("sort") == null ? Integer.MAX_VALUE : g.getIntValue("sort"))
                .thenComparing(g -> g.getString("createTime")));
        return all;
    }

    /** The member's record in list key whose field is value, or null. */
    private static JSONObject mine(KeepCoolServer s, String key, String field, Object value, JSONObject m) {
        for (JSONObject o : s.filter(key, field, value)) {
            if (m.getString("muserId").equals(o.getString("muserId"))) {
                return o;
            }
        }
        return null;
    }

    /** Adds or removes the member's like; returns the change of the count. */
    private static int toggle(KeepCoolServer s, String key, String field, Object value, JSONObject m) {
        JSONObject like = mine(s, key, field, value, m);
        if (like != null) {
            s.list(key).remove(like);
            return -1;
        }
        s.list(key).add(obj(field, value, "muserId", m.get("muserId"), "createTime", CourseApi.now()));
        return 1;
    }
}
