/*
 * Drives the exam-planning and wish-forecast screens under Robolectric against a stub server, with
 * a logged-in user on the home screen before each test. Tests open a screen from home by its label
 * and fill fields or tap views through the static helpers. They follow each newly started activity
 * with next(...) and wait on list adapters until rows arrive. Search screens launched for a result
 * are completed through pick, which taps a matching row and feeds the finished screen's result
 * back to its caller by hand. Some tests change StubServer.shared() data, or mark an endpoint as
 * failing, to reach error paths.
 */
package com.dorvero.examassist.evaluation;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.awaitToast;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.idle;
import static com.dorvero.examassist.TestSupport.login;
import static com.dorvero.examassist.TestSupport.next;
import static com.dorvero.examassist.TestSupport.open;
import static com.dorvero.examassist.TestSupport.server;
import static com.dorvero.examassist.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.BatchData;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.evaluation.EvaluationAcademyActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationCityActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationCitySecondActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationCurriculaActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationGradeActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationGradeSecondActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationPlanActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationSettingActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationSoBigUniversityActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationSoBigUniversityListActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationSoBigZyActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationTendencyActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationWishListActivity;
import com.dorvero.examassist.ui.evaluation.EvaluationZyListActivity;
import com.dorvero.examassist.ui.evaluation.UserUniversitySearchActivity;
import com.dorvero.examassist.ui.evaluation.UserUniversitySearchWithYxdmActivity;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    /**
     * The home screen opened in setUp; every test starts its screens from it by label.
     */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        server();
        login("13800000001");
        home = home();
        // Blocks until the static MainActivity.mUser is set, so no test starts before the login
        // has taken effect on the home screen.
        await(() -> MainActivity.mUser != null);
    }

    /** The row at pos of a list, laid out. */
    static View row(RecyclerView rv, int pos) {
        // Measures at a fixed 1080-pixel width and up to 20000 pixels high, then lays out at the
        // measured height, so that holders exist for the rows fitting in that height.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // .itemView call would then throw NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Waits for the list's rows, then taps the one whose tv_name reads name. */
    static void tap(RecyclerView rv, String name) {
        // Waits for the first rows because a list still loading has no adapter items, and the loop
        // would fall straight through to the AssertionError.
        await(() -> count(rv) > 0);
        for (int i = 0; i < count(rv); i++) {
            // Rows are checked in adapter order and the first match is tapped, so with duplicate
            // names only the earliest row is used.
            if (text(rv, i, R.id.tv_name).equals(name)) {
                click(row(rv, i));
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast(Activity a, int id) {
        // Dropping the toasts shown earlier makes awaitToast() return the one raised by this click
        // rather than a stale message.
        ShadowToast.reset();
        click(a, id);
        return awaitToast();
    }

    /** Picks a university on the search screen the caller started, and hands its result back. */
    static void pick(Activity caller, Class<? extends Activity> type, String name) {
        Activity search = next(caller, type);
        // Only the first two characters of the name are typed, so the search results must include
        // the full name for tap to find it.
        type(search, R.id.et_search, name.substring(0, 2));
        // Advances the main looper clock by 600 ms, so that work the search screen posted with a
        // delay after the text change gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(search.findViewById(R.id.rv_list), name);
        // Tapping a result row must finish the search screen, which is when its result code and
        // intent are set.
        assertTrue(search.isFinishing());
        // Robolectric does not route results between these activities by itself, so the search
        // screen's result is delivered to the caller by hand, with the search screen's own intent
        // as the request.
        shadowOf(caller).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        idle();
    }

    private EvaluationSettingActivity setting(String label) {
        // Waits for the batch list, because the later batch taps and checks depend on its rows
        // being present.
        EvaluationSettingActivity setting = open(home, label, EvaluationSettingActivity.class);
        await(() -> count(setting.findViewById(R.id.rv_batch)) > 0);
        assertEquals("小明", text(setting, R.id.tv_name));
        return setting;
    }

    private EvaluationPlanActivity plan(EvaluationSettingActivity setting) {
        // Scores are entered in the same order as the field ids; their sum 120+130+125+90+80+85 is
        // 630, which the total line must show before planning.
        String[] scores = {"120", "130", "125", "90", "80", "85"};
        int[] ids = {R.id.et_chinese, R.id.et_mathematics, R.id.et_english, R.id.et_first, R.id.et_second1, R.id.et_second2};
        for (int i = 0; i < ids.length; i++) type(setting, ids[i], scores[i]);
        assertEquals("总成绩:630", text(setting, R.id.tv_main));
        click(setting, R.id.btn_plan);
        EvaluationPlanActivity plan = next(setting, EvaluationPlanActivity.class);
        await(() -> count(plan.findViewById(R.id.rv_list)) > 0);
        return plan;
    }

    @Test
    public void planScoresForUniversity() {
        // Planning by university alone keeps the speciality row hidden.
        EvaluationSettingActivity setting = setting("按意向院校规划");
        assertEquals(View.GONE, setting.findViewById(R.id.ll_speciality).getVisibility());
        click(setting, R.id.tv_university);
        pick(setting, UserUniversitySearchActivity.class, "南京大学");
        assertEquals("南京大学", text(setting, R.id.tv_university));
        EvaluationPlanActivity plan = plan(setting);
        RecyclerView rows = plan.findViewById(R.id.rv_list);
        // Row 0 compares the total with the university's lowest score: 630 against 613 gives the
        // 17 in the text. Row 5 is the subject entered in et_second1, 80 against a target of 82, a
        // gap of 2.
        assertEquals("您的总成绩630分，南京大学2024年最低录取分613分，已超出17分", text(rows, 0, R.id.tv_name));
        assertEquals("化学：当前80分，目标82分，需提高2分", text(rows, 5, R.id.tv_name));
    }

    @Test
    public void planScoresForSpeciality() {
        EvaluationSettingActivity setting = setting("按院校专业规划");
        click(setting, R.id.tv_university);
        pick(setting, UserUniversitySearchActivity.class, "南京大学");
        // Lets pending work finish after the pick, so the speciality sheet opened next already has
        // the chosen university's rows to tap.
        settle();
        click(setting, R.id.tv_speciality);
        DialogFragment sheet = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("speciality");
        tap(sheet.getView().findViewById(R.id.rv_list), "计算机科学与技术");
        // After a row is tapped, btn_confirm carries the choice back to tv_speciality, which the
        // next assertion checks.
        click(sheet.getView().findViewById(R.id.btn_confirm));
        assertEquals("计算机科学与技术", text(setting, R.id.tv_speciality));
        EvaluationPlanActivity plan = plan(setting);
        assertEquals("计算机科学与技术", text(plan, R.id.tv_speciality));
        // A lowest score of 631 against a total of 630 leaves the total 1 point short.
        assertEquals("您的总成绩630分，南京大学计算机科学与技术专业2024年最低录取分631分，还差1分",
                text(plan.findViewById(R.id.rv_list), 0, R.id.tv_name));
    }

    @Test
    public void aFailedSpecialityListOffersNoneOfTheLastUniversity() {
        EvaluationSettingActivity setting = setting("按院校专业规划");
        click(setting, R.id.tv_university);
        pick(setting, UserUniversitySearchActivity.class, "南京大学");
        settle();
        // The speciality endpoint fails from here on, so the list for the second university cannot
        // load.
        StubServer.shared().failing.add("app/zuanyeOfSchool");
        click(setting, R.id.tv_university);
        pick(setting, UserUniversitySearchActivity.class, "东南大学");
        assertEquals("网络异常", awaitToast());
        click(setting, R.id.tv_speciality);
        DialogFragment sheet = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("speciality");
        // The sheet must be empty rather than still holding the first university's specialities.
        assertEquals(0, count(sheet.getView().findViewById(R.id.rv_list)));
    }

    @Test
    public void planInputChecks() {
        EvaluationSettingActivity setting = setting("按院校专业规划");
        RecyclerView batches = setting.findViewById(R.id.rv_batch);
        // After the first tap on row 0 both toasts report no batch chosen, and after the second
        // tap the check moves on to the university, so a tap toggles that row's selection.
        click(row(batches, 0));
        assertEquals("请先选择批次", toast(setting, R.id.tv_university));
        assertEquals("请先选择批次", toast(setting, R.id.btn_plan));
        click(row(batches, 0));
        assertEquals("请选择意向院校", toast(setting, R.id.btn_plan));
        click(setting, R.id.tv_university);
        pick(setting, UserUniversitySearchActivity.class, "南京大学");
        assertEquals("请选择意向专业", toast(setting, R.id.btn_plan));
        ((TextView) setting.findViewById(R.id.tv_speciality)).setText("法学");
        String[] hints = {"请输入语文成绩", "请输入数学成绩", "请输入外语成绩", "请输入物理成绩", "请输入化学成绩", "请输入生物成绩"};
        int[] ids = {R.id.et_chinese, R.id.et_mathematics, R.id.et_english, R.id.et_first, R.id.et_second1, R.id.et_second2};
        // Each round presses plan while the next score is still empty, expecting the prompt for
        // that subject, then fills it with 100; six scores of 100 give 600.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(hints[i], toast(setting, R.id.btn_plan));
            type(setting, ids[i], "100");
        }
        assertEquals("总成绩:600", text(setting, R.id.tv_main));
    }

    @Test
    public void schoolRankForUniversity() {
        EvaluationAcademyActivity academy = open(home, "高中校排名评估", EvaluationAcademyActivity.class);
        await(() -> count(academy.findViewById(R.id.rv_batch)) > 0);
        click(academy, R.id.tv_university);
        // This screen uses the search variant that carries the university code as well.
        pick(academy, UserUniversitySearchWithYxdmActivity.class, "东南大学");
        click(academy, R.id.btn_plan);
        // Results are added as child views of a plain LinearLayout rather than an adapter, so the
        // wait counts children.
        android.widget.LinearLayout list = academy.findViewById(R.id.layout_codelist);
        await(() -> list.getChildCount() > 0);
        assertEquals(View.VISIBLE, academy.findViewById(R.id.layout_codetitle).getVisibility());
        assertEquals("普通类", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("60----78", ((TextView) list.getChildAt(0).findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void schoolRankChecks() {
        EvaluationAcademyActivity academy = open(home, "高中校排名评估", EvaluationAcademyActivity.class);
        RecyclerView batches = academy.findViewById(R.id.rv_batch);
        await(() -> count(batches) > 0);
        // Tapping row 0 leaves no batch chosen and tapping row 1 chooses one, which moves the
        // check on to the university.
        click(row(batches, 0));
        assertEquals("请选择批次", toast(academy, R.id.btn_plan));
        click(row(batches, 1));
        assertEquals("请选择大学!", toast(academy, R.id.btn_plan));
        click(academy, R.id.tv_university);
        pick(academy, UserUniversitySearchWithYxdmActivity.class, "南京大学");
        // For a university with no feature codes, planning shows a toast and the code header stays
        // hidden.
        assertEquals("此学校没有对应的专业特征", toast(academy, R.id.btn_plan));
        assertEquals(View.GONE, academy.findViewById(R.id.layout_codetitle).getVisibility());
    }

    @Test
    public void subjectChoiceRates() throws Exception {
        EvaluationCurriculaActivity curricula = open(home, "选科评估", EvaluationCurriculaActivity.class);
        // Checks run in order: the university type is required first, then the first-choice
        // subject.
        assertEquals("请选择意向院校类型!", toast(curricula, R.id.btn_plan));
        click(curricula, R.id.tv_211);
        assertEquals("请选择首选科目类型!", toast(curricula, R.id.btn_plan));
        click(curricula, R.id.tv_wuli);
        click(curricula, R.id.btn_plan);
        await(() -> curricula.findViewById(R.id.layout_image).getVisibility() == View.VISIBLE);
        // Glide keeps the request on the view under its custom view-target tag; its private model
        // field, read by reflection, holds what was asked to load.
        Object request = curricula.findViewById(R.id.iv_image).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        // The expected URL is the examassist.logo system property followed by the image path for
        // the chosen subject and university type.
        assertEquals(System.getProperty("examassist.logo") + "xuankefiles/wl_211.png", model.get(request));
        // Removing every stub row whose sxkm is 历史 leaves the next query with nothing, which the
        // screen reports with a toast.
        StubServer.shared().store.t("xuanke").removeIf(x -> x.get("sxkm").getAsString().equals("历史"));
        click(curricula, R.id.tv_lishi);
        assertEquals("暂无数据", toast(curricula, R.id.btn_plan));
    }

    /** Types the rank on the first screen and confirms; returns the second (filter) screen. */
    private <T extends Activity> T second(Activity first, int input, String rank, Class<T> type) {
        type(first, input, rank);
        click(first, R.id.btn_confirm);
        T second = next(first, type);
        // A visible btn_forecast marks the second screen as ready, so callers can press it right
        // away.
        await(() -> second.findViewById(R.id.btn_forecast).getVisibility() == View.VISIBLE);
        return second;
    }

    private EvaluationWishListActivity forecast(Activity second) {
        click(second, R.id.btn_forecast);
        EvaluationWishListActivity wishes = next(second, EvaluationWishListActivity.class);
        // Waits for the wish rows, since callers read or count them at once.
        await(() -> count(wishes.findViewById(R.id.rv_list)) > 0);
        return wishes;
    }

    @Test
    public void forecastByCityRank() {
        EvaluationCityActivity city = open(home, "按全市排名预测志愿", EvaluationCityActivity.class);
        EvaluationCitySecondActivity second = second(city, R.id.et_city, "500", EvaluationCitySecondActivity.class);
        // The city path hides layout_main on the second screen.
        assertEquals(View.GONE, second.findViewById(R.id.layout_main).getVisibility());
        RecyclerView hot = second.findViewById(R.id.rv_speciality);
        // The hot-speciality list must reach exactly 8 rows before forecasting.
        await(() -> count(hot) == 8);
        EvaluationWishListActivity wishes = forecast(second);
        // The header shows rank 3000 although 500 was typed, so this rank is not copied from the
        // input field.
        assertEquals("本科批 | 排名：3000 | 分数：581", text(wishes, R.id.tv_batch));
        RecyclerView rows = wishes.findViewById(R.id.rv_list);
        assertEquals("1/武汉大学", text(rows, 0, R.id.tv_name));
        assertEquals("冲", text(rows, 0, R.id.tv_sign));
        // btn_finish closes the whole chain, the first and second screens included, and clears
        // both static activity references on EvaluationWishListActivity.
        click(wishes, R.id.btn_finish);
        assertTrue(city.isFinishing() && second.isFinishing() && wishes.isFinishing());
        assertNull(EvaluationWishListActivity.firstActivity);
        assertNull(EvaluationWishListActivity.secondActivity);
    }

    @Test
    public void forecastByGradeRankAndItsTrend() {
        EvaluationGradeActivity grade = open(home, "按年级排名预测志愿", EvaluationGradeActivity.class);
        // Before any forecast, the trend screen opens but reports that there is no rank record.
        click(grade, R.id.tv_remark);
        next(grade, EvaluationTendencyActivity.class);
        assertEquals("暂无排名记录", awaitToast());
        EvaluationGradeSecondActivity second = second(grade, R.id.et_grade, "100", EvaluationGradeSecondActivity.class);
        RecyclerView hot = second.findViewById(R.id.rv_speciality);
        await(() -> count(hot) == 8);
        EvaluationWishListActivity wishes = forecast(second);
        assertEquals("本科批 | 排名：3000 | 分数：581", text(wishes, R.id.tv_batch));
        // After one forecast, the trend list holds exactly one record, with the rank shown in the
        // forecast header.
        click(grade, R.id.tv_remark);
        EvaluationTendencyActivity trend = next(grade, EvaluationTendencyActivity.class);
        RecyclerView ranks = trend.findViewById(R.id.rv_list);
        await(() -> count(ranks) > 0);
        assertEquals(1, count(ranks));
        assertEquals("排名：3000", text(ranks, 0, R.id.tv_number));
    }

    @Test
    public void forecastFiltersNarrowTheWishes() {
        EvaluationCityActivity city = open(home, "按全市排名预测志愿", EvaluationCityActivity.class);
        EvaluationCitySecondActivity second = second(city, R.id.et_city, "500", EvaluationCitySecondActivity.class);
        // The unfiltered count is taken first, so the filtered count can be compared with it.
        int all = count(forecast(second).findViewById(R.id.rv_list));
        tap(second.findViewById(R.id.rv_university), "东南大学");
        RecyclerView rows = forecast(second).findViewById(R.id.rv_list);
        assertEquals(2, count(rows));
        assertTrue(count(rows) < all);
        // Row names read "index/university", so every remaining row must name the tapped
        // university.
        for (int i = 0; i < count(rows); i++) assertTrue(text(rows, i, R.id.tv_name).endsWith("/东南大学"));
        // Tapping the same university again removes that filter before the teacher-type filter is
        // tried alone.
        tap(second.findViewById(R.id.rv_university), "东南大学");
        tap(second.findViewById(R.id.rv_teacher), "师范类");
        rows = forecast(second).findViewById(R.id.rv_list);
        assertEquals("1/南京师范大学", text(rows, 0, R.id.tv_name));
        assertEquals(1, count(rows));
    }

    @Test
    public void emptyRankChecks() {
        // Each entry holds the home label, the screen class and the toast expected when confirm is
        // pressed with an empty rank.
        Object[][] screens = {{"按全市排名预测志愿", EvaluationCityActivity.class, "请输入您的全市排名"},
                {"按年级排名预测志愿", EvaluationGradeActivity.class, "请输入您的年级排名"},
                {"专业：世界那么大", EvaluationSoBigZyActivity.class, "请输入您的年级排名"},
                {"院校：世界那么大", EvaluationSoBigUniversityActivity.class, "请输入您的年级排名"}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = open(home, (String) s[0], (Class<Activity>) s[1]);
            // The label is the assertion message, so a failure names the screen; an empty rank
            // must also start no other activity.
            assertEquals(s[0].toString(), s[2], toast(a, R.id.btn_confirm));
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void specialitiesTheRankReaches() {
        EvaluationSoBigZyActivity zy = open(home, "专业：世界那么大", EvaluationSoBigZyActivity.class);
        // The filter block stays hidden on this screen.
        assertEquals(View.GONE, zy.findViewById(R.id.ll_screen).getVisibility());
        type(zy, R.id.et_grade, "100");
        click(zy, R.id.btn_confirm);
        // The list screen starts only after a reply, so the test waits until an activity intent is
        // queued before taking it.
        await(() -> shadowOf(zy).peekNextStartedActivity() != null);
        EvaluationZyListActivity list = next(zy, EvaluationZyListActivity.class);
        // The list receives a BatchData whose pm is 3000, not the typed 100.
        assertEquals("3000", ((BatchData) list.getIntent().getSerializableExtra("pm")).pm);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        await(() -> count(rows) > 0);
        assertEquals("软件工程", text(rows, 0, R.id.tv_name));
        // tv_number joins the category and the count of universities with " | ".
        assertEquals("计算机类 | 可报院校：2所", text(rows, 0, R.id.tv_number));
        click(row(rows, 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(SpecialityInforActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the speciality's code and title as extras.
        assertEquals("080902", detail.getStringExtra("code"));
        assertEquals("软件工程", detail.getStringExtra("title"));
    }

    @Test
    public void universitiesTheRankReachesByProvince() {
        EvaluationSoBigUniversityActivity start = open(home, "院校：世界那么大", EvaluationSoBigUniversityActivity.class);
        type(start, R.id.et_grade, "100");
        click(start, R.id.btn_confirm);
        // After confirm the province list fills in this same activity, and tapping a province
        // starts the university list screen.
        RecyclerView provinces = start.findViewById(R.id.rv_list);
        tap(provinces, "江苏");
        assertEquals("可报院校：6所", text(provinces, 0, R.id.tv_number));
        EvaluationSoBigUniversityListActivity list = next(start, EvaluationSoBigUniversityListActivity.class);
        // The rank reaches the list screen as the string extra "ranking".
        assertEquals("3000", list.getIntent().getStringExtra("ranking"));
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // The list uses swipe_target and must hold exactly the 6 universities the province row
        // announced.
        await(() -> count(rows) == 6);
        assertEquals("南京航空航天大学", text(rows, 0, R.id.tv_name));
        click(row(rows, 0));
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(UniversityInforActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a university opens its detail screen, keyed by the university code.
        assertEquals("10287", detail.getStringExtra("code"));
    }
}
