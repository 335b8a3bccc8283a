// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.Store.pick;
import static com.dorvero.examassist.server.Store.s;
import static com.dorvero.examassist.server.StubServer.Req.anyOf;
import static com.dorvero.examassist.server.StubServer.fail;

import com.dorvero.examassist.server.StubServer.Req;
import com.dorvero.examassist.server.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Wish tables (志愿表), each owned by the token's user: table "wishes" keeps a table's conditions (codes and
 * names as the app sends them, absent = null = all), its tier counts zysl and its saved wishes zyids (plan ids in
 * order). The candidate fields come from the owner: a copy taken by addKs, else the owner's current profile.
 * A table's plans are the current year's plans (the newest nf) of the owner's first subject whose subject
 * requirement the owner's second subjects meet ("不限" always), narrowed by the conditions: batch pcdm, cities szd,
 * natures, universities yxdm, specialities zydm, teacher training shifanbj, and the features dwmc only when
 * fjianbao is 2 (只考虑; 1 兼顾 keeps every feature). The analysis compares the owner's equivalent score of each of
 * the last three history years (the score of the owner's rank in that year's yfyd table) with the plan's lowest
 * admitted score (zdf): the mean gap (score - zdf) puts it in 冲 [-30, 0), 稳 [0, 20), 保 [20, 60) or 垫 [60, ...);
 * plans below -30 or without history are left out.
 */
final class Wish {
    static final int MIN_SET = 0, MAX_SET = 30;
    static final String ZYSL = "5,1,5,1,5,1,5,1";
    static final String[] TIERS = {"冲", "稳", "保", "垫"};
    static final String[] PROFILE = {"ksh", "xb", "mz", "kldm", "klmc", "zxkm", "zxkmdm", "fs", "ywfs", "sxfs", "yyfs"};
    static final String[] KS = {"beizhu", "pcdm", "pcmc", "regionname", "yxdms", "zydms", "jbzytzlmcs", "naturenames", "shifanbjs"};
    static final String[] PLAN = {"yxbh", "yxdm", "yxmc", "zymc", "zydh", "dwmc", "zybz", "xz", "xf", "zyjhs", "klmc", "zxkm"};

