/*
 * Records that the editor help was acknowledged by setting edit_help_shown, which onCreate checks
 * before showing the help dialog.
 */
package draw.to.unlock.editor;

import android.content.DialogInterface;

final class HelpDialogClickListener implements DialogInterface.OnClickListener {
  final EditorActivity activity;

  HelpDialogClickListener(EditorActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    EditorPrefs.putBooleanPref(activity, "edit_help_shown", true);
  }
}
