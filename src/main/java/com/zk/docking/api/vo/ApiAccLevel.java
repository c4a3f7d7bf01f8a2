/*
 * Plain bean that carries an access level's id and name out through the docking interfaces;
 * createAccLevel fills it from the entity.
 */
package com.zk.docking.api.vo;

import com.zk.acc.entity.AccLevel;

/**
 * An access level.
 */
public class ApiAccLevel {

	private Integer id;

	private String name;

	public ApiAccLevel() {
	}

	/**
	 * A null level gives null, not an empty bean.
	 */
	public static ApiAccLevel createAccLevel(AccLevel level) {
		if (level == null) {
			return null;
		}
		ApiAccLevel apiAccLevel = new ApiAccLevel();
		apiAccLevel.setId(level.getId());
		apiAccLevel.setName(level.getName());
		return apiAccLevel;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
