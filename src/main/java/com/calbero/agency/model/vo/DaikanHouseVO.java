/*
 * Serializable house entry holding an id, address, two image lists and one TCmLookAccompany for
 * the person attached to that house.
 */
package com.calbero.agency.model.vo;

import com.calbero.agency.model.request.TCmLookAccompany;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一手带看中的一套房源及陪看人
 */
public class DaikanHouseVO implements Serializable {
    private String houseId;
    private String address;
    /**
     * The id and path lists are separate with no enforced pairing, so matching length and order
     * must be kept by whoever fills them; the path list is typed as ArrayList, so its setter
     * rejects other List implementations at compile time.
     */
    private List<String> imgIdList;
    private ArrayList<String> imgPathList;
    /**
     * One accompany object per house; the reference is shared with the caller, not copied.
     */
    private TCmLookAccompany agency;

    public String getHouseId() { return houseId; }
    public void setHouseId(String houseId) { this.houseId = houseId; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public List<String> getImgIdList() { return imgIdList; }
    public void setImgIdList(List<String> imgIdList) { this.imgIdList = imgIdList; }
    public ArrayList<String> getImgPathList() { return imgPathList; }
    public void setImgPathList(ArrayList<String> imgPathList) { this.imgPathList = imgPathList; }
    public TCmLookAccompany getAgency() { return agency; }
    public void setAgency(TCmLookAccompany agency) { this.agency = agency; }
}
