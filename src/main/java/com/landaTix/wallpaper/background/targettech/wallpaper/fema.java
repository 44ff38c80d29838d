/*
 * Runs an entry screen whose texts, tags and counters all come from the "essex" preferences, and
 * on each launch it chooses between a rating prompt and the normal title. onCreate parses the
 * "thooyavan" JSON into a vbulletin and builds cholan ad settings from its juan31 and juan32
 * strings. It then shows an interstitial or preloads a button ad through aashish when the daily
 * show and click caps allow. The primary button opens this app's store page, a link or the hobbies
 * screen, and the secondary button shows the preloaded ad or closes the screen. Screens write a
 * tag into "sinclair", and onResume reads it to decide whether to stay open.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class fema extends Activity {
    Button primaryButton;
    Button secondaryButton;
    SharedPreferences prefs;

    /**
     * Reassigned from prefs.edit() before each counter write; every write ends with apply(), so
     * the store updates asynchronously.
     */
    SharedPreferences.Editor editor;

    /**
     * All but emptyText are read once in onCreate from the "essex" preferences, each defaulting to
     * an empty string when its key is missing; the listeners and onResume compare against these
     * copies, so later preference changes are not seen by this instance.
     */
    String screenTag, interstitialPlacement, buttonPlacement, timerScreenTag, adScreenTag, linkScreenTag, totalPlacement, evenLinkMode, alwaysLinkMode, storePackage, emptyText, extraText1, extraText2, extraText3, extraText4, extraText5, extraText6, extraText7, marketUriPrefix, webUriPrefix, linkPrefix, extraText8, defaultLinkFlags, rateMode;

    /**
     * Counters read in onCreate with 0 as default; rateClickCount and rateShownCount mirror
     * "buddha" and "ramswaroop" and are raised in memory next to each stored increment, so later
     * checks in the same instance see the new value.
     */
    long usageCountA, usageCountB, usageCountC, usageCountD, usageCountE, rateClickCount, rateShownCount;

    private InterstitialAd interstitialAd;

    /**
     * Flags added to the link intent in PrimaryListener.
     */
    int linkFlags;

    /**
     * Order matters here: preferences are read before views are filled, the interstitial gate is
     * computed before the rating branch tests it, and the interstitial and button ad run last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Counts onResume calls since creation; the first call follows onCreate directly, and
        // onResume skips its checks until the count passes 1.
        resumeCount = 0;

        config = new vbulletin();

        prefs = this.getSharedPreferences("essex", Context.MODE_PRIVATE);
        screenTag = prefs.getString("auditory", "");
        interstitialPlacement = prefs.getString("yellow", "");
        buttonPlacement = prefs.getString("cutters", "");
        timerScreenTag = prefs.getString("sharp", "");
        adScreenTag = prefs.getString("burnt", "");
        linkScreenTag = prefs.getString("mediawiki", "");
        totalPlacement = prefs.getString("exhaust", "");
        evenLinkMode = prefs.getString("soybean", "");
        alwaysLinkMode = prefs.getString("detainees", "");
        storePackage = prefs.getString("senmal", "");

        emptyText = "";
        extraText1 = prefs.getString("happier", "");
        extraText2 = prefs.getString("academia", "");
        extraText3 = prefs.getString("compilers", "");
        extraText4 = prefs.getString("peas", "");
        extraText5 = prefs.getString("maxi", "");
        extraText6 = prefs.getString("blossom", "");
        extraText7 = prefs.getString("cary", "");
        marketUriPrefix = prefs.getString("glorious", "");
        webUriPrefix = prefs.getString("reds", "");
        linkPrefix = prefs.getString("political", "");
        extraText8 = prefs.getString("bipin", "");
        defaultLinkFlags = prefs.getString("sarah", "");
        rateMode = prefs.getString("chassis", "");
        // Needs "dmoz", or "sarah" when "dmoz" is absent, to hold a decimal integer;
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric string, which
        // fails onCreate.
        linkFlags = Integer.parseInt(prefs.getString("dmoz", defaultLinkFlags));
        // Marks this screen as the last one entered; onResume later compares "sinclair" against
        // screenTag and the other tags.
        getSharedPreferences("essex", Context.MODE_PRIVATE).edit().putString("sinclair", screenTag).apply();

        Gson gson = new Gson();
        String json = prefs.getString("thooyavan", "");
        // Gson returns null for an empty string, and settingsHolder is dereferenced below, so
        // "thooyavan" must already hold a JSON object.
        vbulletin settingsHolder = gson.fromJson(json, vbulletin.class);

        usageCountA = prefs.getLong("chakshu", 0);
        usageCountB = prefs.getLong("venue", 0);
        usageCountC = prefs.getLong("miner", 0);
        usageCountD = prefs.getLong("removed", 0);
        usageCountE = prefs.getLong("reversible", 0);
        rateClickCount = prefs.getLong("buddha", 0);
        rateShownCount = prefs.getLong("ramswaroop", 0);

        setContentView(R.layout.highly);

        primaryButton = findViewById(R.id.shreyas);
        primaryButton.setText(prefs.getString("dilawar", ""));
        secondaryButton = findViewById(R.id.haamid);
        secondaryButton.setText(prefs.getString("madhukanta", ""));

        PrimaryListener primaryListener = new PrimaryListener(this);

        primaryButton.setOnClickListener(primaryListener);

        SecondaryListener secondaryListener = new SecondaryListener(this);

        secondaryButton.setOnClickListener(secondaryListener);

        Button closeButton = findViewById(R.id.recursive);
        RatingBar ratingBar = findViewById(R.id.openings);
        // Hidden by default; only the rating branch below makes it visible.
        ratingBar.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseListener(this));

        // A null juan31 becomes empty so cholan always receives a string.
        if (settingsHolder.juan31 == null) {
            settingsHolder.juan31 = "";
        }

        // Runs before any aashish count or gate query below.
        aashish.loadSettings(this);
        cholan ad = new cholan(settingsHolder.juan31);

        // All five conditions must hold: "buddha" still 0 and "lohan" true among them. &&
        // short-circuits, so aashish.isCallDue runs only after the other four pass.
        boolean canShowAd = aashish.showsToday(this, interstitialPlacement) < ad.maxShows && aashish.clicksToday(this, interstitialPlacement) < ad.maxClicks
                && prefs.getLong("buddha", 0) < 1 && prefs.getBoolean("lohan", false) && aashish.isCallDue(this, interstitialPlacement, ad.skipCalls, ad.interval, ad.limit);

        // Rating branch: nothing shown today on totalPlacement, no interstitial due now, no store
        // click recorded, and the prompt counted fewer than 5 times; e.g. rateShownCount 4 still
        // qualifies, while 5 never does again.
        if (aashish.showsToday(this, totalPlacement) == 0 && !canShowAd && rateClickCount < 1 && rateShownCount < 5) {
            TextView titleView = findViewById(R.id.demon);
            titleView.setText(prefs.getString("temporary", ""));
            ratingBar.setVisibility(View.VISIBLE);

            // Parses a fresh vbulletin that replaces the one whose juan31 was patched; the juan32
            // null check that follows applies to this new object, which the button ad below also
            // uses.
            settingsHolder = gson.fromJson(json, vbulletin.class);

            if (settingsHolder.juan32 == null) {
                settingsHolder.juan32 = "";
            }

            new cholan(settingsHolder.juan32);

            // Inside this branch showsToday(totalPlacement) is already 0, so the first part is
            // true and acceptRate reduces to usageCountA + usageCountB > sample; e.g. sample 3
            // with counts 2 and 2 gives 4 > 3, true.
            boolean acceptRate = (!prefs.getBoolean("lohan", false) || aashish.showsToday(this, totalPlacement) == 0)
                    && (usageCountA + usageCountB) > settingsHolder.sample;

            // && binds tighter than ||, so this reads (acceptRate and dharmendra equals rateMode)
            // or (C + D > 15 and A + B > 1); e.g. C 10, D 6, A 1, B 1 give 16 > 15 and 2 > 1, so
            // the layout changes even when acceptRate is false.
            if ((acceptRate && settingsHolder.dharmendra.equals(rateMode)) || usageCountC + usageCountD > 15 && usageCountA + usageCountB > 1) {
                // Hides the secondary button, centers the primary one, then counts this display in
                // "ramswaroop".
                Button hiddenButton = findViewById(R.id.haamid);
                hiddenButton.setVisibility(View.GONE);
                Button centeredButton = findViewById(R.id.shreyas);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centeredButton.getLayoutParams();

                // Rule value 0 removes ALIGN_PARENT_RIGHT and RelativeLayout.TRUE sets
                // centering. Without the removal the button would stay pinned right.
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                centeredButton.setLayoutParams(params);
                editor = prefs.edit();
                editor.putLong("ramswaroop", prefs.getLong("ramswaroop", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("essex", Context.MODE_PRIVATE);
                // Keeps the in-memory count equal to the stored one for PrimaryListener's check.
                rateShownCount += 1;
            }
        } else {
            // Without the rating branch the title text comes from "wanted".
            TextView titleView = findViewById(R.id.demon);
            titleView.setText(prefs.getString("wanted", ""));
        }
        TextView subtitleView = findViewById(R.id.sophie);
        subtitleView.setText(prefs.getString("fainter", ""));
        TextView statement = findViewById(R.id.statement);
        statement.setText(prefs.getString("accomplish", ""));

        // canShowAd was fixed before the rating branch ran, so nothing in that branch changes this
        // decision.
        if (canShowAd) {
            aashish.setAdType(ad.network);
            aashish.loadAndShow(ad.adUnitId, this, ad.countdownMillis, interstitialPlacement);
        }

        if (settingsHolder.juan32 == null) {
            settingsHolder.juan32 = "";
        }

        // Built from the settingsHolder in use now, which is the re-parsed object when the rating
        // branch ran.
        cholan buttonAd = new cholan(settingsHolder.juan32);

        // Same gate as the interstitial but without aashish.isCallDue, using the juan32 values.
        if (aashish.showsToday(this, buttonPlacement) < buttonAd.maxShows && aashish.clicksToday(this, buttonPlacement) < buttonAd.maxClicks
                && prefs.getLong("buddha", 0) < 1 && prefs.getBoolean("lohan", false)) {
            aashish.setAdType(buttonAd.network);
            // Preloads so that SecondaryListener and onResume can find the ad ready through
            // aashish.isPreloadReady.
            aashish.preload(buttonAd.adUnitId, this, buttonPlacement);
        }

    }

    @Override
    protected void onDestroy() {
        // Resets "sinclair" to this screen's tag as it is destroyed.
        getSharedPreferences("essex", Context.MODE_PRIVATE).edit().putString("sinclair", screenTag).apply();
        super.onDestroy();
    }

    /**
     * Its settings field is parsed once, when onCreate creates this listener, so the mast value,
     * which must be non-null for the link check, stays fixed for the activity's life.
     */
    class PrimaryListener implements View.OnClickListener {
        final fema activity;
        vbulletin settings = new Gson().fromJson(prefs.getString("thooyavan", ""), vbulletin.class);

        PrimaryListener(fema base) {
            this.activity = base;
        }

        @Override
        public void onClick(View view) {
            String packageName = this.activity.getPackageName();
            // Repeats the rating condition without the ad gate, using the in-memory counters, so
            // after one successful store click (rateClickCount 1) the else branch runs.
            if (aashish.showsToday(this.activity, totalPlacement) == 0 && this.activity.rateClickCount < 1 && this.activity.rateShownCount < 5) {
                try {
                    // The "buddha" increment runs only when openStore returns without throwing; a
                    // missing handler finishes the screen and records nothing. Once "buddha" is 1,
                    // every ad gate here and in hobbies fails.
                    fema.this.openStore(this.activity, packageName);
                    this.activity.editor = this.activity.prefs.edit();
                    this.activity.editor.putLong("buddha", this.activity.prefs.getLong("buddha", 0) + 1);
                    this.activity.editor.apply();
                    fema.this.prefs = fema.this.getSharedPreferences("essex", Context.MODE_PRIVATE);
                    this.activity.rateClickCount += 1;
                }
                catch (ActivityNotFoundException unused) {
                    this.activity.finish();
                }

            }
            else {

                // Two ways lead to the link: the lowercased mast equals evenLinkMode while
                // usageCountA + usageCountB is even, or it equals alwaysLinkMode at any count;
                // e.g. counts 3 and 1 sum to 4, which is even. The stored modes are compared as
                // they are, so only lowercase values can match.
                if (((activity.usageCountA + activity.usageCountB) % 2 == 0 && settings.mast.toLowerCase().equals(evenLinkMode))
                        || settings.mast.toLowerCase().equals(alwaysLinkMode)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(linkPrefix + this.activity.prefs.getString("erroneous", "")));
                    intent.addFlags(linkFlags);
                    try {
                        // Tags "sinclair" before leaving; unless linkScreenTag equals a tag that
                        // onResume accepts, coming back from the link finishes this screen.
                        fema.this.getSharedPreferences("essex", Context.MODE_PRIVATE).edit().putString("sinclair", linkScreenTag).apply();
                        this.activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        this.activity.finish();
                    }
                }
                else {
                    // hobbies writes its own "marin" value into "sinclair", which onResume
                    // compares on return.
                    this.activity.startActivity(new Intent(this.activity, hobbies.class));
                }

            }
        }
    }

    /**
     * Shows the button-placement ad when allowed and the aashish.isPreloadReady check passes;
     * otherwise closes the screen.
     */
    class SecondaryListener implements View.OnClickListener {
        final fema activity;

        SecondaryListener(fema launchActivity) {
            this.activity = launchActivity;
        }

        @Override
        public void onClick(View view) {
            Gson gson = new Gson();
            String json = fema.this.prefs.getString("thooyavan", "");
            // Parsed anew on each click, so changes to "thooyavan" since onCreate take effect
            // here.
            vbulletin settingsHolder = gson.fromJson(json, vbulletin.class);
            if (settingsHolder.juan32 == null) {
                settingsHolder.juan32 = "";
            }
            cholan ad = new cholan(settingsHolder.juan32);
            // Same five-part gate as onCreate, applied to buttonPlacement and the juan32 values.
            boolean canShowAd = aashish.showsToday(this.activity, buttonPlacement) < ad.maxShows && aashish.clicksToday(this.activity, buttonPlacement) < ad.maxClicks
                    && fema.this.prefs.getLong("buddha", 0) < 1 && fema.this.prefs.getBoolean("lohan", false) && aashish.isCallDue(this.activity, buttonPlacement, ad.skipCalls, ad.interval, ad.limit);

            if (canShowAd) {
                // Only an already preloaded ad is shown; nothing is loaded on click, so without
                // one the screen just finishes.
                if (aashish.isPreloadReady(this.activity)) {
                    aashish.showPreloaded(this.activity, ad.countdownMillis, buttonPlacement);
                } else {
                    this.activity.finish();
                }
            } else {
                this.activity.finish();
            }
        }
    }

    /**
     * Finishes the screen directly, with no ad check.
     */
    class CloseListener implements View.OnClickListener {
        final fema activity;

        CloseListener(fema mainActivity) {
            this.activity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            this.activity.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume after onCreate brings this to 1, which skips the checks below.
        resumeCount += 1;

        // Returning from one of the app's own screens keeps this one open; anything else closes it.
        boolean enterFlag = false;
        if (resumeCount > 1) {
            // hara writes its "sharp" value into "sinclair", the same key timerScreenTag came
            // from, so returning from it keeps this screen.
            if (getSharedPreferences("essex", Context.MODE_PRIVATE).getString("sinclair", "").equals(timerScreenTag)) {
                enterFlag = true;
            } else if (getSharedPreferences("essex", Context.MODE_PRIVATE).getString("sinclair", "").equals(adScreenTag)) {
                // Coming back from the ad screen keeps it open only for the interstitial
                // placement.
                if (aashish.shownPlacement.equals(interstitialPlacement)) {
                    enterFlag = true;
                } else {
                    enterFlag = false;
                }
            } else {
                // Otherwise the screen stays only if "sinclair" still holds its own tag.
                enterFlag = getSharedPreferences("essex", Context.MODE_PRIVATE).getString("sinclair", "").equals(screenTag);
            }
            if (enterFlag) {
                Gson gson = new Gson();
                String json = prefs.getString("thooyavan", "");
                vbulletin settingsHolder = gson.fromJson(json, vbulletin.class);
                if (settingsHolder.juan32 == null) {
                    settingsHolder.juan32 = "";
                }
                cholan buttonAd = new cholan(settingsHolder.juan32);

                // Same gate as the button ad in onCreate. When isPreloadReady is true, the ad is
                // repeated only if aashish.preloadPlacement differs from buttonPlacement, with
                // release running first.
                if (aashish.showsToday(this, buttonPlacement) < buttonAd.maxShows && aashish.clicksToday(this, buttonPlacement) < buttonAd.maxClicks
                        && prefs.getLong("buddha", 0) < 1 && prefs.getBoolean("lohan", false)) {
                    if (aashish.isPreloadReady(this)) {
                        if (!aashish.preloadPlacement.equals(buttonPlacement)) {
                            aashish.release(this);
                            aashish.setAdType(buttonAd.network);
                            aashish.preload(buttonAd.adUnitId, this, buttonPlacement);
                        }
                    } else {
                        aashish.setAdType(buttonAd.network);
                        aashish.preload(buttonAd.adUnitId, this, buttonPlacement);
                    }
                }
            }

            // Both branches reset "sinclair" to screenTag so the next resume starts from this
            // screen's tag; only the else branch finishes.
            if (enterFlag) {
                getSharedPreferences("essex", Context.MODE_PRIVATE).edit().putString("sinclair", screenTag).apply();
            } else {
                getSharedPreferences("essex", Context.MODE_PRIVATE).edit().putString("sinclair", screenTag).apply();
                this.finish();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Passes every result to aashish.onCountdownResult without calling super.
        aashish.onCountdownResult(requestCode, resultCode, intent);
    }

    /**
     * Set to 0 in onCreate and raised by each onResume.
     */
    long resumeCount;

    vbulletin config;

    // Opens the target in the store app when it is installed, otherwise in the browser.
    public void openStore(Context context, String packageOrText) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUriPrefix + packageOrText));
        PackageManager manager = context.getPackageManager();
        boolean thatExists = false;
        // Lists the handlers for the market URI, takes the first one from storePackage and targets
        // it explicitly with task flags; if none matches, the web URI opens instead.
        for (ResolveInfo resolve : manager.queryIntentActivities(intent, 0)) {
            if (resolve.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo info = resolve.activityInfo;
                ComponentName componentName = new ComponentName(info.applicationInfo.packageName, info.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                thatExists = true;
                break;
            }
        }
        if (!thatExists) {
            // This startActivity can throw ActivityNotFoundException, which PrimaryListener
            // catches by finishing.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUriPrefix + packageOrText)));
        }
    }
}
