/*
 * Shows a Snackbar message attached to the given view, with either a long or a short duration and
 * no action button.
 */
package com.calbero.agency.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackBarUtil {

    public static void show(View view, String msg){
        Snackbar.make(view,msg,Snackbar.LENGTH_LONG).show();
    }

    public static void showShort(View view, String msg){
        Snackbar.make(view,msg,Snackbar.LENGTH_SHORT).show();
    }
}
