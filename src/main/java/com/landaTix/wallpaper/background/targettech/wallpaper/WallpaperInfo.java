/*
 * Plain mutable holder with public fields and no methods or checks; callers read and write fields
 * directly, and unset strings stay null, unset longs zero.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

public class WallpaperInfo {
    public long timestamp;
    public String title;
    public String url;
    public String summary;
    public String description;
    /**
     * Four rows of two columns, each cell its own field rather than an array.
     */
    public String row1Col1;
    public String row1Col2;
    public String row2Col1;
    public String row2Col2;
    public String row3Col1;
    public String row3Col2;
    public String row4Col1;
    public String row4Col2;
    public long duration;
    public long lastModified;
    public long size;
    public long createdAt;

}
