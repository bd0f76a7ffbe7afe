/*
 * Drives MainActivity's bottom navigation through its three tabs, checking that each selection
 * shows its own page's view and hides the one shown before, starting from the history page. It
 * uses the plain Robolectric runner rather than AppTestBase, so no statics are reset first.
 */
package com.pelletro.documentass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHistoryAndTabsSwitchPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(activity.findViewById(R.id.his_record_recyle01).isShown());
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        // The assertions follow the call directly, so the page switch must happen inside
        // setSelectedItemId rather than in work posted to the looper.
        navigation.setSelectedItemId(R.id.id_menu_super_sacn);
        assertTrue(activity.findViewById(R.id.fra1_tab_layout).isShown());
        assertFalse(activity.findViewById(R.id.his_record_recyle01).isShown());

        navigation.setSelectedItemId(R.id.id_menu_set);
        assertTrue(activity.findViewById(R.id.set_items).isShown());
        assertFalse(activity.findViewById(R.id.fra1_tab_layout).isShown());

        navigation.setSelectedItemId(R.id.id_menu_his_record);
        assertTrue(activity.findViewById(R.id.his_record_recyle01).isShown());
        assertFalse(activity.findViewById(R.id.set_items).isShown());
    }
}
