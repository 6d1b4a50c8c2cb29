package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view: the real ad library is not available here. It shows
 * a plain "Ad" strip where the banner goes; it loads and shows no ads.
 */
public class g extends TextView {
    public g(Context context, String adUnitId) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Destroys the banner (the screen's onDestroy); nothing to free here. */
    public void a() {
    }

    /** Pauses the banner (the screen's onPause); nothing runs here. */
    public void b() {
    }

    /** Resumes the banner (the screen's onResume); nothing runs here. */
    public void c() {
    }
}
