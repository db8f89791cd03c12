/*
 * Shows a small notice popup beneath an anchor as soon as it is constructed. Tapping the notice
 * while it is showing closes it and invokes the refresh callback, and dismiss closes it from
 * outside.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calbero.agency.App;
import com.calbero.agency.R;

public class NoticeView{

    private final PopupWindow mPopupWindow;

    public NoticeView(Context context, View anchor, NoticeRefreshListener listener) {

        View noticeView = LayoutInflater.from(context).inflate(R.layout.notice_view, null);
        mPopupWindow = new PopupWindow(noticeView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPopupWindow.setElevation(20f);
        }
        // Measured with UNSPECIFIED before showing, so the popup's natural width is known for
        // centring.
        noticeView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = noticeView.getMeasuredWidth();
        int height = noticeView.getMeasuredHeight();
        // xoff is relative to the anchor's left edge, so the popup is centred on screen when the
        // anchor starts at x 0: a screen 1080 wide and a popup 400 wide give 340. The yoff of 100
        // minus the anchor height puts the popup's top 100 px below the anchor's top; a 48 px
        // anchor gives 52.
        mPopupWindow.showAsDropDown(anchor, App.SCREEN_WIDTH / 2 - width / 2, 100 - anchor.getHeight());

        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    listener.noticeRefresh();
                }
            }
        });
    }

    public void dismiss(){
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }


    public static NoticeView generateNoticeView(Context context, View anchor, NoticeRefreshListener listener) {
        return new NoticeView(context, anchor, listener);
    }

    public interface NoticeRefreshListener {
        void noticeRefresh();
    }
}
