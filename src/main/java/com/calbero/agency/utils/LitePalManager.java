/*
 * Wraps LitePal's DataSupport ORM in static helpers for the app's local tables: countries,
 * downloaded call-recording rows of five kinds (house, customer, entrust, import, yuekan), and
 * small per-employee search and companion histories. Reads either return LitePal's query results
 * directly or map rows into DTOs. The grouping queries first drop rows whose file FileDownloader
 * does not report as completed, then bucket the rest into LocalRecordGroupEntity lists for
 * display. Delete helpers remove database rows and the matching local files through FileUtils in
 * the same pass. History methods key on SPUtils.getEmpId(), so the current employee's id must be
 * set before they run; the class keeps no state of its own.
 */
package com.calbero.agency.utils;

import android.content.ContentValues;

import com.calbero.agency.model.dao.LPCountry;
import com.calbero.agency.model.dao.LPCusSearchHistory;
import com.calbero.agency.model.dao.LPCustAccompanyModel;
import com.calbero.agency.model.dao.LPCustomerRecordModel;
import com.calbero.agency.model.dao.LPEntrustRecordModel;
import com.calbero.agency.model.dao.LPEstateSearchModel;
import com.calbero.agency.model.dao.LPHouseRecordModel;
import com.calbero.agency.model.dao.LPHouseSearchModel;
import com.calbero.agency.model.dao.LPImportRecordModel;
import com.calbero.agency.model.dao.LPYueKanRecordModel;
import com.calbero.agency.model.dto.EstateSearchItemDto;
import com.calbero.agency.model.entity.LocalRecordEntity;
import com.calbero.agency.model.entity.LocalRecordGroupEntity;
import com.calbero.agency.model.vo.AgencyInfoVO;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;
import org.litepal.crud.async.SaveExecutor;

/**
 * Holds only static methods, and every call goes straight to LitePal on the calling thread, except
 * the saveAllAsync wrappers, which hand the work to LitePal's executor.
 */
public class LitePalManager {
    /**
     * Loads every country row in one query; the list is empty when the table is empty.
     */
    public static List<LPCountry> queryAllCountry() {
        List<LPCountry> list = DataSupport.findAll(LPCountry.class);
        return list;
    }

    public static List<LPCountry> queryCountryByName(String name) {
        // Substring match: the name is wrapped in % on both sides, so "ab" becomes the pattern
        // "%ab%". A null name is joined in as the text "null".
        List<LPCountry> list = DataSupport.where("Name like ?", "%" + name + "%").find(LPCountry.class);
        return list;
    }

    public static List<LPCountry> queryCountryByCode(String code) {
        // Exact match on Code; the list holds every row with that code, or none.
        List<LPCountry> list = DataSupport.where("Code = ?", code).find(LPCountry.class);
        return list;
    }


    public static List<LPCountry> queryCountryByGroup(String code) {
        // Exact match of the Group column against the given value.
        List<LPCountry> list = DataSupport.where("Group=?", code).find(LPCountry.class);
        return list;
    }

    public static List<LPCountry> queryCountryByLetter(String key) {
        // Same substring pattern as the name search, but on the ChineseSpellSimple column, so "bj"
        // becomes "%bj%".
        List<LPCountry> list = DataSupport.where("ChineseSpellSimple like ?", "%" + key + "%").find(LPCountry.class);
        return list;
    }

    public static SaveExecutor addCountries(List<LPCountry> mList) {
        // The save runs on LitePal's background executor. The SaveExecutor is returned so the
        // caller can register a listener, because the rows may not be written yet when this method
        // returns.
        return DataSupport.saveAllAsync(mList);
    }

    public static void addCountry(LPCountry entry) {
        // Saves one row at once on the calling thread.
        entry.save();
    }

    public static int getCountryCount() {
        // Uses an SQL count, so no rows are loaded.
        return DataSupport.count(LPCountry.class);
    }

    public static Map<String, List<LPHouseRecordModel>> queryAllHouseDownload() {
        // Loads every house recording row; the Logger calls only trace progress and do not affect
        // the result.
        List<LPHouseRecordModel> list = DataSupport.findAll(LPHouseRecordModel.class);
        Logger.d("size==========================" + list.size());
        Map<String, List<LPHouseRecordModel>> map = new HashMap<>();

        for (LPHouseRecordModel k : list) {

            // Skips any row whose download, looked up by recordId and path, is not in the
            // completed state, so unfinished, failed or removed downloads never reach the map.
            if (FileDownloader.getImpl().getStatus(k.getRecordId(), k.getPath()) != FileDownloadStatus.completed) {
                Logger.d("222222222222222222222222222222");
                continue;
            }

            String houseId = k.getHouseId();

            // Groups rows by houseId in read order; for example, ids H1, H2, H1 give {H1: [r1,
            // r3], H2: [r2]}. A null houseId is a HashMap key like any other.
            if (!map.containsKey(houseId)) {
                // Starts the bucket with the current row, using an anonymous ArrayList subclass
                // whose initializer captures k.
                map.put(houseId, new ArrayList<LPHouseRecordModel>() {{
                    add(k);
                }});
            } else {
                List<LPHouseRecordModel> l = map.get(houseId);
                l.add(k);
            }
            Logger.d("3333333333333333333333333333333333333333333");
        }
        return map;
    }

