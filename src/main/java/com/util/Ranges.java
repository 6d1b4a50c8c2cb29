/*
 * Clamps a value into the inclusive range min to max using compareTo, so it works for any type
 * that compares to itself, such as Integer or String.
 */
package com.util;

/**
 * Range helpers used by the editor panels.
 */
public final class Ranges {
    private Ranges() {
    }

    /**
     * Returns value, raised to min or lowered to max when it lies outside them.
     */
    public static <T extends Comparable<T>> T clamp(T value, T min, T max) {
        // Min is checked before max, so when min is greater than max, a value below min still
        // returns min.
        if (value.compareTo(min) < 0) {
            return min;
        }
        return value.compareTo(max) > 0 ? max : value;
    }
}
