package com.lanretia.kmdshopping.dto;

import com.lanretia.kmdshopping.model.State;

import java.util.List;

/**
 * Response body for the states list, in the same shape as the best-seller bodies.
 */
public class StateDto {

    private int code;
    private List<State> states;

    public int getCode() {
        return code;
    }

    public List<State> getStates() {
        return states;
    }
}
