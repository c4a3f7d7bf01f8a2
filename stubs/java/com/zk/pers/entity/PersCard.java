package com.zk.pers.entity;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: a card of a person; cardType 0 is the main card, 1 a supply
 * card.
 */
@Entity
@Table(name = "pers_card")
public class PersCard {

    public static final short MAIN_CARD = 0;

    public static final short SUPPLY_CARD = 1;

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String cardNo;

    private Short cardType;

    @ManyToOne
    private PersPerson person;

    public PersCard() {
    }

    public PersCard(PersPerson person, String cardNo, short cardType) {
        this.person = person;
        this.cardNo = cardNo;
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public Short getCardType() {
        return cardType;
    }

    public PersPerson getPerson() {
        return person;
    }
}
