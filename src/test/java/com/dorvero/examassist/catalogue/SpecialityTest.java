/*
 * Exercises the speciality catalogue, the major list of one class, the major detail and following
 * a major. Each screen is driven from the home screen under Robolectric against the server started
 * by TestSupport.server(). Navigation clicks a row, then takes the started activity with next(),
 * and settle() follows each opening so that replies are bound before any assertion. It lends
 * type() to SearchTest and borrows the row, popup and toast helpers from UniversityTest.
 */
package com.dorvero.examassist.catalogue;

import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.login;
import static com.dorvero.examassist.TestSupport.next;
import static com.dorvero.examassist.TestSupport.open;
import static com.dorvero.examassist.catalogue.UniversityTest.count;
import static com.dorvero.examassist.catalogue.UniversityTest.names;
import static com.dorvero.examassist.catalogue.UniversityTest.pick;
import static com.dorvero.examassist.catalogue.UniversityTest.row;
import static com.dorvero.examassist.catalogue.UniversityTest.settle;
import static com.dorvero.examassist.catalogue.UniversityTest.text;
import static com.dorvero.examassist.catalogue.UniversityTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvero.examassist.R;
import com.dorvero.examassist.TestSupport;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.mine.CollectionSpecialityActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.speciality.SpecialityListActivity;
import com.dorvero.examassist.ui.speciality.SpecialitySubListActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The speciality catalogue with its filters, a class's majors, the detail and follows. */
@RunWith(RobolectricTestRunner.class)
public class SpecialityTest {

    @Before
    public void setUp() {
        // Runs before each test so that every screen opened here fetches from the server this
        // starts.
        TestSupport.server();
    }

    static String shown(Activity a, int id) {
        // Searches the whole window's view tree from the decor view, then reads the TextView with
        // this id.
        return text(a.getWindow().getDecorView(), id);
    }

