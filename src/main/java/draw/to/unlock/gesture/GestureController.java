/*
 * Sends every gesture drawn on the overlay to the replaceable mode field, so callers change
 * behaviour by assigning a new OnGesturePerformedListener. Results go to whichever GestureListener
 * was set last, by setGestureListener, createGesture or verifyGesture. The verify and create paths
 * call it with no null check, so one must be set before the first drawing. createGesture clears
 * any draft and switches to a two-drawing create flow. verifyGesture only resets the texts and
 * leaves the mode as it is.
 */
package draw.to.unlock.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.TextView;

import draw.to.unlock.IdResources;

/**
 * Runs a gesture overlay: each performed gesture goes to the current mode, which checks it
 * against the stored gestures and tells its GestureListener. The default mode verifies the saved
 * gesture (the lock screen). On the gesture screen it also tells the user what to draw, in the
 * title and subtitle that root holds.
 */
public class GestureController {
    /**
     * The overlay's listener reads this field on every gesture, so an assignment takes effect from
     * the next drawing.
     */
    public GestureOverlayView.OnGesturePerformedListener mode = (overlay, gesture) -> verify(gesture);
    final Context context;
    /**
     * These are null on an overlay whose layout lacks these IDs. show checks only title, so title
     * and subtitle must be present together.
     */
    private final TextView title, subtitle;
    private GestureListener listener;

    /** root is the GestureOverlayView. */
    public GestureController(View root) {
        context = root.getContext();
        title = root.findViewById(IdResources.title);
        subtitle = root.findViewById(IdResources.subtitle);
        ((GestureOverlayView) root).addOnGesturePerformedListener(
                (overlay, gesture) -> mode.onGesturePerformed(overlay, gesture));
    }

    public void setGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    /** Starts a new gesture: a first drawing, then the same again. */
    public void createGesture(GestureListener listener) {
        this.listener = listener;
        // Reverting first keeps a draft left by an earlier, unfinished attempt from being taken as
        // the first drawing.
        GestureStore.revert(context);
        // This replaces whatever mode was active, including a ChangeGestureMode that called this
        // method.
        mode = (overlay, gesture) -> create(gesture);
        show("Draw a new gesture", "");
    }

    public void verifyGesture(GestureListener listener) {
        this.listener = listener;
        // The mode is left unchanged, so after createGesture this keeps the create mode.
        show("Draw your gesture", "");
    }

    void show(String titleText, String subtitleText) {
        // The lock screen's overlay has no texts.
        if (title != null) {
            title.setText(titleText);
            subtitle.setText(subtitleText);
        }
    }

    /** Whether the gesture is the saved one; tells the user when not. */
    boolean isSaved(Gesture gesture) {
        // The library is reloaded from disk on each call, so a gesture saved a moment ago is
        // already in force.
        if (GestureStore.matches(context, GestureStore.SAVED, gesture))
            return true;
        if (subtitle != null)
            subtitle.setText("Wrong gesture, try again");
        return false;
    }

    private void verify(Gesture gesture) {
        if (isSaved(gesture))
            listener.onGestureAccepted(gesture, 3);
        else
            listener.onGestureFailed(1);
    }

    private void create(Gesture gesture) {
        // First drawing: there is no draft on disk yet, so the drawing is stored as the draft and
        // reported as state 0.
        if (!GestureStore.hasDraft(context)) {
            GestureStore.keepDraft(context, gesture);
            show("Draw the same gesture again", "or tap delete to start over");
            listener.onGestureAccepted(gesture, 0);
        } else if (GestureStore.matches(context, GestureStore.DRAFT, gesture)) {
            listener.onGestureAccepted(gesture, 2);
        } else {
            // A mismatch keeps the draft, so the next drawing is again compared with the first
            // one. Only a revert starts over.
            show("Draw the same gesture again", "The two drawings did not match");
            listener.onGestureFailed(2);
        }
    }
}
