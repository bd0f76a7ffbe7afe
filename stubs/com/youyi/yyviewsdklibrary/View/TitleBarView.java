// Stand-in for the youyi UI kit (com.youyi.yyviewsdklibrary), which no registry serves:
// a bar of three parts, back, title and menu, each reporting its taps.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView back;
    private final TextView title;
    private final TextView menu;
    private onItemClickListener listener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#1E88E5"));
        back = part("返回", 0);
        title = part("", 1);
        menu = part("菜单", 0);
        back.setOnClickListener(v -> {
            if (listener != null) listener.onBackClick(v);
        });
        title.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        menu.setOnClickListener(v -> {
            if (listener != null) listener.onMenuClick(v);
        });
    }

    private TextView part(String text, int weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 32, 32, 32);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}
