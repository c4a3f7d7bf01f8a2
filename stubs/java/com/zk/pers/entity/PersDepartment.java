package com.zk.pers.entity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: a department of persons, in a tree.
 */
@Entity
@Table(name = "pers_department")
public class PersDepartment {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String code;

    private String name;

    private Integer sortNo;

    @ManyToOne
    private PersDepartment parentDept;

    private Date createTime;

    private String createOperator;

    private Date updateTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public PersDepartment getParentDept() {
        return parentDept;
    }

    public void setParentDept(PersDepartment parentDept) {
        this.parentDept = parentDept;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setCreateOperator(String createOperator) {
        this.createOperator = createOperator;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
