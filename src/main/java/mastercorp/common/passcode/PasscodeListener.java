package mastercorp.common.passcode;

/**
 * Receives what happens on a passcode keypad: every key press, and each complete entry, with the
 * step it belongs to.
 */
public interface PasscodeListener {
    /**
     * Called first on every key click, Delete included, before the entry changes.
     */
    void onKeyPressed();

    /** A complete entry that matched (or, for a new passcode, that was taken). */
    void onPasscodeEntered(String passcode, PasscodeStep step);

    /** A complete entry that did not match. */
    void onPasscodeFailed(PasscodeStep step);
}
