/*
 * Hosts the lock screen layout editor. onCreate builds the screen from saved preferences through
 * bindClock and addBatteryView, then makes the date and time block, the slider message and the
 * battery draggable and tappable. Each draggable view gets a TapListener carrying a dialog id and
 * a DragEndListener that saves its margins; onCreateDialog builds the matching settings panel for
 * those ids. The menu reaches the same dialogs through handleMenuItem. batteryHolder and
 * clockDisplay are shared with the dialogs, which change them live, while onResume and onPause
 * start and stop them with the activity.
 */
package draw.to.unlock.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.utils.AppUtils;

import draw.to.unlock.IdResources;
import draw.to.unlock.LayoutResources;
import draw.to.unlock.MenuResources;
import draw.to.unlock.SettingsActivity;

import mastercorp.common.ActivityUtils;
import mastercorp.common.battery.BatteryHolder;
import mastercorp.common.battery.BatteryView;
import mastercorp.common.bg.BackgroundActivity;
import mastercorp.common.bg.PhotoView;
import mastercorp.common.utils.ClockDisplay;

public class EditorActivity extends Activity implements View.OnClickListener {
  int dragDistance = 0;
  /**
   * Null while the battery is disabled and not yet added; BatteryDialog fills it in when the user
   * turns the battery on.
   */
  BatteryHolder batteryHolder;
  /**
   * Built in onCreate and used by DateTimeDialog to change the time and date format live.
   */
  ClockDisplay clockDisplay;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityUtils.setUp(this);
    setContentView(LayoutResources.editor);
    RelativeLayout root = ((RelativeLayout)findViewById(IdResources.root));
    clockDisplay = bindClock(root);
    View dt = root.findViewById(IdResources.dt);
    // Each TapListener id matches a case in onCreateDialog; 601241 is the case that builds
    // DateTimeDialog for this block.
    GestureDetector gestureDetector = new GestureDetector(this, new TapListener(this,
        601241));
    DragEndListener onDragEnd = new DateTimePositionListener(this);
    dt.setOnTouchListener(new DragTouchListener(this, gestureDetector, onDragEnd));
    View slider = root.findViewById(IdResources.slider);
    GestureDetector sliderGestureDetector = new GestureDetector(this,
        new TapListener(this, 601242));
    DragEndListener sliderTextOnDragEnd = new PositionSaver(this, (byte) 0);
    slider.setOnTouchListener(new DragTouchListener(this, sliderGestureDetector,
        sliderTextOnDragEnd));
    batteryHolder = createBatteryIfEnabled(root);
    if (batteryHolder != null) {
      View battery = batteryHolder.view;
      GestureDetector batteryGestureDetector = new GestureDetector(this, new TapListener(this,
          60323));
      DragEndListener batteryOnDragEnd = new BatteryPositionListener(this);
      battery.setOnTouchListener(new DragTouchListener(this, batteryGestureDetector,
          batteryOnDragEnd));
    }
    root.findViewById(IdResources.settings).setOnClickListener(this);
    BackgroundActivity.loadBackground((PhotoView)root.findViewById(IdResources.background));
    // The help dialog appears on every start until its OK button runs HelpDialogClickListener,
    // which sets edit_help_shown.
    if (!SettingsActivity.getUiPreferences(this).getBoolean("edit_help_shown", false)) {
      showDialog(60128);
    }
  }

  /**
   * Applies the saved colors, text sizes and positions to the time, date and slider views inside
   * layout and returns a ClockDisplay for time and date. It reads everything through the layout's
   * own context, so it needs only a layout holding these ids, not this activity.
   */
  public static ClockDisplay bindClock(View layout) {
    Context c = layout.getContext();
    TextView time = (TextView)layout.findViewById(IdResources.time);
    time.setTextColor(SettingsActivity.getUiPreferences(c).getInt("time_color",
        Color.WHITE));
    time.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getTimeSize(c));
    TextView date = (TextView)layout.findViewById(IdResources.date);
    date.setTextColor(SettingsActivity.getUiPreferences(c).getInt("date_color",
        Color.WHITE));
    date.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getDateSize(c));
    View dt = layout.findViewById(IdResources.dt);
    clearRightMargin(dt);
    RelativeLayout.LayoutParams dtParams = (RelativeLayout.LayoutParams)dt.getLayoutParams();
    SharedPreferences prefs = SettingsActivity.getUiPreferences(dt.getContext());
    // Horizontally, a saved dt_x margin wins, otherwise the block is centered. Vertically, a saved
    // dt_y wins, then the dt_v centering flag, then a default 80 dp top margin.
    if (prefs.contains("dt_x")) {
      dtParams.leftMargin = prefs.getInt("dt_x", 0);
    } else {
      dtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }
    if (prefs.contains("dt_y")) {
      dtParams.topMargin = prefs.getInt("dt_y", 0);
    } else if (prefs.contains("dt_v")) {
      dtParams.addRule(RelativeLayout.CENTER_VERTICAL);
    } else {
      dtParams.topMargin = (int)AppUtils.dpToPx(80.0F, dt.getContext());
    }
    TextView slider = (TextView)layout.findViewById(IdResources.slider);
    slider.setText(EditorPrefs.getSliderMessageOrDefault(c));
    slider.setTextColor(SettingsActivity.getUiPreferences(c).getInt("slider_color",
        Color.WHITE));
    slider.setTextSize(TypedValue.COMPLEX_UNIT_SP, EditorPrefs.getSliderSize(c));
    clearRightMargin(slider);
    RelativeLayout.LayoutParams sliderParams = (RelativeLayout.LayoutParams)slider.getLayoutParams();
    SharedPreferences sliderPrefs = SettingsActivity.getUiPreferences(slider.getContext());
    // The slider follows the same order with msg_x, msg_y and msg_v, except that its default sits
    // 80 dp above the bottom of the parent.
    if (sliderPrefs.contains("msg_x")) {
      sliderParams.leftMargin = sliderPrefs.getInt("msg_x", 0);
    } else {
      sliderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }
    if (sliderPrefs.contains("msg_y")) {
      sliderParams.topMargin = sliderPrefs.getInt("msg_y", 0);
    } else if (sliderPrefs.contains("msg_v")) {
      sliderParams.addRule(RelativeLayout.CENTER_VERTICAL);
    } else {
      sliderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      sliderParams.bottomMargin = (int)AppUtils.dpToPx(80.0F, slider.getContext());
    }
    return new ClockDisplay(time, EditorPrefs.isTimeFormat(c), date, EditorPrefs.getDateFormat(c));
  }

  private static void clearRightMargin(View view) {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
    // Integer.MIN_VALUE marks the right margin as unset.
    params.rightMargin = Integer.MIN_VALUE;
    view.setLayoutParams(params);
  }

  public static BatteryHolder createBatteryIfEnabled(RelativeLayout root) {
    // Returns null when the battery is disabled, which is why the rest of the class checks
    // batteryHolder for null.
    if (EditorPrefs.isShowBattery(root.getContext())) {
      return addBatteryView(root);
    } else {
      return null;
    }
  }

  static BatteryHolder addBatteryView(RelativeLayout root) {
    // Each call adds a new BatteryView, so it is only called when no holder exists; BatteryDialog
    // checks that before calling.
    BatteryView batteryView = new BatteryView(root.getContext());
    int padding = (int)AppUtils.dpToPx(8.0F, root.getContext());
    batteryView.setPadding(padding, padding, padding, padding);
    // Index 1 inserts it directly after root's first child, so it is drawn above that child and
    // below the later ones.
    root.addView(batteryView, 1);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)batteryView
        .getLayoutParams();
    SharedPreferences prefs = SettingsActivity.getUiPreferences(batteryView.getContext());
    // With no saved position the battery sits at left margin 0, aligned to the parent's bottom; a
    // saved x is applied even when no y is saved.
    params.leftMargin = prefs.getInt("battery_x", 0);
    if (prefs.contains("battery_y")) {
      params.topMargin = prefs.getInt("battery_y", 0);
    } else {
      params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    }
    batteryView.setBatterySize(EditorPrefs.getBatterySize(batteryView.getContext()));
    return new BatteryHolder(batteryView);
  }

  @SuppressLint("NewApi")
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == IdResources.settings) {
      // PopupMenu exists only from API 11. Below that, the options menu inflated in
      // onCreateOptionsMenu is opened, and its selections reach handleMenuItem through
      // onOptionsItemSelected.
      if (Build.VERSION.SDK_INT >= 11) {
        PopupMenu menu = new PopupMenu(this, v);
        getMenuInflater().inflate(MenuResources.editor, menu.getMenu());
        menu.setOnMenuItemClickListener(new EditorMenuListener(this, (byte) 0));
        menu.show();
      } else {
        openOptionsMenu();
      }
    }
  }

  /**
   * Menu item ids map to the same dialog ids the tap listeners use, so the menu and a tap open the
   * same panels.
   */
  void handleMenuItem(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == IdResources.dt) {
      showDialog(601241);
    } else if (itemId == IdResources.slider) {
      showDialog(601242);
    } else if (itemId == IdResources.battery) {
      showDialog(60323);
    } else if (itemId == IdResources.help) {
      showDialog(60128);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // On API 11 and above the menu comes from the popup in onClick, so the options menu is left as
    // the base class builds it.
    if (Build.VERSION.SDK_INT < 11) {
      super.onCreateOptionsMenu(menu);
      getMenuInflater().inflate(MenuResources.editor, menu);
      return true;
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    handleMenuItem(item);
    return true;
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog;
    switch (id) {
      case 601241:
        dialog = new DateTimeDialog(this, findViewById(IdResources.dt));
        break;
      case 60323:
        // getBatteryView returns null when no battery exists; BatteryDialog replaces that anchor
        // once it creates the battery.
        dialog = new BatteryDialog(this, getBatteryView());
        break;
      case 60128: {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = View.inflate(this, LayoutResources.edit_help, null);
        TextView messageTextView = (TextView)layout.findViewById(IdResources.msg);
        String red = "<font color='red'>";
        String endFont = "</font>";
        String space = " ";
        StringBuilder sb = new StringBuilder();
        String lineBreak = "<br/>";
        // The HTML marks each instruction in bold red, and Html.fromHtml turns it into styled text
        // for the message view.
        sb.append("<b>")
            .append(red)
            .append("Drag to move")
            .append(endFont)
            .append("</b>")
            .append(space)
            .append("date, time, message, battery")
            .append(lineBreak)
            .append("<b>")
            .append(red)
            .append("Tap item to show")
            .append(endFont)
            .append("</b>")
            .append(space)
            .append("settings panel");
        // The third instruction is appended to the same builder after a line break, following the
        // first two.
        String helpText = sb.append(lineBreak).append("<b>").append(red)
            .append("Drag to move").append(endFont).append("</b>").append(space)
            .append("settings panel").toString();
        messageTextView.setText(Html.fromHtml(helpText));
        builder.setView(layout);
        // Only the OK button records that help was seen; closing the dialog any other way lets it
        // show again on the next start.
        builder.setPositiveButton("OK, got it", new HelpDialogClickListener(this));
        dialog = builder.create();
        break;
      }
      case 601242:
        dialog = new SliderTextDialog(this, findViewById(IdResources.slider));
        break;
      default:
        // Ids without a case give no dialog.
        dialog = null;
    }
    return dialog;
  }

  @Override
  protected void onResume() {
    clockDisplay.start();
    // Only a visible battery is started, since a hidden one was already stopped by BatteryDialog.
    if (isBatteryShown())
      batteryHolder.start();
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    clockDisplay.stop();
    if (isBatteryShown())
      batteryHolder.stop();
  }

  private boolean isBatteryShown() {
    // BatteryDialog hides the view rather than removing it, so visibility, not just a non-null
    // holder, tells whether the battery is shown.
    return batteryHolder != null && batteryHolder.view.getVisibility() == View.VISIBLE;
  }

  public final BatteryView getBatteryView() {
    // Returns null while no battery has been added.
    return batteryHolder != null ? batteryHolder.view : null;
  }
}
