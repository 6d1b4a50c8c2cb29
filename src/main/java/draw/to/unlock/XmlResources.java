/*
 * Holds two XML resource IDs as blank static finals, fixed when the class first loads.
 */
package draw.to.unlock;

/**
 * XML resource IDs. settings and settings_sound are set in the static block, so they are not
 * constant expressions.
 */
public final class XmlResources {
    public static final int settings;
    public static final int settings_sound;

    static {
        settings = 2131034112;
        settings_sound = 2131034113;
    }
}
