/*
 * Checks hara, the countdown page: it shows the "come" text and, once the "traffic" delay in
 * milliseconds has passed on the main looper, finishes with RESULT_OK and a result intent that has
 * a "finished" extra.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class haraTest {
    @Test
    public void showsTheMessageThenReturnsOkAfterTheCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), hara.class)
                .putExtra("traffic", 3000L).putExtra("come", "Advertisement in a moment");
        hara page = Robolectric.buildActivity(hara.class, intent).setup().get();
        // The message is the first child of the first view under the content frame.
        View content = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Advertisement in a moment", ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString());

        // At 2900 of 3000 ms the page is still open, and the last 100 ms finish it, so the delay
        // is not cut short.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().hasExtra("finished"));
    }

    @Test
    public void staysWithoutExtras() {
        // Without extras the page does not finish, even after a minute.
        hara page = Robolectric.buildActivity(hara.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(page.isFinishing());
    }
}
