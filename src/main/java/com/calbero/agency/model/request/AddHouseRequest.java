/*
 * A plain mutable request object that gathers everything needed to register a property listing in
 * one nested structure: delegation, price, feature and selling-point lists, contact people,
 * picture attachments, and house, status and property-right details. Each nested part is a static
 * inner bean, so it can be built on its own and attached through the outer setters. Nothing here
 * validates, converts or links values. Every field starts as null, except the int isLock in
 * THmPropertyrightBean, which starts at 0. Setters store the reference they are given, and getters
 * return that same reference.
 */
package com.calbero.agency.model.request;

import java.util.List;

/**
 * The top-level fields fall into three groups: scalar strings that identify the delegation and its
 * pools, paired nested beans for the two delegation and price variants, and lists of codes or
 * beans. Nothing in this class requires any group to be present.
 */
public class AddHouseRequest {
    /**
     * entrusCode : 1234
     * belongTarget : 123
     * belongTargetOrgId : 1234
     * referralTarget : 12
     * refreralTargetOrgId : 1234
     * tHmHousedelS : {"delegationType":"111"}
     * tHmHousedelZ : {"delegationType":"222","mortgage":"333","pay":"444"}
     * tHmPriceS : {"createBy":"1","price":"333","priceFloor":"456","unitPrice":"555"}
     * tHmPriceZ : {"price":"666"}
     * basicEquipment : ["123","456"]
     * basicFacilities : ["12","234"]
     * rentAdditionSellPoint : ["123","456"]
     * rentHouseSellPoint : ["456","777"]
     * rentLayoutSellPoint : ["111","222"]
     * rentPositionSellPoint : ["333","222"]
     * rentRenovationSellPoint : ["333","555"]
     * sellAdditionSellPoint : ["100","888"]
     * sellHouseSellPoint : ["888","888"]
     * sellLayoutSellPoint : ["999","000"]
     * sellPositionSellPoint : ["444","555"]
     * sellRenovationSellPoint : ["222","666"]
     * tcmPartiInfoList : [{"contactType":"业主","email":"a","mpCountries":"86","mpNo":"1234","teleAreanum":"0755","teleCountries":"86","teleNo":"5555555","weixin":"123456"}]
     * sellAttachment : [{"attachmentType":"1","picId":"12345"},{"attachmentType":"1","picId":"12345"}]
     * rentAttachment : [{"attachmentType":"1","picId":"12345"}]
     * thmHouse : {"balconyAmount":"2","bedroomAmount":"2","buildSize":"2","buildingType":"2","cityCode":"2","cookroomAmount":"2","districtCode":"2","fitmentType":"2","houAddr":"111","orientation":"1","parlorAmount":"2","pkid":"1","toiletAmount":"2","usageType":"1","houseId":"222"}
     * tHmInfo : {"houseStatus":"1","pkid":"222","rentTimeEnd":"111"}
     * tHmPropertyright : {"isLock":1,"pkid":"222"}
     */

    private String entrusCode;//委托码
    /**
     * belongTarget and belongTargetOrgId are independent strings. No code here requires the org id
     * to be set when the target is, or the other way round.
     */
    private String belongTarget;//所属公盘
    private String belongTargetOrgId;//所属公盘-所属公司/所属公盘名称
    /**
     * The org-id field for the referral target is spelled refreralTargetOrgId, and its getter and
     * setter use the same spelling. Any mapping by property name must match that spelling, not the
     * spelling of referralTarget.
     */
    private String referralTarget;//推荐公盘
    private String refreralTargetOrgId;//推荐公盘-所属公司/推荐公盘名称
    /**
     * The S and Z delegation beans are different types. THmHousedelZBean also carries mortgage and
     * pay, while THmHousedelSBean holds only delegationType, so code that fills one cannot reuse
     * the other.
     */
    private THmHousedelSBean tHmHousedelS;
    private THmHousedelZBean tHmHousedelZ;
    /**
     * The two price beans differ in shape. The S variant has createBy, price, priceFloor and
     * unitPrice, while the Z variant has only price.
     */
    private THmPriceSBean tHmPriceS;
    private THmPriceZBean tHmPriceZ;
    /**
     * These lists hold code strings as given. Duplicates such as the ["888","888"] sample are
     * kept, and nothing here removes them or checks them against known codes.
     */
    private List<String> basicEquipment;//基础设置
    private List<String> basicFacilities;//其他设施
    /**
     * The rent and sell selling points are ten separate lists, five per side: addition, house,
     * layout, position and renovation. Each must be set on its own, because no list is derived
     * from another.
     */
    private List<String> rentAdditionSellPoint;//出租-附加卖点
    private List<String> rentHouseSellPoint;//出租-房屋卖点
    private List<String> rentLayoutSellPoint;//出租-格局卖点
    private List<String> rentPositionSellPoint;//出租-位置卖点
    private List<String> rentRenovationSellPoint;//出租-装修卖点
    private List<String> sellAdditionSellPoint;//出售-附加卖点
    private List<String> sellHouseSellPoint;//出售-房屋卖点
    private List<String> sellLayoutSellPoint;//出售-格局卖点
    private List<String> sellPositionSellPoint;//出售-位置卖点
    private List<String> sellRenovationSellPoint;//出售-装修卖点
    /**
     * Contacts are held in a list, so one request can carry several people. Each entry is a
     * TcmPartiInfoListBean with its own phone and messaging fields.
     */
    private List<TcmPartiInfoListBean> tcmPartiInfoList;//联系人信息
    /**
     * The rent and sell attachments share the SellAttachmentBean type even though they are stored
     * in separate lists. Any change to that bean affects both.
     */
    private List<SellAttachmentBean> sellAttachment;//出售图文信息
    private List<SellAttachmentBean> rentAttachment;//出租图文信息
    /**
     * This field's type is ThmHouseBean, with only the T uppercase, and its accessors are
     * getThmHouse and setThmHouse. The other nested fields use gett and sett, which keep the
     * field's lowercase leading t.
     */
    private ThmHouseBean thmHouse;
    private THmInfoBean tHmInfo;
    private THmPropertyrightBean tHmPropertyright;

