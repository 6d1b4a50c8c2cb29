package draw.to.unlock;

import android.app.Activity;
import mastercorp.common.passcode.PasscodeStep;

/**
 * Sets a new password. Only the CONFIRM step saves it and closes with RESULT_OK.
 */
final class PasswordSetupCallback extends PasswordCallback {
    final PasswordActivity activity2;

    private PasswordSetupCallback(final PasswordActivity activity) {
        super(activity, (byte) 0);
        this.activity2 = activity;
    }

    /**
     * The byte argument is never read. It only picks this constructor.
     */
    PasswordSetupCallback(final PasswordActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final void onPasscodeEntered(final String passcode, final PasscodeStep state) {
        if (state == PasscodeStep.CONFIRM) {
            SettingsActivity.savePassword(this.activity2, passcode);
            this.activity2.setResult(Activity.RESULT_OK);
            this.activity2.finish();
        } else if (state == PasscodeStep.CHANGE && this.activity2.gestureButton != null) {
            this.activity2.removeGestureButton();
        }
    }

    @Override
    public final void onPasscodeFailed(final PasscodeStep state) {
        // Plays the error sound first. Then, on CHANGE, it offers the gesture button at most once,
        // and only when gestures are enabled.
        super.onPasscodeFailed(state);
        if (state == PasscodeStep.CHANGE
                && this.activity2.gestureButton == null
                && SettingsActivity.isGestureEnabled(this.activity2)) {
            PasswordActivity.addGestureButton(this.activity2);
        }
    }
}
