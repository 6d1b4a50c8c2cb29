/*
 * Shows only a confirmation dialog and no layout of its own, so the activity lives exactly as long
 * as the dialog. OK turns the notification preference off through NotificationUtils and sends the
 * service's notification broadcast. The running LockerService then re-reads the setting and leaves
 * the foreground. Any dismissal finishes the activity, whether by a button, back or a touch
 * outside.
 */
package mastercorp.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import mastercorp.common.utils.NotificationUtils;

/**
 * Opens when the user unticks "Notification": asks whether to hide LockerService's notification.
 * Yes turns it off and tells the service; either way the screen closes.
 */
public class LockerNotificationActivity extends Activity implements
        DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Hide notification")
                .setMessage("Without its notification the system may stop the lock screen to free memory. Hide it anyway?")
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
        // Finishing in the dismiss listener instead of onClick means back and outside taps also
        // close the activity.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The preference is written before the broadcast, so the service reads the new value
            // when it handles it.
            NotificationUtils.setEnabled(this, false);
            // The action is package specific. LockerService registers for it in onCreate and
            // answers by calling updateNotification.
            sendBroadcast(new Intent(LockerService.getNotificationAction(this)));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }
}