    /**
     * All accessors in this class are direct pass-throughs: no trimming, defaulting or null
     * checks, so a null set is a null read.
     */
    public String getEntrusCode() {
        return entrusCode;
    }

    public void setEntrusCode(String entrusCode) {
        this.entrusCode = entrusCode;
    }

    public String getBelongTarget() {
        return belongTarget;
    }

    public void setBelongTarget(String belongTarget) {
        this.belongTarget = belongTarget;
    }

    public String getBelongTargetOrgId() {
        return belongTargetOrgId;
    }

    public void setBelongTargetOrgId(String belongTargetOrgId) {
        this.belongTargetOrgId = belongTargetOrgId;
    }

    public String getReferralTarget() {
        return referralTarget;
    }

    public void setReferralTarget(String referralTarget) {
        this.referralTarget = referralTarget;
    }

    /**
     * This pass-through keeps the refreral spelling of its field name.
     */
    public String getRefreralTargetOrgId() {
        return refreralTargetOrgId;
    }

    public void setRefreralTargetOrgId(String refreralTargetOrgId) {
        this.refreralTargetOrgId = refreralTargetOrgId;
    }

    /**
     * The accessor name is get followed by the field name tHmHousedelS unchanged. If the field or
     * the accessor is renamed, the other must be renamed with it, or bean-style lookups will no
     * longer pair them.
     */
    public THmHousedelSBean gettHmHousedelS() {
        return tHmHousedelS;
    }

    public void settHmHousedelS(THmHousedelSBean tHmHousedelS) {
        this.tHmHousedelS = tHmHousedelS;
    }

    public THmHousedelZBean gettHmHousedelZ() {
        return tHmHousedelZ;
    }

    public void settHmHousedelZ(THmHousedelZBean tHmHousedelZ) {
        this.tHmHousedelZ = tHmHousedelZ;
    }

    public THmPriceSBean gettHmPriceS() {
        return tHmPriceS;
    }

    public void settHmPriceS(THmPriceSBean tHmPriceS) {
        this.tHmPriceS = tHmPriceS;
    }

    public THmPriceZBean gettHmPriceZ() {
        return tHmPriceZ;
    }

    public void settHmPriceZ(THmPriceZBean tHmPriceZ) {
        this.tHmPriceZ = tHmPriceZ;
    }

    /**
     * Returns the stored list itself, not a copy. Changes a caller makes to it show up in this
     * request, and the result is null if the setter was never called.
     */
    public List<String> getBasicEquipment() {
        return basicEquipment;
    }

    /**
     * Keeps the caller's list reference. If the caller later mutates that list, the request
     * changes too.
     */
    public void setBasicEquipment(List<String> basicEquipment) {
        this.basicEquipment = basicEquipment;
    }

    public List<String> getBasicFacilities() {
        return basicFacilities;
    }

    public void setBasicFacilities(List<String> basicFacilities) {
        this.basicFacilities = basicFacilities;
    }

    public List<String> getRentAdditionSellPoint() {
        return rentAdditionSellPoint;
    }

