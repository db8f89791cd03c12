/*
 * Turns a house-entrust check response into an EntrustCheckVO. transform copies the status flag
 * and message. When the response succeeded, it also fills an AddHouseInfoVO from the nested house,
 * info and property-right records in RowsBean, and maps each party entry to a ContactVO. A failed
 * response still yields a VO, but with an empty house info object and an empty contact list.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.AddHouseInfoVO;
import com.calbero.agency.model.vo.ContactVO;
import com.calbero.agency.model.vo.EntrustCheckVO;
import com.calbero.agency.utils.FormatUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class EntrustCheckDTO implements Mapper<EntrustCheckVO> {

    private boolean success;
    private String message;
    /**
     * Party entries; each one becomes a ContactVO through its own transform, in list order.
     */
    private List<AddHouseContactDTO> partiinfo;
    private RowsBean rows;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<AddHouseContactDTO> getPartiinfo() {
        return partiinfo;
    }

    public void setPartiinfo(List<AddHouseContactDTO> partiinfo) {
        this.partiinfo = partiinfo;
    }

    public RowsBean getRows() {
        return rows;
    }

    public void setRows(RowsBean rows) {
        this.rows = rows;
    }

    /**
     * When success is true, rows, its house record, that record's area-lock flag and partiinfo
     * must all be non-null. The info and property-right records may be absent, and then their VO
     * fields keep their defaults.
     */
    @Override
    public EntrustCheckVO transform() {

        // Lock value used when the property-right record exists but carries no lock flag.
        int defaultLock = 0;
        EntrustCheckVO vo = new EntrustCheckVO();
        AddHouseInfoVO infoVO = new AddHouseInfoVO();
        List<ContactVO> list = new ArrayList<>();
        if (isSuccess()) {
            infoVO.setArea(rows.gettHmHouse().getBuildSize());
            infoVO.setBedroomNum(FormatUtils.str2int(rows.gettHmHouse().getBedroomAmount()));
            infoVO.setLivingroomNum(FormatUtils.str2int(rows.gettHmHouse().getParlorAmount()));
            infoVO.setToiletNum(FormatUtils.str2int(rows.gettHmHouse().getToiletAmount()));
            infoVO.setKitchenNum(FormatUtils.str2int(rows.gettHmHouse().getCookroomAmount()));
            infoVO.setUsePurpose(rows.gettHmHouse().getUsageType());
            infoVO.setHouseType(rows.gettHmHouse().getBuildingType());
            infoVO.setOrientation(rows.gettHmHouse().getOrientation());
            infoVO.setFitment(rows.gettHmHouse().getFitmentType());
            infoVO.setHousePkid(rows.gettHmHouse().getPkid());
            infoVO.setHouseId(rows.gettHmHouse().getHouseId());
            infoVO.setCityCode(rows.gettHmHouse().getCityCode());
            infoVO.setDistrictCode(rows.gettHmHouse().getDistrictCode());
            infoVO.setHouseAddress(rows.gettHmHouse().getHouAddr());
            // Any flag other than "0" counts as locked, so "1" gives true and "0" gives false.
            infoVO.setHasAreaLock(!rows.gettHmHouse().getIsLockArea().equals("0"));

            if (rows.getThmInfo() != null) {
                // A null status or pkid becomes an empty string, while the rent end time is copied
                // as is, null included.
                infoVO.setHouseStatus(rows.getThmInfo().getHouseStatus() == null ? "" : rows.getThmInfo().getHouseStatus());
                infoVO.setInfoPkid(rows.getThmInfo().getPkid() == null ? "" : rows.getThmInfo().getPkid());
                infoVO.setRentTimeEnd(rows.getThmInfo().getRentTimeEnd());
            }

            if (rows.gettHmPropertyright() != null) {
                // Concatenation turns the pkid into a string. A null lock flag falls back to
                // defaultLock, while a non-numeric one makes Integer.parseInt throw out of
                // transform.
                infoVO.setPropertyPkid(rows.gettHmPropertyright().getPkid() == null ? "" : "" + rows.gettHmPropertyright().getPkid());
                infoVO.setIsLock(rows.gettHmPropertyright().getIsLock() != null ? Integer.parseInt(rows.gettHmPropertyright().getIsLock()) : defaultLock);
            }

            // fromIterable with no scheduler emits on the calling thread, so the list is complete
            // before the VO is filled below.
            Flowable.fromIterable(partiinfo)
                    .subscribe(dto -> list.add(dto.transform()));
        }

        vo.setSuccess(isSuccess());
        vo.setMessage(message);
        vo.setHouseInfoVO(infoVO);
        vo.setContactVOS(list);

        return vo;
    }

    /**
     * Holds the three nested records that transform reads when the check succeeded.
     */
    public static class RowsBean {
        private AddHouseDetailDTO tHmHouse;
        private AddHouseInfoDTO thmInfo;
        private AddHousePropertyrightDTO tHmPropertyright;

        public AddHouseDetailDTO gettHmHouse() {
            return tHmHouse;
        }

        public void settHmHouse(AddHouseDetailDTO tHmHouse) {
            this.tHmHouse = tHmHouse;
        }

        public AddHouseInfoDTO getThmInfo() {
            return thmInfo;
        }

        public void setThmInfo(AddHouseInfoDTO thmInfo) {
            this.thmInfo = thmInfo;
        }

        public AddHousePropertyrightDTO gettHmPropertyright() {
            return tHmPropertyright;
        }

        public void settHmPropertyright(AddHousePropertyrightDTO tHmPropertyright) {
            this.tHmPropertyright = tHmPropertyright;
        }

    }
}