    static void routes(StubServer s) {
        Store st = s.store;
        s.api("web/searchKsList", r -> {
            User u = r.user();
            return st.t("wishes").stream().filter(w -> s(w, "phone").equals(u.phone))
                    .sorted(Comparator.comparing((JsonObject w) -> s(w, "updatetime")).reversed())
                    .map(w -> view(st, w, u)).collect(Collectors.toList());
        });
        s.api("web/searchKsById", r -> {
            User u = r.user();
            JsonObject w = own(st, u, r.p("KSID")), info = new JsonObject();
            info.add("dtKs", view(st, w, u));
            info.addProperty("jihuaYear", st.latest("plans"));
            List<String> years = years(st);
            int[] fs = equivalents(st, u, years);
            for (int i = 0; i < 3; i++) {
                info.addProperty("nf" + (i + 1), years.get(i));
                info.addProperty("fs" + (i + 1), String.valueOf(fs[i]));
            }
            info.addProperty("lj", String.valueOf(rank(st, u)));
            info.addProperty("minSet", MIN_SET);
            info.addProperty("maxSet", MAX_SET);
            info.addProperty("NSTimeSpan", s(st.find("config", "key", "NSTimeSpan"), "value"));
            return info;
        });
        s.api("app/addKs", r -> {
            User u = r.user();
            JsonObject w = new JsonObject();
            w.addProperty("ksid", String.valueOf(st.t("wishes").stream().mapToInt(o -> Integer.parseInt(s(o, "ksid"))).max().orElse(0) + 1));
            w.addProperty("phone", u.phone);
            JsonObject p = st.view(u);
            for (String f : PROFILE) w.add(f, p.get(f));
            w.add("xm", p.get("realname"));
            w.addProperty("semang", u.semang);
            w.addProperty("seruo", u.seruo);
            w.addProperty("zysl", ZYSL);
            save(r, w);
            st.t("wishes").add(w);
            return w.get("ksid").getAsString();
        });
        s.api("app/updateKs", r -> {
            save(r, own(st, r.user(), r.p("ksid")));
            return "修改成功";
        });
        s.api("app/contentPlans", r -> {
            User u = r.user();
            Map<String, String> c = new LinkedHashMap<>();
            for (String f : new String[] {"pcdm", "shifanbjs", "fjianbao", "szd", "naturename", "yxdm", "zydm", "dwmc"}) c.put(f, r.p(f));
            List<JsonObject> plans = plans(st, u, c);
            String jhzs = String.valueOf(plans.stream().mapToInt(p -> p.get("zyjhs").getAsInt()).sum());
            return r.page(plans.stream().map(p -> {
                JsonObject o = pick(p, PLAN);
                o.addProperty("jhzs", jhzs);
                return o;
            }).collect(Collectors.toList()));
        });
        s.api("app/zybtmcParamFz", r -> {
            // The picker sends its own current choice as zydm; narrowing by it would offer only what is picked.
            Map<String, String> c = new LinkedHashMap<>();
            for (String f : new String[] {"pcdm", "shifanbjs", "fjianbao", "szd", "naturename", "yxdm", "dwmc"}) c.put(f, r.p(f));
            String name = r.p("name", "");
            List<JsonObject> zy = plans(st, r.user(), c).stream().map(p -> st.find("specialities", "zydm", s(p, "zydm")))
                    .filter(z -> z != null && anyOf(s(z, "ccmc"), r.p("bxcc")) && s(z, "isYs").equals(r.p("isYs", "2"))
                            && s(z, "zymc").contains(name))
                    .distinct().sorted(Comparator.comparing(z -> s(z, "zydm"))).collect(Collectors.toList());
            return tree(zy);
        });
        s.api("web/autoFenxi", r -> {
            User u = r.user();
            JsonObject w = own(st, u, r.p("ksId"));
            List<String> years = years(st);
            int[] fs = equivalents(st, u, years);
            for (int i = 0; i < 3; i++) fs[i] = r.i("fs" + (i + 1), fs[i]);
            List<JsonObject> rows = new ArrayList<>();
            for (int t = 0; t < 4; t++) {
                String tier = new String[] {"chong", "wen", "bao", "di"}[t];
                String lo = r.p(tier + "Min", ""), hi = r.p(tier + "Max", "");
                if (!lo.matches("\\d+") || !hi.matches("\\d+")) throw fail("请填写" + TIERS[t] + "的志愿条数");
                if (Integer.parseInt(lo) > Integer.parseInt(hi)) throw fail(TIERS[t] + "的最少条数不能大于最多条数");
                if (Integer.parseInt(hi) > MAX_SET) throw fail("每档最多" + MAX_SET + "条");
                int tierNo = t + 1;
                rows.addAll(analysed(st, u, w, years, fs).stream().filter(a -> a.get("flag").getAsInt() == tierNo)
                        .limit(Integer.parseInt(hi)).collect(Collectors.toList()));
            }
            return rows;
        });
        s.api("web/addZhiyuan", r -> {
            User u = r.user();
            JsonObject w = own(st, u, r.p("ksId"));
            List<String> ids = Arrays.asList(r.p("ZYID", "").split(","));
            List<String> allowed = analysed(st, u, w, years(st), equivalents(st, u, years(st))).stream()
                    .map(a -> s(a, "zyid")).collect(Collectors.toList());
            if (ids.get(0).isEmpty()) throw fail("请选择志愿院校");
            if (!allowed.containsAll(ids)) throw fail("所选志愿不在本志愿表的分析结果中");
            w.addProperty("zyids", String.join(",", ids));
            w.addProperty("updatetime", Accounts.now());
            return "志愿保存成功";
        });
        s.api("web/searchZhiyuan", r -> {
            User u = r.user();
            JsonObject w = own(st, u, r.p("ksId"));
            List<JsonObject> all = analysed(st, u, w, years(st), equivalents(st, u, years(st))), saved = new ArrayList<>();
            for (String id : s(w, "zyids").split(",")) all.stream().filter(a -> s(a, "zyid").equals(id)).findFirst().ifPresent(a -> {
                a.addProperty("sxh", String.valueOf(saved.size() + 1));
                saved.add(a);
            });
            return saved;
        });
    }

    /** The user's table ksid; others' and unknown ones are refused. */
    static JsonObject own(Store st, User u, String ksid) {
        JsonObject w = st.find("wishes", "ksid", ksid == null ? "" : ksid);
        if (w == null || !s(w, "phone").equals(u.phone)) throw fail("志愿表不存在");
        return w;
    }

