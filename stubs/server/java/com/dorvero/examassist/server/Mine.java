// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.Store.pick;
import static com.dorvero.examassist.server.Store.s;

import com.dorvero.examassist.server.Store.User;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The mine area: the high-school search of the profile form and the user's followed lists. Follows are rows
 * {phone, type, gbm} of the table "attention" (type 0 university by yxdm, 1 speciality by zydm), written by
 * addAttention/cancelAttention.
 */
final class Mine {
    static void routes(StubServer s) {
        Store st = s.store;
        s.api("web/baseByzxList", r -> r.rows("schools").filter(o -> s(o, "byzxmc").contains(r.p("byzxmc", "")))
                .map(o -> pick(o, "byzxdm", "byzxmc", "dsdm", "dsmc")).collect(Collectors.toList()));
        s.api("web/myAttentionYx", r -> followed(st, r.user(), 0, "universities", "yxdm").stream()
                .map(o -> pick(o, "yxdm", "yxmc", "logo", "szd", "naturename", "type_name", "f985", "f211", "fdepartment"))
                .collect(Collectors.toList()));
        s.api("web/myAttentionZy", r -> followed(st, r.user(), 1, "specialities", "zydm").stream()
                .map(o -> pick(o, "zydm", "zymc", "ccmc", "zylmc", "mlmc")).collect(Collectors.toList()));
    }

    /** The rows of table that u follows with this type, in the order followed. */
    static List<JsonObject> followed(Store st, User u, int type, String table, String key) {
        return st.t("attention").stream()
                .filter(a -> s(a, "phone").equals(u.phone) && s(a, "type").equals(String.valueOf(type)))
                .map(a -> st.find(table, key, s(a, "gbm"))).filter(Objects::nonNull).collect(Collectors.toList());
    }
}
