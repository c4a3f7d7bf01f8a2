/*
 * Turns an access event entity into a bean of plain strings for the docking interfaces.
 * createTransaction copies the area name, device alias and serial, event point, event name, card
 * number, reader name, verify mode name and pin as they are. It renders the event time as text, so
 * callers get no date objects and no references to other entities.
 */
package com.zk.docking.api.vo;

import com.zk.acc.entity.AccTransaction;

import java.text.SimpleDateFormat;

/**
 * An access event; eventTime is "yyyy-MM-dd HH:mm:ss".
 */
public class ApiTransaction {

	private String eventTime;

	private String areaName;

	private String devName;

	private String devSn;

	private String eventPointName;

	private String eventName;

	private String cardNo;

	private String readerName;

	private String verifyModeName;

	private String pin;

	public ApiTransaction() {
	}

	/**
	 * Returns null for a null event. Every field is copied even when it is empty, so an event with
	 * no card or no person keeps cardNo or pin as null.
	 */
	public static ApiTransaction createTransaction(AccTransaction transaction) {
		if (transaction == null) {
			return null;
		}
		ApiTransaction apiTransaction = new ApiTransaction();
		// A missing event time stays null instead of failing. Otherwise the time is zero-padded on
		// a 24-hour clock, e.g. five past nine in the evening plus three seconds is written as
		// "21:05:03" after the date.
		apiTransaction.setEventTime(transaction.getEventTime() == null ? null
				: new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(transaction.getEventTime()));
		apiTransaction.setAreaName(transaction.getAreaName());
		// devName is filled from the device's alias.
		apiTransaction.setDevName(transaction.getDevAlias());
		apiTransaction.setDevSn(transaction.getDevSn());
		apiTransaction.setEventPointName(transaction.getEventPointName());
		apiTransaction.setEventName(transaction.getEventName());
		apiTransaction.setCardNo(transaction.getCardNo());
		apiTransaction.setReaderName(transaction.getReaderName());
		apiTransaction.setVerifyModeName(transaction.getVerifyModeName());
		apiTransaction.setPin(transaction.getPin());
		return apiTransaction;
	}

	public String getEventTime() {
		return eventTime;
	}

	public void setEventTime(String eventTime) {
		this.eventTime = eventTime;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getDevName() {
		return devName;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	public String getDevSn() {
		return devSn;
	}

	public void setDevSn(String devSn) {
		this.devSn = devSn;
	}

	public String getEventPointName() {
		return eventPointName;
	}

	public void setEventPointName(String eventPointName) {
		this.eventPointName = eventPointName;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getReaderName() {
		return readerName;
	}

	public void setReaderName(String readerName) {
		this.readerName = readerName;
	}

	public String getVerifyModeName() {
		return verifyModeName;
	}

	public void setVerifyModeName(String verifyModeName) {
		this.verifyModeName = verifyModeName;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
}
