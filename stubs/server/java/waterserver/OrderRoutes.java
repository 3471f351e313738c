// Replacement backend used by tests and the README: work orders (patrol_cure), their focus, facilities and devices.
package waterserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static waterserver.WaterServer.*;

final class OrderRoutes {
    private OrderRoutes() {}

    static void register(WaterServer s) {
        s.on("/patorl/get_all_patrol_cure", r -> ok(page(sort(s.rows("orders", o -> eq(r, o, "id") && eq(r, o, "handle_user_id")
                && eq(r, o, "progress") && eq(r, o, "situation_type_id") && gs(o, "name").contains(r.s("name"))), "createtime", true), r)));
        s.on("/patorl/get_limit_waiting_cure", r -> {
            List<JsonObject> l = sort(s.rows("orders", o -> gi(o, "handle_user_id") == r.i("user_id")
                    && (gi(o, "progress") == 2 || gi(o, "progress") == 3)), "createtime", true);
            return ok(arr(l.subList(0, Math.min(5, l.size()))));
        });
        s.on("/patorl/add_patrol_cure_batch", r -> {
            int n = 0;
            for (String id : r.s("ids").split(",")) {
                JsonObject o = id.trim().isEmpty() ? null : s.find("orders", "id", Integer.parseInt(id.trim()));
                if (o == null) continue;
                o.addProperty("progress", r.i("progress"));
                if (r.p.containsKey("complete_remark")) o.addProperty("complete_remark", r.s("complete_remark"));
                if (r.p.containsKey("complete_pics")) o.addProperty("complete_pics", pics(r.s("complete_pics")));
                if (r.i("progress") == 4) o.addProperty("complete_time", now());
                n++;
            }
            return n > 0 ? done("操作成功") : fail("工单不存在");
        });
        s.on("/patorl/get_patrol_cure_focus", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : s.rows("focus", f -> gi(f, "user_id") == r.i("user_id"))) {
                JsonObject o = s.find("orders", "id", gi(f, "cure_id"));
                if (o != null) a.add(obj("id", gi(f, "id"), "user_id", gi(f, "user_id"), "cure_id", gi(f, "cure_id"), "patrol_cure_info", o));
            }
            return ok(a);
        });
        s.on("/patorl/add_patrol_cure_focus", r -> {
            int user = r.i("user_id"), cure = r.i("patrol_cure_id");
            if (s.find("orders", "id", cure) == null) return fail("工单不存在");
            if (!s.rows("focus", f -> gi(f, "user_id") == user && gi(f, "cure_id") == cure).isEmpty()) return done("已关注");
            s.insert("focus", obj("user_id", user, "cure_id", cure));
            return done("关注成功");
        });
        s.on("/patorl/del_patrol_cure_focus", r -> s.remove("focus", f -> gi(f, "user_id") == r.i("user_id")
                && gi(f, "cure_id") == r.i("patrol_cure_id")) > 0 ? done("取消关注成功") : fail("未关注该工单"));
        s.on("/patorl/get_all_facility", r -> {
            String q = r.s("facility_name");
            return ok(obj("data_monitor", arr(s.rows("stations", o -> gs(o, "name").contains(q))),
                    "data_outfall", arr(s.rows("outfalls", o -> gs(o, "name").contains(q)))));
        });
        s.on("/device/get_all_devices", r -> ok(page(s.rows("devices", d -> gs(d, "name").contains(r.s("name"))), r)));
        s.on("/patorl/get_device_by_facility", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : s.rows("devices", d -> gi(d, "facility_id") == r.i("facility_id") && eq(r, d, "facility_type_id")))
                a.add(obj("device_info", d));
            return ok(a);
        });
        s.on("/device/add_devices_opration", r -> {
            JsonObject d = s.find("devices", "id", r.i("device_id"));
            if (d == null) return fail("设备不存在");
            int user = r.i("dr_commit_user_id");
            s.insert("device_reports", obj("device_id", gi(d, "id"), "explain", r.s("explain"), "situation_pics", pics(r.s("situation_pics")),
                    "dr_level", r.i("dr_level"), "dr_commit_user_id", user, "create_time", now()));
            d.addProperty("status", 2);
            int id = s.nextId("orders");
            s.insert("orders", obj("id", id, "name", gs(d, "name") + "故障上报", "code", String.format("GD%04d", id), "createtime", now(),
                    "progress", 2, "situation_type_id", 3, "commit_user_id", user, "handle_user_id", user, "complete_remark", "", "complete_pics", ""));
            return done("上报成功");
        });
    }
}
