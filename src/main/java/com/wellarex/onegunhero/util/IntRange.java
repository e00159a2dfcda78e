/*
 * Holds a mutable int interval; set overwrites both ends and returns this so calls can chain, with
 * no check that min ≤ max.
 */
package com.wellarex.onegunhero.util;

public class IntRange {

	public int min;
	public int max;

	public IntRange(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public IntRange set(int min, int max) {
		this.min = min;
		this.max = max;
		return this;
	}

	@Override
	public String toString() {
		return "Limit["+min+","+max+"]";
	}
}
