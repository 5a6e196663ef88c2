package com.fenvabex.electro_harmonix.extensions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that lets a zoomed TouchImageView pan sideways instead of turning the page, as
 * long as the picture can still move in the drag's direction.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // dx > 0 is a drag to the right, which shows more of the picture's left side
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView)
            return ((TouchImageView) v).canScrollHorizontally(-dx);
        return super.canScroll(v, checkV, dx, x, y);
    }
}
