/*
 * Pairs a ContactVO with a type code, TYPE_EDIT (0) or TYPE_ADD (1), so one object carries both
 * the contact and the kind of change.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.vo.ContactVO;

public class EditContactEvent {
    public static final int TYPE_EDIT=0;
    public static final int TYPE_ADD=1;
    private ContactVO mContactVO;
    /**
     * Any int is accepted here and in setType, so a value other than 0 or 1 is stored unchanged.
     */
    private int type;
    public EditContactEvent(ContactVO contactVO, int type){
        mContactVO = contactVO;
        this.type = type;
    }

    public ContactVO getContactVO() {
        return mContactVO;
    }

    public void setContactVO(ContactVO contactVO) {
        mContactVO = contactVO;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
