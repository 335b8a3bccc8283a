// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.Store.s;
import static com.dorvero.examassist.server.StubServer.fail;

import com.dorvero.examassist.server.StubServer.Raw;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Dictionaries (web/redisList, web/getRedisConfig) and AMap's reverse geocoding. Each redisList key is
 * computed from the rows its options later filter, as the distinct values of that column (comma-joined
 * values split, years newest first), in one of three shapes: A = [{province, cityList:[{city}]}],
 * S = "a,b,c", K = [{key, value}].
 */
final class Dicts {
    static void routes(StubServer s) {
        Store st = s.store;
        Map<String, Supplier<Object>> keys = new HashMap<>();
        Function<String, Stream<JsonObject>> t = name -> st.t(name).stream();
        Supplier<Stream<JsonObject>> artColleges = () -> t.apply("universities")
                .filter(u -> st.t("art").stream().anyMatch(a -> s(a, "yxdm").equals(s(u, "yxdm"))));
        Supplier<Stream<JsonObject>> meishu = () -> t.apply("art").filter(a -> s(a, "ysmc").startsWith("美术"));
        Supplier<Stream<JsonObject>> current = () -> t.apply("plans").filter(p -> s(p, "nf").equals(st.latest("plans")));
        put(keys, "zlk_yxcx_szd", () -> area(t.apply("universities"), u -> s(u, "province"), "szd"));
        put(keys, "wnlq_zytz", () -> area(Stream.concat(t.apply("plans"), t.apply("history")).filter(p -> s(p, "tkcjxdm").isEmpty()), p -> "专业特征", "dwmc"));
        put(keys, "yslq_zytz", () -> area(t.apply("art"), p -> "专业特征", "dwmc"));
        put(keys, "fztb_zytzldm", () -> area(current.get(), p -> "专业特征", "dwmc"));
        put(keys, "zlk_yxcx_bxxz", () -> join(t.apply("universities"), "naturename"));
        put(keys, "yslq_yxcx_bxxz", () -> join(artColleges.get(), "naturename"));
        put(keys, "zlk_yxcx_yxlx", () -> join(t.apply("universities"), "type_name"));
        put(keys, "yslq_yxcx_yxlx", () -> join(artColleges.get(), "type_name"));
        put(keys, "zlk_yxcx_zgbm", () -> join(t.apply("universities"), "zhuguanbumen"));
        put(keys, "yslq_yxcx_zgbm", () -> join(artColleges.get(), "zhuguanbumen"));
        put(keys, "zlk_yxcx_yxcc", () -> join(t.apply("universities"), "yxcc"));
        put(keys, "zlk_yxcx_bxcc", () -> join(t.apply("universities"), "cengci"));
        put(keys, "zlk_zycx_bxcc", () -> join(t.apply("specialities"), "ccmc"));
        for (String c : new String[] {"nf", "sx", "pc"}) {
            String col = c.equals("nf") ? "nf" : c.equals("sx") ? "klmc" : "pcmc";
            put(keys, "cjh_jhcx_" + c + " cjh_axkc_" + c + " cjh_ayxtj_" + c + " cjh_azytj_" + c, () -> join(t.apply("plans"), col));
            put(keys, "cjh_clnsyjh_" + c, () -> join(t.apply("remain"), col));
            put(keys, "wnlq_" + c + " wnlq_yxlq_" + c + (c.equals("nf") ? "" : " wnlq_lndb_" + c), () -> join(t.apply("history"), col));
            put(keys, "yslq_xk_" + c, () -> join(t.apply("art"), col));
            put(keys, "yslq_yx_" + c, () -> join(meishu.get(), col));
        }
        put(keys, "cjh_yfyd_nf", () -> join(t.apply("yfyd"), "nf"));
        put(keys, "zlk_xkpg_xk", () -> join(t.apply("assessments"), "yjxkmc"));
        put(keys, "zlk_xkpg_pgz", () -> join(t.apply("assessments"), "pbjg"));
        put(keys, "jh_zxkm", () -> kv(st, options(t.apply("plans"), "zxkm"), "km", "zxkmdm", "zxkm"));
        put(keys, "wnlq_zxkm", () -> kv(st, options(t.apply("history"), "zxkm").stream()
                .filter(k -> st.find("km", "zxkm", k) != null).collect(Collectors.toList()), "km", "zxkmdm", "zxkm"));
        put(keys, "yslq_yszmh", () -> kv(st, options(Stream.concat(t.apply("art"), t.apply("plans")), "tkcjxdm"), "ys", "tkcjxdm", "ysmc"));
        put(keys, "cjh_yfyd_sx", () -> kv(st, options(t.apply("yfyd"), "kldm"), "kl", "kldm", "klmc"));
        put(keys, "fztb_bkpc", () -> kv(st, options(current.get(), "pcdm"), "pc", "pcdm", "pcmc"));
        s.api("web/redisList", r -> {
            Supplier<Object> k = keys.get(r.p("key", ""));
            if (k == null) throw fail("没有这个字典：" + r.p("key"));
            return k.get();
        });
        s.api("web/getRedisConfig", r -> {
            JsonObject c = st.find("config", "key", r.p("key", ""));
            if (c == null) throw fail("没有这个配置：" + r.p("key"));
            return s(c, "value");
        });
        s.on("/v3/geocode/regeo", r -> {
            JsonObject reply = new JsonObject();
            String[] ll = r.p("location", "").split(",");
            if (!r.p("location", "").matches("-?[\\d.]+,-?[\\d.]+")) {
                reply.addProperty("status", "0");
                reply.addProperty("info", "INVALID_PARAMS");
                return Raw.json(reply);
            }
            double lon = Double.parseDouble(ll[0]), lat = Double.parseDouble(ll[1]);
            // Unlike AMap's reverse geocoding, which resolves the point it is given, this stub
            // answers with whichever row of the places table lies nearest by squared longitude and
            // latitude difference. Any valid coordinate, even one far outside the country,
            // therefore gets that row's province and city. The key parameter that AMap requires is
            // never read here.
            JsonObject place = t.apply("places").min((a, b) -> Double.compare(far(a, lon, lat), far(b, lon, lat))).get();
            // AMap's addressComponent also carries finer fields such as district and township, and
            // its formatted_address reaches street level. This stub fills only province and city
            // and joins the same two for formatted_address.
            JsonObject address = Store.pick(place, "province", "city"), geo = new JsonObject();
            geo.addProperty("formatted_address", s(place, "province") + s(place, "city"));
            geo.add("addressComponent", address);
            reply.addProperty("status", "1");
            reply.addProperty("info", "OK");
            reply.add("regeocode", geo);
            return Raw.json(reply);
        });
    }

