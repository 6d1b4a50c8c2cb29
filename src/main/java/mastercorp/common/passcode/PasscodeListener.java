package mastercorp.common.passcode;

public interface PasscodeListener {
    void onKeyPressed();
    void onPasscodeEntered(String passcode, PasscodeStep step);
    void onPasscodeFailed(PasscodeStep step);
}
