package com.lanretia.kmdshopping.TestData;

/**
 * HomeFragment constructs one of these and reads nothing from it; the screens take their data from
 * the shop's API.
 */
public class Data {
}
