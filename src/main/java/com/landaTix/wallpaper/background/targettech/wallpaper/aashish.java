/*
 * Chooses one of three interstitial ad networks (AdMob, Facebook Audience Network or Unity Ads) by
 * comparing a lowercase type with network names stored in the "essex" shared preferences. It then
 * loads and shows ads and keeps per-day show and click counters in that same file. Callers first
 * run setAdType and loadSettings, then either loadAndShow, which loads and shows from a listener,
 * or preload followed by isPreloadReady and showPreloaded. Both show methods count the show under
 * "dwijendra" keys and then either call showAd at once or start hara for a result, after which
 * onCountdownResult calls showAd. All state is static and each call overwrites it, so the latest
 * call decides which activity, placement and ad object later callbacks use.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class aashish {
    /**
     * loadGameId and loadPlacementId hold the two halves of the last Unity id given to
     * loadAndShow, and the preload pair holds those given to preload. Both pairs are reset to
     * empty before each split, so a malformed id leaves them empty.
     */
    public static String loadGameId = "";
    public static String loadPlacementId = "";
    public static String preloadGameId = "";
    public static String preloadPlacementId = "";
    /**
     * The click listeners read loadPlacement and preloadPlacement when a click happens, not when
     * the ad loads. The show methods write shownPlacement, and lastPlacement follows whichever of
     * loadAndShow or preload ran last.
     */
    public static String preloadPlacement;
    public static String shownPlacement;
    public static String loadPlacement;
    public static String lastPlacement;
    /**
     * This one object serves the preload path for AdMob. Each preload call replaces it, so only
     * the latest preloaded ad can be checked or shown.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitialPreload;

    /**
     * adType is compared with admobType, facebookType and unityType in that order throughout. If
     * two stored names are equal, the earlier network always wins.
     */
    private static String adType;
    private static String admobType;
    private static String facebookType;
    private static String unityType;
    private static String errorSuffix;
    /**
     * emptyValue is the default for every preference read, and it also replaces the date dashes
     * when keys are built. It stays null until loadSettings runs.
     */
    private static String emptyValue;
    private static String requestCodeDefault;
    private static String dateSeparator;

    /**
     * loadAndShow and preload set activityRef and toastContext to the same activity, which anchors
     * shows and screen-class checks. appContext is set only in showPreloaded, and the toasts in
     * isPreloadReady and showAd use it.
     */
    private static Activity activityRef;
    private static Context toastContext;
    private static Context appContext;
    private static Activity launchActivity;

    /**
     * loadCount goes up on each loadAndShow and preload call. loadSettings resets it only on its
     * first effective run, and nothing lowers it.
     */
    private static int loadCount;
    /**
     * This is read once in loadSettings. startActivityForResult and onCountdownResult must see the
     * same value for the countdown path to reach showAd.
     */
    private static int activityRequestCode;
    /**
     * showLoaded sets fromLoad to true and showPreloaded sets it to false. showAd reads it later,
     * possibly after hara returns.
     */
    private static boolean fromLoad;
    /**
     * Most methods point prefs at the "essex" file of the activity they get. Listeners use
     * whatever prefs holds when they fire.
     */
    private static SharedPreferences prefs;

    /**
     * A new AdRequest is built for every load. Each network keeps one object for the direct path
     * and one for the preload path.
     */
    private static AdRequest adRequest;
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static InterstitialAd fbInterstitial;
    private static InterstitialAd fbInterstitialPreload;

    /**
     * This lowercases the value once. Later checks use equals against the names read in
     * loadSettings, so those stored names must also be lowercase or no branch matches.
     */
    public static void setAdType(String network) {
        // A null network throws NullPointerException here.
        adType = network.toLowerCase();
    }

    public static void loadSettings(Activity activity) {
        // facebookType acts as the initialized flag. After the first run it holds a string, empty
        // if the key is absent, so later calls skip this block and ignore later changes to these
        // keys in the same process.
        if (facebookType == null) {
            prefs = activity.getSharedPreferences("essex", Context.MODE_PRIVATE);
            loadCount = 0;
            emptyValue = "";
            errorSuffix = prefs.getString("happier", emptyValue);
            requestCodeDefault = prefs.getString("pissing", emptyValue);
            facebookType = prefs.getString("nelson", emptyValue);
            admobType = prefs.getString("arises", emptyValue);
            unityType = prefs.getString("extensive", emptyValue);
            // If "shirish" is absent, the value under "pissing" is parsed instead. If both are
            // absent, parseInt("") throws NumberFormatException out of this method after
            // facebookType is already set, so later calls skip the block and activityRequestCode
            // stays 0.
            activityRequestCode = Integer.parseInt(prefs.getString("shirish", requestCodeDefault));
            // java.sql.Date.toString gives the yyyy-mm-dd form, so stripping "-" leaves an
            // eight-digit local day stamp for the counter keys.
            dateSeparator = "-";
        }
    }

    // Today's count stored under the "dwijendra" prefix for the given key
    public static long showsToday(Activity activity, String placement) {
        // For placement "home", the key is "dwijendra", then the eight-digit day, then "home". A
        // new day gives a new key, so the count starts again at 0. loadSettings must run first,
        // because replace with a null dateSeparator throws.
        String countKey = "dwijendra" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + placement;
        prefs = activity.getSharedPreferences("essex", Context.MODE_PRIVATE);
        return prefs.getLong(countKey, 0);
    }

    // Today's count stored under the "reap" prefix for the given key
    public static long clicksToday(Activity activity, String placement) {
        // The click listeners write these keys. Passing the string stored under "exhaust" as
        // placement reads the combined count for the day.
        String countKey = "reap" + new Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyValue) + placement;
        prefs = activity.getSharedPreferences("essex", Context.MODE_PRIVATE);
        return prefs.getLong(countKey, 0);
    }

    // Increments the call counter and tells whether this call falls on the interval after the offset
    public static Boolean isCallDue(Activity activity, String placement, Long skipCalls, Long interval, Long limit) {
        // Every call is counted, whether due or not, under "lovers" plus placement. That key has
        // no day stamp, so the count keeps growing across days.
        prefs = activity.getSharedPreferences("essex", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String countKey = "lovers" + placement;
        Long callCount = prefs.getLong(countKey, 0);
        callCount = callCount + 1;
        editor.putLong(countKey, callCount);
        // apply writes to disk in the background but updates the in-memory map at once, so the
        // read below already sees the new count.
        editor.apply();
        prefs = activity.getSharedPreferences("essex", Context.MODE_PRIVATE);
        // Nothing here writes "fairmont"+placement; an absent key counts as 0.
        Long limitCount = prefs.getLong("fairmont" + placement, 0);
        // With skipCalls 2 and interval 3, call 3 gives offset 0 and is due, calls 4 and 5 give 1
        // and 2 and are not, and call 6 gives 3 and is due.
        Long offsetCount = callCount - skipCalls - 1;
        // An interval of 0 makes the remainder throw ArithmeticException, and a null argument
        // throws on unboxing. limitCount reads 0, so a limit of 0 never returns true.
        if (callCount > skipCalls && offsetCount % interval == 0 && limitCount < limit) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads an interstitial from the current network and shows it once it loads. AdMob goes through
     * showLoaded; Facebook and Unity show from their listeners. placement becomes the per-day
     * suffix for click counts.
     */
    public static void loadAndShow(String adUnitId, Activity act, Long countdownMillis, String placement) {
        // prefs is set before the try so the catch can read "cafes". A null act throws here,
        // outside the try, and reaches the caller.
        prefs = act.getSharedPreferences("essex", Context.MODE_PRIVATE);
        try {
            activityRef = act;
            toastContext = activityRef;
            loadPlacement = placement;
            lastPlacement = loadPlacement;
            // A nonzero loadCount is what lets isPreloadReady report readiness.
            loadCount += 1;
            // setAdType must have set adType first. A null adType throws here and lands in the
            // catch below.
            if (adType.equals(admobType)) {
                // Each call builds a new AdMob object and drops the earlier one. The listener
                // below reads adMobInterstitial when it fires, not the object it was attached to.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(act);
                adMobInterstitial.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobInterstitial != null) {
                            // showLoaded counts the show and then either routes through hara or
                            // shows at once.
                            showLoaded(activityRef, countdownMillis, placement);
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The error is printed to standard output. A toast appears only when
                        // "cafes" is true.
                        System.out.println(Integer.toString(errorCode) + errorSuffix);
                        if (prefs.getBoolean("cafes", false)) {
                            Toast.makeText(toastContext, Integer.toString(errorCode) + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app from an AdMob interstitial is the event counted as a
                        // click here.
                        SharedPreferences.Editor prefEditor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        // Clicks are counted per local day under "reap", once under loadPlacement
                        // and once under the key named by "exhaust". loadPlacement is read when the
                        // click happens, so a later loadAndShow call with another placement moves
                        // the count to the new key.
                        String clickKey = "reap" + today.replace(dateSeparator, emptyValue) + loadPlacement;
                        prefEditor.putLong(clickKey, 1 + prefs.getLong(clickKey, 0));

                        // If "exhaust" is absent, totalKey gets nothing appended after the day
                        // stamp. It then equals clickKey whenever loadPlacement is also empty, and
                        // that key is incremented twice.
                        String totalKey = "reap" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
                        prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

                        prefEditor.apply();
                        // prefs is reloaded from activityRef, because other calls may have pointed
                        // it at another activity's file in the meantime.
                        prefs = activityRef.getSharedPreferences("essex", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onAdClosed() {
                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // The Facebook object takes adUnitId directly as its placement id. Each call
                // replaces fbInterstitial, just as on the AdMob path.
                fbInterstitial = new InterstitialAd(act, adUnitId);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Only the message text is printed and toasted. errorSuffix is not added
                        // on this path.
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("cafes", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (fbInterstitial != null) {
                            // This path shows directly and does not pass through showLoaded, so the
                            // "dwijendra" show counters are not bumped.
                            fbInterstitial.show();
                        }
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        // A Facebook click updates the same two "reap" counters as the AdMob
                        // leave-application event.
                        SharedPreferences.Editor prefEditor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String clickKey = "reap" + today.replace(dateSeparator, emptyValue) + loadPlacement;
                        prefEditor.putLong(clickKey, 1 + prefs.getLong(clickKey, 0));

                        String totalKey = "reap" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
                        prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

                        prefEditor.apply();
                        prefs = activityRef.getSharedPreferences("essex", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            }  else if (adType.equals(unityType)) {
                // Unity ids come as "gameId#placementId"
                String[] ids = adUnitId.split("#");
                // Both ids are cleared first, so an id that doesn't split into two parts leaves
                // nothing from an earlier call.
                loadGameId = "";
                loadPlacementId = "";
                // "12345#video" gives game "12345" and placement "video". "12345" alone, or
                // "a#b#c", fails this test and only toasts the "interact" text when "cafes" is
                // true.
                if (ids.length == 2) {
                    loadGameId = ids[0];
                    loadPlacementId = ids[1];
                    // If the placement is already ready, no listener is installed and it is shown
                    // at once.
                    if (!UnityAds.isReady(loadPlacementId)) {
                        // The "cafes" flag that turns on the toasts is also passed to Unity as its
                        // test mode.
                        boolean testMode = prefs.getBoolean("cafes", false);
                        IUnityAdsListener unityListener = new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Unity reports readiness for any placement, so only the one from
                                // this call is shown. loadPlacementId is read when the callback
                                // fires, so a later loadAndShow changes which placement is shown.
                                if (placementId.equals(loadPlacementId)) {
                                    UnityAds.show(activityRef, loadPlacementId);
                                }
                            }
                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }
                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // Completed and errored views each add one to both "reap"
                                // counters. Skipped views add nothing.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefEditor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "reap" + today.replace(dateSeparator, emptyValue) + loadPlacement;
                                    prefEditor.putLong(clickKey, 1 + prefs.getLong(clickKey, 0));

                                    String totalKey = "reap" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
                                    prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

                                    prefEditor.apply();
                                    prefs = activityRef.getSharedPreferences("essex", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                    // skipped views are not counted
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefEditor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "reap" + today.replace(dateSeparator, emptyValue) + loadPlacement;
                                    prefEditor.putLong(clickKey, 1 + prefs.getLong(clickKey, 0));

                                    String totalKey = "reap" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
                                    prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

                                    prefEditor.apply();
                                    prefs = activityRef.getSharedPreferences("essex", Context.MODE_PRIVATE);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("cafes", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        // Initialization uses the game id from before "#". The show itself waits
                        // for onUnityAdsReady above.
                        UnityAds.initialize(activityRef, loadGameId, unityListener, testMode);
                    } else {
                        // On this path no listener of this call is installed and no "dwijendra"
                        // show count is written.
                        UnityAds.show(activityRef, loadPlacementId);
                    }
                } else {
                    if (prefs.getBoolean("cafes", false)) {
                        Toast.makeText(toastContext, prefs.getString("interact", emptyValue), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // The catch handles any exception from the branches above, for example a null adType
            // or a null adUnitId. It prints the message and toasts it only when "cafes" is true.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("cafes", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Preloads an interstitial without showing it. isPreloadReady reports when it is ready and
     * showPreloaded shows it. placement is kept in preloadPlacement as the click-count suffix.
     */
    public static void preload(String adUnitId, Activity act, String placement) {
        // As in loadAndShow, prefs is set before the try so the catch can read it.
        prefs = act.getSharedPreferences("essex", Context.MODE_PRIVATE);
        try {
            activityRef = act;
            toastContext = activityRef;
            preloadPlacement = placement;
            // lastPlacement now names the preload placement even if a loadAndShow is still waiting
            // to show.
            lastPlacement = preloadPlacement;
            // isPreloadReady only needs loadCount above 0, so a call to either method satisfies
            // it.
            loadCount += 1;
            if (adType.equals(admobType)) {
                // adMobInterstitialPreload is public and is the object isPreloadReady and showAd
                // check for the preload path.
                adMobInterstitialPreload = new com.google.android.gms.ads.InterstitialAd(act);
                adMobInterstitialPreload.setAdUnitId(adUnitId);
                adRequest = new AdRequest.Builder().build();
                adMobInterstitialPreload.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // The preload path logs under the "harlem" tag, while loadAndShow prints
                        // to standard output.
                        Log.e("harlem", Integer.toString(errorCode) + errorSuffix);
                        if (prefs.getBoolean("cafes", false)) {
                            Toast.makeText(toastContext, Integer.toString(errorCode) + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {
                    }
                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor prefEditor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String clickKey = "reap" + today.replace(dateSeparator, emptyValue) + preloadPlacement;
                        prefEditor.putLong(clickKey, 1 + prefs.getLong(clickKey, 0));

                        String totalKey = "reap" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
                        prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

                        prefEditor.apply();
                        prefs = activityRef.getSharedPreferences("essex", Context.MODE_PRIVATE);
                    }
                    @Override
                    public void onAdClosed() {
                    }
                });
                adMobInterstitialPreload.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                // This replaces fbInterstitialPreload. isPreloadReady and showAd use only the
                // newest object.
                fbInterstitialPreload = new InterstitialAd(act, adUnitId);
                fbInterstitialPreload.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("harlem", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("cafes", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                    // As with AdMob, readiness is polled through isAdLoaded rather than signalled
                    // here.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefEditor = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String clickKey = "reap" + today.replace(dateSeparator, emptyValue) + preloadPlacement;
                        prefEditor.putLong(clickKey, 1 + prefs.getLong(clickKey, 0));

                        String totalKey = "reap" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
                        prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

                        prefEditor.apply();
                        prefs = activityRef.getSharedPreferences("essex", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                });
                // The ad is only loaded here; show happens later in showAd when fromLoad is
                // false.
                fbInterstitialPreload.loadAd();
            }  else if (adType.equals(unityType)) {
                // The id is split on "#" in the same way as in loadAndShow.
                String[] ids = adUnitId.split("#");
                preloadGameId = "";
                preloadPlacementId = "";
                if (ids.length == 2) {
                    preloadGameId = ids[0];
                    preloadPlacementId = ids[1];
                    // If the placement is already ready, nothing is initialized, and
                    // isPreloadReady sees readiness through UnityAds.isReady.
                    if (!UnityAds.isReady(preloadPlacementId)) {
                        boolean testMode = prefs.getBoolean("cafes", false);
                        IUnityAdsListener unityListener = new IUnityAdsListener() {
                            // The ready callback is empty because showing waits for showPreloaded.
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }
                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }
                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // Completed and errored views add to the "reap" counters under
                                // preloadPlacement. Skipped views do not.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefEditor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "reap" + today.replace(dateSeparator, emptyValue) + preloadPlacement;
                                    prefEditor.putLong(clickKey, 1 + prefs.getLong(clickKey, 0));

                                    String totalKey = "reap" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
                                    prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

                                    prefEditor.apply();
                                    prefs = activityRef.getSharedPreferences("essex", Context.MODE_PRIVATE);
                                } else if (result == UnityAds.FinishState.SKIPPED) {
                                    // skipped views are not counted
                                } else if (result == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefEditor = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String clickKey = "reap" + today.replace(dateSeparator, emptyValue) + preloadPlacement;
                                    prefEditor.putLong(clickKey, 1 + prefs.getLong(clickKey, 0));

                                    String totalKey = "reap" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
                                    prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

                                    prefEditor.apply();
                                    prefs = activityRef.getSharedPreferences("essex", Context.MODE_PRIVATE);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if (prefs.getBoolean("cafes", false)) {
                                    Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        };
                        // This uses the game id from the part before "#"; the placement after it
                        // is what isPreloadReady and showAd use.
                        UnityAds.initialize(activityRef, preloadGameId, unityListener, testMode);
                    }
                }
            } else {
                // This branch handles an unknown adType. In loadAndShow the matching else only
                // covers a bad Unity id, so an unknown type there does nothing.
                if (prefs.getBoolean("cafes", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("essex", Context.MODE_PRIVATE).getString("interact", emptyValue), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // The message goes both to standard output and to the log.
            Log.e("harlem", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("cafes", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Returns true only if a preloaded ad is ready and act is the same screen class that last
     * called loadAndShow or preload. A null activity on either side, or a zero loadCount, returns
     * false.
     */
    public static boolean isPreloadReady(Activity act) {
        // activityRef stays null until loadAndShow or preload has run, so this also covers calls
        // made before any load.
        if (activityRef == null) {
            return false;
        }
        if (act == null) {
            return false;
        }
        prefs = act.getSharedPreferences("essex", Context.MODE_PRIVATE);
        // getLocalClassName compares screen classes, not instances, so a new instance of the same
        // screen still passes.
        if (!activityRef.getLocalClassName().equals(act.getLocalClassName()))
            return false;
        try {
            // With the loadCount check passed, the answer depends only on the current network's
            // preloaded ad.
            if (loadCount == 0) {
                return false;
            } else {
                if (adType.equals(admobType)) {
                    if (adMobInterstitialPreload != null) {
                        return adMobInterstitialPreload.isLoaded();
                    } else {
                        return false;
                    }
                } else if (adType.equals(facebookType)) {
                    if (fbInterstitialPreload != null) {
                        return fbInterstitialPreload.isAdLoaded();
                    } else {
                        return false;
                    }
                } else if (adType.equals(unityType)) {
                    // Unity keeps no object, so only the placement id after "#" is checked. For an
                    // empty id this asks about an empty placement.
                    return UnityAds.isReady(preloadPlacementId);
                } else {
                    // appContext is set only by showPreloaded, so this toast uses the context from
                    // the latest showPreloaded call.
                    if (prefs.getBoolean("cafes", false)) {
                        Toast.makeText(appContext, prefs.getString("interact", emptyValue), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        } catch (Exception e) {
            Log.e("harlem", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("cafes", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the ad that preload loaded. Clearing fromLoad makes showAd pick
     * adMobInterstitialPreload, fbInterstitialPreload or preloadPlacementId. activityRef must
     * already be set by loadAndShow or preload.
     */
    public static void showPreloaded(Activity act, long countdownMillis, String placement) {
        prefs = act.getSharedPreferences("essex", Context.MODE_PRIVATE);
        // fromLoad is cleared before the try, so it stays false even if the screen check below
        // returns early.
        fromLoad = false;
        try {
            launchActivity = act;
            // This is the context for this method's toasts and for the hara intent, and for later
            // toasts in isPreloadReady and showAd.
            appContext = launchActivity.getApplicationContext();
            // A null activityRef throws here, and the catch logs it. A different screen class only
            // toasts the "blankets" text when "cafes" is true, and nothing is shown.
            if (!activityRef.getLocalClassName().equals(launchActivity.getLocalClassName())) {
                if (prefs.getBoolean("cafes", false)) {
                    Toast.makeText(appContext, prefs.getString("blankets", emptyValue), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // shownPlacement is recorded only after the screen check passes.
            shownPlacement = placement;
            SharedPreferences.Editor prefEditor = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            // The show is counted for the day, under placement and under the "exhaust" total,
            // before the ad is displayed.
            String showKey = "dwijendra" + today.replace(dateSeparator, emptyValue) + placement;
            prefEditor.putLong(showKey, 1 + prefs.getLong(showKey, 0));

            String totalKey = "dwijendra" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
            prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

            prefEditor.apply();
            // prefs is reloaded after the apply so the reads below use the file of the activity
            // just passed.
            prefs = act.getSharedPreferences("essex", Context.MODE_PRIVATE);
            // A nonzero countdownMillis first opens hara, and the ad waits for onCountdownResult to
            // see RESULT_OK. A zero countdownMillis shows the ad at once.
            if (countdownMillis != 0) {
                // hara gets countdownMillis as "traffic" and a copy of the stored "come" string.
                Intent i = new Intent(appContext, hara.class);
                i.putExtra("traffic", countdownMillis);
                i.putExtra("come", prefs.getString("come", emptyValue));
                // onCountdownResult matches on this same request code, so both read
                // activityRequestCode.
                launchActivity.startActivityForResult(i, activityRequestCode);
            } else {
                // With no countdown, showAd runs at once. Because fromLoad is false, it uses the
                // preload objects.
                showAd();
            }
        } catch (Exception e) {
            Log.e("harlem", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("cafes", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the ad loaded by loadAndShow, and setting fromLoad makes showAd pick those objects.
     * This is the same counting and routing as showPreloaded, minus the screen check.
     */
    public static void showLoaded(Activity act, long countdownMillis, String placement) {
        // act only selects the preference file. The intent below uses the context and activity
        // saved by loadAndShow.
        prefs = act.getSharedPreferences("essex", Context.MODE_PRIVATE);
        // Setting fromLoad here makes showAd, whether called now or after hara returns, use
        // adMobInterstitial, fbInterstitial or loadPlacementId.
        fromLoad = true;
        try {
            // The listeners in loadAndShow pass the placement they captured, so the show count
            // uses the placement of that load.
            shownPlacement = placement;
            SharedPreferences.Editor prefEditor = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            String showKey = "dwijendra" + today.replace(dateSeparator, emptyValue) + placement;
            prefEditor.putLong(showKey, 1 + prefs.getLong(showKey, 0));

            String totalKey = "dwijendra" + today.replace(dateSeparator, emptyValue) + prefs.getString("exhaust", emptyValue);
            prefEditor.putLong(totalKey, 1 + prefs.getLong(totalKey, 0));

            prefEditor.apply();
            prefs = act.getSharedPreferences("essex", Context.MODE_PRIVATE);
            if (countdownMillis != 0) {
                // "sinclair" gets the "sharp" value while hara is open; showAd overwrites it
                // with "burnt" right before the show.
                prefs.edit().putString("sinclair", prefs.getString("sharp", emptyValue)).apply();
                // The intent is built on toastContext and started from activityRef, both saved by
                // the latest loadAndShow or preload call.
                Intent i = new Intent(toastContext, hara.class);
                i.putExtra("traffic", countdownMillis);
                i.putExtra("come", prefs.getString("come", emptyValue));
                activityRef.startActivityForResult(i, activityRequestCode);
            } else {
                showAd();
            }
        } catch (Exception e) {
            // Unlike the other catches, this one neither prints nor logs. The message appears only
            // as a toast when "cafes" is true.
            if (prefs.getBoolean("cafes", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Frees the ad objects of the current network. If adType is still null, nothing happens.
     */
    public static void release(Activity act) {
        try {
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (adMobInterstitialPreload != null) {
                        // AdMob objects are only dropped, and a later isPreloadReady then returns
                        // false for AdMob.
                        adMobInterstitialPreload = null;
                    }
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }

                } else if (adType.equals(facebookType)) {
                    if (fbInterstitialPreload != null) {
                        // Facebook objects are destroyed, but the fields keep their references.
                        fbInterstitialPreload.destroy();
                    }
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                } else if (!adType.equals(unityType)) {
                    if (prefs.getBoolean("cafes", false)) {
                        Toast.makeText(act, prefs.getString("interact", emptyValue), Toast.LENGTH_LONG).show();
                    }
                }
            }

        } catch (Exception e) {
            // If the catch runs before loadSettings or any method that sets prefs, prefs is null
            // and reading "cafes" throws out of release.
            Log.e("harlem", e.getMessage());
            if (prefs.getBoolean("cafes", false)) {
                Toast.makeText(act, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // Shows the ad once the hara screen returns successfully
    static void onCountdownResult(int requestCode, int resultCode, Intent data) {
        // The caller passes in its activity-result arguments. Results with another request code,
        // or canceled results, are ignored, and nothing is shown.
        if (requestCode == activityRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }

    /**
     * Which object is shown depends on fromLoad, as left by the latest showPreloaded or showLoaded
     * call. Each show first writes the "burnt" value into "sinclair".
     */
    static void showAd() {
        try {
            // "burnt" is read once here and written to "sinclair" just before each show. This
            // replaces the "sharp" value that showLoaded stored while hara was open.
            String burntValue = prefs.getString("burnt", emptyValue);
            // If adType is null, equals throws, and the catch logs it and toasts the message when
            // "cafes" is true.
            if (adType.equals(admobType)) {
                if (fromLoad) {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("sinclair", burntValue).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    // If the preloaded object is null, for example after release, nothing is
                    // written or shown.
                    if (adMobInterstitialPreload != null) {
                        prefs.edit().putString("sinclair", burntValue).apply();
                        adMobInterstitialPreload.show();
                    }
                }

            } else if (adType.equals(facebookType)) {
                if (fromLoad) {
                    if (fbInterstitial != null) {

                        prefs.edit().putString("sinclair", burntValue).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbInterstitialPreload  != null) {

                        prefs.edit().putString("sinclair", burntValue).apply();
                        fbInterstitialPreload.show();
                    }
                }

            } else if (adType.equals(unityType)) {
                // On the Unity path no readiness check is made before showing. A placement that
                // isn't ready is left to UnityAds.show to handle.
                if (fromLoad) {
                    prefs.edit().putString("sinclair", burntValue).apply();
                    // The placement comes from loadAndShow when fromLoad is true and from preload
                    // otherwise.
                    UnityAds.show(activityRef, loadPlacementId);
                } else {
                    prefs.edit().putString("sinclair", burntValue).apply();
                    UnityAds.show(activityRef, preloadPlacementId);
                }
            } else {
                if (prefs.getBoolean("cafes", false)) {
                    Toast.makeText(appContext, prefs.getString("interact", emptyValue), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Show failures are logged under "harlem" without errorSuffix. They are toasted only
            // when "cafes" is true.
            Log.e("harlem", e.getMessage());
            if (prefs.getBoolean("cafes", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }
}
