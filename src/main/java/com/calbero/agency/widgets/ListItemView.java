/*
 * A title-and-content row whose content line serves as a required-field check. isValid is true
 * once the content text is non-empty, and setContent pings the registered StatusListener so the
 * listener can re-check the field.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbero.agency.R;

public class ListItemView extends RelativeLayout implements CheckStatusTextView.ValidStatusObserable{

    private Context mContext;
    private TextView tvTitle, tvContent;

    private CheckStatusTextView.StatusListener mListener;

    public ListItemView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init(){
        LayoutInflater.from(mContext).inflate(R.layout.view_listitem, this);
        tvTitle = (TextView) findViewById(R.id.tv_item_title);
        tvContent = (TextView) findViewById(R.id.tv_item_content);
    }

    public void setTitle(String str){
        // The default title colour is text_black, the same colour setItemEnable uses for the
        // enabled look.
        setTitle(str, mContext.getResources().getColor(R.color.text_black));
    }

    public void setTitle(String str, @ColorInt int color){
        tvTitle.setText(str);
        tvTitle.setTextColor(color);
    }

    public void setHint(String str){
        tvContent.setHint(str);
    }

    public void setContent(String str){
        setContent(str, mContext.getResources().getColor(R.color.text_gray));
    }

    public void setContent(String str, @ColorInt int color){
        tvContent.setText(str);
        tvContent.setTextColor(color);

        // Fires status(true) on every set, even with an empty string, so the value passed does not
        // reflect isValid.
        if (mListener != null)
            mListener.status(true);
    }

    /**
     * The title colour goes black or grey along with the enabled flag; the content line keeps its
     * own colour.
     */
    public void setItemEnable(boolean en){
        if (en)
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_black));
        else
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        setEnabled(en);
    }

    public String getContent(){
        return tvContent.getText().toString();
    }

    @Override
    public void setListener(CheckStatusTextView.StatusListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean isValid() {
        // A hint shown in an empty content line does not count, since getText excludes hint text.
        return !TextUtils.isEmpty(tvContent.getText().toString());
    }

}
