// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory store, seeded from /store.json. Each table there is [[columns], [row], ...]; load() turns
 * the rows into JsonObjects keyed by column and copies in the columns a row borrows: names for codes (kl, pc,
 * tz, ys, ds), university yxmc/yxbh/szd/naturename and speciality zymc/xz for programs, program fields for
 * plans/history/art rows (by "prog"), plan fields for remain rows (by plan "id"). "yfyd" is expanded to one
 * row per score {nf, kldm, fs, rs, lj, pcmc}, and history rows get zdpm/pjpm, the ranks of zdf/pjf in that
 * year's table. Users become typed records.
 */
public class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A user; the public non-transient fields are LoginData.User's wire fields. */
    public static class User {
        public String id, username, phone, nickname, realname, ksh, gaokaoyear, xb, mz, kldm, klmc, zxkmdm, zxkm = "",
                byzxdm, byzxmc, dsdm, dsmc, fs, ywfs, sxfs, yyfs, jnpm, roleid, vipDays = "0", createtime, lastedittime,
                evaluationTime, province, city;
        public int seruo, semang, isTest, isenable = 1, isvip, isfinishuserinfo, lasteditcount;
        /** Never sent. Nothing in the server sets paid: only test code may. */
        public transient String password;
        public transient boolean paid;
    }

    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();   // by phone; cancelled accounts stay, isenable 0
    public final Map<String, User> tokens = new HashMap<>();
    public final Map<String, String> sms = new HashMap<>();         // phone -> last SMS code sent, until used
    public final Map<String, String> captchas = new HashMap<>();    // captcha uuid -> text, until checked
    public final Map<String, String> orders = new HashMap<>();      // orderNo -> owner's phone; orders stay unpaid

    public synchronized void load() {
        tables.clear(); users.clear(); tokens.clear(); sms.clear(); captchas.clear(); orders.clear();
        JsonObject root;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/store.json"), StandardCharsets.UTF_8)) {
            root = GSON.fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            JsonArray a = e.getValue().getAsJsonArray(), cols = a.get(0).getAsJsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (int i = 1; i < a.size(); i++) {
                JsonObject o = new JsonObject();
                for (int c = 0; c < cols.size(); c++) o.add(cols.get(c).getAsString(), a.get(i).getAsJsonArray().get(c));
                rows.add(o);
            }
            tables.put(e.getKey(), rows);
        }
        join("schools", "dsdm", "ds", "dsmc");
        join("pcx", "pcdm", "pc");
        join("programs", "yxdm", "universities", "yxmc", "yxbh", "szd", "naturename");
        join("programs", "zydm", "specialities", "zymc", "xz");
        join("programs", "kldm", "kl");
        join("programs", "pcdm", "pc");
        join("programs", "zytzdm", "tz");
        join("programs", "tkcjxdm", "ys");
        for (String table : new String[] {"plans", "history", "art"}) join(table, "prog", "programs");
        join("remain", "id", "plans");
        join("assessments", "yxdm", "universities", "yxmc");
        List<JsonObject> bands = new ArrayList<>();
        for (JsonObject y : t("yfyd")) {
            int fs = y.get("top").getAsInt(), lj = 0;
            for (JsonElement n : y.getAsJsonArray("rs")) {
                JsonObject b = pick(y, "nf", "kldm");
                b.addProperty("fs", String.valueOf(fs));
                b.addProperty("rs", n.getAsString());
                b.addProperty("lj", String.valueOf(lj += n.getAsInt()));
                b.addProperty("pcmc", batch(s(y, "nf"), s(y, "kldm"), fs--));
                bands.add(b);
            }
        }
        tables.put("yfyd", bands);
        for (JsonObject h : t("history")) {
            h.addProperty("zdpm", String.valueOf(rank(s(h, "nf"), s(h, "kldm"), h.get("zdf").getAsInt())));
            h.addProperty("pjpm", String.valueOf(rank(s(h, "nf"), s(h, "kldm"), h.get("pjf").getAsInt())));
        }
        for (JsonObject o : tables.remove("users")) {
            User u = GSON.fromJson(o, User.class);
            u.password = s(o, "password");
            users.put(u.phone, u);
        }
    }

    /** Copies into each row of table the columns (all when none named) of the src row with the same key value. */
    void join(String table, String key, String src, String... cols) {
        for (JsonObject o : t(table)) {
            JsonObject f = find(src, key, s(o, key));
            if (f != null) for (Map.Entry<String, JsonElement> e : f.entrySet())
                if (!o.has(e.getKey()) && (cols.length == 0 || Arrays.asList(cols).contains(e.getKey()))) o.add(e.getKey(), e.getValue());
        }
    }

    public List<JsonObject> t(String table) {
        return tables.getOrDefault(table, new ArrayList<>());
    }

    /** The first row of table whose col equals value, or null. */
    public JsonObject find(String table, String col, String value) {
        for (JsonObject o : t(table)) if (s(o, col).equals(value)) return o;
        return null;
    }

    /** A column as a string; "" when absent or null. */
    public static String s(JsonObject o, String col) {
        JsonElement e = o.get(col);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A new object with just these columns of o. */
    public static JsonObject pick(JsonObject o, String... cols) {
        JsonObject p = new JsonObject();
        for (String c : cols) if (o.has(c)) p.add(c, o.get(c));
        return p;
    }

    /** The largest nf in a table. */
    public String latest(String table) {
        return t(table).stream().map(o -> s(o, "nf")).max(String::compareTo).orElse("");
    }

    /** The provincial rank (cumulative count) of a score in the yfyd table of (nf, kldm); scores below it rank last. */
    public int rank(String nf, String kldm, int fs) {
        int lj = 0;
        for (JsonObject b : t("yfyd")) {
            if (!s(b, "nf").equals(nf) || !s(b, "kldm").equals(kldm)) continue;
            lj = Integer.parseInt(s(b, "lj"));
            if (Integer.parseInt(s(b, "fs")) <= fs) break;
        }
        return lj;
    }

    /** The batch (pcmc) whose control line for (nf, kldm) is the highest one at or below fs, or "". */
    public String batch(String nf, String kldm, int fs) {
        return t("pcx").stream().filter(p -> s(p, "nf").equals(nf) && s(p, "kldm").equals(kldm) && p.get("fs").getAsInt() <= fs)
                .max((a, b) -> a.get("fs").getAsInt() - b.get("fs").getAsInt()).map(p -> s(p, "pcmc")).orElse("");
    }

    /** The user as LoginData.User, with the derived fields filled in (jnpm = rank of fs in the latest yfyd table). */
    public JsonObject view(User u) {
        u.isvip = u.paid ? 1 : 0;
        u.jnpm = u.fs != null && u.fs.matches("\\d+") && u.kldm != null
                ? String.valueOf(rank(latest("yfyd"), u.kldm, Integer.parseInt(u.fs))) : null;
        boolean done = true;
        for (String f : new String[] {u.realname, u.ksh, u.klmc, u.zxkm, u.fs}) done &= f != null && !f.isEmpty();
        u.isfinishuserinfo = done ? 1 : 0;
        return GSON.toJsonTree(u).getAsJsonObject();
    }
}
