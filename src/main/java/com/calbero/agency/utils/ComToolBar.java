/*
 * Configures a shared toolbar inside an Activity by looking up views with fixed ids, so the
 * activity's layout must contain those views. The side setters make their view visible, set its
 * content and return the view so callers can attach listeners. setTitle leaves visibility as it
 * is.
 */
package com.calbero.agency.utils;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbero.agency.R;
import com.calbero.agency.widgets.CheckStatusTextView;

public class ComToolBar {

    public static ImageView setleftImg(Activity activity, int drawableId) {
        ImageView iv = (ImageView) activity.findViewById(R.id.iv_left);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(drawableId);
        return iv;
    }

    public static TextView setLeftText(Activity activity, String text) {
        TextView tv = (TextView) activity.findViewById(R.id.tv_left);
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        return tv;
    }

    public static ImageView setRightImg(Activity activity, int drawableId) {
        ImageView iv = (ImageView) activity.findViewById(R.id.iv_right);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(drawableId);
        return iv;
    }

    /**
     * The right-hand text view is cast to CheckStatusTextView, so tv_right in the layout must be
     * that widget.
     */
    public static CheckStatusTextView setRightText(Activity activity, String text) {
        CheckStatusTextView tv = (CheckStatusTextView) activity.findViewById(R.id.tv_right);
        tv.setVisibility(View.VISIBLE);
        tv.setText(text);
        return tv;
    }

    public static TextView setTitle(Activity activity, String title) {
        TextView tv = (TextView) activity.findViewById(R.id.tv_title);
        tv.setText(title);
        return tv;
    }

    /**
     * color is a color value passed to setBackgroundColor, not a resource id.
     */
    public static void changeToolbarBg(Activity activity,int color){
        Toolbar toolbar=(Toolbar) activity.findViewById(R.id.com_toolbar);
        toolbar.setBackgroundColor(color);
    }

}
