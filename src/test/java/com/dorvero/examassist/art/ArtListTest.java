/*
 * Robolectric tests cover the art admission list opened from home tiles: its three list types and
 * their rows, the filter screen with a picked university, pulling to refresh before subjects are
 * chosen, retrying a failed next page, and the year popup after its options first failed to load.
 * The list, row, pick, tap and filter helpers come from HistoryListTest. setUp starts the shared
 * server. Its failing set names request paths to answer with an error; tests add a path around one
 * action and clear it before the retry.
 */
package com.dorvero.examassist.art;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.awaitToast;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.open;
import static com.dorvero.examassist.TestSupport.server;
import static com.dorvero.examassist.TestSupport.settle;
import static com.dorvero.examassist.TestSupport.swipe;
import static com.dorvero.examassist.history.HistoryListTest.clickRow;
import static com.dorvero.examassist.history.HistoryListTest.confirm;
import static com.dorvero.examassist.history.HistoryListTest.count;
import static com.dorvero.examassist.history.HistoryListTest.list;
import static com.dorvero.examassist.history.HistoryListTest.pick;
import static com.dorvero.examassist.history.HistoryListTest.row;
import static com.dorvero.examassist.history.HistoryListTest.tap;
import static com.dorvero.examassist.history.HistoryListTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.dorvero.examassist.R;
import com.dorvero.examassist.history.HistoryListTest;
import com.dorvero.examassist.network.data.ArtData;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.art.ArtListActivity;
import com.dorvero.examassist.ui.art.ArtScreenActivity;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;
import com.dorvero.examassist.ui.university.UniversitySelectListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArtListTest {
    /**
     * Indexed by list type minus one. Each entry is both the home tile's label and the title the
     * list screen shows.
     */
    static final String[] TITLES = {"按选科查艺术一阶段录取", "艺术一阶段专业录取查询", "美术类一阶段院校录取查询"};

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void eachTypeFromHomeShowsItsRowsAndOpensTheUniversity() {
        for (int type = 1; type <= 3; type++) {
            ArtListActivity a = open(home(), TITLES[type - 1], ArtListActivity.class);
            assertEquals(TITLES[type - 1], ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
            RecyclerView rv = list(a, R.id.swipe_target);
            // The by-subject list (type 1) loads nothing until two elective subjects are picked
            // and says so in a toast.
            if (type == 1) {
                assertEquals("请选择两个再选科目", awaitToast());
                pick(a, R.id.tv_second, "化学", "生物");
            }
            await(() -> count(rv) > 0);
            View first = row(rv, 0);
            assertEquals("南京艺术学院", text(first, R.id.tv_name));
            // Type 3, the per-university list, shows the national code and its own lowest score in
            // the first row. Types 1 and 2 show the major's name and 542.
            assertEquals(type == 3 ? "533" : "542", text(first, R.id.tv_lowest));
            assertEquals(type == 3 ? "10331" : "专业名称：美术学", text(first, type == 3 ? R.id.tv_national_code : R.id.tv_speciality));
            Intent detail = clickRow(a, 0);
            assertEquals(UniversityInforActivity.class.getName(), detail.getComponent().getClassName());
            // Tapping a row opens the university detail screen with the row's university code.
            assertEquals("10331", detail.getStringExtra("code"));
        }
    }

    @Test
    public void filterScreenNarrowsTheList() {
        ArtListActivity a = open(home(), "艺术一阶段专业录取查询", ArtListActivity.class);
        RecyclerView rv = list(a, R.id.swipe_target);
        await(() -> count(rv) == 18);
        // The filter screen opened by filter() is a second activity; confirm sends its choices
        // back to this list.
        ArtScreenActivity screen = filter(a);
        tap(list(screen, R.id.rv_list_art), "美术与设计类");
        tap(list(screen, R.id.rv_list_teacher), "师范类");
        tap(list(screen, R.id.rv_list_speciality3), "美术学");
        ((EditText) screen.findViewById(R.id.et_min)).setText("500");
        ((EditText) screen.findViewById(R.id.et_max)).setText("520");
        click(screen, R.id.btn_university_add);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UniversitySelectListActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The university picker is started for a result with sign 3. The result is fed back as if
        // a university had been chosen.
        assertEquals(3, picker.intent.getIntExtra("sign", 0));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("yxdm", "10319").putExtra("yxmc", "南京师范大学"));
        confirm(a, screen);
        // The art type, teacher-training tag, major, the 500 to 520 score range and the chosen
        // university together leave two rows, listed here as 515 then 503.
        await(() -> count(rv) == 2);
        assertEquals("南京师范大学", text(row(rv, 0), R.id.tv_name));
        assertEquals("515", text(row(rv, 0), R.id.tv_lowest));
        assertEquals("503", text(row(rv, 1), R.id.tv_lowest));

        ArtScreenActivity again = filter(a);
        ViewGroup tags = again.findViewById(R.id.tfl_list_university_selected);
        // Reopening the filter shows the chosen university as its first tag, so choices survive
        // between visits. Clearing and confirming brings back all 18 rows.
        assertEquals("南京师范大学", ((TextView) tags.getChildAt(0)).getText().toString());
        click(again, R.id.btn_clear);
        settle();
        confirm(a, again);
        await(() -> count(rv) == 18);
    }

    @Test
    public void bySubjectCanBePulledAgainBeforeTheSubjectsAreChosen() {
        ArtListActivity a = open(home(), TITLES[0], ArtListActivity.class);
        settle();
        // Pulling twice before any subjects are chosen gives the same toast each time, so a second
        // pull is not blocked by the first.
        for (int pull = 0; pull < 2; pull++) {
            ShadowToast.reset();
            swipe(a.findViewById(R.id.swp_fresh), true);
            assertEquals("请选择两个再选科目", awaitToast());
        }
        pick(a, R.id.tv_second, "化学", "生物");
        await(() -> count(list(a, R.id.swipe_target)) > 0);
    }

    @Test
    public void failedLoadMoreLoadsThatPageAgain() {
        StubServer server = StubServer.shared();
        JsonObject first = server.store.t("art").get(0);
        // Five copies of the first row raise the total from 18 to 23. The first page holds 20, so
        // exactly 3 rows remain for the next page.
        for (int i = 0; i < 5; i++) server.store.t("art").add(first.deepCopy());
        ArtListActivity a = open(home(), TITLES[1], ArtListActivity.class);
        RecyclerView rv = list(a, R.id.swipe_target);
        await(() -> count(rv) == 20);
        server.failing.add("app/yslqXk");
        // Building row 19 brings the list to its last loaded row before pulling up for more.
        row(rv, 19);
        swipe(a.findViewById(R.id.swp_fresh), false);
        assertEquals("网络异常", awaitToast());
        server.failing.clear();
        swipe(a.findViewById(R.id.swp_fresh), false);
        // After the failure the same page is requested again, so the list reaches 23 with no rows
        // skipped.
        await(() -> count(rv) == 23);
    }

    @Test
    public void yearPopupOpensOnceItsOptionsArrive() {
        MainActivity home = home();
        settle();
        // The year options request fails as the list opens. After the failure is cleared, a click
        // on the year field fetches the options again, and the popup then lets 2024 be picked.
        StubServer.shared().failing.add("web/redisList");
        ArtListActivity a = open(home, TITLES[1], ArtListActivity.class);
        assertEquals("网络异常", awaitToast());
        settle();
        StubServer.shared().failing.clear();
        click(a, R.id.tv_second);
        pick(a, R.id.tv_second, "2024");
        await(() -> count(list(a, R.id.swipe_target)) > 0);
        // Every row shown after picking 2024 carries that year.
        for (ArtData row : HistoryListTest.<ArtData>data(list(a, R.id.swipe_target))) assertEquals("2024", row.nf);
    }

    static ArtScreenActivity filter(ArtListActivity a) {
        // Passes the art screen's class and three of its lists to the shared
        // HistoryListTest.filter.
        return HistoryListTest.filter(a, ArtScreenActivity.class, R.id.rv_list_art, R.id.rv_list_speciality3, R.id.rv_list_features2);
    }
}
