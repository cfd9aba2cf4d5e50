/*
 * ViewPager calls this for every visible page on each scroll step, setting the page's alpha
 * linearly from its offset.
 */
package transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Fades a page out as it moves away from the centre: position 0 is opaque, -1 and 1 are clear.
 */
public class IntroPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        // At position 0.25 the alpha is 0.75. Beyond ±1 the max clamps the alpha to 0 instead of
        // letting it go negative.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
