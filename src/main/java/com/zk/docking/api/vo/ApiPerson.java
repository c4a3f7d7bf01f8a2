/*
 * Flattens a person, that person's access settings and the level ids into one bean of strings for
 * the docking interfaces. createApiPerson fills every field it can read from the entities.
 * personPwd and personPhoto are not set there; they are filled only through their setters.
 */
package com.zk.docking.api.vo;

import com.zk.acc.entity.AccPerson;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersPerson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A person as outside systems send and read it: supplyCards and accLevelIds are comma-separated
 * ("3,7"), personPhoto is a base64 JPEG (only sent), birthday is "yyyy-MM-dd", the access times
 * "yyyy-MM-dd HH:mm:ss".
 */
public class ApiPerson {

	private String pin;

	private String name;

	private String cardNo;

	private String supplyCards;

	private String personPwd;

	private String personPhoto;

	private String birthday;

	private String accLevelIds;

	private String accStartTime;

	private String accEndTime;

	public ApiPerson() {
	}

	/**
	 * levelIds is passed through unchanged, so the caller builds the comma-separated list. A null
	 * person gives null. A null accPerson only leaves the access times empty.
	 */
	public static ApiPerson createApiPerson(PersPerson person, AccPerson accPerson, String levelIds) {
		if (person == null) {
			return null;
		}
		ApiPerson apiPerson = new ApiPerson();
		apiPerson.setPin(person.getPin());
		apiPerson.setName(person.getName());
		List<String> supplyCards = new ArrayList<String>();
		for (PersCard card : person.getPersCardList()) {
			// Card type 0 marks the main card, and every other type counts as a supply card. If
			// several cards have type 0, the last one in list order is kept.
			if (card.getCardType() == 0) {
				apiPerson.setCardNo(card.getCardNo());
			} else {
				supplyCards.add(card.getCardNo());
			}
		}
		// Supply card numbers are joined in list order, e.g. cards "A1" and "B2" give "A1,B2".
		// With no supply cards the result is an empty string, not null.
		apiPerson.setSupplyCards(StringUtils.join(supplyCards, ","));
		if (person.getBirthday() != null) {
			apiPerson.setBirthday(new SimpleDateFormat("yyyy-MM-dd").format(person.getBirthday()));
		}
		apiPerson.setAccLevelIds(levelIds);
		// Access times are written only when the valid-time flag is exactly TRUE; a null or FALSE
		// flag leaves both times null. When the flag is set, both the start and end times must be
		// present, because they are formatted without a null check.
		if (accPerson != null && Boolean.TRUE.equals(accPerson.getIsSetValidTime())) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			apiPerson.setAccStartTime(format.format(accPerson.getStartTime()));
			apiPerson.setAccEndTime(format.format(accPerson.getEndTime()));
		}
		return apiPerson;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getSupplyCards() {
		return supplyCards;
	}

	public void setSupplyCards(String supplyCards) {
		this.supplyCards = supplyCards;
	}

	public String getPersonPwd() {
		return personPwd;
	}

	public void setPersonPwd(String personPwd) {
		this.personPwd = personPwd;
	}

	public String getPersonPhoto() {
		return personPhoto;
	}

	public void setPersonPhoto(String personPhoto) {
		this.personPhoto = personPhoto;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getAccLevelIds() {
		return accLevelIds;
	}

	public void setAccLevelIds(String accLevelIds) {
		this.accLevelIds = accLevelIds;
	}

	public String getAccStartTime() {
		return accStartTime;
	}

	public void setAccStartTime(String accStartTime) {
		this.accStartTime = accStartTime;
	}

	public String getAccEndTime() {
		return accEndTime;
	}

	public void setAccEndTime(String accEndTime) {
		this.accEndTime = accEndTime;
	}
}
