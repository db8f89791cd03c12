/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps one relative path to
 * an RxJava Flowable that sends its request when subscribed, and every new subscription sends the
 * request again. Paths have no leading slash, so Retrofit resolves them against the base URL's own
 * path rather than the host root. Most methods wrap their payload in ApiResponse<T>, but a few
 * return a bare DTO or list that callers must read directly. GET methods take arguments as a
 * QueryMap or a single Query, while POST methods send a JSON body, a query map or multipart parts.
 */
package com.calbero.agency.api;

import com.calbero.agency.model.dto.AddCustomerDemandDTO;
import com.calbero.agency.model.dto.AddHouseDTO;
import com.calbero.agency.model.dto.AddWangpuDto;
import com.calbero.agency.model.dto.AgencyInfoDTO;
import com.calbero.agency.model.dto.AssignPubCusDTO;
import com.calbero.agency.model.dto.BuildingFloorDTO;
import com.calbero.agency.model.dto.BuildingRoomDTO;
import com.calbero.agency.model.dto.BuildingSearchDTO;
import com.calbero.agency.model.dto.ChangeJobDTO;
import com.calbero.agency.model.dto.CheckHouseAvtivateDTO;
import com.calbero.agency.model.dto.CommonResult2DTO;
import com.calbero.agency.model.dto.CommonResult3DTO;
import com.calbero.agency.model.dto.CommonResultDTO;
import com.calbero.agency.model.dto.ContactsRepetition;
import com.calbero.agency.model.dto.CusContactsDTO;
import com.calbero.agency.model.dto.CustDemandDTO;
import com.calbero.agency.model.dto.CustLookInfoDTO;
import com.calbero.agency.model.dto.CustomerDaikanDTO;
import com.calbero.agency.model.dto.CustomerDemandListDTO;
import com.calbero.agency.model.dto.CustomerDetailDTO;
import com.calbero.agency.model.dto.CustomerGenjinDTO;
import com.calbero.agency.model.dto.CustomerListDTO;
import com.calbero.agency.model.dto.EntrustCheckDTO;
import com.calbero.agency.model.dto.EntrustDetailDTO;
import com.calbero.agency.model.dto.EntrustListDTO;
import com.calbero.agency.model.dto.EntrustOprBillDTO;
import com.calbero.agency.model.dto.EntrustReqActivateDTO;
import com.calbero.agency.model.dto.EntrustVirtualPhoneDTO;
import com.calbero.agency.model.dto.EstateSearchItemDto;
import com.calbero.agency.model.dto.GetNewVirtualDTO;
import com.calbero.agency.model.dto.GoldShopDTO;
import com.calbero.agency.model.dto.HouseBillNumDTO;
import com.calbero.agency.model.dto.HouseDanListDTO;
import com.calbero.agency.model.dto.HouseShiKanPermissionDto;
import com.calbero.agency.model.dto.HouseStatusDto;
import com.calbero.agency.model.dto.HuxingTuDto;
import com.calbero.agency.model.dto.ImportCusPhoneDTO;
import com.calbero.agency.model.dto.ImportCustDispatchDTO;
import com.calbero.agency.model.dto.ImportCustHierarchyDTO;
import com.calbero.agency.model.dto.ImportCustomerListDTO;
import com.calbero.agency.model.dto.JobInfoDTO;
import com.calbero.agency.model.dto.JubaoShikanQueryDto;
import com.calbero.agency.model.dto.LoginResultDTO;
import com.calbero.agency.model.dto.ModifyShikanQueryDTO;
import com.calbero.agency.model.dto.MyYuekanDTO;
import com.calbero.agency.model.dto.OlykJieDanListDTO;
import com.calbero.agency.model.dto.OlykQiangDanListDTO;
import com.calbero.agency.model.dto.OlykVirtualNumDTO;
import com.calbero.agency.model.dto.OlykYzdListDTO;
import com.calbero.agency.model.dto.OnlineShopDTO;
import com.calbero.agency.model.dto.OprOlYuekanBillDTO;
import com.calbero.agency.model.dto.RobPubCusDTO;
import com.calbero.agency.model.dto.RobResDto;
import com.calbero.agency.model.dto.ShikanStatusDTO;
import com.calbero.agency.model.dto.SystemMyMsgDTO;
import com.calbero.agency.model.dto.UploadImgResDto;
import com.calbero.agency.model.dto.UploadResDto;
import com.calbero.agency.model.dto.WorkTargetDTO;
import com.calbero.agency.model.dto.housedetail.AddFollowResDto;
import com.calbero.agency.model.dto.housedetail.BuildMasterOrgTreeDTO;
import com.calbero.agency.model.dto.housedetail.CheckRealNumDto;
import com.calbero.agency.model.dto.housedetail.GetVirtualDto;
import com.calbero.agency.model.dto.housedetail.HouseContactsDto;
import com.calbero.agency.model.dto.housedetail.HouseDetailDto;
import com.calbero.agency.model.dto.housedetail.HouseNewContactDto;
import com.calbero.agency.model.dto.housedetail.HouseRecordsCountDTO;
import com.calbero.agency.model.dto.housedetail.HouseTrackSumDTO;
import com.calbero.agency.model.dto.housedetail.HouseTrackVO;
import com.calbero.agency.model.dto.housedetail.QianHouseDetailDto;
import com.calbero.agency.model.dto.houselist.HouseListDTO;
import com.calbero.agency.model.dto.record.EntrustRecordListDTO;
import com.calbero.agency.model.dto.record.ImportCustRecordDTO;
import com.calbero.agency.model.dto.record.RecordListDTO;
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
import com.calbero.agency.model.vo.AreaVO;
import com.calbero.agency.model.vo.HouExpVO;
import com.calbero.agency.model.vo.HouseDaiKanListVO;
import com.calbero.agency.model.vo.HouseDaikanCountVO;
import com.calbero.agency.model.vo.HouseGenjinCountVO;
import com.calbero.agency.model.vo.housedetail.HouFavorResVO;
import com.calbero.agency.model.vo.housedetail.HouseRolerVO;
import com.calbero.agency.model.vo.housedetail.HouseRoomNumVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * APIService
 */
