/*
 * Draws a row of round dots. setTotalCount rebuilds the row, and setCurIndex marks the dot at the
 * given index selected and gives it the first color while the rest get the second. An index
 * outside the row leaves every dot unselected.
 */
package com.pelletro.documentass.CustomView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 页面指示点，当前页的点被选中
 */
public class YStickIndicator extends LinearLayout {
    public YStickIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTotalCount(int count) {
        removeAllViews();
        // This is 8dp in pixels; at density 2 each dot is 16px with 8px margins.
        int size = (int) (getResources().getDisplayMetrics().density * 8);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            // Each dot gets its own drawable, so setColor in setCurIndex recolors that dot only.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        setCurIndex(0);
    }

    public void setCurIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == index);
            ((GradientDrawable) dot.getBackground()).setColor(i == index ? 0xFF1E88E5 : 0xFFBDBDBD);
        }
    }
}
