/*
 * Shows its image clipped to the largest circle centred in the view: the outline provider
 * recomputes the oval from the current width and height, and clipping to the outline applies it.
 */
package com.alnoren.Circular_Image_custom;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView clipped to the circle that fits its bounds.
 */
public class CircularImageView extends AppCompatImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // For a 200 by 100 view size is 100, giving the oval (50, 0, 150, 100); integer
                // division rounds odd margins down.
                int size = Math.min(view.getWidth(), view.getHeight());
                outline.setOval((view.getWidth() - size) / 2, (view.getHeight() - size) / 2,
                        (view.getWidth() + size) / 2, (view.getHeight() + size) / 2);
            }
        });
        setClipToOutline(true);
    }
}
