package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the colour-picker dialog of an outside library that is not served here. It opens
 * on the given colour under the given title; the user sets another one by red, green and blue seek
 * bars or by typing a hex colour (#RRGGBB or #AARRGGBB), sees it in a swatch, and OK hands it to
 * the listener {@link #d}.
 */
public class b extends Dialog implements SeekBar.OnSeekBarChangeListener, TextWatcher,
        View.OnClickListener {
    public d d;
    private int color;
    private final View swatch;
    private final EditText hex;
    private final SeekBar[] bars = new SeekBar[3];

    public b(Context context, int initialColor, String title) {
        super(context);
        setTitle(title);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        swatch = new View(context);
        box.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density));
        hex = new EditText(context);
        hex.setId(android.R.id.edit);
        hex.setSingleLine();
        box.addView(hex);
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(context);
            bars[i].setMax(255);
            box.addView(bars[i]);
        }
        Button ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        box.addView(ok);
        setContentView(box);
        setColor(initialColor, true);
        hex.addTextChangedListener(this);
        for (SeekBar bar : bars) {
            bar.setOnSeekBarChangeListener(this);
        }
    }

    /** Shows the colour in the swatch and on the bars, and in the hex field if asked. */
    private void setColor(int newColor, boolean writeHex) {
        color = newColor;
        swatch.setBackgroundColor(color);
        bars[0].setProgress(Color.red(color));
        bars[1].setProgress(Color.green(color));
        bars[2].setProgress(Color.blue(color));
        if (writeHex) {
            hex.setText(String.format("#%08X", color));
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only the user's moves count: setColor moves the bars itself.
        if (fromUser) {
            setColor(Color.argb(Color.alpha(color), bars[0].getProgress(), bars[1].getProgress(),
                    bars[2].getProgress()), true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            int typed = Color.parseColor(s.toString().trim());
            if (typed != color) {
                setColor(typed, false);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // empty or not a colour (yet): keep the last one
        }
    }

    @Override
    public void onClick(View v) {
        d.a(color);
        dismiss();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {}

    @Override
    public void onStopTrackingTouch(SeekBar bar) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
