/*
 * The contract between LockerService and a locker's unlock animation: start it, or stop it early.
 */
package mastercorp.common;

/**
 * The animation that plays over the lock screen as it unlocks. At its end the lock screen is
 * removed; cancelled, the lock stays.
 */
public interface UnlockAnimator {
    void start();

    void cancel();
}
