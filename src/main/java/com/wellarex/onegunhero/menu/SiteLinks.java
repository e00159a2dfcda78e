package com.wellarex.onegunhero.menu;

/**
 * Web addresses the menu opens.
 */
public class SiteLinks {
    public static String SITE_URL = "http://site-link.example/games";
}
