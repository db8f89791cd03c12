/*
 * Maps the reply to an online viewing booking into an OprOlYuekanBillVO. The success flag and the
 * message are always copied. The booking id, customer name, virtual number, time and house list
 * are copied only when the reply succeeded and carries content. Houses are converted one by one
 * through OlykHouseDTO.transform() and keep their order.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.OlYuekanHouseVO;
import com.calbero.agency.model.vo.OprOlYuekanBillVO;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class OprOlYuekanBillDTO implements Mapper<OprOlYuekanBillVO> {
    /**
     * content : {"HOUSElIST":[{"DELEGATION_NUMBER":"19671729","IS_MATCH":"1","IS_PREFERENCE":null,"PKID":1,"S_BUILDING":"YKDKY001","S_HDCODE":"NST-switch-0831-reserve2","S_HOUSE":"克哪的哪","S_REFRESH_TIME":"2017-08-31 11:36:59.647","S_SALE_AREA":"","S_SQUARE":"NST-switch-0815-0823103134701432","S_VIDEO":"","houseID":36}],"PKID":30,"custname":"库存","timeInterval":"8にも9a"}
     * isSuccess : true
     * msg : 成功
     */

    private OnlineContentBean content;
    private boolean isSuccess;
    private String msg;

    public OnlineContentBean getContent() {
        return content;
    }

    public void setContent(OnlineContentBean content) {
        this.content = content;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public OprOlYuekanBillVO transform() {
        OprOlYuekanBillVO vo = new OprOlYuekanBillVO();
        vo.setSuccess(isSuccess);
        vo.setMsg(msg);
        if (isSuccess && content != null) {
            // The int id becomes text; an id that was never set stays at the int default and shows
            // as "0".
            vo.setPkid("" + content.getPKID());
            vo.setCustName(content.getCustname());
            vo.setVirtualNum(content.getVIRTUAL_MOBILE());
            List<OlYuekanHouseVO> list = new ArrayList<>();
            // HOUSElIST is not checked for null here, so content must carry a list: fromIterable
            // rejects null. With no scheduler given, the list is filled on the calling thread
            // before setHouseVOList runs.
            Flowable.fromIterable(content.getHOUSElIST())
                    .subscribe(dto -> list.add(dto.transform()));
            vo.setHouseVOList(list);
            vo.setCustTime(content.getTimeInterval());
        }
        return vo;
    }

    /**
     * Payload of a successful reply, read by transform() only through its getters.
     */
    public static class OnlineContentBean {
        /**
         * HOUSElIST : [{"DELEGATION_NUMBER":"19671729","IS_MATCH":"1","IS_PREFERENCE":null,"PKID":1,"S_BUILDING":"YKDKY001","S_HDCODE":"NST-switch-0831-reserve2","S_HOUSE":"克哪的哪","S_REFRESH_TIME":"2017-08-31 11:36:59.647","S_SALE_AREA":"","S_SQUARE":"NST-switch-0815-0823103134701432","S_VIDEO":"","houseID":36}]
         * PKID : 30
         * custname : 库存
         * timeInterval : 8にも9a
         */

        private int PKID;
        private String VIRTUAL_MOBILE;
        private String custname;
        private String timeInterval;
        private List<OlykHouseDTO> HOUSElIST;

        public String getTimeInterval() {
            return timeInterval;
        }

        public void setTimeInterval(String timeInterval) {
            this.timeInterval = timeInterval;
        }

        public int getPKID() {
            return PKID;
        }

        public void setPKID(int PKID) {
            this.PKID = PKID;
        }

        public String getVIRTUAL_MOBILE() {
            return VIRTUAL_MOBILE;
        }

        public void setVIRTUAL_MOBILE(String VIRTUAL_MOBILE) {
            this.VIRTUAL_MOBILE = VIRTUAL_MOBILE;
        }

        public String getCustname() {
            return custname;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public List<OlykHouseDTO> getHOUSElIST() {
            return HOUSElIST;
        }

        public void setHOUSElIST(List<OlykHouseDTO> HOUSElIST) {
            this.HOUSElIST = HOUSElIST;
        }

    }
}
