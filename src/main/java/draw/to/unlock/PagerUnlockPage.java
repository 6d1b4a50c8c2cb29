/*
 * Unlocks the locker by swiping: the content sits in the middle of a three-page ViewPager whose
 * adapter also listens for scrolling and unlocks when a blank side page is reached.
 */
package draw.to.unlock;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class PagerUnlockPage extends LockerPage implements View.OnTouchListener {
    private ViewPager  viewPager;

    PagerUnlockPage(final Locker locker, final ViewGroup super_container,
            final View content) {
        super(locker, (byte) 0);

        this.viewPager = new ViewPager(this.locker.mContext);
        final PagerPageAdapter pageAdapter = new PagerPageAdapter(this, content);
        this.viewPager.setAdapter(pageAdapter);
        // The change listener is attached only afterwards, so this jump to the content page cannot
        // trigger an unlock.
        this.viewPager.setCurrentItem(1, false);
        this.viewPager.setOnPageChangeListener(pageAdapter);
        super_container.addView(this.viewPager);
    }

    @Override
    final void setContentVisible(final boolean visible) {
        // Nothing is hidden here; showing re-enables swiping and snaps back to the content page,
        // hiding only blocks swipes.
        if (visible) {
            this.viewPager.setOnTouchListener(null);
            this.viewPager.setCurrentItem(1, false);
        } else {
            // Consume every touch so the pager can't be swiped
            this.viewPager.setOnTouchListener(this);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(final View v, final MotionEvent event) {
        return true;
    }
}
