/*
 * Checks that the lock screen's gesture overlay accepts a drawing close to the saved gesture and
 * reports a failure for a different one. It first records a square through a temporary listener
 * that saves it, then removes that listener. It then attaches a GestureController and draws a
 * triangle and a slightly offset square, expecting the failure type and then acceptance, in that
 * order.
 */
package draw.to.unlock.gesture;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;
import draw.to.unlock.LayoutResources;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureControllerTest {
    @Test
    public void lockScreenOverlayVerifiesTheSavedGesture() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        GestureOverlayView overlay = (GestureOverlayView) View.inflate(a, LayoutResources.gesture_overlay, null);
        a.setContentView(overlay);
        List<Object> heard = new ArrayList<>();
        // The temporary listener stores whatever is drawn next as the saved gesture.
        overlay.addOnGesturePerformedListener((o, g) -> GestureStore.save(a, g));
        GestureDrawing.draw(overlay, new float[] {100, 100, 500, 100, 500, 500, 100, 500, 100, 100});
        // Removing it keeps later drawings from overwriting the saved square.
        overlay.removeAllOnGesturePerformedListeners();

        new GestureController(overlay).setGestureListener(new GestureListener() {
            public void onGestureAccepted(Gesture gesture, int state) { heard.add("accepted"); }
            public void onGestureFailed(int type) { heard.add(type); }
        });
        // The triangle is expected to fail with type 1, and the irregular square after it to be
        // accepted. The state argument of an accepted gesture is not checked.
        GestureDrawing.draw(overlay, new float[] {300, 100, 500, 500, 100, 500, 300, 100});
        GestureDrawing.draw(overlay, new float[] {110, 120, 480, 110, 510, 490, 90, 520, 100, 110});
        assertEquals(List.of(1, "accepted"), heard);
    }
}
