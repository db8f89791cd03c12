/*
 * Holds the name, two organisation identifiers and mobile number for each of four leader roles in
 * flat fields, and turns them into a list of view objects. The setters fill the fields, then
 * transform reads each role's four values through the getters and emits one BuildMasterOrgTreeVO
 * per role. The list order is fixed: branch manager, area manager, area director, then area board.
 * An entry's role can therefore be told both by its position and by its type label.
 */
package com.calbero.agency.model.dto.housedetail;

import com.calbero.agency.inter.Mapper;
import com.calbero.agency.model.vo.housedetail.BuildMasterOrgTreeVO;

import java.util.ArrayList;
import java.util.List;

/**
 * The list type argument of Mapper lets one DTO expand into several view entries instead of one.
 */
public class BuildMasterOrgTreeDTO
implements Mapper<List<BuildMasterOrgTreeVO>>{
	/**
	 * 区域总监组织编号
	 */
	private String AreaDirectorDep;
	/**
	 * 区域董事组织编号
	 */
	private String AreaBoardDep;
	/**
	 * 区域董事手机号码
	 */
	private String AreaBoardMobile;
	/**
	 * 区域经理组织编号
	 */
	private String AreaManagerOrgId;
	/**
	 * 区域董事姓名
	 */
	private String AreaBoardName;
	/**
	 * 分行经理组织名称
	 */
	private String ManagerName;
	/**
	 * 区域总监手机号码
	 */
	private String AreaDirectorMobile;
	/**
	 * 分行经理组织编号
	 */
	private String ManagerDep;
	/**
	 * 分行经理手机号码
	 */
	private String ManagerMobile;
	/**
	 * 分行经理组织编号
	 */
	private String ManagerOrgId;
	/**
	 * 区域董事组织编号
	 */
	private String AreaBoardOrgId;
	/**
	 * 区域总监组织编号
	 */
	private String AreaDirectorOrgId;
	/**
	 * 区域经理组织名称
	 */
	private String AreaManagerName;
	/**
	 * 区域经理手机号码
	 */
	private String AreaManagerMobile;
	/**
	 * 区域总监组织名称
	 */
	private String AreaDirectorName;
	/**
	 * 区域经理组织编号
	 */
	private String AreaManagerDep;
	/**
	 * Builds a new list and four new entries on each call, so results from separate calls share no
	 * objects. Fields left unset are copied as null, yet all four entries are still added.
	 */
	@Override
	public List<BuildMasterOrgTreeVO> transform() {
		List<BuildMasterOrgTreeVO> datas = new ArrayList<>();
		// Each entry's type label is a fixed literal rather than an input value, so the role an
		// entry claims never depends on what was set.
		BuildMasterOrgTreeVO leader1 = new BuildMasterOrgTreeVO();//分行经理
		leader1.setType("分行经理");
		// Dep and OrgId are separate fields and both are copied, so an entry carries two
		// identifiers that need not be equal.
		leader1.setDep(getManagerDep());
		leader1.setMobile(getManagerMobile());
		leader1.setName(getManagerName());
		leader1.setOrgId(getManagerOrgId());
		
		BuildMasterOrgTreeVO leader2 = new BuildMasterOrgTreeVO();//区域经理
		leader2.setType("区域经理");
		leader2.setDep(getAreaManagerDep());
		leader2.setMobile(getAreaManagerMobile());
		leader2.setName(getAreaManagerName());
		leader2.setOrgId(getAreaManagerOrgId());
		
		BuildMasterOrgTreeVO leader3 = new BuildMasterOrgTreeVO();//区域总监
		leader3.setType("区域总监");
		leader3.setDep(getAreaDirectorDep());
		leader3.setMobile(getAreaDirectorMobile());
		leader3.setName(getAreaDirectorName());
		leader3.setOrgId(getAreaDirectorOrgId());
		
		BuildMasterOrgTreeVO leader4 = new BuildMasterOrgTreeVO();//区域董事
		leader4.setType("区域董事");
		leader4.setDep(getAreaBoardDep());
		leader4.setMobile(getAreaBoardMobile());
		leader4.setName(getAreaBoardName());
		leader4.setOrgId(getAreaBoardOrgId());
		
		// Adding in this order fixes the positions: index 0 is the branch manager, 1 the area
		// manager, 2 the area director and 3 the area board. For example, datas.get(2) returns the
		// director entry.
		datas.add(leader1);
		datas.add(leader2);
		datas.add(leader3);
		datas.add(leader4);
		return datas;
	}
	public String getAreaDirectorDep() {
		return AreaDirectorDep;
	}
	/**
	 * Assigns to the capitalised field without this., which works only because the parameter
	 * starts lower-case. The same holds for every setter below. Renaming a parameter to match its
	 * field would make the line a self-assignment and leave the field null.
	 */
	public void setAreaDirectorDep(String areaDirectorDep) {
		AreaDirectorDep = areaDirectorDep;
	}
	public String getAreaBoardDep() {
		return AreaBoardDep;
	}
	public void setAreaBoardDep(String areaBoardDep) {
		AreaBoardDep = areaBoardDep;
	}
	public String getAreaBoardMobile() {
		return AreaBoardMobile;
	}
	public void setAreaBoardMobile(String areaBoardMobile) {
		AreaBoardMobile = areaBoardMobile;
	}
	public String getAreaManagerOrgId() {
		return AreaManagerOrgId;
	}
	public void setAreaManagerOrgId(String areaManagerOrgId) {
		AreaManagerOrgId = areaManagerOrgId;
	}
	public String getAreaBoardName() {
		return AreaBoardName;
	}
	public void setAreaBoardName(String areaBoardName) {
		AreaBoardName = areaBoardName;
	}
	public String getManagerName() {
		return ManagerName;
	}
	public void setManagerName(String managerName) {
		ManagerName = managerName;
	}
	public String getAreaDirectorMobile() {
		return AreaDirectorMobile;
	}
	public void setAreaDirectorMobile(String areaDirectorMobile) {
		AreaDirectorMobile = areaDirectorMobile;
	}
	public String getManagerDep() {
		return ManagerDep;
	}
	public void setManagerDep(String managerDep) {
		ManagerDep = managerDep;
	}
	public String getManagerMobile() {
		return ManagerMobile;
	}
	public void setManagerMobile(String managerMobile) {
		ManagerMobile = managerMobile;
	}
	public String getManagerOrgId() {
		return ManagerOrgId;
	}
	public void setManagerOrgId(String managerOrgId) {
		ManagerOrgId = managerOrgId;
	}
	public String getAreaBoardOrgId() {
		return AreaBoardOrgId;
	}
	public void setAreaBoardOrgId(String areaBoardOrgId) {
		AreaBoardOrgId = areaBoardOrgId;
	}
	public String getAreaDirectorOrgId() {
		return AreaDirectorOrgId;
	}
	public void setAreaDirectorOrgId(String areaDirectorOrgId) {
		AreaDirectorOrgId = areaDirectorOrgId;
	}
	public String getAreaManagerName() {
		return AreaManagerName;
	}
	public void setAreaManagerName(String areaManagerName) {
		AreaManagerName = areaManagerName;
	}
	public String getAreaManagerMobile() {
		return AreaManagerMobile;
	}
	public void setAreaManagerMobile(String areaManagerMobile) {
		AreaManagerMobile = areaManagerMobile;
	}
	public String getAreaDirectorName() {
		return AreaDirectorName;
	}
	public void setAreaDirectorName(String areaDirectorName) {
		AreaDirectorName = areaDirectorName;
	}
	public String getAreaManagerDep() {
		return AreaManagerDep;
	}
	public void setAreaManagerDep(String areaManagerDep) {
		AreaManagerDep = areaManagerDep;
	}
	
}
