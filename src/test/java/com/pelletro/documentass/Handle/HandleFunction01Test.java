/*
 * Checks the static helpers in HandleFunction01: jumps that start activities, snapshotting a view
 * as a bitmap, reading an image file into a bitmap, opening an address only when some app resolves
 * it, and splitting a millisecond count into clock text and a two-digit remainder. Each test calls
 * a helper directly, then reads the result or the intent recorded on a Robolectric shadow.
 */
package com.pelletro.documentass.Handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletro.documentass.AppTestBase;
import com.pelletro.documentass.DocumentAssApplication;
import com.pelletro.documentass.Page.Set_Page.Set_main;
import com.pelletro.documentass.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HandleFunction01Test extends AppTestBase {

    @Test
    public void jumpsStartTheirActivitiesWithNewTaskOnlyOutsideAnActivity() {
        // A bare Activity serves as the context, so its shadow records the intents started from
        // it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HandleFunction01.Jump_web(activity, "t", "https://www.docs-vendor.example/");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("t", web.getStringExtra("title"));
        assertEquals("https://www.docs-vendor.example/", web.getStringExtra("url"));

        HandleFunction01.Jump_Common(app, Set_main.class);
        // Started from the application context, the intent must carry FLAG_ACTIVITY_NEW_TASK;
        // masking with that flag ignores any other flags the helper adds.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(app).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        HandleFunction01.Jump_Common(activity, Set_main.class);
        // From an activity the same jump leaves the bit clear, so the masked value is 0.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void viewBitmapHasTheScreenWidthAndTheContentHeight() {
        LinearLayout view = new LinearLayout(app);
        view.setOrientation(LinearLayout.VERTICAL);
        TextView line = new TextView(app);
        line.setHeight(123);
        view.addView(line, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view was never measured or laid out, yet the assertions expect the application's
        // mWidth as the width and the 123-pixel line as the height.
        Bitmap bitmap = HandleFunction01.loadBitmapFromView(view);
        assertEquals(DocumentAssApplication.mWidth, bitmap.getWidth());
        assertEquals(123, bitmap.getHeight());
    }

    @Test
    public void convertBitmapToReadsTheImage() throws Exception {
        Bitmap bitmap = HandleFunction01.convertBitmapTo(blankImage("b.png").getAbsolutePath());
        assertEquals(200, bitmap.getWidth());
    }

    @Test
    public void urlOpensOnlyWhereSomeAppCan() {
        // No app handles the address yet, so nothing is started.
        HandleFunction01.openUrlInBrowser(app, "https://example.org/");
        assertNull(shadowOf(app).getNextStartedActivity());
        browser("https://example.org/");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HandleFunction01.openUrlInBrowser(activity, "https://example.org/");
        assertEquals("https://example.org/", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void timeFormatPadsEachPart() {
        // 3723456 ms is 1 h, 2 min, 3 s and 456 ms; the second part holds "45", so the
        // milliseconds are cut to their first two digits.
        StringBuilder[] time = HandleFunction01.getTimeFormat(3723456);
        assertEquals("01:02:03", time[0].toString());
        assertEquals("45", time[1].toString());
        // A remainder of 70 ms gives "07": 70 divided by 10 is 7, padded to two digits.
        StringBuilder[] long_ = HandleFunction01.getTimeFormat(((12 * 60 + 34) * 60 + 56) * 1000L + 70);
        assertEquals("12:34:56", long_[0].toString());
        assertEquals("07", long_[1].toString());
    }
}
