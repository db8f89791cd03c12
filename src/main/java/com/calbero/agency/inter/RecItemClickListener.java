/*
 * Click callback that receives both the clicked View and its position.
 */
package com.calbero.agency.inter;

import android.view.View;

/**
 * RecyclerView的点击监听
 */
public interface RecItemClickListener {
    void onItemClick(View v, int position);
}
