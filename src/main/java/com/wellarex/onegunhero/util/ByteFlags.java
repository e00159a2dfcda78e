/*
 * Wraps an 8-bit flag mask: intersects and hasAny are true when any bit is shared, matches and
 * differs compare the whole byte, and set and clear overwrite it.
 */
package com.wellarex.onegunhero.util;

public class ByteFlags {
	public byte bits;
	public ByteFlags(int bits) {
		// The cast keeps only the low 8 bits, so 0x1FF is stored as -1.
		this.bits = (byte) bits;
	}

	public boolean intersects(ByteFlags other) {
		return (bits & other.bits) != 0;
	}

	public boolean hasAny(ByteFlags other) {
		return intersects(other);
	}

	public boolean matches(ByteFlags other) {
		return (bits ^ other.bits) == 0;
	}

	public void set(ByteFlags other) {
		bits = other.bits;
	}

	// Applies the XOR only when it yields a larger value.
	public void toggle(ByteFlags other) {
		if ((bits ^ other.bits) > bits)
			bits ^= other.bits;
	}

	public boolean differs(ByteFlags other) {
		return bits != other.bits;
	}

	public void clear() {
		bits = 0;
	}
}
