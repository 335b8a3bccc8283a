// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.Store.pick;
import static com.dorvero.examassist.server.Store.s;

import java.util.stream.Collectors;

/**
 * The mine area: the high-school search of the profile form. The followed lists are Catalogue's, beside the
 * follows.
 */
final class Mine {
    static void routes(StubServer s) {
        s.api("web/baseByzxList", r -> r.rows("schools").filter(o -> s(o, "byzxmc").contains(r.p("byzxmc", "")))
                .map(o -> pick(o, "byzxdm", "byzxmc", "dsdm", "dsmc")).collect(Collectors.toList()));
    }
}
