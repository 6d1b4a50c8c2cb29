/*
 * Gesture callbacks that open the element's editor dialog. A confirmed single tap opens it only
 * when the press was short and the finger moved under 10 px, the same threshold DragTouchListener
 * uses; a double tap always opens it.
 */
package draw.to.unlock.editor;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class TapListener extends GestureDetector.SimpleOnGestureListener {

    final EditorActivity activity;
    private final int dialogId;

    public TapListener(EditorActivity activity, int dialogId) {
        this.activity = activity;
        this.dialogId = dialogId;
    }
    
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (e.getEventTime() - e.getDownTime() < ViewConfiguration.getTapTimeout()) { // short tap
            if (activity.dragDistance < 10) {
                activity.showDialog(dialogId);
            }
        }
        return true;
    }
    
    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        activity.showDialog(dialogId);
        return true;
    }
}
