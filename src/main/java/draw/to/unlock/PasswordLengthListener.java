/*
 * Applies a passcode length picked from a dialog list: saves it and resizes the activity's keypad.
 */
package draw.to.unlock;

import android.content.DialogInterface;

final class PasswordLengthListener implements DialogInterface.OnClickListener {
    final PasswordActivity activity;

    PasswordLengthListener(final PasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The first choice is a length of 4
        final int passcode_length = which + 4;

        // Choice index 2 becomes length 6; the length is stored before the keypad is changed to
        // match it.
        SettingsActivity.savePasswordLength(passcode_length, this.activity);
        this.activity.passwordController.keypad.setLength(passcode_length);
    }
}
