/*
 * Reuses AndroidTips by setting its category, layout and title array in the constructor, which
 * runs before onCreate reads them.
 */
package com.norrolia.ihackyou;

/**
 * Lists Google tip titles and opens TipsOutput for the tapped row: AndroidTips' screen over the
 * Google category.
 */
public class GoogleTips extends AndroidTips {

    public GoogleTips() {
        category = "Google";
        layout = R.layout.activity_google_tips;
        titleArray = R.array.google_title;
    }
}