public interface ApiService {
    /**
     * Every map entry is URL-encoded and appended to the query string of this GET, so whatever
     * login fields the map holds appear in the request URL; a null key or value makes Retrofit
     * throw when it builds the request.
     */
    @GET("restful/login")
    Flowable<ApiResponse<LoginResultDTO>> login(@QueryMap Map<String, String> param);

    /**
     * Takes the same map-based query form as login but yields only a TokenEntity inside
     * ApiResponse, not the fuller LoginResultDTO.
     */
    @GET("restful/refreshToken")
    Flowable<ApiResponse<TokenEntity>> refreshToken(@QueryMap Map<String, String> param);

    /**
     * Shares CustomerListDTO with getCustomerList below, so one parser serves both lists and only
     * the path decides which set of customers comes back.
     */
    @GET("mobile/cust/publicCustlist")
    Flowable<ApiResponse<CustomerListDTO>> getPublicCusList(@QueryMap Map<String, String> param);

    @GET("mobile/cust/custlist")
    Flowable<ApiResponse<CustomerListDTO>> getCustomerList(@QueryMap Map<String, String> param);

    /**
     * The trailing slash is kept when Retrofit resolves this path, so the server receives
     * "houList/" rather than "houList".
     */
    @GET("mobile/hou/houList/")
    Flowable<ApiResponse<HouseListDTO>> getHouseList(@QueryMap Map<String, String> param);

    @GET("mobile/hou/potentialHouInfo")
    Flowable<ApiResponse<QianHouseDetailDto>> getPotentialHouseDetail(@Query("houseId") String houseId);

    /**
     * Keys the house by delCode, the same parameter name used by getHouseDaiKanList and
     * getHouseDaiKanCount, while the potential-house detail above keys by houseId.
     */
    @GET("mobile/hou/houInfo")
    Flowable<ApiResponse<HouseDetailDto>> getHouseDetail(@Query("delCode") String delCode);

    /**
     * The payload is a list nested inside ApiResponse, so the generic type given here is what the
     * converter uses to build each HouseDaiKanListVO element.
     */
    @GET("mobile/cust/custlookSum")
    Flowable<ApiResponse<List<HouseDaiKanListVO>>> getHouseDaiKanList(@Query("delCode") String delCode);

    @GET("mobile/cust/custlookUser")
    Flowable<ApiResponse<List<AgencyInfoDTO>>> getAccompanyPeopleList(@QueryMap Map<String, String> param);

    @GET("mobile/welcome/workloadTarget")
    Flowable<ApiResponse<WorkTargetDTO>> getWorkTarget(@QueryMap Map<String, String> param);

