/*
 * Converts a listing-search response into the view objects the screens use. Gson (or a similar
 * reader) fills GoldShopDTO and its HouseBean list from JSON, matching keys to the capitalised
 * field names. transform() builds an OnlineGoldShopVO and calls HouseBean.transform() on each
 * listing in list order. Each listing becomes an OnlineShopVO with a formatted price, layout
 * string, image address and web link. A listing's result depends only on its own fields, the
 * static DivideUtils.unitCode, and NetWorkConstant.OUTLINE_WEB_SHOP.
 */
package com.calbero.agency.model.dto;

import android.text.TextUtils;

import com.calbero.agency.api.NetWorkConstant;
import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.OnlineGoldShopVO;
import com.calbero.agency.model.vo.OnlineShopVO;
import com.calbero.agency.utils.DivideUtils;
import com.google.gson.annotations.SerializedName;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response wrapper: status code, message, total count and one page of listings. It
 * implements Mapper so callers can turn it into the view model with a single transform() call.
 */
public class GoldShopDTO implements Mapper<OnlineGoldShopVO> {

    /**
     * Fields start with a capital letter so that name-based JSON binding matches keys such as
     * Message, Total and ResultNo without annotations.
     */
    private String Message;

    private int Total;
    /**
     * Status code from the response; transform() treats only 0 as success, so any other value
     * (including a negative one) marks the view object as failed.
     */
    private int ResultNo;
    /**
     * Listings for this page; null when the key is absent, which transform() turns into an empty
     * list rather than null.
     */
    private List<HouseBean> Result;

    /**
     * Bound to the exact JSON key given in the annotation, because that key cannot be a Java field
     * name; transform() never reads it.
     */
    @SerializedName("New name-value pair 0")
    private String newNamePair0;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getNewNamePair0() {
        return newNamePair0;
    }

