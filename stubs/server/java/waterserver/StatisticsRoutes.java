// Replacement backend used by tests and the README: device, patrol-task, exam-plan and report-message statistics.
package waterserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static waterserver.WaterServer.*;

final class StatisticsRoutes {
    private StatisticsRoutes() {}

    static void register(WaterServer s) {
        s.on("/patorl/get_device_type_by_area", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : s.rows("device_types")) {
                int n = s.rows("devices", d -> eq(r, d, "area_id") && gi(d, "device_type") == gi(t, "id")).size();
                if (n > 0) l.add(obj("id", gi(t, "id"), "name", gs(t, "name"), "count", n));
            }
            return ok(arr(l));
        });
        s.on("/device/get_device_status", r -> {
            List<JsonObject> l = s.rows("devices", d -> eq(r, d, "area_id"));
            int normal = (int) l.stream().filter(d -> gi(d, "status") == 1).count();
            return ok(obj("total", l.size(), "normal", normal, "abnormal", l.size() - normal));
        });
        s.on("/patorl/get_device_by_area_d_type", r -> ok(arr(s.rows("devices", d -> eq(r, d, "area_id") && eq(r, d, "device_type", "device_type")))));
        s.on("/patorl/patrol_task/count", r -> {
            List<JsonObject> l = tasks(s, r);
            int finished = (int) l.stream().filter(t -> gi(t, "status") == 3).count();
            return ok(obj("total", l.size(), "finished", finished, "unfinished", l.size() - finished));
        });
        s.on("/patorl/patrol_task/list", r -> ok(arr(tasks(s, r))));
        s.on("/exam/plan/count", r -> {
            List<JsonObject> l = s.rows("exam_plans", p -> overlaps(p, r.s("start_time"), r.s("end_time")));
            int finished = (int) l.stream().filter(p -> gi(p, "status") == 1).count();
            return ok(obj("total", l.size(), "finished", finished, "unfinished", l.size() - finished));
        });
        s.on("/exam/userplan/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : sort(s.rows("exam_plans", p -> overlaps(p, r.s("start_date"), r.s("end_date"))), "start_date", true))
                for (JsonElement sc : p.getAsJsonArray("scores"))
                    if (gi(sc.getAsJsonObject(), "user_id") == r.i("login_user_id"))
                        l.add(obj("id", gi(p, "id"), "name", gs(p, "name"), "score", gd(sc.getAsJsonObject(), "score"),
                                "start_date", gs(p, "start_date"), "end_date", gs(p, "end_date"), "status", gi(p, "status")));
            return ok(page(l, r));
        });
        s.prefix("/exam/plan/", r -> {
            JsonObject p = s.find("exam_plans", "id", Integer.parseInt(r.tail));
            if (p == null) return fail("考核计划不存在");
            return ok(obj("examPlanData", obj("id", gi(p, "id"), "name", gs(p, "name"), "start_date", gs(p, "start_date"),
                    "end_date", gs(p, "end_date"), "status", gi(p, "status")), "examIndexData", p.get("indexes")));
        });
        s.on("/cityserver/report_msg/count", r -> {
            List<JsonObject> l = messages(s, r);
            int handled = (int) l.stream().filter(m -> gi(m, "status") == 1).count();
            return ok(obj("total", l.size(), "unhandled", l.size() - handled, "handled", handled));
        });
        s.on("/cityserver/report_msg/list", r -> {
            List<JsonObject> l = sort(messages(s, r), "create_time", true);
            if (r.has("status")) l.removeIf(m -> gi(m, "status") != r.i("status"));
            int max = r.has("page_size") ? r.i("page_size") : l.size();
            return ok(obj("count", l.size(), "messages", arr(l.subList(0, Math.min(max, l.size())))));
        });
    }

    private static List<JsonObject> tasks(WaterServer s, Req r) {
        return sort(s.rows("tasks", t -> eq(r, t, "water_id") && inRange(gs(t, "create_time"), r.s("start_time"), r.s("end_time"))), "create_time", true);
    }

    private static List<JsonObject> messages(WaterServer s, Req r) {
        return s.rows("report_msgs", m -> eq(r, m, "water_id") && inRange(gs(m, "create_time"), r.s("start_time"), r.s("end_time")));
    }

    private static boolean overlaps(JsonObject p, String start, String end) {
        return (end.isEmpty() || gs(p, "start_date").compareTo(end) <= 0) && (start.isEmpty() || gs(p, "end_date").compareTo(start) >= 0);
    }
}
