package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.utils.Array;

/**
 * Item ids of the materials that are counted like money.
 */
public class Currency {
    public static String HASH = "hash";
    public static String CONTRACTS = "worker_contract";

    public static Array<String> materials = new Array<>(new String[]{HASH, CONTRACTS});
}
