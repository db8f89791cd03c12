/*
 * Wraps each backend call as an RxJava Flowable, built from an ApiService created on one of the
 * NetworkManager clients. Most methods first run refreshToken(), which either emits a placeholder
 * response while the stored token still has at least 900 seconds left or asks the server for a new
 * token. TokenFun then saves any returned token and expiry through SPUtils and hands flatMap the
 * request stream prepared by the caller. The request's ApiResponse is unwrapped by
 * RxUtil.handleResult into its payload type, and many methods convert DTOs into view objects
 * through their transform() methods. A few calls skip the refresh step, and some skip unwrapping
 * and return the full ApiResponse to the caller.
 */
package com.calbero.agency.api;

import com.calbero.agency.model.dto.AddCustomerDemandDTO;
import com.calbero.agency.model.dto.AddHouseDTO;
import com.calbero.agency.model.dto.AddWangpuDto;
import com.calbero.agency.model.dto.AssignPubCusDTO;
import com.calbero.agency.model.dto.ChangeJobDTO;
import com.calbero.agency.model.dto.CheckHouseAvtivateDTO;
import com.calbero.agency.model.dto.CommonResult2DTO;
import com.calbero.agency.model.dto.CommonResult3DTO;
import com.calbero.agency.model.dto.CommonResultDTO;
import com.calbero.agency.model.dto.ContactsRepetition;
import com.calbero.agency.model.dto.CusContactsDTO;
import com.calbero.agency.model.dto.CustDemandDTO;
import com.calbero.agency.model.dto.EntrustVirtualPhoneDTO;
import com.calbero.agency.model.dto.EstateSearchItemDto;
import com.calbero.agency.model.dto.GetNewVirtualDTO;
import com.calbero.agency.model.dto.HouseBillNumDTO;
import com.calbero.agency.model.dto.HouseShiKanPermissionDto;
import com.calbero.agency.model.dto.HouseStatusDto;
import com.calbero.agency.model.dto.HuxingTuDto;
import com.calbero.agency.model.dto.ImportCusPhoneDTO;
import com.calbero.agency.model.dto.ImportCustDispatchDTO;
import com.calbero.agency.model.dto.ImportCustHierarchyDTO;
import com.calbero.agency.model.dto.JobInfoDTO;
import com.calbero.agency.model.dto.JubaoShikanQueryDto;
import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.model.dto.ModifyShikanQueryDTO;
import com.calbero.agency.model.dto.OlykVirtualNumDTO;
import com.calbero.agency.model.dto.RobPubCusDTO;
import com.calbero.agency.model.dto.RobResDto;
import com.calbero.agency.model.dto.UploadImgResDto;
import com.calbero.agency.model.dto.UploadResDto;
import com.calbero.agency.model.dto.WorkTargetDTO;
import com.calbero.agency.model.dto.housedetail.AddFollowResDto;
import com.calbero.agency.model.dto.housedetail.CheckRealNumDto;
import com.calbero.agency.model.dto.housedetail.GetVirtualDto;
import com.calbero.agency.model.dto.housedetail.HouseContactsDto;
import com.calbero.agency.model.dto.housedetail.HouseNewContactDto;
import com.calbero.agency.model.dto.housedetail.HouseRecordsCountDTO;
import com.calbero.agency.model.dto.housedetail.HouseTrackSumDTO;
import com.calbero.agency.model.dto.housedetail.HouseTrackVO;
import com.calbero.agency.model.dto.record.EntrustRecordListDTO;
import com.calbero.agency.model.dto.record.RecordDTO;
import com.calbero.agency.model.dto.record.YuekanRecordListDTO;
import com.calbero.agency.model.entity.TokenEntity;
import com.calbero.agency.model.entity.VideoEntity;
import com.calbero.agency.model.entity.VideoResult;
import com.calbero.agency.model.request.AddDaikanRequest;
import com.calbero.agency.model.request.AddHouseDanRequest;
import com.calbero.agency.model.request.AddHouseRequest;
import com.calbero.agency.model.request.AddYuekanRequest;
import com.calbero.agency.model.request.AddYzdRequest;
import com.calbero.agency.model.request.GetNewVirtualRequest;
import com.calbero.agency.model.request.GetVirtualRequest;
import com.calbero.agency.model.request.ParamHoutrackAdd;
import com.calbero.agency.model.request.THmExplOpVo;
import com.calbero.agency.model.vo.AddHouseVO;
import com.calbero.agency.model.vo.AgencyInfoVO;
import com.calbero.agency.model.vo.AreaVO;
import com.calbero.agency.model.vo.CustomerDaikanListVO;
import com.calbero.agency.model.vo.CustomerDemandItemVO;
import com.calbero.agency.model.vo.CustomerDetailVO;
import com.calbero.agency.model.vo.CustomerGenjinListVO;
import com.calbero.agency.model.vo.CustomerListVO;
import com.calbero.agency.model.vo.CustomerYuekanItemVO;
import com.calbero.agency.model.vo.EntrustCheckVO;
import com.calbero.agency.model.vo.EntrustDetailVO;
import com.calbero.agency.model.vo.EntrustItemVO;
import com.calbero.agency.model.vo.EntrustOprBillVO;
import com.calbero.agency.model.vo.GetShikanVO;
import com.calbero.agency.model.vo.HouExpVO;
import com.calbero.agency.model.vo.HouseDaiKanListVO;
import com.calbero.agency.model.vo.HouseDaikanCountVO;
import com.calbero.agency.model.vo.HouseDanListVO;
import com.calbero.agency.model.vo.HouseGenjinCountVO;
import com.calbero.agency.model.vo.HouseListVO;
import com.calbero.agency.model.vo.HouseSearchVO;
import com.calbero.agency.model.vo.ImportCustomerListVO;
import com.calbero.agency.model.vo.OlYuekanBillVO;
import com.calbero.agency.model.vo.OlYuekanYzdVO;
import com.calbero.agency.model.vo.OlshopListVO;
import com.calbero.agency.model.vo.OnlineGoldShopVO;
import com.calbero.agency.model.vo.OnlineShopVO;
import com.calbero.agency.model.vo.OprOlYuekanBillVO;
import com.calbero.agency.model.vo.SystemMyMsgVO;
import com.calbero.agency.model.vo.YuekanItemVO;
import com.calbero.agency.model.vo.housedetail.BuildMasterOrgTreeVO;
import com.calbero.agency.model.vo.housedetail.HouFavorResVO;
import com.calbero.agency.model.vo.housedetail.HouseDetailVO;
import com.calbero.agency.model.vo.housedetail.HouseRolerVO;
import com.calbero.agency.model.vo.housedetail.HouseRoomNumVO;
import com.calbero.agency.net.NetworkManager;
import com.calbero.agency.net.TokenOutTimeException;
import com.calbero.agency.utils.MD5Utils;
import com.calbero.agency.utils.RxUtil;
import com.calbero.agency.utils.SPUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

