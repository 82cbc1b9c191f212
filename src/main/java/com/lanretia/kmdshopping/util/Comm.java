/*
 * Process-wide holder for the server base and image URLs, tag and key strings, cached item lists
 * and the login flag, plus two string formatting helpers. Its static fields are shared by every
 * screen and return to their initial values when the process restarts.
 */
package com.lanretia.kmdshopping.util;

import com.lanretia.kmdshopping.model.Item;

import java.util.List;

public class Comm {
    public static final String END_URL = "https://shop.example/api/";
    public static final String ITEM_IMAGE = "https://shop.example/storage/item_images/";
    public static final String CATEGORY_IMAGE = "https://shop.example/storage/categories/";
    public static final String BRAND_IMAGE = "https://shop.example/storage/brands/";
    public static final String BANNER_IMAGE = "https://shop.example/storage/banners/background-images/";
    public static String ItemUrl="";
    public static List<Item> gakeyboard,gaheadphone,galaptop,gamouse;
    public static List<Item> itcomponent, itlaptop, itdesktop, itacc;
    public static Item itemDetail;
    public static String HomeFragment="HomeFragment";
    public static String CategoriesFragment="CategoriesFragment";
    public static String ItemsFragment="ItemsFragment";
    public static String CartFragment="CartFragment";
    public static String AccountFragment="AccountFragment";

    //Login
    public static String LoginFragment="LoginFragment";
    public static String GuestFragment="GuestFragment";
    public static String RegisterFragment="RegisterFragment";

    /**
     * Keeps the text before the first slash, so "Audio/Video" gives "Audio"; text with no slash is
     * returned whole.
     */
    public static String subENGCategory(String data){
        String data2="";
        if(data.contains("/")){
            int subp=data.indexOf("/");
            data2=data.substring(0,subp);
        }else{
            data2=data;
        }
        return data2;

    }

    /**
     * Walks the string from its last character back, counting characters in l and putting a comma
     * before each group of three, so "1234567" gives "1,234,567".
     */
    public static String changePrice(String price){
        int max=price.length();
        int l=0;
        String newOrder="";

        for (int i = max; i >0; i--) {
            l++;
            if(i==0) break;
            String p=price.substring(i-1,i);
            newOrder=p+newOrder;
            if(l%3==0){
                // Stops before a comma is added ahead of the first character when the length is a
                // multiple of three, so "123456" gives "123,456" rather than ",123,456".
                if(l==max) break;
                newOrder=","+newOrder;
            }

        }
        return newOrder;
    }



    public static String BrandID="BrandID";
    public static String CategoryID="CategoryID";
    public static String ItemID="ItemID";

    /**
     * In the shown code, only a successful login in UserActivity sets this flag and OrderCart
     * reads it; it is never written to preferences.
     */
    public static boolean logincheck=false;
    public static final String SHARED_PREF="Profile";
    public static final String SHARED_PREF_Email="Email";
    public static final String access_token="access_token";
    public static final String token_type="token_type";

}
