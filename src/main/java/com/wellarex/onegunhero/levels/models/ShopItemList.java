package com.wellarex.onegunhero.levels.models;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.levels.Identifiable;

/**
 * Ordered catalog ids offered by one shop.
 */
public class ShopItemList extends Identifiable {
    public Array<String> itemIds = new Array<String>();
}
