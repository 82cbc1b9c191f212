/*
 * One banner from the banners response; image is appended to Comm.BANNER_IMAGE.
 */
package com.lanretia.kmdshopping.model;

public class Banner {
    private String image;

    public String getImage() {
        return image;
    }
}
