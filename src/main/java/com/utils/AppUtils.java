/*
 * Two stateless helpers. One turns a dp length into pixels using the display metrics of the given
 * context's resources. The other starts a view intent on a store details link for a package name.
 */
package com.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;

/**
 * Sizes and store links.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Converts density-independent pixels to pixels for the context's display.
     */
    public static float dpToPx(float dp, Context context) {
        // applyDimension multiplies by the display density: 10 dp on a display of density 2.0
        // gives 20.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Opens the store's page of the given package.
     */
    public static void openStore(String packageName, Context context) {
        // The package name becomes the id query parameter of the details link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        context.startActivity(intent);
    }
}
