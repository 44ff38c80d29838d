/*
 * Exercises the static helpers of aashish through a bare Robolectric activity: call gating with
 * isCallDue, the load-and-show and preload-then-show paths for each network, the daily show and
 * click counters, release, and the countdown result hook. Every test first runs loadSettings on
 * the fresh screen. Results are read back from the "essex" preferences, where "sinclair" reads
 * "advert" after an ad is shown. The ad classes in this build load at once and close without a
 * click, so each show completes within the call.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class aashishTest {
    private Activity screen;

    @Before
    public void openScreen() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        aashish.loadSettings(screen);
    }

    private String sinclair() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("essex", Context.MODE_PRIVATE).getString("sinclair", "");
    }

    @Test
    public void isCallDueSkipsThenLetsEveryIntervalPassWithinTheLimit() {
        boolean[] passes = new boolean[5];
        for (int i = 0; i < passes.length; i++) {
            passes[i] = aashish.isCallDue(screen, "p", 1L, 2L, 1L);
        }
        // For key "p" the five calls alternate after the first: only calls 2 and 4 pass.
        assertEquals("[false, true, false, true, false]", java.util.Arrays.toString(passes));
        // With zero as the first and last arguments, the first call for key "q" does not pass.
        assertFalse(aashish.isCallDue(screen, "q", 0L, 1L, 0L));
    }

    @Test
    public void admobLoadsShowsPreloadsAndReleases() {
        // This test passes "AdMob" and the countdown test passes "admob", and both reach the AdMob
        // preload, so the name is matched in either case.
        aashish.setAdType("AdMob");
        // With no countdown the ad is loaded and shown in one call, and the show is counted under
        // "now".
        aashish.loadAndShow("unit", screen, 0L, "now");
        assertEquals(1, aashish.showsToday(screen, "now"));
        assertEquals("advert", sinclair());

        aashish.preload("unit", screen, "later");
        assertTrue(aashish.isPreloadReady(screen));
        // A countdown of 0 shows the preload straight away, which uses it up, so it is no longer
        // ready.
        aashish.showPreloaded(screen, 0, "later");
        assertEquals(1, aashish.showsToday(screen, "later"));
        assertFalse(aashish.isPreloadReady(screen));

        aashish.preload("unit", screen, "later");
        // release sets the AdMob preload field to null, so isPreloadReady reports false even right
        // after a fresh preload.
        aashish.release(screen);
        assertNull(aashish.adMobInterstitialPreload);
        assertFalse(aashish.isPreloadReady(screen));
    }

    @Test
    public void facebookLoadsShowsPreloadsAndReleases() {
        aashish.setAdType("facebook");
        aashish.loadAndShow("placement", screen, 3000L, "now");
        // A 3000 ms countdown on the Facebook load-and-show path starts no activity for result.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        aashish.preload("placement", screen, "later");
        assertTrue(aashish.isPreloadReady(screen));
        aashish.showPreloaded(screen, 0, "later");
        assertEquals(1, aashish.showsToday(screen, "later"));
        assertEquals("advert", sinclair());
        assertFalse(aashish.isPreloadReady(screen));

        aashish.preload("placement", screen, "later");
        aashish.release(screen);
        assertFalse(aashish.isPreloadReady(screen));
    }

    @Test
    public void unityShowsEachPlacementOnceReadyAndCountsItsFinish() {
        aashish.setAdType("unity");
        // In this build the Unity placement becomes ready as soon as it is preloaded.
        aashish.preload("game#preloaded", screen, "later");
        assertTrue(aashish.isPreloadReady(screen));
        aashish.showPreloaded(screen, 0, "later");
        assertEquals(1, aashish.showsToday(screen, "later"));
        // A completed Unity show counts both a show and a click under the same key.
        assertEquals(1, aashish.clicksToday(screen, "later"));

        aashish.loadAndShow("game#direct", screen, 0L, "now");
        assertEquals(1, aashish.clicksToday(screen, "now"));
        // "total" sums the clicks across keys: one under "later" plus one under "now" gives 2.
        assertEquals(2, aashish.clicksToday(screen, "total"));

        aashish.loadAndShow("game#direct", screen, 0L, "now");
        // Showing the same placement again counts a second click, so a Unity placement is not used
        // up by one show.
        assertEquals(2, aashish.clicksToday(screen, "now"));
    }

    @Test
    public void countdownResultShowsThePreloadedAdOnlyWhenOk() {
        aashish.setAdType("admob");
        aashish.preload("unit", screen, "later");
        hara other = Robolectric.buildActivity(hara.class).setup().get();
        // Showing from a different activity counts no show under "later".
        aashish.showPreloaded(other, 3000, "later");
        assertEquals(0, aashish.showsToday(screen, "later"));

        aashish.showPreloaded(screen, 3000, "later");
        assertEquals(1, aashish.showsToday(screen, "later"));
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // With a countdown, showPreloaded counts the show and starts an activity for result whose
        // "traffic" extra carries the countdown in milliseconds.
        assertEquals(3000, started.intent.getLongExtra("traffic", 0));
        // A wrong request code and then a cancelled result both leave the ad loaded; only
        // RESULT_OK with the matching code shows it, which clears isLoaded.
        aashish.onCountdownResult(started.requestCode + 1, Activity.RESULT_OK, null);
        aashish.onCountdownResult(started.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(aashish.adMobInterstitialPreload.isLoaded());
        aashish.onCountdownResult(started.requestCode, Activity.RESULT_OK, null);
        assertFalse(aashish.adMobInterstitialPreload.isLoaded());
    }
}