    /**
     * Takes the same single delCode query as getHouseDetail, so a caller that already holds the
     * detail key can request this count directly.
     */
    @GET("mobile/hou/houInfoLookHouseCount")
    Flowable<ApiResponse<HouseDaikanCountVO>> getHouseDaiKanCount(@Query("delCode") String delCode);

    /**
     * Unlike the daikan count above, this count takes a whole parameter map rather than only
     * delCode.
     */
    @GET("mobile/hou/houInfoTrackCount")
    Flowable<ApiResponse<HouseGenjinCountVO>> getHouseGenJinCount(@QueryMap Map<String, String> param);

    /**
     * Although the parameter is named uid, it is a full query map and every entry in it is sent,
     * not only a user id.
     */
    @GET("mobile/msg/list")
    Flowable<ApiResponse<List<SystemMyMsgDTO>>> getSystemMyMsg(@QueryMap Map<String, String> uid);

    @GET("mobile/cust/requestInfo")
    Flowable<ApiResponse<CustomerDemandListDTO>> getCustomeDemand(@QueryMap Map<String, String> param);

    @GET("mobile/cust/lookInfo")
    Flowable<ApiResponse<CustLookInfoDTO>> getCustomeYuekan(@QueryMap Map<String, String> param);

    /**
     * Returns the same HouseDanListDTO as getHouseDanList, so both lists share one model and
     * differ only in path and parameters.
     */
    @GET("mobile/cust/houseBillList/houseBillListExceptHouseId")
    Flowable<ApiResponse<HouseDanListDTO>> getYuekanHouseDanList(@QueryMap Map<String, String> param);

    @GET("mobile/cust/recordlist")
    Flowable<ApiResponse<RecordListDTO>> getCustomerRecords(@QueryMap Map<String, String> param);

    /**
     * Customer detail comes from the newCustInfo path. Its map follows the same QueryMap rules as
     * the other GET calls.
     */
    @GET("mobile/cust/newCustInfo")
    Flowable<ApiResponse<CustomerDetailDTO>> getCustomerDetail(@QueryMap Map<String, String> param);

    //已带看
    @GET("mobile/cust/looklist")
    Flowable<ApiResponse<CustomerDaikanDTO>> getCustomerDaikan(@QueryMap Map<String, String> param);

    /**
     * The Headers annotation sets the body's media type to JSON with UTF-8, and AddDaikanRequest
     * is serialized by whichever converter the Retrofit instance was built with.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/cust/custlookAdd")
    Flowable<ApiResponse<CommonResultDTO>> addDaikan(@Body AddDaikanRequest request);

    /**
     * Although this call adds data, it is a GET, so every field travels in the URL query string;
     * addCustomer and receiveImportCus return the same AddCustomerDemandDTO.
     */
    @GET("mobile/cust/addCustomerdelMobile")
    Flowable<ApiResponse<AddCustomerDemandDTO>> addCustomerDemand(@QueryMap Map<String, String> param);

    @GET("mobile/cust/contactList")
    Flowable<ApiResponse<CusContactsDTO>> getCusContacts(@QueryMap Map<String, String> param);

    /**
     * House contacts use a separate path and HouseContactsDto, distinct from the customer contact
     * list just above.
     */
    @GET("mobile/hou/contactList")
    Flowable<ApiResponse<HouseContactsDto>> getHouContacts(@QueryMap Map<String, String> param);

    @GET("mobile/cust/toCustlookHouseList")
    Flowable<ApiResponse<CustDemandDTO>> getCusDemandType(@QueryMap Map<String, String> param);

    /**
     * Creates a customer through GET query parameters and returns AddCustomerDemandDTO, the same
     * type as addCustomerDemand.
     */
    @GET("mobile/cust/add")
    Flowable<ApiResponse<AddCustomerDemandDTO>> addCustomer(@QueryMap Map<String, String> param);

    @GET("mobile/cust/addContact")
    Flowable<ApiResponse<CommonResultDTO>> addCustomerPhone(@QueryMap Map<String, String> param);

    /**
     * The customer follow-up is added through a GET query map, while the house follow-up
     * (addHouFollow) posts a JSON body.
     */
    @GET("mobile/cust/track/add")
    Flowable<ApiResponse<CommonResultDTO>> addCustomerTrack(@QueryMap Map<String, String> param);

    @GET("mobile/cust/checkMpNo")
    Flowable<ApiResponse<CommonResultDTO>> checkSamePhoneNum(@QueryMap Map<String, String> param);

