/*
 * A settings screen that shows its layout and closes when the title bar's back button is tapped;
 * taps on the title and the menu do nothing.
 */
package com.pelletro.documentass.Page.Set_Page;

import android.os.Bundle;
import android.view.View;

import com.pelletro.documentass.R;
import com.pelletro.documentass.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 系统设置页面
 */
public class Set_main extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_main);
        TitleBarView mSetTurntableTitlebar = findViewById(R.id.set_turntable_titlebar);
        // The activity itself receives the title bar's back, title and menu clicks.
        mSetTurntableTitlebar.setOnItemClickListener(this);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onMenuClick(View view) {

    }
}
