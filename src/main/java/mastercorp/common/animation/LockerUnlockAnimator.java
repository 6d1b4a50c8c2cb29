package mastercorp.common.animation;

import mastercorp.common.LockerBase;
import mastercorp.common.UnlockAnimator;

public class LockerUnlockAnimator implements UnlockAnimator {
    public LockerUnlockAnimator(LockerBase locker) { /* SKELETON */ }
}
