/*
 * Drives the fema screen under Robolectric, starting from the default "essex" preferences: its
 * texts, the rate prompt and its rules, both buttons, the close button, the return from hobbies or
 * from an outside link, and the interstitial shown when the screen opens. Tests steer the screen
 * by writing preference keys before open() and by rewriting parts of the "thooyavan" text through
 * setting(). Countdown ads go through hara: fema starts it for result, and passCountdown runs it
 * past its "traffic" delay and hands the result back. Pausing and resuming around that step
 * matches leaving the screen and coming back.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class femaTest {
    private static final String STORE_WEB = "https://play.google.com/store/apps/details?id=";

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("essex", Context.MODE_PRIVATE);
    }

    /** Changes part of the "thooyavan" settings. */
    private static void setting(String from, String to) {
        // This is a plain text replace, so if from is absent the setting stays as it was. commit()
        // writes synchronously, before the next open() reads it.
        prefs().edit().putString("thooyavan", prefs().getString("thooyavan", "").replace(from, to)).commit();
    }

    private static ActivityController<fema> open() {
        // setup() takes the screen through resume, so any ad it shows on open has already run when
        // this returns.
        return Robolectric.buildActivity(fema.class).setup();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the hara countdown that screen started and hands its result back to screen. */
    private static void passCountdown(Activity screen) {
        // Takes the next activity the screen started for result, which must be hara.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(hara.class.getName(), started.intent.getComponent().getClassName());
        hara countdown = Robolectric.buildActivity(hara.class, started.intent).setup().get();
        // Advancing the main looper by the "traffic" milliseconds is what lets hara finish; with 0
        // it finishes without waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(started.intent.getLongExtra("traffic", 0)));
        assertTrue(countdown.isFinishing());
        // Hands hara's result code and intent back to the screen as the system would.
        shadowOf(screen).receiveResult(started.intent, shadowOf(countdown).getResultCode(), shadowOf(countdown).getResultIntent());
    }

    @Test
    public void opensWithTheSettingsTextsAndTheRatePrompt() {
        fema screen = open().get();
        assertEquals("Enjoying Wallpaper? Rate us!", text(screen, R.id.demon));
        assertEquals("Do you want to exit?", text(screen, R.id.sophie));
        assertEquals("Your wallpaper stays set after you leave.", text(screen, R.id.statement));
        assertEquals("Rate & more", text(screen, R.id.shreyas));
        assertEquals("Exit", text(screen, R.id.haamid));
        // By default the prompt block and the second button are both visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.openings).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.haamid).getVisibility());
    }

    @Test
    public void ratePromptCentresTheFirstButtonOnceUsageExceedsTheSample() {
        // With chakshu and venue at 2 each, usage exceeds the sample, so the second button is
        // hidden and the first is centred.
        prefs().edit().putLong("chakshu", 2).putLong("venue", 2).commit();
        fema screen = open().get();
        assertEquals(View.GONE, screen.findViewById(R.id.haamid).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screen.findViewById(R.id.shreyas).getLayoutParams();
        // ALIGN_PARENT_RIGHT is cleared to 0 and CENTER_IN_PARENT is set, which moves the
        // remaining button to the middle.
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
        // Opening with the prompt counts one showing in "ramswaroop".
        assertEquals(1, prefs().getLong("ramswaroop", 0));
    }

    @Test
    public void ratePromptRules() {
        // With ads off no interstitial takes the place of the prompt. A usage total equal to the
        // sample is not enough.
        prefs().edit().putBoolean("lohan", false).putLong("chakshu", 2).putLong("venue", 1).commit();
        assertEquals(View.VISIBLE, open().get().findViewById(R.id.haamid).getVisibility());
        // Heavy use centres the button whatever the rate mode.
        prefs().edit().putString("chassis", "other").putLong("miner", 10).putLong("removed", 6).commit();
        // Preferences persist between opens within a test, so this open sees the earlier counts
        // together with the new ones.
        assertEquals(View.GONE, open().get().findViewById(R.id.haamid).getVisibility());
        // Five showings, or one rate click, end the prompt.
        prefs().edit().putLong("ramswaroop", 5).commit();
        fema screen = open().get();
        // The thanks text replaces the rate question once the prompt has ended.
        assertEquals("Thanks for using Wallpaper", text(screen, R.id.demon));
        assertEquals(View.GONE, screen.findViewById(R.id.openings).getVisibility());
        // "ramswaroop" is reset so that here only the single rate click in "buddha" ends the
        // prompt.
        prefs().edit().putLong("ramswaroop", 0).putLong("buddha", 1).commit();
        assertEquals(View.GONE, open().get().findViewById(R.id.openings).getVisibility());
    }

    @Test
    public void firstButtonRatesOnceThenOpensHobbies() {
        fema screen = open().get();
        screen.findViewById(R.id.shreyas).performClick();
        // When no store app resolves, the first click opens the web store page for this package
        // and records one rate click in "buddha".
        assertEquals(Uri.parse(STORE_WEB + screen.getPackageName()), shadowOf(screen).getNextStartedActivity().getData());
        assertEquals(1, prefs().getLong("buddha", 0));
        screen.findViewById(R.id.shreyas).performClick();
        // The second click opens hobbies and leaves the rate count at 1.
        assertEquals(hobbies.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs().getLong("buddha", 0));
    }

    @Test
    public void firstButtonRatesInTheStoreAppWhenItResolves() {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StorePage";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        Uri page = Uri.parse("market://details?id=" + context.getPackageName());
        // Registering an activity for the market URI makes it resolve, so the click targets that
        // component with the same URI instead of the web page.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), store);

        fema screen = open().get();
        screen.findViewById(R.id.shreyas).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName("com.android.vending", "StorePage"), started.getComponent());
        assertEquals(page, started.getData());
    }

    @Test
    public void laterClicksFollowTheLinkModeAndTheUsageTotal() {
        // With "buddha" at 1 the rating counts as done, so the click follows the "mast" link mode.
        prefs().edit().putLong("buddha", 1).commit();
        setting("\"mast\":\"apps\"", "\"mast\":\"Always\"");
        fema screen = open().get();
        screen.findViewById(R.id.shreyas).performClick();
        assertEquals(Uri.parse("https://www.example.com/wallpapers"), shadowOf(screen).getNextStartedActivity().getData());
        // In mode "Always" the click opens the settings link and records "link" in "sinclair".
        assertEquals("link", prefs().getString("sinclair", ""));

        // In mode "even" the outcome depends on usage: with the default counts the click opens the
        // link, and after chakshu is set to 1 the same click opens hobbies.
        setting("\"mast\":\"Always\"", "\"mast\":\"even\"");
        screen = open().get();
        screen.findViewById(R.id.shreyas).performClick();
        assertEquals(Uri.parse("https://www.example.com/wallpapers"), shadowOf(screen).getNextStartedActivity().getData());
        prefs().edit().putLong("chakshu", 1).commit();
        screen = open().get();
        screen.findViewById(R.id.shreyas).performClick();
        assertEquals(hobbies.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondButtonShowsThePreloadedAdAfterTheCountdownThenCloses() {
        ActivityController<fema> controller = open();
        fema screen = controller.get();
        // The second button counts a show under "exitButton" and starts the countdown, but does
        // not close the screen yet.
        screen.findViewById(R.id.haamid).performClick();
        assertEquals(1, aashish.showsToday(screen, "exitButton"));
        assertFalse(screen.isFinishing());
        // Pausing first matches the screen losing focus to hara before its result arrives.
        controller.pause();
        passCountdown(screen);
        // The OK result showed the preloaded ad, so it is no longer loaded.
        assertFalse(aashish.adMobInterstitialPreload.isLoaded());
        controller.resume();
        // After the ad, resuming closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void secondButtonClosesWhenNoAdIsAllowed() {
        prefs().edit().putBoolean("lohan", false).commit();
        fema screen = open().get();
        screen.findViewById(R.id.haamid).performClick();
        // With ads off the second button starts nothing for result and closes the screen at once.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void closeButtonCloses() {
        fema screen = open().get();
        // The close control finishes the screen with no prompt and no ad.
        screen.findViewById(R.id.recursive).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returningFromHobbiesKeepsTheScreenAndPreloadsAgainWhileAnOutsideLinkClosesIt() {
        // Setting the first number of the "more-apps" line to 0 (cholan's maxShows) stops opening
        // hobbies below from setting "sinclair" to "advert", as its default interstitial does.
        setting("3,2,0,10,2,0,admob,more-apps", "0,2,0,10,2,0,admob,more-apps");
        ActivityController<fema> controller = open();
        fema screen = controller.get();
        // Releasing first shows that the resume itself preloads again.
        aashish.release(screen);
        controller.pause();
        // Opening hobbies while fema is paused is the trip away and back.
        Robolectric.buildActivity(hobbies.class).setup();
        controller.resume();
        assertFalse(screen.isFinishing());
        assertTrue(aashish.isPreloadReady(screen));
        // After the visit to hobbies "sinclair" reads "exit" and the screen stays open.
        assertEquals("exit", prefs().getString("sinclair", ""));

        // With "link" in "sinclair", the next resume closes the screen.
        prefs().edit().putString("sinclair", "link").commit();
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialShowsOnTheSecondOpenAfterTheCountdown() {
        // The first open only counts an opening; the interstitial is due on the second, which also
        // replaces the prompt with the thanks text.
        open();
        ActivityController<fema> controller = open();
        fema screen = controller.get();
        assertEquals("Thanks for using Wallpaper", text(screen, R.id.demon));
        assertEquals(View.GONE, screen.findViewById(R.id.openings).getVisibility());
        // This open counts one show under "exitScreen" and one in "total".
        assertEquals(1, aashish.showsToday(screen, "exitScreen"));
        assertEquals(1, aashish.showsToday(screen, "total"));
        controller.pause();
        passCountdown(screen);
        // The OK result shows the ad and records "advert". Unlike the second-button path, the
        // screen stays open on resume.
        assertEquals("advert", prefs().getString("sinclair", ""));
        controller.resume();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void interstitialWithoutCountdownShowsAtOnceWithinTheDailyLimit() {
        // Field by field the line goes from 3,2,1,10,2,3000 to 1,2,0,10,1,0: one show a day, no
        // skip, interval 1 and no countdown, so the ad shows on the first open with no hara step.
        setting("3,2,1,10,2,3000,admob,exit-open", "1,2,0,10,1,0,admob,exit-open");
        fema screen = open().get();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals("advert", prefs().getString("sinclair", ""));
        assertEquals(1, aashish.showsToday(screen, "exitScreen"));
        open();
        // The second open adds no show because the single daily show is used up.
        assertEquals(1, aashish.showsToday(screen, "exitScreen"));
    }
}
