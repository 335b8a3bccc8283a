/*
 * Robolectric tests drive the home screen and the mine tab's help and FAQ lists against the stub
 * server from TestSupport. setUp builds a fresh server and MainActivity for each test. The tests
 * then tap a row, use next to get the screen that tap started, and use await to poll until an
 * asynchronous reply has filled a view. The banner test reads titles, times and the HTML handed to
 * the article WebView. The help test covers paging, a failed page, rows added on the server past
 * the known total, a refresh back to page one, and the FAQ list.
 */
package com.dorvero.examassist.home;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.next;
import static com.dorvero.examassist.TestSupport.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvero.examassist.R;
import com.dorvero.examassist.TestSupport;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.mine.MessageListActivity;
import com.dorvero.examassist.ui.web.PicActivity;
import com.dorvero.examassist.ui.web.WebActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banners and news on the home, help and FAQ articles from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeContentTest {
    /**
     * The help test changes this server's failing set and store while the screens are open, so
     * later requests see those changes.
     */
    private StubServer server;
    private MainActivity home;

    @Before
    public void setUp() {
        server = TestSupport.server();
        home = home();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the markup last passed to loadDataWithBaseURL on wv_content from Robolectric's WebView
     * shadow, so assertions compare HTML source rather than anything rendered.
     */
    private static String webData(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
    }

    /** Taps row i of a home list and returns the screen it opens. */
    private <T extends Activity> T tap(int list, int i, Class<T> type) {
        click(((ViewGroup) home.findViewById(list)).getChildAt(i));
        return next(home, type);
    }

    @Test
    public void bannersAndNewsOpenTheirPages() {
        ViewGroup banners = home.findViewById(R.id.ll_banner), news = home.findViewById(R.id.ll_news);
        // Both lists fill only after the stub replies, so the test waits for the banners before
        // counting. It expects 3 banners and 6 news rows from the seed data.
        await(() -> banners.getChildCount() > 0);
        assertEquals(3, banners.getChildCount());
        assertEquals(6, news.getChildCount());
        assertEquals("专项计划报考条件", ((TextView) news.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        // Banner 0 opens a picture screen that carries only the image path in the "url" extra, not
        // an article.
        PicActivity pic = tap(R.id.ll_banner, 0, PicActivity.class);
        assertEquals("profile/banner/p1.png", pic.getIntent().getStringExtra("url"));

        // Banner 1's title, time and body are checked at once, while banner 2's title below is
        // first awaited, so only the second article fills in after a reply.
        WebActivity article = tap(R.id.ll_banner, 1, WebActivity.class);
        assertEquals("新高考志愿填报指南", text(article, R.id.tv_name));
        assertEquals("2025-06-02 09:00:00", text(article, R.id.tv_time));
        assertEquals("<h3>新高考志愿填报指南</h3><p>按院校专业组填报，先定位次，再选院校和专业。</p>", webData(article));

        WebActivity other = tap(R.id.ll_banner, 2, WebActivity.class);
        await(() -> "智愿规划上线".equals(text(other, R.id.tv_name)));
        assertTrue(webData(other).contains("<p>智愿规划根据年级排名预测可报考的批次和院校。</p>"));

        WebActivity item = tap(R.id.ll_news, 0, WebActivity.class);
        await(() -> "专项计划报考条件".equals(text(item, R.id.tv_name)));
        assertEquals("2025-06-15 09:00:00", text(item, R.id.tv_time));
        assertTrue(webData(item).contains("<p>专项计划面向符合条件的农村和脱贫地区考生"));
    }

    /** Pulls the list up from its last row (load more) or down from its first (refresh). */
    private static void pull(MessageListActivity screen, RecyclerView list, boolean down) {
        // Scrolls to row 0 for a refresh or to the last row for load more. idle lets that scroll
        // lay out before the swipe on swp_fresh, and down selects the direction.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        TestSupport.idle();
        swipe(screen.findViewById(R.id.swp_fresh), down);
    }

    @Test
    public void helpPagesByTwentyAndFaq() {
        click(home, R.id.tv_tab_mine);
        click(home, R.id.tv_help);
        MessageListActivity help = next(home, MessageListActivity.class);
        assertEquals("新手帮助", text(help, R.id.tv_title));
        RecyclerView list = help.findViewById(R.id.swipe_target);
        // The help list's first page holds 20 rows.
        await(() -> list.getAdapter().getItemCount() == 20);
        // a failed load-more asks for the same page the next time
        server.failing.add("web/newsList");
        // This pull hits the failing path and must end in the "网络异常" toast. After the failure is
        // cleared, the next pull has to bring page 2 and lift the count from 20 to 24.
        pull(help, list, false);
        assertEquals("网络异常", TestSupport.awaitToast());
        server.failing.clear();
        pull(help, list, false);
        await(() -> list.getAdapter().getItemCount() == 24);
        // total 24 is reached: articles added later on the server (a page 3) are not asked for
        for (int i = 0; i < 17; i++) {
            // Adds 17 deep copies of news row 7 under the new Ids "90" through "916", so the
            // server holds more articles than the 24 the list has already reached.
            JsonObject late = server.store.t("news").get(7).deepCopy();
            late.addProperty("Id", "9" + i);
            server.store.t("news").add(late);
        }
        pull(help, list, false);
        // Nothing is expected to arrive, so the test waits a full second of wall-clock time
        // instead of a condition, then checks that the count is still 24.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(24, list.getAdapter().getItemCount());

        // A refresh pulls from the top and goes back to one page of 20 rows. Row 0 then opens its
        // article in a WebActivity.
        pull(help, list, true);
        await(() -> list.getAdapter().getItemCount() == 20);
        click(list.getChildAt(0));
        WebActivity page = next(help, WebActivity.class);
        await(() -> "如何注销账号".equals(text(page, R.id.tv_name)));
        assertTrue(webData(page).contains("注销后该手机号无法再次注册"));

        // The FAQ entry is tapped on home, which is still on the mine tab. It opens the same list
        // screen, titled "常见问题", with 6 rows.
        click(home, R.id.tv_question);
        MessageListActivity faq = next(home, MessageListActivity.class);
        assertEquals("常见问题", text(faq, R.id.tv_title));
        RecyclerView faqs = faq.findViewById(R.id.swipe_target);
        await(() -> faqs.getAdapter().getItemCount() == 6);
        assertEquals("数据多久更新一次", ((TextView) faqs.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
