/*
 * Drives the shared stub server through the app's own Retrofit clients and a bare OkHttp client,
 * checking results and error messages for each group of endpoints. Each test starts from a reset
 * store with no saved token. Tests that need a session call logIn, which stores the returned token
 * on Client so later api() calls carry it. State the client never receives, such as SMS codes,
 * captcha texts and the paid flag, is read or set directly through server.store.
 */
package com.dorvero.examassist.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorvero.examassist.network.data.AreaData;
import com.dorvero.examassist.network.data.CaptchaData;
import com.dorvero.examassist.network.data.KeyData;
import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.data.NewsData;
import com.dorvero.examassist.network.retrofit.Api;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.ClientAMap;
import com.dorvero.examassist.network.retrofit.ClientT;
import com.dorvero.examassist.network.retrofit.NetData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Call;

/** The replacement server through the app's own clients, one test per endpoint group. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    /**
     * One server instance is shared across all tests, so isolation between them depends on reset()
     * in setUp.
     */
    private final StubServer server = StubServer.shared();

    @Before
    public void setUp() {
        // Clears what earlier tests left in the store; token(null) then drops any saved session so
        // every test begins logged out.
        server.reset();
        token(null);
    }

    private static Api api() {
        return Client.getApi();
    }

    private static void token(String token) {
        Client.setToken(RuntimeEnvironment.getApplication(), token);
    }

    /**
     * Unwraps the NetData envelope; a call the server refuses throws from execute before body() is
     * reached.
     */
    private static <T> T data(Call<NetData<T>> call) throws IOException {
        return call.execute().body().data;
    }

    /** The message of a failed call (the converter's "logout" for code -13). */
    private static String error(Call<?> call) throws IOException {
        try {
            // A refusal is expected to surface as a RuntimeException from execute, not as an error
            // body.
            call.execute();
        } catch (RuntimeException e) {
            return e.getMessage();
        }
        // Reached only when execute returns normally; the return merely satisfies the compiler.
        fail("no error");
        return null;
    }

    private void logIn(String phone, String password) throws IOException {
        // Saves the login token so every later api() call in the test runs as this account.
        token(data(api().loginUser(phone, password)).token);
    }

    @Test
    public void registerLogInEditAndCancelTheAccount() throws IOException {
        assertEquals("请先登录", error(api().getUserInfo()));
        data(api().sendCaptcha("13900000009", 0));
        // The code is read from the store because no response carries it.
        String code = server.store.sms.get("13900000009");
        assertEquals("短信验证码错误", error(api().register("13900000009", "abc12345", "000000", null, null, "0.0", "0.0")));
        data(api().register("13900000009", "abc12345", code, "江苏省", "南京市", "32.0", "118.8"));
        // A type-0 code request for a number that is already registered is refused.
        assertEquals("该手机号已注册", error(api().sendCaptcha("13900000009", 0)));
        logIn("13900000009", "abc12345");
        assertEquals("", data(api().getUserInfo()).zxkm);

        // The long overload sets profile fields, the four-argument one sets the scores, and
        // getUserInfo then reflects both updates and the password change.
        data(api().updateUserInfo("2025", "k1", "张三", "三", "男", "汉族", "0", "1", "5", "物理", "05,09", "化学,地理",
                null, null, null, null));
        data(api().updateUserInfo("120", "130", "110", "600"));
        data(api().editPassword("abc12345", "xyz12345"));
        LoginData.User user = data(api().getUserInfo());
        assertEquals("化学,地理", user.zxkm);
        assertEquals(1, user.semang);
        assertEquals("120", user.yyfs);
        assertEquals("600", data(api().getUserFractionInfo()).get(0).fs);
        // The expected rank comes from the store's own rank function for year "2024", "5" and
        // score 600, not from a fixed number.
        assertEquals(String.valueOf(server.store.rank("2024", "5", 600)), user.jnpm);

        // After logout the old token draws the converter's "logout" message, and the number can
        // neither log in nor register again.
        data(api().logout());
        assertEquals("logout", error(api().getUserInfo()));
        assertEquals("该账号已注销", error(api().loginUser("13900000009", "xyz12345")));
        assertEquals("该手机号已注销，不能再次注册", error(api().sendCaptcha("13900000009", 0)));
    }

    @Test
    public void resetPasswordNeedsTheSmsCodeOfAnAccount() throws IOException {
        // Type 1 is the reverse of type 0: it needs an existing account.
        assertEquals("该手机号未注册", error(api().sendCaptcha("13900000009", 1)));
        data(api().sendCaptcha("13800000001", 1));
        data(api().resetPassword("13800000001", "new12345", server.store.sms.get("13800000001")));
        assertEquals("手机号或密码错误", error(api().loginUser("13800000001", "abc12345")));
        logIn("13800000001", "new12345");
        // An unknown token also yields "logout".
        assertEquals("logout", error(api().tokenInfo("dead")));
    }

    @Test
    public void vipAndOrdersStayUnpaid() throws IOException {
        logIn("13800000001", "abc12345");
        assertEquals(-1, data(api().isVip()).type);
        // The paid flag is set on the store record, after which Evaluation answers type 0.
        server.store.users.get("13800000001").paid = true;
        assertEquals(0, data(api().Evaluation()).type);

        CaptchaData captcha = ClientT.getApi().captchaImage().execute().body();
        byte[] png = Base64.getDecoder().decode(captcha.img);
        // Bytes 1 to 3 of the PNG signature spell "PNG", which proves the base64 decodes to a PNG
        // image.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        assertEquals("验证码错误", error(api().exchangeVip("13800000001", "VIP1", "x", captcha.uuid)));
        // A second captcha is fetched and its text taken from the store, so this exchange passes
        // the captcha check and fails only on the exchange code.
        captcha = ClientT.getApi().captchaImage().execute().body();
        String text = server.store.captchas.get(captcha.uuid);
        assertEquals("兑换码无效", error(api().exchangeVip("13800000001", "VIP1", text, captcha.uuid)));

        String order = data(api().createOrder()).orderNo;
        assertEquals(0, data(api().getOrderInfo(order)).state);
        // Version 35 gets no update; version 34 gets the 3.5 release.
        assertNull(data(api().autoUpdate(35)));
        assertEquals("Ver 3.5", data(api().autoUpdate(34)).versionname);
    }

    @Test
    public void helpPagesAndArticlesDecode() throws IOException {
        NetData<List<NewsData>> page = api().newsList("-1", null, 2, 20).execute().body();
        // Page 2 at 20 per page holds total minus 20 rows, e.g. total 27 gives 7; the assertion
        // therefore holds only for totals from 21 to 40.
        assertTrue(page.total > 20);
        assertEquals(page.total - 20, page.data.size());
        List<NewsData> news = data(api().newsDetail(page.data.get(0).Id));
        assertTrue(html(news.get(0).ArticleContent).startsWith("<p>"));
        assertTrue(html(data(api().appAgreementKey("user_xieyi")).get(0).content).contains("用户协议"));
        assertTrue(html(data(api().bannerDetail(data(api().showIndex()).appBannerList.get(1).id)).get(0).ArticleContent)
                .startsWith("<h3>"));
    }

    /**
     * Article and agreement bodies arrive base64 encoded; this turns them back into UTF-8 HTML.
     */
    private static String html(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    @Test
    public void dictionariesComeInTheirShapes() throws IOException {
        // The three dictionary calls return nested areas, one comma-joined string and key/value
        // pairs; an unknown key fails with a message naming it.
        List<AreaData> areas = data(api().redisAreaList("zlk_yxcx_szd"));
        assertEquals("南京", areas.get(0).cityList.get(0).city);
        assertEquals("2025,2024,2023", data(api().redisTextList("cjh_jhcx_nf")));
        KeyData batch = data(api().redisKeyList("fztb_bkpc")).get(0);
        assertEquals("3 本科批", batch.key + " " + batch.value);
        assertTrue(error(api().redisTextList("no_such_key")).contains("no_such_key"));
        assertEquals(300, Integer.parseInt(data(api().getRedisConfig("NSTimeSpan"))));
    }

    @Test
    public void regeoAndLogos() throws IOException {
        // The reverse-geocode query passes longitude before latitude.
        assertEquals("江苏省", ClientAMap.getApi().regeo("json", "118.78,32.04", "YOUR_AMAP_KEY").execute().body()
                .getRegeocode().getAddressComponent().getProvince());
        // Logos are fetched outside Retrofit; the test checks the JPEG content type and that
        // ImageIO can decode the body.
        try (Response logo = new OkHttpClient().newCall(new Request.Builder().url(Client.LOGO_URL + "mrlogo.jpg").build()).execute()) {
            assertEquals("image/jpeg", logo.header("Content-Type"));
            assertNotNull(javax.imageio.ImageIO.read(logo.body().byteStream()));
        }
    }
}
