package com.landaTix.wallpaper.background.targettech.wallpaper;

public class cholan {
    long fieldOne;
    long fieldTwo;
    long fieldThree;
    long fieldFour;
    long minLimit;
    long fieldSix;
    String typeName;
    String fieldEight;

    /**
     * Needs at least eight comma-separated fields, and extra fields are ignored. Fields 0 to 2
     * must be numeric and fields 3 and 4 non-blank, otherwise everything stays zero or empty.
     * Spaces are removed anywhere in a field, so " 1 2" parses as 12.
     */
    public cholan(String loads) {

        String[] lines = loads.split(",");

        if (lines.length > 7) {
            if (!isNumeric(lines[0].replace(" ", "")) || (!isNumeric(lines[1].replace(" ", ""))) || (!isNumeric(lines[2].replace(" ", ""))) || lines[3].replace(" ", "").equals("") || lines[4].replace(" ", "").equals("")) {
                fieldOne = 0; fieldTwo = 0; fieldThree = 0; fieldFour = 0; minLimit = 0; fieldSix = 0;
                typeName = ""; fieldEight = "";
            } else {
                fieldOne = Long.parseLong(lines[0].replace(" ", ""));
                fieldTwo = Long.parseLong(lines[1].replace(" ", ""));
                fieldThree = Long.parseLong(lines[2].replace(" ", ""));
                fieldFour = Long.parseLong(lines[3].replace(" ", ""));

                minLimit = Long.parseLong(lines[4].replace(" ", ""));
                // A parsed value below 1 becomes 1, but both fallbacks leave minLimit at 0.
                if (minLimit < 1) {
                    minLimit = 1;
                }
                fieldSix = Long.parseLong(lines[5].replace(" ", ""));
                // This is lowercased to match the lowercase adType set in players.
                typeName = lines[6].replace(" ", "").toLowerCase();
                fieldEight = lines[7].replace(" ", "");
            }
        } else {
            fieldOne = 0;
            fieldTwo = 0;
            fieldThree = 0;
            fieldFour = 0;
            minLimit = 0;
            fieldSix = 0;
            typeName = "";
            fieldEight = "";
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
