/*
 * Holds string resource IDs as blank static finals, each fixed once when the class is first loaded
 * and read by other code from that point on.
 */
package draw.to.unlock;

/**
 * String resource IDs. Fields set in the static block are not constant expressions: code reads
 * them at run time.
 */
public final class StringResources {
    public static final int add_password;
    public static final int change_password;
    public static final int date_color;
    public static final int default_slider_message_gesture;
    public static final int default_slider_message_slide;
    public static final int default_unlock_animation;
    public static final int lock_sound_key;
    public static final int slider_color;
    public static final int time_color;
    public static final int unlock_sound_key;

    static {
        // These are assigned here instead of inline, so javac copies none of them into the classes
        // that use them. For the same reason none of them can be a switch case label.
        add_password = 2131165184;
        change_password = 2131165185;
        date_color = 2131165186;
        default_slider_message_gesture = 2131165187;
        default_slider_message_slide = 2131165188;
        default_unlock_animation = 2131165189;
        lock_sound_key = 2131165190;
        slider_color = 2131165191;
        time_color = 2131165192;
        unlock_sound_key = 2131165193;
    }
}
