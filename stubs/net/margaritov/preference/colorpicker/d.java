package net.margaritov.preference.colorpicker;

/**
 * Stand-in for the colour-picker listener of an outside library that is not served here: the
 * dialog {@link b} calls {@link #a(int)} with the colour the user set.
 */
public interface d {
    void a(int color);
}
