// Replacement backend used by tests and the README: rivers, river-chief patrols, patrol tasks, points and their reports.
package waterserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static waterserver.WaterServer.*;

final class PatrolRoutes {
    private PatrolRoutes() {}

    static void register(WaterServer s) {
        s.on("/patorl/get_all_watername", r -> ok(page(s.rows("rivers"), r)));
        s.on("/river_sir/get_all_patrol_river", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : sort(s.rows("patrol_rivers", p -> eq(r, p, "user_id") && eq(r, p, "status")), "create_time", true))
                l.add(patrol(s, p));
            return ok(page(l, r));
        });
        s.on("/river_sir/add_patrol_river", r -> {
            if (r.has("id")) {
                JsonObject p = s.find("patrol_rivers", "id", r.i("id"));
                if (p == null) return fail("巡查记录不存在");
                p.addProperty("status", r.i("status"));
                if (r.i("status") == 2) p.addProperty("end_time", now());
                return ok("巡查已结束", patrol(s, p));
            }
            if (s.find("rivers", "id", r.i("water_id")) == null) return fail("河道不存在");
            JsonObject p = s.insert("patrol_rivers", obj("user_id", r.i("user_id"), "water_id", r.i("water_id"),
                    "status", r.has("status") ? r.i("status") : 1, "create_time", now(), "end_time", ""));
            return ok("巡查已开始", patrol(s, p));
        });
        s.on("/river_sir/add_patrol_river_route", r -> {
            s.insert("routes", obj("p_river_id", r.i("p_river_id"), "longitude", r.d("longitude"), "latitude", r.d("latitude"), "create_time", now()));
            return done("上传成功");
        });
        s.on("/river_sir/problem_manage/postsave", r -> {
            s.insert("problems", obj("p_river_id", r.i("p_river_id"), "longitude", r.d("longitude"), "latitude", r.d("latitude"),
                    "title", r.s("title"), "river_sir", r.s("river_sir"), "phone", r.s("phone"), "water_id", r.i("water_id"),
                    "problem_type", r.i("problem_type"), "create_time", r.has("create_time") ? r.s("create_time") : now(),
                    "status", r.i("status"), "remark", r.s("remark"), "pics", pics(r.s("pics"))));
            return done("上报成功");
        });
        s.on("/patorl/get_tasks", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : sort(s.rows("tasks", t -> gi(t, "user_id") == r.i("user_id") && gs(t, "name").contains(r.s("name"))
                    && (r.has("status") ? gi(t, "status") == r.i("status") : gi(t, "status") != 3)), "create_time", true))
                l.add(task(s, t));
            return ok(page(l, r));
        });
        s.on("/patorl/get_tasks_by_num", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject t : sort(s.rows("tasks", t -> gi(t, "user_id") == r.i("user_id")), "create_time", true))
                if (a.size() < r.i("num")) a.add(task(s, t));
            return ok(a);
        });
        s.on("/patorl/confirm_task", r -> {
            JsonObject t = s.find("tasks", "id", r.i("task_id"));
            if (t == null) return fail("任务不存在");
            if (gi(t, "status") != 1) return fail("任务已接单");
            t.addProperty("status", 2);
            t.addProperty("real_start_time", now());
            return done("接单成功");
        });
        s.on("/patorl/get_task_info", r -> {
            JsonObject t = s.find("tasks", "id", r.i("task_id"));
            return t == null ? fail("任务不存在") : ok(task(s, t));
        });
        s.on("/patorl/get_task_points", r -> {
            JsonObject t = s.find("tasks", "id", r.i("task_id"));
            if (t == null) return fail("任务不存在");
            List<JsonObject> l = new ArrayList<>();
            List<JsonObject> ps = points(s, t);
            ps.sort(Comparator.comparingInt(p -> gi(p, "point_id")));
            for (JsonObject p : ps) {
                JsonObject c = p.deepCopy();
                c.addProperty("status", situation(s, gi(t, "id"), gi(p, "point_id")) == null ? 1 : 2);
                l.add(c);
            }
            return ok(page(l, r));
        });
        s.on("/patorl/submit_task", r -> {
            JsonObject t = s.find("tasks", "id", r.i("task_id"));
            if (t == null) return fail("任务不存在");
            if (percent(s, t) < 1f) return fail("任务还未完成");
            t.addProperty("status", 3);
            t.addProperty("end_time", now());
            return done("提交成功");
        });
        s.on("/patorl/get_sur_and_device", r -> {
            JsonObject p = s.find("points", "point_id", r.i("point_id"));
            if (p == null) return fail("巡查点不存在");
            return ok(obj("devices", arr(refs(s, "devices", p)), "surrounding", arr(refs(s, "surroundings", p))));
        });
        s.on("/patorl/add_situation_info", r -> {
            JsonObject t = s.find("tasks", "id", r.i("task_id"));
            if (t == null) return fail("任务不存在");
            if (points(s, t).stream().noneMatch(p -> gi(p, "point_id") == r.i("point_id"))) return fail("巡查点不属于该任务");
            JsonObject sit = r.has("situation_str") ? JsonParser.parseString(r.s("situation_str")).getAsJsonObject() : empty();
            for (String kind : new String[]{"devices", "surroundings"}) if (!sit.has(kind)) sit.add(kind, new JsonObject());
            s.remove("situations", x -> gi(x, "task_id") == r.i("task_id") && gi(x, "point_id") == r.i("point_id"));
            s.insert("situations", obj("task_id", r.i("task_id"), "point_id", r.i("point_id"), "longitude", r.d("longitude"),
                    "latitude", r.d("latitude"), "create_time", now(), "situation", sit));
            return done("提交成功");
        });
        s.on("/patorl/get_sur_and_device_situations", r -> {
            JsonObject x = situation(s, r.i("task_id"), r.i("point_id"));
            return ok(x == null ? empty() : x.getAsJsonObject("situation"));
        });
        s.on("/patorl/get_error_patrol", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : s.rows("situations")) {
                JsonObject t = s.find("tasks", "id", gi(x, "task_id")), p = s.find("points", "point_id", gi(x, "point_id"));
                for (String kind : new String[]{"devices", "surroundings"}) {
                    for (Map.Entry<String, JsonElement> e : x.getAsJsonObject("situation").getAsJsonObject(kind).entrySet()) {
                        JsonObject item = e.getValue().getAsJsonObject(), ref = s.find(kind, "id", Integer.parseInt(e.getKey()));
                        if (gi(item, "status") == 2) l.add(obj("task_id", gi(x, "task_id"), "point_id", gi(x, "point_id"),
                                "name", t == null ? "" : gs(t, "name"), "point_name", p == null ? "" : gs(p, "name"),
                                "item_name", ref == null ? "" : gs(ref, "name"), "situation", gs(item, "situation"),
                                "remark", gs(item, "remark"), "pics", gs(item, "pics"), "create_time", gs(x, "create_time")));
                    }
                }
            }
            return ok(page(sort(l, "create_time", true), r));
        });
    }

    private static JsonObject patrol(WaterServer s, JsonObject p) {
        JsonObject c = p.deepCopy(), river = s.find("rivers", "id", gi(p, "water_id"));
        c.addProperty("watername", river == null ? "" : gs(river, "name"));
        return c;
    }

    private static JsonObject task(WaterServer s, JsonObject t) {
        JsonObject c = t.deepCopy();
        c.addProperty("complete_percent", percent(s, t));
        c.addProperty("progress", reported(s, t) + "/" + points(s, t).size());
        return c;
    }

    /** Reported points / all points; exactly 1 when all are reported. */
    private static float percent(WaterServer s, JsonObject t) {
        int all = points(s, t).size(), done = reported(s, t);
        return done == all ? 1f : (float) done / all;
    }

    private static int reported(WaterServer s, JsonObject t) {
        int done = 0;
        for (JsonObject p : points(s, t)) if (situation(s, gi(t, "id"), gi(p, "point_id")) != null) done++;
        return done;
    }

    private static List<JsonObject> points(WaterServer s, JsonObject t) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : t.getAsJsonArray("points")) {
            JsonObject p = s.find("points", "point_id", id.getAsInt());
            if (p != null) l.add(p);
        }
        return l;
    }

    private static List<JsonObject> refs(WaterServer s, String table, JsonObject point) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement id : point.getAsJsonArray(table)) {
            JsonObject o = s.find(table, "id", id.getAsInt());
            if (o != null) l.add(o);
        }
        return l;
    }

    private static JsonObject situation(WaterServer s, int task, int point) {
        List<JsonObject> l = s.rows("situations", x -> gi(x, "task_id") == task && gi(x, "point_id") == point);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject empty() { return obj("devices", new JsonObject(), "surroundings", new JsonObject()); }
}
