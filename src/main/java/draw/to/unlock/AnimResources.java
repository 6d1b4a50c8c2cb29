/*
 * Holds three animation int constants; shake is assigned in the static block.
 */
package draw.to.unlock;

public final class AnimResources {
    public static final int promotion_push_up_in = 2130968576;
    public static final int promotion_push_up_out = 2130968577;
    public static final int shake;

    static {
        shake = 2130968578;
    }
}
