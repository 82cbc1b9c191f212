/*
 * The checkout reply: a code and a message from the server.
 */
package com.lanretia.kmdshopping.model;

public class OrderMessage {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