    /** Types into a search box and waits out the debounce and the reply. */
    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        // Moving the main looper's clock 1200 ms runs work the text change posted with a delay,
        // and settle() then waits until the request it sends has been answered and bound.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        settle();
    }

    private static SpecialityListActivity catalogue() {
        // Waits for the first load so the caller can read category rows at once.
        SpecialityListActivity a = open(home(), "专业库", SpecialityListActivity.class);
        settle();
        return a;
    }

    /** Home, 专业库, 工学's 计算机类: the class's majors. */
    private static SpecialitySubListActivity computing(SpecialityListActivity a) {
        // Row 5 is 工学 at the default level, and child 0 of its nested class list is 计算机类, as the
        // first test below asserts.
        click(((ViewGroup) row(a.findViewById(R.id.rv_list), 5).findViewById(R.id.mrv_list)).getChildAt(0));
        return next(a, SpecialitySubListActivity.class);
    }

    @Test
    public void catalogueFromHomeShowsTheCategoriesOfTheFirstLevelAndOpensAClassAndAMajor() {
        SpecialityListActivity a = catalogue();
        // The level starts at 本科, whose nine categories make up the list.
        assertEquals("本科", shown(a, R.id.tv_level));
        RecyclerView rv = a.findViewById(R.id.rv_list);
        assertEquals("经济学,法学,教育学,文学,理学,工学,医学,管理学,艺术学", names(rv));
        View engineering = row(rv, 5);
        // The statistics line counts classes and majors; the nested list holds one child per
        // class, four here, with 航空航天类 last.
        assertEquals("4 个专业类，7 个专业", text(engineering, R.id.tv_statistics));
        RecyclerView classes = engineering.findViewById(R.id.mrv_list);
        assertEquals(4, classes.getChildCount());
        assertEquals("航空航天类", text(classes.getChildAt(3), R.id.tv_name));
        SpecialitySubListActivity sub = computing(a);
        assertEquals("工学", shown(sub, R.id.tv_title));
        assertEquals("计算机类", shown(sub, R.id.tv_name));
        assertEquals("专业代码：0809   包含专业：3个", shown(sub, R.id.tv_infor));
        RecyclerView majors = sub.findViewById(R.id.rv_list);
        assertEquals("计算机科学与技术,软件工程,数据科学与大数据技术", names(majors));
        // Row 2 is used so that the intent check shows the tapped row's own code and title travel
        // as the code and title extras.
        assertEquals("专业国标码：080910T", text(row(majors, 2), R.id.tv_number));
        click(row(majors, 2));
        Intent i = shadowOf(sub).getNextStartedActivity();
        assertEquals(SpecialityInforActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("080910T", i.getStringExtra("code"));
        assertEquals("数据科学与大数据技术", i.getStringExtra("title"));
    }

    @Test
    public void levelTypeAndSearchNarrowTheCatalogue() {
        SpecialityListActivity a = catalogue();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Choosing 专科 swaps the whole category set; the type popup then keeps only the two tapped
        // categories.
        pick(a, R.id.tv_level, "专科");
        assertEquals("专科", shown(a, R.id.tv_level));
        assertEquals("电子信息大类,装备制造大类,医药卫生大类,财经商贸大类,文化艺术大类", names(rv));
        pick(a, R.id.tv_type, "电子信息大类", "财经商贸大类");
        assertEquals("电子信息大类,财经商贸大类", names(rv));
        ((EditText) a.findViewById(R.id.et_search)).setText("会计");
        settle();
        assertEquals(2, count(rv));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        settle();
        assertEquals("财经商贸大类", names(rv));
        assertEquals("1 个专业类，1 个专业", text(row(rv, 0), R.id.tv_statistics));
        // A query with no match empties the list and shows cl_empty. The empty query then brings
        // back exactly the two categories picked earlier, so the level and type choices are still
        // in force.
        type(a, "不存在的专业");
        assertEquals(0, count(rv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_empty).getVisibility());
        type(a, "");
        assertEquals(2, count(rv));
        assertEquals(View.GONE, a.findViewById(R.id.cl_empty).getVisibility());
    }

    @Test
    public void levelPopupOpenedBeforeTheLevelsShowsThemLater() {
        // The activity is created and resumed but not made visible, so the main looper has run
        // nothing queued; reflection reads the field meant to hold the levels and finds it null.
        ActivityController<SpecialityListActivity> c = Robolectric.buildActivity(SpecialityListActivity.class).create().start().resume();
        SpecialityListActivity a = c.get();
        // The main looper has not run yet, so the levels have not reached the screen.
        assertNull(ReflectionHelpers.getField(a, "mLevelData"));
        // Taps the level tab while the levels are still missing. After visible() lets the queued
        // replies run, pick() opens the popup again and must find 专科 in it.
        a.onViewClicked(a.findViewById(R.id.tv_level));
        c.visible();
        pick(a, R.id.tv_level, "专科");
        assertEquals("电子信息大类,装备制造大类,医药卫生大类,财经商贸大类,文化艺术大类", names(a.findViewById(R.id.rv_list)));
    }

    @Test
    public void detailShowsTheMajorAndOpensSimilarOnesByName() {
        SpecialitySubListActivity sub = computing(catalogue());
        // Opens the first major of 计算机类; the checks below read the detail fields bound from its
        // reply.
        click(row(sub.findViewById(R.id.rv_list), 0));
        SpecialityInforActivity d = next(sub, SpecialityInforActivity.class);
        settle();
        assertEquals("计算机科学与技术", shown(d, R.id.tv_title));
        assertEquals("计算机类", shown(d, R.id.tv_name));
        assertEquals("专业代码：080901", shown(d, R.id.tv_infor));
        assertEquals("工学", shown(d, R.id.tv_type));
        assertEquals("78% : 22%", shown(d, R.id.tv_ratio));
        assertEquals("4.4", shown(d, R.id.tv_condition_value));
        assertEquals(46, ((ProgressBar) d.findViewById(R.id.pb_comprehensive)).getProgress());
        assertEquals("平均月薪:11200", shown(d, R.id.tv_salary_infor));
        ViewGroup similar = d.findViewById(R.id.tfl_similar);
        assertEquals("软件工程", ((TextView) similar.getChildAt(0)).getText().toString());
        // Tapping the first similar-major tag opens a second detail screen, which shows that
        // major's own title and code rather than the first one's.
        click(similar.getChildAt(0));
        SpecialityInforActivity other = next(d, SpecialityInforActivity.class);
        settle();
        assertEquals("软件工程", shown(other, R.id.tv_title));
        assertEquals("专业代码：080902", shown(other, R.id.tv_infor));
    }

    /** The mine tab's followed majors, as a logged-in user opens them from the app's start. */
    private static CollectionSpecialityActivity followed() {
        MainActivity home = home();
        // Blocks until the static MainActivity.mUser is non-null, then opens the followed-majors
        // list from the mine tab.
        TestSupport.await(() -> MainActivity.mUser != null);
        click(home, R.id.tv_tab_mine);
        click(home, R.id.tv_speciality);
        CollectionSpecialityActivity c = next(home, CollectionSpecialityActivity.class);
        settle();
        return c;
    }

    @Test
    public void followAMajorOpenedByNameThenUnfollowShowsInTheMineTab() throws Exception {
        // The major is reached from the first university's detail screen, through its first
        // speciality tag, rather than from the catalogue.
        UniversityInforActivity u = UniversityTest.detail(home(), 0);
        click(((ViewGroup) u.findViewById(R.id.tfl_speciality)).getChildAt(0));
        SpecialityInforActivity d = next(u, SpecialityInforActivity.class);
        settle();
        assertEquals("关注", shown(d, R.id.tv_collection));
        // Without a login the follow tap toasts 请先登录; after login() the same tap toasts 关注成功 and
        // relabels the button 已关注.
        assertEquals("请先登录", toastAfter(d, R.id.tv_collection));
        login("13800000001");
        assertEquals("关注成功", toastAfter(d, R.id.tv_collection));
        assertEquals("已关注", shown(d, R.id.tv_collection));
        CollectionSpecialityActivity c = followed();
        RecyclerView rv = c.findViewById(R.id.rv_list);
        assertEquals("计算机科学与技术", names(rv));
        // The type line joins the class and the category with '>'.
        assertEquals("专业类别：计算机类>工学", text(row(rv, 0), R.id.tv_type));
        // The detail screen d is still open behind the mine tab, so tapping it again unfollows;
        // the followed list opened next is then empty and shows cl_empty.
        assertEquals("已取消关注", toastAfter(d, R.id.tv_collection));
        assertEquals("关注", shown(d, R.id.tv_collection));
        c = followed();
        assertEquals(0, count(c.findViewById(R.id.rv_list)));
        assertEquals(View.VISIBLE, c.findViewById(R.id.cl_empty).getVisibility());
    }
}
