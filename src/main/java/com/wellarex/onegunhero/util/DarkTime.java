/*
 * Holds an hour and minute pair, which GameFacade.setDarkTime forwards to the backend as two
 * separate ints.
 */
package com.wellarex.onegunhero.util;

public class DarkTime {
	public int hours;
	public int minutes;
	@Override
	public String toString() {
		return "DarkTime{" + "hours="
			 + hours + ", minutes="
			 + minutes + '}';
	}
	public DarkTime(int hours, int minutes) {
		this.hours = hours;
		this.minutes = minutes;
	}
}
