package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.Brand;

import java.util.List;

/**
 * Response body for the brands list, in the same shape as the best-seller bodies.
 */
public class BrandDto {

    private int code;
    private List<Brand> brands;

    public int getCode() {
        return code;
    }

    public List<Brand> getBrands() {
        return brands;
    }
}
