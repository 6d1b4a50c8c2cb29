/*
 * Enables or disables a whole view tree, walking each ViewGroup's children depth first so that
 * nested controls follow their container.
 */
package com.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View helpers used by the editor panels.
 */
public final class Views {
    private Views() {
    }

    /**
     * Enables or disables the view and everything in it.
     */
    public static void setActive(View view, boolean active) {
        view.setEnabled(active);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Recursion is needed because setEnabled on a ViewGroup leaves the enabled state
                // of its children unchanged.
                setActive(group.getChildAt(i), active);
            }
        }
    }
}