    public static int deleteAllHouseRecord() {
        // With no scheduler set, the Flowable emits synchronously inside subscribe, so every file
        // is deleted before the rows are removed on the next line.
        Flowable.fromIterable(DataSupport.findAll(LPHouseRecordModel.class)).subscribe(item -> {
            FileUtils.deleteFile(item.getPath());
        });
        // Returns the number of rows LitePal deleted.
        return DataSupport.deleteAll(LPHouseRecordModel.class);
    }

    public static List<LPHouseRecordModel> queryAllDownloadByHouseId(String houseId) {
        List<LPHouseRecordModel> list = DataSupport.where("houseId=?", houseId).find(LPHouseRecordModel.class);
        return list;
    }

    public static List<LPHouseRecordModel> queryAllDownloadByHouseIdAndType(String houseId, String recordType) {
        // Both houseId and recordType must match.
        List<LPHouseRecordModel> list = DataSupport.where("houseId=? and recordType=?", houseId, recordType).find(LPHouseRecordModel.class);
        return list;
    }

    public static List<LPHouseRecordModel> queryHouseRecordByUrl(String url) {
        // The "" + url turns the argument into a String, so a null url is searched for as the
        // literal text "null".
        List<LPHouseRecordModel> list = DataSupport.where("recordUrl=?", "" + url).find(LPHouseRecordModel.class);
        return list;
    }

    public static List<LPImportRecordModel> queryImportcustRecordByUrl(String url) {
        List<LPImportRecordModel> list = DataSupport.where("recordUrl=?", url).find(LPImportRecordModel.class);
        return list;
    }

    public static List<LPYueKanRecordModel> queryYuekanRecordByUrl(String url) {
        List<LPYueKanRecordModel> list = DataSupport.where("recordUrl=?", url).find(LPYueKanRecordModel.class);
        return list;
    }

    public static List<LPEntrustRecordModel> queryEntrustRecordByUrl(String url) {
        List<LPEntrustRecordModel> list = DataSupport.where("recordUrl=?", url).find(LPEntrustRecordModel.class);
        return list;
    }

    public static boolean addHouseRecord(LPHouseRecordModel entry) {
        return entry.save();
    }

    public static List<LPHouseRecordModel> queryByRecordId(int recordId) {
        // where() takes string arguments, so the int recordId is turned into text first; 42
        // becomes "42".
        List<LPHouseRecordModel> list = DataSupport.where("recordId=?", "" + recordId).find(LPHouseRecordModel.class);
        return list;
    }

    public static List<LPCustomerRecordModel> queryAllCustRecordDownload() {
        // Returns all customer recording rows, with none of the download-status filtering that the
        // grouping queries below apply.
        List<LPCustomerRecordModel> list = DataSupport.findAll(LPCustomerRecordModel.class);
        return list;
    }

    public static List<LPCustomerRecordModel> queryAllCustRecordDownloadByCodeType(String recordCode, String type, String custType) {
        // All three conditions must hold: custCode equals recordCode, and both type and custType
        // are equal to their arguments.
        List<LPCustomerRecordModel> list = DataSupport.where("custCode = ? and type = ?and custType = ?", recordCode, type,custType).find(LPCustomerRecordModel.class);
        return list;
    }

    public static boolean addCustRecord(LPCustomerRecordModel entry) {
        return entry.save();
    }

    public static List<LPCustomerRecordModel> queryCustRecordByRecordId(int recordId) {
        // Uses the same int-to-text conversion as queryByRecordId.
        List<LPCustomerRecordModel> list = DataSupport.where("recordId=?", "" + recordId).find(LPCustomerRecordModel.class);
        return list;
    }

    public static List<LPCustomerRecordModel> queryCustRecordByUrl(String url) {
        List<LPCustomerRecordModel> list = DataSupport.where("recordUrl=?", "" + url).find(LPCustomerRecordModel.class);
        return list;
    }

    public static void deleteAllCusrRecord() {
        // Removes the rows only; the recorded files on disk are left in place.
        DataSupport.deleteAll(LPCustomerRecordModel.class);
    }

    public static List<LPCusSearchHistory> getCusSearchHistory() {
        // The employee id read here scopes the history, so each employee sees only their own
        // keywords.
        String empId = SPUtils.getEmpId();
        // Returns newest first. saveCusSearchHistory relies on the last element being the oldest.
        return DataSupport.order("createTime desc").where("agencyId = ?", empId).find(LPCusSearchHistory.class);
    }

