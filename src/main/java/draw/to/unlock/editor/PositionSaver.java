/*
 * DragEndListener that stores a dragged view's left and top margins as msg_x and msg_y, so the
 * view is saved with an absolute position.
 */
package draw.to.unlock.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import draw.to.unlock.SettingsActivity;

final class PositionSaver implements DragEndListener {

    final EditorActivity activity;

    private PositionSaver(EditorActivity activity) {
        this.activity = activity;
    }

    PositionSaver(EditorActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onDragEnd(View view) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)view.getLayoutParams();
        int x = lp.leftMargin;
        int y = lp.topMargin;
        SharedPreferences prefs = SettingsActivity.getUiPreferences(activity);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt("msg_x", x);
        ed.putInt("msg_y", y);
        // The centering flags are dropped so the saved coordinates apply instead; SliderTextDialog
        // does the reverse, setting a flag and removing the matching coordinate.
        ed.remove("msg_h"); // no longer center aligned
        ed.remove("msg_v"); // no longer center aligned
        ed.commit();
    }

}
