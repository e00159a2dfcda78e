/*
 * Nests display names by category, so the boots label is read as
 * ItemNames.Armor.Footwear.LeatherBoots.name.
 */
package com.wellarex.onegunhero.util;

public class ItemNames {
	public static final class Armor {
		public static final class Footwear {
			public static final class LeatherBoots {
				public static String name = "Leather boots";
			}
		}
	}
}
