// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.Store.pick;
import static com.dorvero.examassist.server.Store.s;
import static com.dorvero.examassist.server.StubServer.fail;

import com.dorvero.examassist.server.StubServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Universities, specialities, the global search and follows. Follows are rows {phone, type, gbm} of the
 * "attention" table (type 0 = university by yxdm, 1 = speciality by zydm), in the order followed; isAttention in the
 * detail replies is 1 when the token's user follows, else 2. A speciality's similar majors are up to four
 * others of its level, those of its own class first, then of its own category.
 */
final class Catalogue {
    static final String[] COLLEGE = {"yxdm", "yxmc", "logo", "szd", "naturename", "type_name", "f985", "f211", "fdepartment"};
    static final String[] MAJOR = {"zydm", "zymc", "ccmc", "mldm", "mlmc", "zyldm", "zylmc"};

    static void routes(StubServer s) {
        Store st = s.store;
        s.api("app/baseCollegeList", r -> r.page(r.rows("universities")
                .filter(u -> r.any(u, "szd", "naturename", "zhuguanbumen", "yxcc", "cengci")
                        && Req.anyOf(s(u, "type_name"), r.p("typeName"))
                        && s(u, "yxdm").startsWith(r.p("yxdm", "")) && s(u, "yxmc").contains(r.p("yxmc", ""))
                        && (r.i("fzlzs", 2) != 1 || s(u, "fzlzs").equals("1")))
                .map(u -> pick(u, COLLEGE)).collect(Collectors.toList())));
        s.api("web/baseCollegeDetail", r -> {
            JsonObject u = st.find("universities", "yxdm", r.p("yxdm", ""));
            if (u == null) return null;
            JsonObject d = u.deepCopy();
            d.addProperty("contentWEB", "<p>" + s(u, "jj") + "</p>");
            d.addProperty("isAttention", follows(r, "0", s(u, "yxdm")) ? 1 : 2);
            return d;
        });
        s.api("web/zymlOfbxcc", r -> {
            Map<String, JsonObject> types = new LinkedHashMap<>();
            r.rows("specialities").filter(z -> Req.anyOf(s(z, "ccmc"), r.p("bxcc")))
                    .forEach(z -> types.putIfAbsent(s(z, "mldm"), pick(z, "mldm", "mlmc")));
            return new ArrayList<>(types.values());
        });
        s.api("web/zyList", r -> {
            Map<String, JsonObject> tree = new LinkedHashMap<>();
            r.rows("specialities").filter(z -> Req.anyOf(s(z, "ccmc"), r.p("bxcc")) && r.any(z, "mldm")
                    && s(z, "zymc").contains(r.p("name", ""))).forEach(z -> {
                JsonObject ml = tree.computeIfAbsent(s(z, "mldm"), k -> pick(z, "mldm", "mlmc"));
                if (!ml.has("zylList")) ml.add("zylList", new JsonArray());
                JsonObject zyl = null;
                for (JsonElement e : ml.getAsJsonArray("zylList")) if (s(e.getAsJsonObject(), "zyldm").equals(s(z, "zyldm"))) zyl = e.getAsJsonObject();
                if (zyl == null) {
                    zyl = pick(z, "zyldm", "zylmc");
                    zyl.add("zyList", new JsonArray());
                    ml.getAsJsonArray("zylList").add(zyl);
                }
                zyl.getAsJsonArray("zyList").add(pick(z, "zydm", "zymc"));
                ml.addProperty("zylnum", ml.getAsJsonArray("zylList").size());
                ml.addProperty("zynum", ml.has("zynum") ? ml.get("zynum").getAsInt() + 1 : 1);
            });
            return new ArrayList<>(tree.values());
        });
        s.api("web/zyDetail", r -> {
            String zydm = r.p("zydm", "");
            JsonObject z = zydm.isEmpty() ? st.find("specialities", "zymc", r.p("zymc", "")) : st.find("specialities", "zydm", zydm);
            if (z == null) return null;
            JsonObject d = z.deepCopy();
            d.addProperty("girlPercent", String.valueOf(100 - z.get("boyPercent").getAsInt()));
            d.addProperty("simileZyList", r.rows("specialities")
                    .filter(o -> s(o, "ccmc").equals(s(z, "ccmc")) && o != z)
                    .sorted(Comparator.comparingInt(o -> (s(o, "zyldm").equals(s(z, "zyldm")) ? 0 : 2) + (s(o, "mldm").equals(s(z, "mldm")) ? 0 : 1)))
                    .limit(4).map(o -> s(o, "zymc")).collect(Collectors.joining(",")));
            d.addProperty("isAttention", follows(r, "1", s(z, "zydm")) ? 1 : 2);
            return d;
        });
        s.api("app/indexSearch", r -> {
            String key = r.p("key", "");
            Map<String, Object> found = new LinkedHashMap<>();
            found.put("yxlist", r.rows("universities").filter(u -> s(u, "yxmc").contains(key) || s(u, "yxdm").contains(key))
                    .map(u -> pick(u, COLLEGE)).collect(Collectors.toList()));
            found.put("zylist", r.rows("specialities").filter(z -> s(z, "zymc").contains(key) || s(z, "zydm").contains(key))
                    .map(z -> pick(z, MAJOR)).collect(Collectors.toList()));
            return found;
        });
        s.api("web/addAttention", r -> {
            Store.User u = r.user();
            String type = r.p("type", ""), gbm = r.p("gbm", "");
            JsonObject row = target(st, type, gbm);
            if (follows(r, type, gbm)) throw fail("已经关注过了");
            JsonObject a = new JsonObject();
            a.addProperty("phone", u.phone);
            a.addProperty("type", Integer.parseInt(type));
            a.add("gbm", row.get(type.equals("0") ? "yxdm" : "zydm"));
            attentions(st).add(a);
            return "关注成功";
        });
        s.api("web/cancelAttention", r -> {
            Store.User u = r.user();
            String type = r.p("type", ""), gbm = r.p("gbm", "");
            target(st, type, gbm);
            if (!attentions(st).removeIf(a -> mine(u, a, type) && s(a, "gbm").equals(gbm))) throw fail("尚未关注");
            return "已取消关注";
        });
        s.api("web/myAttentionYx", r -> followed(r, "0", "universities", "yxdm", COLLEGE));
        s.api("web/myAttentionZy", r -> followed(r, "1", "specialities", "zydm", MAJOR));
    }

