package com.landaTix.wallpaper.background.targettech.wallpaper;

public class cholan {
    long maxShows;
    long maxClicks;
    long skipCalls;
    long limit;
    long interval;
    long countdownMillis;
    String network;
    String adUnitId;

    /**
     * Needs at least eight comma-separated fields, and extra fields are ignored. Fields 0 to 5
     * must be numeric, otherwise everything stays zero or empty.
     * Spaces are removed anywhere in a field, so " 1 2" parses as 12.
     */
    public cholan(String line) {

        String[] fields = line.split(",");

        if (fields.length > 7) {
            if (!isNumeric(fields[0].replace(" ", "")) || (!isNumeric(fields[1].replace(" ", ""))) || (!isNumeric(fields[2].replace(" ", ""))) || (!isNumeric(fields[3].replace(" ", ""))) || (!isNumeric(fields[4].replace(" ", ""))) || (!isNumeric(fields[5].replace(" ", "")))) {
                maxShows = 0; maxClicks = 0; skipCalls = 0; limit = 0; interval = 0; countdownMillis = 0;
                network = ""; adUnitId = "";
            } else {
                maxShows = Long.parseLong(fields[0].replace(" ", ""));
                maxClicks = Long.parseLong(fields[1].replace(" ", ""));
                skipCalls = Long.parseLong(fields[2].replace(" ", ""));
                limit = Long.parseLong(fields[3].replace(" ", ""));

                interval = Long.parseLong(fields[4].replace(" ", ""));
                // A parsed value below 1 becomes 1, but both fallbacks leave interval at 0.
                if (interval < 1) {
                    interval = 1;
                }
                countdownMillis = Long.parseLong(fields[5].replace(" ", ""));
                // This is lowercased to match the lowercase adType set in setAdType.
                network = fields[6].replace(" ", "").toLowerCase();
                adUnitId = fields[7].replace(" ", "");
            }
        } else {
            maxShows = 0;
            maxClicks = 0;
            skipCalls = 0;
            limit = 0;
            interval = 0;
            countdownMillis = 0;
            network = "";
            adUnitId = "";
        }
    }


    /**
     * Accepts anything Long.parseLong accepts, including a leading sign. Empty or out-of-range
     * text returns false.
     */
    public boolean isNumeric(String strNum) {
        try {
            Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
