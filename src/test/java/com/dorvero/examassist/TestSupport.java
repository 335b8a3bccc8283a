package com.dorvero.examassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvero.examassist.network.data.LoginData;
import com.dorvero.examassist.network.retrofit.Client;
import com.dorvero.examassist.network.retrofit.NetData;
import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Drives the app as a user does: clicks, swipes, the next screen, and waits for the server's replies. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The replacement server back at its seed, with nobody logged in (Client and mUser are static). */
    public static StubServer server() {
        StubServer server = StubServer.shared();
        server.reset();
        MainActivity.mUser = null;
        Client.setToken(RuntimeEnvironment.getApplication(), null);
        return server;
    }

    /** A seed user (password abc12345) logged in as the login screen leaves it: the token saved. */
    public static void login(String phone) throws IOException {
        NetData<LoginData> reply = Client.getApi().loginUser(phone, "abc12345").execute().body();
        Client.setToken(RuntimeEnvironment.getApplication(), reply.data.token);
    }

    /** The app's start: MainActivity on its home. */
    public static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the home entry with this label and returns the screen it opens. */
    public static <T extends Activity> T open(MainActivity home, String label, Class<T> type) {
        ViewGroup entries = home.findViewById(R.id.ll_home);
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (label.equals(((TextView) entries.getChildAt(i)).getText().toString())) {
                click(entries.getChildAt(i));
                return next(home, type);
            }
        }
        throw new AssertionError("no home entry " + label);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, so replies from the server reach the screen. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            SystemClock.sleep(20);
        }
    }

    /** Idles until no request is in flight and every reply has reached the screen. */
    public static void settle() {
        for (int quiet = 0; quiet < 3; ) {
            idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            boolean busy = Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")
                    || t.getName().equals("OkHttp Dispatcher") && t.getState() == Thread.State.RUNNABLE);
            quiet = busy ? 0 : quiet + 1;
        }
        idle();
    }

    /** Clicks and idles, so ButterKnife's debounce lets the next click through. */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Waits for a toast and returns its text. */
    public static String awaitToast() {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** The screen that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A finger drags over the view: down for a pull down (refresh), up for a pull up (load more). */
    public static void swipe(View view, boolean down) {
        float from = view.getHeight() / 2f, to = from + (down ? 300 : -300);
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 10, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 10, to, 0));
        idle();
    }
}
