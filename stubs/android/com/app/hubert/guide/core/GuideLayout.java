// Stand-in for NewbieGuide 2.x: only what this app calls.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/** A dimmed full-screen layer with gaps over the highlighted views; a click anywhere ends the page. */
public class GuideLayout extends FrameLayout {

    /**
     * This stub always uses this backdrop colour, whereas a GuidePage in NewbieGuide can set its
     * own with setBackgroundColor.
     */
    private static final int BACKGROUND = 0xB2000000;

    private final GuidePage page;
    private final Runnable onDismissed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean dismissing;

    GuideLayout(Context context, GuidePage page, Runnable onDismissed) {
        super(context);
        this.page = page;
        this.onDismissed = onDismissed;
        setWillNotDraw(false);
        setClickable(true);
        paint.setColor(BACKGROUND);
        // In this stub a click anywhere on the layer always ends the page, whereas NewbieGuide
        // makes this optional through GuidePage.setEverywhereCancelable.
        setOnClickListener(v -> dismiss());
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(context).inflate(page.getLayoutResId(), this, false);
            addView(view);
            for (int id : page.getClickToDismissIds()) {
                View child = view.findViewById(id);
                if (child != null) child.setOnClickListener(v -> dismiss());
            }
            if (page.getOnLayoutInflatedListener() != null) page.getOnLayoutInflatedListener().onLayoutInflated(view);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        float radius = 10 * getResources().getDisplayMetrics().density;
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            switch (highLight.getShape()) {
                case CIRCLE:
                    path.addCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, Path.Direction.CW);
                    break;
                case OVAL:
                    path.addOval(rect, Path.Direction.CW);
                    break;
                case ROUND_RECTANGLE:
                    // In this stub the corner radius is fixed at 10dp, whereas NewbieGuide takes
                    // the corner rounding from an argument given to addHighLight.
                    path.addRoundRect(rect, radius, radius, Path.Direction.CW);
                    break;
                default:
                    path.addRect(rect, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    void dismiss() {
        if (dismissing) return;
        dismissing = true;
        Animation exit = page.getExitAnimation();
        if (exit == null) {
            removeSelf();
            return;
        }
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                post(GuideLayout.this::removeSelf);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(exit);
    }

    private void removeSelf() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        onDismissed.run();
    }
}
