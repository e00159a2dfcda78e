package com.a.a.a.a;

/**
 * Stand-in for the in-app billing library's transaction details (shrunk to the name i), handed to the
 * handler with a purchase; its callers read nothing from it.
 */
public class i {
}
