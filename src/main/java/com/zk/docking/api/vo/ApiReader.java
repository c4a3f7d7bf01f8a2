/*
 * Plain bean that names a door reader and the id of its door; createReader fills it from the
 * reader entity.
 */
package com.zk.docking.api.vo;

import com.zk.acc.entity.AccReader;

/**
 * A reader of a door.
 */
public class ApiReader {

	private Integer id;

	private String name;

	private Integer doorId;

	public ApiReader() {
	}

	/**
	 * Null in gives null out. A reader with no door gets a null doorId instead of failing, unlike
	 * ApiDoor, which needs its device.
	 */
	public static ApiReader createReader(AccReader reader) {
		if (reader == null) {
			return null;
		}
		ApiReader apiReader = new ApiReader();
		apiReader.setId(reader.getId());
		apiReader.setName(reader.getName());
		apiReader.setDoorId(reader.getAccDoor() == null ? null : reader.getAccDoor().getId());
		return apiReader;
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

	public Integer getDoorId() {
		return doorId;
	}

	public void setDoorId(Integer doorId) {
		this.doorId = doorId;
	}
}
