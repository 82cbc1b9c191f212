/*
 * Carries a status code, a message and four Item lists of IT best sellers: laptops, desktops,
 * computer accessories and computer components, each behind a plain getter and setter.
 */
package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.Item;

import java.util.List;

public class BestSellerIt {

    /**
     * Fields start as 0 and null. Each setter keeps the caller's list reference as given, so later
     * changes to that list show through the matching getter.
     */
    private int code;
    private String message;
    private List<Item> laptops;
    private List<Item> desktops;
    private List<Item> computer_accessories;
    private List<Item> computer_components;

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

    public List<Item> getLaptops() {
        return laptops;
    }

    public void setLaptops(List<Item> laptops) {
        this.laptops = laptops;
    }

    public List<Item> getDesktops() {
        return desktops;
    }

    public void setDesktops(List<Item> desktops) {
        this.desktops = desktops;
    }

    public List<Item> getComputer_accessories() {
        return computer_accessories;
    }

    public void setComputer_accessories(List<Item> computer_accessories) {
        this.computer_accessories = computer_accessories;
    }

    public List<Item> getComputer_components() {
        return computer_components;
    }

    public void setComputer_components(List<Item> computer_components) {
        this.computer_components = computer_components;
    }
}
