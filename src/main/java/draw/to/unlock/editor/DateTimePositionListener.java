/*
 * Stores where the user dropped the date and time block as dt_x and dt_y margins. dt_h and dt_v
 * are removed so that a drag replaces any earlier centering choice made in the date and time
 * panel.
 */
package draw.to.unlock.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import draw.to.unlock.SettingsActivity;

final class DateTimePositionListener implements DragEndListener {
  final EditorActivity activity;

  DateTimePositionListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDragEnd(View view) {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view
        .getLayoutParams();
    int leftMargin = layoutParams.leftMargin;
    int topMargin = layoutParams.topMargin;
    SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(activity).edit();
    editor.putInt("dt_x", leftMargin);
    editor.putInt("dt_y", topMargin);
    editor.remove("dt_h");
    editor.remove("dt_v");
    editor.commit();
  }
}