    static List<JsonObject> attentions(Store st) {
        return st.tables.computeIfAbsent("attention", k -> new ArrayList<>());
    }

    static boolean mine(Store.User u, JsonObject a, String type) {
        return s(a, "phone").equals(u.phone) && s(a, "type").equals(type);
    }

    /** Whether the token's user (none: no) follows gbm of this type. */
    static boolean follows(Req r, String type, String gbm) {
        Store.User u = r.userOrNull();
        return u != null && attentions(r.store).stream().anyMatch(a -> mine(u, a, type) && s(a, "gbm").equals(gbm));
    }

    /** The university (type 0) or speciality (type 1) a follow names; an error when there is none. */
    static JsonObject target(Store st, String type, String gbm) {
        JsonObject row = type.equals("0") ? st.find("universities", "yxdm", gbm)
                : type.equals("1") ? st.find("specialities", "zydm", gbm) : null;
        if (row == null) throw fail(type.equals("0") ? "院校不存在" : type.equals("1") ? "专业不存在" : "关注类型错误");
        return row;
    }

    /** The user's follows of a type, in the order followed, as rows of table. */
    static List<JsonObject> followed(Req r, String type, String table, String key, String[] cols) {
        Store.User u = r.user();
        return attentions(r.store).stream().filter(a -> mine(u, a, type))
                .map(a -> r.store.find(table, key, s(a, "gbm"))).filter(Objects::nonNull).map(o -> pick(o, cols)).collect(Collectors.toList());
    }
}
