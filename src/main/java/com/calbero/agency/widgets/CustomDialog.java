/*
 * The Builder collects the content view, title, position, cancel and size options, and create
 * applies them to a new CustomDialog in one pass. The dialog is returned unshown.
 */
package com.calbero.agency.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog around a caller's content view; the builder can drop the title, pin it to the bottom and
 * size its window.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private boolean notitle;
        private boolean bottomDialog;
        private boolean cancelable = true;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setNotitle(boolean notitle) {
            this.notitle = notitle;
            return this;
        }

        public Builder setBottomDialog(boolean bottomDialog) {
            this.bottomDialog = bottomDialog;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // requestWindowFeature must come before setContentView, because calling it after
            // content is added throws, so this step has to stay first.
            if (notitle) dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The content view may be reused by a later dialog, so it leaves any former parent.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // contentView must be set before create, because the getParent call above needs it.
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            // One flag controls both back-key and outside-touch cancelling.
            dialog.setCanceledOnTouchOutside(cancelable);
            Window win = dialog.getWindow();
            // With a transparent window background and zero decor padding, the content view's own
            // background and edges are what the user sees.
            win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            win.getDecorView().setPadding(0, 0, 0, 0);
            if (bottomDialog) win.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attrs = win.getAttributes();
            // Width and height take pixel sizes or MATCH_PARENT/WRAP_CONTENT, and both default to
            // WRAP_CONTENT. For example, setWidth(MATCH_PARENT) with setBottomDialog(true) gives a
            // full-width panel at the bottom.
            attrs.width = width;
            attrs.height = height;
            win.setAttributes(attrs);
            return dialog;
        }
    }
}
