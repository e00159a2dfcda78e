package com.wellarex.onegunhero.shop;

/**
 * Entry in the shop; createItem and buy overwrite these defaults.
 */
public class PurchaseItem {

    //product id
    public String productId = "bitcoin5k";
    //formatted price
    public String price = "test";
    //integer amount
    public long coins = 0;
    //purchase handler
    public PurchaseCatalog.PurchaseAction handler = null;

    public PurchaseItem() {}
};
