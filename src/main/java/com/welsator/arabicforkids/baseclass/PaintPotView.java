package com.welsator.arabicforkids.baseclass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.welsator.arabicforkids.R;

import java.util.ArrayList;

/**
 * The drawing pad: draws the child's finger strokes over the view's own background. Each stroke
 * keeps the pen colour it was drawn with.
 */
public class PaintPotView extends View {

    private final ArrayList<Path> paths = new ArrayList<>();
    private final ArrayList<Paint> paints = new ArrayList<>();
    private int penColor;

    public PaintPotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The first pen button, which the layout shows ticked.
        penColor = ContextCompat.getColor(context, R.color.c1);
    }

    /**
     * Colour of the strokes that follow; earlier strokes keep theirs.
     */
    public void setPenColor(int color) {
        penColor = color;
    }

    /**
     * Clears every stroke.
     */
    public void reset() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(penColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
                // A reset during the stroke leaves nothing to extend.
                if (paths.isEmpty()) {
                    return true;
                }
                paths.get(paths.size() - 1).lineTo(x, y);
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
