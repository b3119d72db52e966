// Stands in for ColorTransitionPagerTitleView of the MagicIndicator library, written from the
// app's calls: a tab title that shows its selected colour while its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * Unlike the library, this stub swaps colours at once on selection rather than blending them as
 * the page scrolls.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
