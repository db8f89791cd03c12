/*
 * Maps a customer's basic-info response into a CustomerDetailVO. transform always copies the outer
 * success flag and message. When the rows Bean is present, it also fills name, VIP flag, pool
 * time, import source, virtual number, the more-demands flag, pkid and origin, and converts each
 * CustomerDemandDTO in request into a CustomerDemandItemVO. The customer code comes from this
 * outer object, not from the Bean. Bean carries its own success and msg fields, which transform
 * does not consult.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.CustomerDemandItemVO;
import com.calbero.agency.model.vo.CustomerDetailVO;
import com.calbero.agency.utils.FormatUtils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * 客源基本信息页面数据
 */
public class CustomerDetailDTO implements Mapper<CustomerDetailVO> {

    /**
     * Read by transform for the VO's success flag. Bean's own isSuccess is a separate value.
     */
    private boolean isSuccess;
    private String msg;
    private String total;
    private String records;
    private String page;
    private Bean rows;
    /**
     * The outer customer code. transform copies this one into the VO, even though Bean also has a
     * custCode.
     */
    private String custCode;

    @Override
    public CustomerDetailVO transform() {
        CustomerDetailVO vo = new CustomerDetailVO();
        vo.setSuccess(isSuccess());
        vo.setMessage(msg);
        if (rows != null) {
            vo.setName(rows.getName());
            // A null isVip counts as not VIP; any value other than "0", including an
            // empty string, counts as VIP.
            vo.setVip(rows.getIsVip() != null && !rows.getIsVip().equals("0"));
            // Taken from the outer DTO, so a response that sets custCode only inside rows gives
            // the VO whatever the outer field holds, possibly null.
            vo.setCustCode(custCode);
            vo.setDiaogongTime(rows.getPoolTime());
            vo.setSource(rows.getImportSrc());
            vo.setVirtualNum(rows.getVirtualPhoneChoose());
            // The more-demands option is enabled only when FormatUtils.str2int applied to
            // isMutiRequest returns more than 1. A result of 1 or less keeps it hidden.
            vo.setShowMoreDemand(FormatUtils.str2int(rows.getIsMutiRequest()) > 1);
            List<CustomerDemandItemVO> listDemand = new ArrayList<>();
            // Demands are converted in list order. forEach on a fromIterable source runs
            // synchronously, so listDemand is complete before it is set. A null request list
            // yields an empty demand list.
            if (rows.getRequest() != null) {
                Flowable.fromIterable(rows.getRequest())
                        .forEach(customerDemandDTO -> listDemand.add(customerDemandDTO.transform()));
            }
            vo.setDemandList(listDemand);
            // Appending "" turns a null pkid into the string "null" rather than null.
            vo.setPkid(rows.getPkid()+"");
            vo.setOrigin(rows.getOrigin());
        }
        return vo;
    }
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public Bean getRows() {
        return rows;
    }

    public void setRows(Bean rows) {
        this.rows = rows;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    /**
     * The customer record nested under rows. Its isVip, isMutiRequest and request fields drive the
     * VIP flag, the more-demands flag and the demand list.
     */
    public static class Bean {

        private boolean isSuccess;
        private String msg;
        private String origin;
        private String name;
        private String rank;
        private String paymentType;
        private String qq;
        private String wechat;
        private String isPay;
        private String isPublic;
        private String pkid;
        private String phone;
        private String custCode;
        private String poolTime;
        private String isVip;//0否
        private String virtualPhoneChoose;
        private String isMutiRequest;//是否多条匹配，大于1条就显示
        private String importSrc;//导入来源
        /**
         * Demand entries, each mapped through CustomerDemandDTO.transform. A null list is treated
         * as having no demands.
         */
        private List<CustomerDemandDTO> request;

        public String getMsg() {
            return msg;
        }

        public String getImportSrc() {
            return importSrc;
        }

        public void setImportSrc(String importSrc) {
            this.importSrc = importSrc;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }

        public String getVirtualPhoneChoose() {
            return virtualPhoneChoose;
        }

        public void setVirtualPhoneChoose(String virtualPhoneChoose) {
            this.virtualPhoneChoose = virtualPhoneChoose;
        }

        public String getIsVip() {
            return isVip;
        }

        public void setIsVip(String isVip) {
            this.isVip = isVip;
        }

        public String getPoolTime() {
            return poolTime;
        }

        public void setPoolTime(String poolTime) {
            this.poolTime = poolTime;
        }

        public String getIsMutiRequest() {
            return isMutiRequest;
        }

        public void setIsMutiRequest(String isMutiRequest) {
            this.isMutiRequest = isMutiRequest;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getCustCode() {
            return custCode;
        }

        public void setCustCode(String custCode) {
            this.custCode = custCode;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(String isPublic) {
            this.isPublic = isPublic;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public List<CustomerDemandDTO> getRequest() {
            return request;
        }

        public void setRequest(List<CustomerDemandDTO> request) {
            this.request = request;
        }
    }
}