    @GET("mobile/cust/assignlookOnline")
    Flowable<ApiResponse<CommonResultDTO>> assignOlYuekan(@QueryMap Map<String, String> param);

    @GET("mobile/cust/tracklist")
    Flowable<ApiResponse<CustomerGenjinDTO>> getCustomerGenjin(@QueryMap Map<String, String> param);

    /**
     * Returns AssignPubCusDTO, the same result type as assignPubHouse, even though that house call
     * posts a body instead.
     */
    @GET("mobile/cust/poolCustAssignMobile")
    Flowable<ApiResponse<AssignPubCusDTO>> assignPublicCustomer(@QueryMap Map<String, String> param);

    /**
     * Shares CheckRealNumDto with getHouseRealNum, so real-number lookups for customers and houses
     * are parsed alike.
     */
    @GET("mobile/cust/custSelectRealPhoneMobile")
    Flowable<ApiResponse<CheckRealNumDto>> getCusRealNum(@QueryMap Map<String, String> param);

    @GET("mobile/cust/custLookList")
    Flowable<ApiResponse<MyYuekanDTO>> getMyYuekanList(@QueryMap Map<String, String> param);

    /**
     * The newer customer contact path returns the same CusContactsDTO as getCusContacts.
     */
    @GET("mobile/cust/newContactList")
    Flowable<ApiResponse<CusContactsDTO>> getCustContactListNew(@QueryMap Map<String, String> param);

    /**
     * Unlike the mobile/ endpoints, this path has no prefix and the response is a bare GoldShopDTO
     * that is not wrapped in ApiResponse. Callers read status from the DTO itself. encoded = false
     * is Retrofit's default, so keys and values are percent-encoded before sending.
     */
    @GET("SearchPostWithDeptRequest")
    Flowable<GoldShopDTO> getOlShopGoldShop(@QueryMap(encoded = false) Map<String, String> param);

    /**
     * Like the call above, this path has no mobile/ prefix and returns an unwrapped
     * HouseStatusDto.
     */
    @GET("GetPostStatusRequest")
    Flowable<HouseStatusDto> getPostStatusRequest(@QueryMap Map<String, String> param);

    //开通金铺
    @GET("mobile/houShop/addHoudelStore")
    Flowable<ApiResponse<AddWangpuDto>> addHoudelStore(@QueryMap Map<String, String> param);

    //查询所属户型图
    @GET("mobile/hou/explore/newExplMainLayout")
    Flowable<ApiResponse<HouseShiKanPermissionDto>> getExistHuxingTu(@QueryMap Map<String, String> param);

    //查询户型图列表
    @GET("mobile/hou/explore/showMainLayout")
    Flowable<ApiResponse<HuxingTuDto>> getOnlineHuxingtu(@QueryMap Map<String, String> param);

    //查询片区列表
    @GET("mobile/hou/areas")
    Flowable<ApiResponse<List<AreaVO>>> getPianQu(@QueryMap Map<String, String> param);

    //添加户型图
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/hou/explore/newAddExpl")
    Flowable<ApiResponse<UploadResDto>> addShiKanDesc(@Body HouExpVO body);

    /**
     * Revoking an objection returns the same UploadResDto as the explore POST calls, so one result
     * handler can cover both.
     */
    @GET("mobile/hou/explore/newObjectionRevokeExpl")
    Flowable<ApiResponse<UploadResDto>> backShiKan(@QueryMap Map<String, String> param);

    /**
     * modifyShiKanQuery and pullKeyShikan both return ModifyShikanQueryDTO, so one model holds the
     * editable data from either path.
     */
    @GET("mobile/hou/explore/toNewUpdateExpl")
    Flowable<ApiResponse<ModifyShikanQueryDTO>> modifyShiKanQuery(@QueryMap Map<String, String> param);

    /**
     * Posts THmExplOpVo rather than the HouExpVO that addShiKanDesc and jubaoShikanSave send, so
     * the edit form needs its own body class.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/hou/explore/newUpdateExpl")
    Flowable<ApiResponse<UploadResDto>> modifyShiKanSave(@Body THmExplOpVo body);

    /**
     * Same response type as modifyShiKanQuery, reached through the key-explore path.
     */
    @GET("mobile/hou/explore/newShowKeyExpl")
    Flowable<ApiResponse<ModifyShikanQueryDTO>> pullKeyShikan(@QueryMap Map<String, String> param);

