// Stand-in for MPAndroidChart 2.x: only what this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/** Draws the data's slices as a ring or disc with Canvas, an optional centre text and a legend. */
public class PieChart extends View {

    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    /**
     * The description starts empty here, so nothing is drawn in the corner until one is set.
     * MPAndroidChart 2.x starts it as "Description".
     */
    private String description = "", noDataTextDescription;
    private CharSequence centerText = "";
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private boolean drawHole = true, drawCenterText = true, drawSliceText = true, rotationEnabled = true;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private float touchStartAngle;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String desc) {
        description = desc == null ? "" : desc;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    /** dp around the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** percent of the pie's radius; a translucent ring from the hole out to it. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    /** degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private float sp(float v) {
        return v * getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = dp(offsetLeft), top = dp(offsetTop), right = getWidth() - dp(offsetRight), bottom = getHeight() - dp(offsetBottom);
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getDataSet() == null || data.getDataSet().getYValueSum() <= 0) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(sp(12));
            // With no data this stub draws only the no-data description, or the default text when
            // none is set. MPAndroidChart 2.x draws the default text and shows the description as
            // a second line beneath it.
            String text = noDataTextDescription == null ? "No chart data available." : noDataTextDescription;
            canvas.drawText(text, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<Entry> entries = set.getYVals();
        List<String> labels = data.getXVals();
        float form = sp(legend.getTextSize()) * 0.8f;
        paint.setTextSize(sp(legend.getTextSize()));
        float maxLabel = 0;
        for (String label : labels) maxLabel = Math.max(maxLabel, paint.measureText(label));
        float legendWidth = form + dp(legend.getXEntrySpace()) + maxLabel;
        float lineHeight = paint.getFontSpacing() + dp(legend.getYEntrySpace());
        boolean rightSide = legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART
                || legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER;
        float x = rightSide ? right - legendWidth : left;
        float y = rightSide ? (legend.getPosition() == Legend.LegendPosition.RIGHT_OF_CHART_CENTER
                ? (top + bottom) / 2f - lineHeight * labels.size() / 2f : top) : bottom - lineHeight * labels.size();
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < labels.size(); i++) {
            float cy = y + lineHeight * i + lineHeight / 2f;
            paint.setColor(set.getColor(i));
            if (legend.getForm() == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + form / 2f, cy, form / 2f, paint);
            else canvas.drawRect(x, cy - form / 2f, x + form, cy + form / 2f, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(labels.get(i), x + form + dp(legend.getXEntrySpace()), cy - (paint.ascent() + paint.descent()) / 2f, paint);
        }
        if (rightSide) right = x - dp(legend.getXEntrySpace());
        else bottom -= lineHeight * labels.size();
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2f);
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sum = set.getYValueSum(), angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / sum * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            // Only the slice's label is drawn here. MPAndroidChart 2.x also draws each entry's
            // value on its slice unless values are turned off.
            if (drawSliceText && entries.get(i).getXIndex() < labels.size()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = drawHole ? radius * (1 + holeRadius / 100f) / 2f : radius * 0.6f;
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(sp(10));
                canvas.drawText(labels.get(entries.get(i).getXIndex()), cx + (float) Math.cos(mid) * r, cy + (float) Math.sin(mid) * r, paint);
            }
            angle += sweep;
        }
        if (drawHole) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(0x64FFFFFF);
                canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(sp(12));
            String[] lines = centerText.toString().split("\n");
            float spacing = paint.getFontSpacing(), y0 = cy - spacing * (lines.length - 1) / 2f;
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], cx, y0 + i * spacing - (paint.ascent() + paint.descent()) / 2f, paint);
            }
        }
        if (description.length() > 0) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(sp(9));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(10), getHeight() - dp(10), paint);
        }
    }

    /** Dragging turns the pie when rotation is enabled. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Dragging here sets the angle directly, and the pie stops as soon as the finger lifts.
        // MPAndroidChart 2.x also keeps the pie spinning and slowing after a fling, and highlights
        // a slice when it is tapped; this stub does neither.
        if (!rotationEnabled || data == null) return super.onTouchEvent(event);
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartAngle = angle - rotationAngle;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rotationAngle = angle - touchStartAngle;
            invalidate();
        }
        return true;
    }
}
