/*
 * Lays out a vertical column whose last child is always the main button and whose earlier children
 * are image items. Tapping the button flips the open flag and shows or hides every item. Tapping
 * an item hides them all and passes its image resource id to the listener. setMenuItems replaces
 * the items and keeps the button at the bottom.
 */
package com.pelletro.documentass.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 悬浮菜单：点主按钮展开或收起菜单项，点菜单项收起并回调它的图片 id
 */
public class YArcMenuView extends LinearLayout {
    private final TextView menuButton;
    private ClickMenuListener clickMenuListener;
    /**
     * Whether the items are shown; each button tap shows them when this is false and hides them
     * when it is true.
     */
    private boolean open;

    public YArcMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        menuButton = new TextView(context);
        menuButton.setText("+");
        menuButton.setTextSize(28);
        menuButton.setTextColor(Color.WHITE);
        menuButton.setGravity(Gravity.CENTER);
        menuButton.setBackgroundColor(Color.parseColor("#1E88E5"));
        menuButton.setOnClickListener(v -> showItems(!open));
        addView(menuButton, new LayoutParams(dp(56), dp(56)));
    }

    /**
     * Converts dp to pixels and truncates the result: at density 2.75, 56 gives 154 and 40 gives
     * 110.
     */
    private int dp(int v) {
        return (int) (getResources().getDisplayMetrics().density * v);
    }

    private void showItems(boolean show) {
        open = show;
        // The loop stops one short of the end so the button, always the last child, stays visible.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setMenuItems(List<Integer> resIds) {
        removeViews(0, getChildCount() - 1);
        for (int i = 0; i < resIds.size(); i++) {
            int resId = resIds.get(i);
            ImageView item = new ImageView(getContext());
            item.setImageResource(resId);
            item.setVisibility(GONE);
            item.setOnClickListener(v -> {
                showItems(false);
                if (clickMenuListener != null) {
                    clickMenuListener.clickMenuItem(resId);
                }
            });
            LayoutParams params = new LayoutParams(dp(40), dp(40));
            params.bottomMargin = dp(8);
            // Inserting at index i keeps the items in resIds order above the button; three ids
            // give the children item0, item1, item2, button.
            addView(item, i, params);
        }
    }

    public void setClickItemListener(ClickMenuListener clickMenuListener) {
        this.clickMenuListener = clickMenuListener;
    }

    public interface ClickMenuListener {
        void clickMenuItem(int resId);
    }
}
