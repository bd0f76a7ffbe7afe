/*
 * Hosts three fragments behind a bottom navigation bar and starts on the history page. Each
 * fragment is created once, together with the activity. show hides the current fragment and adds
 * or reveals the target in a single transaction, so a page keeps its state while it is hidden.
 */
package com.pelletro.documentass;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelletro.documentass.Page.HistoryRecord;
import com.pelletro.documentass.Page.Set;
import com.pelletro.documentass.Page.SuperScan;

/**
 * 主页面：底部导航切换历史记录、扫一扫与设置，每个页面只添加一次，之后显示或隐藏
 */
public class MainActivity extends AppCompatActivity {
    private final HistoryRecord mHistoryRecord = new HistoryRecord();
    private final SuperScan mSuperScan = new SuperScan();
    private final Set mSet = new Set();
    /**
     * The fragment now showing; it is null until the first show call in onCreate.
     */
    private Fragment mCurrent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.id_menu_super_sacn:
                    show(mSuperScan);
                    break;
                case R.id.id_menu_set:
                    show(mSet);
                    break;
                // Any item id other than the two above, including the history item, shows the
                // history page.
                default:
                    show(mHistoryRecord);
                    break;
            }
            return true;
        });
        show(mHistoryRecord);
    }

    private void show(Fragment fragment) {
        // Selecting the tab that is already showing does nothing.
        if (fragment == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent != null) {
            transaction.hide(mCurrent);
        }
        // A fragment is added to the container only the first time it is shown; after that it is
        // only shown or hidden.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.id_main_framelayout, fragment);
        }
        // commitNow runs the transaction before returning, so isAdded is already true on the next
        // call.
        transaction.commitNow();
        mCurrent = fragment;
    }

    @Override
    public void onBackPressed() {
        // 历史记录页处于多选状态时，返回键先退出多选
        if (mHistoryRecord.isAdded() && mHistoryRecord.mHisRecordAll.getVisibility() == View.VISIBLE) {
            mHistoryRecord.bacop();
            return;
        }
        super.onBackPressed();
    }
}
