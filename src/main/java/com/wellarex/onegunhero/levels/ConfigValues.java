package com.wellarex.onegunhero.levels;

/**
 * Remote tuning values by key.
 */
public interface ConfigValues {
    double getDouble(String key);

    long getAmount(String key);
}
