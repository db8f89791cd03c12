/*
 * Groups a CustomerGenjinItemVO list with a count; getVOS and setVOS read and write mVOS.
 */
package com.calbero.agency.model.vo;

import java.util.List;

public class CustomerGenjinListVO {
    /**
     * Stored as text and never checked against the list size.
     */
    private String count;
    private List<CustomerGenjinItemVO> mVOS;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<CustomerGenjinItemVO> getVOS() {
        return mVOS;
    }

    public void setVOS(List<CustomerGenjinItemVO> VOS) {
        mVOS = VOS;
    }
}
