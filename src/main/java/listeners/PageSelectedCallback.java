/*
 * Page change callback whose page-selected hook only calls the base ViewPager2 behaviour and adds
 * nothing of its own.
 */
package listeners;

import androidx.viewpager2.widget.ViewPager2;

public final class PageSelectedCallback extends ViewPager2.OnPageChangeCallback {

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
