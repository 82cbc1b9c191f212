package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.Item;

import java.util.List;

/**
 * Response body for the items list, in the same shape as the best-seller bodies.
 */
public class ItemDto {

    private int code;
    private List<Item> items;

    public int getCode() {
        return code;
    }

    public List<Item> getItems() {
        return items;
    }
}
