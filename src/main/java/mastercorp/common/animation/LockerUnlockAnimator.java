/*
 * Acts as both the UnlockAnimator and the listener of its own ObjectAnimator, so end and cancel
 * come back to this object. start tells the locker, then either unlocks at once or fades the lock
 * view's alpha from 1 to 0 over 300 ms. onAnimationEnd removes the window through
 * LockerService.unlock(context, false) unless cancel set the flag first.
 */
package mastercorp.common.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import mastercorp.common.LockerBase;
import mastercorp.common.LockerService;
import mastercorp.common.UnlockAnimator;

/**
 * Plays the locker's unlock animation, named by getUnlockAnimationName(), over its view. The one
 * animation there is, "fade", fades the view out; a name it does not know unlocks at once.
 */
public class LockerUnlockAnimator extends AnimatorListenerAdapter implements UnlockAnimator {
    private final LockerBase mLocker;
    private ObjectAnimator mAnimator;
    /**
     * cancel sets this once and nothing clears it, so after a cancel this instance never unlocks.
     */
    private boolean mCancelled;

    public LockerUnlockAnimator(LockerBase locker) {
        mLocker = locker;
    }

    @Override
    public void start() {
        mLocker.onUnlockAnimationStart();
        // Any other name, null included, skips the animation and removes the window at once.
        if (!"fade".equals(mLocker.getUnlockAnimationName())) {
            LockerService.unlock(mLocker.mContext, false);
            return;
        }
        mAnimator = ObjectAnimator.ofFloat(mLocker.mLockScreenView, View.ALPHA, 1f, 0f);
        mAnimator.setDuration(300);
        mAnimator.addListener(this);
        mAnimator.start();
    }

    @Override
    public void cancel() {
        // There is nothing to stop when start took the immediate path or was never called.
        if (mAnimator == null)
            return;
        // cancel() ends the animator too; the flag keeps onAnimationEnd from unlocking.
        mCancelled = true;
        mAnimator.cancel();
        // Alpha goes back to 1 because a stopped fade leaves the view partly transparent.
        mLocker.mLockScreenView.setAlpha(1f);
        mLocker.onUnlockAnimationCancel();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!mCancelled)
            LockerService.unlock(mLocker.mContext, false);
    }
}
