/*
 * Saves where the user dropped the battery view, as its left and top margins, in the UI
 * preferences. addBatteryView reads them back as battery_x and battery_y when the battery is built
 * again.
 */
package draw.to.unlock.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;

import draw.to.unlock.SettingsActivity;

final class BatteryPositionListener implements DragEndListener {
  final EditorActivity activity;

  BatteryPositionListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDragEnd(View v) {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)v
        .getLayoutParams();
    int leftMargin = layoutParams.leftMargin;
    int topMargin = layoutParams.topMargin;
    SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(activity).edit();
    editor.putInt("battery_x", leftMargin);
    editor.putInt("battery_y", topMargin);
    editor.commit();
  }
}
