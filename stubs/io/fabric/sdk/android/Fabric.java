package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the crash-report service's entry point: the real library is not available here.
 * Starting it does nothing; no report is sent anywhere.
 */
public final class Fabric {
    private Fabric() {
    }

    /**
     * Unlike Fabric, which keeps one shared instance, each call here returns a new object and
     * ignores its arguments.
     */
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
