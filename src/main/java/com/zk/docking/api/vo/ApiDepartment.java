/*
 * Plain bean that describes a department for the docking interfaces: its code, name and sort
 * number, and the code of its parent. createDepartment fills it from the department entity.
 */
package com.zk.docking.api.vo;

import com.zk.pers.entity.PersDepartment;

/**
 * A department, known by its code; parentCode is the code of its parent department.
 */
public class ApiDepartment {

	private String code;

	private String name;

	private String parentCode;

	private Integer sortNo;

	public ApiDepartment() {
	}

	/**
	 * Returns null for a null department. The parent is given by its code, not as an entity, so a
	 * top-level department with no parent gets a null parentCode instead of failing.
	 */
	public static ApiDepartment createDepartment(PersDepartment department) {
		if (department == null) {
			return null;
		}
		ApiDepartment apiDepartment = new ApiDepartment();
		apiDepartment.setCode(department.getCode());
		apiDepartment.setName(department.getName());
		apiDepartment.setParentCode(department.getParentDept() == null ? null : department.getParentDept().getCode());
		apiDepartment.setSortNo(department.getSortNo());
		return apiDepartment;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public Integer getSortNo() {
		return sortNo;
	}

	public void setSortNo(Integer sortNo) {
		this.sortNo = sortNo;
	}
}
