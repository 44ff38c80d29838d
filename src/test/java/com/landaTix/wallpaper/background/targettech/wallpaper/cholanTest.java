/*
 * Checks how cholan parses a comma-separated line: six numbers, then a network name and an ad unit
 * id, read in the order assertFields lists them.
 */
package com.landaTix.wallpaper.background.targettech.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class cholanTest {
    private static void assertFields(cholan line, long shows, long clicks, long skip, long limit, long interval,
                                     long countdown, String network, String adUnit) {
        assertEquals(shows, line.maxShows);
        assertEquals(clicks, line.maxClicks);
        assertEquals(skip, line.skipCalls);
        assertEquals(limit, line.limit);
        assertEquals(interval, line.interval);
        assertEquals(countdown, line.countdownMillis);
        assertEquals(network, line.network);
        assertEquals(adUnit, line.adUnitId);
    }

    @Test
    public void parsesEightFieldsWithoutSpacesAndLowercasesTheNetwork() {
        // Spaces are removed from every field, even inside a number (" 1 2" gives 12) and inside
        // the unit id. The network is lowercased, and a ninth field is ignored.
        assertFields(new cholan(" 1 2, 3,4 ,5,6,3000, Ad Mob ,ca-app/1 2,extra"), 12, 3, 4, 5, 6, 3000, "admob", "ca-app/12");
    }

    @Test
    public void keepsTheIntervalAtOneOrMore() {
        // An interval of 0 is raised to 1, while the other zeros stay.
        assertFields(new cholan("1,1,0,1,0,0,unity,game#place"), 1, 1, 0, 1, 1, 0, "unity", "game#place");
    }

    @Test
    public void fallsBackToZerosAndEmptyStrings() {
        // Fewer than eight fields, or any numeric field that is blank or not a whole number such
        // as "5x" or "3s", resets every field to 0 or empty, not just the bad one.
        assertFields(new cholan("1,2,3,4,5,6,admob"), 0, 0, 0, 0, 0, 0, "", "");
        assertFields(new cholan("x,2,3,4,5,6,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
        assertFields(new cholan("1,2,3, ,5,6,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
        assertFields(new cholan("1,2,3,x,5,6,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
        assertFields(new cholan("1,2,3,4,5x,6,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
        assertFields(new cholan("1,2,3,4,5, ,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
        assertFields(new cholan("1,2,3,4,5,3s,admob,unit"), 0, 0, 0, 0, 0, 0, "", "");
    }
}
