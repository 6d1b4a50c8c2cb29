package mastercorp.common;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class LockerService extends Service {
    public static void enable(Context c, boolean user) { /* SKELETON */ }
    public static void disable(Context c, boolean user) { /* SKELETON */ }
    public static void lockNow(Context c) { /* SKELETON */ }
    public static void unlock(Context c, boolean animate) { /* SKELETON */ }
    public static String getNotificationAction(Context c) { return c.getPackageName() + ".NOTIFICATION"; }
    @Override public IBinder onBind(Intent intent) { return null; }
}
