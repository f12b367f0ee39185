package com.alnoren;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {super(context);}
    public FullScreenVideoView(Context context, AttributeSet attributeSet) {super(context, attributeSet);}
    public FullScreenVideoView(Context context, AttributeSet attributeSet, int i) {super(context, attributeSet, i);}

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // The size the parent offers replaces the size VideoView computed from the video's aspect
        // ratio, so the view takes that space; with no size offered it keeps VideoView's.
        setMeasuredDimension(getDefaultSize(getMeasuredWidth(), i), getDefaultSize(getMeasuredHeight(), i2));
    }
}
