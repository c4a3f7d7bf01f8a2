package com.zk.pers.entity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * Stand-in for the host platform: a person, known by pin, with its cards.
 */
@Entity
@Table(name = "pers_person")
public class PersPerson {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String pin;

    private String name;

    private String personPwd;

    private Date birthday;

    private String photoPath;

    @ManyToOne
    private PersDepartment persDepartment;

    @OneToMany(mappedBy = "person")
    private List<PersCard> persCardList = new ArrayList<PersCard>();

    public Integer getId() {
        return id;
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

    public String getPersonPwd() {
        return personPwd;
    }

    public void setPersonPwd(String personPwd) {
        this.personPwd = personPwd;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public PersDepartment getPersDepartment() {
        return persDepartment;
    }

    public List<PersCard> getPersCardList() {
        return persCardList;
    }
}
