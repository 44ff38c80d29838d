/*
 * Shows a list of eight entries, each with a title, the shared "trent" label and an icon that
 * opens a store page through openStore with a package value read from its own preference key.
 * onCreate reads its texts and URI prefixes from the "essex" preferences and writes the "marin"
 * value into "sinclair". It then shows an interstitial on the "lakeland" placement when the same
 * daily caps and "buddha" and "lohan" checks as in fema pass. The options menu shares a web link
 * to this app, and activity results go to aashish.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class hobbies extends Activity {

    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Read from the "essex" preferences in onCreate with emptyText as default; openStore and the
     * share action use the URI prefixes, storePackage and shareType.
     */
    String adPlacement, emptyText, marketUriPrefix, webUriPrefix, storePackage, extraText2, shareType, linkPrefix, extraText, screenTag;

    /**
     * Takes a View so its signature fits an android:onClick handler; it only finishes the screen.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approves);

        // Closes the screen without any ad check.
        Button backBtn = findViewById(R.id.sales);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        prefs = this.getSharedPreferences("essex", Context.MODE_PRIVATE);

        emptyText = "";
        // screenTag comes from "marin", a different key from fema's "auditory"; fema stays open on
        // return only when the value it finds matches one of its own tags.
        screenTag = prefs.getString("marin", emptyText);
        adPlacement = prefs.getString("lakeland", emptyText);
        marketUriPrefix = prefs.getString("glorious", emptyText);
        webUriPrefix = prefs.getString("reds", emptyText);
        linkPrefix = prefs.getString("political", emptyText);
        extraText = prefs.getString("bipin", emptyText);
        storePackage = prefs.getString("senmal", emptyText);
        shareType = prefs.getString("yogisa", emptyText);
        extraText2 = prefs.getString("blues", emptyText);

        // Marks this screen as last entered, for fema.onResume to compare.
        getSharedPreferences("essex", Context.MODE_PRIVATE).edit().putString("sinclair", screenTag).apply();

        TextView textView = findViewById(R.id.yagna);
        textView.setText(prefs.getString("fareed", emptyText));

        TextView subtitleView = findViewById(R.id.rockville);
        subtitleView.setText(prefs.getString("scorecard", emptyText));

        ImageView icon1 = findViewById(R.id.hummer);
        TextView label1 = findViewById(R.id.option);
        // All eight labels read the same "trent" value, while each title and target key differs.
        label1.setText(prefs.getString("trent", emptyText));
        icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each icon passes its own preference value to openStore. An empty value leaves only
                // marketUriPrefix in the URI.
                openStore(hobbies.this, hobbies.this.prefs.getString("pony", hobbies.this.emptyText));
            }
        });

        // The remaining seven entries repeat the first block with their own view ids and
        // preference keys.
        TextView title2 = findViewById(R.id.conducting);
        title2.setText(prefs.getString("worship", emptyText));

        ImageView icon2 = findViewById(R.id.limp);
        TextView label2 = findViewById(R.id.kushik);
        label2.setText(prefs.getString("trent", emptyText));
        icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(hobbies.this, hobbies.this.prefs.getString("nagaraj", hobbies.this.emptyText));
            }
        });

        TextView title3 = findViewById(R.id.charters);
        title3.setText(prefs.getString("enthusiasm", emptyText));

        ImageView icon3 = findViewById(R.id.hawaiian);
        TextView label3 = findViewById(R.id.immune);
        label3.setText(prefs.getString("trent", emptyText));
        icon3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(hobbies.this, hobbies.this.prefs.getString("leagues", hobbies.this.emptyText));
            }
        });

        TextView title4 = findViewById(R.id.hanoi);
        title4.setText(prefs.getString("surveying", emptyText));

        ImageView icon4 = findViewById(R.id.adware);
        TextView label4 = findViewById(R.id.imtiaz);
        label4.setText(prefs.getString("trent", emptyText));
        icon4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(hobbies.this, hobbies.this.prefs.getString("county", hobbies.this.emptyText));
            }
        });

        TextView title5 = findViewById(R.id.humanities);
        title5.setText(prefs.getString("dental", emptyText));

        ImageView icon5 = findViewById(R.id.racism);
        TextView label5 = findViewById(R.id.ghosts);
        label5.setText(prefs.getString("trent", emptyText));
        icon5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(hobbies.this, hobbies.this.prefs.getString("brew", hobbies.this.emptyText));
            }
        });

        TextView title6 = findViewById(R.id.guards);
        title6.setText(prefs.getString("silhouette", emptyText));

        ImageView icon6 = findViewById(R.id.fierce);
        TextView label6 = findViewById(R.id.exceptions);
        label6.setText(prefs.getString("trent", emptyText));
        icon6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(hobbies.this, hobbies.this.prefs.getString("americans", hobbies.this.emptyText));
            }
        });

        TextView title7 = findViewById(R.id.omission);
        title7.setText(prefs.getString("haatim", emptyText));

        ImageView icon7 = findViewById(R.id.cure);
        TextView label7 = findViewById(R.id.loch);
        label7.setText(prefs.getString("trent", emptyText));
        icon7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(hobbies.this, hobbies.this.prefs.getString("verbal", hobbies.this.emptyText));
            }
        });

        TextView title8 = findViewById(R.id.mustafa);
        title8.setText(prefs.getString("protecting", emptyText));

        ImageView icon8 = findViewById(R.id.stain);
        TextView label8 = findViewById(R.id.compass);
        label8.setText(prefs.getString("trent", emptyText));
        icon8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStore(hobbies.this, hobbies.this.prefs.getString("nominate", hobbies.this.emptyText));
            }
        });

        // Sets the root background in code, replacing whatever background the layout declares.
        RelativeLayout mainll = findViewById(R.id.mainLL);
        mainll.setBackgroundColor(Color.BLACK);


        Gson gson = new Gson();
        // As in fema, Gson gives null for an empty "thooyavan", and settingsHolder is dereferenced
        // right after, so the JSON must be stored first.
        String json = prefs.getString("thooyavan", emptyText);
        vbulletin settingsHolder = gson.fromJson(json, vbulletin.class);
        // A null juan41 becomes empty so cholan always receives a string.
        if (settingsHolder.juan41 == null) {
            settingsHolder.juan41 = "";
        }

        // Called before the cap and interval queries below.
        aashish.loadSettings(this);
        cholan ad = new cholan(settingsHolder.juan41);

        // Same five-part gate as fema's interstitial, applied to adPlacement and juan41; &&
        // short-circuits, so isCallDue runs only when the first four pass. E.g. maxShows 3 with 3
        // shows today stops at the first test.
        boolean canShowAd = aashish.showsToday(this, adPlacement) < ad.maxShows && aashish.clicksToday(this, adPlacement) < ad.maxClicks
                && prefs.getLong("buddha", 0) < 1 && prefs.getBoolean("lohan", false) && aashish.isCallDue(this, adPlacement, ad.skipCalls, ad.interval, ad.limit);

        if (canShowAd) {
            aashish.setAdType(ad.network);
            // Loads and shows in one call, unlike fema's button ad, which is preloaded first.
            aashish.loadAndShow(ad.adUnitId, this, ad.countdownMillis, adPlacement);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.costly, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Shares webUriPrefix followed by this app's package name as text, sent under
            // shareType.
            sendIntent.putExtra(Intent.EXTRA_TEXT, webUriPrefix + getPackageName());
            sendIntent.setType(shareType);
            // With no handler for shareType, startActivity throws ActivityNotFoundException.
            startActivity(sendIntent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to aashish.onCountdownResult.
        aashish.onCountdownResult(requestCode, resultCode, data);
    }

    // Opens the target in the store app when it is installed, otherwise in the browser.
    public void openStore(Context context, String packageOrText) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUriPrefix + packageOrText));
        PackageManager manager = context.getPackageManager();
        boolean thatExists = false;
        // Matches only a resolver from storePackage, and the first one wins. Keep this in step
        // with fema.openStore.
        for (ResolveInfo resolve : manager.queryIntentActivities(intent, 0)) {
            if (resolve.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                ActivityInfo info = resolve.activityInfo;
                ComponentName componentName = new ComponentName(info.applicationInfo.packageName, info.name);
                // These flags start the store handler in its own task and clear activities above
                // it there.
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
            // Reached when no handler from storePackage resolves the market URI; it uses the same
            // target text with webUriPrefix.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUriPrefix + packageOrText)));
        }
    }

}
