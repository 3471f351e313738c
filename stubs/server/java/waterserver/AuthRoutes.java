// Replacement backend used by tests and the README: login, users, groups, roles, picture upload, root.
package waterserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.stream.Collectors;

import static waterserver.WaterServer.*;

final class AuthRoutes {
    private AuthRoutes() {}

    static void register(WaterServer s) {
        s.on("/auth/user/login", r -> {
            String token = s.login(r.s("username"), r.s("password"));
            if (token == null) return fail("用户名或密码错误");
            return ok("登录成功", obj("token", token, "user_id", s.tokens.get(token), "username", r.s("username")));
        });
        s.prefix("/auth/get_user/", r -> {
            JsonObject u = s.find("users", "id", Integer.parseInt(r.tail));
            return u == null ? fail("用户不存在") : ok(user(u));
        });
        s.on("/auth/get_all_users", r -> ok(page(s.rows("users").stream().map(AuthRoutes::user).collect(Collectors.toList()), r)));
        s.on("/auth/delete_user", r -> s.remove("users", u -> gi(u, "id") == r.i("id")) > 0 ? done("删除成功") : fail("用户不存在"));
        s.on("/auth/user/change_password", r -> {
            JsonObject u = s.rows("users", x -> gs(x, "username").equals(r.s("username"))).stream().findFirst().orElse(null);
            if (u == null) return fail("用户不存在");
            if (!gs(u, "password").equals(r.s("old_password"))) return fail("原密码错误");
            if (!r.has("new_password")) return fail("新密码不能为空");
            u.addProperty("password", r.s("new_password"));
            return done("修改成功");
        });
        s.on("/auth/group/showalllist", r -> ok(page(s.rows("groups"), r)));
        s.on("/auth/role/showalllist", r -> ok(page(s.rows("roles"), r)));
        s.on("/tools/upload/pic", r -> {
            String type = r.has("pic_type") ? r.s("pic_type").replaceAll("[^\\w-]", "_") : "pic";
            JsonArray places = new JsonArray();
            for (Part f : r.files) {
                JsonObject row = s.insert("pics", obj("pic_type", type, "size", f.data.length));
                String place = "/pic/" + type + "/" + gi(row, "id") + "_" + f.filename.replaceAll("[^\\w.-]", "_");
                row.addProperty("place", place);
                s.files.put(place, f.data);
                places.add(place);
            }
            return ok("上传成功", obj("places", places));
        });
        s.on("/", r -> {
            JsonObject counts = new JsonObject();
            for (String t : new String[]{"users", "orders", "tasks", "stations", "records"}) counts.addProperty(t, s.table(t).size());
            return ok(obj("name", "waterserver", "tables", counts));
        });
    }

    static JsonObject user(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        return c;
    }
}
