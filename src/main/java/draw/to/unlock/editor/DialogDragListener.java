/*
 * Touch listener on an AnchoredDialog's content view that moves the dialog window up and down with
 * the finger's vertical movement, adjusting the y offset that AnchoredDialog.onShow sets.
 */
package draw.to.unlock.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

final class DialogDragListener implements View.OnTouchListener {

    final AnchoredDialog dialog;
    private int lastRawY;

    private DialogDragListener(AnchoredDialog dialog) {
        this.dialog = dialog;
    }

    DialogDragListener(AnchoredDialog dialog, byte unused) {
        this(dialog);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int rawY = (int)event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.y += rawY - lastRawY;
                dialog.getWindow().setAttributes(lp);
                break;
        }
        // Updated on every event, including ACTION_DOWN, so the first move measures from where the
        // finger went down; e.g. down at 500 and a move to 520 shifts lp.y by 20.
        lastRawY = rawY;
        // Consuming every event means the view's own touch handling is not run.
        return true;
    }

}
