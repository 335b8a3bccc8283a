/*
 * Covers the university catalogue, its popup filters and full filter screen, its paging, the
 * detail screen, following, and the multi-select picker opened by the plan filter, all under
 * Robolectric against a StubServer. The static helpers here serve all the catalogue tests:
 * settle() waits out network traffic, row/names/count/text read RecyclerView rows, pick() and
 * screen() drive the two kinds of filter, and returnTo() hands a finished activity's result back.
 * Several tests add rows to the server's store, or list endpoints in its failing set, to reach
 * paging and error paths.
 */
package com.dorvero.examassist.catalogue;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.awaitToast;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.idle;
import static com.dorvero.examassist.TestSupport.login;
import static com.dorvero.examassist.TestSupport.next;
import static com.dorvero.examassist.TestSupport.open;
import static com.dorvero.examassist.TestSupport.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvero.examassist.R;
import com.dorvero.examassist.TestSupport;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.history.HistoryListActivity;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.mine.CollectionUniversityActivity;
import com.dorvero.examassist.ui.plan.PlanListActivity;
import com.dorvero.examassist.ui.plan.PlanScreenActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;
import com.dorvero.examassist.ui.university.UniversityListActivity;
import com.dorvero.examassist.ui.university.UniversityScreenActivity;
import com.dorvero.examassist.ui.university.UniversitySelectListActivity;
import com.dorvero.examassist.ui.web.WebSimpleActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The university catalogue, its filters and paging, the detail, follows, the picker. */
@RunWith(RobolectricTestRunner.class)
public class UniversityTest {
    /**
     * Kept so tests can add rows to server.store or add endpoint paths to server.failing while a
     * test runs.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Replaced before each test.
        server = TestSupport.server();
    }

    /** Runs the main looper until no request is on the wire and every reply has reached the screen. */
    static void settle() {
        // Each round idles the main looper, sleeps 30 ms, then looks for any live thread whose
        // name starts with "OkHttp http", which is taken as a request still in flight. A busy
        // round resets quiet to 0, and the loop ends only after three quiet rounds in a row. A
        // request started by a reply handled in one round is therefore still seen. The final
        // idle() delivers whatever the last round posted.
        for (int quiet = 0; quiet < 3; ) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
            quiet = busy ? 0 : quiet + 1;
        }
        idle();
    }

    static int count(RecyclerView rv) {
        // Counts adapter items, not laid-out children, so rows off screen are included.
        return rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        // Scrolling and idling first binds the row at this position.
        // findViewHolderForAdapterPosition returns null for a position with no attached holder, so
        // a position outside the list throws a NullPointerException here.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The tv_name of each row. */
    static String names(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        // Reads each row through row(), scrolling it into view in turn; an empty list gives "".
        for (int i = 0; i < count(rv); i++) s.append(i == 0 ? "" : ",").append(text(row(rv, i), R.id.tv_name));
        return s.toString();
    }

    /** Taps the row whose tv_name shows this text. */
    static void tap(RecyclerView rv, String name) {
        // Clicks the first row whose tv_name equals the name exactly, and fails the test if no row
        // matches.
        for (int i = 0; i < count(rv); i++) {
            if (text(row(rv, i), R.id.tv_name).equals(name)) {
                click(row(rv, i));
                return;
            }
        }
        fail("no row " + name);
    }

    /** Opens a drop-down filter, taps these options (in the right-hand list of a two-level one) and confirms. */
    static void pick(Activity a, int tab, String... options) {
        // Settles first so the tab's data has loaded, then takes the latest popup window recorded
        // by the application's shadow. A one-level popup holds rv_list; when that is absent, the
        // options are looked up in the two-level popup's right-hand list, rv_list_two. Options are
        // tapped in the order given, then confirmed.
        settle();
        click(a, tab);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView rv = popup.findViewById(R.id.rv_list);
        for (String o : options) tap(rv != null ? rv : popup.findViewById(R.id.rv_list_two), o);
        click(popup.findViewById(R.id.btn_confirm));
        settle();
    }

    /** Hands the result the callee finished with back to the screen that started it. */
    static void returnTo(Activity caller, Activity callee) {
        // Simulates result delivery: it requires the callee to be finishing, then passes its
        // result code and intent to the caller's shadow, with the callee's launch intent as the
        // request, and settles so any reload this triggers completes.
        ShadowActivity s = shadowOf(callee);
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), s.getResultCode(), s.getResultIntent());
        settle();
    }

    /** The filter screen of a list: after the steps run on it, confirmed and its result delivered. */
    static void screen(Activity list, java.util.function.Consumer<UniversityScreenActivity> steps) {
        // Opens the full filter screen from the list's tv_filter and lets its options load before
        // the steps run. After confirming, returnTo() hands the criteria back and waits for the
        // list to reload.
        click(list, R.id.tv_filter);
        UniversityScreenActivity s = next(list, UniversityScreenActivity.class);
        settle();
        steps.accept(s);
        click(s, R.id.btn_confirm);
        returnTo(list, s);
    }

    static RecyclerView list(Activity a) {
        // The university list is the view with id swipe_target; pull() swipes swp_fresh to page or
        // refresh it.
        return a.findViewById(R.id.swipe_target);
    }

    static UniversityListActivity catalogue(MainActivity home) {
        // Waits for the first page so callers can read rows at once.
        UniversityListActivity a = open(home, "院校库", UniversityListActivity.class);
        settle();
        return a;
    }

    static UniversityInforActivity detail(MainActivity home, int position) {
        UniversityListActivity a = catalogue(home);
        // Opens the detail of the row at this position and waits for its reply.
        click(row(list(a), position));
        UniversityInforActivity d = next(a, UniversityInforActivity.class);
        settle();
        return d;
    }

    static String toastAfter(Activity a, int id) {
        // Clears recorded toasts so the toast awaited is one raised by this click rather than an
        // earlier one.
        ShadowToast.reset();
        click(a, id);
        return awaitToast();
    }

    @Test
    public void catalogueFromHomeListsEnrollingUniversitiesAndOpensOne() {
        UniversityListActivity a = catalogue(home());
        RecyclerView rv = list(a);
        // Thirteen rows fit on a single page, since the paging tests load 20 per page.
        assertEquals(13, count(rv));
        View first = row(rv, 0), second = row(rv, 1);
        assertEquals("南京大学", text(first, R.id.tv_name));
        assertEquals("10284/南京/公办/综合类", text(first, R.id.tv_infor));
        // Badge visibility follows each university's data: row 0 shows tv_sign1 without tv_sign3,
        // and row 1 shows tv_sign2 without tv_sign1.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_sign1).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.tv_sign3).getVisibility());
        assertEquals("南京航空航天大学", text(second, R.id.tv_name));
        assertEquals(View.GONE, second.findViewById(R.id.tv_sign1).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_sign2).getVisibility());
        click(second);
        // The code extra is the tapped second row's code, not the first row's.
        assertEquals("10287", next(a, UniversityInforActivity.class).getIntent().getStringExtra("code"));
    }

    @Test
    public void popupFiltersNarrowTheCatalogue() {
        UniversityListActivity a = catalogue(home());
        RecyclerView rv = list(a);
        // Each popup narrows the list shown before it, so the filters combine: city, then nature,
        // then type. A type with no match empties the list and shows cl_empty; choosing a matching
        // type as well brings the row back and hides cl_empty.
        pick(a, R.id.tv_city, "苏州");
        assertEquals("苏州大学,西交利物浦大学,苏州工业园区职业技术学院", names(rv));
        pick(a, R.id.tv_nature, "中外合作办学");
        assertEquals("西交利物浦大学", names(rv));
        pick(a, R.id.tv_type, "师范类");
        assertEquals(0, count(rv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_empty).getVisibility());
        pick(a, R.id.tv_type, "师范类", "综合类");
        assertEquals("西交利物浦大学", names(rv));
        assertEquals(View.GONE, a.findViewById(R.id.cl_empty).getVisibility());
    }

    @Test
    public void filterScreenNarrowsTheCatalogueAndKeepsItsCriteria() {
        UniversityListActivity a = catalogue(home());
        RecyclerView rv = list(a);
        // Each screen() call reopens the filter screen with earlier choices kept, so department,
        // level and name criteria accumulate, and the list shrinks from six rows to two, then to
        // one.
        screen(a, s -> tap(s.findViewById(R.id.rv_list_zhuguan), "省教育厅"));
        assertEquals("南京师范大学,苏州大学,南京医科大学,南京财经大学,南京艺术学院,西交利物浦大学", names(rv));
        screen(a, s -> tap(s.findViewById(R.id.rv_list_yxcc), "211工程"));
        assertEquals("南京师范大学,苏州大学", names(rv));
        screen(a, s -> ((EditText) s.findViewById(R.id.et_search)).setText("苏州"));
        assertEquals("苏州大学", names(rv));
        // The reopened screen still shows 苏州. btn_clear resets every criterion before 专科 is
        // chosen, so the result holds both 专科 schools, not only the one in 苏州.
        screen(a, s -> {
            assertEquals("苏州", ((EditText) s.findViewById(R.id.et_search)).getText().toString());
            click(s, R.id.btn_clear);
            tap(s.findViewById(R.id.rv_list_cengci), "专科");
        });
        assertEquals("南京信息职业技术学院,苏州工业园区职业技术学院", names(rv));
        // Neither 专科 name contains 1268, yet one row is kept, so the query is matched against more
        // than the name.
        screen(a, s -> ((EditText) s.findViewById(R.id.et_search)).setText("1268"));
        assertEquals("苏州工业园区职业技术学院", names(rv));
        // After a reset, checking cb_fzlzs and tapping 985工程 together leave five rows.
        screen(a, s -> {
            click(s, R.id.btn_clear);
            click(s, R.id.cb_fzlzs);
            tap(s.findViewById(R.id.rv_list_yxcc), "985工程");
        });
        assertEquals("南京大学,东南大学,浙江大学,武汉大学,清华大学", names(rv));
    }

    /**
     * Adds n deep copies of the stored row with code 10284, giving copy i the code 20000+i and the
     * name 测试大学i; with from 0 and n 32, the codes run from 20000 to 20031. deepCopy leaves the
     * stored original unchanged.
     */
    private void addUniversities(int from, int n) {
        for (int i = from; i < from + n; i++) {
            JsonObject u = server.store.find("universities", "yxdm", "10284").deepCopy();
            u.addProperty("yxdm", String.valueOf(20000 + i));
            u.addProperty("yxmc", "测试大学" + i);
            server.store.t("universities").add(u);
        }
    }

    /** Pulls up at the list's end (or down at its top) and returns how many rows it then shows. */
    private static int pull(Activity a, boolean down) {
        // Scrolls to the last row for a pull up, or to the first row for a pull down, so the swipe
        // starts at that end; the count is read only after the load settles.
        RecyclerView rv = list(a);
        row(rv, down ? 0 : count(rv) - 1);
        swipe(a.findViewById(R.id.swp_fresh), down);
        settle();
        return count(rv);
    }

    @Test
    public void pagingLoadsTwentyAtATimeToTheLastPageAndNoFurtherUntilRefreshed() {
        // The 13 stored rows plus the 32 copies make 45, so pages of 20 give 20, then 40, then 45
        // with a last page of 5; row 44 is the copy added last.
        addUniversities(0, 32);
        UniversityListActivity a = catalogue(home());
        assertEquals(20, count(list(a)));
        assertEquals(40, pull(a, false));
        assertEquals(45, pull(a, false));
        assertEquals("测试大学31", text(row(list(a), 44), R.id.tv_name));
        // Twenty rows added later do not appear on a further pull up, because the list has already
        // reached its last page. Pulling down refreshes to the first page, after which paging runs
        // 40, 60 and 65 (13 + 52).
        addUniversities(32, 20);
        assertEquals(45, pull(a, false));
        assertEquals(20, pull(a, true));
        assertEquals(40, pull(a, false));
        assertEquals(60, pull(a, false));
        assertEquals(65, pull(a, false));
    }

    @Test
    public void pagingGoesOnAfterAFilterChangeAndAsksAFailedPageAgain() {
        addUniversities(0, 32);
        UniversityListActivity a = catalogue(home());
        assertEquals(40, pull(a, false));
        assertEquals(45, pull(a, false));
        // Changing a filter restarts paging at one page of 20, even though the list had reached
        // its last page before.
        pick(a, R.id.tv_city, "南京");
        assertEquals(20, count(list(a)));
        ShadowToast.reset();
        // With the list endpoint failing, the next page adds nothing and raises a 网络异常 toast.
        server.failing.add("app/baseCollegeList");
        assertEquals(20, pull(a, false));
        assertEquals("网络异常", awaitToast());
        server.failing.clear();
        // Once the endpoint works again, the same pull asks for that page again and the list
        // reaches 39, so the failed page was not counted as loaded.
        assertEquals(39, pull(a, false));
    }

    @Test
    public void popupsOpenedBeforeTheirListsShowThemLater() {
        // The activity is created and resumed but not made visible, so no queued reply has run and
        // the area-list field is still null when the three popup tabs are tapped.
        ActivityController<UniversityListActivity> c = Robolectric.buildActivity(UniversityListActivity.class).create().start().resume();
        UniversityListActivity a = c.get();
        // The main looper has not run yet, so no list has reached the screen.
        assertNull(ReflectionHelpers.getField(a, "mAreaList"));
        for (int id : new int[] {R.id.tv_city, R.id.tv_nature, R.id.tv_type}) a.onViewClicked(a.findViewById(id));
        // visible() lets the queued work run; each pick() then reopens a tab first tapped without
        // data and must find its options.
        c.visible();
        pick(a, R.id.tv_city, "苏州");
        pick(a, R.id.tv_nature, "中外合作办学");
        pick(a, R.id.tv_type, "综合类");
        assertEquals("西交利物浦大学", names(list(a)));
    }

    @Test
    public void filterScreenReopensWithOnlyTheChosenDepartment() {
        // The copy gets a department no other row has, so it shows up in the department list and
        // choosing it leaves exactly one row.
        JsonObject u = server.store.find("universities", "yxdm", "10284").deepCopy();
        u.addProperty("yxdm", "20000");
        u.addProperty("yxmc", "测试大学");
        u.addProperty("zhuguanbumen", "苏州市教育局");
        server.store.t("universities").add(u);
        UniversityListActivity a = catalogue(home());
        screen(a, s -> tap(s.findViewById(R.id.rv_list_zhuguan), "苏州市教育局"));
        assertEquals("测试大学", names(list(a)));
        // Confirming the reopened screen without changes still leaves only 测试大学, so the screen
        // came back with just the chosen department selected.
        screen(a, s -> { });
        assertEquals("测试大学", names(list(a)));
    }

    @Test
    public void detailThatFailedToLoadIgnoresTapsOnItsRows() {
        // With the detail endpoint failing, the screen toasts 网络异常 and none of the six taps below
        // starts an activity.
        server.failing.add("web/baseCollegeDetail");
        UniversityInforActivity d = detail(home(), 0);
        assertEquals("网络异常", awaitToast());
        for (int id : new int[] {R.id.tv_plan, R.id.tv_fraction_line, R.id.tv_collection,
                R.id.tv_contact_infor1, R.id.tv_contact_infor2, R.id.tv_contact_infor3}) click(d, id);
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void universityGoneSinceTheListShowsTheEmptyView() {
        UniversityListActivity a = catalogue(home());
        // Removing the first stored university after the list has loaded makes its detail request
        // find nothing; the screen then shows tv_empty and makes ll_content INVISIBLE.
        server.store.t("universities").remove(0);
        click(row(list(a), 0));
        UniversityInforActivity d = next(a, UniversityInforActivity.class);
        settle();
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.INVISIBLE, d.findViewById(R.id.ll_content).getVisibility());
    }

    /** The mine tab's followed universities, as a logged-in user opens them from the app's start. */
    static CollectionUniversityActivity followed() {
        MainActivity home = home();
        // Blocks until the static MainActivity.mUser is non-null, then opens the
        // followed-universities list from the mine tab.
        await(() -> MainActivity.mUser != null);
        click(home, R.id.tv_tab_mine);
        click(home, R.id.tv_university);
        CollectionUniversityActivity c = next(home, CollectionUniversityActivity.class);
        settle();
        return c;
    }

    @Test
    public void followThenUnfollowShowsInTheMineTab() throws Exception {
        UniversityInforActivity d = detail(home(), 0);
        assertEquals("关注", text(d.getWindow().getDecorView(), R.id.tv_collection));
        // Before login the follow tap only toasts 请先登录, and the label stays 关注.
        assertEquals("请先登录", toastAfter(d, R.id.tv_collection));
        assertEquals("关注", text(d.getWindow().getDecorView(), R.id.tv_collection));
        login("13800000001");
        assertEquals("关注成功", toastAfter(d, R.id.tv_collection));
        assertEquals("已关注", text(d.getWindow().getDecorView(), R.id.tv_collection));
        CollectionUniversityActivity c = followed();
        assertEquals("南京大学", names(c.findViewById(R.id.rv_list)));
        assertEquals(View.GONE, c.findViewById(R.id.cl_empty).getVisibility());
        // A newly opened detail screen also shows 已关注, so the follow state is not held only by the
        // screen that set it. Unfollowing there empties the followed list.
        d = detail(home(), 0);
        assertEquals("已关注", text(d.getWindow().getDecorView(), R.id.tv_collection));
        assertEquals("已取消关注", toastAfter(d, R.id.tv_collection));
        assertEquals("关注", text(d.getWindow().getDecorView(), R.id.tv_collection));
        c = followed();
        assertEquals(0, count(c.findViewById(R.id.rv_list)));
        assertEquals(View.VISIBLE, c.findViewById(R.id.cl_empty).getVisibility());
    }

    /**
     * Set by picker() so a test can hand the picker's result back to the plan filter screen that
     * opened it.
     */
    private PlanScreenActivity planScreen;

    /** The picker as the plan filter screen (home, 计划查询, 筛选) opens it. */
    private UniversitySelectListActivity picker() {
        // Reaches the picker the way the plan flow does: plan list, its filter screen, then
        // btn_university_add.
        PlanListActivity plans = open(home(), "计划查询", PlanListActivity.class);
        settle();
        click(plans, R.id.tv_filter);
        planScreen = next(plans, PlanScreenActivity.class);
        settle();
        click(planScreen, R.id.btn_university_add);
        UniversitySelectListActivity p = next(planScreen, UniversitySelectListActivity.class);
        settle();
        return p;
    }

    @Test
    public void pickerFromThePlanFilterReturnsTheChosenUniversities() {
        UniversitySelectListActivity p = picker();
        RecyclerView rv = list(p);
        assertEquals(13, count(rv));
        // Tapping 南京大学 a second time drops it, and 南京师范大学, picked before the city filter, survives
        // that filter. The summary lists the picks in selection order, and the yxdm extra gives
        // the codes in the same order as the names in yxmc.
        tap(rv, "南京大学");
        tap(rv, "南京师范大学");
        tap(rv, "南京大学");
        pick(p, R.id.tv_city, "苏州");
        assertEquals("苏州大学,西交利物浦大学,苏州工业园区职业技术学院", names(rv));
        tap(rv, "苏州大学");
        assertEquals("南京师范大学,苏州大学", text(p.getWindow().getDecorView(), R.id.tv_select));
        click(p, R.id.btn_confirm);
        Intent result = shadowOf(p).getResultIntent();
        assertEquals("南京师范大学,苏州大学", result.getStringExtra("yxmc"));
        assertEquals("10319,10285", result.getStringExtra("yxdm"));
        // Delivering the result adds one chip per chosen university to the plan filter screen.
        returnTo(planScreen, p);
        ViewGroup chips = planScreen.findViewById(R.id.tfl_list_university_selected);
        assertEquals(2, chips.getChildCount());
        assertEquals("苏州大学", ((TextView) chips.getChildAt(1)).getText().toString());
    }

    @Test
    public void pickerFilterScreenNarrowsSelectAllTakesTheShownRowsAndClearResets() {
        UniversitySelectListActivity p = picker();
        screen(p, s -> tap(s.findViewById(R.id.rv_list_yxcc), "985工程"));
        assertEquals("南京大学,浙江大学,武汉大学,清华大学", names(list(p)));
        CheckBox all = p.findViewById(R.id.cb_all);
        // Select-all takes only the four rows now shown, and unchecking it empties the selection.
        all.setChecked(true);
        assertEquals("南京大学,浙江大学,武汉大学,清华大学", text(p.getWindow().getDecorView(), R.id.tv_select));
        all.setChecked(false);
        assertEquals("", text(p.getWindow().getDecorView(), R.id.tv_select));
        all.setChecked(true);
        // btn_clear, pressed with select-all checked, resets both the filter (back to 13 rows) and
        // the selection, so confirming returns no yxmc extra.
        click(p, R.id.btn_clear);
        settle();
        assertEquals(13, count(list(p)));
        assertEquals("", text(p.getWindow().getDecorView(), R.id.tv_select));
        click(p, R.id.btn_confirm);
        assertNull(shadowOf(p).getResultIntent().getStringExtra("yxmc"));
    }

    @Test
    public void pickerPagesOnAfterAFilterChangeAndAfterAFailedPage() {
        // Repeats the catalogue's paging checks through the picker: 45 rows page as 20, 40 and 45,
        // a city change restarts at 20, and a failed page is asked for again, reaching 39.
        addUniversities(0, 32);
        UniversitySelectListActivity p = picker();
        assertEquals(40, pull(p, false));
        assertEquals(45, pull(p, false));
        pick(p, R.id.tv_city, "南京");
        assertEquals(20, count(list(p)));
        ShadowToast.reset();
        server.failing.add("app/baseCollegeList");
        assertEquals(20, pull(p, false));
        assertEquals("网络异常", awaitToast());
        server.failing.clear();
        assertEquals(39, pull(p, false));
    }
}
