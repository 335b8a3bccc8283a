// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.Store.pick;
import static com.dorvero.examassist.server.Store.s;

import com.dorvero.examassist.server.StubServer.Req;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Past admissions (history rows), art admissions (art rows), subject assessment and the major tree of the
 * filter screens. Row filters are "any of" on the column of the same name; zxkm is the student's subjects,
 * which a row fits when its requirement is 不限 or all its subjects are among them. Summaries group rows:
 * rs = sum, zdf = lowest, zdpm = largest rank; score and rank ranges apply to what is shown. Newest year
 * first, then highest score. zylqHaojiNian puts a program's years side by side (newest first, filtered on the
 * newest). The major tree (web/zybtmcParam, also the plan screens') holds the majors that have programs, of
 * the level (bxcc), art (isYs 1) or not (2), whose name contains the search text.
 */
final class History {
    static final String[] ROW = "yxdm yxmc yxbh nf pcmc klmc zxkm zydm zydh zymc dwmc rs zdf zdpm pjf pjpm".split(" ");
    static final Comparator<JsonObject> ORDER = Comparator.comparing((JsonObject h) -> s(h, "nf")).reversed()
            .thenComparing(h -> -h.get("zdf").getAsInt());

    static void routes(StubServer s) {
        Store st = s.store;
        s.api("app/lastYearXk", r -> r.page(filter(r, "history", true).map(h -> pick(h, ROW)).collect(Collectors.toList())));
        s.api("app/lastYearYxlq", r -> r.page(ranged(r, group(filter(r, "history", false), "nf yxdm pcmc klmc dwmc", "yxmc yxbh"))));
        s.api("app/lastYearHz", r -> r.page(ranged(r, r.i("type", 1) == 1
                ? group(filter(r, "history", false), "nf yxdm pcmc klmc", "yxmc yxbh")
                : group(filter(r, "history", false), "nf zydm pcmc klmc dwmc", "zymc"))));
        s.api("app/zylqHaojiNian", r -> {
            Map<String, List<JsonObject>> byProg = filter(r, "history", false)
                    .collect(Collectors.groupingBy(h -> s(h, "prog"), LinkedHashMap::new, Collectors.toList()));
            List<JsonObject> out = new ArrayList<>();
            for (List<JsonObject> years : byProg.values()) {
                JsonObject latest = years.get(0);
                if (!fits(r, latest)) continue;
                JsonObject o = pick(latest, "yxdm yxmc yxbh pcmc klmc zxkm zydm zydh zymc dwmc xf".split(" "));
                JsonObject plan = st.t("plans").stream().filter(p -> s(p, "prog").equals(s(latest, "prog")) && s(p, "nf").equals(s(latest, "nf")))
                        .findFirst().orElse(null);
                o.addProperty("zyjhs", plan == null ? "" : s(plan, "zyjhs"));
                for (int i = 0; i < Math.min(4, years.size()); i++)
                    for (String c : new String[] {"nf", "rs", "zdf", "zdpm", "pjf", "pjpm"}) o.addProperty(c + (i + 1), s(years.get(i), c));
                out.add(o);
            }
            out.sort(Comparator.comparing(o -> -o.get("zdf1").getAsInt()));
            return r.page(out);
        });
        s.api("app/yslqXk", r -> r.page(filter(r, "art", true).map(a -> pick(a, (String.join(" ", ROW) + " zybz tkcjxdm").split(" ")))
                .collect(Collectors.toList())));
        s.api("app/yslqMeishuYx", r -> r.page(ranged(r, group(filter(r, "art", false).filter(a -> s(a, "ysmc").startsWith("美术")),
                "nf yxdm pcmc klmc dwmc", "yxmc yxbh"))));
        s.api("app/xkpbList", r -> r.page(r.rows("assessments")
                .filter(a -> r.any(a, "pbjg", "yxdm") && Req.anyOf(s(a, "yjxkmc"), r.p("xkmc")))
                .map(a -> pick(a, "yxdm", "yxmc", "yjxkmc", "xkdm", "pbjg")).collect(Collectors.toList())));
        s.api("web/zybtmcParam", r -> tree(r.rows("specialities").filter(z -> (r.p("bxcc", "").isEmpty() || s(z, "ccmc").equals(r.p("bxcc")))
                && s(z, "isYs").equals(String.valueOf(r.i("isYs", 2))) && s(z, "zymc").contains(r.p("name", ""))
                && st.find("programs", "zydm", s(z, "zydm")) != null)));
    }

    /** Rows of a table that pass the list filters sent, and the score/rank ranges when rows are shown as they are. */
    static Stream<JsonObject> filter(Req r, String table, boolean ranges) {
        return r.rows(table).filter(h -> r.any(h, "nf", "pcmc", "klmc", "zydm", "dwmc", "yxdm", "shifanbj", "tkcjxdm")
                && fits(s(h, "zxkm"), r.p("zxkm")) && (!ranges || fits(r, h))).sorted(ORDER);
    }

    /** Whether a row's lowest/average score and rank lie in the ranges sent (a range not sent is open). */
    static boolean fits(Req r, JsonObject h) {
        for (String c : new String[] {"zdf", "zdpm", "pjf", "pjpm"}) if (!r.range(h, c, c + "Start", c + "End")) return false;
        return true;
    }

    /** Whether the subjects chosen (comma-joined; none = no filter) meet a requirement ("不限", or subjects all needed). */
    static boolean fits(String requirement, String chosen) {
        if (chosen == null || chosen.isEmpty() || requirement.isEmpty() || requirement.equals("不限")) return true;
        return Arrays.asList(chosen.split(",")).containsAll(Arrays.asList(requirement.split(",")));
    }

    /** One row per distinct value of the key columns, with those and the named columns, rs summed, lowest zdf, largest zdpm. */
    static List<JsonObject> group(Stream<JsonObject> rows, String keys, String cols) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        rows.forEach(h -> {
            String[] k = keys.split(" ");
            JsonObject g = groups.computeIfAbsent(Arrays.stream(k).map(c -> s(h, c)).collect(Collectors.joining("|")), x -> {
                JsonObject o = pick(h, (keys + " " + cols).split(" "));
                o.addProperty("rs", 0);
                o.add("zdf", h.get("zdf"));
                if (h.has("zdpm")) o.addProperty("zdpm", s(h, "zdpm"));
                return o;
            });
            g.addProperty("rs", g.get("rs").getAsInt() + h.get("rs").getAsInt());
            if (h.get("zdf").getAsInt() < g.get("zdf").getAsInt()) g.add("zdf", h.get("zdf"));
            if (h.has("zdpm") && Integer.parseInt(s(h, "zdpm")) > Integer.parseInt(s(g, "zdpm"))) g.addProperty("zdpm", s(h, "zdpm"));
        });
        return new ArrayList<>(groups.values());
    }

    /** The summaries whose lowest score and rank lie in the ranges sent. */
    static List<JsonObject> ranged(Req r, List<JsonObject> rows) {
        return rows.stream().filter(o -> fits(r, o)).collect(Collectors.toList());
    }

    /** The major tree {mlmc, zylList: [{zylmc, zyList: [{zydm, zymc}]}]} of the given specialities. */
    static List<Map<String, Object>> tree(Stream<JsonObject> specialities) {
        Map<String, Map<String, List<JsonObject>>> ml = new LinkedHashMap<>();
        specialities.forEach(z -> ml.computeIfAbsent(s(z, "mldm") + " " + s(z, "mlmc"), k -> new LinkedHashMap<>())
                .computeIfAbsent(s(z, "zyldm") + " " + s(z, "zylmc"), k -> new ArrayList<>()).add(pick(z, "zydm", "zymc")));
        List<Map<String, Object>> out = new ArrayList<>();
        ml.forEach((m, types) -> {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("mldm", m.split(" ")[0]);
            o.put("mlmc", m.split(" ")[1]);
            List<Map<String, Object>> list = new ArrayList<>();
            types.forEach((t, zy) -> {
                Map<String, Object> type = new LinkedHashMap<>();
                type.put("zyldm", t.split(" ")[0]);
                type.put("zylmc", t.split(" ")[1]);
                type.put("zyList", zy);
                list.add(type);
            });
            o.put("zylnum", list.size());
            o.put("zynum", types.values().stream().mapToInt(List::size).sum());
            o.put("zylList", list);
            out.add(o);
        });
        return out;
    }
}