    static void put(Map<String, Supplier<Object>> keys, String names, Supplier<Object> f) {
        for (String n : names.split(" ")) keys.put(n, f);
    }

    static double far(JsonObject place, double lon, double lat) {
        return Math.pow(place.get("lon").getAsDouble() - lon, 2) + Math.pow(place.get("lat").getAsDouble() - lat, 2);
    }

    /** Distinct non-empty values of a column, comma-joined values split; years newest first. */
    static List<String> options(Stream<JsonObject> rows, String col) {
        Set<String> o = new LinkedHashSet<>();
        rows.forEach(r -> Collections.addAll(o, s(r, col).split(",")));
        o.remove("");
        List<String> list = new ArrayList<>(o);
        if (col.equals("nf")) list.sort(Collections.reverseOrder());
        return list;
    }

    /** Shape S. */
    static String join(Stream<JsonObject> rows, String col) {
        return String.join(",", options(rows, col));
    }

    /** Shape A: options of col grouped under the group of their first row. */
    static List<Map<String, Object>> area(Stream<JsonObject> rows, Function<JsonObject, String> group, String col) {
        Map<String, Set<String>> groups = new LinkedHashMap<>();
        rows.forEach(r -> groups.computeIfAbsent(group.apply(r), g -> new LinkedHashSet<>()).add(s(r, col)));
        List<Map<String, Object>> list = new ArrayList<>();
        groups.forEach((g, cities) -> {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("province", g);
            a.put("cityList", cities.stream().filter(c -> !c.isEmpty()).map(c -> Collections.singletonMap("city", c)).collect(Collectors.toList()));
            list.add(a);
        });
        return list;
    }

    /** Shape K: each option (a code or a name) paired through a code table: key = the code, value = the name. */
    static List<Map<String, String>> kv(Store st, List<String> options, String table, String code, String name) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String o : options) {
            JsonObject byCode = st.find(table, code, o), byName = st.find(table, name, o);
            Map<String, String> kv = new LinkedHashMap<>();
            kv.put("key", byName != null ? s(byName, code) : o);
            kv.put("value", byCode != null ? s(byCode, name) : o);
            list.add(kv);
        }
        return list;
    }
}
