/*
 * Resolves the launcher activity from the manifest, starts it the way a home screen would, and
 * prints its class, title, preference tree and any dialog still showing.
 */
package draw.to.unlock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as the launcher would, under Robolectric, and prints what the screen shows. The
 * README's start command runs it; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Finds the launcher through the manifest's MAIN/LAUNCHER intent and starts it. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first matching activity. If the package declares no launcher, get(0) throws
        // and the run fails.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(main, 0).get(0);
        // An explicit class name makes the intent match what a home screen sends, so the activity
        // sees the MAIN/LAUNCHER action and category.
        main.setClassName(context, launcher.activityInfo.name);
        return Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        System.out.println("Launcher: " + activity.getClass().getName());
        System.out.println("Title: " + activity.getTitle());
        // Only preference screens have a tree to print; other launchers print just their class and
        // title.
        if (activity instanceof PreferenceActivity) {
            print(((PreferenceActivity) activity).getPreferenceScreen(), "");
        }
        // The latest alert dialog may be one that was already dismissed, so it is printed only
        // while it is still showing.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + Shadows.shadowOf(dialog).getTitle() + ": "
                    + Shadows.shadowOf(dialog).getMessage());
        }
    }

    /**
     * Walks the preference tree depth first. Groups print their title as a header and indent their
     * children two more spaces. Leaves print with a "- " prefix, plus " (disabled)" when they are
     * disabled.
     */
    private static void print(PreferenceGroup group, String indent) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                System.out.println(indent + preference.getTitle());
                print((PreferenceGroup) preference, indent + "  ");
            } else {
                System.out.println(indent + "- " + preference.getTitle()
                        + (preference.isEnabled() ? "" : " (disabled)"));
            }
        }
    }
}
