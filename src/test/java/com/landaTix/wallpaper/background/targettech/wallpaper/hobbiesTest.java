/*
 * Covers hobbies, the more-apps page: its texts from the settings, one store link per icon, the
 * back control, the share menu and the interstitial it shows on open. Texts and package names come
 * from the default "essex" preferences that pandian writes when the application starts.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class hobbiesTest {
    private static final String STORE_WEB = "https://play.google.com/store/apps/details?id=";

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("essex", Context.MODE_PRIVATE);
    }

    private static hobbies open() {
        return Robolectric.buildActivity(hobbies.class).setup().get();
    }

    private static String text(hobbies page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSettingsAndEachIconOpensItsOwnStorePage() {
        hobbies page = open();
        assertEquals("More apps", text(page, R.id.yagna));
        assertEquals("From the same developer", text(page, R.id.rockville));
        assertEquals("City", text(page, R.id.conducting));
        assertEquals("Cars", text(page, R.id.mustafa));
        assertEquals("Install", text(page, R.id.option));
        assertEquals("Install", text(page, R.id.compass));

        // icons and apps are parallel arrays: the icon at index i must open the store page of the
        // package ending in apps[i], so reordering one without the other breaks the test.
        int[] icons = {R.id.hummer, R.id.limp, R.id.hawaiian, R.id.adware, R.id.racism, R.id.fierce, R.id.cure, R.id.stain};
        String[] apps = {"nature", "city", "space", "ocean", "flowers", "animals", "abstract", "cars"};
        for (int i = 0; i < icons.length; i++) {
            // Each click starts one activity, and getNextStartedActivity consumes it, so each pass
            // of the loop sees only its own click.
            page.findViewById(icons[i]).performClick();
            assertEquals(Uri.parse(STORE_WEB + "com.landaTix.wallpaper." + apps[i]), shadowOf(page).getNextStartedActivity().getData());
        }
    }

    @Test
    public void backButtonCloses() {
        hobbies page = open();
        // The "sales" control finishes the page.
        page.findViewById(R.id.sales).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareMenuSendsThisAppsStoreLink() {
        hobbies page = open();
        // clickMenuItem returns true only when the menu handles the item.
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_share));
        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        // The shared text is the web store address for this app's own package, sent as plain text.
        assertEquals(STORE_WEB + page.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void interstitialWithoutCountdownShowsAtOnceAndIsCounted() {
        hobbies page = open();
        // No countdown activity is started, yet "sinclair" becomes "advert", so with the default
        // settings hobbies shows its ad directly on open.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        assertEquals("advert", prefs().getString("sinclair", ""));
        // The show is counted under "moreApps" and again in "total".
        assertEquals(1, aashish.showsToday(page, "moreApps"));
        assertEquals(1, aashish.showsToday(page, "total"));
    }
}
