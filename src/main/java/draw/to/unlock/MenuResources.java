/*
 * Holds two menu int constants; editor is assigned in the static block.
 */
package draw.to.unlock;

public final class MenuResources {
    public static final int editor;
    public static final int main = 2131689473;

    static {
        editor = 2131689472;
    }
}
