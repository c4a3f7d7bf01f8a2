/*
 * Plain bean that carries an access controller's id, serial number and alias; createAccDevice
 * fills it from the device entity.
 */
package com.zk.docking.api.vo;

import com.zk.acc.entity.AccDevice;

/**
 * An access controller.
 */
public class ApiDevice {

	private Integer id;

	private String sn;

	private String alias;

	public ApiDevice() {
	}

	/**
	 * Null in gives null out. All three fields are copied unchanged, so a device with no alias
	 * keeps a null alias.
	 */
	public static ApiDevice createAccDevice(AccDevice device) {
		if (device == null) {
			return null;
		}
		ApiDevice apiDevice = new ApiDevice();
		apiDevice.setId(device.getId());
		apiDevice.setSn(device.getSn());
		apiDevice.setAlias(device.getAlias());
		return apiDevice;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
