/*
 * A custom view that draws everything in onDraw with one Paint, reused for stroke, fill and text.
 * setBatterySize fixes the pixel size and text size, then asks for layout and a redraw.
 * setBattery, fed by BatteryHolder, stores the level and charge state and redraws. All geometry
 * comes from size: the body is 0.9 of it, the nub takes the rest, the height is half, and the text
 * starts at 1.25 times size.
 */
package mastercorp.common.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.utils.AppUtils;

/**
 * Draws a battery: an outline filled to the charge level, a bolt while charging, and the level in
 * percent beside it. The battery size is its width in dp; the text is half as tall.
 */
public class BatteryView extends View {
    int level;
    boolean charging;
    /**
     * In pixels. It stays 0 until setBatterySize is called, which gives a battery of zero height.
     */
    private float size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path bolt = new Path();

    public BatteryView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    /**
     * Sets the battery's width in dp.
     */
    public void setBatterySize(float size) {
        this.size = AppUtils.dpToPx(size, getContext());
        // The text height is half the battery width in pixels, the same as the body height.
        paint.setTextSize(this.size / 2);
        // Layout is requested because onMeasure's result depends on size.
        requestLayout();
        invalidate();
    }

    /**
     * Shows a level in percent and whether the battery is charging.
     */
    void setBattery(int level, boolean charging) {
        // The level is stored unclamped, and onDraw's bar width assumes it lies between 0 and 100.
        this.level = level;
        this.charging = charging;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width holds the battery and gap (1.25 times size) plus the widest text, "100%", so
        // it does not change with the level. With size 40 px that is 50 px plus the text width and
        // padding.
        int width = (int)(size * 1.25f + paint.measureText("100%")) + getPaddingLeft()
                + getPaddingRight();
        // The height is half of size: with size 40 px, 20 px plus padding.
        int height = (int)(size / 2) + getPaddingTop() + getPaddingBottom();
        // resolveSize lets an EXACTLY spec replace the wanted size, and an AT_MOST spec cap it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float h = size / 2;
        float body = size * 0.9f;
        float line = size / 20;
        // outline and the terminal nub
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(line);
        // The rectangle is inset by half the stroke so the outline's outer edge lies on the body
        // bounds. With size 40, line is 2, body is 36, and the rectangle spans 1 to 35 across.
        rect.set(left + line / 2, top + line / 2, left + body - line / 2, top + h - line / 2);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        // The nub fills from the body's right edge out to size, over the middle half of the
        // height.
        canvas.drawRect(left + body, top + h / 4, left + size, top + h * 3 / 4, paint);
        // the charge
        float inner = body - 4 * line;
        canvas.drawRect(left + 2 * line, top + 2 * line, left + 2 * line + inner * level / 100,
                top + h - 2 * line, paint);
        // The bolt is drawn in black on top of the white fill.
        if (charging) {
            bolt.reset();
            bolt.moveTo(left + body * 0.6f, top + h * 0.1f);
            bolt.lineTo(left + body * 0.3f, top + h * 0.55f);
            bolt.lineTo(left + body * 0.5f, top + h * 0.55f);
            bolt.lineTo(left + body * 0.4f, top + h * 0.9f);
            bolt.lineTo(left + body * 0.7f, top + h * 0.45f);
            bolt.lineTo(left + body * 0.5f, top + h * 0.45f);
            bolt.close();
            paint.setColor(Color.BLACK);
            canvas.drawPath(bolt, paint);
            // White is restored because the same paint then draws the text, and the next frame
            // starts with it.
            paint.setColor(Color.WHITE);
        }
        // The text starts at 1.25 times size, past the nub, with the bottom of its descent on the
        // battery's bottom edge.
        canvas.drawText(level + "%", left + size * 1.25f, top + h - paint.descent(), paint);
    }
}
