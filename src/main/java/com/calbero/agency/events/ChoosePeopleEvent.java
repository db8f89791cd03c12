/*
 * Bundles an AgencyInfoVO with an int type code; the class constants supply the codes for that
 * field, and both values can be replaced after construction.
 */
package com.calbero.agency.events;

import com.calbero.agency.model.vo.AgencyInfoVO;

public class ChoosePeopleEvent {
    /**
     * The declared codes are 0, 1, 3, 4 and 5; the constructor and setType accept any int, so type
     * is not limited to these values.
     */
    public static final int TYPE_ACCOMPANY=0;
    public static final int TYPE_DISPATCH=1;
    public static final int TYPE_ACTIVATE_PERSON=3;
    public static final int TYPE_BELONG_PERSON=4;
    public static final int TYPE_ACCOMPANY_OUT =5;

    private int type;
    private AgencyInfoVO agency;

    public ChoosePeopleEvent(int type, AgencyInfoVO agency) {
        this.type = type;
        this.agency = agency;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AgencyInfoVO getAgency() {
        return agency;
    }

    public void setAgency(AgencyInfoVO agency) {
        this.agency = agency;
    }
}
