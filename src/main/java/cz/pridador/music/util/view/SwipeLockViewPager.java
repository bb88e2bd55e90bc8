/*
 * ViewPager whose user swiping can be switched off. While swipingEnabled is false, both touch
 * hooks return false without calling the superclass. The pager then neither intercepts touches
 * from its children nor pages on drag. Swiping starts enabled.
 */
package cz.pridador.music.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeLockViewPager extends ViewPager {
    private boolean swipingEnabled = true;

    public SwipeLockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipingEnabled && super.onTouchEvent(event);
    }

    public void setSwipingEnabled(boolean swipingEnabled) {
        this.swipingEnabled = swipingEnabled;
    }
}
