package mastercorp.common.utils;

import android.widget.TextView;

public class ClockDisplay {
    public ClockDisplay(TextView time, boolean is24Hour, TextView date, String dateFormat) { /* SKELETON */ }
    public void start() {}
    public void stop() {}
    public void setTimeFormat(boolean is24Hour) {}
    public void setDateFormat(String dateFormat) {}
}
