/*
 * Exercises the wish-table screens under Robolectric against the stub server, with account
 * 13800000001 marked paid and logged in before each test. Most tests reach WishListActivity by
 * tapping the mine tab and then iv_programme on MainActivity. They build the started intent into a
 * controller kept in lists and wait until rows are laid out. Row actions then open the look, edit
 * or analyse screens through next. Bottom-sheet pickers are found by tag in the edit screen's
 * fragment manager, and saved results are checked both on screen and in the store's wishes table
 * by ksid. Endpoints added to server.failing let tests reach the network-error paths.
 */
package com.dorvero.examassist.wish;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.awaitToast;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvero.examassist.R;
import com.dorvero.examassist.TestSupport;
import com.dorvero.examassist.server.Store;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.common.WishAnalyseAdapter;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.university.UniversitySelectListActivity;
import com.dorvero.examassist.ui.wish.WishAnalyseActivity;
import com.dorvero.examassist.ui.wish.WishEditActivity;
import com.dorvero.examassist.ui.wish.WishListActivity;
import com.dorvero.examassist.ui.wish.WishLookActivity;
import com.dorvero.examassist.ui.wish.WishPlanListActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The wish tables, from the mine tab of a paid account (marked by test code only) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WishTest {
    /**
     * Obtained fresh in setUp; the paid flag is then set on the store record, since a stub-server
     * account only becomes VIP that way.
     */
    private StubServer server;
    /**
     * Kept so a test can pause and resume the list and make it reload.
     */
    private ActivityController<WishListActivity> lists;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        server.store.users.get("13800000001").paid = true;
        TestSupport.login("13800000001");
    }

    /** The mine tab's wish-table entry, through the VIP check, to the list with its rows shown. */
    private WishListActivity list() {
        MainActivity home = TestSupport.home();
        click(home, R.id.tv_tab_mine);
        return list(home);
    }

    private WishListActivity list(MainActivity home) {
        click(home, R.id.iv_programme);
        // The list starts only after the VIP check answers, and Robolectric does not launch
        // started activities. The test therefore waits for the intent and builds the activity
        // itself.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        lists = Robolectric.buildActivity(WishListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        WishListActivity list = lists.get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Waits for both the item count and the child count, because items can exist before layout
        // has attached any row views.
        await(() -> rv.getAdapter().getItemCount() > 0 && rv.getChildCount() > 0);
        return list;
    }

    /** Taps a row's action (tv_look, tv_edit, tv_analyse) and returns the screen it opens. */
    private <T extends Activity> T rowAction(WishListActivity list, int i, int action, Class<T> type) {
        // The row is located and laid out before its action view is clicked.
        click(row(list, R.id.rv_list, i).findViewById(action));
        return next(list, type);
    }

    private static View row(Activity a, int rvId, int i) {
        return item(a.getWindow().getDecorView(), rvId, i);
    }

    /** Row i of a list, scrolled to and laid out. */
    private static View item(View root, int rvId, int i) {
        RecyclerView rv = root.findViewById(rvId);
        // scrollToPosition only requests the scroll; the measure and layout at the view's current
        // size carry it out. Only then does findViewHolderForAdapterPosition return a holder
        // instead of null.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The view of the bottom sheet shown under this tag. */
    private static View sheet(WishEditActivity edit, String tag) {
        // Idling lets the pending fragment transaction commit, so findFragmentByTag can find a
        // sheet that was just shown.
        TestSupport.idle();
        return ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static String tag(Activity a, int flowId, int i) {
        // Reads chip i of a flow layout whose children are TextViews.
        return ((TextView) ((ViewGroup) a.findViewById(flowId)).getChildAt(i)).getText().toString();
    }

    /** Picks the i-th option of a simple sheet (batch, teacher...) and confirms it. */
    private static void pick(WishEditActivity edit, int button, String tag, int i) {
        click(edit, button);
        View sheet = sheet(edit, tag);
        // The option row is clicked first, then the sheet's confirm button applies it.
        click(item(sheet, R.id.rv_list, i));
        click(sheet.findViewById(R.id.btn_confirm));
    }

    /** Picks the j-th option of the i-th group in a two-list sheet (cities, features) and confirms it. */
    private static void pick2(WishEditActivity edit, int button, String tag, int i, int j) {
        click(edit, button);
        View sheet = sheet(edit, tag);
        // Picks the group in the left list first, so the right list shows that group's options.
        click(item(sheet, R.id.rv_list1, i));
        click(item(sheet, R.id.rv_list2, j));
        click(sheet.findViewById(R.id.btn_confirm));
    }

    private static void city(WishEditActivity edit, int i, int j) {
        pick2(edit, R.id.btn_city, "city", i, j);
    }

    private WishEditActivity newTable(WishListActivity list) {
        click(list, R.id.tv_add);
        // The add button opens the editor without a "data" extra.
        assertFalse(shadowOf(list).peekNextStartedActivity().hasExtra("data"));
        WishEditActivity edit = next(list, WishEditActivity.class);
        // Settling lets the editor's loads finish, so the candidate name and the default batch are
        // filled in.
        TestSupport.settle();
        assertEquals("王小明", text(edit, R.id.tv_name));
        assertEquals("本科批", text(edit, R.id.tv_batch));
        return edit;
    }

    /** Clicks and returns the toast that follows. */
    private static String tap(Activity a, int id) {
        // Clearing earlier toasts makes awaitToast return only the one this click causes.
        ShadowToast.reset();
        click(a, id);
        return awaitToast();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheUsersTablesToAPaidAccountOnly() {
        // Unpaid, the same tap shows the "buy vip" dialog and starts no activity. The flag is then
        // set and the same home screen is reused.
        server.store.users.get("13800000001").paid = false;
        MainActivity home = TestSupport.home();
        click(home, R.id.tv_tab_mine);
        click(home, R.id.iv_programme);
        await(() -> home.getSupportFragmentManager().findFragmentByTag("buy vip") != null);
        assertNull(shadowOf(home).getNextStartedActivity());

        server.store.users.get("13800000001").paid = true;
        WishListActivity list = list(home);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // The store holds two tables for this account; the first row shows name, batch, total
        // score and rank.
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = row(list, R.id.rv_list, 0);
        assertEquals("本科冲稳保垫", text(first, R.id.tv_name));
        assertEquals("批次：本科批", text(first, R.id.tv_batch));
        assertEquals("总分：580    排名：3088", text(first, R.id.tv_infor));
        assertEquals("南京师范方向", text(row(list, R.id.rv_list, 1), R.id.tv_name));
    }

    @Test
    public void lookShowsTheSavedWishes() {
        WishLookActivity look = rowAction(list(), 0, R.id.tv_look, WishLookActivity.class);
        assertEquals("本科冲稳保垫", text(look, R.id.tv_name));
        assertEquals("批次：本科批", text(look, R.id.tv_batch));
        assertEquals("意向地区：全部", text(look, R.id.tv_city));
        RecyclerView rv = look.findViewById(R.id.rv_list);
        // The look screen loads its wishes asynchronously, so the test waits for both rows.
        await(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("东南大学", text(row(look, R.id.rv_list, 0), R.id.tv_name));
        assertEquals("冲", text(row(look, R.id.rv_list, 0), R.id.tv_sign));
        assertEquals("专业名称：航空航天工程", text(row(look, R.id.rv_list, 1), R.id.tv_speciality));
        assertEquals("稳", text(row(look, R.id.rv_list, 1), R.id.tv_sign));
    }

    @Test
    public void analyseAndSaveTheChosenWishes() {
        WishAnalyseActivity analyse = rowAction(list(), 0, R.id.tv_analyse, WishAnalyseActivity.class);
        RecyclerView rv = analyse.findViewById(R.id.rv_list);
        // Waits until the candidate's year and score arrive, because analysis uses them.
        await(() -> text(analyse, R.id.tv_year1).length() > 0);
        assertEquals("2024", text(analyse, R.id.tv_year1));
        assertEquals("580", text(analyse, R.id.tv_achievement1));
        assertEquals("5", text(analyse, R.id.et_chong_max));
        click(analyse, R.id.btn_analyse);
        await(() -> rv.getAdapter().getItemCount() > 1);
        // The 13 items are a header at position 0 and 12 suggestions; adapter row 1 is list index
        // 0 and row 4 is index 3.
        assertEquals(13, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, analyse.findViewById(R.id.cl_control).getVisibility());
        View first = row(analyse, R.id.rv_list, 1);
        assertEquals("1/武汉大学", text(first, R.id.tv_name));
        assertEquals("冲", text(first, R.id.tv_sign));
        click(first.findViewById(R.id.cb_check));
        click(row(analyse, R.id.rv_list, 4).findViewById(R.id.cb_check));
        click(analyse, R.id.btn_save);
        assertEquals("志愿保存成功", awaitToast());
        assertTrue(analyse.isFinishing());
        // The saved zyids hold the ids of the two checked rows in the order they were tapped.
        assertEquals("54,21", Store.s(server.store.find("wishes", "ksid", "1"), "zyids"));
    }

    @Test
    public void createATableWithItsPickers() {
        WishListActivity list = list();
        WishEditActivity edit = newTable(list);
        ((EditText) edit.findViewById(R.id.et_wish_name)).setText("师范志愿");
        city(edit, 0, 0);
        assertEquals("南京", tag(edit, R.id.tfl_list_city, 0));
        pick(edit, R.id.tv_teacher, "teacher", 0);
        assertEquals("师范类", text(edit, R.id.tv_teacher));
        pick(edit, R.id.tv_nature, "nature", 0);
        pick(edit, R.id.tv_features, "feature", 1);
        assertEquals("只考虑以下选中类型特征", text(edit, R.id.tv_features));
        // "feather" is the tag the features-group sheet is shown under.
        pick2(edit, R.id.btn_features, "feather", 0, 0);
        assertEquals("普通类", tag(edit, R.id.tfl_list_features, 0));
        click(edit, R.id.btn_speciality);
        View zy = sheet(edit, "speciality");
        RecyclerView majors = zy.findViewById(R.id.rv_list_speciality3);
        await(() -> majors.getAdapter().getItemCount() > 0);
        assertEquals(1, majors.getAdapter().getItemCount());
        click(item(zy, R.id.rv_list_speciality3, 0));
        click(zy.findViewById(R.id.btn_confirm));
        assertEquals("数学与应用数学", tag(edit, R.id.tfl_list_speciality, 0));
        click(edit, R.id.btn_university);
        // The university is chosen in another activity for a result, and the test returns that
        // result by hand.
        Intent pickUniversity = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(UniversitySelectListActivity.class.getName(), pickUniversity.getComponent().getClassName());
        shadowOf(edit).receiveResult(pickUniversity, Activity.RESULT_OK, new Intent().putExtra("yxdm", "10319").putExtra("yxmc", "南京师范大学"));
        assertEquals("南京师范大学", tag(edit, R.id.tfl_list_university, 0));

        click(edit, R.id.btn_confirm);
        assertEquals("新增成功", awaitToast());
        assertTrue(edit.isFinishing());
        JsonObject row = server.store.find("wishes", "ksid", "4");
        // The new table is stored under ksid "4", and every picked condition lands in its own
        // column.
        assertEquals("师范志愿|3|南京|10319|070101|1|公办|2|普通类", String.join("|", Store.s(row, "beizhu"), Store.s(row, "pcdm"),
                Store.s(row, "regionname"), Store.s(row, "yxdms"), Store.s(row, "zydms"), Store.s(row, "shifanbjs"),
                Store.s(row, "naturenames"), Store.s(row, "fjianbao"), Store.s(row, "jbzytzlmcs")));
        // Pausing and resuming reloads the list; the new table then appears first, making three.
        lists.pause().resume();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        await(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("师范志愿", text(row(list, R.id.rv_list, 0), R.id.tv_name));
    }

    @Test
    public void openSheetsCloseWhenTheScreenIsRecreated() {
        WishListActivity list = list();
        click(list, R.id.tv_add);
        // The editor is built directly so its controller can recreate it after every sheet has
        // been opened.
        ActivityController<WishEditActivity> screen = Robolectric.buildActivity(WishEditActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        TestSupport.settle();
        for (int id : new int[] {R.id.tv_batch, R.id.btn_city, R.id.tv_nature, R.id.tv_features, R.id.tv_teacher, R.id.btn_features, R.id.btn_speciality}) {
            click(screen.get(), id);
        }
        screen.recreate();
        TestSupport.settle();
        WishEditActivity edit = screen.get();
        for (String tag : new String[] {"batch", "city", "nature", "feature", "teacher", "feather", "speciality"}) {
            // No sheet may come back after recreation; the teacher picker must still work on the
            // new instance.
            assertNull(tag, edit.getSupportFragmentManager().findFragmentByTag(tag));
        }
        pick(edit, R.id.tv_teacher, "teacher", 0);
        assertEquals("师范类", text(edit, R.id.tv_teacher));
    }

    @Test
    public void specialityMarksFollowTheSelectionAfterAReloadOrAClear() {
        WishEditActivity edit = newTable(list());
        click(edit, R.id.btn_speciality);
        View zy = sheet(edit, "speciality");
        RecyclerView majors = zy.findViewById(R.id.rv_list_speciality3);
        await(() -> majors.getAdapter().getItemCount() > 0);
        click(item(zy, R.id.rv_list_speciality3, 0));
        click(item(zy, R.id.rv_list_cengci, 0));
        TestSupport.settle();
        // Tapping the selected chip removes the major, and its check mark in the list disappears
        // with it.
        click(((ViewGroup) zy.findViewById(R.id.tfl_list_speciality_selected)).getChildAt(0));
        assertEquals(View.GONE, item(zy, R.id.rv_list_speciality3, 0).findViewById(R.id.iv_sign).getVisibility());

        click(item(zy, R.id.rv_list_speciality3, 0));
        // With this endpoint failing, the clear's reload shows a network error. The next tap on
        // row 0 must still toggle its mark, and confirming leaves no speciality chips.
        server.failing.add("app/zybtmcParamFz");
        ShadowToast.reset();
        click(zy.findViewById(R.id.tv_clear));
        assertEquals("网络异常", awaitToast());
        click(item(zy, R.id.rv_list_speciality3, 0));
        assertEquals(View.GONE, item(zy, R.id.rv_list_speciality3, 0).findViewById(R.id.iv_sign).getVisibility());
        click(zy.findViewById(R.id.btn_confirm));
        assertEquals(View.GONE, edit.findViewById(R.id.tfl_list_speciality).getVisibility());
    }

    @Test
    public void editFormChecks() {
        WishListActivity list = list();
        WishEditActivity edit = newTable(list);
        assertEquals("请输入志愿表名称", tap(edit, R.id.btn_confirm));
        ((EditText) edit.findViewById(R.id.et_wish_name)).setText("苏州师范");
        city(edit, 0, 1);
        pick(edit, R.id.tv_teacher, "teacher", 0);
        // The name is set but no plan fits the conditions, so the save is refused and the table
        // count stays at three.
        assertEquals("您的当前方案条件设置不合理，没有满足当前条件的计划", tap(edit, R.id.btn_confirm));
        assertEquals(3, server.store.t("wishes").size());

        // With no plans in the store there is no batch to preselect. The test waits for the name
        // instead of settling, then expects the missing-batch message.
        server.store.t("plans").clear();
        click(list, R.id.tv_add);
        WishEditActivity noBatch = next(list, WishEditActivity.class);
        await(() -> text(noBatch, R.id.tv_name).equals("王小明"));
        ((EditText) noBatch.findViewById(R.id.et_wish_name)).setText("无批次");
        assertEquals("请选择报考批次", tap(noBatch, R.id.btn_confirm));
    }

    @Test
    public void anEditKeepsTheTeacherChoice() {
        WishEditActivity edit = rowAction(list(), 1, R.id.tv_edit, WishEditActivity.class);
        await(() -> text(edit, R.id.tv_year).equals("当前计划年份：2025"));
        assertEquals("师范类", text(edit, R.id.tv_teacher));
        assertEquals("只考虑以下选中类型特征", text(edit, R.id.tv_features));
        assertEquals("南京师范大学", tag(edit, R.id.tfl_list_university, 0));
        assertEquals("普通类", tag(edit, R.id.tfl_list_features, 0));
        // Tapping the second speciality chip removes it, so only the first major remains and is
        // saved.
        click(((ViewGroup) edit.findViewById(R.id.tfl_list_speciality)).getChildAt(1));
        assertEquals(1, ((ViewGroup) edit.findViewById(R.id.tfl_list_speciality)).getChildCount());
        assertEquals("数学与应用数学", tag(edit, R.id.tfl_list_speciality, 0));
        click(edit, R.id.btn_confirm);
        assertEquals("修改成功", awaitToast());
        JsonObject row = server.store.find("wishes", "ksid", "2");
        assertEquals("1|070101|南京|2", String.join("|", Store.s(row, "shifanbjs"), Store.s(row, "zydms"),
                Store.s(row, "regionname"), Store.s(row, "fjianbao")));
    }

    @Test
    public void previewThePlansOfTheConditions() {
        WishEditActivity edit = rowAction(list(), 0, R.id.tv_edit, WishEditActivity.class);
        click(edit, R.id.tv_look);
        WishPlanListActivity plans = next(edit, WishPlanListActivity.class);
        // The preview receives the first table's batch code "3".
        assertEquals("3", plans.getIntent().getStringExtra("pcdm"));
        await(() -> text(plans, R.id.tv_infor).length() > 0);
        assertEquals("总条数：18， 总计划数：389", text(plans, R.id.tv_infor));
        assertEquals("南京大学", text(row(plans, R.id.rv_list, 0), R.id.tv_name));

        // After switching to the batch at index 1, the preview shows that batch's totals. Tapping
        // a row passes the school's code in the "code" extra.
        pick(edit, R.id.tv_batch, "batch", 1);
        assertEquals("专科批", text(edit, R.id.tv_batch));
        click(edit, R.id.tv_look);
        WishPlanListActivity vocational = next(edit, WishPlanListActivity.class);
        await(() -> text(vocational, R.id.tv_infor).length() > 0);
        assertEquals("总条数：4， 总计划数：288", text(vocational, R.id.tv_infor));
        click(row(vocational, R.id.rv_list, 0));
        assertEquals("12920", shadowOf(vocational).getNextStartedActivity().getStringExtra("code"));
    }

    @Test
    public void analyseRowsKeepTheirChecksWhenRecycledOrTappedDuringAnUpdate() {
        WishAnalyseActivity analyse = rowAction(list(), 0, R.id.tv_analyse, WishAnalyseActivity.class);
        await(() -> text(analyse, R.id.et_wen_min).equals("1"));
        RecyclerView rv = analyse.findViewById(R.id.rv_list);
        click(analyse, R.id.btn_analyse);
        await(() -> rv.getAdapter().getItemCount() == 13);
        WishAnalyseAdapter adapter = (WishAnalyseAdapter) rv.getAdapter();
        click(row(analyse, R.id.rv_list, 1).findViewById(R.id.cb_check));
        // Binding rows 2 to 12 forces earlier holders to be recycled; the check on index 0 must
        // survive, and index 11 must not inherit it.
        for (int i = 2; i <= 12; i++) {
            row(analyse, R.id.rv_list, i);
        }
        assertTrue(adapter.getList().get(0).sFlag);
        assertFalse(adapter.getList().get(11).sFlag);

        View first = row(analyse, R.id.rv_list, 1);
        // Clicking the old row view after a full rebind must not undo the check.
        adapter.notifyDataSetChanged();
        first.performClick();
        assertTrue(adapter.getList().get(0).sFlag);

        // A fresh adapter shares the same list; clicking its row 0 toggles the already checked
        // first item back off.
        WishAnalyseAdapter plain = new WishAnalyseAdapter();
        plain.setList(adapter.getList());
        rv.setAdapter(plain);
        click(row(analyse, R.id.rv_list, 0));
        assertFalse(plain.getList().get(0).sFlag);
    }

    @Test
    public void analyseWaitsForTheCandidateInfo() {
        // Without the candidate info, tapping analyse adds nothing, and the list keeps only its
        // header.
        server.failing.add("web/searchKsById");
        WishAnalyseActivity analyse = rowAction(list(), 0, R.id.tv_analyse, WishAnalyseActivity.class);
        await(() -> "网络异常".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        click(analyse, R.id.btn_analyse);
        TestSupport.settle();
        assertEquals(1, ((RecyclerView) analyse.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void analyseChecks() {
        WishAnalyseActivity analyse = rowAction(list(), 0, R.id.tv_analyse, WishAnalyseActivity.class);
        await(() -> text(analyse, R.id.et_wen_min).equals("1"));
        EditText chongMax = analyse.findViewById(R.id.et_chong_max), wenMin = analyse.findViewById(R.id.et_wen_min);
        // Appending gives 51, which is refused, while inserting gives 15, which is kept; the field
        // filters by value, not by length.
        chongMax.getText().append("1");
        assertEquals("5", chongMax.getText().toString());
        chongMax.getText().insert(0, "1");
        assertEquals("15", chongMax.getText().toString());
        wenMin.setText("6");
        // With the "wen" minimum at 6, above its maximum, analysis is refused.
        assertEquals("稳的最少条数不能大于最多条数", tap(analyse, R.id.btn_analyse));
        wenMin.setText("0");
        RecyclerView rv = analyse.findViewById(R.id.rv_list);
        click(analyse, R.id.btn_analyse);
        await(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals("请选择志愿院校", tap(analyse, R.id.btn_save));
        // cb_all checks every suggestion, so all 12 ids are saved.
        click(analyse, R.id.cb_all);
        await(() -> ((CheckBox) row(analyse, R.id.rv_list, 12).findViewById(R.id.cb_check)).isChecked());
        assertEquals("志愿保存成功", tap(analyse, R.id.btn_save));
        assertEquals(12, Store.s(server.store.find("wishes", "ksid", "1"), "zyids").split(",").length);
    }
}
