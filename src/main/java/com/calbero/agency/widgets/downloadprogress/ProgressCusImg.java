/*
 * Draws one progress arc with a 2dp stroke inside the rect it is given, starting at 12 o'clock and
 * running clockwise. setupprogress turns a fraction from 0 to 1 into degrees and redraws.
 */
package com.calbero.agency.widgets.downloadprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.calbero.agency.utils.SizeUtils;

public class ProgressCusImg extends View {

	private Paint myPaint, myFramePaint;
	private float startAngle;
	int sweepAngle;
	public TextView value;
	private int flag = 0;
	int pix = 0;
	RectF rect;

	public ProgressCusImg(Context context, RectF rectF) {
		super(context);

		rect = rectF;
		init();
	}

	private void init() {
		myPaint = new Paint();
		pix = SizeUtils.dp2px(getContext(), 34);
		myPaint.setAntiAlias(true);
		myPaint.setStyle(Paint.Style.STROKE);
		myPaint.setColor(Color.parseColor("#ff634d"));
		myPaint.setStrokeWidth(SizeUtils.dp2px(getContext(),2));


		myFramePaint = new Paint();
		myFramePaint.setAntiAlias(true);
		myFramePaint.setColor(Color.TRANSPARENT);

	}

	public void setupprogress(float i) {
		// Example: 0.25 gives 90°, an arc from 12 to 3 o'clock; the int cast truncates, so 0.999
		// gives 359.
		sweepAngle = (int) (360 * i);
		startAngle = -90;
		invalidate();
	}

	/**
	 * Does not redraw by itself; ProgressButton.reset hides the view right after calling it.
	 */
	public void reset() {
		sweepAngle = 0;
		startAngle = -90;
		flag = 1;
	}



	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawArc(rect, startAngle, sweepAngle, false, myPaint);
	}
}