    public void setRentAdditionSellPoint(List<String> rentAdditionSellPoint) {
        this.rentAdditionSellPoint = rentAdditionSellPoint;
    }

    public List<String> getRentHouseSellPoint() {
        return rentHouseSellPoint;
    }

    public void setRentHouseSellPoint(List<String> rentHouseSellPoint) {
        this.rentHouseSellPoint = rentHouseSellPoint;
    }

    public List<String> getRentLayoutSellPoint() {
        return rentLayoutSellPoint;
    }

    public void setRentLayoutSellPoint(List<String> rentLayoutSellPoint) {
        this.rentLayoutSellPoint = rentLayoutSellPoint;
    }

    public List<String> getRentPositionSellPoint() {
        return rentPositionSellPoint;
    }

    public void setRentPositionSellPoint(List<String> rentPositionSellPoint) {
        this.rentPositionSellPoint = rentPositionSellPoint;
    }

    public List<String> getRentRenovationSellPoint() {
        return rentRenovationSellPoint;
    }

    public void setRentRenovationSellPoint(List<String> rentRenovationSellPoint) {
        this.rentRenovationSellPoint = rentRenovationSellPoint;
    }

    public List<String> getSellHouseSellPoint() {
        return sellHouseSellPoint;
    }

    public void setSellHouseSellPoint(List<String> sellHouseSellPoint) {
        this.sellHouseSellPoint = sellHouseSellPoint;
    }

    public List<String> getSellLayoutSellPoint() {
        return sellLayoutSellPoint;
    }

    public void setSellLayoutSellPoint(List<String> sellLayoutSellPoint) {
        this.sellLayoutSellPoint = sellLayoutSellPoint;
    }

    public List<String> getSellPositionSellPoint() {
        return sellPositionSellPoint;
    }

    public void setSellPositionSellPoint(List<String> sellPositionSellPoint) {
        this.sellPositionSellPoint = sellPositionSellPoint;
    }

    public List<String> getSellAdditionSellPoint() {
        return sellAdditionSellPoint;
    }

    public void setSellAdditionSellPoint(List<String> sellAdditionSellPoint) {
        this.sellAdditionSellPoint = sellAdditionSellPoint;
    }

    public List<String> getSellRenovationSellPoint() {
        return sellRenovationSellPoint;
    }

    public void setSellRenovationSellPoint(List<String> sellRenovationSellPoint) {
        this.sellRenovationSellPoint = sellRenovationSellPoint;
    }

    /**
     * Returns the live contact list, or null. Callers that iterate it should handle the unset
     * case.
     */
    public List<TcmPartiInfoListBean> getTcmPartiInfoList() {
        return tcmPartiInfoList;
    }

    public void setTcmPartiInfoList(List<TcmPartiInfoListBean> tcmPartiInfoList) {
        this.tcmPartiInfoList = tcmPartiInfoList;
    }

    /**
     * The returned list and its SellAttachmentBean elements are mutable, so editing an element
     * through its setters changes this request.
     */
    public List<SellAttachmentBean> getSellAttachment() {
        return sellAttachment;
    }

    public void setSellAttachment(List<SellAttachmentBean> sellAttachment) {
        this.sellAttachment = sellAttachment;
    }

    public List<SellAttachmentBean> getRentAttachment() {
        return rentAttachment;
    }

    public void setRentAttachment(List<SellAttachmentBean> rentAttachment) {
        this.rentAttachment = rentAttachment;
    }

    /**
     * Returns the house bean, or null if none was attached. No default ThmHouseBean is created.
     */
    public ThmHouseBean getThmHouse() {
        return thmHouse;
    }

    public void setThmHouse(ThmHouseBean thmHouse) {
        this.thmHouse = thmHouse;
    }

    public THmInfoBean gettHmInfo() {
        return tHmInfo;
    }

    public void settHmInfo(THmInfoBean tHmInfo) {
        this.tHmInfo = tHmInfo;
    }

    /**
     * Returns null until settHmPropertyright is called. Code that reads isLock through this getter
     * must check for null first.
     */
    public THmPropertyrightBean gettHmPropertyright() {
        return tHmPropertyright;
    }

    public void settHmPropertyright(THmPropertyrightBean tHmPropertyright) {
        this.tHmPropertyright = tHmPropertyright;
    }

    /**
     * Holds only the delegation type, as a free-form string.
     */
    public static class THmHousedelSBean {
        /**
         * delegationType : 111
         */

        private String delegationType;//委托类型

        public String getDelegationType() {
            return delegationType;
        }

