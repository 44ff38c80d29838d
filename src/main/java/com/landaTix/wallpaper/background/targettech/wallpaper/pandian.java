package com.landaTix.wallpaper.background.targettech.wallpaper;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Writes the default "essex" preferences on start; values already stored stay.
 */
public class pandian extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.setDefaultValues(this, "essex", Context.MODE_PRIVATE, R.xml.essex, false);
    }
}