    /**
     * Returns ShikanStatusDTO from the toAddNewExpl path with a plain query map.
     */
    @GET("mobile/hou/explore/toAddNewExpl")
    Flowable<ApiResponse<ShikanStatusDTO>> getShikanStatus(@QueryMap Map<String, String> param);

    /**
     * Returns JubaoShikanQueryDto from the objection path. The matching save call below posts a
     * HouExpVO body.
     */
    @GET("mobile/hou/explore/toNewObjectionExpl")
    Flowable<ApiResponse<JubaoShikanQueryDto>> jubaoShikanQuery(@QueryMap Map<String, String> param);

    //举报新增户型图
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/hou/explore/newObjectionExpl")
    Flowable<ApiResponse<UploadResDto>> jubaoShikanSave(@Body HouExpVO body);

    //开通系列接口
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/hou/centalineDelegationHouDelAdd")
    Flowable<ApiResponse<AddHouseDTO>> entrustActivate(@Body AddHouseRequest parma);

    /**
     * Returns only a CommonResultDTO, so the outcome of the number check is read from that common
     * result.
     */
    @GET("mobile/hou/centalineDelegationCheckmpNo")
    Flowable<ApiResponse<CommonResultDTO>> entrustCheckNum(@QueryMap Map<String, String> param);

    /**
     * This is a POST with a QueryMap and no Body, so the parameters go in the URL query string and
     * Retrofit sends an empty request body.
     */
    @POST("mobile/hou/centalineDelegationCheck")
    Flowable<ApiResponse<EntrustCheckDTO>> entrustCheck(@QueryMap Map<String, String> param);

    /**
     * Returns CheckHouseAvtivateDTO from validateDelegationType through a plain GET query map.
     */
    @GET("mobile/hou/validateDelegationType")
    Flowable<ApiResponse<CheckHouseAvtivateDTO>> checkHouseActivate(@QueryMap Map<String, String> param);

    /**
     * Uses GET with a query map and returns EntrustReqActivateDTO, while entrustActivate above
     * posts an AddHouseRequest body.
     */
    @GET("mobile/hou/centalineDelegationActivate")
    Flowable<ApiResponse<EntrustReqActivateDTO>> entrustReqActivate(@QueryMap Map<String, String> param);

    //获取金铺
    @GET("mobile/houShop/myRecommendation")
    Flowable<ApiResponse<OnlineShopDTO>> getOlShopMyRecommand(@QueryMap Map<String, String> param);

    //添加跟进
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/hou/track/add")
    Flowable<ApiResponse<AddFollowResDto>> addHouFollow(@Body ParamHoutrackAdd body);

    /**
     * houFavor returns HouFavorResVO from a GET query map.
     */
    @GET("mobile/hou/houFavorOptionMobile")
    Flowable<ApiResponse<HouFavorResVO>> houFavor(@QueryMap Map<String, String> param);

    /**
     * lookRoomNum returns HouseRoomNumVO wrapped in ApiResponse.
     */
    @GET("mobile/hou/doRoomview")
    Flowable<ApiResponse<HouseRoomNumVO>> lookRoomNum(@QueryMap Map<String, String> param);

    //房源真实号码
    @GET("mobile/hou/houSelectRealPhoneMobile")
    Flowable<ApiResponse<CheckRealNumDto>> getHouseRealNum(@QueryMap(encoded = false) Map<String, String> param);

    //查询联系人信息
    @GET("mobile/hou/newContactList")
    Flowable<ApiResponse<HouseNewContactDto>> getHouContactListNew(@QueryMap Map<String, String> param);

    //获取虚拟号码
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("virtual-tele-web/applybind")
    Flowable<GetVirtualDto> getVirtual(@Body GetVirtualRequest param);

    /**
     * Posts to the same applybind path as getVirtual, but the request and response classes differ,
     * so the JSON sent and parsed depends on which method is called; like getVirtual, it returns
     * an unwrapped DTO.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("virtual-tele-web/applybind")
    Flowable<GetNewVirtualDTO> getNewVirtual(@Body GetNewVirtualRequest param);

    /**
     * Returns CommonResult2DTO, the same type as addHouseDan and deleteHouseDan.
     */
    @GET("mobile/hou/cancleThmCentlineHoudel")
    Flowable<ApiResponse<CommonResult2DTO>> cancelEntrustBill(@QueryMap Map<String, String> param);

    //添加委托单
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/housebill/addHouseBill")
    Flowable<ApiResponse<CommonResult2DTO>> addHouseDan(@Body AddHouseDanRequest parma);

