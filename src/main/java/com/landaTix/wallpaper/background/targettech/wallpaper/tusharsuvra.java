/*
 * Pairs a public vbulletin reference with a public long and has no behavior of its own.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

public class tusharsuvra {
    public vbulletin herring;
    public long tissue;
}
