package mastercorp.common.passcode;

import android.view.View;

public class PasscodeController {
    public final PasscodePad keypad;
    public PasscodeListener mode;
    public PasscodeController(View root) { keypad = new PasscodePad(root); /* SKELETON */ }
    public void createPasscode(int length, PasscodeListener listener, String[] prompts) { /* SKELETON */ }
    public void verifyPasscode(String password, PasscodeListener listener, String[] prompts) { /* SKELETON */ }
}
