/*
 * Builds a StepView with three steps, a current one between two pending ones, and runs a full
 * measure, layout and draw on a 300×100 bitmap. It then checks for one label per step, with the
 * current step's label orange and the first pending one black.
 */
package com.zalravan.mft.widget.step;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalravan.mft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StepViewTest {

    @Test
    public void labelsTheCurrentStepInOrangeAndPendingStepsInBlack() {
        // The attribute set is empty, so the view runs with its default styling.
        StepView stepView = new StepView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        stepView.setSteps(Arrays.asList(new StepItem("待付款", StepItem.STATUS_PENDING, R.mipmap.ic_checked),
                new StepItem("待服务", StepItem.STATUS_CURRENT, R.mipmap.ic_checked),
                new StepItem("待评价", StepItem.STATUS_PENDING, R.mipmap.ic_uncheck)));
        stepView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stepView.layout(0, 0, 300, 100);
        // Drawing is included so the labels exist and are coloured in whichever pass the view
        // builds them.
        stepView.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));

        ViewGroup labels = stepView.findViewById(R.id.rl_text_container);
        assertEquals(3, labels.getChildCount());
        assertEquals(Color.BLACK, ((TextView) labels.getChildAt(0)).getCurrentTextColor());
        assertEquals(Color.parseColor("#FC6401"), ((TextView) labels.getChildAt(1)).getCurrentTextColor());
    }
}
