/*
 * Stand-in for the Spark chart library's view (com.robinhood.spark:spark), which no registry here
 * serves for this app: draws the adapter's values as one plain line across the view.
 */
package com.robinhood.spark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SparkView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SparkAdapter adapter;

    public SparkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.rgb(30, 136, 229));
    }

    /**
     * Only keeps the adapter and redraws once; Spark's SparkView also registers a data set
     * observer, so later adapter changes redraw the chart there.
     */
    public void setAdapter(SparkAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count < 2) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            min = Math.min(min, adapter.getY(i));
            max = Math.max(max, adapter.getY(i));
        }
        float range = max > min ? max - min : 1f;
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            float x = getWidth() * i / (float) (count - 1);
            float y = getHeight() - getHeight() * (adapter.getY(i) - min) / range;
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        canvas.drawPath(line, paint);
    }
}
