/*
 * An ImageView fixed to CENTER_CROP: the image scales evenly until it covers the whole view, and
 * the overflow on one axis is cut equally from both sides.
 */
package mastercorp.common.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view under the lock screen, the gesture screen and the editor that shows the chosen
 * background, cropped to fill the screen.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
