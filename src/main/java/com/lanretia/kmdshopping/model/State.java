/*
 * A state for the address spinner; its int id selects which townships to fetch.
 */
package com.lanretia.kmdshopping.model;

public class State {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    /**
     * The spinner shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
