/*
 * Keeps two text views showing the current time and date. start registers a receiver on the time
 * view's context for the minute tick and for time, date and zone changes, and each of these reruns
 * update. stop unregisters the receiver, the started flag pairs the two calls, and the format
 * setters redraw at once.
 */
package mastercorp.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the current time and today's date in two text views. While started it updates them each
 * minute and when the time, date or time zone is changed.
 */
public class ClockDisplay {
    private final TextView time;
    private final TextView date;
    private boolean is24Hour;
    /** Index into DateFormats, kept as a string as the setting stores it. */
    private String dateFormat;
    private boolean started;

    /**
     * Every action in the filter is handled the same way: the whole display is redrawn.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public ClockDisplay(TextView time, boolean is24Hour, TextView date, String dateFormat) {
        this.time = time;
        this.is24Hour = is24Hour;
        this.date = date;
        this.dateFormat = dateFormat;
    }

    /**
     * Shows the current values and follows the clock until stop. Starting twice registers once.
     */
    public void start() {
        if (!started) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_DATE_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            time.getContext().registerReceiver(receiver, filter);
            started = true;
        }
        update();
    }

    /**
     * Stops following the clock. The lock screen may call this again after a screen-off stop.
     */
    public void stop() {
        // The flag makes a second stop do nothing; unregisterReceiver throws for a receiver that
        // is not registered.
        if (started) {
            time.getContext().unregisterReceiver(receiver);
            started = false;
        }
    }

    public void setTimeFormat(boolean is24Hour) {
        this.is24Hour = is24Hour;
        update();
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        update();
    }

    private void update() {
        Date now = new Date();
        // A new formatter each time picks up a changed default time zone.
        time.setText(new SimpleDateFormat(is24Hour ? "HH:mm" : "h:mm").format(now));
        // dateFormat must parse as an int within the DateFormats list, or this throws; "3" gives
        // the pattern "d MMMM yyyy".
        date.setText(DateFormats.format(Integer.parseInt(dateFormat), now));
    }
}
