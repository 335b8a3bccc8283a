/*
 * Robolectric tests cover the subject assessment list opened from the home tile: the grade text
 * and colour of its rows, narrowing by subject, grade and picked university, and paging after a
 * narrow filter, including a retry of a failed page. setUp starts the shared server, opens the
 * list and waits for its 18 seeded rows, so every test starts from the full first page held in the
 * fields a and rv. Its failing set names request paths to answer with an error until cleared.
 */
package com.dorvero.examassist.assessment;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.awaitToast;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.open;
import static com.dorvero.examassist.TestSupport.server;
import static com.dorvero.examassist.TestSupport.settle;
import static com.dorvero.examassist.TestSupport.swipe;
import static com.dorvero.examassist.history.HistoryListTest.clickRow;
import static com.dorvero.examassist.history.HistoryListTest.count;
import static com.dorvero.examassist.history.HistoryListTest.list;
import static com.dorvero.examassist.history.HistoryListTest.pick;
import static com.dorvero.examassist.history.HistoryListTest.row;
import static com.dorvero.examassist.history.HistoryListTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.dorvero.examassist.R;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.assessment.AssessmentListActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;
import com.dorvero.examassist.ui.university.UniversitySelectListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssessmentListTest {
    AssessmentListActivity a;
    RecyclerView rv;

    @Before
    public void setUp() {
        server();
        a = open(home(), "学科评估", AssessmentListActivity.class);
        rv = list(a, R.id.swipe_target);
        await(() -> count(rv) == 18);
    }

    /**
     * The grade label's current text colour for the row at position, which the test builds if
     * needed.
     */
    int signColour(int position) {
        return ((TextView) row(rv, position).findViewById(R.id.tv_sign)).getCurrentTextColor();
    }

    @Test
    public void homeEntryShowsGradedSubjectsAndOpensTheUniversity() {
        assertEquals("数学", text(row(rv, 0), R.id.tv_name));
        assertEquals("院校：南京大学/学科代码：0701", text(row(rv, 0), R.id.tv_infor));
        assertEquals("A+", text(row(rv, 0), R.id.tv_sign));
        // Each grade band has its own text colour; A+, B+ and C+ rows are each checked against
        // their band's value.
        assertEquals(0xffea7411, signColour(0));
        assertEquals("B+", text(row(rv, 9), R.id.tv_sign));
        assertEquals(0xff004f99, signColour(9));
        assertEquals("C+", text(row(rv, 17), R.id.tv_sign));
        assertEquals(0xff999999, signColour(17));
        Intent detail = clickRow(a, 0);
        assertEquals(UniversityInforActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the first row opens the university detail screen with that row's university
        // code.
        assertEquals("10284", detail.getStringExtra("code"));
    }

    @Test
    public void subjectGradeAndUniversityNarrowTheList() {
        pick(a, R.id.tv_subject, "计算机科学与技术");
        // Subject alone leaves 5 rows and adding grade A+ leaves 2. The university comes back from
        // the picker started for a result, leaving 1 row.
        assertEquals(5, count(rv));
        pick(a, R.id.tv_assessment, "A+");
        assertEquals(2, count(rv));
        click(a, R.id.tv_university);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UniversitySelectListActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("yxdm", "10003").putExtra("yxmc", "清华大学"));
        await(() -> count(rv) == 1);
        assertEquals("院校：清华大学/学科代码：0812", text(row(rv, 0), R.id.tv_infor));
    }

    @Test
    public void pagingComesBackAfterANarrowFilterAndAsksForAFailedPageAgain() {
        StubServer server = StubServer.shared();
        List<JsonObject> rows = server.store.t("assessments");
        // Ten copies of the first row raise the total from 18 to 28, more than one 20-row page.
        for (int i = 0; i < 10; i++) rows.add(rows.get(0).deepCopy());
        pick(a, R.id.tv_subject, "计算机科学与技术");
        assertEquals(5, count(rv));
        // Picking the already chosen subject a second time lifts that filter, so the first 20 of
        // 28 rows come back.
        pick(a, R.id.tv_subject, "计算机科学与技术");
        assertEquals(20, count(rv));
        server.failing.add("app/xkpbList");
        row(rv, 19);
        swipe(a.findViewById(R.id.swp_fresh), false);
        assertEquals("网络异常", awaitToast());
        server.failing.clear();
        swipe(a.findViewById(R.id.swp_fresh), false);
        settle();
        // The failed second page is asked for again after the failure clears, adding the last 8
        // rows: 20 plus 8 is 28.
        assertEquals(28, count(rv));
    }
}
