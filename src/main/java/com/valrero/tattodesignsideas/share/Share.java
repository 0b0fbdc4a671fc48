/*
 * Holds app-wide constants and static state shared between screens: database location and name,
 * image folder, store links, the selected menu and product, list caches, screen size and ad flags.
 * All of these are static, so values set on one screen persist for the whole process and any class
 * can read them. It also provides the URL encoding that DBAdapter applies to stored favorites, a
 * date check that turns the view on or off, and a method that steps through a saved index to open
 * links in turn.
 */
package com.valrero.tattodesignsideas.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.valrero.tattodesignsideas.Model.AdModel;
import com.valrero.tattodesignsideas.Model.FavoriteModel;
import com.valrero.tattodesignsideas.Model.ProductModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class Share {
    /**
     * The app's own databases directory, as SplashActivity reads it from the context. copyDataBase
     * writes DATABASE_NAME here, and DBAdapter's helper then opens it by that name.
     */
    public static String DB_PATH = "/data/data/com.valrero.tattodesignsideas/databases/";
    /**
     * Used both by DBAdapter's helper and by copyDataBase, so both point to the same file.
     */
    public static final String DATABASE_NAME = "tattodesignideas.sql";
    /**
     * Passed to SQLiteOpenHelper. Raising it makes the helper call onUpgrade the next time the
     * database is opened.
     */
    public static final int DATABASE_VERSION = 1;
    /**
     * Built once when the class loads, as a folder directly under the external storage root.
     */
    public static final String IMAGE_PATH =  Environment.getExternalStorageDirectory().getPath()+File.separator+"TattoDesignsIdeas";
    public static String SHARE_LINK = "https://play.google.com/store/apps/details?id=com.valrero.tattodesignsideas";
    public static final String main_url = "";
    public static String MENU_LIST_KEY = "data";
    public static final String MORE_URL = "https://play.google.com/store/apps/developer?id=Background+Changer,+Eraser+%26+Booth+Photo+Editor";
    public static final String MORE_URL1 = "https://play.google.com/store/apps/developer?id=Suit+Photo+Editor+Montage+Maker+%26+Face+Changer";
    public static final String MORE_URL2 = "https://play.google.com/store/apps/developer?id=Pic+Frame+Photo+Collage+Maker+%26+Picture+Editor";
    public static final String MORE_URL3 = "https://play.google.com/store/apps/dev?id=7088147337905312097";
    public static final String MORE_URL4 = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";

    public static JSONObject selectedMenu;

    public static ProductModel selectedProductModel = null;
    public static ProductModel currentProductModel = null;
    public static ArrayList<JSONObject> menuFashionList = new ArrayList<>();
    public static ArrayList<JSONObject> menuList = new ArrayList<>();
    public static ArrayList<JSONObject> fashionList = new ArrayList<>();
    public static ArrayList<String> saveList = new ArrayList<>();
    public static ArrayList<FavoriteModel> favoriteList = new ArrayList<>();
    public static ArrayList<ProductModel> productModelList = new ArrayList<>();
    public static String webViewUrl = " ";
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    public static int actionBarHeight = 24;
    public static int selectSubMenuPosition = 0;

    public static final String TAB_TITLE = "BING";

    /**
     * Applies URL form encoding in UTF-8: spaces become '+' and reserved characters become %XX, so
     * "a b&c" becomes "a+b%26c". DBAdapter stores and compares favorite json in this form, so any
     * lookup must encode in the same way.
     */
    public static String encodeString(String string) throws UnsupportedEncodingException {
        return URLEncoder.encode(string, "UTF-8");
    }

    /**
     * Reverses encodeString, so "a+b%26c" decodes back to "a b&c". A malformed % sequence makes
     * URLDecoder throw IllegalArgumentException.
     */
    public static String decodeString(String string) throws UnsupportedEncodingException {
        return URLDecoder.decode(string, "UTF-8");
    }

    /**
     * Returns false while the current time is at or before midnight, in the device's default time
     * zone, of the fixed date. It returns true after that, and also true if parsing fails.
     */
    public static boolean showView() {
        boolean show = true;
        try {
            String dateString = "13/04/2017";
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date = sdf.parse(dateString);
            long startDate = date.getTime();
            if (System.currentTimeMillis() <= startDate) {
                show = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return show;
    }

    /**
     * Integer ids 0 to 3 for the four fragments that the app switches between.
     */
    public class FRAGMENT {
        public final static int HOME = 0;
        public final static int MORE_APP = 1;
        public final static int FAVOURITE = 2;
        public final static int SAVE = 3;
    }


    /**
     * Reads the saved URL_INDEX. If it is within Urls.EXIT_URLs, the method sets Urls.EXIT_URL,
     * opens that link and saves index+1. Otherwise it opens nothing and saves 0. For example, with
     * three links the saved index goes 0, 1, 2, 3; the fourth call opens nothing and resets it to
     * 0.
     */
    public static void callMoreApps(Activity context ){


        if(SharedPrefs.getInt(context,"URL_INDEX") < Urls.EXIT_URLs.length){
            Urls.EXIT_URL =  Urls.EXIT_URLs[SharedPrefs.getInt(context,"URL_INDEX")];
            Intent ratingIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.EXIT_URL));
            context.startActivity(ratingIntent);
        }
        if(SharedPrefs.getInt(context,"URL_INDEX") < Urls.EXIT_URLs.length) {
            SharedPrefs.save(context, "URL_INDEX", SharedPrefs.getInt(context, "URL_INDEX") + 1);
        }

        else {
            SharedPrefs.save(context, "URL_INDEX", 0);
        }
    }

    public  static int pageDuck = 0;
    public static boolean is_term_dialog_shown = false;

    public static String flag = "1";
    public static String interestrial_ad = "3";
    public static boolean is_connecting = false;

    public static boolean  isAppInForeground = true;
    public static ArrayList<AdModel> full_ad = new ArrayList<>();
    public static boolean isAdShow = false;
    public static String Dailog_open = "Dailog_open";

    public static int AD_index;

}
