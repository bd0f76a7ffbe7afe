/*
 * Reserves a strip to the right of and below each item and paints it in one color, skipping items
 * whose view type is listed in excludeViewType.
 */
package com.pelletro.documentass.Utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格或列表的分割线，excludeViewType 中的类型不画
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int dividerWidth;
    private final int dividerHeight;
    private final int[] excludeViewType;

    public DefaultItemDecoration(int color, int dividerWidth, int dividerHeight, int... excludeViewType) {
        paint.setColor(color);
        this.dividerWidth = dividerWidth;
        this.dividerHeight = dividerHeight;
        this.excludeViewType = excludeViewType;
    }

    /**
     * True when the holder's view type is in the list; an empty list excludes nothing.
     */
    private boolean excluded(View view, RecyclerView parent) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        for (int type : excludeViewType) {
            if (holder.getItemViewType() == type) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!excluded(view, parent)) {
            // Only the right and bottom get offsets, so the first column and the first row get no
            // line on their left or top.
            outRect.set(0, 0, dividerWidth, dividerHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (excluded(child, parent)) {
                continue;
            }
            // The right strip extends by dividerHeight to fill the corner. With width 2, height 4
            // and a child at right 100, top 0, bottom 50, it covers x 100 to 102 and y 0 to 54.
            // The next line covers x from left to 100 and y 50 to 54.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom() + dividerHeight, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
        }
    }
}
