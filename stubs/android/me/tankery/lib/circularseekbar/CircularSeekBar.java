/*
 * Stand-in for me.tankery's CircularSeekBar (the library is not served by any registry here): a
 * plain View that keeps the members the app calls (max, progress, stroke width, pointer flag) and
 * draws the progress as an arc. Under wrap_content it takes a small square (64 dp a side), so a ring
 * doesn't fill all the height that it is offered.
 */
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularSeekBar extends View {

    private float max = 100f;
    private float progress;
    private float strokeWidth = 5f;
    private boolean disablePointer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, max));
        invalidate();
    }

    public void setCircleStrokeWidth(float width) {
        this.strokeWidth = width;
        invalidate();
    }

    /**
     * The flag is only stored: this view draws no pointer and takes no touches. me.tankery's bar
     * draws a pointer that the user can drag unless it is disabled.
     */
    public void setDisablePointer(boolean disable) {
        this.disablePointer = disable;
    }

    public boolean isDisablePointer() {
        return disablePointer;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(strokeWidth);
        float half = strokeWidth / 2f;
        RectF box = new RectF(half, half, getWidth() - half, getHeight() - half);
        // With max 100, a progress of 25 sweeps 90 degrees clockwise from the top. Unlike the
        // library, no background circle is drawn.
        float sweep = max > 0 ? 360f * progress / max : 0f;
        canvas.drawArc(box, -90f, sweep, false, paint);
    }
}