        public void setDelegationType(String delegationType) {
            this.delegationType = delegationType;
        }
    }

    /**
     * Carries the delegation type plus mortgage and pay. All three are stored as strings, so a
     * value like "444" is not parsed or range-checked here.
     */
    public static class THmHousedelZBean {
        /**
         * delegationType : 222
         * mortgage : 333
         * pay : 444
         */

        private String delegationType;//委托类型
        /**
         * Amount-like values stay as strings, so any arithmetic on them needs parsing elsewhere,
         * and a non-numeric value passes through untouched.
         */
        private String mortgage;//按揭情况
        private String pay;//佣金

        public String getDelegationType() {
            return delegationType;
        }

        public void setDelegationType(String delegationType) {
            this.delegationType = delegationType;
        }

        public String getMortgage() {
            return mortgage;
        }

        public void setMortgage(String mortgage) {
            this.mortgage = mortgage;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }
    }

    /**
     * Holds four price-related strings and the createBy marker. Nothing computes unitPrice from
     * price or checks it.
     */
    public static class THmPriceSBean {
        /**
         * createBy : 1
         * price : 333
         * priceFloor : 456
         * unitPrice : 555
         */

        private String createBy;//更新人员
        /**
         * No ordering is enforced between price and priceFloor, so a floor of "456" above a price
         * of "333", as in the sample, is accepted as is.
         */
        private String price;//出售价格
        private String priceFloor;//最低成交价
        private String unitPrice;//单价

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPriceFloor() {
            return priceFloor;
        }

        public void setPriceFloor(String priceFloor) {
            this.priceFloor = priceFloor;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }
    }

    /**
     * Holds a single price string and nothing else.
     */
    public static class THmPriceZBean {
        /**
         * price : 666
         */

        private String price;//出租价格

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }


    /**
     * Holds one contact. Mobile and landline numbers are each split into a country key and a
     * number, and the landline also has an area number. For example, country "86", area "0755" and
     * number "5555555" are three separate fields, and nothing joins them.
     */
    public static class TcmPartiInfoListBean {
        /**
         * contactType : 业主
         * email : a
         * mpCountries : 86
         * mpNo : 1234
         * teleAreanum : 0755
         * teleCountries : 86
         * teleNo : 5555555
         * weixin : 123456
         */

        private String contactType;//联系人身份
        private String email;//邮件
        private String mpCountries;//移动电话国家键值
        private String mpNo;//联系人手机号码
        /**
         * name is settable like the other fields but has no default. It reads as null when not
         * supplied.
         */
        private String name;//联系人名称
        private String teleAreanum;//地区代码
        private String teleCountries;//电话国家键值
        private String teleNo;//联系人电话号码
        private String weixin;//微信号

        public String getContactType() {
            return contactType;
        }

