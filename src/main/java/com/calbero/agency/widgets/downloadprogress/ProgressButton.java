/*
 * Builds a round download button as a FrameLayout that stacks five centred children: a full ring
 * bitmap, a partial ring bitmap that spins while loading, a status icon, a ProgressCusImg progress
 * arc and a not-downloaded icon. The constructor's helpers must run in order, because init needs
 * the views, the paint, and the pix size and rect that displayMetrics computes. Every child starts
 * hidden, and the public methods switch visibilities and icons. This class sets status only in
 * init, in finishDownload and when the loading spin ends.
 */
package com.calbero.agency.widgets.downloadprogress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbero.agency.R;
import com.calbero.agency.utils.SizeUtils;

public class ProgressButton extends FrameLayout {

    private Paint mPaintCir;
    private ImageView mImgStatus,mImgFullCir,mImgLoadArc,mImgUnDown;
    /**
     * Side length in pixels of the square ring bitmaps, set from 34dp by displayMetrics; it is 0
     * until then, and Bitmap.createBitmap in init rejects a size of 0.
     */
    public int pix = 0;
    private AlphaAnimation fade_in, fade_out;
    private ScaleAnimation scale_out, scale_in, new_scale_in;
    private AnimationSet mAnimSetIn, mAnimSetOut;
    private RotateAnimation loadingAnim;
    public ProgressCusImg mProgressCusImg;
    /**
     * Shared bounds for the ring bitmaps and the progress arc, so all the arcs sit on one circle.
     */
    public RectF rect;
    public StatusEnum status = StatusEnum.UNDOWN;

    public enum StatusEnum {
        UNDOWN, LOADING,DOWNLOADING ,ERROR,STOP,FINISH
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);


