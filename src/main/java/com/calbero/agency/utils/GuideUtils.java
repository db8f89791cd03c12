/*
 * Positions a guide view next to a target view on screen. setPosToView registers a layout listener
 * on the guide. Each time the guide is laid out, the listener reads the target's screen location
 * and the guide's measured size, then places the guide on the requested side with a 10 dp gap.
 * gravity takes one of the constants below.
 */
package com.calbero.agency.utils;

import android.view.View;

public class GuideUtils {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP  = 2;
    public static final int BOTTOM = 3;
    public static final int LEFT_BOTTOM = 4;
    public static final int RIGHT_BOTTOM = 5;
    public static final int TOP_CENTER = 6;
    
    public static void setPosToView(View view,View guideView,int gravity){
        // The guide's width and height are known only after layout, hence the listener. It is
        // never removed, so positioning repeats on every layout of the guide.
        guideView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int[] pos = new int[2];
                // Screen coordinates go straight into setX/setY, which are relative to the guide's
                // parent, so they line up when that parent starts at the screen's top-left corner.
                view.getLocationOnScreen(pos);
                switch (gravity){
                    case TOP://要指向的view的上面
                        // Example: target at (100, 500) and 200 wide, guide 120×60, giving x =
                        // 100+100-60 = 140 and y = 500-60-gap, where gap is 10 dp converted to px.
                        guideView.setX(pos[0]+view.getWidth()/2-guideView.getWidth()/2);
                        guideView.setY(pos[1]-guideView.getHeight()- SizeUtils.dp2px(view.getContext(),10));

                        break;
                    case BOTTOM://要指向的view的下面
                        guideView.setX(pos[0]+view.getWidth()/2-guideView.getWidth()/2);
                        guideView.setY(pos[1]+view.getHeight()+SizeUtils.dp2px(view.getContext(),10));
                        break;
                    case LEFT://要指向的view的左边
                        guideView.setX(pos[0]-guideView.getWidth()-SizeUtils.dp2px(view.getContext(),10));
                        guideView.setY(pos[1]+view.getHeight()/2-guideView.getHeight()/2);

                        break;
                    case RIGHT://要指向的view的右边
                        guideView.setX(pos[0]+view.getWidth()+SizeUtils.dp2px(view.getContext(),10));
                        guideView.setY(pos[1]+view.getHeight()/2-guideView.getHeight()/2);

                        break;
                    case LEFT_BOTTOM: //要指向的view的左下方
                        guideView.setX(pos[0]-guideView.getWidth()-SizeUtils.dp2px(view.getContext(),10));
                        // The two bottom variants put the guide's top edge at the target's
                        // vertical center instead of centering the guide on it.
                        guideView.setY(pos[1]+view.getHeight()/2);

                        break;
                    case RIGHT_BOTTOM: //要指向的view的右下方
                        guideView.setX(pos[0]+view.getWidth()+SizeUtils.dp2px(view.getContext(),10));
                        guideView.setY(pos[1]+view.getHeight()/2);
                        break;
                    case TOP_CENTER: //要指向的view的上方，水平居中于屏幕
                        // Only the vertical position follows the target; x centers the guide in
                        // the window width. A gravity that matches no case leaves the guide where
                        // it is.
                        int windowWidth = SizeUtils.getWindowWidth(view.getContext());
                        guideView.setX(windowWidth/2-guideView.getWidth()/2);
                        guideView.setY(pos[1]-guideView.getHeight()- SizeUtils.dp2px(view.getContext(),10));
                }
            }
        });
    }
    
}
