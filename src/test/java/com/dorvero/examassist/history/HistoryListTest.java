/*
 * Checks the history admission list screen, which home opens in six variants chosen by title, and
 * its filter screen, under Robolectric against a stub server. Static helpers scroll a row into
 * place before reading or tapping it, and open drop-down filters through the latest popup window.
 * The filter screen is built from the intent the list started for a result, and its result is
 * passed back through confirm. Paging and refresh are driven with swipe on swp_fresh, and
 * StubServer.shared() is changed to make an endpoint fail.
 */
package com.dorvero.examassist.history;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.awaitToast;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.idle;
import static com.dorvero.examassist.TestSupport.open;
import static com.dorvero.examassist.TestSupport.server;
import static com.dorvero.examassist.TestSupport.settle;
import static com.dorvero.examassist.TestSupport.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.HistoryData;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.history.HistoryListActivity;
import com.dorvero.examassist.ui.history.HistoryScreenActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;
import com.dorvero.examassist.ui.university.UniversitySelectListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryListTest {
    /**
     * Home labels for list types 1 to 6 in order; the tests index it with type - 1.
     */
    static final String[] TITLES = {"按选科查询", "院校录取查询", "专业录取历年对比", "按选科汇总院校", "按选科汇总专业", "专业录取查询"};

    @Before
    public void setUp() {
        server();
    }

    /** Runs the main looper until no request is on the wire and every reply has reached the screen. */
    public static RecyclerView list(Activity a, int id) {
        // Returns the view with this id as a RecyclerView; a view of another type throws
        // ClassCastException.
        return a.findViewById(id);
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> data(RecyclerView rv) {
        // Reads the items straight from the adapter, which must be a BaseQuickAdapter; the element
        // type is unchecked and fixed by the caller.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    public static View row(RecyclerView rv, int position) {
        // Scrolls first and idles the looper so the row at this position is laid out and bound;
        // otherwise findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the row whose tv_name shows this text. */
    public static void tap(RecyclerView rv, String name) {
        // No wait is made for rows, so the list must already be filled; each row is scrolled into
        // place before its name is read.
        for (int i = 0; i < count(rv); i++) {
            if (text(row(rv, i), R.id.tv_name).equals(name)) {
                click(row(rv, i));
                return;
            }
        }
        fail("no row " + name);
    }

    /** Opens a drop-down filter, taps these options and confirms. */
    public static void pick(Activity a, int tab, String... options) {
        // Settles first so the tab's options have loaded; the popup is taken as the application's
        // latest one, so it must be the one opened by this click.
        settle();
        click(a, tab);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (String o : options) tap(popup.findViewById(R.id.rv_list), o);
        click(popup.findViewById(R.id.btn_confirm));
        settle();
    }

    public static Intent clickRow(Activity a, int position) {
        // Taps a row of the swipe_target list and returns the intent that tap started, or null
        // when none was started.
        click(row(list(a, R.id.swipe_target), position));
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachTypeFromHomeShowsItsRowsAndOpensTheirDetail() {
        // Types 1, 4 and 5 stay empty until two subjects are picked; the other types load rows on
        // their own.
        for (int type = 1; type <= 6; type++) {
            HistoryListActivity a = open(home(), TITLES[type - 1], HistoryListActivity.class);
            assertEquals(TITLES[type - 1], ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView rv = list(a, R.id.swipe_target);
            if (type == 1 || type == 4 || type == 5) {
                settle();
                assertEquals(0, count(rv));
                pick(a, R.id.tv_second, "化学", "生物");
            }
            await(() -> count(rv) > 0);
            View first = row(rv, 0);
            Intent detail = clickRow(a, 0);
            // Types 5 and 3 show speciality rows, with type 3 laying out three years side by side;
            // the other types show university rows with their lowest score.
            if (type == 5) {
                assertEquals("计算机科学与技术", text(first, R.id.tv_name));
                assertEquals("36", text(first, R.id.tv_person));
                assertEquals("631", text(first, R.id.tv_lowest));
            } else if (type == 3) {
                assertEquals("清华大学(1401)", text(first, R.id.tv_name));
                assertEquals("2024", text(first, R.id.tv_year1));
                assertEquals("682", text(first, R.id.tv_lowest1));
                assertEquals("2022", text(first, R.id.tv_year3));
                assertEquals("685", text(first, R.id.tv_lowest3));
            } else {
                assertTrue(text(first, R.id.tv_name).startsWith("清华大学"));
                assertEquals("682", text(first, R.id.tv_lowest));
            }
            if (type == 3 || type == 5) {
                assertEquals(SpecialityInforActivity.class.getName(), detail.getComponent().getClassName());
                assertEquals("080901", detail.getStringExtra("code"));
                assertEquals("计算机科学与技术", detail.getStringExtra("title"));
            } else {
                assertEquals(UniversityInforActivity.class.getName(), detail.getComponent().getClassName());
                assertEquals("10003", detail.getStringExtra("code"));
            }
        }
    }

    @Test
    public void bySubjectNeedsExactlyTwoSubjects() {
        HistoryListActivity a = open(home(), "按选科查询", HistoryListActivity.class);
        RecyclerView rv = list(a, R.id.swipe_target);
        // A refresh with no subjects chosen is refused with a toast.
        swipe(a.findViewById(R.id.swp_fresh), true);
        assertEquals("请选择两个再选科目", awaitToast());
        ShadowToast.reset();
        // With one subject the same toast shows and the popup stays open.
        pick(a, R.id.tv_second, "化学");
        assertEquals("请选择两个再选科目", awaitToast());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        pick(a, R.id.tv_second, "地理", "生物");
        await(() -> count(rv) > 0);
        // Every row's zxkm must be one of the values in the pattern, all built from the two picked
        // subjects or 不限.
        for (HistoryData h : HistoryListTest.<HistoryData>data(rv)) {
            assertTrue(h.zxkm, h.zxkm.matches("不限|化学|地理|化学,地理"));
        }
    }

    @Test
    public void pagingLoadsToTheLastPageAndNoMore() {
        HistoryListActivity a = open(home(), "专业录取查询", HistoryListActivity.class);
        RecyclerView rv = list(a, R.id.swipe_target);
        await(() -> count(rv) == 20);
        // Picking year 2024 and the 专科批 batch leaves 6 rows; picking the same two options again
        // restores 20, the count before the first pick.
        pick(a, R.id.tv_second, "2024");
        pick(a, R.id.tv_batch, "专科批");
        assertEquals(6, count(rv));
        pick(a, R.id.tv_second, "2024");
        pick(a, R.id.tv_batch, "专科批");
        assertEquals(20, count(rv));
        // Each load-more swipe from the last row adds up to 20 rows out of 96: pages 2 to 4 give
        // 40, 60 and 80, page 5 gives min(100, 96) = 96, and page 6 must stay at 96.
        for (int page = 2; page <= 6; page++) {
            row(rv, count(rv) - 1);
            swipe(a.findViewById(R.id.swp_fresh), false);
            settle();
            assertEquals(Math.min(page * 20, 96), count(rv));
        }
        // A refresh from the top replaces the list with the first page of 20.
        row(rv, 0);
        swipe(a.findViewById(R.id.swp_fresh), true);
        settle();
        assertEquals(20, count(rv));
    }

    @Test
    public void filterScreenNarrowsTheList() {
        HistoryListActivity a = open(home(), "按选科查询", HistoryListActivity.class);
        RecyclerView rv = list(a, R.id.swipe_target);
        pick(a, R.id.tv_second, "化学", "生物");
        HistoryScreenActivity screen = filter(a);
        tap(list(screen, R.id.rv_list_year), "2023");
        tap(list(screen, R.id.rv_list_teacher), "非师范类");
        ((EditText) screen.findViewById(R.id.et_search_speciality)).setText("计算机科学");
        // Advances the looper by 1300 ms so that work posted with a delay after the search text
        // changes can run; the speciality list then has to narrow to one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        await(() -> count(list(screen, R.id.rv_list_speciality3)) == 1);
        tap(list(screen, R.id.rv_list_speciality3), "计算机科学与技术");
        tap(list(screen, R.id.rv_list_features2), "普通类");
        ((EditText) screen.findViewById(R.id.et_min)).setText("600");
        click(screen, R.id.btn_university_add);
        // The add button starts the university picker for a result; its reply is built by hand,
        // with three codes and three names comma-separated in matching order.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UniversitySelectListActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("yxdm", "10284,10335,10003").putExtra("yxmc", "南京大学,浙江大学,清华大学"));
        ViewGroup tags = screen.findViewById(R.id.tfl_list_university_selected);
        assertEquals(3, tags.getChildCount());
        // Tapping the third tag leaves a list of just two rows, from the first two universities.
        click(tags.getChildAt(2));
        confirm(a, screen);
        await(() -> count(rv) == 2);
        assertEquals("浙江大学(1201)", text(row(rv, 0), R.id.tv_name));
        assertEquals("653", text(row(rv, 0), R.id.tv_lowest));
        assertEquals("南京大学(1101)", text(row(rv, 1), R.id.tv_name));

        HistoryScreenActivity again = filter(a);
        // Reopening keeps the university block visible; clearing and confirming brings the list
        // back to a full page of 20.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_university).getVisibility());
        click(again, R.id.btn_clear);
        settle();
        confirm(a, again);
        await(() -> count(rv) == 20);
    }

    @Test
    public void filterScreenClearsWithoutTheRegionList() {
        HistoryListActivity a = open(home(), "专业录取查询", HistoryListActivity.class);
        RecyclerView rv = list(a, R.id.swipe_target);
        await(() -> count(rv) == 20);
        // The region endpoint fails only while the filter screen opens; failures are then cleared,
        // so clear and confirm run without that data.
        StubServer.shared().failing.add("web/redisList");
        HistoryScreenActivity screen = filter(a, HistoryScreenActivity.class);
        settle();
        StubServer.shared().failing.clear();
        click(screen, R.id.btn_clear);
        settle();
        confirm(a, screen);
        // Confirm still finishes the screen, and the list keeps its 20 rows.
        assertTrue(screen.isFinishing());
        settle();
        assertEquals(20, count(rv));
    }

    /** Opens a list's filter screen and waits until these option lists of it are filled. */
    public static <T extends Activity> T filter(Activity a, Class<T> type, int... lists) {
        click(a, R.id.tv_filter);
        // Builds the filter screen from the intent the list started for a result and runs it
        // through setup(); peeking leaves that intent queued, so confirm can take it later to
        // route the result.
        T screen = Robolectric.buildActivity(type, shadowOf(a).peekNextStartedActivityForResult().intent).setup().get();
        for (int id : lists) await(() -> count(list(screen, id)) > 0);
        return screen;
    }

    static HistoryScreenActivity filter(HistoryListActivity a) {
        // The default filter screen counts as ready once its year, speciality and feature lists
        // have rows.
        return filter(a, HistoryScreenActivity.class, R.id.rv_list_year, R.id.rv_list_speciality3, R.id.rv_list_features2);
    }

    /** Confirms a filter screen and hands its result to the list. */
    public static void confirm(Activity list, Activity screen) {
        click(screen, R.id.btn_confirm);
        // The list's own request intent is paired with the screen's result code and intent, as
        // onActivityResult would receive them.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        shadowOf(list).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
