/*
 * Shows a row of tab buttons, each opening its own panel in one shared PopupWindow dropped below
 * this view. setValue wraps each given view in a half-transparent RelativeLayout and adds a
 * matching button tagged with its index. A tap toggles that button, unselects the previous one and
 * then opens or closes the popup. hideMenu closes the popup and unselects the current button, and
 * taps on the dimmed area around a panel call it. selectPosition and lastButton carry the current
 * tab between these calls.
 */
package com.calbero.agency.widgets.dropdownmenu;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbero.agency.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现下拉菜单的布局，
 * 初始化时由tabHeaders传入标题显示内容，viewArray 传入所有的布局列表
 */
public class ExpandTabView extends LinearLayout {

    //进来的布局
    private ArrayList<RelativeLayout> mViewArray = new ArrayList<>();
    //标题button
    private ArrayList<TextView> mToggleButtons = new ArrayList<>();
    //显示列表的控件
    private PopupWindow popupWindow;

    private int displayWidth, displayHeight;

    private Context mContext;
    /**
     * The button tapped before the current one; it is unselected when a different tab is tapped.
     */
    private TextView lastButton;
    /**
     * 当前选中的标题位置
     */
    private int selectPosition;

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        displayWidth = -1;// WindowManager.LayoutParams.MATCH_PARENT;
        displayHeight = -1;// WindowManager.LayoutParams.MATCH_PARENT;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setTitle(String valueText, int position) {
        // Positions past the last tab are ignored.
        if (position < mToggleButtons.size()) {
            mToggleButtons.get(position).setText(valueText);
        }
    }

    public void setTitleColor(int color, int position) {
        if (position < mToggleButtons.size()) {
            mToggleButtons.get(position).setTextColor(color);
        }
    }

    public String getTitle(int position) {

        // Returns "" for a position past the last tab or for a button without text.
        if (position < mToggleButtons.size() && mToggleButtons.get(position).getText() != null) {
            return mToggleButtons.get(position).getText().toString();
        }
        return "";
    }

    /**
     * @param tabHeaders List<String>
     * @param viewArray  ArrayList<View>
     */
    public void setValue(List<String> tabHeaders, ArrayList<View> viewArray) {

        // Needs the context saved by init; the first call creates the popup and later calls reuse
        // it.
        if (mContext == null) {
            return;
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(displayWidth, displayHeight);
            // Not focusable but outside-touchable, so touches outside the popup go on to the
            // window behind.
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
        }

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // tabHeaders needs at least as many entries as viewArray; each call adds tabs and panels
        // after any added before.
        for (int i = 0; i < viewArray.size(); i++) {
            RelativeLayout rl = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // The view fills the wrapper's width, and taps on the wrapper that the view does not
            // handle close the menu.
            rl.addView(viewArray.get(i), params);

            //列表dismiss 逻辑
            rl.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    hideMenu();
                }
            });
            //透明半透明背景
            rl.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_half));
            mViewArray.add(rl);

            final TextView tButton = (TextView) inflater.inflate(R.layout.toggle_button, this, false);
            addView(tButton);
            mToggleButtons.add(tButton);
            // The tag holds the tab index that becomes selectPosition on a tap.
            tButton.setTag(i);
            tButton.setText(tabHeaders.get(i));
            RxView.clicks(tButton).subscribe(o -> {
                // The first tap selects the button and opens its panel; a second tap on the same
                // button unselects it and closes the panel.
                tButton.setSelected(!tButton.isSelected());
                if (lastButton != null && lastButton != tButton) {
                    lastButton.setSelected(false);
                }
                selectPosition = (int) tButton.getTag();
                startAnimation(tButton);
                //记录上一个按钮
                lastButton = tButton;
            });
        }
    }

    private void startAnimation(TextView tButton) {
        // Closes any open panel first so that switching tabs replaces it; afterwards only a
        // selected button shows its panel, and showPopup enables the view again.
        popupWindow.dismiss();
        setEnabled(false);
        if (tButton.isSelected()) {
            if (!popupWindow.isShowing()) {
                showPopup(selectPosition);
            }
        } else {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    private void showPopup(int position) {
        // Swaps the content only when the tab has changed.
        if (popupWindow.getContentView() != mViewArray.get(position)) {
            popupWindow.setContentView(mViewArray.get(position));
        }
        // From API 24 the height is the space below this view; for example, a 1920 px screen with
        // the bar ending at y=400 gives 1520 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            int h = getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
        }
        popupWindow.showAsDropDown(ExpandTabView.this);
        setEnabled(true);
    }

    /**
     * Returns true only if a panel was open; in both cases the current tab button is unselected,
     * so its next tap selects it again.
     */
    public boolean hideMenu() {
        boolean hidden;

        //如果显示，隐藏；
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            hidden = true;
            if (mToggleButtons != null) {
                mToggleButtons.get(selectPosition).setSelected(false);
            }
        } else {
            if (mToggleButtons != null) {
                mToggleButtons.get(selectPosition).setSelected(false);
            }
            hidden = false;
        }
        return hidden;
    }

}
