/*
 * Shared base for PasscodePad listeners on a PasswordActivity: each key press plays the key sound
 * when sound is enabled, and a failed entry plays the error sound when the activity has a sound
 * player. Subclasses supply onPasscodeEntered.
 */
package draw.to.unlock;

import mastercorp.common.passcode.PasscodeListener;
import mastercorp.common.passcode.PasscodePad;
import mastercorp.common.passcode.PasscodeStep;

abstract class PasswordCallback implements PasscodeListener {
    final PasswordActivity activity;

    private PasswordCallback(final PasswordActivity activity) {
        this.activity = activity;
    }

    PasswordCallback(final PasswordActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final void onKeyPressed() {
        if (SettingsSoundActivity.isSoundEnabled(this.activity)) {
            PasscodePad.playKeySound(this.activity);
        }
    }

    @Override
    public void onPasscodeFailed(final PasscodeStep state) {
        if (this.activity.soundPlayer != null) {
            this.activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(this.activity));
        }
    }
}
