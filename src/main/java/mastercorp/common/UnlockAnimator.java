package mastercorp.common;

public interface UnlockAnimator { /* SKELETON */ }