/**
 * Describle：接口统一管理
 */
public class ApiRequest {

    /**
     * Minimum remaining token lifetime, in seconds, below which refreshToken() goes to the server.
     * Both sides of the comparison are epoch seconds. Example: a stored expiry of 10,000 and a
     * current time of 9,050 leave 950, which is at least 900, so no request is made. A current
     * time of 9,200 leaves 800, so a refresh request goes out.
     */
    private static final long betweenTime = 900;

    /**
     *刷新token
     */
    public static Flowable<ApiResponse<TokenEntity>> refreshToken(){
        // The signed parameters are built before the expiry check, so they exist on both paths.
        // nowTime is in whole seconds, the same unit TokenFun uses when it saves TOKEN_EXPDATE.
        long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;
        // The hash input is the stored token, then the user name, then the timestamp, joined as
        // one string. The same timestamp is sent as random, so the hashed value and the plain
        // value travel together. A missing token contributes the empty default.
        String securityCode = MD5Utils.hash(SPUtils.getString(SPUtils.TOKEN,"")+SPUtils.getUserName()+nowTime);
        Map<String,String> map = new HashMap<>();
        // token and oldToken both carry the token currently stored in SPUtils; the request has no
        // separate field for a new value.
        map.put("token", SPUtils.getString(SPUtils.TOKEN,""));
        map.put("oldToken", SPUtils.getString(SPUtils.TOKEN,""));
        map.put("random",nowTime+"");
        map.put("securityCode",securityCode);

        // The expiry is read in epoch seconds. 0 is the default when nothing has been saved, and
        // the check below then always falls through to a network refresh.
        long tokenExpDate = SPUtils.getLong(SPUtils.TOKEN_EXPDATE,0);
        long currentTime = Calendar.getInstance().getTimeInMillis() / 1000;
        // The network is skipped only when an expiry is known and at least betweenTime seconds
        // remain. An expired token gives a negative difference and takes the refresh path. The
        // placeholder emitted here goes through TokenFun exactly like a server response.
        if(tokenExpDate > 0 && tokenExpDate - currentTime >= betweenTime) {
            return Flowable.just(new ApiResponse<TokenEntity>());
        }
        // The real refresh request. Its ApiResponse is emitted without handleResult, so TokenFun
        // can inspect the success flag and the token itself.
        return NetworkManager.getCommonClient().create(ApiService.class)
                .refreshToken(map)
                .compose(RxUtil.scheduleTnansform());
    }

    /**
     *登录
     */
    public static Flowable<ApiResponse<LoginResultDTO>> login(Map<String, String> params){
        // Login neither runs refreshToken() nor unwraps the result, so the caller receives the
        // whole ApiResponse and must check success itself.
        return NetworkManager.getCommonClient().create(ApiService.class)
                .login(params)
                .compose(RxUtil.scheduleTnansform());
    }

