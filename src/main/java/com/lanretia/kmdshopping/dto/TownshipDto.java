package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.Township;

import java.util.List;

/**
 * Response body for the townships list, in the same shape as the best-seller bodies.
 */
public class TownshipDto {

    private int code;
    private List<Township> townships;

    public int getCode() {
        return code;
    }

    public List<Township> getTownships() {
        return townships;
    }
}