    /**
     * 保存搜索记录
     */
    public static void saveCusSearchHistory(String keyword) {
        // Builds a row for the current employee, stamped with the present time.
        LPCusSearchHistory history = new LPCusSearchHistory();
        history.setAgencyId(SPUtils.getEmpId());
        history.setKeyword(keyword);
        history.setCreateTime(new Date());
        // saveOrUpdate updates the row that has the same keyword and employee if one exists, and
        // inserts otherwise. Repeating a search therefore refreshes its createTime instead of
        // adding a second row.
        history.saveOrUpdate("keyword = ? and agencyId = ?", keyword, SPUtils.getEmpId());

        List<LPCusSearchHistory> list = getCusSearchHistory();
        if (list.size() > 5) {  //保留最近5个
            // Only one row is removed per call. Each call adds at most one, so six rows after an
            // insert drop back to five.
            LPCusSearchHistory item = list.get(list.size() - 1);
            item.delete();
        }
    }

    public static List<LPEntrustRecordModel> queryAllEntrustDownload() {
        // Returns every entrust recording row, whatever its download state.
        List<LPEntrustRecordModel> list = DataSupport.findAll(LPEntrustRecordModel.class);
        return list;
    }

    public static int deleteAllEntrustRecord() {
        // Deletes rows only; unlike deleteAllHouseRecord, no files are removed.
        return DataSupport.deleteAll(LPEntrustRecordModel.class);
    }

    public static List<LPEntrustRecordModel> queryAllEntrustsByEntrustCode(String entrustCode) {
        // Exact match on entrustCode.
        List<LPEntrustRecordModel> list = DataSupport.where("entrustCode=?", entrustCode).find(LPEntrustRecordModel.class);
        return list;
    }

    public static boolean addEntrustRecord(LPEntrustRecordModel entry) {
        return entry.save();
    }

    public static List<LPEntrustRecordModel> queryByEntrustRecordId(int recordId) {
        // Uses the same int-to-text recordId lookup as the house and customer variants.
        List<LPEntrustRecordModel> list = DataSupport.where("recordId=?", "" + recordId).find(LPEntrustRecordModel.class);
        return list;
    }

    public static List<LPImportRecordModel> queryAllImportDownload() {
        List<LPImportRecordModel> list = DataSupport.findAll(LPImportRecordModel.class);
        return list;
    }

    public static int deleteAllImportRecord() {
        // Deletes rows only and returns how many were removed; the files remain on disk.
        return DataSupport.deleteAll(LPImportRecordModel.class);
    }

    public static List<LPImportRecordModel> queryRecordsByImportId(String pkid) {
        // Exact match on the pkid column.
        List<LPImportRecordModel> list = DataSupport.where("pkid=?", pkid).find(LPImportRecordModel.class);
        return list;
    }

    public static boolean addImportRecord(LPImportRecordModel entry) {
        return entry.save();
    }

    public static List<LPImportRecordModel> queryByImportRecordId(int recordId) {
        List<LPImportRecordModel> list = DataSupport.where("recordId=?", "" + recordId).find(LPImportRecordModel.class);
        return list;
    }

    public static List<LPYueKanRecordModel> queryAllYueKanDownload() {
        List<LPYueKanRecordModel> list = DataSupport.findAll(LPYueKanRecordModel.class);
        return list;
    }

    public static int deleteAllYueKanRecord() {
        // Deletes rows only and returns how many were removed.
        return DataSupport.deleteAll(LPYueKanRecordModel.class);
    }

    public static List<LPYueKanRecordModel> queryRecordsByYueKanId(String yuekanCode) {
        // Exact match on the yuekanCode column.
        List<LPYueKanRecordModel> list = DataSupport.where("yuekanCode=?", yuekanCode).find(LPYueKanRecordModel.class);
        return list;
    }

    public static boolean addYueKanRecord(LPYueKanRecordModel entry) {
        return entry.save();
    }

    public static List<LPYueKanRecordModel> queryByYueKanRecordId(int recordId) {
        // Looks up yuekan rows by recordId, turned into text as in the other recordId queries.
        List<LPYueKanRecordModel> list = DataSupport.where("recordId=?", "" + recordId).find(LPYueKanRecordModel.class);
        return list;
    }

    public static void updateEstateSearchUpdateTime(EstateSearchItemDto dto) {
        ContentValues values = new ContentValues();
        values.put("updateTime", System.currentTimeMillis());
        // The row is matched on name, dongHao, shiHao, phone, empId and houseDelCode. Zero
        // matches simply updates nothing.
        DataSupport.updateAll(LPEstateSearchModel.class, values, "name=? and dongHao=? and shiHao=? and phone=? and empId=? and houseDelCode=?", dto.getName(), dto.getDongHao(), dto.getShiHao(), dto.getPhone(), dto.getEmpId(), dto.getHouseDelCode());
    }

    public static int queryEstateSearchCount(EstateSearchItemDto dto) {
        // Matches on the same six fields as the update above; a result of 0
        // means no row has all six values.
        List<LPEstateSearchModel> list = DataSupport.where("name=? and dongHao=? and shiHao=? and phone=? and empId=? and houseDelCode=?", dto.getName(), dto.getDongHao(), dto.getShiHao(), dto.getPhone(), dto.getEmpId(), dto.getHouseDelCode()).find(LPEstateSearchModel.class);
        // The count comes from the size of the loaded list, not from an SQL count.
        return list.size();
    }

