/*
 * Plain bean that carries an area's id, code and name for the docking interfaces; createBaseArea
 * fills it from the area entity.
 */
package com.zk.docking.api.vo;

import com.zk.base.entity.BaseArea;

/**
 * An area, known by its code.
 */
public class ApiBaseArea {

	private Integer id;

	private String code;

	private String name;

	public ApiBaseArea() {
	}

	/**
	 * A null area gives null instead of an empty bean. Otherwise all three fields are copied as
	 * they stand, nulls included.
	 */
	public static ApiBaseArea createBaseArea(BaseArea area) {
		if (area == null) {
			return null;
		}
		ApiBaseArea apiBaseArea = new ApiBaseArea();
		apiBaseArea.setId(area.getId());
		apiBaseArea.setCode(area.getCode());
		apiBaseArea.setName(area.getName());
		return apiBaseArea;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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
}