        public void setContactType(String contactType) {
            this.contactType = contactType;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMpCountries() {
            return mpCountries;
        }

        public void setMpCountries(String mpCountries) {
            this.mpCountries = mpCountries;
        }

        public String getMpNo() {
            return mpNo;
        }

        public void setMpNo(String mpNo) {
            this.mpNo = mpNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTeleAreanum() {
            return teleAreanum;
        }

        public void setTeleAreanum(String teleAreanum) {
            this.teleAreanum = teleAreanum;
        }

        public String getTeleCountries() {
            return teleCountries;
        }

        public void setTeleCountries(String teleCountries) {
            this.teleCountries = teleCountries;
        }

        public String getTeleNo() {
            return teleNo;
        }

        public void setTeleNo(String teleNo) {
            this.teleNo = teleNo;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }
    }

    /**
     * Used for both sell and rent attachments. Each instance pairs a type string with a picture id
     * string.
     */
    public static class SellAttachmentBean {
        /**
         * attachmentType : 1
         * picId : 12345
         */

        private String attachmentType;//图片类型（0=未知 1=室内 2=楼盘 3=配套 4=户型）
        /**
         * The picture id is kept as a string, so an id like "12345" is not parsed or
         * range-checked.
         */
        private String picId;//图片id

        /**
         * This is the only constructor, and declaring it removes the implicit no-argument one.
         * Every instance must therefore be created with both values, for example new
         * SellAttachmentBean("1", "12345"), after which either can still be changed through its
         * setter.
         */
        public SellAttachmentBean(String attachmentType, String picId) {
            this.attachmentType = attachmentType;
            this.picId = picId;
        }

        public String getAttachmentType() {
            return attachmentType;
        }

        public void setAttachmentType(String attachmentType) {
            this.attachmentType = attachmentType;
        }

        public String getPicId() {
            return picId;
        }

        public void setPicId(String picId) {
            this.picId = picId;
        }
    }

    /**
     * Holds the physical details of the house. Room counts, area and codes are all strings, so
     * values such as "2" for bedrooms are never parsed or checked to be non-negative here.
     */
    public static class ThmHouseBean {
        /**
         * balconyAmount : 2
         * bedroomAmount : 2
         * buildSize : 2
         * buildingType : 2
         * cityCode : 2
         * cookroomAmount : 2
         * districtCode : 2
         * fitmentType : 2
         * houAddr : 111
         * orientation : 1
         * parlorAmount : 2
         * pkid : 1
         * toiletAmount : 2
         * usageType : 1
         * houseId : 222
         */

        private String balconyAmount;//阳台数
        /**
         * The room counts (bedroom, cookroom, parlor, toilet, balcony) are separate strings. No
         * total is derived from them.
         */
        private String bedroomAmount;//卧室数
        private String buildSize;//面积
        private String buildingType;//建筑类型
        private String cityCode;//城市
        private String cookroomAmount;//厨房数
        private String districtCode;//区域
        private String fitmentType;//装修程度
        private String houAddr;//楼盘地址
        private String orientation;//朝向
        private String parlorAmount;//厅数目
        /**
         * pkid has no format rule here. It sits alongside houseId, and nothing ties the two
         * together.
         */
        private String pkid;
        private String toiletAmount;//卫生间数
        private String usageType;//房屋类型
        /**
         * THmPropertyrightBean also has a houseId field, and no code here keeps the two values
         * equal.
         */
        private String houseId;//房源代码

        public String getBalconyAmount() {
            return balconyAmount;
        }

        public void setBalconyAmount(String balconyAmount) {
            this.balconyAmount = balconyAmount;
        }

        public String getBedroomAmount() {
            return bedroomAmount;
        }

        public void setBedroomAmount(String bedroomAmount) {
            this.bedroomAmount = bedroomAmount;
        }

        public String getBuildSize() {
            return buildSize;
        }

        public void setBuildSize(String buildSize) {
            this.buildSize = buildSize;
        }

        public String getBuildingType() {
            return buildingType;
        }

        public void setBuildingType(String buildingType) {
            this.buildingType = buildingType;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCookroomAmount() {
            return cookroomAmount;
        }

        public void setCookroomAmount(String cookroomAmount) {
            this.cookroomAmount = cookroomAmount;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getFitmentType() {
            return fitmentType;
        }

        public void setFitmentType(String fitmentType) {
            this.fitmentType = fitmentType;
        }

        public String getHouAddr() {
            return houAddr;
        }

        public void setHouAddr(String houAddr) {
            this.houAddr = houAddr;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getParlorAmount() {
            return parlorAmount;
        }

        public void setParlorAmount(String parlorAmount) {
            this.parlorAmount = parlorAmount;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public String getToiletAmount() {
            return toiletAmount;
        }

        public void setToiletAmount(String toiletAmount) {
            this.toiletAmount = toiletAmount;
        }

        public String getUsageType() {
            return usageType;
        }

        public void setUsageType(String usageType) {
            this.usageType = usageType;
        }

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }
    }

    /**
     * Holds the listing's status and rent end time as strings, alongside its own pkid.
     */
    public static class THmInfoBean {
        /**
         * houseStatus : 1
         * pkid : 222
         * rentTimeEnd : 111
         */

        private String houseStatus;//房源状态
        private String pkid;
        /**
         * The end time is stored as an opaque string, with no date format enforced. The sample
         * value "111" is accepted.
         */
        private String rentTimeEnd;//出租结束时间

        public String getRentTimeEnd() {
            return rentTimeEnd;
        }

        public void setRentTimeEnd(String rentTimeEnd) {
            this.rentTimeEnd = rentTimeEnd;
        }

        public String getHouseStatus() {
            return houseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }
    }

    /**
     * Holds the property-right data. isLock is the only primitive field in this file, so unlike
     * the String fields it cannot be null.
     */
    public static class THmPropertyrightBean {
        /**
         * isLock : 1
         * pkid : 222
         */

        private int isLock;
        private String pkid;
        private String houseId;

        /**
         * Returns 0 when setIsLock was never called, because the int field defaults to 0. An unset
         * value therefore looks the same as an explicit 0.
         */
        public int getIsLock() {
            return isLock;
        }

        public void setIsLock(int isLock) {
            this.isLock = isLock;
        }

        /**
         * houseId is set separately from pkid. Either may be null, independently of the other.
         */
        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }
    }
}
