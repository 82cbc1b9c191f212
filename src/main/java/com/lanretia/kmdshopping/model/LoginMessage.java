/*
 * The login reply as Gson reads it: a code and a message, plus the token and its token_type.
 */
package com.lanretia.kmdshopping.model;

public class LoginMessage {
    private int code;
    private String message;
    private String token;
    private String token_type;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getToken_type() {
        return token_type;
    }
}
