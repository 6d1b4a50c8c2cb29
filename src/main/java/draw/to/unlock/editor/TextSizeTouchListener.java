/*
 * Resizes the time or date text while one of the four size buttons is held. onPress picks the
 * target view and loads its stored size, and onStep changes that size and applies it in sp.
 * onRelease saves the size under time_size or date_size, according to the button. The steps rely
 * on onPress having set sizedView and textSize for the same press.
 */
package draw.to.unlock.editor;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import draw.to.unlock.IdResources;

final class TextSizeTouchListener extends RepeatTouchListener {
  private TextView sizedView;
  private float textSize;
  final DateTimeDialog parent;

  TextSizeTouchListener(DateTimeDialog parent) {
    this.parent = parent;
  }

  @Override
  protected final void onPress(View item) {
    int id = item.getId();
    if (id == IdResources.time_inc || id == IdResources.time_dec) {
      sizedView = (TextView)parent.activity.findViewById(IdResources.time);
      textSize = EditorPrefs.getTimeSize(parent.activity);
    } else if (id == IdResources.date_inc || id == IdResources.date_dec) {
      sizedView = (TextView)parent.activity.findViewById(IdResources.date);
      textSize = EditorPrefs.getDateSize(parent.activity);
    }
  }

  @Override
  protected final void onStep(View item) {
    int id = item.getId();
    if (id == IdResources.time_inc || id == IdResources.date_inc) {
      // Increasing adds 1 sp with no upper bound here, for example 40 becomes 41; decreasing goes
      // through EditorPrefs.decrementSize instead.
      textSize += 1;
      sizedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    } else if (id == IdResources.time_dec || id == IdResources.date_dec) {
      textSize = EditorPrefs.decrementSize(textSize);
      sizedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
  }

  @Override
  protected final void onRelease(View item) {
    int id = item.getId();
    if (id == IdResources.time_inc || id == IdResources.time_dec) {
      // Written once on release, so repeated steps during a hold cost no preference writes.
      EditorPrefs.putFloatPref(parent.activity, "time_size", textSize);
    } else if (id == IdResources.date_inc || id == IdResources.date_dec) {
      EditorPrefs.putFloatPref(parent.activity, "date_size", textSize);
    }
  }
}
