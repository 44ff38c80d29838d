package com.landaTix.wallpaper.background.targettech.wallpaper;

public class cholan {
    long seamless;
    long misuse;
    long violating;
    long sarvanavel;
    long ativan;
    long madhu;
    String nightclub;
    String suggested;

    /**
     * Needs at least eight comma-separated fields, and extra fields are ignored. Fields 0 to 5
     * must be numeric, otherwise everything stays zero or empty.
     * Spaces are removed anywhere in a field, so " 1 2" parses as 12.
     */
    public cholan(String loads) {

        String[] lines = loads.split(",");

        if (lines.length > 7) {
            if (!isNumeric(lines[0].replace(" ", "")) || (!isNumeric(lines[1].replace(" ", ""))) || (!isNumeric(lines[2].replace(" ", ""))) || (!isNumeric(lines[3].replace(" ", ""))) || (!isNumeric(lines[4].replace(" ", ""))) || (!isNumeric(lines[5].replace(" ", "")))) {
                seamless = 0; misuse = 0; violating = 0; sarvanavel = 0; ativan = 0; madhu = 0;
                nightclub = ""; suggested = "";
            } else {
                seamless = Long.parseLong(lines[0].replace(" ", ""));
                misuse = Long.parseLong(lines[1].replace(" ", ""));
                violating = Long.parseLong(lines[2].replace(" ", ""));
                sarvanavel = Long.parseLong(lines[3].replace(" ", ""));

                ativan = Long.parseLong(lines[4].replace(" ", ""));
                // A parsed value below 1 becomes 1, but both fallbacks leave ativan at 0.
                if (ativan < 1) {
                    ativan = 1;
                }
                madhu = Long.parseLong(lines[5].replace(" ", ""));
                // This is lowercased to match the lowercase adType set in players.
                nightclub = lines[6].replace(" ", "").toLowerCase();
                suggested = lines[7].replace(" ", "");
            }
        } else {
            seamless = 0;
            misuse = 0;
            violating = 0;
            sarvanavel = 0;
            ativan = 0;
            madhu = 0;
            nightclub = "";
            suggested = "";
        }
    }


    /**
     * Accepts anything Long.parseLong accepts, including a leading sign. Empty or out-of-range
     * text returns false.
     */
    public boolean isNumeric(String strNum) {
        try {
            long d = Long.parseLong(strNum);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
