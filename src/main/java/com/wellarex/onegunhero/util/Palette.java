/*
 * Shared color constants: two hex strings with a leading # and libGDX Color objects parsed by
 * Color.valueOf. That method reads six-digit RRGGBB values with full alpha.
 */
package com.wellarex.onegunhero.util;

import com.badlogic.gdx.graphics.Color;

public class Palette {
	public static String redHex = "#FF0000";
	public static String cyanHex = "#00FFFF";
	public static Color brightRed = Color.valueOf("E93B49");
	public static Color royalBlue = Color.valueOf("3D40F9");
	public static Color grassGreen = Color.valueOf("56D44A");
	public static Color maroon = Color.valueOf("B22C2C");

	public static Color steelBlue = Color.valueOf("4076D9");
	public static Color lightGreen = Color.valueOf("3AD846");
	/**
	 * This field and whiteAlt both hold the Color.WHITE object itself, so calling set on either
	 * changes libGDX's shared constant too.
	 */
	public static Color white = Color.WHITE;

	public static Color cream = Color.valueOf("F2E594");
	public static Color lavender = Color.valueOf("AF74D0");
	public static Color dustyRose = Color.valueOf("D07B6B");
	public static Color whiteAlt = Color.WHITE;
	public static Color apricot = Color.valueOf("FEBB5E");
	public static Color pink = Color.valueOf("F55DFE");
	public static Color salmon = Color.valueOf("FE4653");
}
