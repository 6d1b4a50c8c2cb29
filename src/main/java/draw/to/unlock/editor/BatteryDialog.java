/*
 * Builds the battery settings panel, anchored to the battery view, and applies its controls
 * straight to the editor screen. createContentView inflates the layout and seeds the show-battery
 * checkbox from EditorPrefs. It wires the size buttons to a BatterySizeTouchListener and the reset
 * button to onClick. Toggling the checkbox stores the choice and then creates, shows or hides the
 * activity's shared batteryHolder. Reset clears the stored position and moves the anchor back. The
 * size listener and reset both act on the anchor field, so it must point at the battery view.
 */
package draw.to.unlock.editor;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.util.Views;

import draw.to.unlock.IdResources;
import draw.to.unlock.LayoutResources;
import draw.to.unlock.SettingsActivity;

import mastercorp.common.battery.BatteryView;

public final class BatteryDialog extends AnchoredDialog implements View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
  public BatteryDialog(Context context, View anchor) {
    super(context, anchor);
  }

  @Override
  protected final View createContentView() {
    View view = View.inflate(getContext(), LayoutResources.edit_battery, null);
    CheckBox showBattery = (CheckBox)view.findViewById(IdResources.show_battery);
    boolean isShowBattery = EditorPrefs.isShowBattery(getContext());
    showBattery.setChecked(isShowBattery);
    showBattery.setOnCheckedChangeListener(this);
    // The main section starts in the state of the stored preference, and onCheckedChanged keeps it
    // matching the checkbox after that.
    View main = view.findViewById(IdResources.main);
    Views.setActive(main, isShowBattery);
    // One listener serves both buttons; it tells increase from decrease by the id of the pressed
    // view.
    BatterySizeTouchListener sizeTouchListener = new BatterySizeTouchListener(this);
    view.findViewById(IdResources.dec).setOnTouchListener(sizeTouchListener);
    view.findViewById(IdResources.inc).setOnTouchListener(sizeTouchListener);
    view.findViewById(IdResources.reset_position).setOnClickListener(this);
    return view;
  }

  @Override
  public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
    int viewId = cb.getId();
    if (viewId == IdResources.show_battery) {
      // The owner activity is cast to EditorActivity, so this handler relies on that activity
      // having opened the dialog.
      EditorActivity activity = (EditorActivity)getOwnerActivity();
      EditorPrefs.putBooleanPref(activity, "show_battery", isChecked);
      Views.setActive(findViewById(IdResources.main), isChecked);
      if (isChecked) {
        boolean justCreated;
        // A null holder means the battery was disabled when the editor started and has not been
        // added since. The view is built here and given the same tap, drag and position-saving
        // touch handling that onCreate gives it.
        if (activity.batteryHolder == null) {
          justCreated = true;
          activity.batteryHolder = EditorActivity.addBatteryView((RelativeLayout)activity
              .findViewById(IdResources.root));
          View batteryView = activity.getBatteryView();
          GestureDetector gestureDetector = new GestureDetector(activity, new TapListener(
              activity, 60323));
          DragEndListener onDragEnd = new BatteryPositionListener(activity);
          batteryView.setOnTouchListener(new DragTouchListener(activity, gestureDetector,
              onDragEnd));
        } else {
          justCreated = false;
          activity.batteryHolder.view.setVisibility(View.VISIBLE);
        }
        activity.batteryHolder.start();
        // A dialog opened while no battery existed got a null anchor from getBatteryView; pointing
        // it at the new view lets the size buttons and reset act on it.
        if (justCreated) {
          anchor = activity.getBatteryView();
        }
      } else {
        // Hiding keeps the holder, so a later check shows the same view again instead of adding a
        // second one. stop is called here because onPause and onResume only act on a visible
        // battery.
        activity.batteryHolder.view.setVisibility(View.GONE);
        activity.batteryHolder.stop();
      }
    }
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == IdResources.reset_position) {
      SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(getContext()).edit();
      editor.remove("battery_x");
      editor.remove("battery_y");
      editor.commit();
      // With both keys removed, addBatteryView falls back to left margin 0 aligned to the parent's
      // bottom; the same defaults are applied to the live view so it moves at once.
      BatteryView battery = (BatteryView)anchor;
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)battery
          .getLayoutParams();
      layoutParams.leftMargin = 0;
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      battery.setLayoutParams(layoutParams);
    }
  }
}
