/*
 * Unlocks the locker when a gesture drawn over the caller's content is accepted, with an optional
 * recovery password. The constructor places the content under a gesture overlay inside the
 * container. When a password is stored, the first failed gesture inflates a hidden passcode pad
 * into the container and adds an icon button whose taps swap between the overlay frame and the
 * pad. A passcode accepted by the pad also unlocks.
 */
package draw.to.unlock;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import draw.to.unlock.gesture.GestureController;
import draw.to.unlock.gesture.GestureListener;
import mastercorp.common.passcode.PasscodeListener;
import mastercorp.common.passcode.PasscodePad;
import mastercorp.common.passcode.PasscodeStep;

final class GestureUnlockPage extends LockerPage implements View.OnClickListener, GestureListener, PasscodeListener {
    private GestureOverlayView gestureOverlay;
    /**
     * Null until the first failed gesture with a password stored; it doubles as the flag that the
     * pad and toggle icon were already built.
     */
    private View       passcodeView;
    private ImageView  toggleIcon;

    GestureUnlockPage(final Locker locker, final RelativeLayout container,
            final View content) {
        super(locker, (byte) 0);

        this.gestureOverlay = (GestureOverlayView) com.utils.Views.inflate(LayoutResources.gesture_overlay, this.locker.mContext);
        this.gestureOverlay.setGestureVisible(SettingsActivity.isGestureShown(this.locker.mContext));
        final GestureController controller = new GestureController(this.gestureOverlay);
        controller.setGestureListener(this);

        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Without a recovery password the content and the gesture overlay go straight
        // into the container, otherwise they are wrapped in a frame first so a passcode
        // view can be added next to it later
        if (SettingsActivity.getPassword(this.locker.mContext) == null) {
            // Add the content and the gesture overlay into the container
            container.addView(content, params);
            // Added after the content so the overlay draws above it and receives touches first;
            // the frame branch keeps the same order.
            container.addView(this.gestureOverlay, params);
        } else {
            // Create a frame to hold both the content view and
            // the gesture overlay
            final FrameLayout frame = new FrameLayout(this.locker.mContext);
            // Add the content view into the frame
            frame.addView(content, params);
            // Add the gesture overlay into the frame
            frame.addView(this.gestureOverlay, params);
            // Add the frame into the container
            container.addView(frame, params);
        }
    }

    @Override
    final void setContentVisible(final boolean visible) {
        // Both branches resolve to the container: without a password the overlay's parent is the
        // container, with one its parent is the frame whose parent is the container. So the whole
        // container, passcode pad included, is shown or hidden.
        com.utils.Views.setVisible(SettingsActivity.getPassword(this.locker.mContext) == null
                ? (View) this.gestureOverlay.getParent()
                : (View) this.gestureOverlay.getParent().getParent(), visible);
    }

    @Override
    public final void onGestureAccepted(final Gesture gesture, final int state) {
        this.locker.unlock();
    }

    @Override
    public final void onGestureFailed(final int type) {
        if (this.locker.mPlayer != null) {
            this.locker.mPlayer.play(SettingsSoundActivity.getErrorSoundUri(this.locker.mContext));
        }
        // On the first failed gesture, offer the recovery password
        if (this.passcodeView == null
                && SettingsActivity.getPassword(this.locker.mContext) != null) {
            // The grandparent is the constructor's container, because this branch requires a
            // password and with one the overlay sits inside the frame.
            final RelativeLayout root = (RelativeLayout) this.gestureOverlay.getParent().getParent();
            View.inflate(this.locker.mContext, LayoutResources.passcode, root);
            // View.inflate with a root attaches the inflated layout as the root's last child, so
            // it is read back from the final index.
            this.passcodeView = root.getChildAt(root.getChildCount() - 1);
            // Starts hidden; the pad appears only after the toggle icon is tapped.
            this.passcodeView.setVisibility(View.GONE);
            final PasscodePad passcode = new PasscodePad(this.passcodeView.findViewById(IdResources.root));

            passcode.setup(SettingsActivity.getPassword(this.locker.mContext), this,
                    new String[]{"Enter recovery password", "Wrong password"});
            this.toggleIcon = PasswordActivity.addIconButton(root, DrawableResources.password);
            this.toggleIcon.setOnClickListener(this);
        }
    }

    @Override
    public final void onClick(final View v) {
        // Only reachable after onGestureFailed built passcodeView and toggleIcon, since that is
        // where this listener is attached. The overlay's parent here is the frame, so content and
        // overlay are hidden or shown together while the pad takes their place.
        if (this.passcodeView.getVisibility() == View.VISIBLE) {
            ((View) this.gestureOverlay.getParent()).setVisibility(View.VISIBLE);
            this.passcodeView.setVisibility(View.GONE);
            // The icon image changes only when the keypad icon setting is on; otherwise it keeps
            // the password image it started with.
            if (SettingsActivity.isKeypadIconEnabled(this.locker.mContext)) {
                this.toggleIcon.setImageResource(DrawableResources.password);
            }
        } else {
            ((View) this.gestureOverlay.getParent()).setVisibility(View.GONE);
            this.passcodeView.setVisibility(View.VISIBLE);
            if (SettingsActivity.isKeypadIconEnabled(this.locker.mContext)) {
                this.toggleIcon.setImageResource(DrawableResources.gesture);
            }
        }
    }

    @Override
    public final void onKeyPressed() {
        if (SettingsSoundActivity.isSoundEnabled(this.locker.mContext)) {
            PasscodePad.playKeySound(this.locker.mContext);
        }
    }

    @Override
    public final void onPasscodeEntered(final String passcode, final PasscodeStep state) {
        // Any passcode the pad accepts unlocks, whatever the step.
        this.locker.unlock();
    }

    @Override
    public final void onPasscodeFailed(final PasscodeStep state) {
        if (this.locker.mPlayer != null) {
            this.locker.mPlayer.play(SettingsSoundActivity.getErrorSoundUri(this.locker.mContext));
        }
    }
}