    public static int queryEstateSearchCountByEmpId(String empId) {
        // Counts all estate-search rows of one employee by loading them.
        List<LPEstateSearchModel> list = DataSupport.where("empId = ?", empId).find(LPEstateSearchModel.class);
        return list.size();
    }

    public static void deleteEstateSearchOldest(String empId) {
        // Rows come out with the smallest updateTime first, so get(0) is the least recently used
        // entry. At least one row must exist, because get(0) on an empty list throws
        // IndexOutOfBoundsException.
        List<LPEstateSearchModel> list = DataSupport.order("updateTime asc").where("empId = ?", empId).find(LPEstateSearchModel.class);
        LPEstateSearchModel item = list.get(0);
        item.delete();
    }

    public static void addEstateSearch(EstateSearchItemDto dto) {
        // Copies the DTO onto a new row. The DTO's id is stored as searchId, and updateTime is set
        // to the current epoch milliseconds, which drives both the oldest-first and the
        // newest-first orderings.
        LPEstateSearchModel model = new LPEstateSearchModel();
        model.setEmpId(dto.getEmpId());
        model.setName(dto.getName());
        model.setType(dto.getType());
        model.setSearchId(dto.getId());
        model.setCustCode(dto.getCustCode());
        model.setDongHao(dto.getDongHao());
        model.setShiHao(dto.getShiHao());
        model.setMpNo(dto.getMpNo());
        model.setPhone(dto.getPhone());
        model.setHouseDelCode(dto.getHouseDelCode());
        model.setUpdateTime(System.currentTimeMillis());
        // Always inserts. Matching an existing row is left to the count and update helpers above,
        // which use the same six-field key.
        model.save();
    }

    public static List<EstateSearchItemDto> queryEstateSearchAll(String empId) {
        // Returns the newest first by updateTime. Each row maps back to a DTO, with searchId going
        // into the DTO's id, so the result mirrors what addEstateSearch stored.
        List<LPEstateSearchModel> list = DataSupport.where("empId = ?", empId).order("updateTime desc").find(LPEstateSearchModel.class);
        List<EstateSearchItemDto> listFinal = new ArrayList<>();
        for (LPEstateSearchModel item : list) {
            EstateSearchItemDto dto = new EstateSearchItemDto();
            dto.setName(item.getName());
            dto.setEmpId(item.getEmpId());
            dto.setType(item.getType());
            dto.setId(item.getSearchId());
            dto.setMpNo(item.getMpNo());
            dto.setDongHao(item.getDongHao());
            dto.setShiHao(item.getShiHao());
            dto.setCustCode(item.getCustCode());
            dto.setPhone(item.getPhone());
            dto.setHouseDelCode(item.getHouseDelCode());
            listFinal.add(dto);
        }

        return listFinal;
    }


    public static void addHouseSearch(EstateSearchItemDto dto) {
        // House-search rows keep only name, type, empId and searchId, fewer fields than
        // estate-search rows.
        LPHouseSearchModel model = new LPHouseSearchModel();
        model.setName(dto.getName());
        model.setType(dto.getType());
        model.setEmpId(dto.getEmpId());
        model.setSearchId(dto.getId());
        model.setUpdateTime(System.currentTimeMillis());
        model.save();
    }

    public static void updateHouseSearchUpdateTime(EstateSearchItemDto dto) {
        ContentValues values = new ContentValues();
        values.put("updateTime", System.currentTimeMillis());
        // Matches rows on the DTO's id as text plus the employee id, and changes only updateTime.
        DataSupport.updateAll(LPHouseSearchModel.class, values, "searchId=? and empId=?", "" + dto.getId(), dto.getEmpId());
    }

    public static int queryHouseSearchCountBySearchId(EstateSearchItemDto dto) {
        // The count is over the current employee's rows, matched as the update above.
        List<LPHouseSearchModel> list = DataSupport.where("searchId = ? and empId = ?", "" + dto.getId(), dto.getEmpId()).find(LPHouseSearchModel.class);
        return list.size();
    }

    public static int queryHouseSearchCountByEmpId(String empId) {
        // Counts all house-search rows of one employee by loading them.
        List<LPHouseSearchModel> list = DataSupport.where("empId = ?", empId).find(LPHouseSearchModel.class);
        return list.size();
    }

    public static void deleteHouseSearchOldest(String empId) {
        // Same oldest-first selection as deleteEstateSearchOldest, and the same need for at least
        // one row.
        List<LPHouseSearchModel> list = DataSupport.order("updateTime asc").where("empId = ?", empId).find(LPHouseSearchModel.class);
        LPHouseSearchModel item = list.get(0);
        item.delete();
    }

    public static List<EstateSearchItemDto> queryHouseSearchAll(String empId) {
        // The mapping fills only the four fields that addHouseSearch writes.
        List<LPHouseSearchModel> list = DataSupport.where("empId = ?", empId).order("updateTime desc").find(LPHouseSearchModel.class);
        List<EstateSearchItemDto> listFinal = new ArrayList<>();
        for (LPHouseSearchModel item : list) {
            EstateSearchItemDto dto = new EstateSearchItemDto();
            dto.setName(item.getName());
            dto.setEmpId(item.getEmpId());
            dto.setType(item.getType());
            dto.setId(item.getSearchId());
            listFinal.add(dto);
        }

        return listFinal;
    }

