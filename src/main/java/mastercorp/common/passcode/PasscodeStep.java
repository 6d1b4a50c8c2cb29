package mastercorp.common.passcode;

/**
 * What a keypad entry is for.
 */
public enum PasscodeStep {
    /** Checked against a known passcode (verify mode and the lock screen). */
    VERIFY,
    /** The current passcode, checked in change mode. */
    CHANGE,
    /** A new passcode, entered the first time. */
    CREATE,
    /** The new passcode entered again, matching the first entry. */
    CONFIRM
}
