/*
 * RepeatTouchListener for the slider size buttons: each press starts from the saved slider_size,
 * every step changes the preview by 1 sp, and the release saves the result.
 */
package draw.to.unlock.editor;

import android.util.TypedValue;
import android.view.View;

import draw.to.unlock.IdResources;

final class TextSizeRepeater extends RepeatTouchListener {

    final SliderTextDialog owner;
    private float textSize;

    private TextSizeRepeater(SliderTextDialog owner) {
        this.owner = owner;
    }

    TextSizeRepeater(SliderTextDialog owner, byte unused) {
        this(owner);
    }

    @Override
    protected final void onPress(View v) {
        this.textSize = EditorPrefs.getSliderSize(owner.activity);
    }

    @Override
    protected final void onStep(View v) {
        int id = v.getId();
        if (id == IdResources.msg_inc) {
            // Example: with 20 saved, a hold of three steps shows 21, 22 and 23, and the release
            // stores 23.
            textSize++;
            owner.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        else if (id == IdResources.msg_dec) {
            // Stops at the smallest size still above 0, as decrementSize allows.
            textSize = EditorPrefs.decrementSize(textSize);
            owner.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    @Override
    protected final void onRelease(View v) {
        EditorPrefs.putFloatPref(owner.activity, "slider_size", textSize);
    }

}
