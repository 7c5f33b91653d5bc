/*
 * A plain public-field holder for one image entry; every value is kept as a string.
 */
package com.ellefen.newtmc.model;

public class BannerImages {
    public String imageId;
    public String url;
    public String imageType;
    public String isMain;
}
