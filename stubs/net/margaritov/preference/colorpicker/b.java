package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;

public class b extends Dialog {
    public d d;
    public b(Context context, int initialColor, String title) { super(context); /* SKELETON */ }
}
