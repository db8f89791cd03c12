/*
 * Shows a map screen with a sliding-up panel that starts collapsed and whose drag hint fades as
 * the panel is pulled up. The panel's anchor point is set to the full height, so reaching the top
 * reports the ANCHORED state, and each end stop raises a short toast. While the panel is open, the
 * back key collapses it instead of closing the screen.
 */
package com.calbero.agency.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleActivity;
import com.calbero.agency.utils.ComToolBar;
import com.calbero.agency.utils.ToastUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MapActivity extends SimpleActivity {


    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout mLayout;
    @BindView(R.id.tv_drag)
    TextView mTvDrag;
    private String TAG = "MapActivity";

    @Override
    protected void initComToolBar() {
        ComToolBar.setTitle(mContext, "地图");
    }

    @Override
    protected int getLayout() {
        return R.layout.act_map;
    }

    @Override
    protected void initEventAndData(@Nullable Bundle savedInstanceState) {

        mLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
                // The hint fades as the panel rises: an offset of 0 (collapsed) gives alpha 1, 0.5
                // gives 0.5, and 1 (fully raised) hides it.
                mTvDrag.setAlpha(1 - slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.i(TAG, "onPanelStateChanged " + newState);
                switch (newState) {
                    case ANCHORED:
                        ToastUtil.shortShow("顶部!");
                        break;
                    case COLLAPSED:
                        ToastUtil.shortShow("底部!");
                        break;
                    default:
                        break;
                }
            }
        });

        initPanel();
    }

    private void initPanel() {
        // An anchor point of 1f puts the anchor at the panel's full height, so stopping at the top
        // gives ANCHORED, which the listener above reports as the top.
        mLayout.setAnchorPoint(1f);
        mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);

    }

    @Override
    public void onBackPressed() {
        // Back collapses an open panel first, and only closes the activity when the panel is
        // already collapsed or hidden; the null check covers a back press before the view is
        // bound.
        if (mLayout != null &&
                (mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED)) {
            mLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
