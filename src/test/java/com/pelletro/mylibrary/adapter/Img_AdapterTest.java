/*
 * Checks under Robolectric that Img_Adapter puts each given drawable into its row's image view and
 * hands the tapped row's position to the click callback.
 */
package com.pelletro.mylibrary.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Img_AdapterTest {

    @Test
    public void bindsEachImageAndReportsTheTappedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A one-element array lets the lambda store the position it receives; -1 means no tap has
        // been seen yet.
        int[] tapped = {-1};
        list.setAdapter(new Img_Adapter(new int[]{R.drawable.flashlight_on, R.drawable.photo}, (view, position) -> {
            tapped[0] = position;
            return null;
        }));
        // No layout pass runs by itself here, so the list is measured and laid out by hand at 500
        // by 1000 pixels; without this the RecyclerView has no children and getChildAt(1) gives
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);
        ImageView second = list.getChildAt(1).findViewById(R.id.simplelist_img);
        // Robolectric's drawable shadow reports the resource id the drawable was loaded from.
        assertEquals(R.drawable.photo, shadowOf(second.getDrawable()).getCreatedFromResId());
        second.performClick();
        assertEquals(1, tapped[0]);
    }
}