    //根据小区查询房源
    @GET("mobile/frameSearch/frameSearchByEstateId")
    Flowable<ApiResponse<List<BuildingSearchDTO>>> getEstateBuildingList(@QueryMap Map<String, String> param);

    /**
     * Returns one BuildingFloorDTO, while the estate and floor lookups around it return lists.
     */
    @GET("mobile/frameSearch/frameSearchFloorTotal")
    Flowable<ApiResponse<BuildingFloorDTO>> getEstateBuildingFloor(@QueryMap Map<String, String> param);

    /**
     * Rooms for a floor come back as a list of BuildingRoomDTO inside ApiResponse.
     */
    @GET("mobile/frameSearch/frameSearchByFloor")
    Flowable<ApiResponse<List<BuildingRoomDTO>>> getEstateBuildingRoomNo(@QueryMap Map<String, String> param);

    //查询体系
    @GET("mobile/orgSearch/orgHierarchySearchByOrgId")
    Flowable<ApiResponse<List<AgencyInfoDTO>>> getPubHouseAgencyList(@QueryMap Map<String, String> param);

    /**
     * Each map entry becomes one multipart part named by its key, with the RequestBody as content.
     * The response is a bare list of UploadImgResDto with no ApiResponse wrapper, and this path
     * has no mobile/ prefix.
     */
    @Multipart
    @POST("aist-filesvr-web/servlet/fileUpload")
    Flowable<List<UploadImgResDto>> uploadShiKan(@PartMap Map<String, RequestBody> bodyMap);

    /**
     * House roles arrive as a list of HouseRolerVO.
     */
    @GET("mobile/hou/role/houRoleList")
    Flowable<ApiResponse<List<HouseRolerVO>>> getHouseRolers(@QueryMap Map<String, String> param);

    /**
     * Entrust bills are listed through a GET query map as EntrustListDTO.
     */
    @GET("mobile/hou/centalineDelegationList")
    Flowable<ApiResponse<EntrustListDTO>> getEntrustList(@QueryMap Map<String, String> param);

    /**
     * Returns OlykYzdListDTO from the lookOnline path.
     */
    @GET("mobile/cust/lookOnline")
    Flowable<ApiResponse<OlykYzdListDTO>> getOlYuekanYzdList(@QueryMap Map<String, String> param);

    /**
     * Posts an AddYzdRequest as JSON to onlineCustlookAdd and returns CommonResultDTO.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/cust/onlineCustlookAdd")
    Flowable<ApiResponse<CommonResultDTO>> addOlYueZhuanDai(@Body AddYzdRequest parma);

    /**
     * Returns OlykJieDanListDTO for the receive list.
     */
    @GET("mobile/cust/toLookOnlineList")
    Flowable<ApiResponse<OlykJieDanListDTO>> getOlYuekanReceiveList(@QueryMap Map<String, String> param);

    /**
     * Returns OlykVirtualNumDTO. The entrust and import virtual-number calls each have their own
     * DTO.
     */
    @GET("mobile/cust/lookOnlineCustVirtualphone")
    Flowable<ApiResponse<OlykVirtualNumDTO>> getOlYuekanVirtualNum(@QueryMap Map<String, String> param);

    /**
     * Claims a public customer and returns RobPubCusDTO, while robPubHouse returns RobResDto.
     */
    @GET("mobile/cust/claim")
    Flowable<ApiResponse<RobPubCusDTO>> robPublicCustomer(@QueryMap Map<String, String> param);

    /**
     * Returns OlykQiangDanListDTO for the rob list.
     */
    @GET("mobile/cust/toRobLookOnlineList")
    Flowable<ApiResponse<OlykQiangDanListDTO>> getOlYuekanRobList(@QueryMap Map<String, String> param);

    /**
     * Returns OprOlYuekanBillDTO from the claimLookOnline path.
     */
    @GET("mobile/cust/claimLookOnline")
    Flowable<ApiResponse<OprOlYuekanBillDTO>> oprOlYuekanBill(@QueryMap Map<String, String> param);

    /**
     * The entrust-bill operation returns EntrustOprBillDTO through a GET query map.
     */
    @GET("mobile/hou/centalineDelegationOper")
    Flowable<ApiResponse<EntrustOprBillDTO>> oprEntrustBill(@QueryMap Map<String, String> param);

