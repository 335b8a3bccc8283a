/*
 * Two Robolectric smoke tests check the start of the app. One launches MainActivity and verifies
 * that tapping the mine tab swaps the home scroll view for the mine frame. The other resolves the
 * push service's action through the package manager and starts the service.
 */
package com.dorvero.examassist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;


import com.dorvero.examassist.push.JPushService;
import com.dorvero.examassist.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherStartsMainActivityOnItsHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any tap the home pane is visible and the mine pane is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_home).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_mine).getVisibility());

        // No looper idle follows the click, so the visibility swap must happen synchronously
        // inside the click handler for the next assertions to hold.
        activity.findViewById(R.id.tv_tab_mine).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.sv_home).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_mine).getVisibility());
    }

    @Test
    public void pushServiceIsRegisteredAndStarts() {
        Intent intent = new Intent("cn.jiguang.user.service.action").setPackage("com.dorvero.examassist");
        // resolveService matches the action and package against the app's manifest; the match
        // names the class that must equal JPushService.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        assertEquals(JPushService.class.getName(), info.serviceInfo.name);
        // startCommand(0, 1) passes flags 0 and start id 1 to onStartCommand; the test only checks
        // that a service instance comes back.
        assertNotNull(Robolectric.buildService(JPushService.class, intent).create().startCommand(0, 1).get());
    }
}
