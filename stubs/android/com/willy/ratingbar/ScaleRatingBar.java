// Stand-in for com.willy.ratingbar.ScaleRatingBar (SimpleRatingBar, JitPack only, not served): the star
// bar of BaseRatingBar (the original also animates the stars' scale).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