    /**
     * Posts to editLookOnline with an AddYuekanRequest body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/cust/editLookOnline")
    Flowable<ApiResponse<CommonResultDTO>> addYuekan(@Body AddYuekanRequest parma);

    /**
     * Cancels through a GET query map and returns CommonResultDTO.
     */
    @GET("mobile/cust/cacelLookOnlinePlan")
    Flowable<ApiResponse<CommonResultDTO>> cancelOlYuekanBill(@QueryMap Map<String, String> param);

    /**
     * Returns YuekanRecordListDTO.
     */
    @GET("mobile/cust/lookOnlineRecordList")
    Flowable<ApiResponse<YuekanRecordListDTO>> getOlYuekanRecords(@QueryMap Map<String, String> param);

    /**
     * Returns EntrustRecordListDTO for entrust records.
     */
    @GET("mobile/hou/centalineDelegationRecordList")
    Flowable<ApiResponse<EntrustRecordListDTO>> getOlEntrustRecords(@QueryMap Map<String, String> param);

    /**
     * Returns ImportCustomerListDTO.
     */
    @GET("mobile/cust/importCustList")
    Flowable<ApiResponse<ImportCustomerListDTO>> getImportCusList(@QueryMap Map<String, String> param);

    /**
     * Accepting an imported customer returns AddCustomerDemandDTO, the same type as addCustomer.
     */
    @GET("mobile/cust/importCustAccept")
    Flowable<ApiResponse<AddCustomerDemandDTO>> receiveImportCus(@QueryMap Map<String, String> param);

    /**
     * Invalidating returns the plain CommonResultDTO.
     */
    @GET("mobile/cust/importCustInvalid")
    Flowable<ApiResponse<CommonResultDTO>> invalidImportCus(@QueryMap Map<String, String> param);

    /**
     * This is the only method here that returns CommonResult3DTO.
     */
    @GET("mobile/cust/importCustAcceptCheck")
    Flowable<ApiResponse<CommonResult3DTO>> checktImportCusReceive(@QueryMap Map<String, String> param);

    /**
     * Returns ImportCustDispatchDTO from importAllot.
     */
    @GET("mobile/cust/importAllot")
    Flowable<ApiResponse<ImportCustDispatchDTO>> dispatchImportCus(@QueryMap Map<String, String> param);

    /**
     * Returns ImportCusPhoneDTO.
     */
    @GET("mobile/cust/importCustPhone")
    Flowable<ApiResponse<ImportCusPhoneDTO>> getImportVirtualNum(@QueryMap Map<String, String> param);

    /**
     * Records arrive as a list of ImportCustRecordDTO inside ApiResponse.
     */
    @GET("mobile/cust/importRecord")
    Flowable<ApiResponse<List<ImportCustRecordDTO>>> getImportCustRecords(@QueryMap Map<String, String> param);

    /**
     * Posts ParamHoutrackAdd, the same body class as addHouFollow and checkNumIsRepeat, and
     * returns AssignPubCusDTO like assignPublicCustomer.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/hou/poolHouAssignMobile")
    Flowable<ApiResponse<AssignPubCusDTO>> assignPubHouse(@Body ParamHoutrackAdd body);

    /**
     * Both this name search and getAgencyList below return lists of AgencyInfoDTO, so results from
     * either can feed the same list.
     */
    @GET("mobile/cust/importCustSearchUserName")
    Flowable<ApiResponse<List<AgencyInfoDTO>>> searchAgencyList(@QueryMap Map<String, String> param);

    /**
     * Returns the agency user list for the import flow.
     */
    @GET("mobile/cust/importCustSearchUserList")
    Flowable<ApiResponse<List<AgencyInfoDTO>>> getAgencyList(@QueryMap Map<String, String> param);

    /**
     * Returns a list of ImportCustHierarchyDTO from the parent-id lookup.
     */
    @GET("mobile/cust/importCustOrgHierarchyByParentId")
    Flowable<ApiResponse<List<ImportCustHierarchyDTO>>> searchImportHierarchy(@QueryMap Map<String, String> param);

    /**
     * Returns EntrustDetailDTO.
     */
    @GET("mobile/hou/centalineDelegationDetail")
    Flowable<ApiResponse<EntrustDetailDTO>> entrustDetail(@QueryMap Map<String, String> param);

    /**
     * Returns EntrustVirtualPhoneDTO.
     */
    @GET("mobile/hou/delegationVirtualphone")
    Flowable<ApiResponse<EntrustVirtualPhoneDTO>> getEntrustVirtualNum(@QueryMap Map<String, String> param);

