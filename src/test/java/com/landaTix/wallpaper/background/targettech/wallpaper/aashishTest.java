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
        aashish.gallagher(screen);
    }

    private String sinclair() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("essex", Context.MODE_PRIVATE).getString("sinclair", "");
    }

    @Test
    public void aspectSkipsThenLetsEveryIntervalPassWithinTheLimit() {
        boolean[] passes = new boolean[5];
        for (int i = 0; i < passes.length; i++) {
            passes[i] = aashish.aspect(screen, "p", 1L, 2L, 1L);
        }
        assertEquals("[false, true, false, true, false]", java.util.Arrays.toString(passes));
        assertFalse(aashish.aspect(screen, "q", 0L, 1L, 0L));
    }

    @Test
    public void admobLoadsShowsPreloadsAndReleases() {
        aashish.players("AdMob");
        aashish.patents("unit", screen, 0L, "now");
        assertEquals(1, aashish.shortly(screen, "now"));
        assertEquals("advert", sinclair());

        aashish.bishop("unit", screen, "later");
        assertTrue(aashish.synth(screen));
        aashish.buds(screen, 0, "later");
        assertEquals(1, aashish.shortly(screen, "later"));
        assertFalse(aashish.synth(screen));

        aashish.bishop("unit", screen, "later");
        aashish.blond(screen);
        assertNull(aashish.pushed);
        assertFalse(aashish.synth(screen));
    }

    @Test
    public void facebookLoadsShowsPreloadsAndReleases() {
        aashish.players("facebook");
        aashish.patents("placement", screen, 3000L, "now");
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        aashish.bishop("placement", screen, "later");
        assertTrue(aashish.synth(screen));
        aashish.buds(screen, 0, "later");
        assertEquals(1, aashish.shortly(screen, "later"));
        assertEquals("advert", sinclair());
        assertFalse(aashish.synth(screen));

        aashish.bishop("placement", screen, "later");
        aashish.blond(screen);
        assertFalse(aashish.synth(screen));
    }

    @Test
    public void unityShowsEachPlacementOnceReadyAndCountsItsFinish() {
        aashish.players("unity");
        aashish.bishop("game#preloaded", screen, "later");
        assertTrue(aashish.synth(screen));
        aashish.buds(screen, 0, "later");
        assertEquals(1, aashish.shortly(screen, "later"));
        assertEquals(1, aashish.diners(screen, "later"));

        aashish.patents("game#direct", screen, 0L, "now");
        assertEquals(1, aashish.diners(screen, "now"));
        assertEquals(2, aashish.diners(screen, "total"));

        aashish.patents("game#direct", screen, 0L, "now");
        assertEquals(2, aashish.diners(screen, "now"));
    }

    @Test
    public void countdownResultShowsThePreloadedAdOnlyWhenOk() {
        aashish.players("admob");
        aashish.bishop("unit", screen, "later");
        hara other = Robolectric.buildActivity(hara.class).setup().get();
        aashish.buds(other, 3000, "later");
        assertEquals(0, aashish.shortly(screen, "later"));

        aashish.buds(screen, 3000, "later");
        assertEquals(1, aashish.shortly(screen, "later"));
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(3000, started.intent.getLongExtra("traffic", 0));
        aashish.wallis(started.requestCode + 1, Activity.RESULT_OK, null);
        aashish.wallis(started.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(aashish.pushed.isLoaded());
        aashish.wallis(started.requestCode, Activity.RESULT_OK, null);
        assertFalse(aashish.pushed.isLoaded());
    }
}
