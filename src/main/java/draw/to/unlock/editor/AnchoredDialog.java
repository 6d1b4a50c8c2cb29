/*
 * Base for title-less editor dialogs that open next to an anchor view. Subclasses build the
 * content in createContentView, which onCreate wraps with a DialogDragListener so the dialog can
 * be dragged vertically, and onShow places the window above or below the anchor. While the dialog
 * is showing, the anchor gets the highlight background, and onDismiss clears it to transparent.
 * setHighlighted is static and is also used by DragTouchListener while a view is dragged.
 */
package draw.to.unlock.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import draw.to.unlock.DrawableResources;
import mastercorp.common.utils.PrefUtils;

public abstract class AnchoredDialog extends Dialog
        implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    View anchor;

    public AnchoredDialog(Context context, View anchor) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The screen behind the dialog is not dimmed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
        // The dialog is its own show and dismiss listener, so a subclass that sets other listeners
        // replaces these hooks.
        setOnShowListener(this);
        setOnDismissListener(this);
        this.anchor = anchor;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = createContentView();
        contentView.setOnTouchListener(new DialogDragListener(this, (byte) 0));
        setContentView(contentView);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Full width, with the height taken from the content; the vertical offset is set later in
        // onShow.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    protected abstract View createContentView();

    @Override
    public void onShow(DialogInterface dialog) { // set Y placement
        // Highlighting runs before the null check because setHighlighted itself ignores a null
        // view.
        setHighlighted(anchor, true);
        if (anchor != null) {
            getWindow().setGravity(Gravity.TOP);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            int anchorSpaceAbove = anchor.getTop();
            int anchorSpaceBelow = ((View)anchor.getParent()).getHeight() - anchor.getBottom();

            // Opens on the side with more room, and below on ties. Example: parent 1000 px tall,
            // anchor top 700, bottom 800: 700 above versus 200 below, so lp.y = 700 minus the
            // decor view height, e.g. 700 - 250 = 450, which puts the dialog's bottom at the
            // anchor's top.
            if (anchorSpaceBelow >= anchorSpaceAbove) {
                lp.y = anchor.getBottom();
            }
            else {
                lp.y = anchor.getTop() - getWindow().getDecorView().getHeight();
            }

            // && binds tighter than ||: from KitKat on the status bar height is always subtracted,
            // while on Jelly Bean up to KitKat it is subtracted only when show_status_bar is
            // false.
            if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT ||
                    Build.VERSION_CODES.JELLY_BEAN <= Build.VERSION.SDK_INT &&
                    !PrefUtils.getBoolean(getContext(), "show_status_bar", true)) {
                // offset by status bar height
                Resources resources = getContext().getResources();
                int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
                // A missing dimen id gives 0, which leaves lp.y unchanged.
                int statusBarHeight = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
                lp.y -= statusBarHeight;
            }
            getWindow().setAttributes(lp);
        }
    }

    public static void setHighlighted(View view, boolean highlight) {
        if (view != null) {
            if (highlight) {
                view.setBackgroundResource(DrawableResources.highlight);
            }
            else {
                view.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        setHighlighted(anchor, false);
    }

}
