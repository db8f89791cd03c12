/*
 * Groups a CustomerDaikanItemVO list with a count; getVOS and setVOS read and write mVOS.
 */
package com.calbero.agency.model.vo;

import java.util.List;

public class CustomerDaikanListVO {
    private List<CustomerDaikanItemVO> mVOS;

    /**
     * Stored as text and never checked against the list size.
     */
    private String count;
    public List<CustomerDaikanItemVO> getVOS() {
        return mVOS;
    }

    public void setVOS(List<CustomerDaikanItemVO> VOS) {
        mVOS = VOS;
    }
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
