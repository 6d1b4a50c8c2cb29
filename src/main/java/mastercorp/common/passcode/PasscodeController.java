/*
 * Drives one PasscodePad through a passcode flow by choosing the listener the pad reports to.
 * Create mode wraps the caller's listener: the first entry, taken as it is in step CREATE, becomes
 * the password the pad checks in step CONFIRM, and a mismatch starts again from the first entry.
 * Verify mode hands the caller's listener to the pad directly.
 */
package mastercorp.common.passcode;

import android.view.View;

/**
 * Runs a keypad in one of its modes: create a new passcode (entered twice), verify one, or, with
 * ChangePasscodeMode, check the current passcode and then create a new one.
 */
public class PasscodeController {
    public final PasscodePad keypad;
    /** The listener the keypad reports to in the running mode. */
    public PasscodeListener mode;

    public PasscodeController(View root) {
        keypad = new PasscodePad(root);
    }

    /**
     * prompts: {enter new, re-enter, wrong}. A matching second entry gives
     * onPasscodeEntered(code, CONFIRM); a different one gives onPasscodeFailed(CONFIRM) and starts
     * over.
     */
    public void createPasscode(int length, PasscodeListener listener, String[] prompts) {
        keypad.setLength(length);
        create(listener, prompts);
    }

    /** Create mode with the keypad's current length. */
    void create(final PasscodeListener listener, final String[] prompts) {
        mode = new PasscodeListener() {
            @Override
            public void onKeyPressed() {
                listener.onKeyPressed();
            }

            @Override
            public void onPasscodeEntered(String passcode, PasscodeStep step) {
                // The first entry becomes the password to match, so the second entry must have the
                // same length; prompts[1] asks for it and prompts[2] is shown on a mismatch.
                if (step == PasscodeStep.CREATE)
                    keypad.setup(passcode, this, new String[] {prompts[1], prompts[2]}, PasscodeStep.CONFIRM);
                else
                    listener.onPasscodeEntered(passcode, step);
            }

            @Override
            public void onPasscodeFailed(PasscodeStep step) {
                listener.onPasscodeFailed(step);
                // Only CONFIRM can fail here, since CREATE runs with no password. The restart sets
                // the first prompt, and the pad then writes the wrong prompt over it.
                create(listener, prompts);
            }
        };
        keypad.setup(null, mode, new String[] {prompts[0], prompts[2]}, PasscodeStep.CREATE);
    }

    /** prompts: {enter current, wrong}. */
    public void verifyPasscode(String password, PasscodeListener listener, String[] prompts) {
        mode = listener;
        keypad.setup(password, listener, prompts);
    }
}
