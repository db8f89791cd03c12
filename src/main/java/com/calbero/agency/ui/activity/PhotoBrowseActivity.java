/*
 * Full-screen image browser. The launching Intent supplies a list of ImageDto and a start index,
 * and a pager shows one zoomable PhotoView per image. Whenever a page is selected, the title shows
 * a room label derived from the image's type code, and the counter shows the 1-based position over
 * the total. The toolbar is black, with a white title and a white back icon that finishes the
 * screen. mImgs is shared by the adapter and the selection handler, so it must be set before
 * either runs.
 */
package com.calbero.agency.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.model.dto.housedetail.ImageDto;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.GlideApp;
import com.calbero.agency.utils.SizeUtils;
import com.calbero.agency.utils.StatusBarUtil;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding2.view.RxView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoBrowseActivity extends SimpleActivity {
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_browse_index)
    TextView  mTvIndex;

    /**
     * Created in initComToolBar and rewritten by the page-selection handler, so it must exist
     * before the pager emits.
     */
    private TextView mTvTitle;
    /**
     * Images from the "url_list" extra; the page count and the counter total both come from its
     * size.
     */
    private ArrayList<ImageDto> mImgs;

    /**
     * Type codes that getRoomTitle compares ImageDto.getType against to choose a label.
     */
    public static final String PIC_TYPE_HOUSE = "100531001";
    public static final String PIC_TYPE_ROOM = "100531002";
    public static final String PIC_TYPE_OFFICE = "100531003";
    public static final String PIC_TYPE_KITCHEN = "100531004";
    public static final String PIC_TYPE_TOILET = "100531005";
    public static final String PIC_TYPE_OTHER = "100531008";
    /**
     * Source-only annotation limiting getRoomTitle's argument to these six codes for lint checks;
     * it has no runtime effect.
     */
    @StringDef({PIC_TYPE_HOUSE, PIC_TYPE_ROOM, PIC_TYPE_OFFICE, PIC_TYPE_KITCHEN, PIC_TYPE_TOILET,PIC_TYPE_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ROOM_TYPE {

    }

    @Override
    protected void initComToolBar() {
        ComToolBar.changeToolbarBg(mContext, Color.BLACK);
        mTvTitle = ComToolBar.setTitle(mContext, "");
        mTvTitle.setTextColor(Color.WHITE);
        ImageView ivBack = ComToolBar.setleftImg(mContext, R.drawable.back_white);
        RxView.clicks(ivBack).subscribe(o -> finish());
    }

    @Override
    public void setStatusBar() {
        // Colours the status bar black to match the black toolbar.
        StatusBarUtil.setStatusBarColor(mContext, ContextCompat.getColor(mContext, R.color.black), false);
    }

    @Override
    protected int getLayout() {
        return R.layout.act_photo_browse;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Starts at the first image when no index is passed.
        int index = intent.getIntExtra("current_index", 0);
        // Unchecked cast; the extra must be an ArrayList of ImageDto, and it must be present,
        // because getCount and the selection handler both dereference mImgs.
        mImgs = (ArrayList<ImageDto>) intent.getSerializableExtra("url_list");

        mViewPager.setAdapter(new ImgAdapter());
        // RxBinding's pageSelections emits the current page as soon as it is subscribed, so the
        // title and counter are filled before any swipe.
        RxViewPager.pageSelections(mViewPager)
                .subscribe(position -> {
                    String title=getRoomTitle(mImgs.get(position).getType());
                    mTvTitle.setText(title);
                    // Evaluated left to right, so position + 1 is added as numbers before
                    // concatenation; for example, position 2 of 5 images gives "3/5".
                    mTvIndex.setText(position + 1 + "/" + mImgs.size());
                });
        // Moving to a different start page emits a new selection, which relabels the title and
        // counter for that page.
        mViewPager.setCurrentItem(index);
    }

    /**
     * Maps a type code to its label; for example, PIC_TYPE_KITCHEN gives 厨. Codes outside the six
     * constants fall to the default and get 其他, the same as PIC_TYPE_OTHER. A null code throws
     * NullPointerException from the String switch.
     */
    private String getRoomTitle(@ROOM_TYPE String roomType) {
        String title;
        switch (roomType){
            case PIC_TYPE_HOUSE:
                title="户型";
                break;
            case PIC_TYPE_ROOM:
                title="室";
                break;
            case PIC_TYPE_OFFICE:
                title="厅";
                break;
            case PIC_TYPE_KITCHEN:
                title="厨";
                break;
            case PIC_TYPE_TOILET:
                title="卫";
                break;
            case PIC_TYPE_OTHER:
                title="其他";
                break;
            default:
                title="其他";
        }
        return title;
    }

    /**
     * Builds each page on demand; destroyItem removes the pages the pager no longer keeps, so
     * views are not cached here.
     */
    class ImgAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so a simple identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Each page fills the width at a fixed height of 251 dp converted to pixels.
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils
                    .dp2px(mContext, 251)));
            // Glide loads the image asynchronously and shows ic_default_img both while it loads
            // and if the load fails.
            GlideApp.with(((Activity) mContext))
                    .load(mImgs.get(position).getUrl())
                    .placeholder(R.drawable.ic_default_img)
                    .error(R.drawable.ic_default_img)
                    .into(photoView);
            // PagerAdapter does not attach the view itself, so it must be added to the container
            // here.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        }
    }


}
