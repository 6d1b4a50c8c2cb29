/*
 * Reacts to gestures drawn in a GestureActivity and writes its results back into that activity's
 * fields. A state-0 acceptance adds a small preview of the gesture plus a delete button, state 1
 * drops the password button if one is showing, and state 2 saves the gesture and finishes with the
 * activity's gesture state. Failures play the error sound and, for type 1, may add the password
 * button.
 */
package draw.to.unlock;

import android.app.Activity;
import android.content.Intent;
import android.gesture.Gesture;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import draw.to.unlock.gesture.GestureListener;

final class GesturePreviewListener implements GestureListener {
    final GestureActivity activity;

    private GesturePreviewListener(final GestureActivity activity) {
        this.activity = activity;
    }

    /**
     * The only constructor reachable from other classes; the byte argument is ignored and just
     * selects this overload over the private one.
     */
    GesturePreviewListener(final GestureActivity activity, final byte ignored) {
        this(activity);
    }

    @Override
    public final void onGestureAccepted(final Gesture gesture, final int state) {
        // 2 means the gesture is completed successfully
        if (state == 2) {
            SettingsActivity.saveGesture(this.activity, gesture);
            // If it reaches this point, everything is ok, post gesture state
            final Intent data = new Intent();
            // The caller receives the activity's current gestureState under the
            // extra.GESTURE_STATE key together with RESULT_OK.
            data.putExtra("extra.GESTURE_STATE", activity.gestureState);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (state == 1 && this.activity.passwordButton != null) {
            this.activity.removePasswordButton();
        } else if (state == 0) {
            // Display the created gesture, and the delete button
            // Each state-0 call adds a new preview and delete button here, replacing the
            // references held in gestureHint and gestureButton.
            final RelativeLayout fits_system_windows = (RelativeLayout) activity.findViewById(IdResources.fits_system_windows);

            // 48dp in pixels serves as both width and height of the preview and of the delete
            // button, so both are equal squares.
            final int size = (int) com.utils.AppUtils.dpToPx(48, activity);

            final RelativeLayout.LayoutParams new_gesture_preview_params =
                    new RelativeLayout.LayoutParams(size, size);
            new_gesture_preview_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            activity.gestureHint = new ImageView(activity);
            activity.gestureHint.setId(IdResources.new_gesture_preview);
            // Renders the gesture into a size-by-size bitmap drawn with an 8dp stroke in the saved
            // gesture color.
            activity.gestureHint.setImageBitmap(gesture.toBitmap(size, size,
                    (int) com.utils.AppUtils.dpToPx(8, activity),
                    SettingsActivity.getGestureColor(activity)));
            fits_system_windows.addView(activity.gestureHint, new_gesture_preview_params);

            final RelativeLayout.LayoutParams gesture_button_params =
                    new RelativeLayout.LayoutParams(size, size);
            // The preview gets this id before either view is added, so the delete button resolves
            // its anchor and sits just right of the preview with top edges aligned.
            gesture_button_params.addRule(RelativeLayout.RIGHT_OF, IdResources.new_gesture_preview);
            gesture_button_params.addRule(RelativeLayout.ALIGN_TOP, IdResources.new_gesture_preview);

            activity.gestureButton = new ImageView(activity);
            activity.gestureButton.setImageResource(DrawableResources.delete);
            activity.gestureButton.setOnClickListener(activity);
            fits_system_windows.addView(activity.gestureButton, gesture_button_params);
        }
    }

    @Override
    public final void onGestureFailed(final int type) {
        if (this.activity.soundPlayer != null) {
            this.activity.soundPlayer.play(SettingsSoundActivity.getErrorSoundUri(this.activity));
        }
        // Only type 1 can offer the password button, and only when a password is stored and no
        // button is showing yet.
        if (type == 1) {
            if (this.activity.passwordButton == null
                    && SettingsActivity.getPassword(this.activity) != null) {
                GestureActivity.addPasswordButton(this.activity);
            }
        }
    }
}
