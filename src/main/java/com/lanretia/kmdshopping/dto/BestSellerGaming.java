/*
 * Carries a status code, a message and four Item lists of gaming best sellers: laptops, mouses,
 * keyboards and headphones. It is a plain holder with one getter and one setter per field. The
 * gaming laptop and mouse pages take their lists out of it.
 */
package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.Item;

import java.util.List;

public class BestSellerGaming {

    /**
     * Until a setter runs, code is 0 and the message and every list are null. Setters store the
     * given reference without copying, so a getter returns that same list object.
     */
    private int code;
    private String message;
    private List<Item> gaming_laptops;
    private List<Item> gaming_mouses;
    private List<Item> gaming_keyboards;
    private List<Item> gaming_headphones;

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

    public List<Item> getGaming_laptops() {
        return gaming_laptops;
    }

    public void setGaming_laptops(List<Item> gaming_laptops) {
        this.gaming_laptops = gaming_laptops;
    }

    public List<Item> getGaming_mouses() {
        return gaming_mouses;
    }

    public void setGaming_mouses(List<Item> gaming_mouses) {
        this.gaming_mouses = gaming_mouses;
    }

    public List<Item> getGaming_keyboards() {
        return gaming_keyboards;
    }

    public void setGaming_keyboards(List<Item> gaming_keyboards) {
        this.gaming_keyboards = gaming_keyboards;
    }

    public List<Item> getGaming_headphones() {
        return gaming_headphones;
    }

    public void setGaming_headphones(List<Item> gaming_headphones) {
        this.gaming_headphones = gaming_headphones;
    }


}
