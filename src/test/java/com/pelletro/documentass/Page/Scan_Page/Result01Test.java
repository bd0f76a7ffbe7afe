/*
 * Robolectric tests for the Result01 screen, which shows scanned text with its time, stores it as
 * a HisData record, copies it, draws it as a code image and shares it. Most tests build the screen
 * through scanned(), which puts the text and a mode label in the intent the way the scan pages do.
 * One test instead passes only a stored record id, so the screen must reload an existing record
 * and not store it again. The share() helper drives the popup menu and unwraps the chooser intent
 * it starts.
 */
package com.pelletro.documentass.Page.Scan_Page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.pelletro.documentass.AppTestBase;
import com.pelletro.documentass.Enity.HisData;
import com.pelletro.documentass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.List;

public class Result01Test extends AppTestBase {

    /** Result01 as the scan pages open it. */
    private Result01 scanned(String text) {
        Intent intent = new Intent(app, Result01.class);
        intent.putExtra("scanresult", text);
        intent.putExtra("mode", "普通模式");
        // setup() runs the activity through create, start and resume, so the view filling and the
        // record insert done on open are finished before get() returns, which the first test
        // relies on.
        return Robolectric.buildActivity(Result01.class, intent).setup().get();
    }

    @Test
    public void showsTheScanAndStoresOneRecord() {
        Result01 activity = scanned("scanned text");
        assertEquals("scanned text", ((TextView) activity.findViewById(R.id.result01_t2)).getText().toString());
        // The time depends on the clock, so only its shape is checked: date and time as yyyy-MM-dd
        // HH:mm:ss, 19 characters in all.
        assertTrue(((TextView) activity.findViewById(R.id.result01_t3)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // Exactly one record shows that one scan stores once; its title is the fixed prefix
        // followed by digits.
        List<HisData> records = app.queryAll(HisData.class);
        assertEquals(1, records.size());
        HisData record = records.get(0);
        assertEquals("scanned text", record.getData01());
        assertEquals("普通模式", record.getMode());
        assertEquals("文字", record.getType());
        assertTrue(record.getTitle().matches("扫描结果\\d+"));
        assertEquals("2131230870", record.getData02());
    }

    @Test
    public void aRecordFromHistoryShowsItsTimeAndIsNotStoredTwice() {
        HisData record = new HisData();
        record.setData01("old scan");
        record.setTime("2026-01-02 03:04:05");
        record.setData02("2131230870");
        // Only the new id goes into the intent, so the text and time on screen can come only from
        // the stored record.
        Long id = app.insertData(record);
        Intent intent = new Intent(app, Result01.class);
        intent.putExtra("hisdata_item", id);
        Result01 activity = Robolectric.buildActivity(Result01.class, intent).setup().get();
        assertEquals("old scan", ((TextView) activity.findViewById(R.id.result01_t2)).getText().toString());
        assertEquals("2026-01-02 03:04:05", ((TextView) activity.findViewById(R.id.result01_t3)).getText().toString());
        // The count stays at 1, so a screen opened from history adds no second record.
        assertEquals(1, app.queryAll(HisData.class).size());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        Result01 activity = scanned("copy me");
        activity.findViewById(R.id.result01_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item carries exactly the text shown on screen.
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theCodeButtonShowsTheQrCodeOnce() {
        Result01 activity = scanned("code me");
        View button = activity.findViewById(R.id.result01_t1);
        // A single click both shows the image and hides the button, so the code cannot be made a
        // second time from this screen.
        button.performClick();
        ImageView image = activity.findViewById(R.id.result01_img1);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The generated bitmap is 150 pixels wide.
        assertEquals(150, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, button.getVisibility());
    }

    /**
     * Taps share, picks the menu row at index item in the newest popup and returns the intent
     * wrapped in the chooser; if nothing is started, the chooser is null and the call fails there.
     */
    private Intent share(Result01 activity, int item) {
        activity.findViewById(R.id.result01_share).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calling the popup's listener through the shadow acts as a tap on that row.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(item));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void shareSendsTheTextOrTheSavedCode() {
        Result01 activity = scanned("share me");
        assertEquals("share me", share(activity, 0).getStringExtra(Intent.EXTRA_TEXT));

        // Index 1 shares the code as an image even though the code button was never tapped, so the
        // share writes new.png itself and points the stream at it.
        Intent image = share(activity, 1);
        assertEquals("image/*", image.getType());
        assertTrue(new File(app.getFilesDir(), "new.png").isFile());
        assertTrue(image.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("new.png"));
    }
}
