/*
 * Stand-in for the push SDK's JCommonService (cn.jpush.android.service), which can't be had here:
 * a plain Service that binds to nothing, so the app's JPushService can be registered and started.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
