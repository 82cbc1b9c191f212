package com.lanretia.kmdshopping.api;

/**
 * Posted when a cart row changes, so that the cart screen recomputes its total.
 */
public class CalculatePriceEvent {
}
