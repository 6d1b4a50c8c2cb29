package draw.to.unlock.gesture;

import android.gesture.GestureOverlayView;
import android.view.View;

public class GestureController {
    public GestureOverlayView.OnGesturePerformedListener mode;
    public GestureController(View root) { /* SKELETON */ }
    public void setGestureListener(GestureListener listener) {}
    public void createGesture(GestureListener listener) {}
    public void verifyGesture(GestureListener listener) {}
}
