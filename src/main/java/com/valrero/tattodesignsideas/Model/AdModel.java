/*
 * Holds the name, thumbnail address and store link of one promoted app, built from a row of
 * Urls.AD_APPS; its fields are set only by the constructor.
 */
package com.valrero.tattodesignsideas.Model;

/**
 * One promoted app shown on the splash screen.
 */
public class AdModel {
    private String name, thumb_image, app_link;

    public AdModel(String name, String thumb_image, String app_link) {
        this.name = name;
        this.thumb_image = thumb_image;
        this.app_link = app_link;
    }

    public String getName() {
        return name;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public String getApp_link() {
        return app_link;
    }
}