    /** Writes the sent conditions into w: a blank name or batch is refused, "" is stored as null. */
    static void save(Req r, JsonObject w) {
        if (r.p("beizhu", "").trim().isEmpty()) throw fail("请输入志愿表名称");
        if (r.p("pcdm", "").isEmpty()) throw fail("请选择报考批次");
        for (String f : KS) w.addProperty(f, r.p(f, "").isEmpty() ? null : r.p(f));
        w.addProperty("fjianbao", r.i("fjianbao", 1));
        w.addProperty("updatetime", Accounts.now());
    }

    /** w as WishData: the owner's profile under the copy w keeps, names derived from the codes. */
    static JsonObject view(Store st, JsonObject w, User u) {
        JsonObject v = st.view(u), d = new JsonObject();
        for (String f : PROFILE) d.add(f, v.get(f));
        d.add("xm", v.get("realname"));
        d.addProperty("semang", u.semang);
        d.addProperty("seruo", u.seruo);
        for (Map.Entry<String, JsonElement> e : w.entrySet()) if (!e.getKey().equals("phone")) d.add(e.getKey(), e.getValue());
        d.addProperty("loginid", s(d, "ksh"));
        d.addProperty("fspm", s(d, "fs").matches("\\d+") ? String.valueOf(st.rank(st.latest("yfyd"), s(d, "kldm"), Integer.parseInt(s(d, "fs")))) : null);
        d.addProperty("pcmc", s(st.find("pc", "pcdm", s(w, "pcdm")), "pcmc"));
        d.addProperty("yxmcs", names(st, s(w, "yxdms"), "universities", "yxdm", "yxmc"));
        d.addProperty("zymcs", names(st, s(w, "zydms"), "specialities", "zydm", "zymc"));
        d.addProperty("jbzytzldms", names(st, s(w, "jbzytzlmcs"), "tz", "dwmc", "zytzdm"));
        d.addProperty("shifanmcs", names(st, s(w, "shifanbjs"), "sf", "shifanbj", "sfmc"));
        d.addProperty("shifanbjs", s(w, "shifanbjs").isEmpty() ? 0 : Integer.parseInt(s(w, "shifanbjs")));
        return d;
    }

    /** The names of comma-joined codes (or the codes of names), in order; null for none. */
    static String names(Store st, String codes, String table, String code, String name) {
        if (codes.isEmpty()) return null;
        return Arrays.stream(codes.split(",")).map(c -> {
            JsonObject o = st.find(table, code, c);
            return o == null ? c : s(o, name);
        }).collect(Collectors.joining(","));
    }

    /** The current plans the user may apply to that meet the conditions c (contentPlans' parameter names). */
    static List<JsonObject> plans(Store st, User u, Map<String, String> c) {
        String year = st.latest("plans");
        List<String> mine = Arrays.asList(u.zxkm == null ? new String[0] : u.zxkm.split(","));
        return st.t("plans").stream().filter(p -> s(p, "nf").equals(year) && s(p, "kldm").equals(u.kldm)
                && (s(p, "zxkm").isEmpty() || s(p, "zxkm").equals("不限") || mine.containsAll(Arrays.asList(s(p, "zxkm").split(","))))
                && anyOf(s(p, "pcdm"), c.get("pcdm")) && anyOf(s(p, "shifanbj"), c.get("shifanbjs"))
                && anyOf(s(p, "szd"), c.get("szd")) && anyOf(s(p, "naturename"), c.get("naturename"))
                && anyOf(s(p, "yxdm"), c.get("yxdm")) && anyOf(s(p, "zydm"), c.get("zydm"))
                && (!"2".equals(c.get("fjianbao")) || anyOf(s(p, "dwmc"), c.get("dwmc")))).collect(Collectors.toList());
    }

