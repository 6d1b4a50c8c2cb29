package net.margaritov.preference.colorpicker;

public interface d {
    void a(int color);
}
