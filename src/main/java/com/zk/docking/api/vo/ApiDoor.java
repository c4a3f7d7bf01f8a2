/*
 * Plain bean that names a door and the id of the controller it belongs to; createDoor builds it
 * from the door entity through the all-fields constructor.
 */
package com.zk.docking.api.vo;

import com.zk.acc.entity.AccDoor;

/**
 * A door of an access controller.
 */
public class ApiDoor {

	private Integer id;

	private String name;

	private Integer deviceId;

	public ApiDoor() {
	}

	public ApiDoor(Integer id, String name, Integer deviceId) {
		this.id = id;
		this.name = name;
		this.deviceId = deviceId;
	}

	public static ApiDoor createDoor(AccDoor door) {
		// A null door gives null. Otherwise the door's device must be set, because its id is read
		// without a null check.
		return door == null ? null : new ApiDoor(door.getId(), door.getName(), door.getDevice().getId());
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

	public Integer getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Integer deviceId) {
		this.deviceId = deviceId;
	}
}
