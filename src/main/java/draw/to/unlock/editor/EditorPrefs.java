/*
 * Static helpers that read and write the editor's settings in the preferences returned by
 * SettingsActivity.getUiPreferences. There are getters with defaults for the time, date, slider
 * and battery elements, one put method per value type, and a layout helper for vertical centering.
 * The size getters share getSizePref, so an unset size falls back to an integer resource.
 */
package draw.to.unlock.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import draw.to.unlock.DimenResources;
import draw.to.unlock.SettingsActivity;
import draw.to.unlock.StringResources;

final class EditorPrefs {

    public static boolean isTimeFormat(Context context) {
        return SettingsActivity.getUiPreferences(context).getBoolean("time_format", true);
    }

    public static float getTimeSize(Context context) {
        return getSizePref(context, "time_size", DimenResources.default_time_size);
    }

    private static float getSizePref(Context context, String pref, int defaultDimen) {
        // -1 marks an absent value; any negative stored size also counts as unset and is replaced
        // by the resource integer, e.g. a stored -3 returns the default.
        float size = SettingsActivity.getUiPreferences(context).getFloat(pref, -1f);
        if (size < 0f) {
            size = context.getResources().getInteger(defaultDimen);
        }
        return size;
    }

    public static float decrementSize(float size) {
        // Steps down by 1 but never to zero or below: 5 gives 4, 1 stays 1 because 0 is not above
        // 0, and 0.5 stays 0.5.
        float decrementedSize = size - 1;
        return decrementedSize > 0f ? decrementedSize : size;
    }

    public static String getDateFormat(Context context) {
        return SettingsActivity.getUiPreferences(context).getString("date_format2", "0");
    }

    public static float getDateSize(Context context) {
        return getSizePref(context, "date_size", DimenResources.default_date_size);
    }

    public static String getSliderMessageOrDefault(Context context) {
        String msg = getSliderMessage(context);
        // An empty saved message counts as unset, so clearing the text brings back the default for
        // the current unlock mode, gesture or slide.
        if (msg == null || msg.isEmpty()) {
            msg = context.getString(SettingsActivity.isGestureEnabled(context) ?
                    StringResources.default_slider_message_gesture
                  : StringResources.default_slider_message_slide);
        }
        return msg;
    }

    public static String getSliderMessage(Context context) {
        return SettingsActivity.getUiPreferences(context).getString("slider_message", null);
    }

    public static float getSliderSize(Context context) {
        return getSizePref(context, "slider_size", DimenResources.default_slider_size);
    }

    public static boolean isShowBattery(Context context) {
        return SettingsActivity.getUiPreferences(context).getBoolean("show_battery", true);
    }

    public static float getBatterySize(Context context) {
        return getSizePref(context, "battery_size", DimenResources.default_battery_size);
    }
    
    static void centerVertically(View textView) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)textView.getLayoutParams();
        // Removing ALIGN_PARENT_BOTTOM leaves only one vertical rule; DragTouchListener removes
        // the same rules again when the view is dragged.
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        textView.setLayoutParams(lp);
    }

    static void putBooleanPref(Context context, String pref, boolean val) {
        SharedPreferences.Editor ed = SettingsActivity.getUiPreferences(context).edit();
        ed.putBoolean(pref, val);
        // commit writes synchronously on the calling thread, and each put method commits its
        // single value separately.
        ed.commit();
    }

    static void putIntPref(Context context, String pref, int val) {
        SharedPreferences.Editor ed = SettingsActivity.getUiPreferences(context).edit();
        ed.putInt(pref, val);
        ed.commit();
    }

    static void putFloatPref(Context context, String pref, float val) {
        SharedPreferences.Editor ed = SettingsActivity.getUiPreferences(context).edit();
        ed.putFloat(pref, val);
        ed.commit();
    }

    static void putStringPref(Context context, String pref, String val) {
        SharedPreferences.Editor ed = SettingsActivity.getUiPreferences(context).edit();
        ed.putString(pref, val);
        ed.commit();
    }

}
