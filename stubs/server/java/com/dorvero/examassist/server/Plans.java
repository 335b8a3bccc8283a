// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.Store.pick;
import static com.dorvero.examassist.server.Store.s;

import com.dorvero.examassist.server.StubServer.Raw;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Enrolment plans: the plan queries (by filters, by the student's two subjects), the sums per university and per
 * major, the remaining places, the one-score-one-segment table with its chart page, and the major tree of the
 * filter screens. Plan rows are matched as the filter screens send them: nf, pcmc, klmc, dwmc, yxdm, zydm and
 * yszmh (the art code tkcjxdm) any of; zxkm any of (planQueryList) or covering the requirement (subjectList);
 * shifanbj equal; xf in [xfStart, xfEnd]; yxbh/zydh prefix; yxbz/zybz substring. Newest year first.
 */
final class Plans {
    static final String[] PLAN = {"nf", "pcdm", "pcmc", "yxdm", "yxmc", "yxbh", "kldm", "klmc", "zxkm", "zymc",
            "zydh", "zydm", "zyjhs", "zybz", "xz", "xf", "dwmc", "zytzdm"};

    static void routes(StubServer s) {
        Store st = s.store;
        s.api("app/planQueryList", r -> r.page(plans(r).filter(p -> r.any(p, "zxkm"))
                .map(p -> pick(p, PLAN)).collect(Collectors.toList())));
        s.api("app/subjectList", r -> r.page(plans(r).filter(p -> covers(r.p("zxkm", ""), s(p, "zxkm")))
                .map(p -> pick(p, PLAN)).collect(Collectors.toList())));
        s.api("app/ayxtjList", r -> r.page(sums(plans(r), p -> pick(p, "nf", "yxdm", "yxmc", "yxbh", "pcdm", "pcmc", "kldm", "klmc", "dwmc"))));
        s.api("app/azytjList", r -> r.page(sums(plans(r), p -> {
            JsonObject o = pick(p, "nf", "zydm", "zymc", "zybz", "pcdm", "pcmc", "kldm", "klmc", "dwmc");
            o.addProperty("zymc_bz", s(p, "zymc") + (s(p, "zybz").isEmpty() ? "" : "(" + s(p, "zybz") + ")"));
            return o;
        })));
        s.api("web/pastYearsList", r -> r.page(newest(r.rows("remain").filter(p -> r.any(p, "nf", "klmc", "pcmc"))).map(p -> {
            JsonObject o = pick(p, PLAN);
            o.add("syjhID", p.get("id"));
            o.add("zjcs", p.get("zjcs"));
            o.add("syjhrs", p.get("syjhrs"));
            return o;
        }).collect(Collectors.toList())));
        s.api("web/yfydList", r -> bands(r).collect(Collectors.toList()));
        s.api("app/page/yfydlineCharts", r -> new Raw("text/html;charset=UTF-8", chart(st, r).getBytes(StandardCharsets.UTF_8)));
    }

    /** Plan rows matching every filter the four plan lists share (all but zxkm). */
    static Stream<JsonObject> plans(StubServer.Req r) {
        return newest(r.rows("plans").filter(p -> r.any(p, "nf", "pcmc", "klmc", "dwmc", "yxdm", "zydm", "shifanbj")
                && StubServer.Req.anyOf(s(p, "tkcjxdm"), r.p("yszmh"))
                && r.range(p, "xf", "xfStart", "xfEnd") && s(p, "yxbh").startsWith(r.p("yxbh", "")) && s(p, "zydh").startsWith(r.p("zydh", ""))
                && s(p, "yxbz").contains(r.p("yxbz", "")) && s(p, "zybz").contains(r.p("zybz", ""))));
    }

    static Stream<JsonObject> newest(Stream<JsonObject> rows) {
        return rows.sorted(Comparator.comparing((JsonObject p) -> s(p, "nf")).reversed());
    }

    /** Whether the student's subjects (comma-joined; none = no filter) meet a requirement: all of it, or 不限. */
    static boolean covers(String chosen, String required) {
        return chosen.isEmpty() || required.isEmpty() || required.equals("不限")
                || Arrays.asList(chosen.split(",")).containsAll(Arrays.asList(required.split(",")));
    }

    /** Rows grouped by the columns key picks, in first-seen order, each with zyjhs = the group's sum. */
    static List<JsonObject> sums(Stream<JsonObject> rows, Function<JsonObject, JsonObject> key) {
        Map<JsonObject, Integer> sums = new LinkedHashMap<>();
        rows.forEach(p -> sums.merge(key.apply(p), p.get("zyjhs").getAsInt(), Integer::sum));
        List<JsonObject> list = new ArrayList<>();
        sums.forEach((k, n) -> {
            k.addProperty("zyjhs", String.valueOf(n));
            list.add(k);
        });
        return list;
    }

    /** The yfyd table of (nf, kldm), highest score first. */
    static Stream<JsonObject> bands(StubServer.Req r) {
        return r.rows("yfyd").filter(b -> s(b, "nf").equals(r.p("nf")) && s(b, "kldm").equals(r.p("kldm")));
    }

    /** The chart page: cumulative count (rank) by score as an SVG line, with the typed score marked. */
    static String chart(Store st, StubServer.Req r) {
        List<JsonObject> rows = bands(r).collect(Collectors.toList());
        JsonObject kl = st.find("kl", "kldm", r.p("kldm", ""));
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>一分一段</title></head><body><h3>")
                .append(r.p("nf", "")).append("年 ").append(kl == null ? "" : s(kl, "klmc")).append(" 一分一段</h3>");
        if (rows.isEmpty()) return h.append("<p>暂无数据</p></body></html>").toString();
        int top = Integer.parseInt(s(rows.get(0), "fs")), low = Integer.parseInt(s(rows.get(rows.size() - 1), "fs"));
        int max = Integer.parseInt(s(rows.get(rows.size() - 1), "lj")), w = 400, ht = 200;
        h.append("<svg width=\"").append(w).append("\" height=\"").append(ht).append("\"><polyline fill=\"none\" stroke=\"steelblue\" points=\"");
        for (JsonObject b : rows) h.append(x(b, low, top, w)).append(',').append(y(b, max, ht)).append(' ');
        h.append("\"/>");
        JsonObject mark = rows.stream().filter(b -> s(b, "fs").equals(r.p("fs"))).findFirst().orElse(null);
        if (mark != null) h.append("<circle r=\"4\" fill=\"orange\" cx=\"").append(x(mark, low, top, w)).append("\" cy=\"").append(y(mark, max, ht)).append("\"/>");
        h.append("</svg>");
        if (mark != null) h.append("<p>").append(s(mark, "fs")).append("分：位次 ").append(s(mark, "lj")).append("，同分 ")
                .append(s(mark, "rs")).append(" 人，").append(s(mark, "pcmc")).append("</p>");
        return h.append("</body></html>").toString();
    }

    static int x(JsonObject b, int low, int top, int w) {
        return (Integer.parseInt(s(b, "fs")) - low) * w / Math.max(top - low, 1);
    }

    static int y(JsonObject b, int max, int ht) {
        return ht - Integer.parseInt(s(b, "lj")) * ht / Math.max(max, 1);
    }
}
