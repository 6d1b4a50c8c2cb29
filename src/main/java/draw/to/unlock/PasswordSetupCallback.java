/*
 * Handles passcode entry while setting a new password: the passcode accepted at the CONFIRM step
 * is saved and the activity finishes with RESULT_OK. At the CHANGE step a success removes the
 * gesture button if present, and a failure offers it when gestures are enabled.
 */
package draw.to.unlock;

import android.app.Activity;
import mastercorp.common.passcode.PasscodeStep;

final class PasswordSetupCallback extends PasswordCallback {
    private PasswordSetupCallback(final PasswordActivity activity) {
        super(activity, (byte) 0);
    }

    PasswordSetupCallback(final PasswordActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final void onPasscodeEntered(final String passcode, final PasscodeStep state) {
        if (state == PasscodeStep.CONFIRM) {
            SettingsActivity.savePassword(this.activity, passcode);
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else if (state == PasscodeStep.CHANGE && this.activity.gestureButton != null) {
            this.activity.removeGestureButton();
        }
    }

    @Override
    public final void onPasscodeFailed(final PasscodeStep state) {
        // Error sound first, then the gesture button check; the null check stops a second button
        // being added on repeated failures.
        super.onPasscodeFailed(state);
        if (state == PasscodeStep.CHANGE
                && this.activity.gestureButton == null
                && SettingsActivity.isGestureEnabled(this.activity)) {
            PasswordActivity.addGestureButton(this.activity);
        }
    }
}
