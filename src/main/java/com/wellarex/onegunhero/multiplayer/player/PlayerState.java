/*
 * Bit flags for a player's movement: each constant holds one distinct bit, so several can be
 * combined in one PlayerState, which starts with none set.
 */
package com.wellarex.onegunhero.multiplayer.player;

import com.wellarex.onegunhero.util.ByteFlags;

/** Specifies movement and other states of player. */
public class PlayerState extends ByteFlags {

    public static final ByteFlags IDLE = new ByteFlags(1 << 0);
    public static final ByteFlags MOVE_LEFT = new ByteFlags(1 << 1);
    public static final ByteFlags MOVE_RIGHT = new ByteFlags(1 << 2);
    public static final ByteFlags JUMP_UP = new ByteFlags(1 << 3);
    public static final ByteFlags JUMP_DOWN = new ByteFlags(1 << 4);

    public PlayerState() {
        super(0);
    }

    @Override
    public String toString() {
        // Lists each set flag in bit order; e.g. bits 5 print as binary 101 with IDLE and
        // MOVE_RIGHT.
        String s = "PlayerState.toString(): dex: " + bits + " bin: " + Integer.toBinaryString(bits);
        s += " [";
        if (hasAny(IDLE)) s += ",IDLE ";
        if (hasAny(MOVE_LEFT)) s += ",MOVE_LEFT ";
        if (hasAny(MOVE_RIGHT)) s += ",MOVE_RIGHT ";
        if (hasAny(JUMP_UP)) s += ",JUMP_UP ";
        if (hasAny(JUMP_DOWN)) s += ",JUMP_DOWN ";
        s += "]";
        return s;
    }
}
