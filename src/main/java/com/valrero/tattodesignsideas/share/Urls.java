/*
 * Builds every address from one base, and the two mutable fields are global state read and written
 * from anywhere. Whatever last assigned them decides what the next screen loads.
 */
package com.valrero.tattodesignsideas.share;

/**
 * The content server's addresses. HOME_MENU and BING_FASHIONDRESSIDEAS change as the user picks a
 * catalogue and a menu entry.
 */
public class Urls {
    private static final String API = "http://homeproducts.example/HomeProducts/public/api/";
    public static final String FASHION_HOME_MENU = API + "menu/tattoo/";
    /**
     * Starts at the tattoo menu, and tests reset it to this value before each run.
     */
    public static String HOME_MENU = FASHION_HOME_MENU;
    /**
     * Empty until a menu entry is chosen; SubMenuItemActivity loads whatever value it holds then.
     */
    public static String BING_FASHIONDRESSIDEAS = "";
    public static final String PRODUCT_LIST = API + "products/";
    public static final String AD_APPS = API + "ad_apps/";
    /**
     * Filled from Share's constants when this class is first used.
     */
    public static final String[] EXIT_URLs = {Share.MORE_URL, Share.MORE_URL1, Share.MORE_URL2, Share.MORE_URL3, Share.MORE_URL4};
    public static String EXIT_URL = "";
}
