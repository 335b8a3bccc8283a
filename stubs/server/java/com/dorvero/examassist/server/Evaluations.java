// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.Store.pick;
import static com.dorvero.examassist.server.Store.s;
import static com.dorvero.examassist.server.StubServer.Req.anyOf;
import static com.dorvero.examassist.server.StubServer.fail;

import com.dorvero.examassist.server.Store.User;
import com.dorvero.examassist.server.StubServer.Req;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Evaluations (智愿规划) for the token's user: the current plans the user may apply to (kldm, and zxkm covering
 * the plan's subjects), the latest history year's cut-offs (zdf, and zdpm = its provincial rank) and the newest
 * yfyd table. A school rank times its school's k (a city rank times its city's k) gives a provincial rank; that
 * rank's score gives the batch whose control line is the highest one at or below it. Grade-rank conversions
 * are recorded in the runtime table "trends" for careerTrends. A plan is reached by a rank when its latest
 * zdpm is at or after that rank. Fees above HIGH_FEE are high (yuceOfpm's fjianbao "1" accepts them).
 */
final class Evaluations {
    static final String[] TIERS = {"冲", "稳", "保", "垫"};
    static final int HIGH_FEE = 10000;

    static void routes(StubServer s) {
        Store st = s.store;
        s.api("web/searchYxOfName", r -> current(st, r.user())
                .filter(p -> anyOf(s(p, "pcdm"), r.p("pcdm")) && s(p, "yxmc").contains(r.p("name", "")))
                .map(p -> s(p, "yxmc")).distinct().collect(Collectors.toList()));
        s.api("web/searchYxOfNameYxdm", r -> r.rows("universities").filter(u -> s(u, "yxmc").contains(r.p("name", "")))
                .map(u -> pick(u, "yxmc", "yxdm")).collect(Collectors.toList()));
        s.api("app/zuanyeOfSchool", r -> school(st, r).map(p -> pick(p, "pcmc", "pcdm", "yxmc", "zymc")).distinct()
                .collect(Collectors.toList()));
        s.api("app/singleOfSchool", r -> advice(st, r, school(st, r), r.p("yxmcQuery")));
        s.api("app/singleOfSchoolZy", r -> advice(st, r, school(st, r).filter(p -> s(p, "zymc").equals(r.p("zymc"))),
                r.p("yxmcQuery") + r.p("zymc") + "专业"));
        s.api("app/RankingOfHighSchools", r -> {
            User u = r.user();
            int k = k(st, "schools", "byzxdm", u.byzxdm), all = total(st, st.latest("history"), u.kldm) / k;
            Map<String, List<Integer>> ranks = new LinkedHashMap<>();
            current(st, u).filter(p -> s(p, "yxdm").equals(r.p("yxdm")) && s(p, "pcdm").equals(r.p("pcdm"))).forEach(p -> {
                JsonObject h = cutoff(st, p);
                if (h != null) ranks.computeIfAbsent(s(p, "dwmc"), d -> new ArrayList<>()).add(h.get("zdpm").getAsInt() / k);
            });
            List<Map<String, String>> list = new ArrayList<>();
            ranks.forEach((tz, rs) -> {
                int max = Math.min(Collections.max(rs), all), min = max >= all || max == 0 ? 0 : Math.max(Collections.min(rs), 1);
                Map<String, String> m = new LinkedHashMap<>();
                m.put("zytz", tz);
                m.put("max", String.valueOf(max));
                m.put("min", String.valueOf(min));
                list.add(m);
            });
            return list;
        });
        s.api("app/ofSchoolXk", r -> {
            if (!Arrays.asList("985", "211", "本科").contains(r.p("yxType", ""))) throw fail("请选择意向院校类型");
            return r.rows("xuanke").filter(x -> s(x, "sxkm").equals(r.p("sxkm"))).collect(Collectors.toList());
        });
        for (String path : new String[] {"web/fsOfSchoolPm", "web/ZYWhatCanYuChoose", "web/WhereAreYouGoing"})
            s.api(path, r -> trend(st, r.user(), batch(st, r, true)));
        s.api("web/fsOfDsPm", r -> batch(st, r, false));
        s.api("web/careerTrends", r -> {
            String phone = r.user().phone;
            JsonObject d = new JsonObject();
            d.add("xList", Store.GSON.toJsonTree(st.t("trends").stream().filter(t -> s(t, "phone").equals(phone))
                    .map(t -> pick(t, "qspm")).collect(Collectors.toList())));
            return d;
        });
        s.api("web/hotScreen", r -> {
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("bxxz", Collections.singletonMap("naturenames", Dicts.join(r.rows("universities"), "naturename")));
            h.put("sf", r.rows("sf").map(f -> hot("type", s(f, "shifanbj"), "name", s(f, "sfmc"))).collect(Collectors.toList()));
            h.put("rmdq", Dicts.options(r.rows("universities"), "szd").stream().map(c -> hot("hotId", c, "hot", c)).collect(Collectors.toList()));
            h.put("rmyx", r.rows("universities").filter(u -> u.get("hot").getAsInt() == 1)
                    .map(u -> hot("hotId", s(u, "yxdm"), "hot", s(u, "yxmc"))).collect(Collectors.toList()));
            for (String[] cc : new String[][] {{"bkrmzy", "本科"}, {"zkrmzy", "专科"}})
                h.put(cc[0], r.rows("specialities").filter(z -> z.get("hot").getAsInt() == 1 && s(z, "ccmc").equals(cc[1]))
                        .map(z -> hot("hotId", s(z, "zydm"), "hot", s(z, "zymc"))).collect(Collectors.toList()));
            return h;
        });
        s.api("web/yuceOfpm", r -> {
            User u = r.user();
            int pm = rank(r.p("pm", ""));
            List<String> years = st.t("history").stream().map(h -> s(h, "nf")).distinct().sorted(Comparator.reverseOrder())
                    .limit(3).collect(Collectors.toList());
            List<JsonObject> rows = new ArrayList<>();
            current(st, u).filter(p -> s(p, "pcdm").equals(r.p("pcdm")) && anyOf(s(p, "naturename"), r.p("naturename"))
                    && anyOf(s(p, "shifanbj"), r.p("shifanbjs")) && anyOf(s(p, "szd"), r.p("rmszd"))
                    && anyOf(s(p, "yxdm"), r.p("rmyxdm")) && anyOf(s(p, "zydm"), r.p("rmzydm"))
                    && ("1".equals(r.p("fjianbao")) || p.get("xf").getAsInt() <= HIGH_FEE)).forEach(p -> {
                JsonObject a = pick(p, "yxdm", "yxmc", "yxbh", "zymc", "zydm", "zydh", "zxkm", "zyjhs", "zytzdm");
                int gap = 0, n = 0;
                List<String> rs = new ArrayList<>();
                for (int i = 0; i < years.size(); i++) {
                    JsonObject h = history(st, p, years.get(i));
                    a.addProperty("nf" + (i + 1), years.get(i));
                    a.addProperty("zybz" + (i + 1), h == null ? "无录取数据" : "最低分" + s(h, "zdf") + " 最低位次" + s(h, "zdpm"));
                    if (h == null) continue;
                    rs.add(years.get(i) + "年" + s(h, "rs") + "人");
                    gap += score(st, years.get(i), u.kldm, pm) - h.get("zdf").getAsInt();
                    n++;
                }
                if (n == 0 || gap < -30 * n) return;
                int flag = gap < 0 ? 1 : gap < 20 * n ? 2 : gap < 60 * n ? 3 : 4;
                JsonObject un = st.find("universities", "yxdm", s(p, "yxdm"));
                a.addProperty("zyid", s(p, "id"));
                a.addProperty("yxbz1", s(un, "szd") + " " + s(un, "naturename") + " " + s(un, "type_name"));
                a.addProperty("zyrs", String.join(" ", rs));
                a.addProperty("flag", flag);
                a.addProperty("flagstr", TIERS[flag - 1]);
                a.addProperty("gap", Math.abs(gap) / n);
                rows.add(a);
            });
            rows.sort(Comparator.comparingInt((JsonObject a) -> a.get("flag").getAsInt()).thenComparingInt(a -> a.get("gap").getAsInt()));
            return rows;
        });
        s.api("web/ZYGoToSee", r -> {
            Map<String, List<JsonObject>> byZy = reached(st, r.user(), r.p("pcdm"), rank(r.p("pm", "")))
                    .collect(Collectors.groupingBy(p -> s(p, "zydm"), LinkedHashMap::new, Collectors.toList()));
            return byZy.values().stream().map(ps -> {
                JsonObject z = st.find("specialities", "zydm", s(ps.get(0), "zydm")), d = new JsonObject();
                d.addProperty("code", s(z, "zydm"));
                d.addProperty("zymc", s(z, "zymc"));
                d.addProperty("zylmc", s(z, "zylmc"));
                d.addProperty("zyNmuber", ps.stream().map(p -> s(p, "yxdm")).distinct().count());
                return d;
            }).sorted(Comparator.comparingInt((JsonObject d) -> -d.get("zyNmuber").getAsInt())).collect(Collectors.toList());
        });
        s.api("web/SFGoToSee", r -> {
            Map<String, Long> counts = universities(st, reached(st, r.user(), r.p("pcdm"), rank(r.p("pm", ""))), r.p("rmyxdm"))
                    .collect(Collectors.groupingBy(u -> s(u, "province"), LinkedHashMap::new, Collectors.counting()));
            return counts.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).map(e -> {
                JsonObject place = st.t("places").stream().filter(pl -> s(pl, "province").startsWith(e.getKey())).findFirst().orElse(new JsonObject());
                JsonObject d = pick(place, "lon", "lat");
                d.addProperty("number", e.getValue());
                d.addProperty("province", e.getKey());
                return d;
            }).collect(Collectors.toList());
        });
        s.api("web/SchoolsQueriedByProvince", r -> {
            User u = r.user();
            int pm = rank(r.p("ranking", ""));
            List<JsonObject> list = universities(st, reached(st, u, s(batchAt(st, u, pm), "pcdm"), pm), r.p("rmyxdm"))
                    .filter(un -> s(un, "province").equals(r.p("province"))).collect(Collectors.toList());
            return Collections.singletonList(Collections.singletonMap("yxmcList", list));
        });
    }

    static Map<String, String> hot(String k1, String v1, String k2, String v2) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }

    /** The current plans the user may apply to. */
    static Stream<JsonObject> current(Store st, User u) {
        String year = st.latest("plans");
        List<String> mine = Arrays.asList(u.zxkm == null ? new String[0] : u.zxkm.split(","));
        return st.t("plans").stream().filter(p -> s(p, "nf").equals(year) && s(p, "kldm").equals(u.kldm)
                && (s(p, "zxkm").equals("不限") || mine.containsAll(Arrays.asList(s(p, "zxkm").split(",")))));
    }

    /** The user's current plans of the university named yxmcQuery in batch pcdm. */
    static Stream<JsonObject> school(Store st, Req r) {
        return current(st, r.user()).filter(p -> s(p, "yxmc").equals(r.p("yxmcQuery")) && s(p, "pcdm").equals(r.p("pcdm")));
    }

    static JsonObject history(Store st, JsonObject plan, String nf) {
        return st.t("history").stream().filter(h -> s(h, "prog").equals(s(plan, "prog")) && s(h, "nf").equals(nf)).findFirst().orElse(null);
    }

    /** The plan's history row of the latest history year, or null. */
    static JsonObject cutoff(Store st, JsonObject plan) {
        return history(st, plan, st.latest("history"));
    }

    /** Per-subject targets for the lowest latest cut-off of the plans, from the sent scores (full marks 150/100). */
    static List<JsonObject> advice(Store st, Req r, Stream<JsonObject> plans, String target) {
        User u = r.user();
        String year = st.latest("history");
        int need = plans.map(p -> cutoff(st, p)).filter(h -> h != null).mapToInt(h -> h.get("zdf").getAsInt()).min()
                .orElseThrow(() -> fail("该院校在此批次暂无您可参考的往年录取数据"));
        String[][] subjects = {{"yw", "语文", "150"}, {"sx", "数学", "150"}, {"wy", "外语", "150"}, {"sxkm", u.klmc, "100"},
                {"hx", "化学", "100"}, {"sw", "生物", "100"}, {"zz", "政治", "100"}, {"dl", "地理", "100"}};
        List<JsonObject> rows = new ArrayList<>();
        int total = 0;
        for (String[] sub : subjects) {
            if (r.p(sub[0]) == null) continue;
            if (!r.p(sub[0]).matches("\\d{1,3}")) throw fail("请输入正确的" + sub[1] + "成绩");
            int v = Integer.parseInt(r.p(sub[0])), t = Math.round(Integer.parseInt(sub[2]) * need / 750f);
            total += v;
            rows.add(line(sub[1], sub[1] + "：当前((" + v + "))分，目标((" + t + "))分，" + (v < t ? "需提高((" + (t - v) + "))分" : "已达到目标")));
        }
        rows.add(0, line("总分", "您的总成绩((" + total + "))分，" + target + year + "年最低录取分((" + need + "))分，"
                + (total < need ? "还差((" + (need - total) + "))分" : "已超出((" + (total - need) + "))分")));
        return rows;
    }

    static JsonObject line(String name, String con) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("con", con);
        return o;
    }

    static int rank(String pm) {
        if (!pm.matches("0*[1-9]\\d{0,6}")) throw fail("请输入正确的排名");
        return Integer.parseInt(pm);
    }

    /** The k of the user's school or city (the row of table whose col is the user's code). */
    static int k(Store st, String table, String col, String code) {
        JsonObject row = code == null ? null : st.find(table, col, code);
        if (row == null) throw fail("请先在个人信息中完善所在高中");
        return row.get("k").getAsInt();
    }

    /** The BatchData of the rank sent as pm: a rank in the user's school (else city), times its k. */
    static JsonObject batch(Store st, Req r, boolean school) {
        User u = r.user();
        int pm = rank(r.p("pm", ""));
        return batchAt(st, u, pm * (school ? k(st, "schools", "byzxdm", u.byzxdm) : k(st, "ds", "dsdm", u.dsdm)));
    }

    /** {pm, pcdm, pcmc, fs} of a provincial rank in the newest yfyd table of the user's kldm. */
    static JsonObject batchAt(Store st, User u, int pm) {
        String nf = st.latest("yfyd");
        int fs = score(st, nf, u.kldm, pm);
        JsonObject line = st.t("pcx").stream().filter(p -> s(p, "nf").equals(nf) && s(p, "kldm").equals(u.kldm) && p.get("fs").getAsInt() <= fs)
                .max(Comparator.comparingInt(p -> p.get("fs").getAsInt())).orElseThrow(() -> fail("您的排名未达到批次控制线"));
        JsonObject b = pick(line, "pcdm", "pcmc");
        b.addProperty("pm", String.valueOf(pm));
        b.addProperty("fs", String.valueOf(fs));
        return b;
    }

    static JsonObject trend(Store st, User u, JsonObject batch) {
        JsonObject t = new JsonObject();
        t.addProperty("phone", u.phone);
        t.addProperty("qspm", batch.get("pm").getAsInt());
        st.tables.computeIfAbsent("trends", n -> new ArrayList<>()).add(t);
        return batch;
    }

    /** The score whose segment holds the provincial rank in the (nf, kldm) table; the table's last score past its end. */
    static int score(Store st, String nf, String kldm, int rank) {
        int fs = 0;
        for (JsonObject b : st.t("yfyd")) {
            if (!s(b, "nf").equals(nf) || !s(b, "kldm").equals(kldm)) continue;
            fs = Integer.parseInt(s(b, "fs"));
            if (Integer.parseInt(s(b, "lj")) >= rank) break;
        }
        return fs;
    }

    static int total(Store st, String nf, String kldm) {
        return st.t("yfyd").stream().filter(b -> s(b, "nf").equals(nf) && s(b, "kldm").equals(kldm))
                .mapToInt(b -> Integer.parseInt(s(b, "lj"))).max().orElse(1);
    }

    /** The user's current plans of batch pcdm that the provincial rank reaches. */
    static Stream<JsonObject> reached(Store st, User u, String pcdm, int pm) {
        return current(st, u).filter(p -> s(p, "pcdm").equals(pcdm)).filter(p -> {
            JsonObject h = cutoff(st, p);
            return h != null && h.get("zdpm").getAsInt() >= pm;
        });
    }

    /** The distinct universities of the plans, those among rmyxdm ("" or null = all). */
    static Stream<JsonObject> universities(Store st, Stream<JsonObject> plans, String rmyxdm) {
        return plans.map(p -> s(p, "yxdm")).distinct().filter(y -> anyOf(y, rmyxdm)).map(y -> st.find("universities", "yxdm", y));
    }
}
