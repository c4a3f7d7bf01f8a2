/*
 * Plain bean that describes one card of a person; createCard builds it from the card entity and
 * attaches the holder's pin.
 */
package com.zk.docking.api.vo;

import com.zk.pers.entity.PersCard;

/**
 * A card of a person; cardType "0" is the main card, "1" a supply card.
 */
public class ApiCard {

	private String pin;

	private String cardNo;

	private String cardType;

	public ApiCard() {
	}

	/**
	 * Null in gives null out. The card's person must be set, because its pin is read without a
	 * check. The numeric card type becomes its decimal text, e.g. 0 becomes "0".
	 */
	public static ApiCard createCard(PersCard card) {
		if (card == null) {
			return null;
		}
		ApiCard apiCard = new ApiCard();
		apiCard.setPin(card.getPerson().getPin());
		apiCard.setCardNo(card.getCardNo());
		apiCard.setCardType(String.valueOf(card.getCardType()));
		return apiCard;
	}

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
