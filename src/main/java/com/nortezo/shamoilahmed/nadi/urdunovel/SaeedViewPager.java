/*
 * A `ViewPager` that lets a `MagnifyImageView` child take horizontal drags first, instead of the
 * pager turning the page.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SaeedViewPager extends ViewPager {
    public SaeedViewPager(Context context) {
        super(context);
    }

    public SaeedViewPager(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof MagnifyImageView) {
            // The sign of `dx` is flipped before the query. Other views get the default
            // child-scroll check.
            return ((MagnifyImageView) v).canScrollHorizontallyFroyo(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
