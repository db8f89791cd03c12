// Stand-in for NewbieGuide 2.x: only what this app calls.
package com.app.hubert.guide.listener;

import android.view.View;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view);
}
