package mastercorp.common;

import android.content.Context;
import android.view.ViewGroup;

public abstract class LockerBase {
    public final Context mContext;

    public LockerBase(ViewGroup lockScreenView) { mContext = lockScreenView.getContext(); /* SKELETON */ }
    protected void onScreenOn() {}
    protected void onScreenOff() {}
    public void recycle() {}
    public UnlockAnimator getUnlockAnimator() { return null; }
    public String getUnlockAnimationName() { return null; }
    public void onUnlockAnimationStart() {}
    public void onUnlockAnimationCancel() {}
}
