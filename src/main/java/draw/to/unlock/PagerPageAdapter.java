/*
 * Feeds a ViewPager three pages, an empty view, the lock screen content, then another empty view,
 * and listens to its scrolling. Swiping the content fully off toward either blank page unlocks the
 * locker.
 */
package draw.to.unlock;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class PagerPageAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    final PagerUnlockPage owner;
    // Empty pages on both sides of the content
    private View[] pageViews = new View[3];

    public PagerPageAdapter(final PagerUnlockPage owner, final View content) {
        this.owner = owner;

        this.pageViews[0] = new View(this.owner.locker.mContext);
        this.pageViews[1] = content;
        this.pageViews[2] = new View(this.owner.locker.mContext);
    }

    @Override
    public final Object instantiateItem(final View container, final int position) {
        // Pages are built once in the constructor and kept, so a destroyed page is later re-added
        // as the same view.
        final View page = this.pageViews[position];
        ((ViewPager) container).addView(page, 0);
        return page;
    }

    @Override
    public final void destroyItem(final ViewGroup container, final int position,
            final Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }

    @Override
    public final void onPageScrolled(final int position, final float offset,
            final int offsetPixels) {
        // Unlock once the content is swiped fully to either side
        if (position == 0 && offset <= 0 || position == 2) {
            this.owner.locker.unlock();
        }
    }

    @Override
    public final int getCount() {
        return this.pageViews.length;
    }

    @Override
    public final void onPageSelected(final int position) {
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }
}