    /**
     * Declares ArrayList rather than List, so callers receive that concrete type directly from the
     * converter.
     */
    @GET("mobile/switchJob/findUserOrgJobList")
    Flowable<ApiResponse<ArrayList<JobInfoDTO>>> getJobInfos(@QueryMap Map<String, String> param);

    /**
     * Returns ChangeJobDTO from chageUserOrgJob.
     */
    @GET("mobile/switchJob/chageUserOrgJob")
    Flowable<ApiResponse<ChangeJobDTO>> changeJob(@QueryMap Map<String, String> param);

    /**
     * Returns HouseTrackVO.
     */
    @GET("mobile/hou/houtrackList")
    Flowable<ApiResponse<HouseTrackVO>> getHouseTrackList(@QueryMap Map<String, String> param);

    /**
     * Query names are sent exactly as written, so "houseID" here and "houseId" in
     * getPotentialHouseDetail reach the server as different parameters; a null value drops the
     * parameter.
     */
    @GET("mobile/hou/houtrackSum")
    Flowable<ApiResponse<List<HouseTrackSumDTO>>> getHouseTrackTypes(@Query("houseID") String houseID);

    /**
     * Returns RobResDto.
     */
    @GET("mobile/hou/claim")
    Flowable<ApiResponse<RobResDto>> robPubHouse(@QueryMap Map<String, String> param);

    /**
     * Uses the same AgencyInfoDTO list as getPubHouseAgencyList, but searches by user name instead
     * of org id.
     */
    @GET("mobile/orgSearch/orgHierarchySearchByUsername")
    Flowable<ApiResponse<List<AgencyInfoDTO>>> searchPubHouseAgencyList(@QueryMap Map<String, String> param);

    /**
     * Returns a list of EstateSearchItemDto.
     */
    @GET("mobile/hou/estateName")
    Flowable<ApiResponse<List<EstateSearchItemDto>>> searchEstate(@QueryMap Map<String, String> param);

    /**
     * Uses a raw ApiResponse with no type argument, so the payload type is not fixed here and
     * callers must inspect or cast it themselves.
     */
    @GET("mobile/hou/explore/newVideoUploadHistory")
    Flowable<ApiResponse> getVideoUploadHistory(@QueryMap Map<String, String> param);

    /**
     * Shares RecordListDTO with getCustomerRecords.
     */
    @GET("mobile/houRecord/list")
    Flowable<ApiResponse<RecordListDTO>> getHouseRecordList(@QueryMap Map<String, String> param);

    /**
     * Returns HouseRecordsCountDTO from listAndCount.
     */
    @GET("mobile/houRecord/listAndCount")
    Flowable<ApiResponse<HouseRecordsCountDTO>> getHouseRecordsCount(@QueryMap Map<String, String> param);

    /**
     * Posts ParamHoutrackAdd as JSON and returns ContactsRepetition.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/hou/track/checkmpNo")
    Flowable<ApiResponse<ContactsRepetition>> checkNumIsRepeat(@Body ParamHoutrackAdd body);

    /**
     * Takes a single orgId query, which is omitted if null, and returns one BuildMasterOrgTreeDTO.
     */
    @GET("mobile/hou/houShowBizlineLeaders")
    Flowable<ApiResponse<BuildMasterOrgTreeDTO>> getMasterOrgTree(@Query("orgId") String orgId);

    //添加房源
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("mobile/hou/addHouDel")
    Flowable<ApiResponse<AddHouseDTO>> addNewHouse(@Body AddHouseRequest parma);

    //获取委托单条目
    @GET("mobile/housebill/houseBillSum")
    Flowable<ApiResponse<List<HouseBillNumDTO>>> getHouseDanNum(@QueryMap Map<String, String> param);

    //房源的委托单列表
    @GET("mobile/housebill/houseBillList")
    Flowable<ApiResponse<HouseDanListDTO>> getHouseDanList(@QueryMap Map<String, String> param);

    /**
     * Deleting goes through GET with a query map and returns CommonResult2DTO, like addHouseDan.
     */
    @GET("mobile/housebill/delHouseBill")
    Flowable<ApiResponse<CommonResult2DTO>> deleteHouseDan(@QueryMap Map<String, String> param);

    //获取VideoSeqId
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("vedio/generator/seq")
    Flowable<VideoResult> getVideoSeqId(@Body VideoEntity param);
}
