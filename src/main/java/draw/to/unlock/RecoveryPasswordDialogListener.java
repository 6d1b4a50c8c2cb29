/*
 * Click handler for a dialog shown by SettingsActivity. On the positive button it starts
 * PasswordActivity for a result, with the password-state extra set, so the outcome returns to
 * SettingsActivity under request code 512012.
 */
package draw.to.unlock;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Buttons of the "Add recovery password" dialog. OK opens the password screen in add mode; Cancel
 * only closes the dialog.
 */
final class RecoveryPasswordDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    RecoveryPasswordDialogListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Every other button falls through, and the dialog just closes.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            final Intent intent = new Intent(this.activity, PasswordActivity.class);
            intent.putExtra("extra.PASSWORD_STATE", 0);
            // The activity starts it rather than the dialog, so the result comes back to
            // SettingsActivity's onActivityResult.
            this.activity.startActivityForResult(intent, 512012);
        }
    }
}
