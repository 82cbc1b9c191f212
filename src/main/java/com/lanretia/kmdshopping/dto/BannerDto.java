package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.Banner;

import java.util.List;

/**
 * Response body for the banners list, in the same shape as the best-seller bodies.
 */
public class BannerDto {

    private int code;
    private List<Banner> banners;

    public int getCode() {
        return code;
    }

    public List<Banner> getBanners() {
        return banners;
    }
}
