package com.zk.acc.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: a stored access event; readerState 0 entered, 1 left the zone of zoneId.
 */
@Entity
@Table(name = "acc_transaction")
public class AccTransaction {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private Date eventTime;

    private String pin;

    private String cardNo;

    private String devSn;

    private String devAlias;

    private String areaName;

    private String eventPointName;

    private String eventName;

    private String readerName;

    private String verifyModeName;

    private Short readerState;

    private Integer zoneId;

    public Date getEventTime() {
        return eventTime;
    }

    public String getPin() {
        return pin;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDevSn() {
        return devSn;
    }

    public String getDevAlias() {
        return devAlias;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getEventPointName() {
        return eventPointName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getReaderName() {
        return readerName;
    }

    public String getVerifyModeName() {
        return verifyModeName;
    }

    public Short getReaderState() {
        return readerState;
    }
}
