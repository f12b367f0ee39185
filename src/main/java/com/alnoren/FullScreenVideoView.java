package com.alnoren;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {
    public FullScreenVideoView(Context context) {super(context);}
    public FullScreenVideoView(Context context, AttributeSet attrs) {super(context, attrs);}
    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size the parent offers replaces the size VideoView computed from the video's aspect
        // ratio, so the view takes that space; with no size offered it keeps VideoView's.
        setMeasuredDimension(getDefaultSize(getMeasuredWidth(), widthMeasureSpec), getDefaultSize(getMeasuredHeight(), heightMeasureSpec));
    }
}
