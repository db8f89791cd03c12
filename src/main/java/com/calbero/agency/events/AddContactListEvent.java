/*
 * Holds one list of ContactVO objects as a single value; the constructor and setter store the list
 * reference as given, without copying it.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.vo.ContactVO;

import java.util.List;

public class AddContactListEvent {
    private List<ContactVO> mContactVOS;
    public AddContactListEvent(List<ContactVO> contactVOS){
        mContactVOS = contactVOS;
    }

    public List<ContactVO> getContactVOS() {
        return mContactVOS;
    }

    public void setContactVOS(List<ContactVO> contactVOS) {
        mContactVOS = contactVOS;
    }
}
