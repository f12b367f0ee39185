// Stand-in for ScaleRatingBar of willy's SimpleRatingBar (com.willy.ratingbar), which no registry
// here serves: a platform RatingBar, which has every member the app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {
    /**
     * Only the XML constructor; the library's class also has others.
     */
    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
