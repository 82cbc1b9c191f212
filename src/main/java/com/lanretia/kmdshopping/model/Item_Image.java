/*
 * One picture of an item; image follows Comm.ITEM_IMAGE in its URL.
 */
package com.lanretia.kmdshopping.model;

public class Item_Image {
    private String image;

    public String getImage() {
        return image;
    }
}
