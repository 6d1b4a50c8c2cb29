/*
 * Abstract base for a lock screen. It holds the window's root view and that view's context, and it
 * leaves the unlock animator and the animation name to subclasses. The screen and animation hooks
 * are empty by default, so a subclass overrides only the ones it needs.
 */
package mastercorp.common;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A lock screen built on the view that LockerService puts in its window. LockerService tells it
 * when the screen goes off and on and recycles it on unlock; the unlock animator plays over its
 * view.
 */
public abstract class LockerBase {
    public final Context mContext;
    /** The view of the lock screen's window. */
    public final ViewGroup mLockScreenView;

    public LockerBase(ViewGroup lockScreenView) {
        // The context comes from the view, so it is the one the view was inflated with.
        // LockerService inflates with the application context.
        mContext = lockScreenView.getContext();
        mLockScreenView = lockScreenView;
    }

    /**
     * Called from LockerService's receiver on screen-on and screen-off broadcasts while this
     * locker is shown.
     */
    protected void onScreenOn() {}

    protected void onScreenOff() {}

    /** Called once the window is gone. */
    public void recycle() {}

    /** The animator that LockerService.unlock(context, true) plays. */
    public abstract UnlockAnimator getUnlockAnimator();

    /** The name of the unlock animation to play. */
    public abstract String getUnlockAnimationName();

    /** The unlock animation begins. */
    public void onUnlockAnimationStart() {}

    /** The unlock animation was stopped before its end: the lock stays. */
    public void onUnlockAnimationCancel() {}
}
