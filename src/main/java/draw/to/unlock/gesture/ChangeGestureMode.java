package draw.to.unlock.gesture;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;

public class ChangeGestureMode implements GestureOverlayView.OnGesturePerformedListener {
    public ChangeGestureMode(GestureController controller, GestureListener listener) { /* SKELETON */ }
    @Override public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {}
}
