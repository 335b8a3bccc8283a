/*
 * Robolectric tests of the mine tab against the stub server. Each test logs in a seed user with
 * mine(), opens home on the mine tab and waits for the header to show that user. It then drives
 * one screen and checks both the views and the Store record the server wrote. mine() sets the
 * shared home field that dialog, choose and the VIP tests read, so those helpers work only after
 * mine has run. The tests cover the profile form and its checks and locks, the score dialog of the
 * personal data page, followed universities and specialities, and the VIP order, code redemption
 * and paid paths.
 */
package com.dorvero.examassist.mine;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.home;
import static com.dorvero.examassist.TestSupport.idle;
import static com.dorvero.examassist.TestSupport.login;
import static com.dorvero.examassist.TestSupport.next;
import static com.dorvero.examassist.TestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvero.examassist.R;
import com.dorvero.examassist.network.data.SchoolData;
import com.dorvero.examassist.server.Store;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.mine.CollectionSpecialityActivity;
import com.dorvero.examassist.ui.mine.CollectionUniversityActivity;
import com.dorvero.examassist.ui.mine.UserAchievEditActivity;
import com.dorvero.examassist.ui.mine.UserInforActivity;
import com.dorvero.examassist.ui.mine.UserSchoolSearchActivity;
import com.dorvero.examassist.ui.pay.PayActivity;
import com.dorvero.examassist.ui.speciality.SpecialityInforActivity;
import com.dorvero.examassist.ui.university.UniversityInforActivity;
import com.dorvero.examassist.ui.wish.WishListActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Year;
import java.util.ArrayList;

