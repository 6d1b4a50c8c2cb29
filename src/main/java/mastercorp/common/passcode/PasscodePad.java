package mastercorp.common.passcode;

import android.content.Context;
import android.view.View;

public class PasscodePad {
    public PasscodePad(View root) { /* SKELETON */ }
    public void setup(String password, PasscodeListener listener, String[] prompts) { /* SKELETON */ }
    public void setLength(int length) { /* SKELETON */ }
    public static void playKeySound(Context context) { /* SKELETON */ }
}
