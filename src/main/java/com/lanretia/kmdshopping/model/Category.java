/*
 * A category from the server: name passes through Comm.subENGCategory for display, and image
 * follows Comm.CATEGORY_IMAGE.
 */
package com.lanretia.kmdshopping.model;

public class Category {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
