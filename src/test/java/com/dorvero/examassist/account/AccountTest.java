/*
 * Robolectric tests drive the account screens against a StubServer: the mine tab, login,
 * registration with optional location, password reset and change, local log-out, account
 * cancellation, and the agreement and web pages. setUp gives each test a new server. The tests
 * then build MainActivity or follow started intents into the login, register, reset, edit and web
 * screens, type into fields and click. They check toasts, view state and the users, SMS codes and
 * tokens held in the server's store. The MainActivity controller and instance are kept in fields
 * so a later step can pause and resume the same tab. The validation tests build their input step
 * by step, and each assertion depends on the fields that earlier submit calls left filled.
 */
package com.dorvero.examassist.account;

import static com.dorvero.examassist.TestSupport.await;
import static com.dorvero.examassist.TestSupport.awaitToast;
import static com.dorvero.examassist.TestSupport.click;
import static com.dorvero.examassist.TestSupport.login;
import static com.dorvero.examassist.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvero.examassist.R;
import com.dorvero.examassist.TestSupport;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.server.Store;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.login.LoginAcitvity;
import com.dorvero.examassist.ui.login.RegisterActivity;
import com.dorvero.examassist.ui.login.ResetPwdActivity;
import com.dorvero.examassist.ui.main.MainActivity;
import com.dorvero.examassist.ui.mine.EditPwdActivity;
import com.dorvero.examassist.ui.web.WebSimpleActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The mine tab, log in, register, reset and change password, log out, cancel account, agreements. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The seed user's phone. Its stored password is expected to be abc12345, which the password
     * tests type as the current one and check is unchanged after refused attempts.
     */
    private static final String PHONE = "13800000001";

    private StubServer server;
    /**
     * Kept so a test can pause and resume the very MainActivity it started, as the login test does
     * to bring the mine tab back after the login screen finishes.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void setUp() {
        // A fresh server for each test, so changes to its store, such as cleared tokens, new
        // versions or changed passwords, do not leak between tests.
        server = TestSupport.server();
    }

    /** The app's start on its "我的" tab (kept as a controller, so the tab can be resumed). */
    private MainActivity mine() {
        // setup drives the activity through create, start and resume, so the tab click below acts
        // on a laid-out, visible screen.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        home = controller.get();
        click(home, R.id.tv_tab_mine);
        return home;
    }

    /** The mine tab of a logged-in seed user, once the profile has arrived. */
    private MainActivity mineLoggedIn() throws Exception {
        login(PHONE);
        mine();
        // The name shows only once the profile answer arrives, so later checks wait for it instead
        // of reading the view at once.
        await(() -> "小明".equals(text(home, R.id.tv_name)));
        return home;
    }

    private LoginAcitvity loginScreen() {
        // With no session, the edit link on the mine tab leads to the login screen; when logged
        // out it reads 去登录, as the log-out test checks.
        click(mine(), R.id.tv_edit);
        return next(home, LoginAcitvity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types each value in its field (null leaves it as it is), presses the button and returns the toast. */
    private static String submit(Activity a, int button, int[] ids, String... values) {
        // values is read at the same index as ids, so it needs at least ids.length entries. A null
        // skips that field and keeps whatever an earlier call typed there. With an empty ids
        // array, only the button is pressed.
        for (int i = 0; i < ids.length; i++) if (values[i] != null) type(a, ids[i], values[i]);
        // Cleared before the click so the toast returned belongs to this press and not to one
        // shown earlier.
        ShadowToast.reset();
        click(a, button);
        return awaitToast();
    }

    private String sms(Activity a, String phone) {
        type(a, R.id.et_phone, phone);
        // The send is checked first so a refused send fails here. The code is then read from the
        // server's store by phone, so no real message is involved.
        assertEquals("验证码发送成功", submit(a, R.id.btn_code, new int[0]));
        return server.store.sms.get(phone);
    }

    private static String webData(Activity a) {
        // Agreement pages put their HTML into the WebView as data with a base URL, so the shadow's
        // last such load holds the page text.
        return shadowOf((WebView) a.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void mineTabShowsUserVersionAndUpdate() throws Exception {
        mineLoggedIn();
        assertEquals("高考年份：2025", text(home, R.id.tv_infor));
        assertEquals("完善信息", text(home, R.id.tv_edit));
        assertEquals("版本：Ver 3.5", text(home, R.id.tv_version));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_cancel).getVisibility());
        // The update marker stays hidden while the server lists no newer version, and the update
        // link then only toasts that the app is current.
        assertEquals(View.GONE, home.findViewById(R.id.iv_update).getVisibility());
        assertEquals("当前已是最新版本", submit(home, R.id.tv_update, new int[0]));

        // Adds a newer version row to the server. Calling mine() builds a new MainActivity, so the
        // version check runs again and the marker appears.
        JsonObject v = new JsonObject();
        v.addProperty("versioncode", 36);
        v.addProperty("versionname", "Ver 3.6");
        v.addProperty("downloadlink", "/prod-api/profile/app/examassist-3.6.apk");
        v.addProperty("content", "新增志愿分析");
        server.store.t("versions").add(v);
        mine();
        await(() -> home.findViewById(R.id.iv_update).getVisibility() == View.VISIBLE);
        click(home, R.id.tv_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本：Ver 3.6", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("新增志愿分析", ((TextView) dialog.findViewById(R.id.tv_infor)).getText().toString());
        // The update dialog cannot be dismissed by back or an outside touch; only its buttons
        // close it.
        assertFalse(shadowOf(dialog).isCancelable());
        click(dialog.findViewById(R.id.btn_confirm));
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The stored download link is a path, so the app prefixes Client.IMAGE_URL and hands the
        // full address to an ACTION_VIEW intent. The dialog closes as it does so.
        assertEquals(Client.IMAGE_URL + "/prod-api/profile/app/examassist-3.6.apk", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void logInFromMineTab() {
        LoginAcitvity login = loginScreen();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_pwd, "abc12345");
        // The agreement box must be ticked, or login stops at the privacy toast, as the checks
        // test shows.
        click(login, R.id.cb_agreement);
        click(login, R.id.btn_login);
        await(login::isFinishing);
        // The login screen finishes on success. Pausing and resuming the kept controller returns
        // the mine tab to the foreground, where the user's name is expected to appear.
        controller.pause().resume();
        await(() -> "小明".equals(text(home, R.id.tv_name)));
        // The agreement row on the mine tab is expected to be visible once a user is logged in.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_agreement).getVisibility());
    }

    @Test
    public void logInChecks() {
        LoginAcitvity login = loginScreen();
        int[] ids = {R.id.et_phone, R.id.et_pwd};
        // The checks run in a fixed order: phone, password, agreement, then the server's answer.
        // For example, the third call keeps PHONE from the second and types abc00000, reaching the
        // agreement check. After the tick, the same wrong password reaches the server, which
        // refuses it.
        assertEquals("请输入手机号", submit(login, R.id.btn_login, ids, "", ""));
        assertEquals("请输入密码", submit(login, R.id.btn_login, ids, PHONE, ""));
        assertEquals("请阅读并同意《隐私协议政策》", submit(login, R.id.btn_login, ids, null, "abc00000"));
        click(login, R.id.cb_agreement);
        assertEquals("手机号或密码错误", submit(login, R.id.btn_login, ids, null, null));
        assertFalse(login.isFinishing());
        // A refused login must leave no token saved on the client.
        assertNull(Client.getToken(login));
    }

    /** A session the server no longer knows sends the user to the login screen, which forgets it. */
    @Test
    public void deadSessionOpensLoginThatClearsIt() throws Exception {
        login(PHONE);
        // Emptying the server's token table makes the client's saved token unknown, so the profile
        // request from the mine tab is refused.
        server.store.tokens.clear();
        mine();
        // The login screen starts only after the refused request comes back, so the test waits for
        // it. peek leaves the intent queued for next() to take.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        LoginAcitvity login = next(home, LoginAcitvity.class);
        assertTrue(login.getIntent().getBooleanExtra("isLogOut", false));
        assertNull(Client.getToken(login));
        // Lets a further second of work run, then checks that no second login screen was started,
        // so one dead session opens login only once in that time.
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertNull("a second login screen", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void registerWithLocation() {
        LoginAcitvity login = loginScreen();
        click(login, R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        String code = sms(reg, "13900000003");
        // After a successful send, the code button shows a 60-second countdown and is disabled.
        // Idling the main looper 61 seconds runs the countdown out and restores the label and the
        // button.
        assertEquals("(60)", text(reg, R.id.btn_code));
        assertFalse(reg.findViewById(R.id.btn_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", text(reg, R.id.btn_code));
        assertTrue(reg.findViewById(R.id.btn_code).isEnabled());

        type(reg, R.id.et_code, code);
        type(reg, R.id.et_pwd, "abc12345");
        type(reg, R.id.et_pwd_confirm, "abc12345");
        click(reg, R.id.cb_agreement);
        // Permissions granted and a last-known network fix set, so registration can use the cached
        // point. The server's reverse-geocode answer for this point is expected to give the
        // province and city checked at the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) reg.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(120.6);
        here.setLatitude(31.3);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        click(reg, R.id.btn_register);
        // Registering asks for location with request code 1. Robolectric shows no prompt, so the
        // test delivers the result itself, with both results 0 (PERMISSION_GRANTED).
        assertEquals(1, shadowOf(reg).getLastRequestedPermission().requestCode);
        reg.onRequestPermissionsResult(1, shadowOf(reg).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        await(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Store.User user = server.store.users.get("13900000003");
        assertEquals("江苏省", user.province);
        assertEquals("苏州市", user.city);
    }

    @Test
    public void registerChecks() {
        LoginAcitvity login = loginScreen();
        click(login, R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        // Asking for a code with an empty phone stops at the phone check before any request is
        // made.
        assertEquals("请输入手机号", submit(reg, R.id.btn_code, new int[0]));
        int[] ids = {R.id.et_phone, R.id.et_code, R.id.et_pwd, R.id.et_pwd_confirm};
        int b = R.id.btn_register;
        // Each call clears one check and fails the next. 123456 passes the code check and the
        // empty password fails. abc1234 passes the first password prompt and stops at the
        // agreement. Once ticked, its 7 characters fail the length check. abcdefgh has 8
        // characters but no digit. abc12345 passes, then the empty confirmation fails, then
        // abc12346 does not match.
        assertEquals("请输入手机号", submit(reg, b, ids, "", "", "", ""));
        assertEquals("请输入验证码", submit(reg, b, ids, PHONE, null, null, null));
        assertEquals("请输入8-20位数字加字母密码", submit(reg, b, ids, null, "123456", null, null));
        assertEquals("请阅读并同意《隐私协议政策》", submit(reg, b, ids, null, null, "abc1234", null));
        click(reg, R.id.cb_agreement);
        assertEquals("密码限定为8-20位", submit(reg, b, ids, null, null, null, null));
        assertEquals("密码必须是数字加字母组合", submit(reg, b, ids, null, null, "abcdefgh", null));
        assertEquals("请再次输入密码", submit(reg, b, ids, null, null, "abc12345", null));
        assertEquals("密码不一致", submit(reg, b, ids, null, null, null, "abc12346"));
        // All the input checks run before location is asked for, so no permission request has been
        // made yet.
        assertNull(shadowOf(reg).getLastRequestedPermission());
        // PHONE belongs to the seed user, so the server refuses to send a code for it.
        assertEquals("该手机号已注册", submit(reg, R.id.btn_code, new int[0]));
        // location refused: the registration is sent at once (and refused for a registered phone)
        type(reg, R.id.et_pwd_confirm, "abc12345");
        click(reg, b);
        ShadowToast.reset();
        // Both results denied (-1). The registration then goes out without a place and is refused
        // because the phone exists.
        reg.onRequestPermissionsResult(1, shadowOf(reg).getLastRequestedPermission().requestedPermissions, new int[]{-1, -1});
        assertEquals("该手机号已注册或已注销", awaitToast());
        // an interrupted permission request (no results) registers the same way
        ShadowToast.reset();
        // No new click here: this second callback sends the same pending input again and gets the
        // same refusal.
        reg.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("该手机号已注册或已注销", awaitToast());
    }

    /** Location allowed, a new phone registers with the place left unset when the geocoder can't name it. */
    private RegisterActivity registerAllowed(ActivityController<RegisterActivity> c, String phone) {
        // The controller comes from the caller so the caller can later pause, stop and destroy
        // this activity and inspect its listeners.
        RegisterActivity reg = c.setup().get();
        type(reg, R.id.et_code, sms(reg, phone));
        type(reg, R.id.et_pwd, "abc12345");
        type(reg, R.id.et_pwd_confirm, "abc12345");
        click(reg, R.id.cb_agreement);
        click(reg, R.id.btn_register);
        // Grants both location permissions on request code 1, as in the registration test that has
        // a place.
        reg.onRequestPermissionsResult(1, shadowOf(reg).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        await(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // No province is stored, whether because the reverse-geocode call failed or because no fix
        // was available.
        assertNull(server.store.users.get(phone).province);
        return reg;
    }

    @Test
    public void registerWithoutPlace() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // a cached fix, but the geocoder answers with an error
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(120.6);
        here.setLatitude(31.3);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // The reverse-geocode path is made to fail, so the place stays unset even though a cached
        // fix exists.
        server.failing.add("/v3/geocode/regeo");
        registerAllowed(Robolectric.buildActivity(RegisterActivity.class), "13900000003");
        // no fix at all: updates are asked for and stop with the screen
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class);
        registerAllowed(c, "13900000004");
        // The first activity had a cached fix and left no listener, so exactly one listener here
        // belongs to the activity that had no fix. It stays registered after registration
        // finishes.
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        c.pause().stop().destroy();
        // Tearing the screen down removes its location listener.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void resetForgottenPassword() {
        LoginAcitvity login = loginScreen();
        click(login, R.id.tv_forget);
        ResetPwdActivity reset = next(login, ResetPwdActivity.class);
        // The reset screen uses the same SMS helper, so the code comes from the server's store for
        // PHONE, and the same 60-second countdown starts.
        String code = sms(reset, PHONE);
        assertEquals("(60)", text(reset, R.id.btn_code));
        type(reset, R.id.et_code, code);
        type(reset, R.id.et_pwd, "new12345");
        type(reset, R.id.et_pwd_confirm, "new12345");
        click(reset, R.id.btn_confirm);
        await(reset::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The server now holds the new password for the seed user.
        assertEquals("new12345", server.store.users.get(PHONE).password);
    }

    @Test
    public void resetChecks() {
        LoginAcitvity login = loginScreen();
        click(login, R.id.tv_forget);
        ResetPwdActivity reset = next(login, ResetPwdActivity.class);
        int[] ids = {R.id.et_phone, R.id.et_code, R.id.et_pwd, R.id.et_pwd_confirm};
        int b = R.id.btn_confirm;
        assertEquals("请输入手机号", submit(reset, b, ids, "", "", "", ""));
        assertEquals("请输入验证码", submit(reset, b, ids, PHONE, null, null, null));
        // Unlike registration, reset has no agreement box, so the length check follows the
        // new-password prompt directly.
        assertEquals("请输入8-20位数字加字母新密码", submit(reset, b, ids, null, "123456", null, null));
        assertEquals("密码限定为8-20位", submit(reset, b, ids, null, null, "abc1234", null));
        assertEquals("密码必须是数字加字母组合", submit(reset, b, ids, null, null, "12345678", null));
        assertEquals("请再次输入新密码", submit(reset, b, ids, null, null, "abc12345", null));
        assertEquals("密码不一致", submit(reset, b, ids, null, null, null, "abc1234"));
        // Every local check passes here. 123456 is not a code the server sent for PHONE, so the
        // server refuses it.
        assertEquals("短信验证码错误", submit(reset, b, ids, null, null, null, "abc12345"));
        // Only the phone is typed; an unknown phone is refused when a code is requested.
        assertEquals("该手机号未注册", submit(reset, R.id.btn_code, new int[]{R.id.et_phone}, "13900000009"));
        // None of the refused attempts changed the seed user's password.
        assertEquals("abc12345", server.store.users.get(PHONE).password);
    }

    @Test
    public void changePasswordFromMineTab() throws Exception {
        click(mineLoggedIn(), R.id.tv_password);
        EditPwdActivity edit = next(home, EditPwdActivity.class);
        type(edit, R.id.et_pwd_old, "abc12345");
        type(edit, R.id.et_pwd, "xyz98765");
        type(edit, R.id.et_pwd_confirm, "xyz98765");
        // Gives the screen a focused view when the button is pressed, as there would be after a
        // user typed.
        shadowOf(edit).setCurrentFocus(edit.findViewById(R.id.et_pwd_confirm));
        click(edit, R.id.btn_confirm);
        await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("xyz98765", server.store.users.get(PHONE).password);
    }

    @Test
    public void changePasswordChecks() throws Exception {
        click(mineLoggedIn(), R.id.tv_password);
        EditPwdActivity edit = next(home, EditPwdActivity.class);
        int[] ids = {R.id.et_pwd_old, R.id.et_pwd, R.id.et_pwd_confirm};
        int b = R.id.btn_confirm;
        // Order: old password, new password prompt, length, letters-and-digits, confirmation,
        // match. Only then does the server compare the old password; abc00000 is wrong for the
        // seed user, so nothing changes.
        assertEquals("请输入原密码", submit(edit, b, ids, "", "", ""));
        assertEquals("请输入8-20位数字加字母新密码", submit(edit, b, ids, "abc00000", null, null));
        assertEquals("密码限定为8-20位", submit(edit, b, ids, null, "xyz9876", null));
        assertEquals("密码必须是数字加字母组合", submit(edit, b, ids, null, "xyzxyzxyz", null));
        assertEquals("请再次输入新密码", submit(edit, b, ids, null, "xyz98765", null));
        assertEquals("密码不一致", submit(edit, b, ids, null, null, "xyz98766"));
        assertEquals("原密码错误", submit(edit, b, ids, null, null, "xyz98765"));
        assertEquals("abc12345", server.store.users.get(PHONE).password);
        // a shown password still takes every letter and digit, j included
        click(edit, R.id.iv_show_pwd);
        EditText pwd = edit.findViewById(R.id.et_pwd);
        pwd.setText("");
        pwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_J));
        pwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1));
        pwd.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_COMMA));
        assertEquals("j1", pwd.getText().toString().toLowerCase());
        // hidden again, then shown again
        click(edit, R.id.iv_show_pwd);
        // Each click on the eye toggles between hidden and shown, switching the password
        // transformation on and off.
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(edit, R.id.iv_show_pwd);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void logOutIsLocal() throws Exception {
        // Log-out only clears the client side: the name, the links, the saved token and the static
        // MainActivity.mUser. It then opens the login screen. The server still has the user
        // enabled.
        click(mineLoggedIn(), R.id.tv_logout);
        assertEquals("未登录", text(home, R.id.tv_name));
        assertEquals("去登录", text(home, R.id.tv_edit));
        assertEquals(View.GONE, home.findViewById(R.id.tv_cancel).getVisibility());
        assertNull(Client.getToken(home));
        assertNull(MainActivity.mUser);
        next(home, LoginAcitvity.class);
        assertEquals(1, server.store.users.get(PHONE).isenable);
    }

    @Test
    public void cancelAccountAfterConfirming() throws Exception {
        click(mineLoggedIn(), R.id.tv_cancel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("账号一旦注销成功后，该手机号码将无法再次申请新账号！",
                ((TextView) dialog.findViewById(R.id.tv_infor)).getText().toString());
        // The cancel button closes the warning dialog and leaves the account enabled on the
        // server.
        click(dialog.findViewById(R.id.btn_cancel));
        assertFalse(dialog.isShowing());
        assertEquals(1, server.store.users.get(PHONE).isenable);

        click(home, R.id.tv_cancel);
        dialog = ShadowDialog.getLatestDialog();
        // Confirming disables the user on the server (isenable 0) and logs out locally, clearing
        // the name and the token.
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("账号已注销，该手机号不能再次注册", awaitToast());
        assertFalse(dialog.isShowing());
        assertEquals("未登录", text(home, R.id.tv_name));
        assertNull(Client.getToken(home));
        assertEquals(0, server.store.users.get(PHONE).isenable);
    }

    @Test
    public void agreementsAndWebPages() throws Exception {
        LoginAcitvity login = loginScreen();
        // From the login screen, the first agreement link opens the user agreement and the second
        // register link opens the privacy policy. The titles are set once each page's content
        // arrives.
        click(login, R.id.tv_agreement1);
        WebSimpleActivity web = next(login, WebSimpleActivity.class);
        await(() -> "用户协议".equals(text(web, R.id.tv_title)));
        assertTrue(webData(web).contains("<p>欢迎使用高考志愿助手。"));
        click(login, R.id.tv_register);
        RegisterActivity reg = next(login, RegisterActivity.class);
        click(reg, R.id.tv_agreement2);
        WebSimpleActivity web2 = next(reg, WebSimpleActivity.class);
        await(() -> "隐私政策".equals(text(web2, R.id.tv_title)));

        // mineLoggedIn builds a new MainActivity while the earlier screens remain. From this tab
        // the privacy link shows a different title and text than from the register screen.
        click(mineLoggedIn(), R.id.tv_agreement2);
        WebSimpleActivity web3 = next(home, WebSimpleActivity.class);
        await(() -> "隐私政策（更新版）".equals(text(web3, R.id.tv_title)));
        assertTrue(webData(web3).contains("仅在注册时用于确定您所在的省份和城市"));

        // a page by url: the VIP code form's online order link
        click(home, R.id.tv_vip);
        // In the VIP dialog, choosing this option and pressing go opens the web screen by URL
        // rather than by data. The page stays open.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.layout_yidong));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go));
        WebSimpleActivity page = next(home, WebSimpleActivity.class);
        assertEquals("线上订购", text(page, R.id.tv_title));
        assertEquals("https://dx.10086.cn/JJCxAQ", shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }
}
