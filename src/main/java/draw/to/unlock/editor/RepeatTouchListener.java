/*
 * Touch listener for press-and-hold buttons. ACTION_DOWN calls onPress and schedules
 * RepeatRunnable after the long-press timeout, and from then on it repeats onStep. ACTION_UP or
 * ACTION_CANCEL cancels the repetition, performs one onStep if none ran, and calls onRelease.
 */
package draw.to.unlock.editor;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class RepeatTouchListener implements View.OnTouchListener {

    Handler handler = new Handler();

    Runnable repeatRunnable = new RepeatRunnable(this);

    boolean longPressed;

    View pressedView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.postDelayed(repeatRunnable, ViewConfiguration.getLongPressTimeout());
                pressedView = v;
                onPress(v);
                v.setPressed(true);
                longPressed = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(repeatRunnable);
                // A quick tap gives exactly one step, and a cancel before the timeout also counts
                // as one step.
                if (!longPressed) {
                    onStep(pressedView);
                }
                onRelease(pressedView);
                v.setPressed(false);
                break;
        }
        return true;
    }

    protected abstract void onPress(View v);
    protected abstract void onStep(View v);
    protected abstract void onRelease(View v);

}
