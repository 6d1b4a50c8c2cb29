/*
 * The callback pair through which GestureController and its modes report drawings. Each drawing
 * yields exactly one of the two calls, and only acceptance passes the gesture.
 */
package draw.to.unlock.gesture;

import android.gesture.Gesture;

/**
 * Hears what a GestureController makes of each drawing. Accepted states: 0 the first drawing of a
 * new gesture, 1 the current gesture drawn right in change mode, 2 the new gesture drawn again
 * and matching, 3 the saved gesture drawn right in verify mode. Failure types: 1 the drawing is
 * not the saved gesture, 2 the second drawing of a new gesture does not match the first.
 */
public interface GestureListener {
    void onGestureAccepted(Gesture gesture, int state);
    void onGestureFailed(int type);
}
