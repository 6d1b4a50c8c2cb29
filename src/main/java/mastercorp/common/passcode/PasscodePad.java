/*
 * Builds a passcode keypad into the given ViewGroup and checks the entries made on it. setup
 * decides what an entry is checked against, which listener hears about it and which prompts show.
 * onClick then adds or deletes digits and shows one mark per digit; once the entry reaches the
 * password's length, or the set length when there is no password, it clears the entry and reports
 * a match or a mismatch. setup must run before the first key click, because onClick reads the
 * listener and the prompts.
 */
package mastercorp.common.passcode;

import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Keypad built into the root of a passcode layout: a prompt line, a mark for each digit entered,
 * the digit keys 0-9 and a "Delete" key. Once the needed number of digits is in, the entry is
 * checked against the password (or, with no password, taken as a new passcode) and reported.
 */
public class PasscodePad implements View.OnClickListener {
    /**
     * The keys are laid out three to a row in this order, so the array length must stay a multiple
     * of three. A null leaves an empty cell, and onClick tests for the "Delete" text.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", "Delete"};

    private final TextView prompt;
    private final TextView marks;
    private final StringBuilder digits = new StringBuilder();
    private String password;
    private int length = 4;
    private PasscodeStep step;
    private PasscodeListener listener;
    private String[] prompts;

    public PasscodePad(View root) {
        ViewGroup pad = (ViewGroup) root;
        Context context = root.getContext();
        prompt = new TextView(context);
        prompt.setGravity(Gravity.CENTER);
        prompt.setTextSize(20);
        pad.addView(prompt);
        marks = new TextView(context);
        marks.setGravity(Gravity.CENTER);
        marks.setTextSize(28);
        pad.addView(marks);

        for (int row = 0; row < KEYS.length; row += 3) {
            LinearLayout line = new LinearLayout(context);
            for (int i = row; i < row + 3; i++) {
                View key;
                if (KEYS[i] == null) {
                    key = new View(context);
                } else {
                    Button button = new Button(context);
                    button.setText(KEYS[i]);
                    // Only these Buttons get this click listener, so the cast in onClick holds.
                    button.setOnClickListener(this);
                    key = button;
                }
                // The blank key takes the row's height, which the buttons give.
                line.addView(key, new LinearLayout.LayoutParams(0, KEYS[i] == null
                        ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            pad.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Checks entries against password; prompts are {prompt, wrong}.
     */
    public void setup(String password, PasscodeListener listener, String[] prompts) {
        setup(password, listener, prompts, PasscodeStep.VERIFY);
    }

    /**
     * As above for the given step. A null password takes any entry of the set length as a new
     * passcode.
     */
    void setup(String password, PasscodeListener listener, String[] prompts, PasscodeStep step) {
        this.password = password;
        this.listener = listener;
        this.prompts = prompts;
        this.step = step;
        prompt.setText(prompts[0]);
        clear();
    }

    /** The number of digits a new passcode takes; the entry so far is dropped. */
    public void setLength(int length) {
        this.length = length;
        // Clearing also keeps a partial entry from being measured against the new length.
        clear();
    }

    public static void playKeySound(Context context) {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .playSoundEffect(AudioManager.FX_KEY_CLICK);
    }

    @Override
    public void onClick(View v) {
        listener.onKeyPressed();
        // a "wrong" prompt stays until the next key
        prompt.setText(prompts[0]);
        String key = ((Button) v).getText().toString();
        if (key.equals("Delete")) {
            if (digits.length() > 0)
                digits.setLength(digits.length() - 1);
        } else {
            digits.append(key);
        }
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < digits.length(); i++)
            dots.append('\u25CF');
        marks.setText(dots);

        // With the password "1234", the fourth digit completes the entry whatever the set length
        // is; with no password, the set length applies, which is 4 unless setLength changed it.
        if (digits.length() == (password != null ? password.length() : length)) {
            String code = digits.toString();
            // This is read before the listener runs, because onPasscodeFailed may call setup with
            // a new prompts array.
            String wrong = prompts[1];
            // The entry is cleared before reporting, so the listener finds it empty, and a verify
            // failure that calls no setup still starts fresh.
            clear();
            if (password == null || password.equals(code)) {
                listener.onPasscodeEntered(code, step);
            } else {
                // The listener may start another step; the "wrong" prompt is shown over its prompt.
                listener.onPasscodeFailed(step);
                prompt.setText(wrong);
            }
        }
    }

    private void clear() {
        digits.setLength(0);
        marks.setText("");
    }
}
