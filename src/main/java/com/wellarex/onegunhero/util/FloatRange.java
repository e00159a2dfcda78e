/*
 * Holds a float interval; length is max minus min, so a reversed range such as [3, 1] gives -2.
 */
package com.wellarex.onegunhero.util;

public class FloatRange {

	public float min;
	public float max;

	public FloatRange(float min, float max) {
		this.min = min;
		this.max = max;
	}

	public float length() {
		return max - min;
	}
	@Override
	public String toString() {
		return "Limit["+min+", "+max+"], diff: "+length();
	}
}
