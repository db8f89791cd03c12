/*
 * Shows the frag_chat layout as a fragment that loads eagerly rather than lazily and does no event
 * or data setup after inflation.
 */
package com.calbero.agency.ui.fragment;

import com.calbero.agency.R;
import com.calbero.agency.base.SimpleFragment;

/**
 * @描述 即时通讯Fragment
 */
public class ChatFragment extends SimpleFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.frag_chat;
    }

    @Override
    protected boolean isLazyLoad() {
        return false; //不需要懒加载
    }

    @Override
    protected void initEventAndData() {

    }

}
