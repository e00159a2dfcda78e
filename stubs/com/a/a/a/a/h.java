package com.a.a.a.a;

/**
 * Stand-in for the in-app billing library's product details (shrunk to the name h): product id a,
 * currency e and price text o. The billing stand-in c lists none.
 */
public class h {

	public String a;

	public String e;

	public String o;
}
