/*
 * Anchored dialog for editing the slider message. Its inflated layout has a text field plus views
 * with the msg_color, msg_center_h, msg_center_v, msg_dec and msg_inc ids, and each change goes at
 * once to the activity's slider TextView and into the UI preferences. The text is saved on the
 * keyboard's done action, the color through a SliderColorListener, the size through a
 * TextSizeRepeater, and centering through layout rules plus the msg_h or msg_v flags.
 */
package draw.to.unlock.editor;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import draw.to.unlock.IdResources;
import draw.to.unlock.LayoutResources;
import draw.to.unlock.SettingsActivity;
import draw.to.unlock.StringResources;

public final class SliderTextDialog extends AnchoredDialog
        implements View.OnClickListener, TextView.OnEditorActionListener {

    EditorActivity activity;
    TextView textView;

    public SliderTextDialog(EditorActivity editorActivity, View anchor) {
        super(editorActivity, anchor);
        this.activity = editorActivity;
        // The activity's own slider view is the preview that every control here updates; the
        // inflated layout reuses the same id for its EditText, which is a separate view.
        this.textView = (TextView)editorActivity.findViewById(IdResources.slider);
        // The window resizes for the keyboard, and the keyboard stays hidden when the dialog
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected final View createContentView() {
        View editView = View.inflate(activity, LayoutResources.edit_slider, null);
        EditText editText = (EditText)editView.findViewById(IdResources.slider);
        if (SettingsActivity.isGestureEnabled(activity)) {
            editText.setHint(StringResources.default_slider_message_gesture);
        }
        else {
            editText.setHint(StringResources.default_slider_message_slide);
        }
        // Shows the saved raw message, so with nothing saved the field is empty and the hint shows
        // the default text.
        editText.setText(EditorPrefs.getSliderMessage(activity));
        editText.setOnEditorActionListener(this);
        editView.findViewById(IdResources.msg_color).setOnClickListener(this);
        editView.findViewById(IdResources.msg_center_h).setOnClickListener(this);
        editView.findViewById(IdResources.msg_center_v).setOnClickListener(this);
        // One listener serves both size buttons, and onStep tells them apart by view id.
        TextSizeRepeater listener = new TextSizeRepeater(this, (byte) 0);
        editView.findViewById(IdResources.msg_dec).setOnTouchListener(listener);
        editView.findViewById(IdResources.msg_inc).setOnTouchListener(listener);
        return editView;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the done action saves; an empty text is stored as it is, and the preview falls back
        // to the default message.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = v.getText().toString();
            EditorPrefs.putStringPref(activity, "slider_message", text);
            textView.setText(EditorPrefs.getSliderMessageOrDefault(activity));
        }
        // Returning false also leaves the action to the default editor handling.
        return false;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == IdResources.msg_color) {
            net.margaritov.preference.colorpicker.b picker = new net.margaritov.preference.colorpicker.b(
                    activity, textView.getCurrentTextColor(),
                    activity.getString(StringResources.slider_color));
            picker.d = new SliderColorListener(this);
            picker.show();
        }
        else if (id == IdResources.msg_center_h) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)textView.getLayoutParams();
            // The left margin stays as it is, but the saved msg_x is removed, so only the
            // centering flag remains saved for the horizontal axis.
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            textView.setLayoutParams(lp);
            SharedPreferences prefs = SettingsActivity.getUiPreferences(activity);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean("msg_h", true);
            ed.remove("msg_x"); // no longer absolute positioned
            ed.commit();
        }
        else if (id == IdResources.msg_center_v) {
            // centerVertically also drops bottom alignment, just as the preference drops msg_y.
            EditorPrefs.centerVertically(textView);
            SharedPreferences prefs = SettingsActivity.getUiPreferences(activity);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putBoolean("msg_v", true);
            ed.remove("msg_y"); // no longer absolute positioned
            ed.commit();
        }
    }
}
