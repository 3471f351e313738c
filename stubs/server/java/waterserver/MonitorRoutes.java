// Replacement backend used by tests and the README: stations, monitoring records, abnormal data, the Tx last-record call, indicator focus.
package waterserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static waterserver.WaterServer.*;

final class MonitorRoutes {
    private MonitorRoutes() {}

    static void register(WaterServer s) {
        s.on("/monitor/station/list", r -> ok(page(s.rows("stations", o -> eq(r, o, "water_id")), r)));
        s.on("/monitor/data/record", r -> r.has("monitor_id") ? series(s, r) : history(s, r));
        s.on("/accident/abnormal/info/list", r -> {
            String q = r.s("query_str");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject rec : sort(s.rows("records"), "create_time", true)) {
                JsonObject st = s.find("stations", "id", gi(rec, "station_id"));
                for (JsonObject ind : s.rows("indicators")) {
                    double v = gd(rec, gs(ind, "alias"));
                    if (st == null || !rec.has(gs(ind, "alias")) || (v >= gd(ind, "lower_limit") && v <= gd(ind, "upper_limit"))) continue;
                    JsonObject row = obj("id", gi(rec, "id") * 100 + gi(ind, "id"), "monitor_id", gi(st, "id"), "monitor_name", gs(st, "name"),
                            "index_id", gi(ind, "id"), "index_name", gs(ind, "name"), "index_value", v, "create_time", gs(rec, "create_time"),
                            "lower_limit", gd(ind, "lower_limit"), "upper_limit", gd(ind, "upper_limit"));
                    if (gs(row, "monitor_name").contains(q) || gs(row, "index_name").contains(q) || gs(row, "create_time").contains(q)) l.add(row);
                }
            }
            return ok(page(l, r));
        });
        s.on("/request-controller/monitor/queryStationLastRecordByStationCode", r -> {
            String code = r.s("stationCode");
            List<JsonObject> st = s.rows("stations", o -> gs(o, "code").equals(code) || String.valueOf(gi(o, "id")).equals(code));
            if (st.isEmpty()) {
                boolean outfall = !s.rows("outfalls", o -> gs(o, "code").equals(code)).isEmpty();
                return obj("flag", outfall, "msg", outfall ? "没有在线数据" : "监测站不存在", "data", null);
            }
            String now = now();
            List<JsonObject> recs = sort(s.rows("records", x -> gi(x, "station_id") == gi(st.get(0), "id") && gs(x, "create_time").compareTo(now) <= 0), "create_time", true);
            if (recs.isEmpty()) return obj("flag", true, "msg", "没有在线数据", "data", null);
            JsonObject rec = recs.get(0);
            JsonArray inds = new JsonArray();
            for (JsonObject ind : s.rows("indicators"))
                if (rec.has(gs(ind, "alias"))) inds.add(obj("id", gi(ind, "id"), "name", gs(ind, "name"), "unit", gs(ind, "unit"), "value", gd(rec, gs(ind, "alias"))));
            return obj("flag", true, "msg", "成功", "data", obj("id", gi(st.get(0), "id"), "code", gs(st.get(0), "code"),
                    "name", gs(st.get(0), "name"), "time", gs(rec, "create_time"), "indicators", inds));
        });
        s.on("/patorl/get_monitor_index_focus", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : s.rows("monitor_focus", f -> gi(f, "user_id") == r.i("user_id"))) {
                JsonObject c = collect(s, f);
                if (c != null) a.add(c);
            }
            return ok(a);
        });
        s.on("/patorl/add_monitor_index_focus", r -> {
            int user = r.i("user_id"), fid = r.has("monitor_id") ? r.i("monitor_id") : r.i("facility_id");
            int type = r.has("monitor_id") || !r.has("facility_type_id") ? 1 : r.i("facility_type_id");
            if (s.find(type == 2 ? "outfalls" : "stations", "id", fid) == null) return fail("设施不存在");
            int n = 0;
            for (JsonObject ind : s.rows("indicators", i -> inCsv(r.s("index_ids"), gi(i, "id")))) {
                n++;
                if (s.rows("monitor_focus", f -> gi(f, "user_id") == user && gi(f, "facility_id") == fid && gi(f, "facility_type_id") == type
                        && gi(f, "index_id") == gi(ind, "id")).isEmpty())
                    s.insert("monitor_focus", obj("user_id", user, "facility_id", fid, "facility_type_id", type, "index_id", gi(ind, "id")));
            }
            return n > 0 ? done("收藏成功") : fail("指标不存在");
        });
        s.on("/patorl/del_monitor_index_focus", r -> s.remove("monitor_focus", f -> gi(f, "user_id") == r.i("user_id")
                && gi(f, "facility_id") == r.i("facility_id") && eq(r, f, "facility_type_id") && inCsv(r.s("index_ids"), gi(f, "index_id"))) > 0
                ? done("取消收藏成功") : fail("未收藏该指标"));
    }

    /** v1: one row per record and indicator of the station `code`, between starttime and endtime. */
    private static JsonObject history(WaterServer s, WaterServer.Req r) {
        List<JsonObject> st = s.rows("stations", o -> gs(o, "code").equals(r.s("code")));
        if (st.isEmpty()) return fail("监测站不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject rec : records(s, gi(st.get(0), "id"), r.s("starttime"), r.s("endtime")))
            for (JsonObject ind : s.rows("indicators", i -> eq(r, i, "indicator_id", "id") && rec.has(gs(i, "alias"))))
                l.add(obj("id", gi(rec, "id"), "monitor_id", gi(st.get(0), "id"), "index_id", gi(ind, "id"),
                        "index_name", obj("id", gi(ind, "id"), "name", gs(ind, "name")), "index_value", gd(rec, gs(ind, "alias")),
                        "create_time", gs(rec, "create_time")));
        return ok(page(l, r));
    }

    /** v2: the indicators and, per alias, the values aligned with the times of the station `monitor_id`. */
    private static JsonObject series(WaterServer s, WaterServer.Req r) {
        JsonObject st = s.find("stations", "id", r.i("monitor_id"));
        if (st == null) return fail("监测站不存在");
        List<JsonObject> recs = records(s, gi(st, "id"), r.s("start_time"), r.has("end_time") ? r.s("end_time") : now());
        JsonArray times = new JsonArray(), inds = new JsonArray();
        for (JsonObject rec : recs) times.add(gs(rec, "create_time"));
        JsonObject data = obj("time", times, "monitor_id", gi(st, "id"), "monitor_name", gs(st, "name"));
        for (JsonObject ind : s.rows("indicators")) {
            inds.add(ind);
            JsonArray values = new JsonArray();
            for (JsonObject rec : recs) values.add(rec.get(gs(ind, "alias")));
            data.add(gs(ind, "alias"), values);
        }
        return ok(obj("indicators", inds, "data", data));
    }

    private static List<JsonObject> records(WaterServer s, int station, String start, String end) {
        return sort(s.rows("records", x -> gi(x, "station_id") == station && inRange(gs(x, "create_time"), start, end)), "create_time", false);
    }

    /** A followed indicator in the TargetCollectInfo shape. */
    private static JsonObject collect(WaterServer s, JsonObject f) {
        int type = gi(f, "facility_type_id");
        JsonObject fac = s.find(type == 2 ? "outfalls" : "stations", "id", gi(f, "facility_id")), ind = s.find("indicators", "id", gi(f, "index_id"));
        if (fac == null || ind == null) return null;
        JsonObject info = ind.deepCopy(), river = s.find("rivers", "id", gi(fac, "water_id"));
        info.addProperty("unit_of_measurement", gs(ind, "unit"));
        JsonObject o = obj("id", gi(f, "id"), "user_id", gi(f, "user_id"), "facility_id", gi(fac, "id"), "facility_type_id", type,
                "monitor_id", gi(fac, "id"), "monitor_code", gs(fac, "code"), "monitor_name", gs(fac, "name"), "index_id", gi(ind, "id"),
                "monitor_index_name", gs(ind, "name"), "monitor_index_info", info, "water_id", gi(fac, "water_id"),
                "water_name", river == null ? "" : gs(river, "name"));
        if (type == 2) {
            o.addProperty("outfall_code", gs(fac, "code"));
            o.addProperty("outfall_name", gs(fac, "name"));
        }
        return o;
    }
}
