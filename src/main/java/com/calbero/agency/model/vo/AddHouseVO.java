/*
 * Collects the data of a house listing (details, selling points, contacts, photos, entrust type
 * and ownership ids) and converts it into an AddHouseRequest through transform. transform reads
 * houseInfo for the house, property-right and status parts. It then switches on entrustType to
 * attach the sale parts, the rent parts or both, each with the matching selling-point lists from
 * sellPoint. After that it maps contactNew and the two photo lists into request beans and copies
 * the ownership and referral ids. houseInfo and entrustType must be set before transform is
 * called, and so must sellPoint whenever entrustType matches a case.
 */
package com.calbero.agency.model.vo;

import com.calbero.agency.constant.MapData;
import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.entity.AttachmentEntity;
import com.calbero.agency.model.request.AddHouseRequest;
import com.calbero.agency.utils.FormatUtils;
import com.calbero.agency.utils.SPUtils;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddHouseVO implements Serializable, Mapper<AddHouseRequest> {

    private int actionType;
    private String entrustCode; //委托编码值
    private boolean isSuccess;
    private String message;


    /**
     * ---上传接口---
     */
    //租售照片列表
    private List<AttachmentEntity> attachmentListSell;
    private List<AttachmentEntity> attachmentListRent;
    //委托类型
    private String entrustType;
    //房源地址
    private AddHouseAddressVO houseAddress;
    //房源信息
    private AddHouseInfoVO houseInfo;
    //房源特色
    private HouseSellPointVO sellPoint;
    private List<AttachmentEntity> attachmentList;

    //输入的联系人信息
    private List<ContactVO> contactHistory;
    //修改后联系人信息
    private List<ContactVO> contactNew;
    //#录入# 属权
    private String belonId;
    private String belonOrgId;
    private String belongName;
    //#接受# 跟进
    private String activateId;
    private String activateOrgId;

    public String getEntrustCode() {
        return entrustCode;
    }

    public void setEntrustCode(String entrustCode) {
        this.entrustCode = entrustCode;
    }

    public String getBelongName() {
		return belongName;
	}

	public void setBelongName(String belongName) {
		this.belongName = belongName;
	}

	public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * The field is named isSuccess but the accessors are isSuccess()/setSuccess(), so bean-style
     * tools see the property as success.
     */
    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBelonId() {
        return belonId;
    }

    public void setBelonId(String belonId) {
        this.belonId = belonId;
    }

    public String getBelonOrgId() {
        return belonOrgId;
    }

    public void setBelonOrgId(String belonOrgId) {
        this.belonOrgId = belonOrgId;
    }

    public String getActivateId() {
        return activateId;
    }

    public void setActivateId(String activateId) {
        this.activateId = activateId;
    }

    public String getActivateOrgId() {
        return activateOrgId;
    }

    public void setActivateOrgId(String activateOrgId) {
        this.activateOrgId = activateOrgId;
    }

    public List<AttachmentEntity> getAttachmentListSell() {
        return attachmentListSell;
    }

    public void setAttachmentListSell(List<AttachmentEntity> attachmentListSell) {
        this.attachmentListSell = attachmentListSell;
    }

    public List<AttachmentEntity> getAttachmentListRent() {
        return attachmentListRent;
    }

    public void setAttachmentListRent(List<AttachmentEntity> attachmentListRent) {
        this.attachmentListRent = attachmentListRent;
    }

    public String getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(String entrustType) {
        this.entrustType = entrustType;
    }

    public AddHouseAddressVO getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(AddHouseAddressVO houseAddress) {
        this.houseAddress = houseAddress;
    }

    public AddHouseInfoVO getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(AddHouseInfoVO houseInfo) {
        this.houseInfo = houseInfo;
    }

    public HouseSellPointVO getSellPoint() {
        return sellPoint;
    }

    public void setSellPoint(HouseSellPointVO sellPoint) {
        this.sellPoint = sellPoint;
    }

    public List<ContactVO> getContactHistory() {
        return contactHistory;
    }

    public void setContactHistory(List<ContactVO> contactHistory) {
        this.contactHistory = contactHistory;
    }

    public List<ContactVO> getContactNew() {
        return contactNew;
    }

    public void setContactNew(List<ContactVO> contactNew) {
        this.contactNew = contactNew;
    }

    public List<AttachmentEntity> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentEntity> attachmentList) {
        this.attachmentList = attachmentList;
    }

    @Override
    public AddHouseRequest transform() {
        // Builds a new request on every call and assigns no field of this object, so two calls
        // give two separate requests with the same content.
        AddHouseRequest request = new AddHouseRequest();
        // 房源信息
        AddHouseRequest.ThmHouseBean thmHouseBean = new AddHouseRequest.ThmHouseBean();
        // The balcony count is always sent as "0", whatever houseInfo holds.
        thmHouseBean.setBalconyAmount("0");
        // Counts go through String.valueOf, so 3 becomes "3", and a getter that returns a null
        // object yields the text "null". This is the first use of houseInfo, so a null houseInfo
        // throws NullPointerException here.
        thmHouseBean.setBedroomAmount(String.valueOf(houseInfo.getBedroomNum()));
        thmHouseBean.setParlorAmount(String.valueOf(houseInfo.getLivingroomNum()));
        thmHouseBean.setToiletAmount(String.valueOf(houseInfo.getToiletNum()));
        thmHouseBean.setCookroomAmount(String.valueOf(houseInfo.getKitchenNum()));
        thmHouseBean.setBuildSize(houseInfo.getArea());
        thmHouseBean.setBuildingType(houseInfo.getHouseType());
        thmHouseBean.setUsageType(houseInfo.getUsePurpose());
        thmHouseBean.setFitmentType(houseInfo.getFitment());
        thmHouseBean.setOrientation(houseInfo.getOrientation());
        thmHouseBean.setHouAddr(houseInfo.getHouseAddress());
        thmHouseBean.setHouseId(houseInfo.getHouseId());
        thmHouseBean.setPkid(houseInfo.getHousePkid());
        thmHouseBean.setCityCode(houseInfo.getCityCode());
        thmHouseBean.setDistrictCode(houseInfo.getDistrictCode());
        request.setThmHouse(thmHouseBean);
        //产权
        AddHouseRequest.THmPropertyrightBean propertyrightBean = new AddHouseRequest.THmPropertyrightBean();
        propertyrightBean.setHouseId(houseInfo.getHouseId());
        propertyrightBean.setIsLock(houseInfo.getIsLock());
        propertyrightBean.setPkid(houseInfo.getPropertyPkid());
        request.settHmPropertyright(propertyrightBean);
        //房源状态
        AddHouseRequest.THmInfoBean tHmInfoBean = new AddHouseRequest.THmInfoBean();
        tHmInfoBean.setHouseStatus(houseInfo.getHouseStatus());
        tHmInfoBean.setPkid(houseInfo.getInfoPkid());
        tHmInfoBean.setRentTimeEnd(houseInfo.getRentTimeEnd());
        request.settHmInfo(tHmInfoBean);
        //房源配置
        request.setBasicFacilities(houseInfo.getListFacility());
        request.setBasicEquipment(houseInfo.getListEquipment());

        /*委托信息*/
        AddHouseRequest.THmHousedelSBean housedelS = new AddHouseRequest.THmHousedelSBean();
        AddHouseRequest.THmHousedelZBean housedelZ = new AddHouseRequest.THmHousedelZBean();
        AddHouseRequest.THmPriceSBean tHmPriceS = new AddHouseRequest.THmPriceSBean();
        AddHouseRequest.THmPriceZBean tHmPriceZ = new AddHouseRequest.THmPriceZBean();
        // Both delegation beans get the same code from MapData.mapEntrustType, looked up by the
        // raw entrustType text.
        housedelS.setDelegationType(MapData.mapEntrustType.get(entrustType));
        housedelZ.setDelegationType(MapData.mapEntrustType.get(entrustType));
        housedelZ.setMortgage(String.valueOf(houseInfo.getMortagage()));
        housedelZ.setPay(String.valueOf(houseInfo.getPay()));
        // The sale price bean records the employee id from SPUtils as its creator, and the rent
        // price bean gets no creator. The rent price is filled before the switch, but that bean
        // only reaches the request in the rent cases.
        tHmPriceS.setCreateBy(SPUtils.getEmpId());
        tHmPriceZ.setPrice(houseInfo.getRentPrice());

        // Switching on a null String throws NullPointerException, so entrustType must be set. Text
        // that matches none of the three labels attaches no delegation, price or selling-point
        // data, and transform still returns a request.
        switch (entrustType){
            case "出售":
                tHmPriceS.setPrice(houseInfo.getPrice());
                tHmPriceS.setPriceFloor(houseInfo.getBasePrice());
                // The unit price is price divided by area: "3000000" / "89" = 33707.865…,
                // formatted as "33707.87". parseDouble throws NumberFormatException on non-numeric
                // text and NullPointerException on null, and an area of "0" gives Infinity,
                // formatted as "Infinity". String.format uses the default locale, so the decimal
                // separator may not be a dot.
                double up = Double.parseDouble(houseInfo.getPrice())/Double.parseDouble(houseInfo.getArea());
                tHmPriceS.setUnitPrice(String.format("%.2f",up));
                request.settHmHousedelS(housedelS);
                request.settHmPriceS(tHmPriceS);
                // sellPoint must be non-null here; each sale list goes to the request field of the
                // same category.
                request.setSellLayoutSellPoint(sellPoint.getListSellType());
                request.setSellHouseSellPoint(sellPoint.getListSellStructure());
                request.setSellPositionSellPoint(sellPoint.getListSellPosition());
                request.setSellAdditionSellPoint(sellPoint.getListSellAddition());
                request.setSellRenovationSellPoint(sellPoint.getListSellFitment());
                break;
            case "出租":
                request.settHmHousedelZ(housedelZ);
                request.settHmPriceZ(tHmPriceZ);
                // In this branch only the rent delegation, rent price and rent selling-point lists
                // are attached; the sale price bean built above is dropped.
                request.setRentLayoutSellPoint(sellPoint.getListRentType());
                request.setRentHouseSellPoint(sellPoint.getListRentStructure());
                request.setRentPositionSellPoint(sellPoint.getListRentPosition());
                request.setRentAdditionSellPoint(sellPoint.getListRentAddition());
                request.setRentRenovationSellPoint(sellPoint.getListRentFitment());
                break;
            case "租售":
                // This branch repeats the sale steps, including the unit-price division with the
                // same failure cases, and then adds every rent part, so the request carries both
                // sides.
                tHmPriceS.setPrice(houseInfo.getPrice());
                tHmPriceS.setPriceFloor(houseInfo.getBasePrice());
                double up2 = Double.parseDouble(houseInfo.getPrice())/Double.parseDouble(houseInfo.getArea());
                tHmPriceS.setUnitPrice(String.format("%.2f",up2));
                request.settHmHousedelS(housedelS);
                request.settHmPriceS(tHmPriceS);

                request.settHmHousedelZ(housedelZ);
                request.settHmPriceZ(tHmPriceZ);

                request.setSellLayoutSellPoint(sellPoint.getListSellType());
                request.setSellHouseSellPoint(sellPoint.getListSellStructure());
                request.setSellPositionSellPoint(sellPoint.getListSellPosition());
                request.setSellAdditionSellPoint(sellPoint.getListSellAddition());
                request.setSellRenovationSellPoint(sellPoint.getListSellFitment());

                request.setRentLayoutSellPoint(sellPoint.getListRentType());
                request.setRentHouseSellPoint(sellPoint.getListRentStructure());
                request.setRentPositionSellPoint(sellPoint.getListRentPosition());
                request.setRentAdditionSellPoint(sellPoint.getListRentAddition());
                request.setRentRenovationSellPoint(sellPoint.getListRentFitment());
                break;
        }

        //业主联系人
        List<AddHouseRequest.TcmPartiInfoListBean> list = new ArrayList<>();
        if (contactNew != null){
            // Flowable.fromIterable with subscribe and no scheduler runs on the calling thread, so
            // the list is fully filled before setTcmPartiInfoList below. The country codes come
            // from ContactVO, whose setters have already removed every "+".
            Flowable.fromIterable(contactNew).subscribe(vo ->{
                AddHouseRequest.TcmPartiInfoListBean bean = new AddHouseRequest.TcmPartiInfoListBean();
                bean.setContactType(vo.getTypeCode());
                bean.setMpCountries(vo.getMpCountries());
                bean.setMpNo(vo.getMpNo());
                bean.setName(vo.getName());
                bean.setTeleAreanum(vo.getTelArea());
                bean.setTeleCountries(vo.getTelCountries());
                bean.setTeleNo(vo.getTelNo());
                list.add(bean);
            });
        }
        // Set even when contactNew is null; in that case the request gets an empty list rather
        // than null.
        request.setTcmPartiInfoList(list);
        //属权
        request.setBelongTarget(belonId);
        request.setBelongTargetOrgId(belonOrgId);
        request.setReferralTarget(activateId);
        request.setRefreralTargetOrgId(activateOrgId);
        //出售、出租照片
        if (attachmentListSell!= null){
            List<AddHouseRequest.SellAttachmentBean> SellAttachment = new ArrayList<>();
            Flowable.fromIterable(attachmentListSell).subscribe(vo -> {
                AddHouseRequest.SellAttachmentBean bean = new AddHouseRequest.SellAttachmentBean(vo.getAttachmentType(),vo.getPicId());
                SellAttachment.add(bean);
            });
            request.setSellAttachment(SellAttachment);
        }
        if (attachmentListRent!= null){
            List<AddHouseRequest.SellAttachmentBean> RentAttachment = new ArrayList<>();
            Flowable.fromIterable(attachmentListRent).subscribe(vo -> {
                AddHouseRequest.SellAttachmentBean bean = new AddHouseRequest.SellAttachmentBean(vo.getAttachmentType(),vo.getPicId());
                RentAttachment.add(bean);
            });
            request.setRentAttachment(RentAttachment);
        }

        request.setEntrusCode(FormatUtils.checkNull(entrustCode));

        return request;
    }
}
