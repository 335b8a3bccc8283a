/*
 * Robolectric tests of the plan screens that home opens by label through TestSupport.open: plan
 * query, plans by chosen subjects, sums by university and by major, remaining plans and score
 * bands. cell() reads list contents by binding a fresh view holder off-screen, and row() lays the
 * list out before a tap. choose() drives filter popups, sheet() drives bottom sheets, and pick()
 * taps the options in both. Before a popup or sheet is opened, loaded() waits on private
 * dictionary fields read by reflection, because the popups take those lists when first opened. The
 * paging tests pull at the list's end with more() and check row counts and mPageNum against the
 * stub's data.
 */
package com.dorvero.examassist.plan;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.awaitToast;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.idle;
import static com.dorvero.examassist.TestSupport.next;
import static com.dorvero.examassist.TestSupport.open;
import static com.dorvero.examassist.TestSupport.server;
import static com.dorvero.examassist.TestSupport.settle;
import static com.dorvero.examassist.TestSupport.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.PlanRemainData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.server.Store;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.plan.PlanListActivity;
import com.dorvero.examassist.ui.plan.PlanScreenActivity;
import com.dorvero.examassist.ui.plan.RemainPlanInforActivity;
import com.dorvero.examassist.ui.plan.RemainPlanListActivity;
import com.dorvero.examassist.ui.plan.SubsectionPlanActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlanTest {

    private MainActivity home;

    @Before
    public void setUp() {
        server();
        home = home();
    }

    @Test
    public void planQueryNarrowsByPopupsAndOpensTheMajor() {
        PlanListActivity plans = open(home, "计划查询", PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.swipe_target);
        // The first page holds 20 plans, and row 0 is the seed's first plan.
        await(() -> count(list) == 20);
        assertEquals("南京大学(1101)", cell(list, 0, R.id.tv_name));
        assertEquals("2025", cell(list, 0, R.id.tv_year));
        assertEquals("计算机科学与技术", cell(list, 0, R.id.tv_speciality));
        loaded(plans, "mFirstData", "mZxkmList", "mBatchData");

        // The three choices narrow the list to 6 rows. The second-subject cell only has to contain
        // 政治, since a plan may name more than one subject.
        choose(plans, R.id.tv_first, "历史");
        choose(plans, R.id.tv_second, "政治");
        choose(plans, R.id.tv_batch, "本科批");
        await(() -> count(list) == 6);
        for (int i = 0; i < 6; i++) {
            assertEquals("历史", cell(list, i, R.id.tv_first));
            assertTrue(cell(list, i, R.id.tv_second).contains("政治"));
            assertEquals("本科批", cell(list, i, R.id.tv_batch));
        }

        // Row 0 opens the speciality detail with the major's code and its name as title.
        click(row(list, 0));
        Intent major = shadowOf(plans).getNextStartedActivity();
        assertEquals(SpecialityInforActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("030101K", major.getStringExtra("code"));
        assertEquals("法学", major.getStringExtra("title"));
    }

    @Test
    public void filterScreenNarrowsThePlanList() {
        PlanListActivity plans = open(home, "计划查询", PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.swipe_target);
        await(() -> count(list) == 20);

        click(plans, R.id.tv_filter);
        // The request intent is peeked before next() takes the started activity off the queue, so
        // it can be passed to receiveResult once the filter screen finishes.
        Intent request = shadowOf(plans).peekNextStartedActivityForResult().intent;
        PlanScreenActivity screen = next(plans, PlanScreenActivity.class);
        RecyclerView majors = screen.findViewById(R.id.rv_list_speciality3);
        await(() -> count(majors) > 0);
        ((EditText) screen.findViewById(R.id.et_search_speciality)).setText("汉语言");
        // Advances the main looper 1.3 seconds, so any search the screen posts with a delay after
        // typing has run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        await(() -> count(majors) == 1 && cell(majors, 0, R.id.tv_name).equals("汉语言文学"));
        click(row(majors, 0));
        // The filter screen's result narrows the plan list to 3 rows, each 汉语言文学 at 南京师范大学.
        pick(screen.findViewById(R.id.rv_list_teacher), "师范类");
        click(screen, R.id.btn_confirm);
        shadowOf(plans).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        await(() -> count(list) == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("南京师范大学(1104)", cell(list, i, R.id.tv_name));
            assertEquals("汉语言文学", cell(list, i, R.id.tv_speciality));
        }
    }

    @Test
    public void planListPagesToTheLastPageAndNoFurther() {
        PlanListActivity plans = open(home, "计划查询", PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.swipe_target);
        View swp = plans.findViewById(R.id.swp_fresh);
        await(() -> count(list) == 20);
        loaded(plans, "mFirstData");

        // A narrow choice ends paging on its last page; widening it again pages on.
        choose(plans, R.id.tv_first, "历史");
        await(() -> count(list) == 20 && cell(list, 19, R.id.tv_first).equals("历史"));
        for (int rows : new int[] {40, 48}) {
            more(list, swp);
            await(() -> count(list) == rows);
        }
        more(list, swp);
        assertEquals(3, (int) ReflectionHelpers.getField(plans, "mPageNum"));
        // Choosing 历史 again clears it and widens the list. Its 114 rows come as 5 full pages plus
        // 14, so the extra pull leaves mPageNum at 6 and the last row is a 2023 plan.
        choose(plans, R.id.tv_first, "历史");
        await(() -> count(list) == 20 && !cell(list, 1, R.id.tv_first).equals("历史"));
        for (int rows : new int[] {40, 60, 80, 100, 114}) {
            more(list, swp);
            await(() -> count(list) == rows);
        }
        more(list, swp);
        assertEquals(6, (int) ReflectionHelpers.getField(plans, "mPageNum"));
        assertEquals("2023", cell(list, 113, R.id.tv_year));
    }

    @Test
    public void filterScreenClearsTheLevelAndTheMajorsItWasOpenedWith() {
        // Built directly with type 1 and a major code 050101. ll_speciality becomes visible once
        // that major is shown as chosen.
        PlanScreenActivity screen = Robolectric.buildActivity(PlanScreenActivity.class,
                new Intent(home, PlanScreenActivity.class).putExtra("type", 1).putExtra("zydm", "050101")).setup().get();
        RecyclerView levels = screen.findViewById(R.id.rv_list_cengci);
        RecyclerView majors = screen.findViewById(R.id.rv_list_speciality3);
        View chosen = screen.findViewById(R.id.ll_speciality);
        await(() -> chosen.getVisibility() == View.VISIBLE);

        // Cleared majors stay cleared when the tree reloads.
        click(screen, R.id.tv_speciality_clear);
        ((EditText) screen.findViewById(R.id.et_search_speciality)).setText("汉语言");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        settle();
        assertEquals("汉语言文学", cell(majors, 0, R.id.tv_name));
        assertEquals(View.GONE, chosen.getVisibility());

        // Clear takes the level back to the first one.
        String first = cell(levels, 0, R.id.tv_name), second = cell(levels, 1, R.id.tv_name);
        pick(levels, second);
        assertTrue(selected(levels, second));
        click(screen, R.id.btn_clear);
        assertTrue(selected(levels, first));
        assertFalse(selected(levels, second));
    }

    @Test
    public void plansByChosenSubjectsNeedTwoSubjects() {
        // The by-subjects query starts with no rows. Refreshing without two second subjects only
        // toasts.
        PlanListActivity plans = open(home, "按选科查", PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.swipe_target);
        loaded(plans, "mZxkmList");
        assertEquals(0, count(list));
        swipe(plans.findViewById(R.id.swp_fresh), true);
        assertEquals("请选择两个再选科目", awaitToast());

        click(plans, R.id.tv_second);
        PopupWindow popup = popup();
        RecyclerView subjects = popup.getContentView().findViewById(R.id.rv_list);
        pick(subjects, "化学");
        // Clears the refresh's toast, whose text is the same, before confirming with only one
        // subject picked.
        ShadowToast.reset();
        click(popup.getContentView().findViewById(R.id.btn_confirm));
        assertEquals("请选择两个再选科目", awaitToast());
        assertTrue(popup.isShowing());
        // After 化学 and 生物 a third pick is refused, so 政治 must not be selected.
        pick(subjects, "生物", "政治");
        assertFalse(selected(subjects, "政治"));
        click(popup.getContentView().findViewById(R.id.btn_confirm));

        await(() -> count(list) > 0);
        List<String> chosen = Arrays.asList("化学", "生物");
        // Each plan's second-subject need must be "不限" or a comma list whose subjects are all
        // among the two chosen.
        for (int i = 0; i < count(list); i++) {
            String need = cell(list, i, R.id.tv_second);
            assertTrue(need, need.equals("不限") || chosen.containsAll(Arrays.asList(need.split(","))));
        }
        click(row(list, 0));
        assertEquals(SpecialityInforActivity.class.getName(),
                shadowOf(plans).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void planSumsByUniversityOpenTheUniversity() {
        PlanListActivity plans = open(home, "按院校统计", PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.swipe_target);
        await(() -> count(list) == 20);
        // On this screen the second filter label is "年份", and row 3's cells come from the seed's
        // sums.
        assertEquals("年份", ((TextView) plans.findViewById(R.id.tv_second)).getText().toString());
        assertEquals("东南大学", cell(list, 3, R.id.tv_name));
        assertEquals("本科批/普通类", cell(list, 3, R.id.tv_infor));
        assertEquals("73", cell(list, 3, R.id.tv_plan));
        loaded(plans, "mYearData");

        // Choosing the year 2024 must leave only 2024 rows on the first page, and row 0 opens its
        // university with code 10284.
        choose(plans, R.id.tv_second, "2024");
        await(() -> count(list) == 20 && cell(list, 0, R.id.tv_year).equals("2024"));
        assertEquals("2024", cell(list, 19, R.id.tv_year));
        click(row(list, 0));
        Intent university = shadowOf(plans).getNextStartedActivity();
        assertEquals(UniversityInforActivity.class.getName(), university.getComponent().getClassName());
        assertEquals("10284", university.getStringExtra("code"));
    }

    @Test
    public void planSumsByMajorOpenTheMajor() {
        PlanListActivity plans = open(home, "按专业统计", PlanListActivity.class);
        RecyclerView list = plans.findViewById(R.id.swipe_target);
        await(() -> count(list) == 20);
        assertEquals("计算机科学与技术", cell(list, 0, R.id.tv_name));
        assertEquals("34", cell(list, 0, R.id.tv_plan));
        int remark = -1;
        // Finds the first of 20 rows whose name carries a bracketed note after 临床医学. The intent's
        // title then drops that note, leaving "临床医学" with code 100201K.
        for (int i = 0; i < 20 && remark < 0; i++) if (cell(list, i, R.id.tv_name).startsWith("临床医学(")) remark = i;
        assertEquals("临床医学(在江宁校区就读)", cell(list, remark, R.id.tv_name));

        click(row(list, remark));
        Intent major = shadowOf(plans).getNextStartedActivity();
        assertEquals(SpecialityInforActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("100201K", major.getStringExtra("code"));
        assertEquals("临床医学", major.getStringExtra("title"));
    }

    @Test
    public void remainingPlansNarrowAndOpenTheirDetail() {
        RemainPlanListActivity remain = open(home, "剩余计划", RemainPlanListActivity.class);
        RecyclerView list = remain.findViewById(R.id.swipe_target);
        // The seed holds 9 remaining plans, and choosing 历史 leaves 4 of them.
        await(() -> count(list) == 9);
        loaded(remain, "mFirstData");
        choose(remain, R.id.tv_first, "历史");
        await(() -> count(list) == 4);
        assertEquals("历史", cell(list, 3, R.id.tv_first));

        click(row(list, 0));
        RemainPlanInforActivity detail = next(remain, RemainPlanInforActivity.class);
        // The detail receives the row as a Serializable "data" extra, and its views must match
        // both that object and the list cell.
        PlanRemainData row = (PlanRemainData) detail.getIntent().getSerializableExtra("data");
        assertEquals(cell(list, 0, R.id.tv_speciality), text(detail, R.id.tv_speciality));
        assertEquals(row.yxmc, text(detail, R.id.tv_university));
        assertEquals(String.valueOf(row.syjhrs), text(detail, R.id.tv_surplus));
        assertEquals(cell(list, 0, R.id.tv_surplus), text(detail, R.id.tv_surplus));
    }

    @Test
    public void remainingPlansPageOnAfterAFilterAndAfterAFailedPage() {
        // Adds 40 copies of a non-历史 row, giving 49 rows that page as 20, 40 and 49, while 历史
        // still matches only 4 rows.
        StubServer server = StubServer.shared();
        List<JsonObject> rows = server.store.t("remain");
        JsonObject physics = rows.stream().filter(p -> !"历史".equals(Store.s(p, "klmc"))).findFirst().get();
        for (int i = 0; i < 40; i++) rows.add(physics.deepCopy());
        RemainPlanListActivity remain = open(home, "剩余计划", RemainPlanListActivity.class);
        RecyclerView list = remain.findViewById(R.id.swipe_target);
        View swp = remain.findViewById(R.id.swp_fresh);
        await(() -> count(list) == 20);
        loaded(remain, "mFirstData");

        // A narrow choice ends on its only page; all rows again page on.
        choose(remain, R.id.tv_first, "历史");
        await(() -> count(list) == 4);
        // Choosing 历史 again clears the choice and brings back the first 20 of all rows.
        choose(remain, R.id.tv_first, "历史");
        await(() -> count(list) == 20);
        more(list, swp);
        await(() -> count(list) == 40);

        // A page that failed is asked for again.
        server.failing.add("web/pastYearsList");
        // The failed page toasts. After the failure is cleared, the same page is asked for again
        // and brings the last 9 rows, for 49.
        more(list, swp);
        assertEquals("网络异常", awaitToast());
        server.failing.clear();
        more(list, swp);
        settle();
        assertEquals(49, count(list));
    }

    @Test
    public void scoreBandsShowTheRankOfTheScoreAndTheChart() {
        SubsectionPlanActivity bands = open(home, "一分一段", SubsectionPlanActivity.class);
        loaded(bands, "mYearList", "mFirstList");
        // Year 2024, subject 物理 and score 600 are set, and the search is then run.
        sheet(bands, R.id.tv_year, "year", "2024");
        sheet(bands, R.id.tv_first, "first", "物理");
        ((EditText) bands.findViewById(R.id.et_fraction)).setText("600");
        click(bands, R.id.btn_search);

        RecyclerView list = bands.findViewById(R.id.rv_list);
        await(() -> count(list) > 0);
        // The bands list one row per score, starting at 700, so 600 sits at index 700 − 600 = 100.
        // The rank and count shown above come from that row.
        assertEquals("700", cell(list, 0, R.id.tv_fraction));
        int at600 = 100;
        assertEquals("600", cell(list, at600, R.id.tv_fraction));
        assertEquals(View.VISIBLE, bands.findViewById(R.id.cl_result).getVisibility());
        assertEquals(cell(list, at600, R.id.tv_all_count), text(bands, R.id.tv_ranking));
        assertEquals(cell(list, at600, R.id.tv_count), text(bands, R.id.tv_count));
        // The chart URL carries year, first-subject code 5 for 物理 and the score.
        assertEquals(Client.BASE_URL + "app/page/yfydlineCharts?nf=2024&kldm=5&fs=600",
                shadowOf((android.webkit.WebView) bands.findViewById(R.id.wv_content)).getLastLoadedUrl());

        // A score that matches no row, or no score, hides the last search's rank.
        for (String score : new String[] {"800", ""}) {
            ((EditText) bands.findViewById(R.id.et_fraction)).setText(score);
            click(bands, R.id.btn_search);
            settle();
            assertEquals(View.GONE, bands.findViewById(R.id.cl_result).getVisibility());
        }
    }

    @Test
    public void scoreBandSheetsOpenedBeforeTheirListsShowThemLater() {
        // Created and resumed but not made visible, and the main looper has not run, so no
        // dictionary reply has arrived yet.
        ActivityController<SubsectionPlanActivity> screen = Robolectric.buildActivity(SubsectionPlanActivity.class).create().start().resume();
        SubsectionPlanActivity bands = screen.get();
        // The main looper has not run yet, so no reply has reached the screen.
        assertNull(ReflectionHelpers.getField(bands, "mYearList"));
        assertNull(ReflectionHelpers.getField(bands, "mFirstList"));
        // Opens both sheets through onViewClicked before their lists exist.
        bands.onViewClicked(bands.findViewById(R.id.tv_year));
        bands.onViewClicked(bands.findViewById(R.id.tv_first));
        screen.visible();
        // After the screen becomes visible both sheets exist under their tags, and each is
        // cancelled. Once the lists load, the sheets opened afterwards show and pick options.
        for (String tag : new String[] {"year", "first"}) {
            click(bands.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.btn_cancel));
        }
        loaded(bands, "mYearList", "mFirstList");
        sheet(bands, R.id.tv_year, "year", "2024");
        sheet(bands, R.id.tv_first, "first", "物理");
    }

    @Test
    public void scoreBandSheetsCloseWhenTheScreenIsRecreated() {
        ActivityController<SubsectionPlanActivity> screen = Robolectric.buildActivity(SubsectionPlanActivity.class).setup();
        String[] tags = {"year", "first"};
        int[] labels = {R.id.tv_year, R.id.tv_first};
        for (int i = 0; i < 2; i++) {
            // Each recreated activity loads its dictionaries again, so the test waits on every
            // pass before opening the sheet.
            loaded(screen.get(), "mYearList", "mFirstList");
            click(screen.get(), labels[i]);
            assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag(tags[i]));
            // After recreation and idle, the sheet that was open must not come back in the new
            // activity.
            screen.recreate();
            idle();
            assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(tags[i]));
        }
        loaded(screen.get(), "mYearList", "mFirstList");
        sheet(screen.get(), R.id.tv_first, "first", "物理");
    }

    @Test
    public void scoreBandsAskForYearAndSubjectFirst() {
        SubsectionPlanActivity bands = open(home, "一分一段", SubsectionPlanActivity.class);
        loaded(bands, "mYearList", "mFirstList");
        // Search refuses to run without a year and then without a first subject. No chart URL is
        // loaded and the list stays hidden.
        click(bands, R.id.btn_search);
        assertEquals("请选择年份", awaitToast());
        sheet(bands, R.id.tv_year, "year", "2023");
        click(bands, R.id.btn_search);
        assertEquals("请选择首选科目", awaitToast());
        assertNull(shadowOf((android.webkit.WebView) bands.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertEquals(View.GONE, bands.findViewById(R.id.rv_list).getVisibility());
    }

    /** Waits until the screen holds the named dictionaries, which its popups take when first opened. */
    private static void loaded(Activity screen, String... fields) {
        // Polls until every named field is non-null, reading private fields by name with
        // ReflectionHelpers.
        await(() -> Arrays.stream(fields).allMatch(f -> ReflectionHelpers.getField(screen, f) != null));
    }

    /** Opens the drop-down popup of a filter label, picks the options and confirms. */
    private static void choose(Activity screen, int label, String... options) {
        // Opens the label's popup and finds it as the latest popup window the application shadow
        // recorded. It then picks the options in order and confirms.
        click(screen, label);
        PopupWindow popup = popup();
        pick(popup.getContentView().findViewById(R.id.rv_list), options);
        click(popup.getContentView().findViewById(R.id.btn_confirm));
    }

    /** Opens a bottom sheet by its label, picks one option and confirms. */
    private static void sheet(FragmentActivity screen, int label, String tag, String option) {
        click(screen, label);
        // The sheet is found by tag in the screen's fragment manager. After confirm, the label
        // must show the chosen option.
        View sheet = screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
        pick(sheet.findViewById(R.id.rv_list), option);
        click(sheet.findViewById(R.id.btn_confirm));
        assertEquals(option, text(screen, label));
    }

    /** Pulls up at the end of the list. */
    private static void more(RecyclerView list, View swp) {
        // row() scrolls to and lays out the last row before the upward swipe, so the list is at
        // its end when the pull starts.
        row(list, count(list) - 1);
        swipe(swp, false);
    }

    private static PopupWindow popup() {
        // Returns the most recent popup window shown anywhere in the application, not one tied to
        // a given screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the rows whose tv_name shows these options. */
    private static void pick(RecyclerView rv, String... options) {
        // Taps the options in the given order, so toggles and limits apply in that order. indexOf
        // fails the test if an option is missing.
        for (String option : options) click(row(rv, indexOf(rv, option)));
    }

    private static boolean selected(RecyclerView rv, String option) {
        // A row counts as selected only when its name's text color equals this exact ARGB value,
        // and any other color counts as not selected.
        return ((TextView) row(rv, indexOf(rv, option)).findViewById(R.id.tv_name)).getCurrentTextColor() == 0xFF004F99;
    }

    private static int indexOf(RecyclerView rv, String option) {
        // Uses cell(), so it finds options in rows that are not on screen.
        for (int i = 0; i < count(rv); i++) if (option.equals(cell(rv, i, R.id.tv_name))) return i;
        throw new AssertionError("no option " + option);
    }

    private static int count(RecyclerView rv) {
        // Gives 0 while no adapter is set, before the screen's first reply.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The text a row of the list shows in the view id, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static String cell(RecyclerView rv, int position, int id) {
        // Makes a new view holder and binds it for each call, so the result does not depend on
        // layout or scrolling.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The row's view, the list laid out and scrolled to it. */
    private static View row(RecyclerView rv, int position) {
        // Scrolls, then measures and lays out the list at exactly 720×1200, so the row gets a view
        // holder. A row that still is not laid out gives null and the call fails.
        rv.scrollToPosition(position);
        rv.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1200, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1200);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
