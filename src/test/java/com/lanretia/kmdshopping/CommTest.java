/*
 * Checks Comm's two text helpers on plain strings, without the Android runtime: prices get a comma
 * before each group of three digits counted from the right, and categories keep only the text
 * before the slash.
 */
package com.lanretia.kmdshopping;

import static org.junit.Assert.assertEquals;

import com.lanretia.kmdshopping.util.Comm;

import org.junit.Test;

public class CommTest {

    @Test
    public void changePriceGroupsByThreeFromTheRight() {
        assertEquals("1,500,000", Comm.changePrice("1500000"));
        assertEquals("123,456", Comm.changePrice("123456"));
        assertEquals("12,345", Comm.changePrice("12345"));
        assertEquals("999", Comm.changePrice("999"));
        assertEquals("5", Comm.changePrice("5"));
        // Empty input stays empty.
        assertEquals("", Comm.changePrice(""));
    }

    @Test
    public void subENGCategoryKeepsTheTextBeforeTheSlash() {
        assertEquals("Mouse", Comm.subENGCategory("Mouse/Other"));
        assertEquals("Mouse", Comm.subENGCategory("Mouse"));
        assertEquals("", Comm.subENGCategory("/Other"));
    }
}
