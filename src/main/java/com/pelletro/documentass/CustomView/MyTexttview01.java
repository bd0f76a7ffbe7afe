/*
 * A text view that, when tapped, hands its current text to the listener set through setNewclick;
 * with no listener set, a tap does nothing.
 */
package com.pelletro.documentass.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 点击时把自己的文字回调出去的 TextView
 */
public class MyTexttview01 extends AppCompatTextView {
    private OnclickColorTextListner onclickColorTextListner;

    public MyTexttview01(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text is read at click time, so a later setText call changes what the listener
        // receives.
        setOnClickListener(v -> {
            if (onclickColorTextListner != null) {
                onclickColorTextListner.newTextClick(getText().toString());
            }
        });
    }

    public void setNewclick(OnclickColorTextListner onclickColorTextListner) {
        this.onclickColorTextListner = onclickColorTextListner;
    }

    public interface OnclickColorTextListner {
        void newTextClick(String title);

        void newTextClick02(String title);
    }
}
