package com.lanretia.kmdshopping.model;

/**
 * An item of the same category as the one on the detail screen; the server sends it in the same
 * shape as any item.
 */
public class RelatedItem extends Item {
}
