/*
 * Every event goes first to the gesture detector so taps still work, then drives a small state
 * machine. ACTION_DOWN resets the shared distance, and moves past 10 px start a drag that first
 * pins the view to absolute margins. Later moves shift those margins, and ACTION_UP or
 * ACTION_CANCEL end the drag by clearing the highlight and calling the DragEndListener.
 */
package draw.to.unlock.editor;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Lets the user drag a view around a RelativeLayout by changing its left and top margins. Movement
 * is added up in the activity's dragDistance, which TapListener also reads.
 */
final class DragTouchListener implements View.OnTouchListener {

    final EditorActivity activity;
    private GestureDetector gestureDetector;
    private DragEndListener dragEndListener;
    private boolean dragging;
    private int lastRawX, lastRawY;

    public DragTouchListener(EditorActivity activity,
            GestureDetector gestureDetector, DragEndListener dragEndListener) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
        this.dragEndListener = dragEndListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int rawX = (int)event.getRawX();
        int rawY = (int)event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.dragDistance = 0; // reset accumulated movement
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A tap with no drag never reaches the listener, so nothing is saved.
                if (dragging) {
                    AnchoredDialog.setHighlighted(v, false);
                    dragEndListener.onDragEnd(v);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Sum of |dx| + |dy| since ACTION_DOWN; e.g. moves of (3,4) then (2,2) give 7 then
                // 11, and the second one starts the drag.
                activity.dragDistance += Math.abs(rawX - lastRawX) + Math.abs(rawY - lastRawY);
                if (dragging) {
                    RelativeLayout.LayoutParams lp =
                            (RelativeLayout.LayoutParams)v.getLayoutParams();
                    lp.leftMargin += rawX - lastRawX;
                    lp.topMargin += rawY - lastRawY;
                    v.setLayoutParams(lp);
                }
                else if (activity.dragDistance >= 10) {
                    dragging = true;
                    // convert to fix left, top, retain width/height
                    RelativeLayout.LayoutParams lp =
                            (RelativeLayout.LayoutParams)v.getLayoutParams();
                    int[] rules = lp.getRules();
                    // Centering and bottom alignment would override the margins. The view's
                    // current offset inside its parent is therefore measured from both screen
                    // locations, and after those rules are removed it is written as left and top
                    // margins.
                    if (rules[RelativeLayout.CENTER_HORIZONTAL] != 0 ||
                            rules[RelativeLayout.CENTER_VERTICAL] != 0 ||
                            rules[RelativeLayout.ALIGN_PARENT_BOTTOM] != 0) {
                        int[] vloc = new int[2];
                        int[] ploc = new int[2];
                        v.getLocationOnScreen(vloc);
                        ((View)v.getParent()).getLocationOnScreen(ploc);
                        int[] pos = new int[] { vloc[0] - ploc[0], vloc[1] - ploc[1] };
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                        lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                        // Cleared because the view is no longer bottom-aligned.
                        lp.bottomMargin = 0;
                        lp.leftMargin = pos[0];
                        lp.topMargin = pos[1];
                        v.setLayoutParams(lp);
                    }
                    AnchoredDialog.setHighlighted(v, true);
                }
                break;
        }
        // Stored on every event so each delta measures from the previous event.
        lastRawX = rawX;
        lastRawY = rawY;
        return true;
    }

}
