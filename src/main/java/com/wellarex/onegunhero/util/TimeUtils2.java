/*
 * Time constants in milliseconds and seconds, plus helpers that format a millisecond duration as
 * hours:minutes:seconds and parse HTTP-style date headers.
 */
package com.wellarex.onegunhero.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeUtils2 {
	public static long minuteMillis = 60 * 1000L;
	public static int hourSeconds = 60 * 60;
	public static int minuteSeconds = 60;
	public static String durationFormat = "%01d:%02d:%02d";
	/**
	 * 60,000 × 60 = 3,600,000 ms, and dayMillis below is that × 24 = 86,400,000 ms.
	 */
	public static long hourMillis = minuteMillis * 60L;
	public static long dayMillis = hourMillis * 24L;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm");
	private static SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

	/**
	 * Minutes and seconds wrap at 60 but hours do not. For example, 3,725,000 ms gives "1:02:05",
	 * and 90,000,000 ms gives "25:00:00".
	 */
	public static String formatDuration(long millis) {
		return String.format(durationFormat,
			TimeUnit.MILLISECONDS.toHours(millis),
			TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
			TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
	}

	/**
	 * Locale.US keeps day and month names in English. Any parse failure, including a null string,
	 * returns -1.
	 */
	public static long parseHttpDate(String s) {
		try {
			return httpDateFormat.parse(s).getTime();
		} catch (Exception ex) {
			return -1;
		}
	}

}
