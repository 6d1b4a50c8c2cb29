package mastercorp.common.bg;

import android.app.Activity;

public class BackgroundActivity extends Activity {
    public static void loadBackground(PhotoView view) { /* SKELETON */ }
}
