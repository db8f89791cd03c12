/*
 * Full-screen dialog that fans three item buttons out from a centre button placed over an anchor
 * view, and reports which one was tapped. init must run before show: it sets the icons, finds the
 * anchor's centre in window coordinates and starts the opening animation. close runs the same
 * animation in reverse and dismisses at its end. onClick turns the tapped view into a position
 * code for ItemClickListener.
 */
package com.calbero.agency.widgets;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calbero.agency.R;

public class SatelliteMenuDialog extends Dialog implements View.OnClickListener  {

    public final static int ANIM_DURATION = 300;
    private Context mContext;
    private ItemClickListener mListener;

    private ImageView menu, itemButton1, itemButton2, itemButton3;
    private int[] pos = new int[2];
    /**
     * The anchor's centre in the dialog window's coordinates; set by init and reused by close and
     * by the layout listener.
     */
    private int centerX, centerY;
    private View.OnLayoutChangeListener mLayoutListener;

    public SatelliteMenuDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;

        View mView = LayoutInflater.from(mContext).inflate(R.layout.view_satellite_menu, null);
        // Translucent black backdrop behind the buttons.
        mView.setBackgroundColor(Color.parseColor("#90000000"));
        setContentView(mView);

        //设置全屏
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        //获得手机屏幕大小
        DisplayMetrics dm = new DisplayMetrics();

        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        //获得状态栏高度
        Rect rect = new Rect();

        View view = getWindow().getDecorView();

        view.getWindowVisibleDisplayFrame(rect);

        // The height is the screen height less rect.top, the status bar height in the visible
        // frame, so the window fills the area below the status bar.
        lp.height = dm.heightPixels - rect.top;

        lp.width = dm.widthPixels;

        getWindow().setAttributes(lp);
        menu = mView.findViewById(R.id.main);
        itemButton1 = mView.findViewById(R.id.btn1);
        itemButton2 = mView.findViewById(R.id.btn2);
        itemButton3 = mView.findViewById(R.id.btn3);
        mView.setOnClickListener(this);

        menu.setOnClickListener(this);
        menu.setOnClickListener(this);
        itemButton1.setOnClickListener(this);
        itemButton2.setOnClickListener(this);
        itemButton3.setOnClickListener(this);
    }

    public void init(View view, int resIcMenu, int resIc1, int resIc2, int resIc3) {
        menu.setImageResource(resIcMenu);
        itemButton1.setImageResource(resIc1);
        itemButton2.setImageResource(resIc2);
        itemButton3.setImageResource(resIc3);

        int statusBarHeight = -1;
        // The status bar height is looked up from the platform dimen; if it is absent, the value
        // stays -1.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        view.getLocationOnScreen(pos);
        // getLocationOnScreen counts from the screen top, but the window starts below the status
        // bar, so the status bar height is taken off to get window coordinates.
        pos[1] -= statusBarHeight;
        centerX = pos[0] + view.getWidth() / 2;
        centerY = pos[1] + view.getHeight() / 2;
        setLayout(menu, centerX, centerY);
        // Button 1 slides 300 px left, button 2 slides 200 px left and 200 px down, and button 3
        // slides 300 px down, all from the centre over ANIM_DURATION. With centerX 960, button 1
        // ends centred at 660.
        ValueAnimator a1 = ValueAnimator.ofInt(0, 300);
        a1.addUpdateListener(animation -> setLayout(itemButton1, centerX - (int) animation.getAnimatedValue(), centerY));

        ValueAnimator a2 = ValueAnimator.ofInt(0, 200);
        a2.addUpdateListener(animation -> setLayout(itemButton2, centerX - (int) animation.getAnimatedValue(), centerY + (int) animation.getAnimatedValue()));

        ValueAnimator a3 = ValueAnimator.ofInt(0, 300);
        a3.addUpdateListener(animation -> setLayout(itemButton3, centerX, centerY + (int) animation.getAnimatedValue()));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(a1, a2, a3);
        set.setDuration(ANIM_DURATION);
        set.start();

        // Drops the listener from an earlier init, so repeated shows do not stack listeners on the
        // centre button.
        if (mLayoutListener != null) {
            menu.removeOnLayoutChangeListener(mLayoutListener);
        }
        // The centre button is recentred whenever it is laid out again, because setLayout reads
        // its width and height, and those are 0 before its first layout.
        mLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                setLayout(menu, centerX, centerY);
            }
        };
        menu.addOnLayoutChangeListener(mLayoutListener);
    }

    /**
     * Places the view so its centre sits at (x, y): a view 100 px wide with x 500 gets setX(450).
     */
    public void setLayout(View view, int x, int y){
        int w = view.getWidth();
        int h = view.getHeight();
        view.setX(x-w/2);
        view.setY(y-h/2);
    }

    @Override
    public void onClick(View v) {
        // The default -1 is what the listener gets for a backdrop tap or any other id. The
        // listener is called for every click, after dismiss or while close is still animating.
        int pos = -1;
        switch (v.getId()) {
            case R.id.btn1:
                pos = 1;
                dismiss();
                break;
            case R.id.btn2:
                pos = 2;
                dismiss();
                break;
            case R.id.btn3:
                pos = 3;
                dismiss();
                break;

            case R.id.layout:
                dismiss();
                break;

            case R.id.main:
                pos = 0;
                close();
                break;

            default:
                break;
        }

        if (mListener != null)
            mListener.onClick(pos);
    }

    private void close(){
        ValueAnimator a1 = ValueAnimator.ofInt(300, 0);
        a1.addUpdateListener(animation -> setLayout(itemButton1, centerX - (int) animation.getAnimatedValue(), centerY));

        ValueAnimator a2 = ValueAnimator.ofInt(200, 0);
        a2.addUpdateListener(animation -> setLayout(itemButton2, centerX - (int) animation.getAnimatedValue(), centerY + (int) animation.getAnimatedValue()));

        ValueAnimator a3 = ValueAnimator.ofInt(300, 0);
        a3.addUpdateListener(animation -> {
            setLayout(itemButton3, centerX, centerY + (int) animation.getAnimatedValue());
            // Dismisses once button 3's value reaches its end value of 0, which is when all three
            // animators finish together.
            if((int) animation.getAnimatedValue() == 0){
                dismiss();
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.playTogether(a1, a2, a3);
        set.setDuration(ANIM_DURATION);
        set.start();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mListener = listener;
    }

    public interface ItemClickListener {
        void onClick(int position);
    }
}
