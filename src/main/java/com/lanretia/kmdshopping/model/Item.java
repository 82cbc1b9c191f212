/*
 * An item as Gson reads it: price is a string formatted by Comm.changePrice, and item_Images holds
 * its pictures, the first of which is shown on its card.
 */
package com.lanretia.kmdshopping.model;

import java.util.List;

public class Item {
    private String id;
    private String name;
    private String price;
    private String warranty;
    private Category category;
    private List<Item_Image> item_Images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getWarranty() {
        return warranty;
    }

    public Category getCategory() {
        return category;
    }

    public List<Item_Image> getItem_Images() {
        return item_Images;
    }
}