    /** The plans of table w as analysis rows (WishSchemeData), ordered 冲, 稳, 保, 垫, nearest gap first. */
    static List<JsonObject> analysed(Store st, User u, JsonObject w, List<String> years, int[] fs) {
        Map<String, String> c = new LinkedHashMap<>();
        String[][] map = {{"pcdm", "pcdm"}, {"shifanbjs", "shifanbjs"}, {"fjianbao", "fjianbao"}, {"szd", "regionname"},
                {"naturename", "naturenames"}, {"yxdm", "yxdms"}, {"zydm", "zydms"}, {"dwmc", "jbzytzlmcs"}};
        for (String[] m : map) c.put(m[0], s(w, m[1]));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : plans(st, u, c)) {
            JsonObject a = pick(p, "yxbh", "yxdm", "yxmc", "zymc", "zydh", "zyjhs", "zxkm", "zytzdm");
            int gap = 0, n = 0;
            List<String> rs = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                JsonObject h = null;
                for (JsonObject o : st.t("history")) if (s(o, "prog").equals(s(p, "prog")) && s(o, "nf").equals(years.get(i))) h = o;
                a.addProperty("nf" + (i + 1), years.get(i));
                a.addProperty("zybz" + (i + 1), h == null ? "无录取数据" : "最低分" + s(h, "zdf") + "\n平均分" + s(h, "pjf") + "\n最低位次" + s(h, "zdpm"));
                if (h == null) continue;
                rs.add(years.get(i) + "年" + s(h, "rs") + "人");
                gap += fs[i] - h.get("zdf").getAsInt();
                n++;
            }
            if (n == 0 || gap < -30 * n) continue;
            int flag = gap < 0 ? 1 : gap < 20 * n ? 2 : gap < 60 * n ? 3 : 4;
            JsonObject un = st.find("universities", "yxdm", s(p, "yxdm"));
            a.addProperty("zyid", s(p, "id"));
            a.addProperty("ksid", s(w, "ksid"));
            a.addProperty("yxbz1", s(un, "szd") + " " + s(un, "naturename") + " " + s(un, "type_name") + " " + s(un, "yxcc"));
            a.addProperty("zyrs", String.join(" ", rs));
            a.addProperty("flag", flag);
            a.addProperty("flagstr", TIERS[flag - 1]);
            a.addProperty("gap", Math.abs(gap) / n);
            rows.add(a);
        }
        rows.sort(Comparator.comparingInt((JsonObject a) -> a.get("flag").getAsInt()).thenComparingInt(a -> a.get("gap").getAsInt()));
        return rows;
    }

    /** The three newest history years, newest first. */
    static List<String> years(Store st) {
        return st.t("history").stream().map(h -> s(h, "nf")).distinct().sorted(Comparator.reverseOrder()).limit(3).collect(Collectors.toList());
    }

    /** The user's rank in the newest yfyd table; none without a score. */
    static int rank(Store st, User u) {
        return u.fs != null && u.fs.matches("\\d+") ? st.rank(st.latest("yfyd"), u.kldm, Integer.parseInt(u.fs)) : Integer.MAX_VALUE;
    }

    /** The user's score in each year: the highest score of that year's table whose rank reaches the user's rank. */
    static int[] equivalents(Store st, User u, List<String> years) {
        int rank = rank(st, u);
        int[] fs = new int[3];
        for (int i = 0; i < 3; i++) {
            String y = years.get(i);
            fs[i] = st.t("yfyd").stream().filter(b -> s(b, "nf").equals(y) && s(b, "kldm").equals(u.kldm)
                    && Integer.parseInt(s(b, "lj")) >= rank).mapToInt(b -> Integer.parseInt(s(b, "fs"))).max().orElse(0);
        }
        return fs;
    }

    /** Specialities as the picker's tree: category (mldm) > class (zyldm) > speciality. */
    static List<Map<String, Object>> tree(List<JsonObject> zy) {
        Map<String, Map<String, List<JsonObject>>> ml = new LinkedHashMap<>();
        for (JsonObject z : zy) ml.computeIfAbsent(s(z, "mldm"), k -> new LinkedHashMap<>()).computeIfAbsent(s(z, "zyldm"), k -> new ArrayList<>()).add(z);
        List<Map<String, Object>> out = new ArrayList<>();
        ml.forEach((mldm, zyl) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            JsonObject first = zyl.values().iterator().next().get(0);
            m.put("mldm", mldm);
            m.put("mlmc", s(first, "mlmc"));
            m.put("zylnum", zyl.size());
            m.put("zynum", zyl.values().stream().mapToInt(List::size).sum());
            m.put("zylList", zyl.values().stream().map(list -> {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("zyldm", s(list.get(0), "zyldm"));
                t.put("zylmc", s(list.get(0), "zylmc"));
                t.put("zyList", list.stream().map(z -> pick(z, "zydm", "zymc")).collect(Collectors.toList()));
                return t;
            }).collect(Collectors.toList()));
            out.add(m);
        });
        return out;
    }
}
