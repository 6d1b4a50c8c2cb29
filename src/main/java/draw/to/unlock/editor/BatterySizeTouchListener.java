/*
 * Changes the battery size while a size button is held. The stored size is read at the press, and
 * each step moves it by 8 within the range and resizes the dialog's anchor view. The release
 * writes the final value back to EditorPrefs.
 */
package draw.to.unlock.editor;

import android.view.View;

import com.util.Ranges;

import draw.to.unlock.IdResources;

import mastercorp.common.battery.BatteryView;

final class BatterySizeTouchListener extends RepeatTouchListener {
  private float batterySize;
  final BatteryDialog panel;

  BatterySizeTouchListener(BatteryDialog panel) {
    this.panel = panel;
  }

  @Override
  protected final void onPress(View item) {
    batterySize = EditorPrefs.getBatterySize(panel.getContext());
  }

  @Override
  protected final void onStep(View item) {
    // Steps of 8, kept between 24 and 72.
    if (item.getId() == IdResources.inc) {
      // For example, 68 plus 8 gives 76, which is held at 72; 24 minus 8 stays at 24.
      batterySize = Ranges.clamp(batterySize + 8.0F, 24f, 72f);
    } else {
      batterySize = Ranges.clamp(batterySize - 8.0F, 24f, 72f);
    }
    BatteryView battery = (BatteryView)panel.anchor;
    battery.setBatterySize(batterySize);
  }

  @Override
  protected final void onRelease(View item) {
    // Saved only on release, so the repeated steps during a hold write no preferences.
    EditorPrefs.putFloatPref(panel.getContext(), "battery_size", batterySize);
  }
}
