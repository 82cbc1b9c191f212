package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.Category;

import java.util.List;

/**
 * Response body for the categories list, in the same shape as the best-seller bodies.
 */
public class CategoryDto {

    private int code;
    private List<Category> categories;

    public int getCode() {
        return code;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
