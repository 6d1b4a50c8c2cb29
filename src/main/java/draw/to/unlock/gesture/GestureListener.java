package draw.to.unlock.gesture;

import android.gesture.Gesture;

public interface GestureListener {
    void onGestureAccepted(Gesture gesture, int state);
    void onGestureFailed(int type);
}
