/*
 * Wraps a list of AttachmentEntity objects as one value; the same list reference passes through
 * the constructor, getter and setter, so later changes to that list show through.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.entity.AttachmentEntity;

import java.util.List;

public class HouseUploadEvent {
    private List<AttachmentEntity> mList;
    public HouseUploadEvent(List<AttachmentEntity> list){
        mList = list;
    }

    public List<AttachmentEntity> getList() {
        return mList;
    }

    public void setList(List<AttachmentEntity> list) {
        mList = list;
    }
}
