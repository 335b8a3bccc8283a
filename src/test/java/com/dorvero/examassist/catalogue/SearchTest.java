/*
 * Drives the global search screen under Robolectric, opening it from the home screen and asserting
 * what its result lists, history tags and search box show. Each test runs against the server that
 * TestSupport.server() starts first. The RecyclerView readers come from UniversityTest, and type()
 * comes from SpecialityTest; type() sets the box text and lets the delayed search and its reply
 * reach the screen. Some tests reopen the screen to check what carries over between visits.
 */
package com.dorvero.examassist.catalogue;

import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.open;
import static com.dorvero.examassist.catalogue.SpecialityTest.type;
import static com.dorvero.examassist.catalogue.UniversityTest.count;
import static com.dorvero.examassist.catalogue.UniversityTest.names;
import static com.dorvero.examassist.catalogue.UniversityTest.row;
import static com.dorvero.examassist.catalogue.UniversityTest.settle;
import static com.dorvero.examassist.catalogue.UniversityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvero.examassist.R;
import com.dorvero.examassist.TestSupport;
import com.dorvero.examassist.ui.search.SearchActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The global search, its results by kind, its history and its input checks. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Runs before each test so that every screen opened here gets its replies from the server
        // this starts.
        TestSupport.server();
    }

    private static SearchActivity search() {
        // Goes through home() and the entry labelled 搜索 on every call, which the history test uses
        // to get a second SearchActivity.
        return open(home(), "搜索", SearchActivity.class);
    }

    /**
     * Joins the tag texts in child order with commas, so "" means no tags and "a,b" means tag a
     * comes before tag b.
     */
    private static String history(SearchActivity s) {
        ViewGroup tags = s.findViewById(R.id.tfl_history);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tags.getChildCount(); i++) b.append(i == 0 ? "" : ",").append(((TextView) tags.getChildAt(i)).getText());
        return b.toString();
    }

    @Test
    public void searchFromHomeListsUniversitiesAndMajorsAndOpensThem() {
        SearchActivity s = search();
        RecyclerView universities = s.findViewById(R.id.rv_university), majors = s.findViewById(R.id.rv_speciality);
        // The history panel shows only while the box is empty; the first query hides it and shows
        // the close button.
        assertEquals(View.VISIBLE, s.findViewById(R.id.cl_history).getVisibility());
        type(s, "南京");
        assertEquals(View.GONE, s.findViewById(R.id.cl_history).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.ibtn_close).getVisibility());
        // The expected order is the order the lists are bound in; for this query only universities
        // match, so the major list stays empty.
        assertEquals("南京大学,南京航空航天大学,南京师范大学,南京医科大学,南京财经大学,南京艺术学院,南京信息职业技术学院", names(universities));
        assertEquals(0, count(majors));
        type(s, "计算机");
        assertEquals(0, count(universities));
        assertEquals("计算机科学与技术,计算机应用技术", names(majors));
        // Row 1 is checked rather than row 0, so the extras below prove the intent carries the
        // tapped row's code and title.
        assertEquals("专业国标码：510201", text(row(majors, 1), R.id.tv_number));
        click(row(majors, 1));
        Intent i = shadowOf(s).getNextStartedActivity();
        assertEquals(SpecialityInforActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("510201", i.getStringExtra("code"));
        assertEquals("计算机应用技术", i.getStringExtra("title"));
        // Neither list name contains 10335, yet 浙江大学 is returned, and its info line starts with
        // that number.
        type(s, "10335");
        assertEquals("浙江大学", names(universities));
        assertEquals("10335/杭州/公办/综合类", text(row(universities, 0), R.id.tv_infor));
        click(row(universities, 0));
        i = shadowOf(s).getNextStartedActivity();
        assertEquals(UniversityInforActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("10335", i.getStringExtra("code"));
        // The university header toggles its list: the first tap hides it and the second shows it
        // again.
        click(s, R.id.tv_university);
        assertEquals(View.GONE, universities.getVisibility());
        click(s, R.id.tv_university);
        assertEquals(View.VISIBLE, universities.getVisibility());
    }

    @Test
    public void historyKeepsSearchesNewestFirstAcrossVisitsUntilCleared() {
        SearchActivity s = search();
        assertEquals("", history(s));
        type(s, "南京");
        type(s, "计算机");
        // After 南京, 计算机 and 南京 again, the history reads 南京,计算机: a repeated query is kept once and
        // moves to the front.
        type(s, "南京");
        click(s, R.id.ibtn_close);
        assertEquals("", ((EditText) s.findViewById(R.id.et_search)).getText().toString());
        assertEquals(View.VISIBLE, s.findViewById(R.id.cl_history).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.ibtn_close).getVisibility());
        assertEquals("南京,计算机", history(s));
        // A new screen shows the same tags, so the history outlives the activity that recorded it.
        s = search();
        assertEquals("南京,计算机", history(s));
        click(((ViewGroup) s.findViewById(R.id.tfl_history)).getChildAt(1));
        assertEquals("计算机", ((EditText) s.findViewById(R.id.et_search)).getText().toString());
        // Tapping a tag only fills the box; advancing the clock 1200 ms and settling lets the
        // search it starts bring back the two majors.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        settle();
        assertEquals(2, count(s.findViewById(R.id.rv_speciality)));
        click(s, R.id.ibtn_close);
        // Searching 计算机 again from its tag moves it ahead of 南京.
        assertEquals("计算机,南京", history(s));
        click(s, R.id.ibtn_clear);
        assertEquals("", history(s));
        // A newly opened screen is also empty, so the clear was stored and not only shown.
        assertEquals("", history(search()));
    }

    @Test
    public void searchBoxRejectsPunctuationAndCutsAtTwenty() {
        SearchActivity s = search();
        EditText box = s.findViewById(R.id.et_search);
        // A full-width exclamation mark or an ASCII dot leaves the box empty, so the whole change
        // is dropped rather than just the punctuation. A 22-character string is cut to its first
        // 20 characters.
        box.setText("南京！");
        assertEquals("", box.getText().toString());
        box.setText("a.b");
        assertEquals("", box.getText().toString());
        box.setText("一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals("一二三四五六七八九十一二三四五六七八九十", box.getText().toString());
    }
}