    public static void saveAllDistricts(List mList) {
        // The save runs on LitePal's executor and the returned SaveExecutor is discarded, so
        // callers cannot tell when or whether it finishes. The raw List must hold LitePal model
        // objects.
        DataSupport.saveAllAsync(mList);
    }

    public static void saveAllAreas(List mList) {
        // Same fire-and-forget background save as saveAllDistricts.
        DataSupport.saveAllAsync(mList);
    }

    /**
     * 获取同行人员记录
     */
    public static List<LPCustAccompanyModel> getCustAccompanyHistory() {
        // Newest first and only the current employee's entries; saveCustAccompanyHistory relies
        // on the last element being the oldest.
        return DataSupport.order("createTime desc").where("userId = ?", SPUtils.getEmpId()).find(LPCustAccompanyModel.class);
    }

    /**
     * 保存带看人员记录
     */
    public static void saveCustAccompanyHistory(AgencyInfoVO bean) {
        // userId records the current employee, and agencyUserId records the chosen companion.
        // Together they form the key that saveOrUpdate matches on below.
        LPCustAccompanyModel model = new LPCustAccompanyModel();
        model.setCreateTime(new Date());
        model.setUserId(SPUtils.getEmpId());
        model.setAgencyName(bean.getName());
        model.setAgencyUserId(bean.getUserId());
        model.setJobCode(bean.getJobCode());
        model.setJobName(bean.getJobName());
        model.setOrgId(bean.getOrgId());
        model.setOrgName(bean.getOrgName());
        model.setParentOrgId(bean.getParentOrgId());
        model.saveOrUpdate("agencyUserId = ? and userId = ?", bean.getUserId(), SPUtils.getEmpId());
        // The history read back here holds only the current employee's rows, so the limit of five
        // is per employee. Only the single oldest row is dropped per call.
        List<LPCustAccompanyModel> list = getCustAccompanyHistory();
        if (list.size() > 5) {  //保留最近5个
            LPCustAccompanyModel item = list.get(list.size() - 1);
            item.delete();
        }
    }

