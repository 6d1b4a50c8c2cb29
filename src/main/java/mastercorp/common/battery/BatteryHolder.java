/*
 * Links a BatteryView to ACTION_BATTERY_CHANGED through a receiver registered on the view's
 * context. A flag guards start and stop so they pair up and may be repeated. Each broadcast
 * becomes a percentage and a plugged-in flag, which go to the view.
 */
package mastercorp.common.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Feeds the battery state into a BatteryView while started.
 */
public class BatteryHolder {
    public final BatteryView view;
    private boolean started;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The percentage uses integer arithmetic: level 45 with scale 50 gives 45 * 100 / 50 =
            // 90. Missing extras default to level 0 and scale 100.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // The plugged extra is non-zero for any power source, so AC, USB and wireless all show
            // as charging.
            view.setBattery(level * 100 / scale,
                    intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0);
        }
    };

    public BatteryHolder(BatteryView view) {
        this.view = view;
    }

    /**
     * Follows the battery: the sticky battery broadcast gives the current state at once. Starting
     * twice registers once.
     */
    public void start() {
        if (!started) {
            view.getContext().registerReceiver(receiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            started = true;
        }
    }

    /**
     * Stops following. The lock screen may call this again after a screen-off stop.
     */
    public void stop() {
        if (started) {
            // Unregistering a receiver that is not registered throws, and the flag prevents that.
            view.getContext().unregisterReceiver(receiver);
            started = false;
        }
    }
}
