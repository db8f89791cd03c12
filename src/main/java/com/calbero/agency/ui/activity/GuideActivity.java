/*
 * Shows a swipeable sequence of full-screen guide images from IMGS, with a page indicator. Both
 * the next button and a tap on the last image store false under "ISFIRST_LOGIN", open
 * LoginActivity and close this screen, so either path ends the guide the same way. The adapter
 * builds a fresh ImageView for each page when the pager asks for it. It removes that view again
 * when the page is destroyed.
 */
package com.calbero.agency.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.utils.SPUtils;
import com.calbero.agency.widgets.IndicatorView;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;

public class GuideActivity extends SimpleActivity {

    /**
     * Page order and page count both come from this array, and its last entry is the page that
     * gets the click handler.
     */
    private final int[] IMGS = {R.drawable.linkpage_1, R.drawable.linkpage_2, R.drawable.linkpage_3};

    @BindView(R.id.vp_splash)
    ViewPager mViewPager;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.indicator_splash)
    IndicatorView mIndicatorView;

    @Override
    protected void initComToolBar() {
    }

    @Override
    protected int getLayout() {
        return R.layout.act_guide;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        mViewPager.setAdapter(new GuideAdapter());

        mIndicatorView.setViewPager(mViewPager);


        RxViewPager.pageSelections(mViewPager)
                .subscribe(position -> {
                    if (position == IMGS.length - 1) {


                    }
                });

        RxView.clicks(mBtnNext)
                .subscribe(o -> {
                    // The flag is written before LoginActivity starts, and finish removes this
                    // screen so going back from login does not return to the guide.
                    SPUtils.setBoolean("ISFIRST_LOGIN", false);
                    startActivity(new Intent(mContext, LoginActivity.class));
                    finish();
                });
    }

    class GuideAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page key is the ImageView returned from instantiateItem, so the match is a
            // plain identity check.
            return view == object;
        }

        @Override
        public int getCount() {
            return IMGS.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Undoes the addView in instantiateItem; object is the ImageView returned there.
            container.removeView((View) object);
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {

            ImageView image = new ImageView(getApplicationContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(IMGS[position]);

            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // Only index IMGS.length - 1 (2 with three images) gets a click listener, and it
            // repeats the next-button action.
            if (position == IMGS.length - 1) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.setBoolean("ISFIRST_LOGIN", false);
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }
                });
            }

            return image;
        }
    }
}
