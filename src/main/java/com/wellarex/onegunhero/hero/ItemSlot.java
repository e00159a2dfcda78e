/*
 * Enumerates equipment slots, each with a string key that matchesKey compares by exact equality.
 */
package com.wellarex.onegunhero.hero;

public enum ItemSlot {
	NONE(""),
	WEAPON("weapon"),
	HELMET("helmet"),
	AMULET("amulet"),
	RING("ring"),
	BOOTS("boots"),
	PET("pet");
	
	public String key;
	ItemSlot(String key){
		this.key = key;
	}
	
	public boolean matchesKey(String keyToMatch){
		return key.equals(keyToMatch);
	}
}
