/*
 * Receives the color chosen in the time color picker, applies it to the time text at once and
 * stores it under time_color, which bindClock reads on the next build.
 */
package draw.to.unlock.editor;

import android.widget.TextView;

final class TimeColorListener implements net.margaritov.preference.colorpicker.d {
  final DateTimeDialog parent;
  private final TextView textView;

  TimeColorListener(DateTimeDialog parent, TextView textView) {
    this.parent = parent;
    this.textView = textView;
  }

  @Override
  public final void a(int color) {
    textView.setTextColor(color);
    EditorPrefs.putIntPref(parent.activity, "time_color", color);
  }
}
