package mastercorp.common.bg;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context, AttributeSet attrs) { super(context, attrs); /* SKELETON */ }
}