    public void setNewNamePair0(String newNamePair0) {
        this.newNamePair0 = newNamePair0;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getResultNo() {
        return ResultNo;
    }

    public void setResultNo(int ResultNo) {
        this.ResultNo = ResultNo;
    }

    public List<HouseBean> getResult() {
        return Result;
    }

    public void setResult(List<HouseBean> Result) {
        this.Result = Result;
    }

    /**
     * Copies status, message and total, then maps each listing in order; Total is passed through
     * as sent and is not checked against the list size.
     */
    @Override
    public OnlineGoldShopVO transform() {
        OnlineGoldShopVO vo = new OnlineGoldShopVO();
        // For example, ResultNo 0 gives success true, and ResultNo 3 or -1 gives false.
        vo.setSuccess(ResultNo==0);
        vo.setMessage(Message);
        vo.setTotal(Total);
        List<OnlineShopVO> list = new ArrayList<>();
        // The null check avoids handing a null source to Flowable, and vo.setList() still receives
        // an empty, non-null list.
        if(Result!=null){
             // No scheduler is applied, so Flowable.fromIterable emits on the calling thread and
             // the list is fully filled before setList runs. An exception thrown by one listing's
             // transform() goes to the subscriber's error path instead of propagating, which
             // leaves the listings mapped so far in the list.
             Flowable.fromIterable(Result).subscribe(
                    result -> list.add(result.transform())
            );
        }
        vo.setList(list);
        return vo;
    }

    /**
     * One listing as sent by the server; fields are bound by name and most are only exposed
     * through accessors. Being a non-static inner class, each instance belongs to an enclosing
     * GoldShopDTO.
     */
    public class HouseBean implements Mapper<OnlineShopVO> {

        private String FullImagePath;
        private String Address;
        private String EstateCode;
        private long CreateTime;
        private String PostId;
        private String TitleHighLight;
        private int RegionId;
        private String StaffNo;
        private boolean IsManEr;
        private String Direction;
        private String KeyWords;
        private String EstateName;
        private boolean IsRegion;
        private String Fitment;
        private String AdsNo;
        private int NArea;
        private String UnitCode;
        private String Rank;
        private int PostStatus;
        private String Title;
        private String BigEstateCode;
        private int RoomCount;
        private String PaNo;
        private String DisplayEstName;
        private int BalconyCount;
        private int KitchenCount;
        private String FloorDisplay;
        private String DefaultImageExt;
        private double GArea;
        private int Floor;
        private int UpdateTime;
        private String UnitSalePrice;
        private int IsNetShop;
        private int PriceChange;
        private int HallCount;
        private int GScopeId;
        private String DefaultImage;
        private int HasImage;
        private int FloorTotal;
        private int HitCount;
        private String StaffName;
        private String DisplayAddress;
        private int ToiletCount;
        private String SalePrice;
        private long ExpiredTime;
        private String PostType;
        private boolean LastestRotated;
        private String PropertyType;
        private int PostSource;
        private String RentPayType;
        private boolean IsOnly;
        private double AgentScore;
        private boolean IsOnline;
        private String RentPrice;

        private boolean IsManager;

        private int ImageCount;
        private boolean IsKeys;
        private String EstateKeyWords;
        private boolean IsAnyTimeSee;
        private boolean Label1;
        private boolean Label2;
        private boolean Label3;
        private boolean Label4;
        private boolean Label5;
        private String PostTitle;
        private boolean IsExclusive;

        private double PostScore;
        private String RentType;
        private boolean IsMetro;
        private String StoreName;
        private int ADM_Valid;

        private int IsRanking;

        private boolean IsSchool;

        private int TakeToSeeCount;
        private boolean IsJiShou;
        private boolean RotatedIn;
        private boolean IsManWu;
        private boolean IsHot;
        private boolean IsDel;
        private boolean IsSole;
        private boolean IsTop;

        /**
         * Builds the card view for one listing. PostType must be non-null, because every branch
         * calls PostType.equals. "S" takes the sale path (total and unit price) and any other
         * value takes the rent path (monthly price). The web link then uses the matching section.
         */
        @Override
        public OnlineShopVO transform() {
            OnlineShopVO vo = new OnlineShopVO();
            // The image address is built by concatenation, so a null DefaultImage or
            // DefaultImageExt appears as the text "null" in the URL.
            vo.setImgUrl("https://img.agency.example/ctpostimage/agency/" + DefaultImage + "_240x220_c" + DefaultImageExt);
            vo.setName(EstateName);
            // Plain double-to-string conversion, so 89.5 gives "89.5" and 90 gives "90.0".
            vo.setArea(GArea + "");
            // Sale and rent map to two fixed delegation codes; the comparison is case-sensitive,
            // so "s" counts as rent.
            vo.setDelegationType(PostType.equals("S") ? "10015001" : "10015002");

            if (PostType.equals("S")) {
                // Empty or null SalePrice becomes 0. A non-empty value that is not a number throws
                // NumberFormatException here, since this parse is outside any try.
                double mSalePrice = TextUtils.isEmpty(SalePrice) ? 0 : Double.parseDouble(SalePrice);
                String mUnitPrice;
                // The unit price is computed only for a positive sale price. The price is first
                // divided by 10000, then DivideUtils.division divides it by the area to 2 places.
                // For example, SalePrice "3500000" and GArea 100 call division(350.0, 100.0, 2).
                if (!TextUtils.isEmpty(SalePrice) && mSalePrice > 0 && !TextUtils.isEmpty(GArea + "")) {
                    mUnitPrice = DivideUtils.division(mSalePrice / 10000, Double.parseDouble(GArea+""),2) + "万/㎡";
                } else {
                    // Reached for a zero or negative price, and then prints the raw double. For
                    // example, an empty SalePrice gives "0.0" followed by the suffix.
                    mUnitPrice = mSalePrice + "万/㎡";
                }
                BigDecimal mDecimalPriceInit;
                try {
                    // Any parse failure falls back to 0.00. That includes null
                    // (NullPointerException from parseDouble) and empty (NumberFormatException),
                    // so the total price never aborts the mapping.
                    mDecimalPriceInit = DivideUtils.divide(new BigDecimal(Double.parseDouble(SalePrice)), 2);
                } catch (Exception e) {
                    mDecimalPriceInit = new BigDecimal("0.00");
                }
                BigDecimal mDecimalPrice = mDecimalPriceInit;

                String mUnit = "万";
                // unitCode is read after DivideUtils.divide has returned for this listing. Codes 0
                // and 1 both give the same unit, and any other value gives the larger unit.
                if (DivideUtils.unitCode == 0) {
                    mUnit = "万";
                } else if (DivideUtils.unitCode == 1) {
                    mUnit = "万";
                } else {
                    mUnit = "亿";
                }
                // The total price string is the BigDecimal's own toString plus the unit, and the
                // unit price is wrapped in parentheses for display.
                vo.setPrice(mDecimalPrice.toString() + mUnit);
                vo.setUnitPrice("(" + mUnitPrice + ")");
            } else {
                BigDecimal bigDecimals;
                try {
                    // Rent is parsed directly as a BigDecimal and rounded half-up to a whole
                    // number. For example, "1234.5" gives "1235" and "1234.4" gives "1234".
                    bigDecimals = new BigDecimal(RentPrice).setScale(0,BigDecimal.ROUND_HALF_UP);
                } catch (Exception e) {
                    // Null, empty or non-numeric RentPrice all land here, so the rent card shows 0
                    // with the currency suffix.
                    bigDecimals = new BigDecimal(0);
                }
                vo.setPrice(bigDecimals.toString() + "元");
            }

            // The high/low floor flag is set only when FloorDisplay has text; that same text is
            // passed unchanged as the display type below.
            vo.setHasHighLow(!TextUtils.isEmpty(FloorDisplay));
            // Layout is rooms-halls-toilets joined by dashes. For example, 3, 2 and 1 give
            // "3-2-1", and missing counts default to 0, giving "0-0-0".
            vo.setFrame(RoomCount + "-" + HallCount + "-" + ToiletCount);
            vo.setDisType(FloorDisplay);
            vo.setAddPerson(StaffName);
            vo.setRank(Rank);

            // The web link is the base address, then a sale or rent path segment, then AdsNo with
            // ".html". A null AdsNo yields "null.html".
            StringBuffer outLineLink = new StringBuffer();
            outLineLink.append(NetWorkConstant.OUTLINE_WEB_SHOP);
            if (PostType.equals("S")) {
                outLineLink.append("ershoufang/");
            } else {
                outLineLink.append("zufang/");
            }
            outLineLink.append(AdsNo + ".html");
            vo.setOutlineLink(outLineLink.toString());
            // AdsNo is reused as the listing code, so the link and the code always refer to the
            // same listing.
            vo.setHouseDelCode(AdsNo);
            return vo;
        }

        /**
         * Named with "get" rather than "is" even though the field is boolean; code or binders that
         * expect the isX pattern for booleans will not find it.
         */
        public boolean getLastestRotated() {
            return LastestRotated;
        }

        public void setLastestRotated(boolean lastestRotated) {
            LastestRotated = lastestRotated;
        }

        public String getRank() {
            return Rank;
        }

        public void setRank(String rank) {
            Rank = rank;
        }

        public int getIsNetShop() {
            return IsNetShop;
        }

        public void setIsNetShop(int isNetShop) {
            IsNetShop = isNetShop;
        }

        public String getPropertyType() {
            return PropertyType;
        }

        public void setPropertyType(String propertyType) {
            PropertyType = propertyType;
        }

        public int getPostSource() {
            return PostSource;
        }

        public void setPostSource(int postSource) {
            PostSource = postSource;
        }

        public String getRentPayType() {
            return RentPayType;
        }

        public void setRentPayType(String rentPayType) {
            RentPayType = rentPayType;
        }

        public String getBigEstateCode() {
            return BigEstateCode;
        }

        public void setBigEstateCode(String bigEstateCode) {
            BigEstateCode = bigEstateCode;
        }

        public int getFloor() {
            return Floor;
        }

        public void setFloor(int floor) {
            Floor = floor;
        }

        public String getFloorDisplay() {
            return FloorDisplay;
        }

        public void setFloorDisplay(String floorDisplay) {
            FloorDisplay = floorDisplay;
        }

        public boolean isIsOnline() {
            return IsOnline;
        }

        public void setIsOnline(boolean isOnline) {
            IsOnline = isOnline;
        }

        public String getDefaultImageExt() {
            return DefaultImageExt;
        }

        public void setDefaultImageExt(String defaultImageExt) {
            DefaultImageExt = defaultImageExt;
        }

        public double getAgentScore() {
            return AgentScore;
        }

        public void setAgentScore(double agentScore) {
            AgentScore = agentScore;
        }

        public boolean isIsOnly() {
            return IsOnly;
        }

        public void setIsOnly(boolean isOnly) {
            IsOnly = isOnly;
        }

        /**
         * OpDate is declared after its accessors; field order has no effect on Java or on
         * name-based JSON binding.
         */
        public long getOpDate() {
            return OpDate;
        }

        public void setOpDate(long opDate) {
            OpDate = opDate;
        }

        private long OpDate;

        public String getKeyWords() {
            return KeyWords;
        }

        public void setKeyWords(String keyWords) {
            KeyWords = keyWords;
        }

        public String getTitleHighLight() {
            return TitleHighLight;
        }

        public void setTitleHighLight(String titleHighLight) {
            TitleHighLight = titleHighLight;
        }

        public String getStoreName() {
            return StoreName;
        }

        public void setStoreName(String storeName) {
            StoreName = storeName;
        }

        public String getDisplayAddress() {
            return DisplayAddress;
        }

        public void setDisplayAddress(String displayAddress) {
            DisplayAddress = displayAddress;
        }

        public int getPriceChange() {
            return PriceChange;
        }

        public void setPriceChange(int priceChange) {
            PriceChange = priceChange;
        }

        public boolean isIsRegion() {
            return IsRegion;
        }

        public void setIsRegion(boolean isRegion) {
            IsRegion = isRegion;
        }

        public double getPostScore() {
            return PostScore;
        }

        public void setPostScore(double postScore) {
            PostScore = postScore;
        }

        public String getStaffNo() {
            return StaffNo;
        }

        public void setStaffNo(String staffNo) {
            StaffNo = staffNo;
        }

        public double getGArea() {
            return GArea;
        }

        public void setGArea(double GArea) {
            this.GArea = GArea;
        }

        public int getToiletCount() {
            return ToiletCount;
        }

        public void setToiletCount(int toiletCount) {
            ToiletCount = toiletCount;
        }

        public int getImageCount() {
            return ImageCount;
        }

        public void setImageCount(int imageCount) {
            ImageCount = imageCount;
        }

        public boolean isLabel1() {
            return Label1;
        }

        public void setLabel1(boolean label1) {
            Label1 = label1;
        }

        public boolean isIsKeys() {
            return IsKeys;
        }

        public void setIsKeys(boolean isKeys) {
            IsKeys = isKeys;
        }

        /**
         * The value returned here decides the branch in transform(). Setting it after transform()
         * has run does not change a view object that was already built.
         */
        public String getPostType() {
            return PostType;
        }

        public void setPostType(String postType) {
            PostType = postType;
        }

        public boolean isLabel3() {
            return Label3;
        }

        public void setLabel3(boolean label3) {
            Label3 = label3;
        }

        public String getUnitSalePrice() {
            return UnitSalePrice;
        }

        public void setUnitSalePrice(String unitSalePrice) {
            UnitSalePrice = unitSalePrice;
        }

        public boolean isLabel5() {
            return Label5;
        }

        public void setLabel5(boolean label5) {
            Label5 = label5;
        }

        public String getFullImagePath() {
            return FullImagePath;
        }

        public void setFullImagePath(String fullImagePath) {
            FullImagePath = fullImagePath;
        }

        public boolean isIsFollow() {
            return IsFollow;
        }

        public void setIsFollow(boolean isFollow) {
            IsFollow = isFollow;
        }

        public boolean isIsMetro() {
            return IsMetro;
        }

        public void setIsMetro(boolean isMetro) {
            IsMetro = isMetro;
        }

        public int getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(int updateTime) {
            UpdateTime = updateTime;
        }

        public int getHasImage() {
            return HasImage;
        }

        public void setHasImage(int hasImage) {
            HasImage = hasImage;
        }

        public int getFloorTotal() {
            return FloorTotal;
        }

        public void setFloorTotal(int floorTotal) {
            FloorTotal = floorTotal;
        }

        public long getExpiredTime() {
            return ExpiredTime;
        }

        public void setExpiredTime(long expiredTime) {
            ExpiredTime = expiredTime;
        }

        public String getHouseStatus() {
            return HouseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            HouseStatus = houseStatus;
        }

        public boolean isIsDel() {
            return IsDel;
        }

        public void setIsDel(boolean isDel) {
            IsDel = isDel;
        }

        public String getDisplayEstName() {
            return DisplayEstName;
        }

        public void setDisplayEstName(String displayEstName) {
            DisplayEstName = displayEstName;
        }

        /**
         * Kept as text so that transform() can tell empty from zero; only values that parse as a
         * double are usable on the sale path.
         */
        public String getSalePrice() {
            return SalePrice;
        }

        public void setSalePrice(String salePrice) {
            SalePrice = salePrice;
        }

        public int getBalconyCount() {
            return BalconyCount;
        }

        public void setBalconyCount(int balconyCount) {
            BalconyCount = balconyCount;
        }

        public String getEstateCode() {
            return EstateCode;
        }

        public void setEstateCode(String estateCode) {
            EstateCode = estateCode;
        }

        public long getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(long createTime) {
            CreateTime = createTime;
        }

        public String getPostId() {
            return PostId;
        }

        public void setPostId(String postId) {
            PostId = postId;
        }

        public boolean isIsManager() {
            return IsManager;
        }

        public void setIsManager(boolean isManager) {
            IsManager = isManager;
        }

        public String getDirection() {
            return Direction;
        }

        public void setDirection(String direction) {
            Direction = direction;
        }

        public String getEstateName() {
            return EstateName;
        }

        public void setEstateName(String estateName) {
            EstateName = estateName;
        }

        public String getFitment() {
            return Fitment;
        }

        public void setFitment(String fitment) {
            Fitment = fitment;
        }

        /**
         * AdsNo feeds both the web link and the listing code in transform(), so changing it
         * changes both.
         */
        public String getAdsNo() {
            return AdsNo;
        }

        public void setAdsNo(String adsNo) {
            AdsNo = adsNo;
        }

        public int getNArea() {
            return NArea;
        }

        public void setNArea(int NArea) {
            this.NArea = NArea;
        }

        public int getPostStatus() {
            return PostStatus;
        }

        public void setPostStatus(int postStatus) {
            PostStatus = postStatus;
        }

        public int getRoomCount() {
            return RoomCount;
        }

        public void setRoomCount(int roomCount) {
            RoomCount = roomCount;
        }

        public boolean isIsSchool() {
            return IsSchool;
        }

        public void setIsSchool(boolean isSchool) {
            IsSchool = isSchool;
        }

        public boolean isIsManWu() {
            return IsManWu;
        }

        public void setIsManWu(boolean isManWu) {
            IsManWu = isManWu;
        }

        public boolean isRotatedIn() {
            return RotatedIn;
        }

        public void setRotatedIn(boolean rotatedIn) {
            RotatedIn = rotatedIn;
        }

        public boolean isIsHot() {
            return IsHot;
        }

        public void setIsHot(boolean isHot) {
            IsHot = isHot;
        }

        public int getIsRanking() {
            return IsRanking;
        }

        public void setIsRanking(int isRanking) {
            IsRanking = isRanking;
        }

        public boolean isIsTop() {
            return IsTop;
        }

        public void setIsTop(boolean isTop) {
            IsTop = isTop;
        }

        /**
         * HouseStatus and IsFollow are bound by name like the other fields, even though they are
         * declared after most of the accessors.
         */
        private String HouseStatus;
        private boolean IsFollow;

        public boolean isIsJiShou() {
            return IsJiShou;
        }

        public void setIsJiShou(boolean isJiShou) {
            IsJiShou = isJiShou;
        }

        public int getADM_Valid() {
            return ADM_Valid;
        }

        public void setADM_Valid(int ADM_Valid) {
            this.ADM_Valid = ADM_Valid;
        }

        public int getGScopeId() {
            return GScopeId;
        }

        public void setGScopeId(int GScopeId) {
            this.GScopeId = GScopeId;
        }

        public int getHitCount() {
            return HitCount;
        }

        public void setHitCount(int HitCount) {
            this.HitCount = HitCount;
        }

        public boolean isIsManEr() {
            return IsManEr;
        }

        public void setIsManEr(boolean isManEr) {
            IsManEr = isManEr;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public int getKitchenCount() {
            return KitchenCount;
        }

        /**
         * The parameter name differs from the field name, so the plain assignment with no "this"
         * qualifier still writes the field.
         */
        public void setKitchenCount(int Kitchen) {
            KitchenCount = Kitchen;
        }

        public int getTakeToSeeCount() {
            return TakeToSeeCount;
        }

        public void setTakeToSeeCount(int takeToSeeCount) {
            TakeToSeeCount = takeToSeeCount;
        }

        public boolean isIsSole() {
            return IsSole;
        }

        public void setIsSole(boolean isSole) {
            IsSole = isSole;
        }

        public boolean isLabel2() {
            return Label2;
        }

        public void setLabel2(boolean label2) {
            Label2 = label2;
        }

        public String getStaffName() {
            return StaffName;
        }

        public void setStaffName(String staffName) {
            StaffName = staffName;
        }

        public String getEstateKeyWords() {
            return EstateKeyWords;
        }

        public void setEstateKeyWords(String estateKeyWords) {
            EstateKeyWords = estateKeyWords;
        }

        public boolean isLabel4() {
            return Label4;
        }

        public void setLabel4(boolean label4) {
            Label4 = label4;
        }

        public String getPostTitle() {
            return PostTitle;
        }

        public void setPostTitle(String postTitle) {
            PostTitle = postTitle;
        }

        public String getUnitCode() {
            return UnitCode;
        }

        public void setUnitCode(String unitCode) {
            UnitCode = unitCode;
        }

        /**
         * Raw rent text. transform() rounds it and replaces any value it cannot parse with zero.
         */
        public String getRentPrice() {
            return RentPrice;
        }

        public void setRentPrice(String rentPrice) {
            RentPrice = rentPrice;
        }

        public String getDefaultImage() {
            return DefaultImage;
        }

        public void setDefaultImage(String defaultImage) {
            DefaultImage = defaultImage;
        }

        public boolean isIsExclusive() {
            return IsExclusive;
        }

        public void setIsExclusive(boolean isExclusive) {
            IsExclusive = isExclusive;
        }

        public boolean isIsAnyTimeSee() {
            return IsAnyTimeSee;
        }

        public void setIsAnyTimeSee(boolean isAnyTimeSee) {
            IsAnyTimeSee = isAnyTimeSee;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public int getRegionId() {
            return RegionId;
        }

        public void setRegionId(int RegionId) {
            this.RegionId = RegionId;
        }

        public String getPaNo() {
            return PaNo;
        }

        public void setPaNo(String PaNo) {
            this.PaNo = PaNo;
        }

        public int getHallCount() {
            return HallCount;
        }

        /**
         * HallCount is the middle number of the layout string that transform() builds.
         */
        public void setHallCount(int Hall) {
            HallCount = Hall;
        }

        public String getRentType() {
            return RentType;
        }

        /**
         * Exposed only through this pair of accessors; transform() does not read RentType.
         */
        public void setRentType(String rentType) {
            RentType = rentType;
        }
    }

}
