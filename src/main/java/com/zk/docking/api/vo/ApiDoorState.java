/*
 * Door view object that adds four string state fields to ApiDoor: connect, sensor, alarm and
 * relay. The fields are filled either through the seven-argument constructor or through the
 * setters.
 */
package com.zk.docking.api.vo;

public class ApiDoorState extends ApiDoor{
	public ApiDoorState() {
	}

	public ApiDoorState(Integer id, String name, Integer deviceId) {
		super(id, name, deviceId);
	}

	/**
	 * Passes id, name and deviceId to the three-argument constructor, then stores the four state
	 * strings exactly as given.
	 */
	public ApiDoorState(Integer id, String name, Integer deviceId, String connect, String sensor, String alarm, String relay) {
		this(id,name,deviceId);
		this.connect = connect;
		this.sensor = sensor;
		this.alarm = alarm;
		this.relay = relay;
	}

	private String connect;
	
	private String sensor;
	
	private String alarm;
	
	private String relay;

	public String getConnect() {
		return connect;
	}

	public void setConnect(String connect) {
		this.connect = connect;
	}

	public String getSensor() {
		return sensor;
	}

	public void setSensor(String sensor) {
		this.sensor = sensor;
	}

	public String getAlarm() {
		return alarm;
	}

	public void setAlarm(String alarm) {
		this.alarm = alarm;
	}

	public String getRelay() {
		return relay;
	}

	public void setRelay(String relay) {
		this.relay = relay;
	}
	
	
}
