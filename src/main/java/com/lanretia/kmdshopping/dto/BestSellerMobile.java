/*
 * Carries a status code, a message and five Item lists of mobile best sellers: smartphones,
 * tablets, mobile accessories, iPhones and iPads, each exposed through a plain getter and setter
 * pair.
 */
package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.Item;

import java.util.List;

public class BestSellerMobile {

    /**
     * No field is filled at construction: code is 0 and the rest are null until a setter runs.
     * Setters store list references as given rather than copies.
     */
    private int code;
    private String message;
    private List<Item> smartphones;
    private List<Item> tablets;
    private List<Item> mobile_accessories;
    private List<Item> iPhones;
    private List<Item> iPads;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Item> getSmartphones() {
        return smartphones;
    }

    public void setSmartphones(List<Item> smartphones) {
        this.smartphones = smartphones;
    }

    public List<Item> getTablets() {
        return tablets;
    }

    public void setTablets(List<Item> tablets) {
        this.tablets = tablets;
    }

    public List<Item> getMobile_accessories() {
        return mobile_accessories;
    }

    public void setMobile_accessories(List<Item> mobile_accessories) {
        this.mobile_accessories = mobile_accessories;
    }

    /**
     * The accessor names keep the field's lower-case leading letter, so callers use getiPhones and
     * getiPads.
     */
    public List<Item> getiPhones() {
        return iPhones;
    }

    public void setiPhones(List<Item> iPhones) {
        this.iPhones = iPhones;
    }

    public List<Item> getiPads() {
        return iPads;
    }

    public void setiPads(List<Item> iPads) {
        this.iPads = iPads;
    }
}
