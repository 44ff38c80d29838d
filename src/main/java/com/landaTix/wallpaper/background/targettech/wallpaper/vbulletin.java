package com.landaTix.wallpaper.background.targettech.wallpaper;

/**
 * Settings parsed with Gson from the "thooyavan" preference. juan31, juan32 and juan41 are cholan
 * lines for fema's interstitial, fema's preloaded ad and hobbies' interstitial.
 */
public class vbulletin {
    public String juan31;
    public String juan32;
    public String juan41;
    public long sample;
    public String dharmendra;
    public String mast;
}
