/*
 * A Room entity for one cart row, read and written through its getters and setters. CartDao's
 * total multiplies price by quantity across these rows.
 */
package com.lanretia.kmdshopping.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One cart row, keyed by the item's id.
 */
@Entity(tableName = "cart")
public class CartItem {
    /**
     * Room does not generate this id, so the caller must set it before insert.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String image;
    /**
     * Stored as a double, so amounts are rounded only when CartVM.price formats them.
     */
    private double price;
    private int quantity;
    private String userPhone;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
