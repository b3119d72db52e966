/*
 * A horizontal step bar: StepViewIndicator draws the icons and connectors, and this layout places
 * a text label under each icon. Each time the indicator draws, it calls onBeforeDraw, which
 * rebuilds every label and centres it on the icon x positions the indicator computed for the same
 * step list. setSteps must run before labels can appear.
 */
package com.zalravan.mft.widget.step;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravan.mft.R;

import java.util.List;

public class StepView extends LinearLayout implements StepViewIndicator.OnDrawListener {
    private StepViewIndicator indicator;
    private RelativeLayout container;
    private TextView stepText;
    private List<StepItem> steps;
    /**
     * Label size in sp units.
     */
    private int textSize = 13;

    private int currentStep;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_horizontal_stepsview, this);
        indicator = (StepViewIndicator) view.findViewById(R.id.steps_indicator);
        indicator.setOnDrawListener(this);
        container = (RelativeLayout) view.findViewById(R.id.rl_text_container);
    }

    public StepView setSteps(List<StepItem> items) {
        steps = items;
        // Hands over the same list, so the indicator recomputes icon positions and the current
        // step from it.
        indicator.setStepNum(steps);
        postInvalidate();
        return this;
    }

    /**
     * 设置显示的文字size
     */
    public StepView setTextSize(int textSize) {
        // Zero and negative sizes are ignored. A new size only shows on the next label rebuild,
        // because this method does not redraw.
        if (textSize > 0) {
            this.textSize = textSize;
        }
        return this;
    }

    @Override
    public void onBeforeDraw() {
        if (container != null) {
            // Labels are rebuilt on every indicator draw, so the old ones are removed first to
            // avoid stacking duplicates.
            container.removeAllViews();
            List<Float> ps = indicator.getComplectedXPosition();
            // Indexes ps with the step index, relying on the indicator producing one position per
            // step of this same list.
            if (steps != null && ps != null && ps.size() > 0)
                for (int i = 0; i < steps.size(); i++) {
                    stepText = new TextView(getContext());
                    stepText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

                    // Any status other than the two constants keeps the TextView's default colour.
                    switch (steps.get(i).getStatus()) {
                        case StepItem.STATUS_CURRENT:
                            stepText.setTextColor(getResources().getColor(R.color.color_FC6401));
                            break;
                        case StepItem.STATUS_PENDING:
                            stepText.setTextColor(getResources().getColor(R.color.black));
                            break;
                    }

                    stepText.setText(steps.get(i).getText());
                    // Measured unconstrained to get the text's natural width before the container
                    // lays it out.
                    int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    stepText.measure(spec, spec);
                    int measuredWidth = stepText.getMeasuredWidth();

                    float center = ps.get(i);
                    // Centres the label on its icon, for example centre 300 and width 81 gives x
                    // 260, since 81 / 2 is 40 in integer division.
                    stepText.setX(center - measuredWidth / 2);

                    stepText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    container.addView(stepText);
                }
        }
    }
}
