/*
 * Builds the date and time settings panel and applies each control directly to the editor
 * activity's views and its ClockDisplay. createContentView wires the centering and color buttons
 * to onClick and the four size buttons to one TextSizeTouchListener. It also seeds the 24-hour
 * checkbox and the date format spinner from EditorPrefs. Each handler changes the live view first
 * and then stores the matching preference, so what the editor shows matches what bindClock
 * restores later.
 */
package draw.to.unlock.editor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import draw.to.unlock.IdResources;
import draw.to.unlock.LayoutResources;
import draw.to.unlock.SettingsActivity;
import draw.to.unlock.StringResources;

import mastercorp.common.utils.DateFormats;

public final class DateTimeDialog extends AnchoredDialog implements View.OnClickListener,
    AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {
  /**
   * Kept as an EditorActivity so the handlers and the size and color listeners can reach its
   * views, clockDisplay and preferences.
   */
  EditorActivity activity;

  public DateTimeDialog(EditorActivity activity, View anchor) {
    super(activity, anchor);
    this.activity = activity;
  }

  @Override
  protected final View createContentView() {
    View view = View.inflate(activity, LayoutResources.edit_date_time, null);
    view.findViewById(IdResources.dt_center_h).setOnClickListener(this);
    view.findViewById(IdResources.dt_center_v).setOnClickListener(this);
    view.findViewById(IdResources.time_color).setOnClickListener(this);
    view.findViewById(IdResources.date_color).setOnClickListener(this);
    // One shared listener handles time and date, larger and smaller; it picks the target text view
    // from the id of the pressed button.
    TextSizeTouchListener sizeTouchListener = new TextSizeTouchListener(this);
    view.findViewById(IdResources.time_dec).setOnTouchListener(sizeTouchListener);
    view.findViewById(IdResources.time_inc).setOnTouchListener(sizeTouchListener);
    view.findViewById(IdResources.date_dec).setOnTouchListener(sizeTouchListener);
    view.findViewById(IdResources.date_inc).setOnTouchListener(sizeTouchListener);
    CheckBox is24Hour = (CheckBox)view.findViewById(IdResources.time_format);
    is24Hour.setChecked(EditorPrefs.isTimeFormat(activity));
    is24Hour.setOnCheckedChangeListener(this);
    Spinner dateFormatSpinner = (Spinner)view.findViewById(IdResources.date_format);
    ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity,
        android.R.layout.simple_spinner_item, DateFormats.getFormats(activity));
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    dateFormatSpinner.setAdapter(adapter);
    // The stored format is the spinner position, saved as a string by onItemSelected, so it is
    // parsed back to an index. A value past the end of the list, for example 5 when only 4 formats
    // exist, leaves the spinner on its default item.
    int position = Integer.parseInt(EditorPrefs.getDateFormat(activity));
    if (position < adapter.getCount()) {
      dateFormatSpinner.setSelection(position);
    }
    dateFormatSpinner.setOnItemSelectedListener(this);
    return view;
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    if (id == IdResources.dt_center_h) {
      View view = activity.findViewById(IdResources.dt);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
      params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      view.setLayoutParams(params);
      // Removing dt_x drops the saved horizontal margin, so bindClock centers the block
      // horizontally next time instead of restoring the dragged spot.
      SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(activity).edit();
      editor.putBoolean("dt_h", true);
      editor.remove("dt_x");
      editor.commit();
    } else if (id == IdResources.dt_center_v) {
      EditorPrefs.centerVertically(activity.findViewById(IdResources.dt));
      // Removing dt_y lets bindClock reach its dt_v branch and center vertically; a kept dt_y
      // would take precedence over the flag.
      SharedPreferences.Editor editor = SettingsActivity.getUiPreferences(activity).edit();
      editor.putBoolean("dt_v", true);
      editor.remove("dt_y");
      editor.commit();
    } else if (id == IdResources.time_color) {
      TextView time = (TextView)activity.findViewById(IdResources.time);
      // The picker starts from the text's current color; the TimeColorListener assigned next
      // applies and saves the chosen color.
      net.margaritov.preference.colorpicker.b picker = new net.margaritov.preference.colorpicker.b(
          activity, time.getCurrentTextColor(), activity.getString(StringResources.time_color));
      picker.d = new TimeColorListener(this, time);
      picker.show();
    } else if (id == IdResources.date_color) {
      TextView date = (TextView)activity.findViewById(IdResources.date);
      net.margaritov.preference.colorpicker.b picker = new net.margaritov.preference.colorpicker.b(
          activity, date.getCurrentTextColor(), activity.getString(StringResources.date_color));
      picker.d = new DateColorListener(this, date);
      picker.show();
    }
  }

  @Override
  public final void onCheckedChanged(CompoundButton cb, boolean isChecked) {
    if (cb.getId() == IdResources.time_format) {
      // The live clock switches format at once, and the same boolean is saved for bindClock to
      // pass to the next ClockDisplay.
      activity.clockDisplay.setTimeFormat(isChecked);
      EditorPrefs.putBooleanPref(activity, "time_format", isChecked);
    }
  }

  @Override
  public final void onItemSelected(AdapterView< ? > parent, View view, int position, long id) {
    int viewId = parent.getId();
    if (viewId == IdResources.date_format) {
      // The position is stored as a decimal string, such as "2" for the third format, which is the
      // form createContentView parses back and ClockDisplay receives.
      String index = "" + position;
      activity.clockDisplay.setDateFormat(index);
      EditorPrefs.putStringPref(activity, "date_format2", index);
    }
  }

  @Override
  public final void onNothingSelected(AdapterView< ? > parent) {}
}
