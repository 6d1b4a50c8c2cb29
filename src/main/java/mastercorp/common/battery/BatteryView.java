package mastercorp.common.battery;

import android.content.Context;
import android.view.View;

public class BatteryView extends View {
    public BatteryView(Context context) { super(context); }
    public void setBatterySize(float size) { /* SKELETON */ }
}
