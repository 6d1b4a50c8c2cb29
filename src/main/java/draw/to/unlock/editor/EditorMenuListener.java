/*
 * Popup menu click listener that passes every item to EditorActivity.handleMenuItem and returns
 * true, marking the click handled whatever the activity does with it.
 */
package draw.to.unlock.editor;

import android.annotation.SuppressLint;
import android.view.MenuItem;
import android.widget.PopupMenu;

@SuppressLint("NewApi")
final class EditorMenuListener implements PopupMenu.OnMenuItemClickListener {

    final EditorActivity activity;

    private EditorMenuListener(EditorActivity activity) {
        this.activity = activity;
    }

    EditorMenuListener(EditorActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        activity.handleMenuItem(item);
        return true;
    }

}
