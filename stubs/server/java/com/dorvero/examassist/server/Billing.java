// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.StubServer.fail;

import com.dorvero.examassist.server.Store.User;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * VIP and payment stand-ins, which never grant anything: a user is VIP (type 0) only if test code set
 * User.paid; codes are always refused; orders are created and stay unpaid (state 0). Also autoUpdate.
 */
final class Billing {
    static final String[] EVALUATIONS = "grade city ZYWhatCanYuChoose WhereAreYouGoing academy university speciality curricula tendency".split(" ");

    static void routes(StubServer s) {
        Store st = s.store;
        s.api("web/isVip", r -> vip(r.user()));
        s.api("web/Evaluation/V2", r -> vip(r.user()));
        s.api("app/cpTimes", r -> {
            r.user();
            List<JsonObject> times = new ArrayList<>();
            for (int i = 0; i < EVALUATIONS.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("type", i + 1);
                t.addProperty("total", 0);
                times.add(t);
            }
            return times;
        });
        s.api("app/cpTimes/v2", r -> {
            r.user();
            JsonObject t = new JsonObject();
            for (String e : EVALUATIONS) t.addProperty(e, 0);
            return t;
        });
        s.api("web/exchangeVip", r -> {
            r.user();
            String text = r.p("uuid") == null ? null : st.captchas.remove(r.p("uuid"));
            if (text == null || !text.equalsIgnoreCase(r.p("yanzhengma", ""))) throw fail("验证码错误");
            throw fail("兑换码无效");
        });
        s.api("app/conversionVip", r -> {
            r.user();
            throw fail("机构码无效");
        });
        s.api("app/createOrder", r -> order(st, r.user()));
        s.api("app/alidoUnifiedOrder", r -> {
            JsonObject o = Store.pick(order(st, r.user()), "orderNo");
            // The body only joins the subject, order number and device into a query string and
            // carries no signature from any payment provider.
            o.addProperty("body", "subject=VIP&out_trade_no=" + o.get("orderNo").getAsString() + "&device=" + r.i("device", 0));
            return o;
        });
        s.api("app/getOrderInfo", r -> {
            String no = r.p("orderNo", "");
            if (!r.user().phone.equals(st.orders.get(no))) throw fail("订单不存在");
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", no);
            o.addProperty("state", 0);
            return o;
        });
        s.api("app/autoUpdate", r -> {
            JsonObject latest = r.rows("versions").max(Comparator.comparingInt(v -> v.get("versioncode").getAsInt())).get();
            return r.i("versionCode", 0) < latest.get("versioncode").getAsInt() ? latest : null;
        });
    }

    static JsonObject vip(User u) {
        JsonObject v = new JsonObject();
        v.addProperty("type", u.paid ? 0 : -1);
        v.addProperty("msg", u.paid ? "您已是VIP会员" : "您当前是普通账号，开通VIP后可使用该功能");
        return v;
    }

    /** A new unpaid order of u (OrderData). */
    static JsonObject order(Store st, User u) {
        String no = "EA" + Accounts.now().replaceAll("\\D", "") + String.format("%04d", Accounts.RND.nextInt(10000));
        st.orders.put(no, u.phone);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", no);
        o.addProperty("state", 0);
        o.addProperty("timestamp", String.valueOf(java.time.Instant.now().getEpochSecond()));
        o.addProperty("noncestr", Long.toHexString(Accounts.RND.nextLong()));
        return o;
    }
}
