/*
 * Inflates layouts without a parent, and switches views between VISIBLE and GONE.
 */
package com.utils;

import android.content.Context;
import android.view.View;

/**
 * View helpers used by the lock screen pages.
 */
public final class Views {
    private Views() {
    }

    /**
     * Inflates a layout with no parent.
     */
    public static View inflate(int layout, Context context) {
        // With a null parent, the root's layout_ attributes in the XML give the inflated view no
        // layout params.
        return View.inflate(context, layout, null);
    }

    /**
     * Shows the view, or hides it so that it takes no room.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
