/*
 * A Serializable container for a house-tracking submission. It holds property-right, price and
 * track objects, a list of contact records, one separate earlier contact record, and a busitype
 * string. All of these are stored and returned by reference through plain accessors, with no
 * checks. No import names THmPropertyright, THmPrice, THmTrack or TCmPartiinfo, so under Java's
 * rules they resolve to types in this package.
 */
package com.calbero.agency.model.request;

import java.io.Serializable;
import java.util.List;

public class ParamHoutrackAdd implements Serializable {
    /**
     * The three single objects are independent. Any of them may be null, and none is defaulted.
     */
    private THmPropertyright tHmPropertyright;
    private THmPrice tHmPrice;
    private THmTrack tHmTrack;
    /**
     * The current contacts are a list, while tCmPartiinfoOld is a single TCmPartiinfo. Callers
     * must fill the two separately.
     */
    private List<TCmPartiinfo> tCmPartiinfo;
    private TCmPartiinfo tCmPartiinfoOld;
    /**
     * busitype is a free string that nothing here reads or validates.
     */
    private String busitype;

    public TCmPartiinfo gettCmPartiinfoOld() {
        return tCmPartiinfoOld;
    }

    public void settCmPartiinfoOld(TCmPartiinfo tCmPartiinfoOld) {
        this.tCmPartiinfoOld = tCmPartiinfoOld;
    }

    public THmPropertyright gettHmPropertyright() {
        return tHmPropertyright;
    }

    public void settHmPropertyright(THmPropertyright tHmPropertyright) {
        this.tHmPropertyright = tHmPropertyright;
    }

    public List<TCmPartiinfo> gettCmPartiinfo() {
        return tCmPartiinfo;
    }

    public void settCmPartiinfo(List<TCmPartiinfo> tCmPartiinfo) {
        this.tCmPartiinfo = tCmPartiinfo;
    }

    public THmTrack gettHmTrack() {
        return tHmTrack;
    }

    public void settHmTrack(THmTrack tHmTrack) {
        this.tHmTrack = tHmTrack;
    }

    public THmPrice gettHmPrice() {
        return tHmPrice;
    }

    public void settHmPrice(THmPrice tHmPrice) {
        this.tHmPrice = tHmPrice;
    }

    public String getBusitype() {
        return busitype;
    }

    public void setBusitype(String busitype) {
        this.busitype = busitype;
    }
}
