package mastercorp.common.passcode;

public class ChangePasscodeMode implements PasscodeListener {
    public ChangePasscodeMode(PasscodeController controller, String current, int length, PasscodeListener listener, String[] prompts) { /* SKELETON */ }
    @Override public void onKeyPressed() {}
    @Override public void onPasscodeEntered(String passcode, PasscodeStep step) {}
    @Override public void onPasscodeFailed(PasscodeStep step) {}
}
