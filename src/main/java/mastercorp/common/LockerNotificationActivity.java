package mastercorp.common;

import android.app.Activity;

public class LockerNotificationActivity extends Activity { /* SKELETON */ }
