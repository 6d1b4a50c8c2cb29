/*
 * A gesture mode for GestureController's overlay. The constructor shows the prompt for the current
 * gesture, and controller.isSaved checks each drawing. A match switches the controller to create
 * mode and then reports state 1. A miss reports failure 1 and leaves this mode in place for the
 * next try.
 */
package draw.to.unlock.gesture;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;

/**
 * Change mode of the gesture screen: the current gesture first (accepted 1, or failed 1), then a
 * new one as in create mode.
 */
public class ChangeGestureMode implements GestureOverlayView.OnGesturePerformedListener {
    private final GestureController controller;
    private final GestureListener listener;

    public ChangeGestureMode(GestureController controller, GestureListener listener) {
        this.controller = controller;
        this.listener = listener;
        controller.show("Draw your current gesture", "");
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
        // On a miss, isSaved has already put the wrong-gesture text into the subtitle.
        if (controller.isSaved(gesture)) {
            // This runs before the callback, so the listener already finds the controller in
            // create mode: the draft is reverted, the new prompt is shown, and this listener is
            // installed.
            controller.createGesture(listener);
            listener.onGestureAccepted(gesture, 1);
        } else {
            listener.onGestureFailed(1);
        }
    }
}
