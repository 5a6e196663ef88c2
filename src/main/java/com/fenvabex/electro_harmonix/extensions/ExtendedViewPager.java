/*
 * Adds nothing to ViewPager except the layout constructor. The pan-before-turn behaviour comes
 * from ViewPager's scroll check on the child and TouchImageView's canScrollHorizontally.
 */
package com.fenvabex.electro_harmonix.extensions;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The catalog's pager. Before turning the page on a sideways drag, ViewPager asks the page's
 * view whether it can scroll that way, so a zoomed TouchImageView (canScrollHorizontally) pans
 * its picture until it reaches the edge.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
