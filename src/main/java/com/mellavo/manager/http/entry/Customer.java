/*
 * Holds one shop customer from shopService/shopCustomerList. Getters give only id, userName and
 * userPhone. shopId, customerType, cityId and userId are kept but show only in toString.
 */
package com.mellavo.manager.http.entry;

import java.io.Serializable;

/**
 * 客户 (shopService/shopCustomerList)
 */
public class Customer implements Serializable {

    private long id;
    private long shopId;
    private String userName = "";
    private String userPhone = "";
    /**
     * A raw int; nothing in this class interprets its values.
     */
    private int customerType;
    private long cityId;
    private long userId;

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    @Override
    public String toString() {
        return "Customer{" +
                "id=" + id +
                ", shopId=" + shopId +
                ", userName='" + userName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", customerType=" + customerType +
                ", cityId=" + cityId +
                ", userId=" + userId +
                '}';
    }
}
