/*
 * Measures a TagContainerLayout holding three 40×30 views at an exact width of 100. It checks that
 * the height covers two rows plus the spacing between them, which shows that the third tag
 * wrapped.
 */
package com.zalravan.mft.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagContainerLayoutTest {

    @Test
    public void wrapsTagsIntoRowsWhenTheWidthIsUsedUp() {
        TagContainerLayout container = new TagContainerLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View tag = new View(RuntimeEnvironment.getApplication());
            tag.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
            container.addCustomView(tag, i, null);
        }

        // With an UNSPECIFIED height spec, the measured height comes from the rows alone rather
        // than from a bound set by a parent.
        container.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Spacing 5dp is 5px at density 1: 45 + 45 fit in 100, the third tag starts row 2.
        assertEquals(2 * 30 + 5, container.getMeasuredHeight());
    }
}