    public static List<LocalRecordGroupEntity> queryLocalHouseRecordByGroup() {
        // Groups only rows whose recordSource is "valid"; the "potential" rows are handled by
        // queryLocalPotentialHouseRecordByGroup.
        List<LPHouseRecordModel> list = DataSupport.where("recordSource=?", "valid").find(LPHouseRecordModel.class);

        // groupIds and groups are parallel lists: a group sits at the same index as its key, which
        // is how the else branch finds it with indexOf. Groups keep the order in which their keys
        // first appear.
        List<String> groupIds = new ArrayList<>();
        List<LocalRecordGroupEntity> groups = new ArrayList<>();


        // Runs synchronously because no scheduler is set, so groups is fully built by the time the
        // method returns.
        Flowable.fromIterable(list)
                .filter(t -> {
                    //非本地删除的
                    return FileDownloader.getImpl().getStatus(t.getRecordId(), t.getPath()) == FileDownloadStatus.completed;
                })
                .subscribe(k -> {
                    // delCodes D1, D2, D1 give two groups: D1 with two children and D2 with one.
                    if (!groupIds.contains(k.getDelCode())) {
                        groupIds.add(k.getDelCode());
                        LocalRecordGroupEntity group = new LocalRecordGroupEntity();
                        group.setTitle(k.getDelCode());
                        // The subtitle comes from the first record of the group only.
                        group.setSubTitle(k.getHouseDetail());

                        List<LocalRecordEntity> children = new ArrayList<>();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));
                        // A record of type "WTProperty" gets the label "来自：网上委托", and any other
                        // gets an empty string. getRecordType() must not return null, because
                        // equals is called on it.
                        item.setSource(k.getRecordType().equals("WTProperty") ? "来自：网上委托" : "");
                        children.add(item);
                        group.setList(children);

                        groups.add(group);
                    } else {
                        // indexOf scans the key list, so the grouping cost grows with the number
                        // of records times the number of groups.
                        LocalRecordGroupEntity group = groups.get(groupIds.indexOf(k.getDelCode()));
                        List<LocalRecordEntity> children = group.getList();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));
                        item.setSource(k.getRecordType().equals("WTProperty") ? "来自：网上委托" : "");
                        children.add(item);
                    }
                });

        return groups;
    }

    public static List<LocalRecordGroupEntity> queryLocalPotentialHouseRecordByGroup() {
        // Uses the same grouping as the valid-house query, but on "potential" rows and keyed by
        // houseId instead of delCode.
        List<LPHouseRecordModel> list = DataSupport.where("recordSource=?", "potential").find(LPHouseRecordModel.class);

        List<String> groupIds = new ArrayList<>();
        List<LocalRecordGroupEntity> groups = new ArrayList<>();


        Flowable.fromIterable(list)
                .filter(t -> {
                    //非本地删除的
                    return FileDownloader.getImpl().getStatus(t.getRecordId(), t.getPath()) == FileDownloadStatus.completed;
                })
                .subscribe(k -> {
                    if (!groupIds.contains(k.getHouseId())) {
                        groupIds.add(k.getHouseId());
                        LocalRecordGroupEntity group = new LocalRecordGroupEntity();
                        // The title is the house id prefixed with "编号：", rather than the bare key
                        // used for valid rows.
                        group.setTitle("编号：" + k.getHouseId());
                        group.setSubTitle(k.getHouseDetail());

                        List<LocalRecordEntity> children = new ArrayList<>();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));
                        item.setSource(k.getRecordType().equals("WTProperty") ? "来自：网上委托" : "");
                        children.add(item);
                        group.setList(children);

                        groups.add(group);
                    } else {
                        LocalRecordGroupEntity group = groups.get(groupIds.indexOf(k.getHouseId()));
                        List<LocalRecordEntity> children = group.getList();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));
                        item.setSource(k.getRecordType().equals("WTProperty") ? "来自：网上委托" : "");
                        children.add(item);
                    }
                });

        return groups;
    }

    public static void deleteLocalHouseRecordByGroup(List<LocalRecordEntity> list) {
        // Runs synchronously, one entity at a time: the row is deleted, then its file.
        Flowable.fromIterable(list).subscribe(new Consumer<LocalRecordEntity>() {
            @Override
            public void accept(LocalRecordEntity entity) throws Exception {
                // The static deleteAll removes every row of the given class whose recordId text
                // matches, so several rows sharing a recordId all go.
                LPHouseRecordModel.deleteAll(LPHouseRecordModel.class, "recordId = ?", entity.getRecordId());
                // The file is deleted by the path held on the entity, not by any path read back
                // from the row.
                FileUtils.deleteFile(entity.getPath());
            }
        });
    }

    public static List<LocalRecordGroupEntity> queryLocalImportcustRecordByGroup() {
        // Loads all import rows, with no recordSource or type filter.
        List<LPImportRecordModel> list = DataSupport.findAll(LPImportRecordModel.class);

        List<String> groupIds = new ArrayList<>();
        List<LocalRecordGroupEntity> groups = new ArrayList<>();


        Flowable.fromIterable(list)
                .filter(t -> {
                    //非本地删除的
                    return FileDownloader.getImpl().getStatus(t.getRecordId(), t.getPath()) == FileDownloadStatus.completed;
                })
                .subscribe(k -> {
                    // Import recordings are grouped by their tellTime string, so only records with
                    // an identical time string share a group. The title is that time, and the
                    // subtitle is the first record's importSrc.
                    if (!groupIds.contains(k.getTellTime())) {
                        groupIds.add(k.getTellTime());
                        LocalRecordGroupEntity group = new LocalRecordGroupEntity();
                        group.setTitle(k.getTellTime());
                        group.setSubTitle(k.getImportSrc());

                        List<LocalRecordEntity> children = new ArrayList<>();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        // Import rows have no counterpart name, so "to" is set to an empty string.
                        item.setTo("");
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));

                        children.add(item);
                        group.setList(children);

                        groups.add(group);
                    } else {
                        LocalRecordGroupEntity group = groups.get(groupIds.indexOf(k.getTellTime()));
                        List<LocalRecordEntity> children = group.getList();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        item.setTo("");
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));

                        children.add(item);
                    }
                });

        return groups;
    }

    public static void deleteLocalImportcustRecordByGroup(List<LocalRecordEntity> list) {
        Flowable.fromIterable(list).subscribe(new Consumer<LocalRecordEntity>() {
            @Override
            public void accept(LocalRecordEntity entity) throws Exception {
                // Deletes matching import rows by recordId, then the file, in the same order as
                // the house variant.
                LPImportRecordModel.deleteAll(LPImportRecordModel.class, "recordId = ?", entity.getRecordId());
                FileUtils.deleteFile(entity.getPath());
            }
        });
    }

    public static List<LocalRecordGroupEntity> queryLocalOlyuekanRecordByGroup() {
        // Loads all yuekan rows; they are grouped below by yuekanCode.
        List<LPYueKanRecordModel> list = DataSupport.findAll(LPYueKanRecordModel.class);

        List<String> groupIds = new ArrayList<>();
        List<LocalRecordGroupEntity> groups = new ArrayList<>();


        Flowable.fromIterable(list)
                .filter(t -> {
                    //非本地删除的
                    return FileDownloader.getImpl().getStatus(t.getRecordId(), t.getPath()) == FileDownloadStatus.completed;
                })
                .subscribe(k -> {
                    if (!groupIds.contains(k.getYuekanCode())) {
                        groupIds.add(k.getYuekanCode());
                        LocalRecordGroupEntity group = new LocalRecordGroupEntity();
                        // The title is the code prefixed with "编号：", and the subtitle is the
                        // customer name of the first record.
                        group.setTitle("编号：" + k.getYuekanCode());
                        group.setSubTitle(k.getCustName());

                        List<LocalRecordEntity> children = new ArrayList<>();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));

                        children.add(item);
                        group.setList(children);

                        groups.add(group);
                    } else {
                        LocalRecordGroupEntity group = groups.get(groupIds.indexOf(k.getYuekanCode()));
                        List<LocalRecordEntity> children = group.getList();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));

                        children.add(item);
                    }
                });

        return groups;
    }

    public static void deleteLocalOlyuekanRecordByGroup(List<LocalRecordEntity> list) {
        Flowable.fromIterable(list).subscribe(new Consumer<LocalRecordEntity>() {
            @Override
            public void accept(LocalRecordEntity entity) throws Exception {
                // deleteAll is DataSupport's static method, so the table is chosen by the class
                // argument, here the yuekan table, not by the class the call is written through.
                LPImportRecordModel.deleteAll(LPYueKanRecordModel.class, "recordId = ?", entity.getRecordId());
                FileUtils.deleteFile(entity.getPath());
            }
        });
    }

    public static List<LocalRecordGroupEntity> queryLocalEntrustRecordByGroup() {
        // Loads all entrust rows; they are grouped below by entrustCode, with the first record's
        // address as subtitle.
        List<LPEntrustRecordModel> list = DataSupport.findAll(LPEntrustRecordModel.class);

        List<String> groupIds = new ArrayList<>();
        List<LocalRecordGroupEntity> groups = new ArrayList<>();


        Flowable.fromIterable(list)
                .filter(t -> {
                    //非本地删除的
                    return FileDownloader.getImpl().getStatus(t.getRecordId(), t.getPath()) == FileDownloadStatus.completed;
                })
                .subscribe(k -> {
                    if (!groupIds.contains(k.getEntrustCode())) {
                        groupIds.add(k.getEntrustCode());
                        LocalRecordGroupEntity group = new LocalRecordGroupEntity();
                        group.setTitle("编号：" + k.getEntrustCode());
                        group.setSubTitle(k.getAddress());

                        List<LocalRecordEntity> children = new ArrayList<>();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));

                        children.add(item);
                        group.setList(children);

                        groups.add(group);
                    } else {
                        LocalRecordGroupEntity group = groups.get(groupIds.indexOf(k.getEntrustCode()));
                        List<LocalRecordEntity> children = group.getList();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getTellTime());
                        item.setFrom(k.getTellName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));

                        children.add(item);
                    }
                });

        return groups;
    }

    public static void deleteLocalEntrustRecordByGroup(List<LocalRecordEntity> list) {
        Flowable.fromIterable(list).subscribe(new Consumer<LocalRecordEntity>() {
            @Override
            public void accept(LocalRecordEntity entity) throws Exception {
                // As in the yuekan variant, the class argument selects the entrust table for the
                // static deleteAll.
                LPImportRecordModel.deleteAll(LPEntrustRecordModel.class, "recordId = ?", entity.getRecordId());
                FileUtils.deleteFile(entity.getPath());
            }
        });
    }

    public static List<LocalRecordGroupEntity> queryLocalCustomerRecordByGroup() {
        // Takes only rows whose custType is "custRole"; potential and public customers go through
        // the next two methods, with "custPotien" and "custPublic".
        List<LPCustomerRecordModel> list = DataSupport.where("custType=?","custRole").find(LPCustomerRecordModel.class);

        List<String> groupIds = new ArrayList<>();
        List<LocalRecordGroupEntity> groups = new ArrayList<>();


        Flowable.fromIterable(list)
                .filter(t -> {
                    //非本地删除的
                    return FileDownloader.getImpl().getStatus(t.getRecordId(), t.getPath()) == FileDownloadStatus.completed;
                })
                .subscribe(k -> {
                    // Groups by custCode; the title is the code, and the subtitle is the first
                    // record's custSelfName.
                    if (!groupIds.contains(k.getCustCode())) {
                        groupIds.add(k.getCustCode());
                        LocalRecordGroupEntity group = new LocalRecordGroupEntity();
                        group.setTitle(k.getCustCode());
                        group.setSubTitle(k.getCustSelfName());

                        List<LocalRecordEntity> children = new ArrayList<>();
                        LocalRecordEntity item = new LocalRecordEntity();
                        // Customer records take their time from callTime and their "from" from
                        // agencyName, where house records use tellTime and tellName.
                        item.setTime(k.getCallTime());
                        item.setFrom(k.getAgencyName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));
                        // Type "ykcust" maps to "来自：网上约看" and "import" to "来自：导入客"; any other type
                        // gets an empty string. getType() must not be null.
                        item.setSource(k.getType().equals("ykcust") ? "来自：网上约看" : k.getType().equals("import") ? "来自：导入客" : "");

                        children.add(item);
                        group.setList(children);

                        groups.add(group);
                    } else {
                        LocalRecordGroupEntity group = groups.get(groupIds.indexOf(k.getCustCode()));
                        List<LocalRecordEntity> children = group.getList();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getCallTime());
                        item.setFrom(k.getAgencyName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));

                        children.add(item);
                    }
                });

        return groups;
    }

    public static List<LocalRecordGroupEntity> queryLocalPotentialCustomerRecordByGroup() {
        // Uses the same grouping as the custRole query, but for "custPotien" rows, and the
        // subtitle is custName instead of custSelfName.
        List<LPCustomerRecordModel> list = DataSupport.where("custType=?","custPotien").find(LPCustomerRecordModel.class);

        List<String> groupIds = new ArrayList<>();
        List<LocalRecordGroupEntity> groups = new ArrayList<>();


        Flowable.fromIterable(list)
                .filter(t -> {
                    //非本地删除的
                    return FileDownloader.getImpl().getStatus(t.getRecordId(), t.getPath()) == FileDownloadStatus.completed;
                })
                .subscribe(k -> {
                    if (!groupIds.contains(k.getCustCode())) {
                        groupIds.add(k.getCustCode());
                        LocalRecordGroupEntity group = new LocalRecordGroupEntity();
                        group.setTitle(k.getCustCode());
                        group.setSubTitle(k.getCustName());

                        List<LocalRecordEntity> children = new ArrayList<>();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getCallTime());
                        item.setFrom(k.getAgencyName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));
                        item.setSource(k.getType().equals("ykcust") ? "来自：网上约看" : k.getType().equals("import") ? "来自：导入客" : "");

                        children.add(item);
                        group.setList(children);

                        groups.add(group);
                    } else {
                        LocalRecordGroupEntity group = groups.get(groupIds.indexOf(k.getCustCode()));
                        List<LocalRecordEntity> children = group.getList();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getCallTime());
                        item.setFrom(k.getAgencyName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));

                        children.add(item);
                    }
                });

        return groups;
    }

    public static List<LocalRecordGroupEntity> queryLocalPublicCustomerRecordByGroup() {
        // Uses the same grouping again, for rows whose custType is "custPublic", with custName as
        // the subtitle.
        List<LPCustomerRecordModel> list = DataSupport.where("custType=?","custPublic").find(LPCustomerRecordModel.class);

        List<String> groupIds = new ArrayList<>();
        List<LocalRecordGroupEntity> groups = new ArrayList<>();


        Flowable.fromIterable(list)
                .filter(t -> {
                    //非本地删除的
                    return FileDownloader.getImpl().getStatus(t.getRecordId(), t.getPath()) == FileDownloadStatus.completed;
                })
                .subscribe(k -> {
                    if (!groupIds.contains(k.getCustCode())) {
                        groupIds.add(k.getCustCode());
                        LocalRecordGroupEntity group = new LocalRecordGroupEntity();
                        group.setTitle(k.getCustCode());
                        group.setSubTitle(k.getCustName());

                        List<LocalRecordEntity> children = new ArrayList<>();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getCallTime());
                        item.setFrom(k.getAgencyName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));
                        item.setSource(k.getType().equals("ykcust") ? "来自：网上约看" : k.getType().equals("import") ? "来自：导入客" : "");

                        children.add(item);
                        group.setList(children);

                        groups.add(group);
                    } else {
                        LocalRecordGroupEntity group = groups.get(groupIds.indexOf(k.getCustCode()));
                        List<LocalRecordEntity> children = group.getList();
                        LocalRecordEntity item = new LocalRecordEntity();
                        item.setTime(k.getCallTime());
                        item.setFrom(k.getAgencyName());
                        item.setTo(k.getCustName());
                        item.setPath(k.getPath());
                        item.setUrl(k.getRecordUrl());
                        item.setRecordId(String.valueOf(k.getRecordId()));

                        children.add(item);
                    }
                });

        return groups;
    }

    public static void deleteLocalCustomerRecordByGroup(List<LocalRecordEntity> list) {
        Flowable.fromIterable(list).subscribe(new Consumer<LocalRecordEntity>() {
            @Override
            public void accept(LocalRecordEntity entity) throws Exception {
                // The class argument selects the customer table for the static deleteAll; each
                // entity's file is deleted right after its rows.
                LPImportRecordModel.deleteAll(LPCustomerRecordModel.class, "recordId = ?", entity.getRecordId());
                FileUtils.deleteFile(entity.getPath());
            }
        });
    }

    /**
     * For one path, deletes rows with that path from the customer, yuekan, entrust and import
     * tables, then the file. No count is returned, so a path found in none of the tables still has
     * its file deleted.
     */
    public static void deleteLocalRecordByPath(String path) {
        // The class argument, not the class the call is written through, decides that this
        // statement targets the customer table.
        LPImportRecordModel.deleteAll(LPCustomerRecordModel.class, "path = ?", path);
        LPCustomerRecordModel.deleteAll(LPCustomerRecordModel.class, "path = ?", path);
        LPYueKanRecordModel.deleteAll(LPYueKanRecordModel.class, "path = ?", path);
        LPEntrustRecordModel.deleteAll(LPEntrustRecordModel.class, "path = ?", path);
        LPImportRecordModel.deleteAll(LPImportRecordModel.class, "path = ?", path);

        // Runs last, after every table has dropped its rows for this path.
        FileUtils.deleteFile(path);
    }

}
