// Stand-in for the youyi UI kit (com.youyi.yyviewsdklibrary), which no registry serves:
// a search field, hidden until shown, with a clear control.
package com.youyi.yyviewsdklibrary.View.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class YYTitleSearchView extends LinearLayout {
    private final EditText field;
    private OnQueryTextListener listener;

    public YYTitleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setVisibility(GONE);
        field = new EditText(context);
        field.setSingleLine(true);
        field.setHint("搜索");
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clear = new TextView(context);
        clear.setText("清除");
        clear.setPadding(32, 32, 32, 32);
        addView(clear);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onQueryTextChange(s.toString());
            }
        });
        field.setOnEditorActionListener((v, actionId, event) ->
                actionId == EditorInfo.IME_ACTION_SEARCH && listener != null
                        && listener.onQueryTextSubmit(field.getText().toString()));
        clear.setOnClickListener(v -> {
            field.setText("");
            if (listener != null) listener.onQueryTextCleared();
        });
    }

    public void showSearch() {
        setVisibility(VISIBLE);
        field.requestFocus();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }
}
