/*
 * Holds one hotel picture's URL, width, height and type, all as strings.
 */
package com.ellefen.newtmc.model.qthotel;

public class QTBannerImages {
    public String PictureUrl;  //图片url
    public String PictureWidth;
    public String PictureHeight;
    public String PictureType;
}
