package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.RelatedItem;

import java.util.List;

/**
 * Response body for the related_items list, in the same shape as the best-seller bodies.
 */
public class RelatedItemDto {

    private int code;
    private List<RelatedItem> related_items;

    public int getCode() {
        return code;
    }

    public List<RelatedItem> getRelatedItems() {
        return related_items;
    }
}
