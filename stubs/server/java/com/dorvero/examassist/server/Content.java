// Replacement for the app's backend (prod-api, yxlogo) and AMap regeo, used by tests and the launcher; not part of the app.
package com.dorvero.examassist.server;

import static com.dorvero.examassist.server.Store.pick;
import static com.dorvero.examassist.server.Store.s;
import static com.dorvero.examassist.server.StubServer.fail;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Home, news, help and agreements. HTML is kept raw in the store and sent Base64 where the app decodes it.
 * Banner contentType: 1 picture (pictureContentUrl, shown under /prod-api/), 2 article (bannerDetail by id),
 * 3 other (its articlecontent, Base64, shown as it is).
 */
final class Content {
    static final String[] NEWS = {"Id", "Title", "ImageThumbUrl", "Summary", "CreateTime"};

    static void routes(StubServer s) {
        Store st = s.store;
        s.api("web/showIndex", r -> {
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("appBannerList", published(r.rows("banners")).map(b -> {
                JsonObject c = b.deepCopy();
                c.addProperty("articlecontent", b64(s(b, "articlecontent")));
                return c;
            }).collect(Collectors.toList()));
            home.put("zixunList", newest(published(r.rows("news")).filter(n -> n.get("dictValue").getAsInt() > 0))
                    .map(n -> {
                        JsonObject z = pick(n, NEWS);
                        z.add("ispublish", n.get("ispublish"));
                        return z;
                    }).collect(Collectors.toList()));
            return home;
        });
        s.api("app/appAdvertising", r -> r.rows("ads")
                .filter(a -> r.any(a, "advertisementSeat") && r.p("city", "").contains(s(a, "city")))
                .map(a -> pick(a, "imageThumbUrl")).collect(Collectors.toList()));
        s.api("web/newsType", r -> r.rows("newsTypes").sorted(Comparator.comparingInt(t -> t.get("dictSort").getAsInt()))
                .collect(Collectors.toList()));
        s.api("web/newsList", r -> r.page(newest(published(r.rows("news")))
                .filter(n -> r.any(n, "dictValue") && s(n, "Title").contains(r.p("name", "")))
                .map(n -> pick(n, NEWS)).collect(Collectors.toList())));
        s.api("web/newsDetail", r -> published(r.rows("news")).filter(n -> s(n, "Id").equals(r.p("id"))).map(n -> {
            JsonObject d = pick(n, NEWS);
            d.addProperty("ArticleContent", b64(s(n, "ArticleContent")));
            return d;
        }).collect(Collectors.toList()));
        s.api("app/bannerDetail", r -> published(r.rows("banners")).filter(b -> s(b, "id").equals(r.p("id"))).map(b -> {
            JsonObject d = new JsonObject();
            d.add("Id", b.get("id"));
            d.add("Title", b.get("title"));
            d.add("ImageThumbUrl", b.get("imagethumburl"));
            d.add("CreateTime", b.get("createtime"));
            d.addProperty("ArticleContent", b64(s(b, "articlecontent")));
            return d;
        }).collect(Collectors.toList()));
        s.api("app/appAgreementKey", r -> {
            JsonObject a = st.find("agreements", "agreementKey", r.p("agreementKey", ""));
            if (a == null) throw fail("协议不存在");
            JsonObject d = pick(a, "title");
            d.addProperty("content", b64(s(a, "content")));
            return Collections.singletonList(d);
        });
    }

    static Stream<JsonObject> published(Stream<JsonObject> rows) {
        return rows.filter(o -> s(o, "ispublish").equals("1"));
    }

    static Stream<JsonObject> newest(Stream<JsonObject> news) {
        return news.sorted(Comparator.comparing((JsonObject n) -> s(n, "CreateTime")).reversed());
    }

    static String b64(String html) {
        return Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8));
    }
}
