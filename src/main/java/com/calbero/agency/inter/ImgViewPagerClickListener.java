package com.calbero.agency.inter;

/**
 * 房源详情可滑动的图片，点击回调监听
 */
public interface ImgViewPagerClickListener {
    /**
     * 单击触发
     *
     * @param position 当前viewpager的position
     */
    void imgItemClick(int position);
}
