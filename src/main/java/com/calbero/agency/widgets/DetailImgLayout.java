/*
 * Stacks a ViewPager and an index label. The pager's adapter reads the shared mImgs list, and both
 * page changes and setImgList refresh the label through showIndex. setImgList copies the given
 * URLs into mImgs and notifies the adapter. Each page's ImageView is built on demand, loaded with
 * Glide and set to report its position to the ImgViewPagerClickListener.
 */
package com.calbero.agency.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The house pictures in a swipeable pager with an "index/total" label; tapping a picture reports
 * its position.
 */
public class DetailImgLayout extends FrameLayout {

    private final ViewPager mPager;
    private final TextView mTvIndex;
    /**
     * setImgList refills this list instead of keeping the caller's list, so later changes to that
     * list do not reach the pager.
     */
    private final ArrayList<String> mImgs = new ArrayList<>();
    private ImgViewPagerClickListener mListener;

    public DetailImgLayout(Context context) {
        this(context, null);
    }

    public DetailImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvIndex = new AppCompatTextView(context);
        mTvIndex.setTextColor(Color.WHITE);
        // A translucent dark backing keeps the white text readable over light pictures.
        mTvIndex.setBackgroundColor(0x66000000);
        int p = (int) (6 * getResources().getDisplayMetrics().density);
        mTvIndex.setPadding(p, p / 3, p, p / 3);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        lp.setMargins(p, p, p, p);
        addView(mTvIndex, lp);
        // The adapter is set before the first showIndex. With no images yet, getCurrentItem is 0
        // and the label is hidden.
        mPager.setAdapter(new ImgAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        showIndex();
    }

    private void showIndex() {
        // The label is hidden for an empty list; otherwise it counts from one, so the third of
        // five pictures reads "3/5".
        mTvIndex.setVisibility(mImgs.isEmpty() ? GONE : VISIBLE);
        mTvIndex.setText((mPager.getCurrentItem() + 1) + "/" + mImgs.size());
    }

    public void setImgList(ArrayList<String> imgs) {
        mImgs.clear();
        if (imgs != null) mImgs.addAll(imgs);
        // Combined with getItemPosition returning POSITION_NONE, this makes the pager drop and
        // rebuild its live pages, so replaced URLs actually appear.
        mPager.getAdapter().notifyDataSetChanged();
        showIndex();
    }

    public int getCurrentIndex() {
        return mPager.getCurrentItem();
    }

    public void setImgViewPagerClickListener(ImgViewPagerClickListener listener) {
        mListener = listener;
    }

    public interface ImgViewPagerClickListener {
        void onClick(int position);
    }

    private class ImgAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImgs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed on notifyDataSetChanged, at the cost of rebuilding all
            // live pages each time the list is set.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.LTGRAY);
            // The light grey background shows until Glide delivers the image into this view.
            Glide.with(container.getContext()).load(mImgs.get(position)).into(iv);
            iv.setOnClickListener(v -> {
                // The captured position stays correct because any list change rebuilds every page
                // through POSITION_NONE.
                if (mListener != null) mListener.onClick(position);
            });
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are removed as the pager discards them, and their views are not reused.
            container.removeView((View) object);
        }
    }
}