    /**
     *获取楼源列表
     */
    public static Flowable<HouseListVO> getHouseList(Map<String, String> params){
        // The typical chain: refreshToken() emits once, TokenFun stores any new token, and flatMap
        // then subscribes to the prebuilt request. The request is unwrapped by handleResult and
        // turned into a HouseListVO by the DTO's transform(). The request stream is assembled as
        // soon as this method runs, but it is subscribed only after the token step has finished.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                .getHouseList(params)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult())
                .map(houseListDTO ->
                        houseListDTO.transform())
        ));
    }

    /**
     *获取客源列表
     */
    public static Flowable<CustomerListVO> getCustomerList(Map<String, String> params) {
        // Same refresh-then-request chain as getHouseList. The unwrapped DTO is converted by
        // transform() into a CustomerListVO.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                .getCustomerList(params)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult())
                .map(dto -> dto.transform())
                ));
    }

    /**
     * 获取公盘客源列表
     */
    public static Flowable<CustomerListVO> getPublicCusList(Map<String, String> params) {
        // Produces the same CustomerListVO type as getCustomerList from a different endpoint, so
        // both lists can feed the same view model.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getPublicCusList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())));
    }

    /**
     *客源跟进
     */
    public static Flowable<CommonResultDTO> addCustomerTrack(Map<String, String> params){
        // A write call: after the token step, the unwrapped CommonResultDTO is passed on
        // unchanged, with no conversion.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                .addCustomerTrack(params)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult())
        ));
    }

    /**
     *添加客源需求跟踪记录
     */
    public static Flowable<AddCustomerDemandDTO> addCustomerDemand(Map<String, String> params){
        // Emits the unwrapped AddCustomerDemandDTO as is. addCustomer and receiveImportCus return
        // this same type.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                .addCustomerDemand(params)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult())
        ));
    }

    /**
     *获取楼源详情
     */
    public static Flowable<HouseDetailVO> getHouseDetail(String houseDelCode){
        // The house code is passed as a single string rather than a parameter map. The unwrapped
        // DTO is mapped to a HouseDetailVO.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                .getHouseDetail(houseDelCode)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult())
                .map(houseDetailDto ->
                        houseDetailDto.transform())
                ));

    }

    /**
     *获取楼源带看次数
     */
    public static Flowable<HouseDaikanCountVO> getHouseDaiKanCount(String delCode) {
        // Takes the same single delCode argument as getHouseDaiKanList. The count object arrives
        // already as a VO and needs no transform().
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                .getHouseDaiKanCount(delCode)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult())
        ));
    }

    /**
     *获取楼源带看列表
     */
    public static Flowable<List<HouseDaiKanListVO>> getHouseDaiKanList (String delCode){
        // The list payload is emitted exactly as the service types it; no per-item conversion is
        // applied.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                .getHouseDaiKanList(delCode)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult())
        ));

    }

    /**
     *获取楼源跟进次数
     */
    public static Flowable<HouseGenjinCountVO> getHouseGenJinCount (Map<String, String> params){
        // Unlike the daikan count, this count call takes a parameter map. The result is passed
        // through after unwrapping.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                .getHouseGenJinCount(params)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult())
        ));
    }

    //获取片区
    public static Flowable<List<AreaVO>> getPianqu(Map<String, String> params){
        // Returns the unwrapped AreaVO list directly; an empty list from the server reaches the
        // caller as an empty list.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                .getPianQu(params)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 验证电话号码是否存在，是否重复
     */
    public static Flowable<CommonResultDTO> checkSamePhoneNum(Map<String, String> params){
        // Only unwraps; how a duplicate number is reported depends on the fields of the returned
        // CommonResultDTO.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .checkSamePhoneNum(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     *
     * 新增客源
     */

    public static Flowable<AddCustomerDemandDTO> addCustomer(Map<String, String> params){
        // Returns the same AddCustomerDemandDTO type as addCustomerDemand, unwrapped and
        // unconverted.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addCustomer(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));

    }
    //查询客源
    public static Flowable<CustomerDetailVO> getCustomerDetail(Map<String, String> params){
        // The unwrapped DTO's transform() builds the CustomerDetailVO that the caller receives.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCustomerDetail(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    //验证客户是否需要打开真是号码
    public static Flowable<CheckRealNumDto> getCusRealNum(Map<String, String> params){
        // The CheckRealNumDto is emitted unwrapped. getHouseRealNum is the house-side counterpart
        // but returns the full ApiResponse instead.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCusRealNum(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    //查询客源联系人信息
    public static Flowable<CusContactsDTO> getCusContacts(Map<String, String> params){
        // Returns the same CusContactsDTO type as getCustContactListNew, from a different
        // endpoint.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCusContacts(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    //客源详情约看
    public static Flowable<List<CustomerYuekanItemVO>> getCustomeYuekan(Map<String, String> params){
        // The payload's own transform() returns the whole list, so there is no item-by-item loop
        // here.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCustomeYuekan(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }
    //查询客源需求
    public static Flowable<List<CustomerDemandItemVO>> getCustomeDemand(Map<String, String> params){
        // The same shape as getCustomeYuekan: one transform() call on the unwrapped payload
        // produces the full List of CustomerDemandItemVO.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCustomeDemand(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    //客源详情带看
    public static Flowable<CustomerDaikanListVO> getCustomerDaikan(Map<String, String> params){
        // The unwrapped DTO is converted in one step into a CustomerDaikanListVO.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCustomerDaikan(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    //客源详情跟进
    public static Flowable<CustomerGenjinListVO> getCustomerGenjin(Map<String, String> params){
        // The unwrapped DTO is converted in one step into a CustomerGenjinListVO.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCustomerGenjin(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    //客源详情抽卡记录
    public static Flowable<List<RecordDTO>> getCustomerRecords(Map<String, String> params){
        // Only the record list is kept from the unwrapped wrapper DTO; any other fields in that
        // wrapper are dropped.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCustomerRecords(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(recordListDTO -> recordListDTO.getRecordList())
        ));
    }

    //图片上传
    public static Flowable<List<UploadImgResDto>> uploadPic(Map<String, RequestBody> params){
        // Uses the upload client and skips both refreshToken() and handleResult, so the list comes
        // back exactly as the service types it. The map's values are request body parts keyed by
        // name.
        return  NetworkManager.getUpLoadPicClient().create(ApiService.class)
                .uploadShiKan(params)
                .compose(RxUtil.scheduleTnansform());
    }

    /**
     * Sends a HouExpVO object instead of a parameter map, after the token step. The unwrapped
     * UploadResDto is passed through.
     */
    public static Flowable<UploadResDto> addShiKanDesc(HouExpVO item){
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addShiKanDesc(item)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }


    //同行人列表
    public static Flowable<List<AgencyInfoVO>> getAccompanyPeopleList(Map<String, String> params){
        // After unwrapping, each item is converted into an AgencyInfoVO and collected into a new
        // list.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getAccompanyPeopleList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dtos -> {
                            // A fresh list is built on each emission, so nothing is shared between
                            // subscriptions.
                            List<AgencyInfoVO> list = new ArrayList<>();
                            // fromIterable emits synchronously, so forEach has filled the list
                            // before it is returned, in payload order. An empty payload yields an
                            // empty list.
                            Flowable.fromIterable(dtos).forEach(dto -> list.add(dto.transform()));
                            return list;
                        })
        ));
    }

    //客源分配
    public static Flowable<AssignPubCusDTO> assignPublicCustomer(Map<String, String> params){
        // Emits the unwrapped AssignPubCusDTO; assignPubHouse returns the same type for houses.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .assignPublicCustomer(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    //客源抢单
    public static Flowable<RobPubCusDTO> robPublicCustomer(Map<String, String> params){
        // Emits the unwrapped RobPubCusDTO as is.
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .robPublicCustomer(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * No handleResult step here, so the full ApiResponse, including success state and message,
     * reaches the caller, who must check it. The token refresh still runs first.
     */
    public static Flowable<ApiResponse<HouseContactsDto>> getHouContacts(Map<String, String> params){
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getHouContacts(params)
                        .compose(RxUtil.scheduleTnansform())
        ));
    }

    /**
     * Takes a GetNewVirtualRequest object and skips handleResult, so the service's
     * GetNewVirtualDTO is emitted exactly as received.
     */
    public static Flowable<GetNewVirtualDTO> getNewVirtual(GetNewVirtualRequest params){
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getNewVirtual(params)
                        .compose(RxUtil.scheduleTnansform())
        ));
    }


    /**
     * Refresh, request and unwrap; the HouseNewContactDto passes through unchanged.
     */
    public static Flowable<HouseNewContactDto> getHouContactListNew(Map<String, String> params){
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getHouContactListNew(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Produces the same CusContactsDTO type as getCusContacts, so callers of either can share
     * handling.
     */
    public static Flowable<CusContactsDTO> getCustContactListNew(Map<String, String> params){
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCustContactListNew(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * The declared type is ArrayList rather than List, so callers receive the concrete list type
     * the service declares.
     */
    public static Flowable<ArrayList<JobInfoDTO>> getJobInfos(Map<String, String> params){
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getJobInfos(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Emits the unwrapped ChangeJobDTO without conversion.
     */
    public static Flowable<ChangeJobDTO> changeJob(Map<String, String> params){
        return  refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .changeJob(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }
    /**
     * Returns the raw EstateSearchItemDto list. searchEstateNew calls this same endpoint but
     * converts each item.
     */
    public static Flowable<List<EstateSearchItemDto>> searchEstate(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .searchEstate(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }


    /**
     * Same service call as searchEstate; here each EstateSearchItemDto is turned into a
     * HouseSearchVO through transform().
     */
    public static Flowable<List<HouseSearchVO>> searchEstateNew(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .searchEstate(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dtos -> {
                            // A new list is filled synchronously by fromIterable/forEach, so it is
                            // complete when returned.
                            List<HouseSearchVO> list = new ArrayList<>();
                            Flowable.fromIterable(dtos).forEach(dto -> list.add(dto.transform()));
                            return list;
                        })
        ));
    }

    /**
     * Converts each building item into a HouseSearchVO, the same element type used by the floor
     * and room lookups below.
     */
    public static Flowable<List<HouseSearchVO>> getEstateBuildingList(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getEstateBuildingList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dtos -> {
                            // A new list is filled synchronously, so it is complete when returned,
                            // in server order.
                            List<HouseSearchVO> list = new ArrayList<>();
                            Flowable.fromIterable(dtos).forEach(dto -> list.add(dto.transform()));
                            return list;
                        })
        ));
    }

    /**
     * Here the unwrapped payload's single transform() call yields the whole List of HouseSearchVO,
     * unlike the neighbouring methods that convert item by item.
     */
    public static Flowable<List<HouseSearchVO>> getEstateBuildingFloor(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getEstateBuildingFloor(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    /**
     * Room numbers also become HouseSearchVO items, item by item, matching the building and floor
     * results.
     */
    public static Flowable<List<HouseSearchVO>> getEstateBuildingRoomNo(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getEstateBuildingRoomNo(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dtos -> {
                            // A new list is filled synchronously by fromIterable/forEach before it
                            // is returned.
                            List<HouseSearchVO> list = new ArrayList<>();
                            Flowable.fromIterable(dtos).forEach(dto -> list.add(dto.transform()));
                            return list;
                        })
        ));
    }

    /**
     * The HouseRoomNumVO arrives already as a view object and is emitted as is after unwrapping.
     */
    public static Flowable<HouseRoomNumVO> lookRoomNum(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .lookRoomNum(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Takes a parameter map and returns the HouseRolerVO list exactly as the service types it.
     */
    public static Flowable<List<HouseRolerVO>> getHouseRolers(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getHouseRolers(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Takes a single orgId string; the unwrapped DTO's transform() produces the tree list.
     */
    public static Flowable<List<BuildMasterOrgTreeVO>> getMasterOrgTree(String orgId){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getMasterOrgTree(orgId)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    /**
     * Emits the unwrapped HouFavorResVO with no conversion.
     */
    public static Flowable<HouFavorResVO> houFavor(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .houFavor(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Refresh, request and unwrap; the HouseTrackVO is passed through.
     */
    public static Flowable<HouseTrackVO> getHouseTrackList(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getHouseTrackList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Takes the house id as a single string and returns the HouseTrackSumDTO list unchanged.
     */
    public static Flowable<List<HouseTrackSumDTO>> getHouseTrackTypes(String houseId){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getHouseTrackTypes(houseId)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * The unwrapped DTO is converted by transform() into an EntrustCheckVO.
     */
    public static Flowable<EntrustCheckVO> entrustCheck(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .entrustCheck(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    /**
     * Skips refreshToken(), so no token renewal is attempted before this request. The result is
     * still unwrapped through handleResult.
     */
    public static Flowable<HouseRecordsCountDTO> getHouseRecordsCount(Map<String,String> params){
        return  NetworkManager.getCommonClient().create(ApiService.class)
                .getHouseRecordsCount(params)
                .compose(RxUtil.scheduleTnansform())
                .compose(RxUtil.handleResult());
    }

    /**
     * Keeps only getRecordList() of the unwrapped wrapper, the same shape as getCustomerRecords.
     */
    public static Flowable<List<RecordDTO>> getHouseRecordList(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getHouseRecordList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(recordListDTO -> recordListDTO.getRecordList())
        ));
    }


    /**
     * Sends an AddHouseRequest body. entrustActivate takes the same body type and returns the same
     * AddHouseDTO.
     */
    public static Flowable<AddHouseDTO> addNewHouse(AddHouseRequest params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addNewHouse(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * The paged payload is rebuilt into an OlshopListVO that carries the converted rows and the
     * total.
     */
    public static Flowable<OlshopListVO> getOlShopMyRecommand(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getOlShopMyRecommand(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> {
                            // Starts empty, so a page without rows still produces a VO with an
                            // empty data list.
                            List<OnlineShopVO> list = new ArrayList<>();
                            // Rows may be null; the guard skips conversion instead of passing null
                            // to fromIterable, which does not accept it.
                            if(dto.getRows()!=null){
                                // Synchronous emission: every row has been converted and added
                                // before the VO below is built.
                                Flowable.fromIterable(dto.getRows()).subscribe(bean ->{
                                    list.add(bean.transform());
                                });
                            }
                            // The VO is created per emission and filled from the local list.
                            OlshopListVO vo = new OlshopListVO();
                            vo.setData(list);
                            // The total is stored as text; String.valueOf turns 37 into "37".
                            vo.setTotal(String.valueOf(dto.getTotalSize()));
                            return vo;
                        })
        ));
    }

    /**
     * Uses the getOutLineClient client with neither the token step nor handleResult. The service
     * response is converted directly by transform().
     */
    public static Flowable<OnlineGoldShopVO> getOlShopGoldShop(Map<String,String> params){
        return NetworkManager.getOutLineClient().create(ApiService.class)
                .getOlShopGoldShop(params)
                .compose(RxUtil.scheduleTnansform())
                .map(dto -> dto.transform());

    }

    /**
     * Uses the getVirtualClient client and skips both the token step and unwrapping; the
     * GetVirtualDto is emitted exactly as received.
     */
    public static Flowable<GetVirtualDto> getVirtual(GetVirtualRequest params){
        return NetworkManager.getVirtualClient().create(ApiService.class)
                .getVirtual(params)
                .compose(RxUtil.scheduleTnansform());

    }

    /**
     * Runs the token step but no handleResult, so the caller receives the full ApiResponse around
     * the CheckRealNumDto and must check success itself.
     */
    public static Flowable<ApiResponse<CheckRealNumDto>> getHouseRealNum(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getHouseRealNum(params)
                        .compose(RxUtil.scheduleTnansform())
        ));
    }


    /**
     * Sends a ParamHoutrackAdd body. assignPubHouse and checkNumIsRepeat take the same body type.
     */
    public static Flowable<AddFollowResDto> addHouTrack(ParamHoutrackAdd params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addHouFollow(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * The unwrapped DTO is converted by transform() into a HouseDanListVO.
     */
    public static Flowable<HouseDanListVO> getHouseDanList(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getHouseDanList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    /**
     * Returns the HouseBillNumDTO list as the service types it, with no conversion.
     */
    public static Flowable<List<HouseBillNumDTO>> getHouseDanNum(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getHouseDanNum(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));

    }

    /**
     * Takes a parameter map and emits the unwrapped CommonResult2DTO, the same type that
     * addHouseDan returns.
     */
    public static Flowable<CommonResult2DTO> deleteHouseDan(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .deleteHouseDan(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));

    }


    /**
     * Posts an AddHouseDanRequest body; the result type matches deleteHouseDan.
     */
    public static Flowable<CommonResult2DTO> addHouseDan(AddHouseDanRequest params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addHouseDan(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));

    }


    /**
     * Emits the unwrapped CommonResultDTO as is.
     */
    public static Flowable<CommonResultDTO> addCustomerPhone(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addCustomerPhone(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Posts an AddDaikanRequest body and emits the unwrapped CommonResultDTO.
     */
    public static Flowable<CommonResultDTO> addDaikan(AddDaikanRequest params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addDaikan(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));

    }

    //获取我的消息
    public static Flowable<List<SystemMyMsgVO>> getSystemMyMsg(Map<String, String> params){
        // Each message DTO is converted into a SystemMyMsgVO; the result is always a list, never
        // null.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getSystemMyMsg(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dtos -> {
                            List<SystemMyMsgVO> list = new ArrayList<>();
                            // A null payload yields an empty list rather than an error, because
                            // fromIterable does not accept null.
                            if(dtos != null){
                                // subscribe runs synchronously here, so the list is complete when
                                // it is returned on the next line.
                                Flowable.fromIterable(dtos).subscribe(dto -> list.add(dto.transform()));
                            }
                            return list;
                        })
        ));

    }

    //获取绩效目标
    public static Flowable<WorkTargetDTO> getWorkTarget(Map<String, String> params){
        // Emits the unwrapped WorkTargetDTO without conversion.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getWorkTarget(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 获取客源需求列表
     */
    public static Flowable<CustDemandDTO> getCusDemandType(Map<String, String> params){
        // Refresh, request and unwrap; the CustDemandDTO is passed through.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getCusDemandType(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 导入客源列表
     */
    public static Flowable<ImportCustomerListVO> getImportCusList(Map<String, String> params){
        // The unwrapped DTO is converted by transform() into an ImportCustomerListVO.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getImportCusList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    /**
     * 废弃导入客源
     */
    public static Flowable<CommonResultDTO> invalidImportCus(Map<String, String> params){
        // Emits the unwrapped CommonResultDTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .invalidImportCus(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 公盘抢盘
     */
    public static Flowable<RobResDto> robPubHouse(Map<String, String> params){
        // Emits the unwrapped RobResDto as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .robPubHouse(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 公盘分配
     */
    public static Flowable<AssignPubCusDTO> assignPubHouse(ParamHoutrackAdd params){
        // Takes a ParamHoutrackAdd body, like addHouTrack, but returns the AssignPubCusDTO type
        // used by assignPublicCustomer.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .assignPubHouse(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 检查导入客户是否可以接收
     */
    public static Flowable<CommonResult3DTO> checktImportCusReceive(Map<String, String> params){
        // Emits the unwrapped CommonResult3DTO; whether the customer can be received is read from
        // its fields by the caller.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .checktImportCusReceive(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 搜索导入客户人员列表
     */
    public static Flowable<List<ImportCustHierarchyDTO>> searchImportHierarchy(Map<String, String> params){
        // Returns the ImportCustHierarchyDTO list unconverted.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .searchImportHierarchy(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 接收导入客户
     */
    public static Flowable<AddCustomerDemandDTO> receiveImportCus(Map<String, String> params){
        // Returns the same AddCustomerDemandDTO type as addCustomer.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .receiveImportCus(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 分发导入客户
     */
    public static Flowable<ImportCustDispatchDTO> dispatchImportCus(Map<String, String> params){
        // Emits the unwrapped ImportCustDispatchDTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .dispatchImportCus(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 获取导入客户虚拟号
     */
    public static Flowable<ImportCusPhoneDTO> getImportVirtualNum(Map<String, String> params){
        // Emits the unwrapped ImportCusPhoneDTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getImportVirtualNum(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 获取经纪人列表
     */
    public static Flowable<List<AgencyInfoVO>> getAgencyList(Map<String, String> params){
        // After unwrapping, each item is converted into an AgencyInfoVO, with the same item
        // conversion as getAccompanyPeopleList.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getAgencyList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dtos -> {
                            List<AgencyInfoVO> list = new ArrayList<>();
                            // fromIterable/forEach run synchronously, so the list is filled before
                            // it is returned.
                            Flowable.fromIterable(dtos).forEach(dto -> list.add(dto.transform()));
                            return list;
                        })
        ));
    }

    /**
     * The same conversion as getAgencyList, applied to the search endpoint's results.
     */
    public static Flowable<List<AgencyInfoVO>> searchAgencyList(Map<String, String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .searchAgencyList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dtos -> {
                            // The list is built synchronously; an empty result gives an empty
                            // list.
                            List<AgencyInfoVO> list = new ArrayList<>();
                            Flowable.fromIterable(dtos).forEach(dto -> list.add(dto.transform()));
                            return list;
                        })
        ));
    }

    /**
     * The same AgencyInfoVO conversion, for the agency list of the public house pool.
     */
    public static Flowable<List<AgencyInfoVO>> getPubHouseAgencyList(Map<String, String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getPubHouseAgencyList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dtos -> {
                            // The list is filled synchronously by fromIterable/forEach before it
                            // is returned.
                            List<AgencyInfoVO> list = new ArrayList<>();
                            Flowable.fromIterable(dtos).forEach(dto -> list.add(dto.transform()));
                            return list;
                        })
        ));
    }

    /**
     * The search counterpart of getPubHouseAgencyList, with the same item conversion.
     */
    public static Flowable<List<AgencyInfoVO>> searchPubHouseAgencyList(Map<String, String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .searchPubHouseAgencyList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dtos -> {
                            // The list is filled synchronously before it is returned.
                            List<AgencyInfoVO> list = new ArrayList<>();
                            Flowable.fromIterable(dtos).forEach(dto -> list.add(dto.transform()));
                            return list;
                        })
        ));
    }


    //获取单子列表
    public static Flowable<List<EntrustItemVO>> getEntrustList(Map<String,String> params){
        // The payload's single transform() yields the whole List of EntrustItemVO.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getEntrustList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto->dto.transform())
        ));
    }

    //操作单子
    public static Flowable<EntrustOprBillVO> oprEntrustBill(Map<String,String> params){
        // The unwrapped DTO is converted by transform() into an EntrustOprBillVO.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .oprEntrustBill(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    //取消单子
    public static Flowable<CommonResult2DTO> cancelEntrustBill(Map<String,String> params){
        // Emits the unwrapped CommonResult2DTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .cancelEntrustBill(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * The unwrapped DTO is converted into an AddHouseVO, the view form of the house data used for
     * activation.
     */
    public static Flowable<AddHouseVO> entrustReqActivate(Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .entrustReqActivate(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    /**
     * Sends an AddHouseRequest body, like addNewHouse, and emits the unwrapped AddHouseDTO.
     */
    public static Flowable<AddHouseDTO> entrustActivate(AddHouseRequest params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .entrustActivate(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    //获取委托详情
    public static Flowable<EntrustDetailVO> entrustDetail(Map<String, String> params){
        // The unwrapped DTO is converted by transform() into an EntrustDetailVO.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .entrustDetail(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    //获取委托个人虚拟号
    public static Flowable<EntrustVirtualPhoneDTO> getEntrustVirtualNum(Map<String, String> params){
        // Emits the unwrapped EntrustVirtualPhoneDTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getEntrustVirtualNum(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Takes a single houseId string and produces the same HouseDetailVO type as getHouseDetail,
     * from a different endpoint.
     */
    public static Flowable<HouseDetailVO> getPotentialHouseDetail(String houseId) {
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getPotentialHouseDetail(houseId)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(houseDetailDto -> houseDetailDto.transform())
        ));
    }

    //获取我的约看列表
    public static Flowable<List<YuekanItemVO>> getMyYuekanList(@QueryMap Map<String, String> params){
        // The payload's transform() yields the whole YuekanItemVO list.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getMyYuekanList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }
    //获取约看虚拟号
    public static Flowable<OlykVirtualNumDTO> getOlYuekanVirtualNum(@QueryMap Map<String, String> params) {
        // Emits the unwrapped OlykVirtualNumDTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getOlYuekanVirtualNum(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }
    //获取约看我的接单列表
    public static Flowable<List<OlYuekanBillVO>> getOlYuekanReceiveList(@QueryMap Map<String, String> params){
        // The payload's transform() yields the List of OlYuekanBillVO, the same element type that
        // getOlYuekanRobList returns.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getOlYuekanReceiveList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    //操作约看我的接单
    public static Flowable<OprOlYuekanBillVO> oprOlYuekanBill(@QueryMap Map<String, String> params){
        // The unwrapped DTO is converted by transform() into an OprOlYuekanBillVO.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .oprOlYuekanBill(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    //获取约看公盘列表
    public static Flowable<List<OlYuekanBillVO>> getOlYuekanRobList(@QueryMap Map<String, String> params){
        // Same output type as getOlYuekanReceiveList, from a different endpoint.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getOlYuekanRobList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }
    //获取约转带列表
    public static Flowable<List<OlYuekanYzdVO>> getOlYuekanYzdList(@QueryMap Map<String, String> params){
        // The payload's transform() yields the List of OlYuekanYzdVO.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getOlYuekanYzdList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }
    //取消约看单
    public static Flowable<CommonResultDTO> cancelOlYuekanBill(@QueryMap Map<String, String> params){
        // Emits the unwrapped CommonResultDTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .cancelOlYuekanBill(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    //约看单分配
    public static Flowable<CommonResultDTO> assignOlYuekan(@QueryMap Map<String, String> params){
        // Emits the unwrapped CommonResultDTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .assignOlYuekan(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }


    //添加约看单
    public static Flowable<CommonResultDTO> addYuekan(@Body AddYuekanRequest params){
        // Posts an AddYuekanRequest object and emits the unwrapped CommonResultDTO.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addYuekan(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    //添加约转带
    public static Flowable<CommonResultDTO> addOlYueZhuanDai(@Body AddYzdRequest params){
        // Posts an AddYzdRequest object and emits the unwrapped CommonResultDTO.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addOlYueZhuanDai(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    //获取我的列表
    public static Flowable<HouseDanListVO> getYuekanHouseDanList(Map<String,String> params){
        // Produces the same HouseDanListVO type as getHouseDanList, from a different endpoint.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getYuekanHouseDanList(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    /**
     * Emits the unwrapped AddWangpuDto as is.
     */
    public static Flowable<AddWangpuDto> addHoudelStore(@QueryMap Map<String,String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .addHoudelStore(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 发布状态
     */
    public static Flowable<HouseStatusDto> getPostStatusRequest(Map<String,String> params){
        // Uses the getOutLineClient client with no token step and no handleResult; the
        // HouseStatusDto is emitted exactly as received.
        return NetworkManager.getOutLineClient().create(ApiService.class)
                .getPostStatusRequest(params)
                .compose(RxUtil.scheduleTnansform());

    }

    /**
     * 客源 获取导入录单、委托抽卡记录
     */
    public static Flowable<List<RecordDTO>> getImportCustRecords(Map<String,String> params){
        // Each item of the unwrapped payload is converted into a RecordDTO, giving the same
        // element type as the other record methods.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getImportCustRecords(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(importCustRecordDTOS -> {
                            // A new list is built per emission.
                            List<RecordDTO> list = new ArrayList<>();
                            // Synchronous subscription: every item has been converted and added
                            // before the list is returned.
                            Flowable.fromIterable(importCustRecordDTOS).subscribe(dto -> list.add(dto.transform()));
                            return list;
                        })
        ));
    }

    /**
     * 客源 约看列表
     */
    public static Flowable<List<RecordDTO>> getOlYuekanRecords(Map<String,String> params){
        // Keeps only the online record list from the unwrapped wrapper.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getOlYuekanRecords(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(new Function<YuekanRecordListDTO, List<RecordDTO>>() {
                            // An anonymous Function instead of a lambda; it behaves the same as
                            // the map lambdas elsewhere.
                            @Override
                            public List<RecordDTO> apply(YuekanRecordListDTO entrustRecordListDTO) throws Exception {
                                // Only getOnlineRecordList() is passed on; any other fields in the
                                // wrapper are dropped.
                                return entrustRecordListDTO.getOnlineRecordList();
                            }
                        })
        ));
    }

    /**
     * 线上委托 接单抽卡、认领抽卡
     */
    public static Flowable<List<RecordDTO>> getOlEntrustRecords(Map<String,String> params){
        // The unwrapped wrapper's transform() produces the RecordDTO list.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getOlEntrustRecords(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(new Function<EntrustRecordListDTO, List<RecordDTO>>() {
                            // An anonymous Function; it behaves the same as a lambda map.
                            @Override
                            public List<RecordDTO> apply(EntrustRecordListDTO entrustRecordListDTO) throws Exception {
                                // The wrapper converts itself into the list, so the caller gets
                                // RecordDTO items like the other record methods.
                                return entrustRecordListDTO.transform();
                            }
                        })
        ));
    }

    /**
     * Emits the unwrapped HuxingTuDto as is.
     */
    public static Flowable<HuxingTuDto> getOnlineHuxingtu(Map<String, String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getOnlineHuxingtu(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Emits the unwrapped HouseShiKanPermissionDto as is.
     */
    public static Flowable<HouseShiKanPermissionDto> getExistHuxingTu(Map<String, String> params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getExistHuxingTu(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 线上委托单子-房东核验
     */
    public static Flowable<CommonResultDTO> entrustCheckNum(Map<String, String> params){
        // Emits the unwrapped CommonResultDTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .entrustCheckNum(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * Sends a ParamHoutrackAdd body and emits the unwrapped ContactsRepetition.
     */
    public static Flowable<ContactsRepetition> checkNumIsRepeat(ParamHoutrackAdd params){
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .checkNumIsRepeat(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 获取委托实勘状态
     */
    public static Flowable<GetShikanVO> getShikanStatus(Map<String, String> params){
        // The unwrapped DTO is converted by transform() into a GetShikanVO.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .getShikanStatus(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
                        .map(dto -> dto.transform())
        ));
    }

    /**
     * 激活前验证
     */
    public static Flowable<CheckHouseAvtivateDTO> checkHouseActivate(Map<String, String> params){
        // Emits the unwrapped CheckHouseAvtivateDTO as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .checkHouseActivate(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 修改实勘 获取数据
     */
    public static Flowable<ModifyShikanQueryDTO> modifyShiKanQuery(Map<String, String> params){
        // Emits the unwrapped ModifyShikanQueryDTO; pullKeyShikan returns the same type.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .modifyShiKanQuery(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 修改实勘 提交
     */
    public static Flowable<UploadResDto> modifyShiKanSave(THmExplOpVo params){
        // Sends a THmExplOpVo body and emits the unwrapped UploadResDto.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .modifyShiKanSave(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 举报实勘 获取数据
     */
    public static Flowable<JubaoShikanQueryDto> jubaoShikanQuery(Map<String, String> params){
        // Emits the unwrapped JubaoShikanQueryDto as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .jubaoShikanQuery(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 举报实勘 提交
     */
    public static Flowable<UploadResDto> jubaoShikanSave(HouExpVO params){
        // Posts a HouExpVO, like addShiKanDesc, and returns the same UploadResDto type.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .jubaoShikanSave(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 提回钥匙 获取数据
     */
    public static Flowable<ModifyShikanQueryDTO> pullKeyShikan(Map<String, String> params){
        // Returns the same ModifyShikanQueryDTO type as modifyShiKanQuery, from a different
        // endpoint.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .pullKeyShikan(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 退回实勘
     */
    public static Flowable<UploadResDto> backShiKan(Map<String, String> params){
        // Emits the unwrapped UploadResDto as is.
        return refreshToken().flatMap(new TokenFun(
                NetworkManager.getCommonClient().create(ApiService.class)
                        .backShiKan(params)
                        .compose(RxUtil.scheduleTnansform())
                        .compose(RxUtil.handleResult())
        ));
    }

    /**
     * 获取视频通信id
     */
    public static Flowable<VideoResult> getVideoSeqId(VideoEntity videoEntity){
        // Uses the getVideoClient client with no token step and no handleResult; the VideoResult
        // is emitted as received.
        return NetworkManager.getVideoClient().create(ApiService.class)
                .getVideoSeqId(videoEntity)
                .compose(RxUtil.scheduleTnansform());
    }

    /**
     * The flatMap mapper behind the token step. It ignores the token response's payload and
     * returns the request stream given to its constructor. Every call site in this class passes a
     * Flowable, which is what lets flatMap subscribe to the returned value.
     */
    public static class TokenFun<T> implements Function<ApiResponse<TokenEntity>, T> {
        /**
         * The caller's request stream. It is assembled when the ApiRequest method runs but
         * subscribed only after apply returns it.
         */
        private T t;

        /**
         * One instance is created per call, so each instance holds exactly one request.
         */
        public TokenFun(T t) {
            this.t = t;
        }

        /**
         * flatMap calls this once for the single response that refreshToken() emits, whether that
         * is the placeholder or a server reply.
         */
        @Override
        public T apply(ApiResponse<TokenEntity> response) throws Exception {
            // A failed refresh that still carries a token counts as an expired session. The error
            // stream takes the place of the request, so the request is never subscribed and
            // subscribers receive TokenOutTimeException. The unchecked cast holds because T is a
            // Flowable at every call site.
            if(response != null && !response.isSuccess() && response.getToken() != null) {
                return (T)Flowable.error(new TokenOutTimeException("token过期了,请重新登录"));
            }
            // Reaching this point with a token means the response was a success, since a failure
            // with a token has already returned. A response without a token saves nothing and
            // still lets the request run.
            if(response!=null && response.getToken() != null){
                final String token = response.getToken();
                // The server expiry is divided by 1000 to get the epoch seconds that
                // refreshToken() compares against; 10,000,000 becomes 10,000.
                long tokenExpDate = response.getTokenExpDate() / 1000;
                // Both the expiry and the token are saved before the request is subscribed, so the
                // next refreshToken() call sees the new expiry.
                SPUtils.setLong(SPUtils.TOKEN_EXPDATE, tokenExpDate);
                SPUtils.setString(SPUtils.TOKEN,token);
                Logger.d("new token saved");
            }
            // A null response also ends here, so the request runs without any token update.
            return t;
        }
    }

}
