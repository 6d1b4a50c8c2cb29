package mastercorp.common.battery;

public class BatteryHolder {
    public final BatteryView view;
    public BatteryHolder(BatteryView view) { this.view = view; }
    public void start() { /* SKELETON */ }
    public void stop() { /* SKELETON */ }
}