/** The mine tab's profile form, personal data and scores, followed lists, and the VIP paths. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * The two seed users' phones. The lock test shows that MING's account (isTest 0) gets year,
     * gender, nation and school disabled once they are set.
     */
    static final String MING = "13800000001", HONG = "13800000002";   // isTest 0 / 1
    StubServer server;
    /**
     * Set only by mine(). dialog() and choose() look fragments up in this activity, so calling
     * them before mine() fails.
     */
    MainActivity home;

    @Before
    public void setUp() {
        server = server();
    }

    /** The home of a logged-in seed user, on the mine tab once its header shows the user. */
    MainActivity mine(String phone) throws Exception {
        login(phone);
        home = home();
        click(home, R.id.tv_tab_mine);
        // Waits for both the static MainActivity.mUser and the "完善信息" label, so the header has
        // been filled with the logged-in user before any tap.
        await(() -> MainActivity.mUser != null && "完善信息".equals(text(home, R.id.tv_edit)));
        return home;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    /** Runs the action and returns the toast it leads to. */
    static String toast(Runnable action) {
        // Takes the toast count first and waits for it to rise, so an earlier toast with the same
        // text cannot satisfy the wait.
        int n = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** The dialog fragment shown in home under this tag. */
    DialogFragment dialog(String tag) {
        // Running the looper first commits pending fragment transactions, so findFragmentByTag can
        // see a dialog that was just shown.
        idle();
        DialogFragment d = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        assertTrue(d.getDialog().isShowing());
        return d;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_list);
    }

    /** Taps row i of a list, laid out first. */
    static void row(RecyclerView rv, int i) {
        // Rows get view holders only once the list is laid out. It is measured 480 wide and at
        // most 4000 tall, so only rows inside that height can be tapped, and
        // findViewHolderForAdapterPosition gives null for others.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        click(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    Store.User user(String phone) {
        return server.store.users.get(phone);
    }

    /** The profile form from the mine tab, filled from the server, its notice closed. */
    UserAchievEditActivity edit(String phone) throws Exception {
        // The form first shows a notice dialog, which closes when its iv_image is tapped. The wait
        // on et_name matching the store's realname marks the point where the server's profile has
        // filled the form.
        click(mine(phone), R.id.tv_edit);
        UserAchievEditActivity edit = next(home, UserAchievEditActivity.class);
        Dialog notice = ShadowDialog.getLatestDialog();
        click(notice.findViewById(R.id.iv_image));
        assertFalse(notice.isShowing());
        await(() -> text(edit, R.id.et_name).equals(user(phone).realname));
        return edit;
    }

    /** Picks a name in the bottom sheet the view opens. */
    static void pick(UserAchievEditActivity edit, int id, String tag, int i) {
        // The sheet is found in the form's own fragment manager by tag, then row i is tapped and
        // the sheet's confirm button saves the choice.
        click(edit, id);
        DialogFragment sheet = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag(tag);
        row(sheet.getView().findViewById(R.id.rv_list), i);
        click(sheet.getView().findViewById(R.id.btn_confirm));
    }

    @Test
    public void editProfileWithPickersSchoolSearchAndSubjects() throws Exception {
        UserAchievEditActivity edit = edit(HONG);
        assertEquals("2025", text(edit, R.id.tv_year));
        assertEquals("苏州中学", text(edit, R.id.tv_school));
        assertEquals("121", text(edit, R.id.et_chinese));

        // Row 1 of the year sheet is expected to be the year after the current one, so the
        // expectation is computed from the clock.
        String year = String.valueOf(Year.now().getValue() + 1);
        pick(edit, R.id.tv_year, "year", 1);
        assertEquals(year, text(edit, R.id.tv_year));
        pick(edit, R.id.tv_nation, "nation", 1);
        assertEquals("少数民族", text(edit, R.id.tv_nation));

        // Robolectric does not run the activity started for a result. The test builds the search
        // screen from the captured intent, types "南京", waits for its 2 matches and taps row 1. It
        // then hands the search's result intent back to the form with receiveResult.
        click(edit, R.id.tv_school);
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(UserSchoolSearchActivity.class.getName(), request.intent.getComponent().getClassName());
        UserSchoolSearchActivity search = Robolectric.buildActivity(UserSchoolSearchActivity.class, request.intent).setup().get();
        type(search.getWindow().getDecorView(), R.id.et_search, "南京");
        await(() -> list(search).getAdapter().getItemCount() == 2);
        row(list(search), 1);
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("南京外国语学校", text(edit, R.id.tv_school));

        // After these three taps the saved record shows 物理 as the first subject (kldm "5") and 地理
        // and 化学 as the second subjects, so 政治 does not stay chosen.
        click(edit, R.id.tv_politics);
        click(edit, R.id.tv_physics);
        click(edit, R.id.tv_chemistry);
        type(edit.getWindow().getDecorView(), R.id.et_nickname, "红红");
        click(edit, R.id.btn_confirm);
        await(edit::isFinishing);

        Store.User u = user(HONG);
        // Both the server record and the client's MainActivity.mUser must reflect the submit. The
        // school codes and city come from the search row picked above.
        assertEquals(year, u.gaokaoyear);
        assertEquals("少数民族", u.mz);
        assertEquals("红红", u.nickname);
        assertEquals("5", u.kldm);
        assertEquals("物理", u.klmc);
        assertEquals("地理,化学", u.zxkm);
        assertEquals("09,05", u.zxkmdm);
        assertEquals("320102", u.byzxdm);
        assertEquals("南京市", u.dsmc);
        assertEquals("南京外国语学校", MainActivity.mUser.byzxmc);
    }

    @Test
    public void profileFormChecksAndLocks() throws Exception {
        Store.User u = user(HONG);
        // Nulling year, nation and school on the server makes the form open with them empty. The
        // checks then fire one at a time in this order: year, name, nickname, nation, school,
        // subjects.
        u.gaokaoyear = u.mz = u.byzxmc = null;
        UserAchievEditActivity edit = edit(HONG);
        View form = edit.getWindow().getDecorView();
        // lasteditcount is compared after the failed submits to show that none of them reached the
        // server.
        int before = u.lasteditcount;
        Runnable submit = () -> click(edit, R.id.btn_confirm);
        assertEquals("请选择高考年份", toast(submit));
        pick(edit, R.id.tv_year, "year", 0);
        type(form, R.id.et_name, "");
        assertEquals("请输入真实姓名", toast(submit));
        type(form, R.id.et_name, "李红");
        type(form, R.id.et_nickname, "");
        assertEquals("请输入昵称", toast(submit));
        type(form, R.id.et_nickname, "小红");
        assertEquals("请选择民族", toast(submit));
        pick(edit, R.id.tv_nation, "nation", 0);
        assertEquals("请选择所在高中", toast(submit));
        click(edit, R.id.tv_school);
        // Returns the school result straight to the form without running the search screen,
        // carrying schoolData().
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", schoolData()));
        click(edit, R.id.tv_chemistry);   // a third subject is not taken
        // After the refused third subject and this tap the form still lacks a valid pair of second
        // subjects, so submit is refused. Tapping biology then saves "地理,生物".
        click(edit, R.id.tv_politics);
        assertEquals("请设置再选科目", toast(submit));
        assertEquals(before, user(HONG).lasteditcount);
        click(edit, R.id.tv_biology);
        click(edit, R.id.btn_confirm);
        await(edit::isFinishing);
        assertEquals("地理,生物", user(HONG).zxkm);
        assertEquals("苏州市第十中学", user(HONG).byzxmc);

        // once set, year, gender, nation and school stay as they are for an ordinary account (isTest 0)
        UserAchievEditActivity locked = edit(MING);
        // Each of the five controls must be disabled for MING's profile.
        for (int id : new int[] {R.id.tv_year, R.id.tv_boy, R.id.tv_girl, R.id.tv_nation, R.id.tv_school}) {
            assertFalse(locked.findViewById(id).isEnabled());
        }
    }

    /**
     * A school result as the search screen would return it: the school's code and name plus the
     * city code and name.
     */
    static SchoolData schoolData() {
        SchoolData s = new SchoolData();
        s.byzxdm = "320502";
        s.byzxmc = "苏州市第十中学";
        s.dsdm = "3205";
        s.dsmc = "苏州市";
        return s;
    }

    @Test
    public void personalDataShowsProfileAndSavesScoresInTheirPlaces() throws Exception {
        click(mine(MING), R.id.tv_data);
        UserInforActivity infor = next(home, UserInforActivity.class);
        assertEquals("王小明", text(infor, R.id.tv_name));
        assertEquals("南京市第一中学", text(infor, R.id.tv_school));
        // The exam total arrives after the profile fields, so the test waits for 580 before
        // reading the per-subject scores.
        await(() -> text(infor, R.id.tv_exam).equals("580"));
        assertEquals("112", text(infor, R.id.tv_chinese));
        assertEquals("128", text(infor, R.id.tv_mathematics));
        assertEquals("120", text(infor, R.id.tv_english));

        click(infor, R.id.btn_score);
        Dialog scores = ShadowDialog.getLatestDialog();
        View d = scores.getWindow().getDecorView();
        assertEquals("112", text(d, R.id.et_yw));
        assertEquals("120", text(d, R.id.et_yy));
        // With the total emptied the dialog refuses to save. Once all four fields are set, the
        // save toast appears, the dialog closes, and both the store and the page show the new
        // scores.
        type(d, R.id.et_fs, "");
        assertEquals("请输入高考总分", toast(() -> click(d.findViewById(R.id.btn_confirm))));
        type(d, R.id.et_yw, "101");
        type(d, R.id.et_sx, "102");
        type(d, R.id.et_yy, "103");
        type(d, R.id.et_fs, "600");
        assertEquals("保存成功", toast(() -> click(d.findViewById(R.id.btn_confirm))));
        assertFalse(scores.isShowing());
        Store.User u = user(MING);
        assertEquals("101", u.ywfs);
        assertEquals("102", u.sxfs);
        assertEquals("103", u.yyfs);
        assertEquals("600", u.fs);
        await(() -> text(infor, R.id.tv_exam).equals("600"));
        assertEquals("101", text(infor, R.id.tv_chinese));
        assertEquals("102", text(infor, R.id.tv_mathematics));
        assertEquals("103", text(infor, R.id.tv_english));
    }

    /** A follow of the user as addAttention stores it (type 0 university, 1 speciality). */
    void follow(String phone, int type, String gbm) {
        JsonObject a = new JsonObject();
        a.addProperty("phone", phone);
        a.addProperty("type", type);
        a.addProperty("gbm", gbm);
        server.store.tables.computeIfAbsent("attention", k -> new ArrayList<>()).add(a);
    }

    @Test
    public void followedUniversitiesAndSpecialitiesOpenTheirDetails() throws Exception {
        // HONG's follow is added too, so each of MING's lists holding exactly one row shows that
        // follows are filtered by phone.
        follow(MING, 0, "10286");
        follow(MING, 1, "020102");
        follow(HONG, 0, "10284");
        mine(MING);

        click(home, R.id.tv_university);
        CollectionUniversityActivity yx = next(home, CollectionUniversityActivity.class);
        await(() -> list(yx).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, yx.findViewById(R.id.cl_empty).getVisibility());
        // The row is tapped before its texts are read, and the started intent must carry the
        // university code in "code".
        row(list(yx), 0);
        View r = list(yx).getChildAt(0);
        assertEquals("东南大学", text(r, R.id.tv_name));
        assertEquals("10286/南京/公办/综合类", text(r, R.id.tv_infor));
        Intent i = shadowOf(yx).getNextStartedActivity();
        assertEquals(UniversityInforActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("10286", i.getStringExtra("code"));

        click(home, R.id.tv_speciality);
        CollectionSpecialityActivity zy = next(home, CollectionSpecialityActivity.class);
        await(() -> list(zy).getAdapter().getItemCount() == 1);
        row(list(zy), 0);
        r = list(zy).getChildAt(0);
        assertEquals("经济统计学", text(r, R.id.tv_name));
        assertEquals("学历层次：本科", text(r, R.id.tv_level));
        assertEquals("专业类别：经济学类>经济学", text(r, R.id.tv_type));
        // The speciality detail gets both the code and the title as extras.
        i = shadowOf(zy).getNextStartedActivity();
        assertEquals(SpecialityInforActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("020102", i.getStringExtra("code"));
        assertEquals("经济统计学", i.getStringExtra("title"));
    }

    @Test
    public void nothingFollowedShowsTheEmptyPanels() throws Exception {
        // Only MING follows anything, so HONG's lists must show their empty panels and hold 0
        // rows.
        follow(MING, 0, "10284");
        mine(HONG);
        click(home, R.id.tv_university);
        CollectionUniversityActivity yx = next(home, CollectionUniversityActivity.class);
        await(() -> yx.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        assertEquals("当前用户没有关注的大学", text(yx, R.id.tv_empty));
        assertEquals(0, list(yx).getAdapter().getItemCount());
        click(home, R.id.tv_speciality);
        CollectionSpecialityActivity zy = next(home, CollectionSpecialityActivity.class);
        await(() -> zy.findViewById(R.id.cl_empty).getVisibility() == View.VISIBLE);
        assertEquals("当前用户没有关注的专业", text(zy, R.id.tv_empty));
    }

    /** Taps the chooser's option; the chooser closes. */
    void choose(int option) {
        // The chooser is found under the tag "vip code". The code-entry dialog opened from it is
        // later found under the same tag, so the chooser must be gone (isAdded false) before that
        // lookup.
        DialogFragment chooser = dialog("vip code");
        click(chooser.getView().findViewById(option));
        assertFalse(chooser.isAdded());
    }

    @Test
    public void vipForAnOrdinaryAccountEndsWithAnUnpaidOrder() throws Exception {
        click(mine(MING), R.id.iv_programme);
        // The purchase prompt appears only after a reply, so the test waits for the fragment
        // before dialog() asserts it is showing.
        await(() -> home.getSupportFragmentManager().findFragmentByTag("buy vip") != null);
        DialogFragment ask = dialog("buy vip");
        assertEquals("您当前是普通账号，此功能需要开通VIP账号才能使用，是否立即开通?", text(ask.getView(), R.id.tv_infor));
        click(ask.getView().findViewById(R.id.btn_confirm));
        choose(R.id.layout_pay);

        PayActivity pay = next(home, PayActivity.class);
        await(() -> text(pay, R.id.tv_state).equals("支付状态：未支付"));
        // The order number is the status text after the "订单号：" prefix. The store maps each order
        // number to the phone that made it.
        String no = text(pay, R.id.tv_order).substring("订单号：".length());
        assertEquals(MING, server.store.orders.get(no));
        ((TextView) pay.findViewById(R.id.tv_state)).setText("");
        click(pay, R.id.btn_confirm);
        await(() -> text(pay, R.id.tv_state).equals("支付状态：未支付"));
        assertEquals(1, server.store.orders.size());
        assertEquals("您的VIP剩余0天", text(home, R.id.tv_vip_time));
        assertEquals(0, MainActivity.mUser.isvip);
    }

    /**
     * Returns the drawable object itself, so a reload is detected by identity, not by image
     * content.
     */
    static Object captcha(View v) {
        return ((ImageView) v.findViewById(R.id.iv_yzcode)).getDrawable();
    }

    @Test
    public void vipCodesAreRefused() throws Exception {
        // The layout_yidong option opens the redemption dialog under the chooser's tag. Submit
        // checks code, then captcha, then the captcha's correctness.
        click(mine(MING), R.id.tv_vip);
        choose(R.id.layout_yidong);
        DialogFragment vip = dialog("vip code");
        View v = vip.getView();
        await(() -> captcha(v) != null);
        Object first = captcha(v);
        type(v, R.id.et_phone, MING);
        assertEquals("请输入兑换码", toast(() -> click(v.findViewById(R.id.btn_confirm))));
        type(v, R.id.et_code, "CMCC-0001");
        assertEquals("请输入验证码", toast(() -> click(v.findViewById(R.id.btn_confirm))));
        type(v, R.id.et_yzcode, "wrong");
        assertEquals("验证码错误", toast(() -> click(v.findViewById(R.id.btn_confirm))));
        // A wrong captcha replaces the image with a new drawable and empties the captcha field.
        await(() -> captcha(v) != first);
        assertEquals("", text(v, R.id.et_yzcode));
        // Takes the first value in the store's captcha map as the right answer, so only the code
        // itself can now be refused.
        type(v, R.id.et_yzcode, server.store.captchas.values().iterator().next());
        assertEquals("兑换码无效", toast(() -> click(v.findViewById(R.id.btn_confirm))));
        // An invalid redemption code leaves this dialog open. An invalid organization code below
        // closes its dialog, and vipDays stays "0".
        assertTrue(vip.isAdded());
        vip.dismiss();

        click(home, R.id.tv_vip);
        choose(R.id.layout_jigou);
        DialogFragment jigou = dialog("Jigou code");
        View j = jigou.getView();
        assertEquals("请输入机构兑换码", toast(() -> click(j.findViewById(R.id.btn_confirm))));
        type(j, R.id.et_code, "JG-2025");
        assertEquals("机构码无效", toast(() -> click(j.findViewById(R.id.btn_confirm))));
        assertFalse(jigou.isAdded());
        assertEquals("0", MainActivity.mUser.vipDays);
    }

    @Test
    public void paidAccountOpensTheWishLists() throws Exception {
        // Sets the paid flag on the server record before login. The programme icon must then start
        // WishListActivity without showing the purchase prompt.
        user(MING).paid = true;
        click(mine(MING), R.id.iv_programme);
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(WishListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("buy vip"));
    }
}
