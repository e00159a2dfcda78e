package com.wellarex.onegunhero.pooling;

/**
 * How many copies a stack holds. Json writes and reads it through its one field.
 */
public class ItemCount {

    private long count;

    public ItemCount() {
    }

    public ItemCount(long count) {
        this.count = count;
    }

    public long get() {
        return count;
    }

    public void add(long amount) {
        count += amount;
    }

    public void remove(long amount) {
        count -= amount;
    }
}
