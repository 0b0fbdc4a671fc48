/*
 * Holds one row of Urls.PRODUCT_LIST as HomeActivity builds it, with every field read by key from
 * the JSON row. The fields are set once in the constructor and only read afterwards.
 */
package com.valrero.tattodesignsideas.Model;

/**
 * One catalogue the user can switch to; its api is the URL of that catalogue's home menu.
 */
public class ProductModel {
    private String name, short_description, icon, api;

    public ProductModel(String name, String short_description, String icon, String api) {
        this.name = name;
        this.short_description = short_description;
        this.icon = icon;
        this.api = api;
    }

    public String getName() {
        return name;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getIcon() {
        return icon;
    }

    public String getApi() {
        return api;
    }
}
