package com.zk.acc.entity;

import com.zk.base.entity.BaseArea;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: an access controller, known by serial number.
 */
@Entity
@Table(name = "acc_device")
public class AccDevice {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String sn;

    private String alias;

    private Boolean enabled;

    @ManyToOne
    private BaseArea area;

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

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public BaseArea getArea() {
        return area;
    }

    public void setArea(BaseArea area) {
        this.area = area;
    }
}
