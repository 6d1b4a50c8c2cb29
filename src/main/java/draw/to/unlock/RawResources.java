/*
 * Holds two raw entry int constants; sl is set statically.
 */
package draw.to.unlock;

public final class RawResources {
    public static final int gtm_analytics = 2131099648;
    public static final int sl;

    static {
        sl = 2131099649;
    }
}
