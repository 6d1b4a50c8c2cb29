/*
 * Turns lists of points into timed MotionEvents sent to a GestureOverlayView, then advances the
 * main looper long enough for the overlay to report the stroke.
 */
package draw.to.unlock.gesture;

import static org.robolectric.Shadows.shadowOf;

import android.gesture.GestureOverlayView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.time.Duration;

/** Draws on a GestureOverlayView (attached to a window) as a finger would, for tests. */
public final class GestureDrawing {
    /**
     * Each stroke is x0,y0,x1,y1,... in pixels; the points are joined by moves every 10 px.
     * Returns after the overlay has reported it (the app's overlays take one stroke per gesture).
     */
    public static void draw(GestureOverlayView overlay, float[]... strokes) {
        // An overlay that has not been laid out gets a 1000 by 1000 layout, so points up to 1000
        // fall inside it.
        if (overlay.getWidth() == 0) overlay.layout(0, 0, 1000, 1000);
        // All strokes share one down time. Event times start at that time and advance by 10 ms per
        // event.
        long down = SystemClock.uptimeMillis(), t = down;
        for (float[] s : strokes) {
            send(overlay, down, t, MotionEvent.ACTION_DOWN, s[0], s[1]);
            // Each stroke needs an even number of values and at least one point; an odd count
            // reads past the array's end.
            for (int i = 2; i < s.length; i += 2) {
                float dx = s[i] - s[i - 2], dy = s[i + 1] - s[i - 1];
                // One move per 10 px of segment length, with at least one. For example, a 400 px
                // side gives 40 moves of 10 px, each 10 ms apart.
                int steps = Math.max(1, (int) (Math.hypot(dx, dy) / 10));
                for (int k = 1; k <= steps; k++)
                    send(overlay, down, t += 10, MotionEvent.ACTION_MOVE,
                            s[i - 2] + dx * k / steps, s[i - 1] + dy * k / steps);
            }
            send(overlay, down, t += 10, MotionEvent.ACTION_UP, s[s.length - 2], s[s.length - 1]);
        }
        // Two seconds of idle time lets the overlay's delayed work run out, so the gesture has
        // been reported before the method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void send(GestureOverlayView overlay, long down, long t, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, t, action, x, y, 0);
        overlay.dispatchTouchEvent(event);
        event.recycle();
    }
}
