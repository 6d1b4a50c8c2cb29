/*
 * Runs the change flow on a PasscodeController's keypad: the current passcode is checked in step
 * CHANGE, and on a match the caller's listener is told and the controller switches to create mode
 * for the new passcode. Every call is passed on to the caller's listener, and prompts needs five
 * entries.
 */
package mastercorp.common.passcode;

/**
 * Change mode: the current passcode first (step CHANGE), then a new one as in create mode.
 * prompts: {enter current, wrong, enter new, re-enter, wrong}.
 */
public class ChangePasscodeMode implements PasscodeListener {
    private final PasscodeController controller;
    private final PasscodeListener listener;
    private final String[] prompts;

    public ChangePasscodeMode(PasscodeController controller, String current, int length, PasscodeListener listener, String[] prompts) {
        this.controller = controller;
        this.listener = listener;
        this.prompts = prompts;
        // The length is set before setup so the later create step uses it; the CHANGE entry itself
        // is measured by the length of current.
        controller.keypad.setLength(length);
        controller.keypad.setup(current, this, new String[] {prompts[0], prompts[1]}, PasscodeStep.CHANGE);
    }

    @Override
    public void onKeyPressed() {
        listener.onKeyPressed();
    }

    @Override
    public void onPasscodeEntered(String passcode, PasscodeStep step) {
        listener.onPasscodeEntered(passcode, step);
        controller.create(listener, new String[] {prompts[2], prompts[3], prompts[4]});
    }

    @Override
    public void onPasscodeFailed(PasscodeStep step) {
        listener.onPasscodeFailed(step);
    }
}
