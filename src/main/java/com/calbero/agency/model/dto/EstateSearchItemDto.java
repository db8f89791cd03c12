/*
 * Holds one house search hit of any kind and reduces it to a HouseSearchVO carrying only the id
 * and the name. The other fields stay reachable through getters, and Serializable lets the whole
 * object be written out with Java serialization.
 */
package com.calbero.agency.model.dto;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.HouseSearchVO;

import java.io.Serializable;

/**
 * 房源搜索的一项：type 区分楼盘、栋座、房源、电话等
 */
public class EstateSearchItemDto implements Mapper<HouseSearchVO>, Serializable {
    /**
     * A primitive int, so it is never null. transform() turns it into text, so 125 becomes "125".
     */
    private int id;
    private String type;
    private String name;
    private String estateAddr;
    private String dongHao;
    private String shiHao;
    private String phone;
    private String houseDelCode;
    private String custCode;
    private String mpNo;
    private String empId;

    /**
     * Only id and name reach the view; type, address, phone and the code fields are dropped. Code
     * that needs them must keep this object rather than the result.
     */
    @Override
    public HouseSearchVO transform() {
        HouseSearchVO vo = new HouseSearchVO();
        vo.setId(String.valueOf(id));
        vo.setName(name);
        return vo;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getEstateAddr() { return estateAddr; }
    public String getDongHao() { return dongHao; }
    public void setDongHao(String dongHao) { this.dongHao = dongHao; }
    public String getShiHao() { return shiHao; }
    public void setShiHao(String shiHao) { this.shiHao = shiHao; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getHouseDelCode() { return houseDelCode; }
    public void setHouseDelCode(String houseDelCode) { this.houseDelCode = houseDelCode; }
    public String getCustCode() { return custCode; }
    public void setCustCode(String custCode) { this.custCode = custCode; }
    public String getMpNo() { return mpNo; }
    public void setMpNo(String mpNo) { this.mpNo = mpNo; }
    public String getEmpId() { return empId; }
    public void setEmpId(String empId) { this.empId = empId; }
}
