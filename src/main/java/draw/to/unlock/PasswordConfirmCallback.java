/*
 * Finishes the PasswordActivity with RESULT_OK on any accepted passcode, whatever the step,
 * without saving it; failures fall back to the base class's error sound.
 */
package draw.to.unlock;

import android.app.Activity;
import mastercorp.common.passcode.PasscodeStep;

final class PasswordConfirmCallback extends PasswordCallback {
    private PasswordConfirmCallback(final PasswordActivity activity) {
        super(activity, (byte) 0);
    }

    PasswordConfirmCallback(final PasswordActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final void onPasscodeEntered(final String passcode, final PasscodeStep state) {
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