        initialise();
        setpaint();
        setAnimation();
        displayMetrics();
        init();

    }


    private void initialise() {
        mImgStatus = new ImageView(getContext());
        mImgFullCir = new ImageView(getContext());
        mImgLoadArc = new ImageView(getContext());
        mImgUnDown = new ImageView(getContext());
    }


    private void setpaint() {
        mPaintCir = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintCir.setAntiAlias(true);
        mPaintCir.setColor(Color.parseColor("#ff634d"));
        mPaintCir.setStrokeWidth(SizeUtils.dp2px(getContext(), 1));
        mPaintCir.setStyle(Paint.Style.STROKE);
    }

    private void setAnimation() {
        // Turns the partial ring from 0 to 359 degrees about its own centre once a second,
        // repeating until it is cancelled.
        loadingAnim=new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        loadingAnim.setInterpolator(new LinearInterpolator());
        loadingAnim.setDuration(1000);
        loadingAnim.setRepeatCount(Animation.INFINITE);
        loadingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs when the spin stops: it hides the spinning arc, shows the full ring, the
                // download icon and the progress arc, then records DOWNLOADING.
                mImgStatus.setVisibility(VISIBLE);
                mImgStatus.setImageResource(R.drawable.icon_download);
                mImgStatus.setVisibility(View.VISIBLE);
                mImgLoadArc.setVisibility(View.GONE);
                mImgFullCir.setVisibility(View.VISIBLE);
                mProgressCusImg.setVisibility(VISIBLE);
                status = StatusEnum.DOWNLOADING;
            }
        });
    }

    private void displayMetrics() {
        pix = SizeUtils.dp2px(getContext(), 34);
        // Insets the rect 5% on each side so the stroke is not cut at the bitmap edge; for
        // example, if dp2px gives 102, the rect spans 5.1 to 96.9 on both axes.
        float startx = (float) (pix * 0.05);
        float endx = (float) (pix * 0.95);
        float starty = (float) (pix * 0.05);
        float endy = (float) (pix * 0.95);

        rect = new RectF(startx, starty, endx, endy);
        mProgressCusImg = new ProgressCusImg(getContext(), rect);
        // Not clickable, so the progress view does not take taps meant for the button.
        mProgressCusImg.setClickable(false);
    }

    public void init() {
        status = StatusEnum.UNDOWN;

        Bitmap.Config conf = Bitmap.Config.ARGB_8888;
        Bitmap bitmapFullCir = Bitmap.createBitmap(pix,
                pix, conf);
        Bitmap bitmapArc = Bitmap.createBitmap(pix,
                pix, conf);

        // create a canvas

        Canvas canvasFullCir = new Canvas(bitmapFullCir);
        Canvas canvasLoadArc = new Canvas(bitmapArc);

        canvasFullCir.drawArc(rect, 0, 360, false, mPaintCir);
        // A 300° arc starting at -80° leaves a 60° gap, which makes the rotation visible.
        canvasLoadArc.drawArc(rect, -80, 300, false, mPaintCir);

        mImgFullCir.setImageBitmap(bitmapFullCir);
        mImgLoadArc.setImageBitmap(bitmapArc);

        // All children share one centred WRAP_CONTENT params, so they overlap, and views added
        // later draw on top.
        LayoutParams lp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        this.addView(mImgFullCir, lp);
        this.addView(mImgLoadArc, lp);
        this.addView(mImgStatus, lp);
        this.addView(mProgressCusImg, lp);
        this.addView(mImgUnDown, lp);
        mImgUnDown.setVisibility(GONE);
        mImgStatus.setVisibility(GONE);
        mProgressCusImg.setVisibility(GONE);
        mImgFullCir.setVisibility(GONE);
        mImgLoadArc.setVisibility(GONE);
    }

    /**
     * Only shows the not-downloaded icon; it hides none of the other children.
     */
    public void showUnDownload(){
        mImgUnDown.setVisibility(VISIBLE);
        mImgUnDown.setImageResource(R.drawable.undownload);
    }



    public void showError(){
        mImgUnDown.setVisibility(GONE);
        mImgStatus.setVisibility(VISIBLE);
        mProgressCusImg.setVisibility(GONE);
        mImgFullCir.setVisibility(VISIBLE);
        mImgStatus.setImageResource(R.drawable.icon_fail);
    }


    public void showPause(){
        mImgUnDown.setVisibility(GONE);
        mImgStatus.setVisibility(VISIBLE);
        mProgressCusImg.setVisibility(VISIBLE);
        mImgFullCir.setVisibility(VISIBLE);
        mImgStatus.setImageResource(R.drawable.icon_stop);
    }

    /**
     * Swaps the status icon only; visibility and status stay as they are.
     */
    public void showDownloading() {

        mImgStatus.setImageResource(R.drawable.icon_download);
    }

    public void finishDownload() {
        mImgUnDown.setVisibility(GONE);
        mImgStatus.setVisibility(VISIBLE);
        mImgFullCir.setVisibility(VISIBLE);
        mProgressCusImg.setVisibility(GONE);
        mImgStatus.setImageResource(R.drawable.icon_play);
        status = StatusEnum.FINISH;
    }

    public void startLoading() {
        mImgUnDown.setVisibility(GONE);
        mImgFullCir.setVisibility(GONE);
        mImgStatus.setVisibility(GONE);
        mImgLoadArc.setVisibility(View.VISIBLE);
        // Only the arc shows and spins; the rest of the downloading look appears when the
        // animation ends.
        mImgLoadArc.startAnimation(loadingAnim);
    }
    public void stopLoading() {

        // Cancelling a started animation reports its end to the listener, and that is what
        // switches the button to DOWNLOADING.
        if(loadingAnim.isInitialized()) {
            loadingAnim.cancel();
        }
    }
    public void reset(){
        // Clears the arc to zero sweep and shows the not-downloaded icon again; status and the
        // other icons are left unchanged.
        mProgressCusImg.reset();
        mProgressCusImg.setVisibility(View.GONE);
        mImgUnDown.setVisibility(View.VISIBLE);
    }
}
