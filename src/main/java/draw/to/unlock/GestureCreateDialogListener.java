/*
 * Click handler for a dialog shown by SettingsActivity. On the positive button it starts
 * GestureActivity for a result, with the gesture-state extra set, so the outcome returns to
 * SettingsActivity under request code 512011.
 */
package draw.to.unlock;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Buttons of the "Create your first gesture" dialog. OK opens the gesture screen in create mode;
 * Cancel only closes the dialog.
 */
final class GestureCreateDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    GestureCreateDialogListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Every other button falls through, and the dialog just closes.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final Intent intent = new Intent(this.activity, GestureActivity.class);
            intent.putExtra("extra.GESTURE_STATE", 0);
            // The activity starts it rather than the dialog, so the result comes back to
            // SettingsActivity's onActivityResult.
            this.activity.startActivityForResult(intent, 512011);
        }
    }
}
