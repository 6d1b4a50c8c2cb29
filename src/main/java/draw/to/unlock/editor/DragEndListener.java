/*
 * Callback that receives the view after a drag ends; PositionSaver implements it.
 */
package draw.to.unlock.editor;

import android.view.View;

interface DragEndListener {
    public void onDragEnd(View view);
}
