/*
 * Applies the color passed to a to the preview slider text and saves it as slider_color.
 */
package draw.to.unlock.editor;

final class SliderColorListener implements net.margaritov.preference.colorpicker.d {

    final SliderTextDialog owner;

    SliderColorListener(SliderTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int color) {
        owner.textView.setTextColor(color);
        EditorPrefs.putIntPref(owner.activity, "slider_color", color);
    }

}
